/*
 * Renders one group's browsed shop entries as rows showing a logo, name, description and three
 * count labels, reusing row views through a ViewHolder kept in each view's tag. The enableLine
 * flag set at construction decides the divider rule: when false, the last row's divider is hidden,
 * and when true every row shows one. Tapping a row whose user id is not null opens
 * MQJHomepage_Activity for that user. The adapter keeps the caller's list object itself, so later
 * changes to that list show up on the next redraw.
 */
package com.cyverio.artisan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.browse.BrowseBean;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrowseChildAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with its argument, so passing null makes getCount
	 * throw.
	 */
	List<BrowseBean.DataBean.ListBean> mylist = new ArrayList<>();
	boolean isEnableLine = false;
	private Context context;
	public BrowseChildAdapter(Context content,List<BrowseBean.DataBean.ListBean> list,boolean enableLine){
		this.context = content;
		this.mylist =list;
		this.isEnableLine=enableLine;
	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public BrowseBean.DataBean.ListBean getItem(int position) {
		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow an entry when the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its children. A recycled row reuses the
		// holder from its tag, so each visibility and text below must be set in every branch, or
		// the row keeps state from its earlier position.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_child_browse, null);
			holder = new ViewHolder();
			holder.iv_my_icon01=(RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
			holder.txt_art_name=(TextView) convertView.findViewById(R.id.txt_art_name);
			holder.txt_art_des=(TextView) convertView.findViewById(R.id.txt_art_des);
			holder.tv_guanzhu01=(TextView) convertView.findViewById(R.id.tv_guanzhu01);
			holder.tv_lables=(TextView) convertView.findViewById(R.id.tv_lables);
			holder.tv_zp=(TextView)convertView.findViewById(R.id.tv_zp);
			holder.tv_dt=(TextView)convertView.findViewById(R.id.tv_dt);
			holder.tv_xiangsi=(TextView) convertView.findViewById(R.id.tv_xiangsi);
			holder.img_lines=(ImageView) convertView.findViewById(R.id.img_lines12);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(!isEnableLine){
			// Example: with 3 entries and enableLine false, positions 0 and 1 show the divider and
			// position 2 hides it. INVISIBLE keeps the row height the same.
			if(position==mylist.size()-1){
				holder.img_lines.setVisibility(View.INVISIBLE);
			}else{
				holder.img_lines.setVisibility(View.VISIBLE);
			}
		}else{
			holder.img_lines.setVisibility(View.VISIBLE);
		}
		// An empty or null path cancels any pending load and shows the default image. The tag groups
		// these requests so they can be paused or cancelled together.
		if(!TextUtils.isEmpty(getItem(position).getLogoPath())){
			// fit() scales the image to the measured size of the view. The home_78 drawable is
			// shown while the image loads and again if the load fails.
			Picasso.with(context).load(getItem(position).getLogoPath())
			  .fit().tag("MBusTab").placeholder(R.drawable.home_78).error(R.drawable.home_78).into(holder.iv_my_icon01);	
		}else{
			Picasso.with(context).cancelRequest(holder.iv_my_icon01);
			holder.iv_my_icon01.setImageResource(R.drawable.home_78);
		}
		// Each count label is a fixed prefix followed by the entry's value in string form.
		holder.txt_art_name.setText(getItem(position).getShopName());
		holder.txt_art_des.setText(getItem(position).getSelfDescription());
		holder.tv_lables.setText("粉丝："+getItem(position).getFollowSize());
		holder.tv_zp.setText("匠作："+getItem(position).getGoodsSize());
		holder.tv_dt.setText("动态："+getItem(position).getNewSize());
		// A new listener is set on every bind, so a recycled view always refers to the position it
		// now shows rather than the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getItem(position).getUserId()!=null){
					Intent intent = new Intent(context, MQJHomepage_Activity.class);
					// The user id is sent as a long extra under the key "craftsmanId".
					intent.putExtra("craftsmanId", Long.valueOf(getItem(position).getUserId()));
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	class ViewHolder{
		RoundImageView iv_my_icon01;
		TextView txt_art_name;
		TextView txt_art_des;
		TextView tv_guanzhu01;
		TextView tv_lables;
		TextView tv_zp,tv_dt;
		TextView tv_xiangsi;
		ImageView img_lines;
	}
	
}
