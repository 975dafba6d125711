/*
 * Shows a list of address entries, each a string map, as rows with the "name" value above the
 * "address" value. Tapping a row posts a ServiceAddressEvent on the default EventBus with that
 * entry's name, latitude, longitude and adcode, then finishes the hosting Activity. The pick
 * therefore goes to whatever subscriber is registered, and the picker screen closes.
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
import com.cyverio.artisan.event.ServiceAddressEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceInputAddressAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the caller's later edits
     * show once the adapter is told its data changed.
     */
    List<HashMap<String,String>> mylist = new ArrayList<>();
    Activity mContext;

    public ServiceInputAddressAdapter( Activity context , List<HashMap<String,String>> list) {
        this.mylist = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public HashMap<String,String> getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its child views are found once
        // and kept in a ViewHolder stored as the tag, so reused rows skip findViewById.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(mContext).inflate( R.layout.item_service_inputtips, null);
            viewHolder.poi_field_id =  (TextView) converView.findViewById( R.id.poi_field_id );
            viewHolder.poi_value_id = (TextView) converView.findViewById(R.id.poi_value_id);
            viewHolder.img_line04 = (ImageView) converView.findViewById(R.id.img_line04);
            viewHolder.img_icon05 = (ImageView) converView.findViewById(R.id.img_icon05);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        // Only the last row hides its divider; with 3 entries, only position 2 hides it. The else
        // branch shows it again because a recycled view may have been the last row before.
        if (position == mylist.size() - 1) {
            viewHolder.img_line04.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.img_line04.setVisibility(View.VISIBLE);
        }

        viewHolder.poi_field_id.setText(mylist.get(position).get("name"));
        viewHolder.poi_value_id.setText(mylist.get(position).get("address"));
        // The listener is set again on every bind so it reads the entry at this row's position,
        // not the one the recycled view last showed.
        converView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ServiceAddressEvent(mylist.get(position).get("name").toString(),
                        mylist.get(position).get("latitude"),mylist.get(position).get("longitude"),mylist.get(position).get("adcode"))); //adcode
                mContext.finish();
            }
        });
        return converView;
    }

    class ViewHolder {
        ImageView img_icon05;
        ImageView img_line04;
        TextView poi_field_id;
        TextView poi_value_id;
    }
}
