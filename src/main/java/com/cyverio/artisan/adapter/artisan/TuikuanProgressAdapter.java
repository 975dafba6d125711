/*
 * Draws a vertical progress timeline from a list of DataBean entries, one row per entry with its
 * getDateTime text and its getContent text. Position 0 is styled as the current step: connector
 * line hidden, the ic_yuanquan marker and blue text. Every later row shows the line, the
 * ic_p_yuanquan marker and the other text colour. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.usermypage.TuikuanProgressBean;

import java.util.List;

public class TuikuanProgressAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list as given, never replaces it, and only reads from it.
     */
    private final List<TuikuanProgressBean.DataBean> mylist;
    Activity mContext;

    public TuikuanProgressAdapter(Activity context, List<TuikuanProgressBean.DataBean> list) {
        this.mylist = list;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mylist.size();
    }
    @Override
    public TuikuanProgressBean.DataBean getItem(int position) {
        return mylist.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (converView == null){
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(mContext).inflate( R.layout.item_jindu, null);
            viewHolder.ViewLogisticTrackingLine1 = converView.findViewById(R.id.View_logistic_tracking_line1);
            viewHolder.tvLogisticTrackingAddress = converView.findViewById(R.id.tv_logistic_tracking_address);
            viewHolder.tvLogisticTrackingTime = converView.findViewById(R.id.tv_logistic_tracking_time);
            viewHolder.mgViewLogisticTrackingStatus = converView.findViewById(R.id.mgView_logistic_tracking_status);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

       // Both branches set the line, the marker and both text colours, since a recycled view may
       // arrive styled for the other case. With entries A, B and C, only A gets the blue style.
       if(position == 0){
            viewHolder.ViewLogisticTrackingLine1.setVisibility(View.INVISIBLE);
            viewHolder.mgViewLogisticTrackingStatus.setImageResource(R.drawable.ic_yuanquan);
           viewHolder.tvLogisticTrackingAddress.setTextColor(mContext.getResources().getColor(R.color.text_blue));
           viewHolder.tvLogisticTrackingTime.setTextColor(mContext.getResources().getColor(R.color.text_blue));
    }else{
           viewHolder.ViewLogisticTrackingLine1.setVisibility(View.VISIBLE);
            viewHolder.mgViewLogisticTrackingStatus.setImageResource(R.drawable.ic_p_yuanquan);
           viewHolder.tvLogisticTrackingAddress.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
           viewHolder.tvLogisticTrackingTime.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
       }

        // The date text is shown exactly as the bean supplies it, with no parsing or formatting.
        viewHolder.tvLogisticTrackingTime.setText(getItem(position).getDateTime());
        viewHolder.tvLogisticTrackingAddress.setText(getItem(position).getContent());

        return converView;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; it only caches the four child
     * views found at inflate time.
     */
    static class ViewHolder {
        View ViewLogisticTrackingLine1;
        ImageView mgViewLogisticTrackingStatus;
        TextView tvLogisticTrackingAddress;
        TextView tvLogisticTrackingTime;
    }
}
