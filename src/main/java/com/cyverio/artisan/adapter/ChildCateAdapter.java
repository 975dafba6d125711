/*
 * Shows category names as selectable tags. The row at selectIndex gets the text_49c5db_shape
 * background with white text, and every other row gets the text_f0f0f0_shape background with the
 * title color. setIndex only stores the new selection. The highlight moves after the caller calls
 * notifyDataSetChanged.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.home.HomeFenleiListBean;

import java.util.List;

public class ChildCateAdapter extends BaseAdapter {
    /**
     * A null list is allowed here, and getCount treats it as zero rows.
     */
    private final List<HomeFenleiListBean.DataBean> mylist;
    Activity mContext;
    /**
     * The starting value comes from the constructor. Any value outside 0 to count-1, such as -1,
     * highlights no tag.
     */
    private int selectIndex;

    public ChildCateAdapter(Activity context, List<HomeFenleiListBean.DataBean> list, int index) {
        this.mylist = list;
        this.mContext = context;
        selectIndex = index;
    }

    @Override
    public int getCount() {
        return mylist == null ? 0 : mylist.size();
    }

    @Override
    public HomeFenleiListBean.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_child_cate, null);
            holder.tv_item_tag = (TextView) convertView
                    .findViewById(R.id.tv_item_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled row drops the
        // highlight it had at its previous position.
        if (position == selectIndex) {
            holder.tv_item_tag
                    .setBackgroundResource(R.drawable.text_49c5db_shape);
            holder.tv_item_tag.setTextColor(mContext.getResources().getColor(
                    R.color.text_white));
        } else {
            holder.tv_item_tag
                    .setBackgroundResource(R.drawable.text_f0f0f0_shape);
            holder.tv_item_tag.setTextColor(mContext.getResources().getColor(
                    R.color.text_title_color));
        }
        holder.tv_item_tag.setText(mylist.get(position).getClassifyName());

        return convertView;
    }

    class ViewHolder {
        TextView tv_item_tag;
    }

    /**
     * Changing the index alone does not redraw. The caller must notify the adapter for the new
     * selection to appear.
     */
    public void setIndex(int index) {
        selectIndex = index;

    }

}
