/*
 * Shows the browsed-goods history as groups. Each group has an optional date header above a nested
 * MyListView, which a new BrowseChildZuoAdapter fills with that group's goods. setListData only
 * replaces the list reference. Nothing redraws until the caller notifies the adapter or sets it
 * again.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.browse.BrowseJZ;
import com.cyverio.artisan.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordZuoAdapter extends BaseAdapter {
    /**
     * This list is empty until setListData supplies one, and a null list makes getCount throw.
     */
    List<BrowseJZ.DataBean> mylist = new ArrayList<>();
    Activity mContext;

    public BrowseRecordZuoAdapter(Activity context) {
        this.mContext = context;
    }

    public void setListData(List<BrowseJZ.DataBean> list) {
        this.mylist = list;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public BrowseJZ.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and kept in the tagged holder. Recycled
        // rows skip the lookup, which is why each bind resets all visibility below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_browse, null);
            holder.txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);//阅读日期
            holder.lv_listbrowse = (MyListView) convertView.findViewById(R.id.lv_listbrowse);
            holder.viewline = convertView.findViewById(R.id.viewline1);
            holder.img_line002 = (ImageView) convertView.findViewById(R.id.img_line002);
            holder.rl_content01 = (RelativeLayout) convertView.findViewById(R.id.rl_content01);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: with groups dated, undated and dated at positions 0, 1 and 2, position 0 shows
        // its header with no top divider. Position 1 hides both the header and the divider.
        // Position 2 shows both.
        if (!TextUtils.isEmpty(getItem(position).getViewDate())) {
            holder.rl_content01.setVisibility(View.VISIBLE);
            holder.txt_art_name.setText(getItem(position).getViewDate());
            if (position == 0) {
                holder.viewline.setVisibility(View.GONE);
            } else {
                holder.viewline.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_content01.setVisibility(View.GONE);
            holder.viewline.setVisibility(View.GONE);
        }
        BrowseChildZuoAdapter childAdapter;
        // Passing true makes the child adapter show every divider and the top child line on its
        // first row. Passing false hides the last divider and every top child line.
        if (!TextUtils.isEmpty(getItem(position).getViewDate())) {
            childAdapter = new BrowseChildZuoAdapter(mContext, getItem(position).getList(), true);
        } else {
            childAdapter = new BrowseChildZuoAdapter(mContext, getItem(position).getList(), false);
        }
        // The nested list gets a new adapter on every bind, so a reused row never keeps the
        // previous group's goods.
        holder.lv_listbrowse.setAdapter(childAdapter);
        return convertView;
    }

    class ViewHolder {
        TextView txt_art_name;//阅读日期
        MyListView lv_listbrowse;
        View viewline;
        ImageView img_line002;
        RelativeLayout rl_content01;
    }
}
