/*
 * A form screen where the user enters a name, an account, a phone number and a verification code,
 * then binds them as a payment account on the server. initView fills the fields from an optional
 * intent extra and starts fetching link data. The send button validates the phone and requests a
 * code; the save button validates all four fields and posts them. Each of these requests shows
 * myDialog first and dismisses it in its callbacks or in the no-network branch. A successful save
 * posts AlipayEvent(1) on the EventBus and closes the screen. The back key and the back image both
 * go through a confirmation dialog.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.AlipayEvent;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.tixian.AccountInfo;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MAlipay_Setting_Activity extends Base_SwipeBackActivity {

	private final String mPageName = "MAlipay_Setting_Activity";// 友盟统计的页面名称

	@BindView(R.id.img_banck01)
	 ImageView img_banck01;
	@BindView(R.id.et_name)
	 EditText etName;
	@BindView(R.id.tv_zfb_number)
	 EditText tvZfbNumber;
	@BindView(R.id.tv_shoujihao)
	 EditText tvShoujihao;
	@BindView(R.id.tv_code)
	 EditText tvCode;
	@BindView(R.id.tv_xieyi)
	 TextView tvXieyi;
	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.btn_reg_send)
	TextView btnRegSend;
	
	/**
	 * Read once in initView; its key is sent as the token header on all three requests, so
	 * initView must run before any request is made.
	 */
	protected SharePreferenceUtil spUtil;
	private String X_API_KEY;
	/**
	 * A shared loading dialog. The click handlers show it before the code and save requests; their
	 * callbacks or no-network branches dismiss it.
	 */
	private MyDialog myDialog = null;
	
	/**
	 * Optional existing account passed under the intent extra alipayBean; when present, it
	 * prefills the name, account and phone fields but not the code.
	 */
	AccountInfo.DataBean.AlipayBean alipayBean = null;
	/**
	 * Set by getLinkWap from the server response or from the cache. It stays null when neither
	 * supplies one, and a tap on the agreement text then does nothing.
	 */
	LinkWap linkWap = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_alipay_setting);
		// Binding must come after setContentView, because the generated binder looks the views up
		// in the layout inflated there.
		ButterKnife.bind(MAlipay_Setting_Activity.this);
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		
		myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
		
		
		alipayBean = (AccountInfo.DataBean.AlipayBean)getIntent().getSerializableExtra("alipayBean");
		if(alipayBean != null){
			etName.setText(alipayBean.getAlipayName());
			tvZfbNumber.setText(alipayBean.getAlipayAccount());
			tvShoujihao.setText(alipayBean.getMobile());
		}
		
		// 创建一个 SpannableString对象  
		SpannableString sp = new SpannableString(tvXieyi.getText().toString().trim());  
		// 设置前景色  
		sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 8, tvXieyi.getText().toString().trim().length(),  
		           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		// 将样式添加到textview上  
		tvXieyi.setText(sp);
		
		// Started during setup so that linkWap is usually filled by the time the agreement text is
		// tapped.
		getLinkWap();
		
	}

	/**
	 * 提交支付宝账户信息
	 */
	private void submitInfo(){
		// The four values are read and trimmed at send time; the save handler has already run
		// checkPhone_Code on them.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.BIND_ALIPAY)
					.addHeader("token", X_API_KEY)
					.addParams("alipayName", etName.getText().toString().trim())
					.addParams("alipayAccount", tvZfbNumber.getText().toString().trim())
					.addParams("code", tvCode.getText().toString().trim())
					.addParams("phone", tvShoujihao.getText().toString().trim())
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {

							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext,
									mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response + "");
								try {
									// Only a body that starts with { is parsed. Any exception
									// thrown while parsing or reading fields is caught below, and
									// its message is shown.
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject
												.parseObject(response);
										// A code of "1" is the only success: the event is posted,
										// the server msg is shown and the screen finishes. Any
										// other code shows msg and keeps the form open.
										if (jsonObj.getString("code").equals("1")) {
											EventBus.getDefault().post(new AlipayEvent(1));
											CustomToast.ImageToast(MAlipay_Setting_Activity.this, jsonObj.getString("msg"),Toast.LENGTH_SHORT);
											finish();
										} else {
											CustomToast.ImageToast(MAlipay_Setting_Activity.this,
													jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext, "返回数据出错，请重试", 
												Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									CustomToast.ImageToast(mContext, e.getMessage(), 
											Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", 
										Toast.LENGTH_SHORT);
							}
							// This dismissal follows every branch of onResponse, so the dialog
							// closes whether the response succeeded, failed or threw.
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
							mContext.getResources().getString(R.string.network_is_not_available),
							Toast.LENGTH_LONG);
		}

	}
	
	
	
	/**
	 * 校验姓名、账号、手机号和验证码
	 */
	public boolean checkPhone_Code() {
		// The checks run in field order, and only the first failing one shows its toast. true is
		// returned only when all of them pass.
		boolean flag = false;
		String name = etName.getText().toString().trim();
		String zfb = tvZfbNumber.getText().toString().trim();
		String phone = tvShoujihao.getText().toString().trim();
		String code = tvCode.getText().toString().trim();
		if (name.equals("")) {
			CustomToast.ImageToast(mContext, "姓名不能为空", 
					Toast.LENGTH_SHORT);

		} else if (zfb.equals("")) {
			CustomToast.ImageToast(mContext, "账号不能为空", 
					Toast.LENGTH_SHORT);

		} else if (phone.equals("")) {
			CustomToast.ImageToast(mContext, "手机号不能为空", 
					Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(mContext, "手机号格式不正确", 
					Toast.LENGTH_SHORT);
		} else if (code.equals("")) {
			CustomToast.ImageToast(mContext, "验证码不能为空", 
					Toast.LENGTH_SHORT);

		} else if (!code.equals("") && code.length() != 6) {
			CustomToast.ImageToast(mContext, "验证码格式不正确", 
					Toast.LENGTH_SHORT);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Fetches link data and keeps linkWap and the cache in step. The last cached version is sent,
	 * so the cache key link_wap_version ties each request to the previous successful one.
	 */
	private void getLinkWap() {
		String version = mCache.getAsString("link_wap_version");
		Logger.i("version=" + version);
		// With nothing cached yet, an empty version string is sent.
		if (version == null) {
			version = "";
		}
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(HttpConstant.GET_HTML5)
					.addHeader("token", X_API_KEY)
					.addParams("orgin", "1")
					.addParams("version", version)
					.build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e,
								int id) {
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources().getString(R.string.exception_hint), 
									Toast.LENGTH_SHORT);
							// On a transport error, whatever LinkWap was cached earlier is used,
							// so the agreement link can still work offline after one successful
							// fetch.
							LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
							if (mLinkWap != null) {
								linkWap = mLinkWap;
							}
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response1=", response + "");
								if (response.toString().substring(0, 1)
										.equals("{")) {
									JSONObject jsonObj = JSONObject
											.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");
										// A data field that is null, empty or {} is treated as no
										// new payload, and the cached object is kept instead.
										if (data != null && !data.equals("")
												&& !data.equals("{}")) {
											// The whole response, not only data, is mapped to
											// LinkWap. Caching it together with its version means
											// the next call sends that version.
											linkWap = new Gson().fromJson(
													response, LinkWap.class);
											if (linkWap != null) {
												Logger.i("linkWap1");
												mCache.put("linkwap",
														linkWap);
												mCache.put(
														"link_wap_version",
														linkWap.getData()
																.getVersion());

											} else {
												Logger.i("linkWap2");

												LinkWap mLinkWap = (LinkWap) mCache
														.getAsObject("linkwap");
												if (mLinkWap != null) {
													linkWap = mLinkWap;
												}

											}
										} else {
											Logger.i("linkWap3");

											LinkWap mLinkWap = (LinkWap) mCache
													.getAsObject("linkwap");
											if (mLinkWap != null) {
												linkWap = mLinkWap;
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
						}
					});

		} else {
			CustomToast.ImageToast(mContext,
							mContext.getResources().getString(R.string.network_is_not_available),
							Toast.LENGTH_LONG);
		}
	}
	
	
	/**
	 * check phone
	 */
	public boolean checkPhone() {
		boolean flag = false;
		String phone = tvShoujihao.getText().toString().trim();

		if (phone.equals("")) {
			CustomToast.ImageToast(mContext, "手机号不能为空", 
					Toast.LENGTH_SHORT);
		} else if (phone.length() != 11) {
			CustomToast.ImageToast(mContext, "手机号格式不正确", 
					Toast.LENGTH_SHORT);
		} else {
			flag = true;
		}
		return flag;
	}

	

	@Override
	public void initLinstener() {
		//获取验证码
		btnRegSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The phone is re-read and trimmed, so the request carries exactly the
						// value that passed the check.
						if (checkPhone()){
							myDialog.dialogShow();
							getCodeFromServer(tvShoujihao.getText().toString().trim());
						}
					}
				});
		
		img_banck01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exit dialog opens only when isNotFastDoubleClick() returns true.
				if (isNotFastDoubleClick()){
					showExitDialog();	
				}
			}
		});
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkPhone_Code()) {
					myDialog.dialogShow();
					submitInfo();
				}
			}
		});

		tvXieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (isNotFastDoubleClick()){
					// When linkWap is still null, the tap is ignored silently.
					if(linkWap != null){
						Intent intent = new Intent(mContext,Guide_Activity.class);
						intent.putExtra("url", linkWap.getData().getWithdraw_money_protocol_url());
						intent.putExtra("title","提现注意事项");
						startActivity(intent);
					}
				}
			}
		});
		
	

	}
	/* 监听返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key opens the same dialog as the back image, but without the double-click
		// guard.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// The key is consumed here, so only the dialog decides whether the screen closes.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * 退出确认对话框
	 */
	private void showExitDialog() {
		// The positive slot carries the cancel label and only dismisses. The negative slot carries
		// the exit label, finishes the screen and plays a left-to-right slide transition.
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("支付宝账户信息尚未保存，是否退出？");
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("退出", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mContext.finish();
						mContext.overridePendingTransition(
								R.anim.in_from_left, R.anim.out_to_right);

					}
				});
		builder.create().show();
	}
	
	
	/**
	 * 获取验证码
	 */
	private void getCodeFromServer(String phone) {
		if (NetUtil.hasNetwork(mContext)) {

			// Uses the same token header as the other requests and sends the phone with a fixed
			// type value.
			OkHttpUtils.post().url(HttpConstant.SEND_CODE)
					.addHeader("token", X_API_KEY)
					.addParams("phone", phone)
					.addParams("type", "6")
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext,
									mContext.getResources().getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// Unlike submitInfo, the dialog is dismissed before the body is
							// inspected, so later toasts appear with the dialog already gone.
							myDialog.dialogDismiss();
							if (response.length() > 0) {
								Logger.i("response=", response + "");
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											jsonObj.getString("data");
											CustomToast.ImageToast(mContext, jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
											// After a successful send, the button is given to a
											// MyCountTimer with a count of 60, which starts right
											// away.
											btnRegSend.setFocusable(false);
											MyCountTimer timeCount = new MyCountTimer(
													btnRegSend,getResources().getColor(R.color.text_white),getResources().getColor(R.color.text_white), 60);
											timeCount.start();
										} else {
											CustomToast.ImageToast(mContext, jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);

										}
									} else {
										CustomToast.ImageToast(mContext, "返回数据出错，请重试",
												Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									// Any parsing exception here shows a fixed message rather than
									// the exception text.
									CustomToast.ImageToast(mContext, "数据异常请稍后再试",
											Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果",
										Toast.LENGTH_SHORT);
							}
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,
							mContext.getResources().getString(R.string.network_is_not_available),
							Toast.LENGTH_LONG);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause with the same mPageName, so each visible period is reported as one page
		// between onPageStart and onPageEnd.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

}
