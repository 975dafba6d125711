/*
 * Lists the goods of one shop on the confirm-order screen, one row per item in the list passed to
 * the constructor. getView inflates a row only when no recycled view is offered, and keeps its
 * views in a ChildViewHolder stored as the row's tag. On every call it rebinds the picture, name,
 * price and quantity, and the service time for service goods. The adapter keeps the caller's list
 * reference, so later changes to that list appear once the adapter is notified.
 */
package com.cyverio.artisan.adapter.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.pay.ConfirmOrder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderChildAdapter extends BaseAdapter {
    List<ConfirmOrder.DataBean.CarShopGoodsBean.CargsInfoListBean> mylist = new ArrayList<>();
    Activity mContext;

    public ConfirmOrderChildAdapter(Activity context, List<ConfirmOrder.DataBean.CarShopGoodsBean.CargsInfoListBean> list) {
        // The list is held by reference and replaces the empty default, and getCount and getItem
        // read it directly.
        this.mylist = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ConfirmOrder.DataBean.CarShopGoodsBean.CargsInfoListBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildViewHolder cholder;
        if (convertView == null) {
            cholder = new ChildViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflating with a null parent drops the layout root's own layout params, so the row
            // gets default params from the list.
            convertView = mInflater.inflate(R.layout.item_confirm_order_child, null);
            cholder.ivAdapterListPic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            cholder.tvIntro = (TextView) convertView.findViewById(R.id.tv_intro);
            cholder.tvColorSize = (TextView) convertView.findViewById(R.id.tv_color_size);
            cholder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            cholder.tvBuyNum = (TextView) convertView.findViewById(R.id.tv_buy_num);

            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        // getGoodsPictureOne() must not be null. An empty string cancels any pending load and
        // shows the placeholder directly.
        if (!getItem(position).getGoodsPictureOne().equals("")) {

            // fit() waits until the ImageView is measured and then scales to its bounds. The
            // "MBusTab" tag lets requests that share it be paused or cancelled together, and a
            // failed load shows home_78.
            Picasso.with(mContext).load(getItem(position).getGoodsPictureOne()).fit().tag("MBusTab")
                    .error(R.drawable.home_78)
                    .into(cholder.ivAdapterListPic);
        } else {
            Picasso.with(mContext).cancelRequest(cholder.ivAdapterListPic);
            cholder.ivAdapterListPic.setImageResource(R.drawable.home_78);
        }
        cholder.tvIntro.setText(getItem(position).getGoodsName());
        // Goods type 2 shows the service-time line and every other type hides it, which also
        // clears what a recycled row showed.
        if (getItem(position).getGoodsType()==2){
            cholder.tvColorSize.setVisibility(View.VISIBLE);
            cholder.tvColorSize.setText("服务时间："+getItem(position).getServiceTime());
        }else{
            cholder.tvColorSize.setVisibility(View.GONE);
        }
        cholder.tvPrice.setText(getItem(position).getGoodsPrice());
        // The quantity is shown as a prefixed count, so buyNum 3 gives "x3".
        cholder.tvBuyNum.setText("x"+getItem(position).getBuyNum());
        return convertView;
    }


    static class ChildViewHolder {
        ImageView ivAdapterListPic;
        TextView tvIntro;
        TextView tvColorSize;
        TextView tvPrice;
        TextView tvBuyNum;

    }


}
