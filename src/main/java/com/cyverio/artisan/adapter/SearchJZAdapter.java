/*
 * Binds a list of search-result goods into list rows, each showing an image, name, shop,
 * two-decimal price and sold count. getView inflates or recycles a row, fills it through a
 * ViewHolder kept in the view's tag, and attaches a click listener chosen by the item's type. Type
 * "2" opens ServerDetailActivity; any other type opens ProductionDetailActivity. Before opening, a
 * click passes the 500 ms double-click guard and records the item through the activity's
 * SharePreferenceUtil.
 */
package com.cyverio.artisan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.search.SearchBean;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchJZAdapter extends BaseAdapter {
    Base_SwipeBackActivity mContext;
    /**
     * Must not be null, since getCount and getView dereference it. setListData swaps the
     * reference, so the caller must call notifyDataSetChanged for rows to refresh.
     */
    List<SearchBean.DataBean.GoodsListBean> mylist = new ArrayList<>();

    public void setListData(List<SearchBean.DataBean.GoodsListBean> mylist) {
        this.mylist = mylist;
    }

    SharePreferenceUtil spUtil;


    public SearchJZAdapter(Base_SwipeBackActivity mContext) {
        this.mContext = mContext;
        spUtil = mContext.spUtil;
    }

    @Override
    public int getCount() {
        // Both branches yield the list size.
        return mylist.size() == 0 ? 0 : mylist.size();
    }

    @Override
    public SearchBean.DataBean.GoodsListBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row reuses the holder from its tag instead of repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_search_jz, null);
            holder.ll_zuopin_item = (LinearLayout) convertView.findViewById(R.id.ll_zuopin_item);
            holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);

            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);

            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);//隐藏

            holder.view_childline = convertView.findViewById(R.id.view_childline);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);
            holder.tv_isService = (TextView) convertView.findViewById(R.id.tv_isService);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //首项显示分割线，其余隐藏
        if (position == 0) {
            holder.view_childline.setVisibility(View.VISIBLE);
        } else {
            holder.view_childline.setVisibility(View.GONE);
        }
        // 最后一个item中ImageView做隐藏操作，其他显示
        if (position == mylist.size() - 1) {
            holder.img_lines03.setVisibility(View.INVISIBLE);
        } else {
            holder.img_lines03.setVisibility(View.VISIBLE);
        }


        String goodsPictureUrl = mylist.get(position).getPx200();

        // With no URL, any Picasso load still pending for this recycled ImageView is cancelled
        // first, so it cannot later overwrite the default image.
        if (TextUtils.isEmpty(goodsPictureUrl)) {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        } else {
            Picasso.with(mContext).load(goodsPictureUrl).placeholder(R.drawable.home_78).fit()
                    .tag("MBusTab").error(R.drawable.home_78).into(holder.iv_my_icon01);

        }
        holder.tv_intro.setText(mylist.get(position).getName());
        holder.tv_artisan_name.setText(mylist.get(position).getShop());


        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Double.valueOf requires a numeric string, otherwise it throws NumberFormatException. For
        // example, "12.5" is shown as "12.50".
        if (!TextUtils.isEmpty(mylist.get(position).getPrice())) {
            holder.tv_price.setText(decimalFormat.format(Double.valueOf(mylist.get(position).getPrice())));
        } else {
            holder.tv_price.setText("");
        }
        // Despite its name, this view shows the sold count.
        holder.tv_discount_price.setText("已售：" + mylist.get(position).getSalesNum());
        String goodsType = mylist.get(position).getType();

        if ("2".equals(goodsType)) {
            // The listener reads mylist at click time with the captured position. If the list was
            // replaced in the meantime, the index refers to the new list.
            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNotFastDoubleClick()) {
                        Intent intent = new Intent(mContext, ServerDetailActivity.class);
                        spUtil.openPageHistory(Long.valueOf(mylist.get(position).getId()), "2");
                        intent.putExtra("ID", Integer.valueOf(mylist.get(position).getId()));
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {//type为1或空的状况、相当于type=1处理
            // Only this branch hides the buy-count view.
            holder.tv_buy_num.setVisibility(View.GONE);

            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNotFastDoubleClick()) {
                        Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                        spUtil.openPageHistory(Long.valueOf(mylist.get(position).getId()), "2");
                        intent.putExtra("ID", Integer.valueOf(mylist.get(position).getId()));
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * One timestamp is shared by every row, so the guard spans the whole list and not each item
     * separately.
     */
    private long lastClickTime;

    /**
     * The timestamp is updated even when a click is rejected, so steady rapid tapping keeps
     * extending the lockout. Clicks at 1000, 1300, 1700 and 2300 ms are accepted, rejected (300 ms
     * gap), rejected (400 ms gap) and accepted (600 ms gap).
     */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Holds the row's child views so getView can rebind without looking them up again.
     */
    class ViewHolder {
        ImageView iv_my_icon01;
        TextView tv_intro;
        TextView tv_artisan_name;
        TextView tv_price;
        TextView tv_discount_price;
        TextView tv_buy_num;
        View view_childline;
        LinearLayout ll_zuopin_item;
        ImageView img_lines03;// 判断item的位置对最后一条数据进行参数设置
        TextView tv_isService;
    }
}
