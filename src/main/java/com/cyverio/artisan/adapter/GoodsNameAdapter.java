/*
 * Lists plain name strings, one per row, in the shared tag layout. A recycled row view is reused
 * and only its text is replaced.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;

import java.util.List;

/**
 * 支付页：待支付订单里的匠作名称
 */
public class GoodsNameAdapter extends BaseAdapter {
    private final Activity mContext;
    private final List<String> goodsList;

    public GoodsNameAdapter(Activity context, List<String> goodsList) {
        this.mContext = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public String getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_child_cate, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_tag)).setText(getItem(position));
        return convertView;
    }
}
