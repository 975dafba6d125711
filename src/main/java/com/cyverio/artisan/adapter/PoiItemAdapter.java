/*
 * Lists address choices from AMap POI search. Row 0 stands for the current location and shows the
 * title and address passed to the constructor with its own icon. The other rows show each POI's
 * title and snippet. A tap posts an AddAddressEvent: row 0 uses the constructor's coordinates and
 * district code, and other rows use the POI's own. The event carries type 1 when fromPage is
 * "homeTab" and 2 otherwise. The tap then finishes the host and every non-null activity in
 * SharePreferenceUtil.addressActivity, using a slide transition.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cyverio.artisan.R;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PoiItemAdapter extends BaseAdapter {
	Activity mContext;
	List<PoiItem> mylist = new ArrayList<PoiItem>();
	String title = "";
	String currentAddre = "";
	private double latitude=0.0;
	private double longitude=0.0;
	private String districtCode = "";
	private String fromPage = "";

	/**
	 * Assigned on each click just before the event is built. It is a field because the anonymous
	 * listener cannot assign a local.
	 */
	int type = 0;
	public PoiItemAdapter(Activity context, List<PoiItem> list, String myTitle, double latitude,
			double longitude, String myCurrentAddre, String districtCode, String fromPage) {
		super();
		this.mylist = list;
		this.mContext = context;
		this.title = myTitle;
		this.currentAddre = myCurrentAddre;
		this.latitude = latitude;
		this.longitude = longitude;
		this.districtCode = districtCode;
		this.fromPage = fromPage;
	}

	@Override
	public int getCount() {
		return mylist.size();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_point, null);
			holder.poi_field_id = (TextView) convertView.findViewById(R.id.poi_field_id);
			holder.poi_value_id = (TextView) convertView.findViewById(R.id.poi_value_id);
			holder.img_line04 = (ImageView) convertView.findViewById(R.id.img_line04);
			holder.img_icon05 = (ImageView) convertView.findViewById(R.id.img_icon05);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The last row hides its divider. With 5 items, that is position 4.
		if (position == mylist.size() - 1) {
			holder.img_line04.setVisibility(View.INVISIBLE);
		} else {
			holder.img_line04.setVisibility(View.VISIBLE);
		}
		
		// The first list element's own POI data is never shown or posted. Row 0 always uses title,
		// currentAddre and the constructor coordinates instead.
		if (position == 0) {
			// Both branches set the icon, because a recycled row may still show the other one.
			holder.img_icon05.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_l_weizhi));
			holder.poi_field_id.setText(title);
			holder.poi_value_id.setText(currentAddre);
			
		} else {
			holder.img_icon05.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_l_weizhi_other));
			holder.poi_field_id.setText(mylist.get(position).getTitle());
			holder.poi_value_id.setText(mylist.get(position).getSnippet());
		}
		
		final int index = position;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fromPage must not be null here, since equals is called on it.
				if (fromPage.equals("homeTab")){//1 表示首页定位
					type = 1;
				}else {//2 表示从其他页面跳入
					type = 2;
				}
				if (index == 0) {
					EventBus.getDefault().post(new
							AddAddressEvent(title,latitude,longitude,districtCode,type));
				} else {
					EventBus.getDefault().post(new
							AddAddressEvent(mylist.get(index).getTitle(),
							mylist.get(index).getLatLonPoint().getLatitude(),
							mylist.get(index).getLatLonPoint().getLongitude(),
							mylist.get(index).getAdCode(),type));
				}

				// After the host finishes, each tracked address activity is finished too, skipping
				// null entries. overridePendingTransition gives each one a slide from right to
				// left.
				mContext.finish();
				for (int i = 0; i < SharePreferenceUtil.addressActivity.size(); i++) {
					if (SharePreferenceUtil.addressActivity.get(i) != null) {
						SharePreferenceUtil.addressActivity.get(i).finish();
						SharePreferenceUtil.addressActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView poi_field_id;
		TextView poi_value_id;
		ImageView img_line04;
		ImageView img_icon05;
	}
}
