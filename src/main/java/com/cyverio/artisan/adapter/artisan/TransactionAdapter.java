/*
 * Shows order statistic beans as rows of order number, time and amount, reusing row views. Data
 * arrives through setListData, and the list is empty until then.
 */
package com.cyverio.artisan.adapter.artisan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.statistics.OrderStatistics;

import java.util.List;

/**
 * 交易统计：一行一笔订单（单号、时间、金额）
 */
public class TransactionAdapter extends BaseAdapter {
    private final Context mContext;
    private List<OrderStatistics.DataBean> listData;

    public TransactionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the reference only, so call notifyDataSetChanged afterwards for the rows to reload.
     * null shows an empty list.
     */
    public void setListData(List<OrderStatistics.DataBean> listData) {
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public OrderStatistics.DataBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_transaction, null);
        }
        // Text is built by concatenation, so a null amount shows as "￥null". The time is shown
        // unformatted.
        OrderStatistics.DataBean order = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_order_sn)).setText("订单号：" + order.getOrderSn());
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(order.getAddTime());
        ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText("￥" + order.getAmount());
        return convertView;
    }
}
