/*
 * Shows the current user's withdrawal history. After the host activity is created, it posts one
 * request with the stored token and parses the JSON reply. It then fills an adapter-backed
 * pull-to-refresh list and writes a two-decimal total above it. Parsed rows are copied into
 * myList, and MyAdapter is handed that same list object, so the fragment and adapter read one
 * list. The host must be an MProfit_accumulate_Activity, because initListView casts to it and the
 * row click handler calls its isNotFastDoubleClick.
 */
package com.cyverio.artisan.fragment.artisan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.tixian.HistoryWithd;
import com.cyverio.artisan.model.tixian.HistoryWithd.DataBean.HistoryBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MProfit_Detail_Activity;
import com.cyverio.artisan.ui.artisan.MProfit_accumulate_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

//提现记录
public class MProfit_Framment_Property extends FragmentBase {
	private String mPageName = "MProfit_Framment_Property";
	private MyAdapter adapter;
	DataLayout common_data;
	/**
	 * Holds the rows on screen. A reply with rows replaces its contents, and setListData gives the
	 * adapter this same list object rather than a copy.
	 */
	private List<HistoryBean> myList = new ArrayList<HistoryBean>();
	private MyDialog myDialog = null;
	HistoryWithd historyWithd = null;
	MProfit_accumulate_Activity activity;
	PullToRefreshListView myListView ;
	/**
	 * Token read once in initListView and sent as the token header on each history request.
	 */
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	TextView tv_jine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profit_property, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		initListView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}

	@Override
	public void onDestroy() {
		// myDialog is created in initListView, which runs from onActivityCreated, so in the normal
		// lifecycle it is set by the time onDestroy runs.
		myDialog.dialogDismiss();
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	private void initListView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		// The cast requires the host to be MProfit_accumulate_Activity; any other host throws
		// ClassCastException here.
		activity = (MProfit_accumulate_Activity) getActivity();
		myDialog = new MyDialog(activity,R.style.FullHeightDialog);
		common_data = (DataLayout) findViewById(R.id.common_actiondata);
		myListView = (PullToRefreshListView) findViewById(R.id.zListView);
		// With mode DISABLED the pull gestures are off, so the refresh listener below is not fired
		// by the user. The list is loaded by the direct call at the end of this method.
		myListView.setMode(PullToRefreshBase.Mode.DISABLED);
		tv_jine = (TextView) findViewById(R.id.tv_jine);

		myListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				withdrawHistory();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		adapter = new MyAdapter();
		// The dialog is shown only for this first load. onError, the end of onResponse and the
		// no-network branch each dismiss it.
		myDialog.dialogShow();
		withdrawHistory();
	}

	/**
	 * 提现历史记录
	 */
	private void withdrawHistory() {
		// Without a reported network no request is sent. The else branch ends the refresh,
		// dismisses the dialog and shows the no-network toast.
		if (NetUtil.hasNetwork(getActivity())) {
			common_data.setRight();

			OkHttpUtils.post().url(HttpConstant.WITHDRAW_HISTORY)
				.addHeader("token", X_API_KEY)
					.build().execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							// On error the refresh end is delayed by 1000 ms, whereas a successful
							// reply ends it at once.
							myListView.postDelayed(new Runnable() {

								@Override
								public void run() {
									myListView.onRefreshComplete();

								}
							}, 1000);
							e.printStackTrace();
							CustomToast.ImageToast(
									getActivity(),
									getActivity()
											.getResources()
											.getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);

						}

						@Override
						public void onResponse(String response, int id) {
							myListView.onRefreshComplete();
							// Three checks guard the parse, each with its own toast on failure:
							// the body must be non-empty, it must begin with an opening brace so
							// it parses as a JSON object, and its code must be "1".
							if (response.length() > 0) {
								Logger.i("response1=", response.toString());
								if (response.toString().substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									String code = jsonObj.getString("code");
									if (code.equals("1")) {
										// A data field equal to the empty string counts as no data
										// and shows the retry toast instead of being parsed by
										// Gson.
										if (!jsonObj.getString("data").equals("")) {
											historyWithd = new Gson()
													.fromJson(response,
															HistoryWithd.class);
											List<HistoryBean> list1 = historyWithd
													.getData().getHistory();
											// 记得清空itemList啊
											if (list1.size() > 0) {
												// removeAll with the list itself empties it before
												// the new rows are copied in. A reply with zero rows
												// skips this block, so rows already in myList stay.
												myList.removeAll(myList);
												myList.addAll(list1);

											}
											DecimalFormat decimalFormat_doub = new DecimalFormat(
													"0.00"); // 格式化设置
											// The 0.00 pattern always prints two decimals; for
											// example a total of 1234.5 shows as 1234.50 and 3
											// shows as 3.00.
											tv_jine.setText(""
													+ decimalFormat_doub
													.format(Double.valueOf(historyWithd
															.getData()
															.getHistoryPay())));
											adapter.setListData(myList);
											// setAdapter runs on every successful load, rebinding
											// the same adapter instance, and notifyDataSetChanged
											// then redraws from myList.
											myListView.setAdapter(adapter);
											adapter.notifyDataSetChanged();
											// With zero rows the DataLayout gets the no-income
											// message and an empty click handler, so tapping it
											// does nothing.
											if (list1.size() == 0) {
												common_data.setOnDataerrorClickListener("暂无收入提现信息！",
														new DataLayout.onDataerrorClickListener(){

															@Override
															public void onClick() {
																
															}
													});
											}
										} else {
											CustomToast
													.ImageToast(
															getActivity(),
															"返回数据出错，请重试",
															Toast.LENGTH_SHORT);
										}

									} else {
										CustomToast.ImageToast(getActivity(),
												jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(getActivity(),
											"返回数据出错，请重试", Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(getActivity(), "请求无结果", Toast.LENGTH_SHORT);
							}

							// Reached after every branch of onResponse, so the dialog closes
							// whether the rows were shown or a toast was raised.
							myDialog.dialogDismiss();

						}
					});
		} else {
			myListView.onRefreshComplete();
			myDialog.dialogDismiss();
			CustomToast.ImageToast(
					getActivity(),
					getActivity().getResources().getString(
							R.string.network_is_not_available), Toast.LENGTH_LONG);
		}

	}

	/**
	 * Adapter over whatever list setListData last received; it stores the caller's reference, so
	 * changes to myList appear after notifyDataSetChanged.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<HistoryBean> mylist1 = new ArrayList<HistoryBean>();

		private void setListData(List<HistoryBean> list2) {
			this.mylist1 = list2;
		}

		@Override
		public int getCount() {
			return mylist1.size();
		}

		@Override
		public HistoryBean getItem(int position) {
			return mylist1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new item_profit_income row, replacing the passed convertView.
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_profit_income, null);
			TextView tv_sq_time = (TextView) convertView
					.findViewById(R.id.tv_sq_time);
			TextView tv_sq_money = (TextView) convertView
					.findViewById(R.id.tv_sq_money);
			TextView tv_sq_method = (TextView) convertView
					.findViewById(R.id.tv_sq_method);
			TextView tv_sq_status = (TextView) convertView
					.findViewById(R.id.tv_sq_status);
			TextView tv_sq_look = (TextView) convertView
					.findViewById(R.id.tv_sq_look);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");// 设置日期格式

			// applyTime is read as epoch milliseconds and printed as two lines: the yyyy-MM-dd
			// date, then the 24-hour HH:mm time, for example 14:30 for half past two in the
			// afternoon.
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTimeInMillis(getItem(position).getApplyTime());
			tv_sq_time.setText(sdf.format(gc.getTime()) + "\n"
					+ sdf1.format(gc.getTime()));
			DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 格式化设置
			String pamyMent = decimalFormat.format(Double.valueOf(getItem(position)
					.getWithdrawSum()));
			tv_sq_money.setText(pamyMent);

			String type = getItem(position).getWithdrawType();
			// Withdrawal type "0" and "1" each pick a method label; any other value leaves the
			// label as inflated.
			if (type.equals("0")) {
				tv_sq_method.setText("支付宝");
			} else if (type.equals("1")) {
				tv_sq_method.setText("银行卡");
			}
			String applyStatus = getItem(position).getApplyStatus();
			// Apply status "0", "1" and "2" each set a label and a text colour from resources;
			// other values keep the layout's defaults.
			if (applyStatus.equals("0")) {
				tv_sq_status.setText("进行中");
				tv_sq_status.setTextColor(activity.getResources().getColor(
						R.color.text_title_color));
			} else if (applyStatus.equals("1")) {
				tv_sq_status.setText("已打款");
				tv_sq_status.setTextColor(activity.getResources().getColor(
						R.color.text_green_color));
			} else if (applyStatus.equals("2")) {
				tv_sq_status.setText("审核失败");
				tv_sq_status.setTextColor(activity.getResources().getColor(
						R.color.detail_RED));
			}
			tv_sq_look.setText("查看");
			tv_sq_look.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The detail screen opens only when isNotFastDoubleClick() returns true.
					if (activity.isNotFastDoubleClick()) {
						Intent intent = new Intent(activity,
								MProfit_Detail_Activity.class);
						// The row's id goes into the Intent under the key id.
						intent.putExtra("id", getItem(position).getId());
						startActivity(intent);
					}
				}
			});
			return convertView;
		}

	}
}
