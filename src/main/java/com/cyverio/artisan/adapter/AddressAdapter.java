/*
 * Lists saved addresses in a ListView, one row per Address, showing the joined full address, the
 * name and the contact number. getView reuses rows through a ViewHolder stored as the view tag.
 * Tapping a row posts an AddAddressEvent on the default EventBus with the street line, coordinates
 * and district code, then finishes the hosting activity.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.model.address.Address;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends BaseAdapter {
	List<Address> mylist = new ArrayList<Address>();
	Activity mContext;

    public AddressAdapter(Activity c, List<Address> list) {
        mylist = list;
        mContext = c;
    }

	@Override
	public int getCount() {
        return mylist.size();
	}

	@Override
	public Address getItem(int position) {
        return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable if the list changes.
		return position;
	}

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {

        ViewHolder holder = null;
        if (v == null) {
            holder = new ViewHolder();

            v = LayoutInflater.from(mContext).inflate(R.layout.item_layout1, null);
            holder.poi_field_id = (TextView) v.findViewById(R.id.poi_field_id);
            holder.poi_value_id = (TextView) v.findViewById(R.id.poi_value_id);
            holder.img_line04 = (ImageView) v.findViewById(R.id.img_line04);
            holder.poi_phone = (TextView) v.findViewById(R.id.poi_phone);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Only the last row hides its divider. Other rows set it visible again, because a reused
        // row may have been last before.
        if (pos == mylist.size() - 1) {
            holder.img_line04.setVisibility(View.INVISIBLE);
        } else {
            holder.img_line04.setVisibility(View.VISIBLE);
        }

        // The parts are joined with no separators. String concatenation prints a null part as the
        // text "null".
        holder.poi_field_id.setText(getItem(pos).getProvinceName() + getItem(pos).getCityName() + getItem(pos).getDistrictName() + getItem(pos).getAddrOne() +getItem(pos).getHouseNum());
        holder.poi_value_id.setText(getItem(pos).getName());
        holder.poi_phone.setText(getItem(pos).getContactNum());

        final int index = pos;

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Y value is passed before the X value, and the constant 1 is passed unchanged
                // as the last argument.
                EventBus.getDefault().post(new AddAddressEvent(getItem(index).getAddrOne(),
                        Double.valueOf(getItem(index).getGpsY()),
                        Double.valueOf(getItem(index).getGpsX()),
                        getItem(index).getDistrictCode(),
                        1));
                // Finishes the activity right after posting, so one tap both sends the chosen
                // address and closes the list.
                mContext.finish();
            }
        });
        return v;
    }

    class ViewHolder {
        TextView poi_field_id;
        TextView poi_value_id;
		ImageView img_line04;
        TextView poi_phone;
    }

}
