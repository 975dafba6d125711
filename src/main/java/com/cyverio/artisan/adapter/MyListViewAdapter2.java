/*
 * Shows HomeQiaoJiangList.DataBean entries as rows with a fixed launcher icon, the shop name, the
 * self-description and a FlowLayout of tag labels. The labels are fetched once from
 * GetData.lablelists() in the constructor, and the same labels are added to every row. Rows are
 * recycled through a ViewHolder kept in the view tag. The label container is emptied and rebuilt
 * on each bind.
 */
package com.cyverio.artisan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.HomeQiaoJiangList;
import com.cyverio.artisan.testdata.GetData;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyListViewAdapter2 extends BaseAdapter {
	private Context context;
	private int selectIndex;
	private List<HomeQiaoJiangList.DataBean> allData;
	/**
	 * One shared label list is loaded at construction and drawn identically in each row.
	 */
	private ArrayList<String> labels = new ArrayList<String>();

	public MyListViewAdapter2(List<HomeQiaoJiangList.DataBean> allData,Base_SwipeBackActivity context, int selection) {
		super();
		this.context = context;
		this.selectIndex = selection;
		this.labels = GetData.lablelists();
		this.context = context;
		this.allData = allData;
	}

	@Override
	public int getCount() {
		// A null data list counts as zero rows, so the adapter can be attached before any data
		// arrives.
		return allData==null?0:allData.size();
	}

	@Override
	public HomeQiaoJiangList.DataBean getItem(int position) {
		// Reads the list directly with no null check. The list view only asks for positions below
		// getCount, which is zero when the list is null.
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_cate_jianggong, null);
			vh = new ViewHolder();
			vh.iv_my_icon01 = (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
			vh.txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
			vh.txt_art_des = (TextView) convertView.findViewById(R.id.txt_art_des);
			vh.tv_guanzhu01 = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
			vh.fl_lables = (FlowLayout) convertView.findViewById(R.id.fl_lables);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.iv_my_icon01.setImageResource(R.drawable.ic_launcher);
		vh.txt_art_name.setText(allData.get(position).getShopName());
		vh.txt_art_des.setText(allData.get(position).getSelfDescription());

		// A recycled row still holds the label views from its previous use. Without this clear,
		// three labels would become six on the row's second bind.
		vh.fl_lables.removeAllViews();
		for (int j = 0; j < labels.size(); j++) {
			// Passing the FlowLayout as parent with attach set to false gives each label the
			// container's layout params. addView then attaches it explicitly.
			TextView txtag = (TextView) LayoutInflater.from(context).inflate(R.layout.label_text, vh.fl_lables, false);
			txtag.setText(labels.get(j));
			vh.fl_lables.addView(txtag);
		}

		return convertView;
	}

	public void setIndex(int index) {
		this.selectIndex = index;
	}

	class ViewHolder {
		RoundImageView iv_my_icon01;
		TextView txt_art_name;
		TextView txt_art_des;
		TextView tv_guanzhu01;
		FlowLayout fl_lables;
	}
}
