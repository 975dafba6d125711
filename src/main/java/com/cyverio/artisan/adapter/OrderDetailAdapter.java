/*
 * Shows the goods lines of one order with picture, name, price and quantity bought. A service-time
 * row is hidden when the line has no service time. Tapping a line is ignored if it comes within
 * 500 ms of the previous tap. Otherwise the goods id is recorded through the host activity's
 * spUtil page history, and ServerDetailActivity (goods type "2") or ProductionDetailActivity (any
 * other type) opens with the id as the "ID" extra. lastClickTime is one field for the whole
 * adapter, so the throttle applies across different rows.
 */
package com.cyverio.artisan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.usermypage.OrderDetailBean;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
	Base_SwipeBackActivity mContext;
	private final List<OrderDetailBean.DataBean.CarShopInfoBean.CargsInfoListBean> data;
	/**
	 * Shared by all rows and starting at 0. The first tap is always far more than 500 ms later, so
	 * it passes.
	 */
	private long lastClickTime;

	public OrderDetailAdapter(Base_SwipeBackActivity context, List<OrderDetailBean.DataBean.CarShopInfoBean.CargsInfoListBean> data) {
		this.data = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return data==null?0: data.size();
	}

	@Override
	public OrderDetailBean.DataBean.CarShopInfoBean.CargsInfoListBean getItem(int position) {
		return data.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail, null);
			holder.ll_order_item = (LinearLayout) convertView.findViewById(R.id.ll_order_item);
			holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
			holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
			holder.tv_color_size = (TextView) convertView.findViewById(R.id.tv_color_size);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
			holder.rlServiceTime = (RelativeLayout) convertView.findViewById(R.id.rl_service_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Picasso replaces or cancels any earlier request on the same ImageView, so a recycled row
		// does not end up with the previous row's picture.
		Picasso.with(mContext).load(data.get(position).getGoodsPictureOne()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(holder.iv_my_icon01);
		holder.tv_intro.setText(data.get(position).getGoodsName());
		// Prefixing "" turns the value into its text form, whatever its type. This keeps it away
		// from the setText(int) overload, which takes a resource id.
		holder.tv_price.setText("" + data.get(position).getGoodsPrice());

		holder.tv_buy_num.setText("" + data.get(position).getBuyNum());

		String serviceTime = data.get(position).getServiceTime();
		// INVISIBLE rather than GONE keeps the row's space, so lines with and without a service
		// time have the same height.
		holder.rlServiceTime.setVisibility(TextUtils.isEmpty(serviceTime)?View.INVISIBLE : View.VISIBLE);
		holder.tv_color_size.setText("服务时间："+serviceTime);

		holder.ll_order_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/**
				 * 比如说当点击一次跳转后,0.5秒时间内不允许跳转,这时候就用到防止频繁点击事件
				 */
				if (isNotFastDoubleClick()) {
					String goodsType = data.get(position).getGoodsType();
					// Calling equals on the literal avoids a NullPointerException. A null or any
					// other goods type falls through to the product detail page.
					if ("2".equals(goodsType)) { // 跳转服务详情页
						Intent intent = new Intent(mContext, ServerDetailActivity.class);
						// The page history is written before the detail activity starts, in both
						// branches.
						mContext.spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
						intent.putExtra("ID",data.get(position).getGoodsId());
						mContext.startActivity(intent);
					} else { //  跳转商品详情
						Intent intent = new Intent(mContext, ProductionDetailActivity.class);
						mContext.spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
						intent.putExtra("ID", data.get(position).getGoodsId());
						mContext.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}
	/**
	 * 距上次点击超过0.5秒时返回true，否则返回false
	 */
	public boolean isNotFastDoubleClick() {
		boolean flag;
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		// Taps at 1000 and 1300 ms give a gap of 300, so the second returns false. A gap of
		// exactly 500 also returns false. lastClickTime is updated even on rejection, so steady
		// rapid tapping stays blocked until there is a pause longer than 500 ms.
		if (timeD > 500) {
			lastClickTime = currentTime;
			flag = true;
		} else {
			lastClickTime = currentTime;
			flag = false;
		}
		return flag;
	}
	class ViewHolder {
		LinearLayout ll_order_item;
		TextView tv_intro;
		TextView tv_color_size;
		TextView tv_buy_num;
		ImageView iv_my_icon01;
		TextView tv_price;
		RelativeLayout rlServiceTime;
	}
}
