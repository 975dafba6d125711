/*
 * Binds craftsman works to ListView rows, keeping a ViewHolder in each view's tag, over a list
 * fixed at construction. getView fills image, name, shop and category, a two-decimal price and a
 * sales count. Goods type "2" rows also show a service-time line and an out-of-area marker. Taps
 * on the item layout pass through isNotFastDoubleClick, record the goods id through the activity's
 * spUtil, and open ServerDetailActivity for services or ProductionDetailActivity otherwise, with
 * the id under "ID". lastClickTime is the one piece of state all rows' listeners share.
 */
package com.cyverio.artisan.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangZuopinBean;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class JiangWuAdapter extends BaseAdapter {
    Base_SwipeBackActivity mContext;
    /**
     * Held by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private final List<QiaoJiangZuopinBean.DataBean> mylist;
    /**
     * Time of the latest tap on any row; because all rows share it, a fast tap on a second row is
     * also rejected.
     */
    private long lastClickTime;
    private final SharePreferenceUtil spUtil;

    public JiangWuAdapter(Base_SwipeBackActivity context, List<QiaoJiangZuopinBean.DataBean> list) {
        mylist = list;
        mContext = context;
        // Copies the activity's spUtil reference at construction; a later reassignment on the
        // activity is not seen here.
        spUtil = mContext.spUtil;
    }

    @Override
    public int getCount() {
        return mylist.size() == 0 ? 0 : mylist.size();
    }

    @Override
    public QiaoJiangZuopinBean.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiangwu, null);
            holder.ll_zuopin_item = (LinearLayout) convertView.findViewById(R.id.ll_zuopin_item);
            holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            holder.view_childline = convertView.findViewById(R.id.view_childline);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);
            holder.tv_isService = (TextView) convertView.findViewById(R.id.tv_isService);
            // Saves the layout's text colours once at inflation, so a recycled row whose
            // buy-number text was turned grey can be reset to them.
            holder.buyNumColors = holder.tv_buy_num.getTextColors();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.view_childline.setVisibility(View.VISIBLE);
        } else {
            holder.view_childline.setVisibility(View.GONE);
        }
        // The bottom divider is hidden on the last row only; INVISIBLE keeps its space, so the
        // layout does not shift.
        if (position == mylist.size() - 1) {
            holder.img_lines03.setVisibility(View.INVISIBLE);
        } else {
            holder.img_lines03.setVisibility(View.VISIBLE);
        }
        // Uses getPicCut as the picture URL; an empty one cancels any load still pending for this
        // recycled ImageView and shows home_78 instead.
        String goodsPictureUrl = mylist.get(position).getPicCut();
        if (TextUtils.isEmpty(goodsPictureUrl)) {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        } else {
            Picasso.with(mContext).load(goodsPictureUrl)
                    .placeholder(R.drawable.home_78)
                    .fit().tag("MBusTab")
                    .error(R.drawable.home_78)
                    .into(holder.iv_my_icon01);
        }
        holder.tv_intro.setText(mylist.get(position).getGoodsName());
        holder.tv_artisan_name.setText(mylist.get(position).getShopName() + " / " + mylist.get(position).getClassifyName());
        // The price must be a numeric string: Double.valueOf parses it and the "0.00" pattern
        // gives two decimals, so "12.5" shows as "12.50" and "3" as "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_price.setText(df.format( Double.valueOf(mylist.get(position).getPrice())));
        holder.tv_discount_price.setText("已销：" + mylist.get(position).getSalesNum());
        String goodsType = mylist.get(position).getGoodsType();
        // Only goods type "2" gets the service line and marker; comparing from the constant sends
        // a null type to the else branch.
        if ("2".equals(goodsType)) {
            String serviceTime = mylist.get(position).getServiceTime();
            // Characters from index 4 to the end take main_buttom_on, so the text needs at least
            // four characters; for a 10-character string, indexes 4 to 9 are coloured.
            if(!TextUtils.isEmpty(serviceTime)){
                SpannableString spannableString = new SpannableString(serviceTime);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().
                        getColor(R.color.main_buttom_on)), 4, serviceTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                // Restores the saved colours before showing the span, since the empty-time branch
                // may have left this recycled row grey.
                holder.tv_buy_num.setTextColor(holder.buyNumColors);
                holder.tv_buy_num.setText(spannableString);
            } else {
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                // An empty service time shows a fixed notice in text_more_color instead.
                holder.tv_buy_num.setText("当天不可约");
                holder.tv_buy_num.setTextColor(mContext.getResources().getColor(R.color.text_more_color));
            }
            // A service flag of 1 hides the marker; any other value shows it.
            if (getItem(position).getServiceFlag()==1){
                holder.tv_isService.setVisibility(View.GONE);
            }else{
                holder.tv_isService.setVisibility(View.VISIBLE);
            }
            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 500 ms of the previous tap on any row is ignored, so a double
                    // tap opens only one detail screen.
                    if (isNotFastDoubleClick()) {
                        //Intent到服务详情
                        Intent intent = new Intent(mContext, ServerDetailActivity.class);
                        // Records the goods id with "2" through spUtil before opening the page;
                        // the other branch does the same.
                        spUtil.openPageHistory(mylist.get(position).getGoodsId(), "2");
                        intent.putExtra("ID", mylist.get(position).getGoodsId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            holder.tv_buy_num.setVisibility(View.GONE);
            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNotFastDoubleClick()) {
                        //Intent到作品详情
                        Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                        spUtil.openPageHistory(mylist.get(position).getGoodsId(), "2");
                        intent.putExtra("ID", mylist.get(position).getGoodsId());
                        mContext.startActivity(intent);
                    }
                }
            });

        }
        // Replaces any click handler on the recycled root with one that does nothing; navigation
        // is bound to ll_zuopin_item above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;

    }

    class ViewHolder {
        ImageView iv_my_icon01, img_lines03;
        TextView tv_intro, tv_artisan_name, tv_price, tv_discount_price, tv_buy_num, tv_isService;
        LinearLayout ll_zuopin_item;
        ColorStateList buyNumColors;
        View view_childline;
    }

    // 距上次点击超过500毫秒时返回true
    public boolean isNotFastDoubleClick() {
        // Every call moves lastClickTime, even a rejected one. Taps at 1000 (after a long pause),
        // 1400 and 1800 ms give true, false, false, since each gap is 400 ms; a tap at 2400 is 600
        // ms after the last and passes. The first call passes because lastClickTime starts at 0.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
