/*
 * Renders category beans as rows. The row at selectIndex gets a white background and the highlight
 * text color, and every other row gets gray with the title color.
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
 * 左侧一级（二级）分类列表，selectIndex 行高亮。setIndex 之后调用 notifyDataSetChanged 重画。
 */
public class MyListViewAdapter1 extends BaseAdapter {
    private final Context context;
    private final List<HomeFenleiListBean.DataBean> allData;
    /**
     * May be any int; a value outside 0 to count-1, such as -1, leaves every row unhighlighted.
     */
    private int selectIndex;

    public MyListViewAdapter1(List<HomeFenleiListBean.DataBean> allData, Context context, int selection) {
        this.allData = allData;
        this.context = context;
        this.selectIndex = selection;
    }

    @Override
    public int getCount() {
        return allData == null ? 0 : allData.size();
    }

    @Override
    public HomeFenleiListBean.DataBean getItem(int position) {
        return allData.get(position);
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
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_tag);
        name.setText(getItem(position).getClassifyName());
        boolean selected = position == selectIndex;
        // Both states are set explicitly because convertView may come from a row that was
        // highlighted before.
        convertView.setBackgroundResource(selected ? R.color.text_white : R.color.bg_gray);
        name.setTextColor(context.getResources().getColor(selected ? R.color.main_buttom_on : R.color.text_title_color));
        return convertView;
    }

    /**
     * Stores the index without a range check; nothing repaints until the list view asks for its
     * rows again.
     */
    public void setIndex(int index) {
        this.selectIndex = index;
    }
}
