/*
 * Draws a ListView of logistics tracking steps, reusing rows through a tagged ViewHolder. Styling
 * depends only on position. The first row gets the ic_yuanquan marker and text_blue text, with its
 * connecting line hidden. Every later row gets ic_p_yuanquan and text_guangzhu_color, with the
 * line shown.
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
import com.cyverio.artisan.model.ArtisanCategory;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor's argument, so getCount and getItem work on
     * whatever list the caller passed.
     */
    ArrayList<ArtisanCategory> mylist = new ArrayList<ArtisanCategory>();
    Activity mContext;

    public LogisticsAdapter(Activity mContext, ArrayList<ArtisanCategory> list) {
        super();
        mylist = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Reads the list the caller passed, so a null argument throws here.
        return mylist.size();
    }

    @Override
    public ArtisanCategory getItem(int position) {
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
            // Null parent, so the root's layout parameters from item_logistics are dropped.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_logistics, null);
            holder.ViewLogisticTrackingLine1 = convertView.findViewById(R.id.View_logistic_tracking_line1);
            holder.tvLogisticTrackingAddress = (TextView) convertView.findViewById(R.id.tv_logistic_tracking_address);
            holder.tvLogisticTrackingTime = (TextView) convertView.findViewById(R.id.tv_logistic_tracking_time);
            holder.mgViewLogisticTrackingStatus = (ImageView) convertView.findViewById(R.id.mgView_logistic_tracking_status);
            // Caches the four looked-up views so reused rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is the top entry. Its connecting line is hidden, and it gets the blue style
        // and the ic_yuanquan marker.
        if (position == 0) {
            holder.ViewLogisticTrackingLine1.setVisibility(View.INVISIBLE);
            holder.mgViewLogisticTrackingStatus.setImageResource(R.drawable.ic_yuanquan);
            holder.tvLogisticTrackingAddress.setTextColor(mContext.getResources().getColor(R.color.text_blue));
            holder.tvLogisticTrackingTime.setTextColor(mContext.getResources().getColor(R.color.text_blue));
        } else {
            holder.ViewLogisticTrackingLine1.setVisibility(View.VISIBLE);
            holder.mgViewLogisticTrackingStatus.setImageResource(R.drawable.ic_p_yuanquan);
            holder.tvLogisticTrackingAddress.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
            holder.tvLogisticTrackingTime.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; one instance lives on each row as its tag.
     */
    static class ViewHolder {
        View ViewLogisticTrackingLine1;
        TextView tvLogisticTrackingAddress, tvLogisticTrackingTime;
        ImageView mgViewLogisticTrackingStatus;
    }

}
