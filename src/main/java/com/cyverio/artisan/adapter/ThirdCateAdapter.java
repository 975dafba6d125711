/*
 * Lists category names from whatever list was last passed to setData, reusing the shared tag
 * layout. Before any setData it shows nothing.
 */
package com.cyverio.artisan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.home.HomeFenleiListBean;

import java.util.List;

/**
 * 右侧三级分类列表
 */
public class ThirdCateAdapter extends BaseAdapter {
    private final Context context;
    private List<HomeFenleiListBean.DataBean> data;

    public ThirdCateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only, so call notifyDataSetChanged afterwards for the ListView to
     * reload. null clears the list.
     */
    public void setData(List<HomeFenleiListBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public HomeFenleiListBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_child_cate, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_tag)).setText(getItem(position).getClassifyName());
        return convertView;
    }
}
