/*
 * Lists nearby AMap points of interest, showing at most the first four. Tapping a row posts an
 * AddAddressEvent on the default EventBus with the point's title, latitude, longitude, ad code and
 * type 1. It then finishes the hosting activity, so subscribers receive the chosen address as the
 * screen closes.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cyverio.artisan.R;
import com.cyverio.artisan.event.AddAddressEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearlyAddrAdapter extends BaseAdapter {
	Activity mContext;
	List<PoiItem> mylist = new ArrayList<PoiItem>();

	public NearlyAddrAdapter(Activity context, List<PoiItem> list) {
		super();
		this.mylist = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Caps the row count at four. With 7 points the list shows 4 rows, and with 2 points it
		// shows 2.
		return mylist.size() <= 4? mylist.size():4;
	}

	@Override
	public PoiItem getItem(int position) {
		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nearly_addr, null);
			holder.poi_field_id = (TextView) convertView.findViewById(R.id.poi_field_id);
			holder.img_line04 = (ImageView) convertView.findViewById(R.id.img_line04);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Compares against getCount rather than the list size, so the cap is respected. With 7
		// points, the divider is hidden on position 3, the last visible row.
		if (position == getCount() - 1) {
			holder.img_line04.setVisibility(View.INVISIBLE);
		} else {
			holder.img_line04.setVisibility(View.VISIBLE);
		}
		
		holder.poi_field_id.setText(mylist.get(position).getTitle());

		// The listener is rebuilt on every bind, so a recycled row always reports its current
		// position.
		final int index = position;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The point is read from the list at click time. Each point needs a LatLonPoint,
				// since it is dereferenced for both coordinates.
				EventBus.getDefault().post(new AddAddressEvent(
																getItem(index).getTitle(),
																getItem(index).getLatLonPoint().getLatitude(),
																getItem(index).getLatLonPoint().getLongitude(),
																getItem(index).getAdCode(), 1));
				// The event is posted before the activity finishes.
				mContext.finish();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView poi_field_id;
		ImageView img_line04;
	}
}
