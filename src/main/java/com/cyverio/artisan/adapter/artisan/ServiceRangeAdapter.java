/*
 * Lists service coverage areas: each row shows the area name and its radius, plus a delete icon.
 * Tapping delete only calls deleteService on the ConvertViewClickInterface with the item's id and
 * row position. The adapter removes nothing itself, so the caller must update the list and refresh
 * the adapter. The caller must also register the interface before any delete icon is tapped,
 * because the click handler calls it directly.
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
import com.cyverio.artisan.model.service.ServiceRange;

import java.util.ArrayList;
import java.util.List;

public class ServiceRangeAdapter extends BaseAdapter {
    List<ServiceRange.DataBean.ListBean> mylist = new ArrayList<>();
    Activity mContext;
    private ConvertViewClickInterface convertViewClickInterface;

    /**
     * Delete callback: serviceId comes from the item's getId, and position is the index the row
     * had when it was last bound.
     */
    public interface ConvertViewClickInterface {
        public void deleteService(int serviceId, int position);
    }

    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

    public ServiceRangeAdapter( Activity context , List<ServiceRange.DataBean.ListBean> list) {
        this.mylist = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ServiceRange.DataBean.ListBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(mContext).inflate( R.layout.item_service_range, null);
            viewHolder.poi_field_id =  (TextView) converView.findViewById( R.id.poi_field_id );
            viewHolder.poi_value_id = (TextView) converView.findViewById(R.id.poi_value_id);
            viewHolder.img_line04 = (ImageView) converView.findViewById(R.id.img_line04);
            viewHolder.img_icon05 = (ImageView) converView.findViewById(R.id.img_icon05);
            viewHolder.img_delete = (ImageView) converView.findViewById(R.id.img_delete);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        viewHolder.poi_field_id.setText(getItem(position).getCoverageArea());
        // The radius is compared as a string. "0" shows the citywide label; anything else gets a
        // KM suffix, so "5" becomes 服务半径 5KM.
        if (getItem(position).getCoveringRadius().equals("0")){
            viewHolder.poi_value_id.setText("服务半径 全市");
        }else{
            viewHolder.poi_value_id.setText("服务半径 " + getItem(position).getCoveringRadius() + "KM");
        }
        // This listener is rebound on every getView so the captured position matches the item a
        // recycled view now shows.
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertViewClickInterface.deleteService( getItem(position).getId(),position);
            }
        });
        return converView;
    }

    class ViewHolder {
        ImageView img_icon05;
        ImageView img_line04;
        ImageView img_delete;
        TextView poi_field_id;
        TextView poi_value_id;
    }
}
