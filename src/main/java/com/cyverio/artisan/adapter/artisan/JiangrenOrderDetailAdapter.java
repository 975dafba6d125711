/*
 * Fills a ListView with the goods and service lines of one order detail. getView inflates
 * item_orderdetail only when no recycled row is offered and caches its views in a ViewHolder
 * stored as the row's tag. It then writes the picture, name, service time, price and quantity.
 * Three order-level flags from the constructor decide whether the edit icon shows. Tapping that
 * icon calls choiceTime on the hosting activity. Tapping the row opens a goods or service detail
 * page and records it in page history. The icon taps are throttled through isNotFastDoubleClick,
 * which shares one lastClickTime across all rows.
 */
package com.cyverio.artisan.adapter.artisan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.usermypage.JiangrenOrderDetailBean;
import com.cyverio.artisan.ui.JiangrenOrder_Detail_Activity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JiangrenOrderDetailAdapter extends BaseAdapter {
    /**
     * getCount treats a null list as empty.
     */
    private final List<JiangrenOrderDetailBean.DataBean.CarShopInfoBean> data;
    /**
     * Must be a JiangrenOrder_Detail_Activity for the edit icon to work, because its click handler
     * casts to that type. Its spUtil also records page history on row taps.
     */
    Base_SwipeBackActivity mContext;
    /**
     * Only consulted when hadSevice is 1 or 2; statuses 4, 10 and 11 then hide the edit icon.
     */
    private final int orderStatus;
    /**
     * 0 hides the edit icon. 1 or 2 let orderStatus decide. Any other value keeps the visibility
     * chosen from the service time alone.
     */
    private final int hadSevice;
    /**
     * 1 hides the edit icon whatever the other two flags hold.
     */
    private final int isRefund;

    /**
     * The parameters arrive as isRefund before hadSevice, the reverse of the field order, so
     * callers must pass them in that sequence.
     */
    public JiangrenOrderDetailAdapter(Base_SwipeBackActivity mContext,
                                      List<JiangrenOrderDetailBean.DataBean.CarShopInfoBean> data,
                                      int orderStatus, int isRefund, final int hadSevice) {
        super();
        this.data = data;
        this.mContext = mContext;
        this.orderStatus = orderStatus;
        this.hadSevice = hadSevice;
        this.isRefund = isRefund;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public JiangrenOrderDetailBean.DataBean.CarShopInfoBean getItem(int position) {
        return data.get(position);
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
            // Inflating with a null parent means the root layout's own layout parameters are not
            // applied from the XML.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_orderdetail, null);

            holder.ll_order_item = (LinearLayout) convertView.findViewById(R.id.ll_order_item);
            holder.iv_my_icon01 = (ImageView) convertView
                    .findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_color_size = (TextView) convertView
                    .findViewById(R.id.tv_color_size);
            holder.rl_service_time = (RelativeLayout) convertView.findViewById(R.id.rl_service_time);
            holder.iv_edit_service = (ImageView) convertView
                    .findViewById(R.id.iv_edit_service);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_buy_num = (TextView) convertView
                    .findViewById(R.id.tv_buy_num);
            // Storing the holder on the view lets a recycled row skip the findViewById calls on
            // later passes.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads asynchronously; home_78 shows while loading and stays if the load fails.
        Picasso.with(mContext)
                .load(data.get(position).getGoodsPictureOne())
                .placeholder(R.drawable.home_78)
                .error(R.drawable.home_78)
                .into(holder.iv_my_icon01);
        holder.tv_intro.setText(data.get(position).getGoodsName());
        // Forced visible here on every bind. Only the text and edit icon inside it vary with the
        // service time.
        holder.rl_service_time.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the row height stable when a line has no service time.
        holder.tv_color_size.setVisibility(TextUtils.isEmpty(data.get(position).getServiceTime()) ? View.INVISIBLE : View.VISIBLE);
        // The text is written even when hidden; a null time concatenates to the word null, which
        // stays invisible.
        holder.tv_color_size.setText("服务时间：" + data.get(position).getServiceTime());
        holder.tv_price.setText(data.get(position).getGoodsPrice() + "");
        // This is only a first guess from the service time; the flag checks below can overwrite
        // it. Example: an empty time gives INVISIBLE here, but hadSevice 1, isRefund 0 and
        // orderStatus 2 turn it VISIBLE. With hadSevice 3 the guess from this line stands.
        holder.iv_edit_service.setVisibility(TextUtils.isEmpty(data.get(position).getServiceTime()) ? View.INVISIBLE : View.VISIBLE);
        // 匠人没有服务
        if (hadSevice == 0 || isRefund == 1) {
            holder.iv_edit_service.setVisibility(View.INVISIBLE);
        } else if (hadSevice == 1 || hadSevice == 2) {
            if (orderStatus != 4 && orderStatus != 10 && orderStatus != 11) {
                holder.iv_edit_service.setVisibility(View.VISIBLE);
            } else {
                holder.iv_edit_service.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is attached on every bind, so a recycled row always captures its current
        // position rather than the one it was first built for.
        holder.iv_edit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止暴力点击
                if (isNotFastDoubleClick()) {
                    // The cast throws ClassCastException if the adapter sits in any other
                    // activity.
                    JiangrenOrder_Detail_Activity jiangrenOrder_detail_activity = (JiangrenOrder_Detail_Activity) mContext;
                    jiangrenOrder_detail_activity.choiceTime(data.get(position));
                }
            }
        });
        // Row taps are not throttled, unlike the edit icon.
        holder.ll_order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsType = data.get(position).getGoodsType();
                // Only the string "2" routes to ServerDetailActivity; any other value, null
                // included, opens ProductionDetailActivity. Both branches record history with type
                // "2" and pass the goods id under "ID".
                if ("2".equals(goodsType)) {// 服务
                    Intent intent = new Intent(mContext, ServerDetailActivity.class);
                    mContext.spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
                    intent.putExtra("ID", data.get(position).getGoodsId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                    mContext.spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
                    intent.putExtra("ID", data.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tv_buy_num.setText(data.get(position).getBuyNum() + "");

        return convertView;
    }

    /**
     * Starts at 0, so the first tap always passes. One value is shared by every row's edit icon.
     */
    private long lastClickTime;

    /** Returns true when more than 500 ms have passed since the previous click. */
    public boolean isNotFastDoubleClick() {
        // Every call stamps the time, even a rejected one. Taps at 1000, 1300 and 1900 ms
        // therefore pass, fail (300 ms gap) and pass (600 ms gap). A steady burst faster than 500
        // ms keeps failing.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * One instance per inflated row, reached again through the view's tag.
     */
    class ViewHolder {
        // 原价（商品）/服务金额（服务）
        TextView tv_price;
        // 数量
        TextView tv_buy_num;
        // 品名称
        TextView tv_intro;
        // 品款式（商品）/服务时间
        TextView tv_color_size;

        ImageView iv_my_icon01, iv_edit_service;
        // 整个item
        LinearLayout ll_order_item;
        RelativeLayout rl_service_time;
    }
}
