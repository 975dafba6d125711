/*
 * Shows notice beans as rows with title, time and content, reusing row views. The list can be
 * swapped later through setDataList.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.find.TongzhiBean;

import java.util.List;

/**
 * 系统通知列表
 */
public class NoticeAdapter extends BaseAdapter {
    private final Activity mContext;
    private List<TongzhiBean.DataBean> dataList;

    public NoticeAdapter(Activity context, List<TongzhiBean.DataBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the reference only, so the caller must call notifyDataSetChanged for the ListView
     * to read the new count and rows. Passing null shows an empty list.
     */
    public void setDataList(List<TongzhiBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public TongzhiBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notice, null);
        }
        // The time is shown as returned, with no formatting. All three fields are set on every
        // call, so a recycled row shows no old text.
        TongzhiBean.DataBean notice = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_notice_time)).setText(notice.getAddTime());
        ((TextView) convertView.findViewById(R.id.tv_notice_content)).setText(notice.getContent());
        return convertView;
    }
}
