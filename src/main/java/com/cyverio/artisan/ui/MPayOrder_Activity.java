/*
 * Shows the payment screen for one order and pays it through Alipay or WeChat. initView reads the
 * order id from the intent, getPayOrder fetches the order, and the handler fills in the goods
 * list, price and time, then starts a countdown or marks the order timed out. The pay button runs
 * checkInfo to pick the method from the two mutually exclusive checkboxes, then calls alipayMethod
 * or wxpayMethod; the Alipay result comes back through mHandler, which opens the result page. The
 * countdown label's text doubles as the timeout flag read by the button and back-key paths, and
 * every activity in the static SharePreferenceUtil.payActivity list is finished together on exit.
 */
package com.cyverio.artisan.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.GoodsNameAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.pay.PayOrder;
import com.cyverio.artisan.model.pay.WXPay;
import com.cyverio.artisan.model.pay.ZFB;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.user.UserOrderActivity;
import com.cyverio.artisan.util.MyCustomCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.zfb.AlipayPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MPayOrder_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
	/**
	 * Message code that the Alipay worker thread sends to mHandler; mHandler acts only on this
	 * value.
	 */
	private static final int SDK_PAY_FLAG = 1;//支付宝支付结果消息
	/**
	 * checkInfo maps cb_01 to pay_type 1 (Alipay) and cb_02 to pay_type 2 (WeChat); the listeners
	 * in initLinstener keep at most one of them checked.
	 */
	CheckBox cb_01, cb_02;
	RelativeLayout rl_wxzf, rl_zfbzf;
	TextView tv_pay;
	MyListView lvgoods;
	GoodsNameAdapter goodsAdapter;
	/**
	 * Token read from spUtil in initView and sent as the "token" header on all three requests, so
	 * it must be set before getPayOrder runs.
	 */
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	@BindView(R.id.tv_time01)
	TextView tvTime01;
	@BindView(R.id.tv_order_time01)
	TextView tvOrderTime01;
	@BindView(R.id.tv_yd_price)
	TextView tvYdPrice;
	private final String mPageName = "MPayOrder_Activity";
	private MyDialog myDialog = null;
	/**
	 * 微信支付的API类。
	 */
	private IWXAPI api;
	/**
	 * 0 means no method chosen, 1 Alipay, 2 WeChat; checkInfo recomputes it on every pay click, so
	 * it never carries over between clicks.
	 */
	int pay_type = 0;
	PayOrder payOrder = null;
	/**
	 * Taken from the "orderId" extra, sent as the "orderId" form parameter on every request, and
	 * forwarded to the result page.
	 */
	String orderId = "";
	/**
	 * Like switchtype, defaults to -1 when the extra is absent and is only passed on inside the
	 * RememberIndex events.
	 */
	private int pagetype;
	private int switchtype;
	/**
	 * Replaced each time showExitDialog runs and used again in onDestroy.
	 */
	private CustomDialog.Builder builder = null;
	/**
	 * Created only when the order still has remaining time; onDestroy cancels it if it exists.
	 */
	private MyCustomCountTimer timeCount;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_pay_order);
		//创建微信API
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Binding has to follow setContentView so the @BindView fields find their views in the
		// inflated layout.
		ButterKnife.bind(this);
		// Registering here lets either exit path finish this screen along with every other
		// activity in the shared list.
		SharePreferenceUtil.payActivity.add(this);
	}

	@Override
	public void initView() {
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		common_actionbar.setTitleAndLeftImageButton("支付订单",
				R.drawable.ic_left, new OnLeftButtonClickListener() {

					@Override
					public void onClick() {
						if (isNotFastDoubleClick()) {
							// The label reads 订单支付超时 once the handler finds no remaining time; in
							// that case leaving needs no confirmation.
							if (!tvTime01.getText().toString().trim().equals("订单支付超时")) {
								showExitDialog();
							} else {
								Intent intent = new Intent(MPayOrder_Activity.this,
										UserOrderActivity.class);
								intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
								startActivity(intent);
								// Finishes every non-null activity in the shared list, this one
								// included, after the order list has been started.
								for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++) {
									if (SharePreferenceUtil.payActivity.get(i) != null) {
										SharePreferenceUtil.payActivity.get(i).finish();
										SharePreferenceUtil.payActivity.get(i)
												.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
									}
								}
								AnimFinsh();
							}
						}
					}
				});
		cb_01 = (CheckBox) findViewById(R.id.check_box0);
		cb_02 = (CheckBox) findViewById(R.id.check_box1);
		rl_wxzf = (RelativeLayout) findViewById(R.id.rl_wxzf);
		rl_zfbzf = (RelativeLayout) findViewById(R.id.rl_zfbzf);
		lvgoods = (MyListView) findViewById(R.id.lv_goodslist1);
		tv_pay = (TextView) findViewById(R.id.btn_queding);
		tv_pay.setOnClickListener(this);
		orderId = getIntent().getStringExtra("orderId");
		pagetype = getIntent().getIntExtra("PAGETYPE", -1);
		switchtype = getIntent().getIntExtra("SWITCHTYPE", -1);
		// An empty or missing id disables and greys out the pay button and skips the request, so
		// the loading dialog is never shown.
		if (TextUtils.isEmpty(orderId)) {
			Toast.makeText(MPayOrder_Activity.this, "未获取到正确的订单ID", Toast.LENGTH_SHORT).show();
			tv_pay.setEnabled(false);
			tv_pay.setBackgroundColor(getResources().getColor(
					R.color.text_light_gray));
		} else {
			// Shown before the request; getPayOrder dismisses it in every branch, including the
			// no-network branch.
			myDialog.dialogShow();
			getPayOrder(orderId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_queding:
				if (isNotFastDoubleClick()) {
					// checkInfo must run first because it sets pay_type from the current checkbox
					// state.
					if (checkInfo()) {
						if (pay_type == 1) {
							myDialog.dialogShow();
							alipayMethod(orderId);
						} else if (pay_type == 2) {
							// Both WeChat checks happen before any request, so a missing or
							// too-old WeChat app costs no network call.
							if (!api.isWXAppInstalled()) {
								CustomToast.ImageToast(mContext, "没有安装微信", Toast.LENGTH_SHORT);
							} else if (!api.isWXAppSupportAPI()) {
								CustomToast.ImageToast(mContext, "当前微信版本不支持支付功能", Toast.LENGTH_SHORT);
							} else {
								// The button stays disabled while the WeChat order is requested.
								// It is re-enabled once the request has finished or failed.
								tv_pay.setEnabled(false);
								myDialog.dialogShow();
								wxpayMethod(orderId);
							}
						}
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 支付宝支付
	 *
	 * @param orderId
	 */
	void alipayMethod(String orderId) {
		// Without a network only the dialog shown by onClick is dismissed and a toast is shown; no
		// request is made.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.ALIPAY).addHeader("token", X_API_KEY)
					.addParams("orderId", orderId).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources()
											.getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// A reply counts as JSON only when its first character is "{"; the
							// length check comes first so substring(0, 1) has a character to read.
							if (response.length() > 0) {
								Logger.i("alipayMethod=", response.toString());
								if (response.toString().substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									// A "code" of "1" means success; any other code shows the
									// server's "msg" text as a toast.
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj
												.getString("data");
										// An empty or missing "data" ends the flow silently apart
										// from the dialog being dismissed below.
										if (data != null && !data.equals("")) {
											final ZFB zfb = ZFB
													.parseDetail(data);
											Logger.i("signatures=",
													zfb.getSignatures());
											// payV2 blocks until the Alipay flow ends, so it runs
											// on a new thread, and its result map is handed to
											// mHandler to get back to the main thread.
											Runnable payRunnable = new Runnable() {

												@Override
												public void run() {
													// 构造PayTask 对象
													PayTask alipay = new PayTask(MPayOrder_Activity.this);
													// 调用支付接口，获取支付结果
													Map<String, String> result = alipay.payV2(zfb.getSignatures(), true);

													Message msg = new Message();
													msg.what = SDK_PAY_FLAG;
													msg.obj = result;
													mHandler.sendMessage(msg);
												}
											};
											// 在子线程中调用
											Thread payThread = new Thread(payRunnable);
											payThread.start();
										}
									} else {
										CustomToast.ImageToast(mContext,
												jsonObj.getString("msg"),
												Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",
											Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果",
										Toast.LENGTH_SHORT);
							}
							// Runs after every branch, so the dialog closes while the payment
							// thread may still be running.
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(
							R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * 微信支付
	 *
	 * @param orderId
	 */
	void wxpayMethod(String orderId) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.WXPAY).addHeader("token", X_API_KEY)
					.addParams("orderId", orderId).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							// The button is re-enabled only while the order has not timed out, so
							// an expired order stays unpayable after a failed request.
							if (!tvTime01.getText().toString().trim().equals("订单支付超时")) {
								tv_pay.setEnabled(true);
							}
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources()
											.getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// Re-enabling happens before parsing, so it applies to every reply,
							// whether it succeeded or not.
							if (!tvTime01.getText().toString().trim().equals("订单支付超时")) {
								tv_pay.setEnabled(true);
							}
							if (response.length() > 0) {
								Logger.i("wxpayMethod=", response.toString());
								if (response.toString().substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj
												.getString("data");
										if (data != null && !data.equals("")) {
											WXPay wxPay = WXPay.parseDetail(data);
											PayReq request = new PayReq();
											request.appId = wxPay.getAppid();
											request.partnerId = wxPay.getPartnerid();
											request.prepayId = wxPay.getPrepayid();
											// WeChat's app-payment request uses this fixed package
											// value; the other fields come from the server's
											// "data" object.
											request.packageValue = "Sign=WXPay";
											request.nonceStr = wxPay.getNoncestr();
											request.timeStamp = wxPay.getTimestamp();
											request.sign = wxPay.getSign();
											// Only hands the request to the WeChat app; the
											// payment result is not handled in this class, and the
											// RememberIndex event below is posted whether or not
											// payment later succeeds.
											api.sendReq(request);
											RememberIndex rememberIndex=new RememberIndex(3);
											rememberIndex.setPagetype(pagetype);
											rememberIndex.setSwitchType(switchtype);
											EventBus.getDefault().post(rememberIndex);
										}
									} else {
										CustomToast.ImageToast(mContext,
												jsonObj.getString("msg"),
												Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",
											Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果",
										Toast.LENGTH_SHORT);
							}
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(
							R.string.network_is_not_available), Toast.LENGTH_LONG);
			// Re-enables the button that onClick disabled before the WeChat request.
			tv_pay.setEnabled(true);
		}
	}

	/**
	 * 未付款退出确认
	 */
	private void showExitDialog() {
		// Any earlier builder is discarded before a new dialog is built, so each call creates a
		// fresh one.
		if (builder != null) {
			builder.create().dismiss();
		}
		builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您尚未付款，是否退出？");
		builder.setNegativeButton("继续付款",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				});
		// "退出" takes the same route as leaving a timed-out order: open the full order list and
		// finish every registered pay activity.
		builder.setPositiveButton("退出",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
						Intent intent = new Intent(MPayOrder_Activity.this,
								UserOrderActivity.class);
						intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
						startActivity(intent);
						for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++) {
							if (SharePreferenceUtil.payActivity.get(i) != null) {
								SharePreferenceUtil.payActivity.get(i).finish();
								SharePreferenceUtil.payActivity.get(i)
										.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
							}
						}
						AnimFinsh();
					}
				});
		builder.create().show();
	}

	/**
	 * Returns true only when a method is selected. If both boxes were checked, cb_02 is tested
	 * last, so pay_type ends as 2.
	 */
	private boolean checkInfo() {
		boolean bool = false;
		pay_type = 0;
		if (cb_01.isChecked()) {
			pay_type = 1;
		}
		if (cb_02.isChecked()) {
			pay_type = 2;
		}
		if (pay_type == 0) {
			CustomToast.ImageToast(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT);
		} else {
			bool = true;
		}

		return bool;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		// Only the back key is intercepted; while the order is still payable, it shows the
		// confirmation and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!tvTime01.getText().toString().trim().equals("订单支付超时")) {
				showExitDialog();
				return true;
			} else {
				Intent intent = new Intent(MPayOrder_Activity.this,
						UserOrderActivity.class);
				intent.putExtra("orderindex", SharePreferenceUtil.ORDER_ALL);
				startActivity(intent);
				for (int i = 0; i < SharePreferenceUtil.payActivity.size(); i++) {
					if (SharePreferenceUtil.payActivity.get(i) != null) {
						SharePreferenceUtil.payActivity.get(i).finish();
						SharePreferenceUtil.payActivity.get(i)
								.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}
				AnimFinsh();
			}
			// The timed-out branch still falls through to the default back-key handling.
			bool = super.onKeyDown(keyCode, event);
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timeCount != null) {
			// Stops the countdown so it no longer writes into this activity's views after
			// destruction.
			timeCount.cancel();
		}
		if (builder != null) {
			builder.create().dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking uses mPageName, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void initLinstener() {
		// Tapping a row toggles its checkbox; checking one box always unchecks the other, so a
		// second tap clears the choice.
		rl_zfbzf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_01.isChecked()) {
					cb_01.setChecked(false);
				} else {
					cb_01.setChecked(true);
					cb_02.setChecked(false);
				}
			}
		});
		rl_wxzf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_02.isChecked()) {
					cb_02.setChecked(false);
				} else {
					cb_01.setChecked(false);
					cb_02.setChecked(true);
				}
			}
		});
		// setChecked on a box already in that state fires no callback, so these listeners don't
		// loop; unchecking the other box runs its listener, which only confirms the unchecked
		// state.
		cb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					cb_01.setChecked(true);
					cb_02.setChecked(false);
				} else {
					cb_01.setChecked(false);
				}
			}
		});
		cb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					cb_01.setChecked(false);
					cb_02.setChecked(true);
				} else {
					cb_02.setChecked(false);
				}
			}
		});
	}

	/**
	 * Receives the PayOrder that getPayOrder posts with what 6 and updates the views on the main
	 * thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 6:
					payOrder = (PayOrder) msg.obj;
					if (payOrder != null) {
						// Assumes getData() is non-null once the parse succeeded; the goods list,
						// amount and add time all come from it.
						goodsAdapter = new GoodsNameAdapter(MPayOrder_Activity.this,
								payOrder.getData().getGoodsList());
						lvgoods.setAdapter(goodsAdapter);
						goodsAdapter.notifyDataSetChanged();
						tvYdPrice.setText("￥" + payOrder.getData().getAmount());
						tvOrderTime01.setText(payOrder.getData().getAddTime());
						// Remaining time above 0 starts the countdown bound to tvTime01 and tv_pay
						// and turns the button blue. At 0 or below, for example 0, the label is
						// set to the timeout text that the other methods check, and the button is
						// greyed out.
						if (payOrder.getData().getSurplusTime() > 0) {
							timeCount = new MyCustomCountTimer(mContext, tvTime01, tv_pay,
									R.color.text_title_color, R.color.transparent,
									R.color.text_title_color, R.color.transparent, payOrder.getData().getSurplusTime());
							timeCount.start();
							tv_pay.setEnabled(true);
							tv_pay.setBackgroundColor(getResources().getColor(
									R.color.text_blue));
						} else {
							tvTime01.setText("订单支付超时");
							tv_pay.setEnabled(false);
							tv_pay.setBackgroundColor(getResources().getColor(
									R.color.text_light_gray));
						}
					}
					break;
			}
		}

		;
	};

	/**
	 * Loads the order shown on this screen; a successful reply reaches the views only through
	 * handler message 6.
	 */
	void getPayOrder(String orderId) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.GET_PAY_ORDER)
					.addHeader("token", X_API_KEY)
					.addParams("orderId", orderId).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources()
											.getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("getPayOrder=", response.toString());
								if (response.toString().substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										// Only a non-empty "data" field leads to parsing;
										// otherwise only the dialog is dismissed.
										if (!jsonObj.getString("data").equals(
												"")) {
											// Gson parses the whole response, not just "data", so
											// PayOrder has to mirror the full reply envelope.
											PayOrder dataBean = new Gson()
													.fromJson(response,
															PayOrder.class);
											if (dataBean != null) {
												Message msg = handler
														.obtainMessage();
												msg.obj = dataBean;
												msg.what = 6;
												msg.sendToTarget();
											}
										}
									} else {
										CustomToast.ImageToast(mContext,
												jsonObj.getString("msg"),
												Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",
											Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果",
										Toast.LENGTH_SHORT);
							}
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(
							R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * 处理支付宝支付结果，跳转到支付结果页
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Posts the RememberIndex event before moving on, as the WeChat path does right
				// after sending its request.
				case SDK_PAY_FLAG: {
					RememberIndex rememberIndex=new RememberIndex(3);
					rememberIndex.setPagetype(pagetype);
					rememberIndex.setSwitchType(switchtype);
					EventBus.getDefault().post(rememberIndex);
					@SuppressWarnings("unchecked")
					AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
					// The status string from the wrapped payV2 map is passed on unread; the result
					// activity interprets it together with the order id.
					String resultStatus = payResult.getResultStatus();
					Intent intent = new Intent(mContext, MPayResult_Activity.class);
					intent.putExtra("resultStatus", resultStatus);
					intent.putExtra("orderId", orderId);
					startActivity(intent);
					// Finishes mContext once the result page has been started.
					mContext.finish();
					break;
				}
				default:
					break;
			}
		}
	};
}
