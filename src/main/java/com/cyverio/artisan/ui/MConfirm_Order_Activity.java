/*
 * Runs the order-confirmation screen. Startup fetches the default address, then requests an order
 * preview built from the goods passed in the intent and that address id. Network callbacks pass
 * results to the UI through the handler: code 7 carries preview data, 8 carries tips from a failed
 * submit and 22 carries an address. A ConfirmOrderEvent from elsewhere repeats the preview and
 * address steps. Submitting posts the previewed goods with the address id; on success the screen
 * opens the payment activity with the comma-joined order ids and closes. Once the failed-goods
 * popup has appeared, leaving the screen posts a refresh event to the page named by fromPage.
 */
package com.cyverio.artisan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.user.ConfirmOrderParentAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.ConfirmOrderEvent;
import com.cyverio.artisan.event.ProductEvent;
import com.cyverio.artisan.event.ServerEvent;
import com.cyverio.artisan.event.ShopCarEvent;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.model.address.Address;
import com.cyverio.artisan.model.pay.ConfirmOrder;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.MAddress_Manage_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class MConfirm_Order_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
	/**
	 * Page name passed to the analytics page start and end calls in onResume and onPause.
	 */
	private final String mPageName = "MConfirm_Order_Activity";
	
	/**
	 * Loading dialog created in initView; each request outcome dismisses it, and onDestroy
	 * dismisses it again.
	 */
	private MyDialog myDialog = null;
	DataLayout common_data;
	SharePreferenceUtil spUtil;
	/**
	 * Token read from preferences in initView and sent as the "token" header on all three
	 * requests.
	 */
	String  X_API_KEY;
	MyListView lvgoods;
	ConfirmOrderParentAdapter orderAdapter = null;
	TextView tv_go_to_pay;
	/**
	 * Preview data set only by handler case 7; submitOrder stops with a toast while it is still
	 * null.
	 */
	ConfirmOrder.DataBean confirmOrder =	null;
	LinearLayout ll_you_address,ll_bottom_address;
	RelativeLayout rl_no_address;
	/**
	 * Current address, written only by handler case 22. It is passed to the address manager and
	 * its id is sent on submit.
	 */
	Address address = null;
	/**
	 * Gson JSON of the intent's goods list, sent unchanged as the "goods" parameter of every
	 * preview request.
	 */
	String goods = "";
	/**
	 * Origin page from the intent, compared with "product", "server" and "shopCar" to choose which
	 * refresh event to post; any other value posts nothing.
	 */
	String fromPage = "";
	/**
	 * Becomes true the first time failGoods runs and is never reset, so every later exit through
	 * back or the header button posts the refresh event.
	 */
	boolean isRefresh = false;
	/**
	 * These views are filled by ButterKnife.bind in loadLayout, and handler case 22 writes the
	 * address into them.
	 */
	@BindView(R.id.tv_yd_name)
	TextView tvYdName;
	@BindView(R.id.tv_yd_phone)
	TextView tvYdPhone;
	@BindView(R.id.tv_yd_address)
	TextView tvYdAddress;
	@BindView(R.id.txt_shoujianren)
	TextView txtShoujianren;
	@BindView(R.id.tv_dianhua)
	TextView tvDianhua;
	@BindView(R.id.txt_shoujiandizhi)
	TextView txtShoujiandizhi;
	@BindView(R.id.tv_total_price)
	TextView tv_total_price;

	/**
	 * Registering with EventBus here lets onEventMainThread receive ConfirmOrderEvent; onDestroy
	 * unregisters it.
	 */
	@Override
	public void loadLayout() {
	
		setContentView(R.layout.activity_confirm_order);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		myDialog.dialogDismiss();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown;
		// The back key posts the origin page's refresh event (for example ShopCarEvent(1) when
		// fromPage is "shopCar" and isRefresh is true), runs AnimFinsh and still passes the key to
		// super. Other keys go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isRefresh){
				if (fromPage.equals("product")){
					EventBus.getDefault().post(new ProductEvent(1));
				}else if (fromPage.equals("server")){
					EventBus.getDefault().post(new ServerEvent(1));
				}else if (fromPage.equals("shopCar")){
					EventBus.getDefault().post(new ShopCarEvent(1));
				}
			}
			AnimFinsh();
			onKeyDown = super.onKeyDown(keyCode, event);
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}
	/**
	 * Wires views and listeners, reads the intent extras and starts the chain getDefaultAddress →
	 * getFirmOrder → handler messages 22 and 7.
	 */
	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY=spUtil.getOneyKey();
		myDialog = new MyDialog(this,R.style.FullHeightDialog);
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar1);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		// The header's left button repeats the back-key logic of onKeyDown, so both exits notify
		// the origin page in the same way.
		common_actionbar.setTitleAndLeftImageButton("确认订单", R.drawable.ic_left,new OnLeftButtonClickListener() {
			@Override
			public void onClick() {
				if (isRefresh){
					if (fromPage.equals("product")){
						EventBus.getDefault().post(new ProductEvent(1));
					}else if (fromPage.equals("server")){
						EventBus.getDefault().post(new ServerEvent(1));
					}else if (fromPage.equals("shopCar")){
						EventBus.getDefault().post(new ShopCarEvent(1));
					}
				}
				AnimFinsh();
			}
		});
		common_data = (DataLayout)findViewById(R.id.common_actiondata);
		tv_go_to_pay=(TextView)findViewById(R.id.tv_go_to_pay);
		tv_go_to_pay.setOnClickListener(this);
		lvgoods=(MyListView)findViewById(R.id.lv_shopslist);
		ll_you_address = (LinearLayout)findViewById(R.id.ll_you_address);
		rl_no_address = (RelativeLayout)findViewById(R.id.rl_no_address);
		rl_no_address.setOnClickListener(this);
		ll_you_address.setOnClickListener(this);
		ll_bottom_address = (LinearLayout)findViewById(R.id.ll_bottom_address);
		// The goods list is serialized once here, and every later preview request reuses that
		// string.
		List<GoodsBean> goodscontent = (List<GoodsBean>) getIntent().getSerializableExtra("GOODSCONTENT");
		goods = new Gson().toJson(goodscontent);
		fromPage = getIntent().getStringExtra("fromPage");
		Logger.d("MConfirm_Order_Activity","goods:"+goods);
		// Shown before the first request, whose callbacks dismiss it.
		myDialog.dialogShow();
		getDefaultAddress();
	}
	/**
	 * Runs on the main thread when a ConfirmOrderEvent arrives. It requests a new preview for the
	 * event's address id, or "" when there is no address, and queues message 22 so the address
	 * panels match the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ConfirmOrderEvent event){
		Address myAddress = event.getAddress();
		if (myAddress != null){
			getFirmOrder(myAddress.getId());
			Message msg = handler.obtainMessage();
			msg.obj = myAddress;
			msg.what = 22;
			msg.sendToTarget();
		}else{
			getFirmOrder("");
			Message msg = handler.obtainMessage();
			msg.obj = null;
			msg.what = 22;
			msg.sendToTarget();
		}

	}
	@Override
	public void initLinstener() {
	}

	/**
	 * Each action runs only when isNotFastDoubleClick() returns true.
	 */
	@Override
	public void onClick(View v) {
		// Both address rows open the address manager tagged with fromPage "confirmOrder" and the
		// current address, which may be null. The pay button submits. Each action is guarded
		// against fast repeat clicks.
		switch (v.getId()) {
			case R.id.ll_you_address:
				if (isNotFastDoubleClick()) {
					Intent intent = new Intent(MConfirm_Order_Activity.this, MAddress_Manage_Activity.class);
					intent.putExtra("fromPage", "confirmOrder");
					intent.putExtra("Address", address);
					startActivity(intent);
				}
				break;
			case R.id.rl_no_address:
				if (isNotFastDoubleClick()) {
					Intent intent = new Intent(MConfirm_Order_Activity.this, MAddress_Manage_Activity.class);
					intent.putExtra("fromPage", "confirmOrder");
					intent.putExtra("Address", address);
					startActivity(intent);
				}
				break;
		case R.id.tv_go_to_pay:
			if (isNotFastDoubleClick())
				submitOrder();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and resume, paired with the end and pause calls in onPause.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	/**
	 * Rebuilt on each call, so the list adapter and the confirm-row visibility always match the
	 * latest tips and type.
	 */
	private PopupWindow popupwindowPro;
	/**
	 * Shows a centered popup listing tips for problem goods. Type 1 (from the preview) shows the
	 * confirm row, so the user can dismiss it and stay. Type 2 (from a failed submit) hides that
	 * row, leaving only the return button. The tips list must be non-null because the adapter
	 * reads its size.
	 */
	private void failGoods(View ve, List<ConfirmOrder.DataBean.TipsBean> tips, int type) {
		isRefresh = true;
		// Any popup still open is dismissed first, so two popups never stack.
		if(popupwindowPro!=null){
			popupwindowPro.dismiss();
			popupwindowPro = null;
		}
		if(popupwindowPro==null){
			View view = LayoutInflater.from(mContext).inflate(R.layout.pop_fail_goods,
					null);
			MyListView lv_pro= (MyListView) view.findViewById(R.id.lv_pro);
			ProAdapter proAdapter = new ProAdapter(mContext, tips);
			lv_pro.setAdapter(proAdapter);
			LinearLayout ll_confirm = (LinearLayout)view.findViewById(R.id.ll_confirm);
			if (type == 1){
				ll_confirm.setVisibility(View.VISIBLE);
			}else{
				ll_confirm.setVisibility(View.GONE);
			}
			// Return posts the origin page's refresh event whatever isRefresh holds, then closes
			// the popup and finishes the activity.
			view.findViewById(R.id.tv_fanhui).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (fromPage.equals("product")){
						EventBus.getDefault().post(new ProductEvent(1));
					}else if (fromPage.equals("server")){
						EventBus.getDefault().post(new ServerEvent(1));
					}else if (fromPage.equals("shopCar")){
						EventBus.getDefault().post(new ShopCarEvent(1));
					}
					popupwindowPro.dismiss();
					mContext.finish();
				}
			});
			// Confirm only closes the popup and keeps the user on this screen.
			view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupwindowPro.dismiss();
				}
			});
			popupwindowPro = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
			popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			// Touches outside the popup close it and are consumed.
			popupwindowPro.setTouchInterceptor(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popupwindowPro.dismiss();
						return true;
					}
					return false;
				}
			});
		}
		popupwindowPro.update();
		popupwindowPro.setAnimationStyle(R.style.PopupAnimation);
		// Anchored to ve's window and centered with no offset.
		popupwindowPro.showAtLocation(ve, Gravity.CENTER, 0, 0);
	}
	/**
	 * Runs on the main thread and applies results from the network callbacks to the views. Each
	 * message code fills the fields it carries: 7 sets confirmOrder, 22 sets address, and 8 only
	 * shows the popup.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replaces the list adapter with the previewed shop goods and shows the total with a
			// yen sign, for example "￥128.00" when getTotalAmount returns 128.00.
			case 7:
                confirmOrder = (ConfirmOrder.DataBean) msg.obj;
                if (confirmOrder != null) {
					orderAdapter = new ConfirmOrderParentAdapter(MConfirm_Order_Activity.this, confirmOrder.getCarShopGoods());
					lvgoods.setAdapter(orderAdapter);
					orderAdapter.notifyDataSetChanged();
					tv_total_price.setText("￥" + confirmOrder.getTotalAmount());
                    // Non-empty preview tips open the popup with type 1, which keeps the confirm
                    // row.
                    if (confirmOrder.getTips() != null && confirmOrder.getTips().size() > 0) {
                        failGoods(tvYdAddress, confirmOrder.getTips(), 1);
                    }
                }
				break;
			// Tips from a rejected submit open the popup with type 2, which has no confirm row.
			case 8:
                List<ConfirmOrder.DataBean.TipsBean> tipsList = (List<ConfirmOrder.DataBean.TipsBean>) msg.obj;
                if (tipsList != null && tipsList.size() > 0) {
                    failGoods(tvYdAddress, tipsList,2);
                }
				break;
			// An address with an empty id is treated like no address. Either case shows the
			// no-address row, hides both address panels, and disables the pay button with a gray
			// background. A non-empty id fills both panels and enables the pay button in blue.
			case 22:
				address = (Address) msg.obj;
				if (address != null) {
					if (!address.getId().equals("")){
						rl_no_address.setVisibility(View.GONE);
						ll_you_address.setVisibility(View.VISIBLE);
						ll_bottom_address.setVisibility(View.VISIBLE);
						tvYdName.setText(address.getName());
						tvYdPhone.setText(address.getContactNum());
						// The parts are joined with no separator: province, city, district,
						// addrOne, then houseNum.
						tvYdAddress.setText(address.getProvinceName()+address.getCityName()+address.getDistrictName()+address.getAddrOne()+address.getHouseNum());
						txtShoujianren.setText("收件人："+address.getName());
						tvDianhua.setText(address.getContactNum());
						txtShoujiandizhi.setText("收货地址："+address.getProvinceName()+address.getCityName()+address.getDistrictName()+address.getAddrOne()+address.getHouseNum());
						tv_go_to_pay.setEnabled(true);
						tv_go_to_pay.setBackgroundColor(getResources().getColor(R.color.text_blue));
					}else{
						rl_no_address.setVisibility(View.VISIBLE);
						ll_you_address.setVisibility(View.GONE);
						ll_bottom_address.setVisibility(View.GONE);
						tv_go_to_pay.setEnabled(false);
						tv_go_to_pay.setBackgroundColor(getResources().getColor(R.color.text_light_gray));
					}
				}else{
					rl_no_address.setVisibility(View.VISIBLE);
					ll_you_address.setVisibility(View.GONE);
					ll_bottom_address.setVisibility(View.GONE);
					tv_go_to_pay.setEnabled(false);
					tv_go_to_pay.setBackgroundColor(getResources().getColor(R.color.text_light_gray));
				}
				break;
			default:
				break;

			}
		}
	};

    /**
     * 确认订单
     */
	void getFirmOrder(String addressId) {
		// Posts goods and addressId ("" when there is none). A "code" of "1" with non-empty data
		// is parsed with Gson into a DataBean and sent as message 7. Any other code shows the
		// server's "msg". Every branch of both callbacks, and the no-network path, dismisses the
		// dialog.
		if (NetUtil.hasNetwork(mContext) ) {
			OkHttpUtils.post()
					.url(HttpConstant.FIRM_ORDER)
					.addHeader("token",X_API_KEY)
					.addParams("goods",goods)
					.addParams("addressId",addressId)
					.build()
					.execute(new StringCallback(){
						@Override
						public void onError(Call call, Exception e,int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response,int id) {
							// The length test runs first, so the substring below always has a
							// first character to read.
							if (response.length() > 0) {
								Logger.i("firmOrder=", response.toString());
								// A body that does not start with "{" is treated as bad data and
								// is never handed to fastjson.
								if (response.toString().substring(0,1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");
										// A missing or empty data field does nothing more than
										// dismiss the dialog; confirmOrder keeps its old value.
										if (data != null && !data.equals("")){
											ConfirmOrder.DataBean dataBean = new Gson().fromJson(data, ConfirmOrder.DataBean.class);
											if (dataBean != null){
												Message msg = handler.obtainMessage();
												msg.obj = dataBean;
												msg.what = 7;
												msg.sendToTarget();
											}
										}
									} else {
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available),Toast.LENGTH_LONG);
		}
	}
	/**
	 * Fetches the default address, then starts the preview. Code "1" with data parses the address
	 * and sends its id, or "" if parsing gives null. Code "1" without data, or any other code,
	 * sends "". A body that is empty or not JSON shows a toast and requests no preview.
	 */
	public void getDefaultAddress() {
		if (NetUtil.hasNetwork(mContext) ) {
			common_data.setRight();
			OkHttpUtils.post()
					.url(HttpConstant.GET_DEFAULT_ADDRESS)
					.addHeader("token",X_API_KEY)
					.build()
					.execute(new StringCallback(){
						@Override
						public void onError(Call call,
								Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							Logger.i("response=", response.toString());
							if (response.length() > 0) {
								if (response.toString().substring(0,1).equals("{")) {
                                    JSONObject  jsonObj = JSONObject.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");
										if (data != null && !data.equals("")){
											Address address = Address.parseDetail(data);
											myDialog.dialogShow();
											// The same address object goes to the preview request
											// and to message 22, so the panels and the preview use
											// one address.
											if (address != null){
												getFirmOrder(address.getId());
											}else{
												getFirmOrder("");
											}
											Message msg = handler.obtainMessage();
											msg.obj = address;
											msg.what = 22;
											msg.sendToTarget();
										}else{
											// With no data the preview still loads with an empty
											// id, and message 22 shows the no-address state.
											getFirmOrder("");

											Message msg = handler.obtainMessage();
											msg.obj = null;
											msg.what = 22;
											msg.sendToTarget();
										}
									} else {
										// A failure code still loads the preview without an
										// address and also shows the server's "msg".
										getFirmOrder("");
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available),Toast.LENGTH_LONG);
		}
	}
	/**
	 * 提交订单
	 *
	 */
	public void submitOrder() {
		// Submits the order. It needs confirmOrder from a preview and address from message 22, and
		// case 22 enables the pay button only for an address with a non-empty id. On code "1" it
		// sends the user to payment; otherwise it shows tips or a message.
		if (confirmOrder == null) {
			CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
			return;
		}
		Logger.i("Json"+new Gson().toJson(confirmOrder.getCarShopGoods()));
		if (NetUtil.hasNetwork(mContext) ) {
			common_data.setRight();
			OkHttpUtils.post()
					.url(HttpConstant.PROMPT_ORDER)
					.addHeader("token",X_API_KEY)
					.addParams("goods",new Gson().toJson(confirmOrder.getCarShopGoods()))
					.addParams("addressId", address.getId())
					.build()
					.execute(new StringCallback(){
						@Override
						public void onError(Call call,
								Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=",response.toString());
								if (response.toString().substring(0,1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // Code "1" expects data.orderIdList as a JSON array of
                                    // strings. A missing or empty list falls through to the error
                                    // toast.
                                    if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");
										if (data != null && !data.equals("")){
											JSONObject jsonObject = JSONObject.parseObject(data);
											String jsonArray = jsonObject.getString("orderIdList");
                                            List<String> list = (ArrayList<String>) JSON.parseArray(jsonArray, String.class);
                                            if (list != null) {
												if (list.size() > 0) {
													// Joins the ids with commas and no trailing
													// separator: ["A1", "B2", "C3"] gives "A1,B2,C3".
													String orderIdList = "";
													for (int i = 0; i < list.size(); i++) {
														if (i == 0) {
															orderIdList = list.get(i);
														} else {
															orderIdList = orderIdList + "," + list.get(i);
														}
													}
													Intent intent = new Intent(MConfirm_Order_Activity.this,MPayOrder_Activity.class);
													intent.putExtra("orderId", orderIdList);
													MConfirm_Order_Activity.this.startActivity(intent);
													// Finishing here removes this screen from the back
													// stack once payment starts.
													MConfirm_Order_Activity.this.finish();
												} else {
													CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
												}
                                            } else {
												CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                            }
                                        } else {
											CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
										// A failure carrying data.tips is sent as message 8 for
										// the popup. A failure without data shows the server's
										// "msg".
										String data = jsonObj.getString("data");
										if (data != null && !data.equals("")){
											JSONObject jsonObject = JSONObject.parseObject(data);
											String jsonArray = jsonObject.getString("tips");
                                            List<ConfirmOrder.DataBean.TipsBean> tipsList = JSON.parseArray(jsonArray, ConfirmOrder.DataBean.TipsBean.class);
                                            if (tipsList != null) {
                                                Message msg = handler.obtainMessage();
                                                msg.obj = tipsList;
                                                msg.what = 8;
                                                msg.sendToTarget();
                                            }
										}else{
											CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
										}
                                    }
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
							myDialog.dialogDismiss();
						}
					});
		} else {	
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available),Toast.LENGTH_LONG);
		}
	}

    /**
     * List adapter for the tips popup. It uses the given list itself, so the list must be
     * non-null; callers pass only non-empty lists.
     */
    private class ProAdapter extends BaseAdapter {
        List<ConfirmOrder.DataBean.TipsBean> datas = new ArrayList<>();
        private Context context;

        public ProAdapter(Context context, List<ConfirmOrder.DataBean.TipsBean> tips) {
			this.context = context;
            this.datas = tips;
		}

		@Override
		public int getCount() {
            return datas.size();
		}

		@Override
        public ConfirmOrder.DataBean.TipsBean getItem(int position) {
            return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the positions themselves, since tips carry no id used here.
			return position;
		}

		/**
		 * Reuses convertView through the ViewHolder stored in its tag and inflates a new row only
		 * when there is none. It loads the goods picture and shows the tip text.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_fail_goods, null);
				holder = new ViewHolder();
				try {
					holder.iv_item_photo = (ImageView) convertView.findViewById(R.id.iv_item_photo);
					holder.tvyuanyin = (TextView) convertView.findViewById(R.id.tv_item_user);
					convertView.setTag(holder);
				} catch (Exception e) {
					return null;
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

				// A null or empty picture URL shows home_78 directly. Picasso shows the same
				// drawable when a load fails, so every row shows an image either way.
				if (getItem(position).getGoodsPictureOne() != null && !getItem(position).getGoodsPictureOne().equals("")){
                Picasso
                        .with(mContext)
                        .load(getItem(position).getGoodsPictureOne())
                        .fit()
                        .tag("MBusTab")
                        .error(R.drawable.home_78)
                        .into(holder.iv_item_photo);
			} else {
				holder.iv_item_photo.setImageResource(R.drawable.home_78);
			}
            holder.tvyuanyin.setText(datas.get(position).getTips());
            return convertView;

            } catch (Exception e) {
                // Any exception while building the row is rethrown as a RuntimeException, so it
                // surfaces rather than leaving a half-filled row.
                throw new RuntimeException(e);
            }
        }

        /**
         * Caches the photo and text views of one row so that reused rows skip findViewById.
         */
        class ViewHolder {
            ImageView iv_item_photo;
            TextView tvyuanyin;
        }
    }
}
