/*
 * Shows a list of time strings as tags and tracks one selected index. Binding paints the row at
 * that index highlighted. A tap moves the index and reports the position and text through the
 * optional callback. buyServiceTime reads the current choice at any time, whether or not a
 * callback is set.
 */
package com.cyverio.artisan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 某一天可预约的服务时段。默认选第一个；点一个时段就选中它，并告诉页面（页面随后刷新本列表）。
 */
public class SelectServiceTimeAdapter extends RecyclerView.Adapter<SelectServiceTimeAdapter.ViewHolder> {

    public interface ConvertViewClickInterface {
        void getServierTime(int position, String time);
    }

    private final Activity mContext;
    private final List<String> freeTimeList;
    private ConvertViewClickInterface convertViewClickInterface;
    private int selectIndex = 0;

    public SelectServiceTimeAdapter(Activity context, List<String> freeTimeList) {
        this.mContext = context;
        this.freeTimeList = freeTimeList;
    }

    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

    /** 选中的时段 */
    public String buyServiceTime() {
        // Needs a non-empty list: with freeTimeList empty or null, get(0) throws even though
        // getItemCount reports 0.
        return freeTimeList.get(selectIndex);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_child_cate, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both background and text color are set in each branch, so a recycled holder never keeps
        // the previous row's highlight.
        boolean selected = position == selectIndex;
        holder.time.setText(freeTimeList.get(position));
        holder.time.setBackgroundResource(selected ? R.drawable.text_49c5db_shape : R.drawable.text_f0f0f0_shape);
        holder.time.setTextColor(mContext.getResources().getColor(selected ? R.color.text_white : R.color.text_title_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index changes here. Rows repaint on their next bind, for example after
                // the page calls notifyDataSetChanged from the callback.
                selectIndex = position;
                // The callback is optional; without one the choice is still stored for
                // buyServiceTime.
                if (convertViewClickInterface != null) {
                    convertViewClickInterface.getServierTime(position, freeTimeList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return freeTimeList == null ? 0 : freeTimeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;

        ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_item_tag);
        }
    }
}
