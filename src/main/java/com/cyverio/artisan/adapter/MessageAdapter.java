/*
 * Binds a list of ArtisanCategory items to ListView rows, one row per element. Each row's child
 * views are cached in a ViewHolder stored as the row's tag, so recycled rows skip the findViewById
 * lookups. getView loads the round icon from the item's image URL with Picasso and fills the name
 * from getCat_name. The description and second label get fixed text. The constructor keeps the
 * caller's list by reference, so later changes to it show up once the list view is told to
 * refresh.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	Activity mContext;
	/**
	 * The empty initial list is always replaced by the constructor argument. That argument must be
	 * non-null, because getCount calls size() on it directly.
	 */
	ArrayList<ArtisanCategory> mylist = new ArrayList<ArtisanCategory>();

	public MessageAdapter(Activity context, ArrayList<ArtisanCategory> list) {
		super();
		this.mylist = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public ArtisanCategory getItem(int position) {

		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row id is just the position, so ids shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder built only when the list has no recycled view to
		// offer. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
			holder.iv_my_icon01 = (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
			holder.txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
			holder.txt_art_des = (TextView) convertView.findViewById(R.id.txt_art_des);
			holder.tv_guanzhu01 = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null or empty image URL loads nothing. The else branch cancels any pending load and
		// resets the icon so a recycled row never keeps the previous row's picture.
		if (!TextUtils.isEmpty(mylist.get(position).getImage())) {
			// fit() scales the picture to the icon's measured size. The "MBusTab" tag groups these
			// requests so they can be paused or cancelled together. home_78 shows while loading
			// and again if the load fails.
			Picasso.with(mContext).load(mylist.get(position).getImage()).fit().tag("MBusTab").placeholder(R.drawable.home_78).error(R.drawable.home_78)
					.into(holder.iv_my_icon01);
		} else {
			Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
			holder.iv_my_icon01.setImageResource(R.drawable.home_78);
		}
		
		holder.txt_art_name.setText(mylist.get(position).getCat_name());
		holder.txt_art_des.setText("好物件，用心匠造");
		holder.tv_guanzhu01.setText("3-16");
		
		// A fresh listener is set on every bind, replacing whatever the recycled row carried from
		// its earlier position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		RoundImageView iv_my_icon01;
		TextView txt_art_name;
		TextView txt_art_des;
		TextView tv_guanzhu01;
		FlowLayout fl_lables;
	}
}
