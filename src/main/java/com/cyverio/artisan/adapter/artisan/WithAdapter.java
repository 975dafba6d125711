/*
 * Draws the progress timeline of a withdrawal from a list of ProcessBean steps, using the same
 * item_jindu row layout and styling as TuikuanProgressAdapter. Position 0 is styled as the current
 * step: connector line hidden, the ic_yuanquan marker and blue text. Later rows get the line, the
 * ic_p_yuanquan marker and the other colour. Each row shows the step's getInfo text and its
 * getTime value formatted as a full date with hours and minutes.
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
import com.cyverio.artisan.model.tixian.TiXian;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class WithAdapter extends BaseAdapter {
    /**
     * The constructor discards this initial empty list and keeps the caller's list instead.
     */
    List<TiXian.DataBean.ProcessBean> mylist = new ArrayList<>();
    Activity mContext;

    public WithAdapter(Activity context , List<TiXian.DataBean.ProcessBean> list) {
        this.mylist = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public TiXian.DataBean.ProcessBean getItem(int position) {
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

        // Each branch resets the line, the marker and both text colours, because a recycled row
        // may have been styled for the other case.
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

        // getTime is read as epoch milliseconds and shown in the device's default time zone as
        // year-month-day hour:minute. A new formatter is built on every bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//获取字符串时间
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(getItem(position).getTime());
        viewHolder.tvLogisticTrackingTime.setText(simpleDateFormat.format(gc.getTime()));
        viewHolder.tvLogisticTrackingAddress.setText(getItem(position).getInfo());

        return converView;
    }

    /**
     * Holds the four child views found once at inflate time. The class is static, so it keeps no
     * reference to the adapter.
     */
    static class ViewHolder {
        View ViewLogisticTrackingLine1;
        ImageView mgViewLogisticTrackingStatus;
        TextView tvLogisticTrackingAddress;
        TextView tvLogisticTrackingTime;
    }
}
