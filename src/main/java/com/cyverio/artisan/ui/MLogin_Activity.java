/*
 * Login screen that signs a user in by phone and SMS code (the panel shown first), by phone and
 * password, or through QQ or WeChat authorization. onClick routes each tap to a validator and then
 * to quickLogin, login, getCodeFromServer or the platform auth flow, whose listener passes the
 * profile on to otherLogin. All three login requests send the stored key as a "token" header and
 * share one success path: save the new token, user type and User in spUtil, start IM through
 * ContactIM, and close the screen. For user type "1" they also close the activities in
 * SharePreferenceUtil.tempActivity, set the login flag and open ArtisanMainTabActivity. initView
 * must run before any click, because it fills spUtil, X_API_KEY, channel and every view field that
 * the handlers read.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.NimUIKit;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.GetChannel;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class MLogin_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
	/**
	 * Filled in initView from the application; every login response handler writes the session
	 * state (token, user type, User, phone) through it.
	 */
	protected SharePreferenceUtil spUtil;
	/**
	 * Read once in initView and sent as the "token" header on every request. A token saved by a
	 * successful login does not update this field.
	 */
	private String X_API_KEY;
	/**
	 * Password panel fields. et_phone is bound to R.id.et_login_phone, while the field named
	 * et_login_phone is bound to R.id.et_login_phone1 on the quick panel.
	 */
	private EditText et_phone;
	private EditText et_pwd;
	TextView tv_zhuce;
	TextView tv_find_pwd;

	LinearLayout ll_account_login;
	LinearLayout ll_quick_login;
	TextView tv_quick_login;
	TextView tv_account_login;
	/**
	 * Quick-login panel fields. checkPhone and checkPhone_Code read these, and btn_reg_send also
	 * shows the countdown.
	 */
	private EditText et_login_phone;
	private EditText et_login_code;
	private TextView btn_reg_send;
	TextView tv_reg_hint;

	/**
	 * Passed to both MobclickAgent.onPageStart and onPageEnd, so the start and end events carry
	 * the same page name.
	 */
	private final String mPageName = "MLogin_Activity";

	/**
	 * Null until the first successful code request. It is replaced on each later success and
	 * cancelled in onPause.
	 */
	MyCountTimer timeCount = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_login);
		// Adds this activity to a static list held by SharePreferenceUtil, so it can be reached
		// outside this class.
		SharePreferenceUtil.loginActivity.add(this);
		// Makes the share SDK run an authorization step when getPlatformInfo is called from the QQ
		// and WeChat buttons; it is set here so it is in place before any click.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(this).setShareConfig(config);
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		// A snapshot of the stored key taken at view setup.
		X_API_KEY = spUtil.getOneyKey();
		tv_zhuce = (TextView) findViewById(R.id.tv_zhuce);
		tv_zhuce.setOnClickListener(this);
		findViewById(R.id.tv_close).setOnClickListener(this);

		tv_quick_login = (TextView) findViewById(R.id.tv_quick_login);
		tv_quick_login.setOnClickListener(this);
		tv_account_login = (TextView) findViewById(R.id.tv_account_login);
		tv_account_login.setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_login_phone);

		et_pwd = (EditText) findViewById(R.id.et_login_pwd);

		tv_reg_hint = (TextView) findViewById(R.id.tv_reg_hint);

		tv_find_pwd = (TextView) findViewById(R.id.tv_find_pwd);
		tv_find_pwd.setOnClickListener(this);

		findViewById(R.id.img_qq_login).setOnClickListener(this);
		findViewById(R.id.img_wx_login).setOnClickListener(this);

		et_login_phone = (EditText) findViewById(R.id.et_login_phone1);
		et_login_code = (EditText) findViewById(R.id.et_login_code);
		btn_reg_send = (TextView) findViewById(R.id.btn_reg_send1);
		findViewById(R.id.btn_quick_login1).setOnClickListener(this);
		btn_reg_send.setOnClickListener(this);
		ll_account_login = (LinearLayout) findViewById(R.id.ll_account_login);
		ll_quick_login = (LinearLayout) findViewById(R.id.ll_quick_login);
		// Starting state: the quick panel is visible and its tab has the title colour. The
		// visibility of the find-password, register and hint views is left to the layout until a
		// tab is tapped.
		ll_account_login.setVisibility(View.GONE);
		ll_quick_login.setVisibility(View.VISIBLE);
		tv_quick_login.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
		tv_account_login.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
		// The app channel from manifest metadata. quickLogin puts it in the URL, and the auth
		// listener passes it to otherLogin as registerChannel.
		channel = GetChannel.getAppMetaData(mContext);
	}

	@Override
	public void initLinstener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				// Each guarded action runs only when isNotFastDoubleClick() returns true.
				if (isNotFastDoubleClick()) {
					if (checkPhone_pwd())
						login(et_phone.getText().toString().trim(), et_pwd.getText().toString().trim());
				}
				break;
			case R.id.tv_close:// 返回
				MLogin_Activity.this.finish();
				MLogin_Activity.this.overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
				break;
			// The two tab cases mirror each other: each swaps the panels, swaps the two tab
			// colours and flips the find-password, register and hint views, so a view added to one
			// tab must be toggled in both cases.
			case R.id.tv_quick_login:
				ll_account_login.setVisibility(View.GONE);
				ll_quick_login.setVisibility(View.VISIBLE);
				tv_quick_login.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
				tv_account_login.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
				tv_find_pwd.setVisibility(View.INVISIBLE);
				tv_zhuce.setVisibility(View.INVISIBLE);
				tv_reg_hint.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_account_login:
				ll_account_login.setVisibility(View.VISIBLE);
				ll_quick_login.setVisibility(View.GONE);
				tv_quick_login.setTextColor(mContext.getResources().getColor(R.color.text_guangzhu_color));
				tv_account_login.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
				tv_find_pwd.setVisibility(View.VISIBLE);
				tv_zhuce.setVisibility(View.VISIBLE);
				tv_reg_hint.setVisibility(View.GONE);
				break;
			// Only the phone is validated here, since the code field is filled after the SMS
			// arrives.
			case R.id.btn_reg_send1://获取验证码
				if (isNotFastDoubleClick()) {
					if (checkPhone())
						getCodeFromServer(et_login_phone.getText().toString().trim());
				}
				break;
			case R.id.btn_quick_login1://验证码登录
				if (isNotFastDoubleClick()) {
					if (checkPhone_Code())
						quickLogin(et_login_phone.getText().toString().trim(), et_login_code.getText().toString().trim());
				}
				break;
			case R.id.tv_find_pwd://找回密码
				if (isNotFastDoubleClick()) {
					Intent it = new Intent(this, MForget_Pwd_Activity.class);
					startActivity(it);
				}
				break;
			case R.id.tv_zhuce://注册
				if (isNotFastDoubleClick()) {
					Intent in = new Intent(this, MRegister_Activity.class);
					startActivity(in);
				}
				break;
			case R.id.img_qq_login://qq登录
				if (isNotFastDoubleClick()) {
					// Checks that the platform app is installed before starting authorization;
					// otherwise a toast is shown and no request is made.
					if (UMShareAPI.get(MLogin_Activity.this).isInstall(MLogin_Activity.this, SHARE_MEDIA.QQ))
						UMShareAPI
								.get(MLogin_Activity.this)
								.getPlatformInfo(MLogin_Activity.this, SHARE_MEDIA.QQ, umAuthListener);
					else
						CustomToast.ImageToast(mContext, "您似乎没安装QQ呢…", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.img_wx_login://微信登录
				if (isNotFastDoubleClick()) {
					if (UMShareAPI.get(MLogin_Activity.this).isInstall(MLogin_Activity.this, SHARE_MEDIA.WEIXIN))
						UMShareAPI
								.get(MLogin_Activity.this)
								.getPlatformInfo(MLogin_Activity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
					else
						CustomToast.ImageToast(mContext, "您似乎没安装微信呢…", Toast.LENGTH_SHORT);
				}
				break;
		}
	}

	/**
	 * Posts phone and code to TRENDS_LOGIN_APP. The URL carries getPhoneInfo with method "1" and
	 * the channel, where the QQ and WeChat logins use "3" and "2".
	 */
	private void quickLogin(final String phone, String code) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(HttpConstant.TRENDS_LOGIN_APP + HttpConstant.getPhoneInfo(mContext, "1", channel))
					.addHeader("token", X_API_KEY)
					.addParams("loginName", phone)
					.addParams("code", code)
					.build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// the response carries the session token, so only its length is logged
							Logger.i("quick_login_response length=" + response.toString().length());
							// Parsing is attempted only on a non-empty body whose first character
							// is '{'. The length check comes first so that substring(0, 1) has a
							// character to read; a body beginning "<html>" gets the data-error
							// toast instead.
							if (response.length() > 0) {
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									// The server's code is compared as the string "1". Any other
									// value shows the server's msg and leaves the screen open for
									// another try.
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");
										// An empty data string counts as a failed login even
										// though the code was "1".
										if (!data.equals("")) {
											User user = JSON.parseObject(data, User.class);
											spUtil.setUser(user);
											NimUIKit.setMapRemoteExtension(SessionHelper.getMapExtension());
											// Stores the phone that was sent with the request.
											spUtil.setPhone(phone);
											// The data string is parsed again for each field read;
											// token and userType come straight from the JSON,
											// beside the User bean parsed above.
											spUtil.setOneyKey(JSONObject.parseObject(data).getString("token"));
											String userType = JSONObject.parseObject(data).getString("userType");
											spUtil.setUserType(userType);
											CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
											// finish only schedules the close, so the rest of this
											// callback still runs: IM setup and, for user type
											// "1", navigation to the main tab.
											mContext.finish();
											mContext.overridePendingTransition(R.anim.activity_open01,
													R.anim.activity_close01);
											// Built from the key just stored in spUtil, so IM
											// starts with the new session token rather than
											// X_API_KEY.
											contactIM = new ContactIM(MLogin_Activity.this, spUtil.getOneyKey());
											contactIM.getIM();
											// Only user type "1" sets the login flag and opens
											// ArtisanMainTabActivity. Any other type closes this
											// screen without either step.
											if (userType.equals("1")) {// 手艺人登录成功
												// Closes every non-null activity in the static
												// tempActivity list; the list itself is not emptied
												// here.
												for (int i = 0; i < SharePreferenceUtil.tempActivity.size(); i++) {
													if (SharePreferenceUtil.tempActivity.get(i) != null) {
														SharePreferenceUtil.tempActivity.get(i).finish();
														SharePreferenceUtil.tempActivity.get(i).overridePendingTransition(
																R.anim.in_from_right,
																R.anim.out_to_left
														);
													}
												}

												spUtil.setLogin(true);
												Intent intent = new Intent(mContext,
														ArtisanMainTabActivity.class);
												startActivity(intent);

											}
										} else {
											CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
										}

									} else {
										CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}

								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
								}

							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
						}
					});
		} else {
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Returns true only when every rule passes. The first rule that fails shows its toast and
	 * returns false, in this order: phone empty, phone not 11 characters, code empty, code not 6
	 * characters. For example, a 10-character phone stops at the format toast and the code is
	 * never checked.
	 */
	public boolean checkPhone_Code() {
		boolean valid = false;
		String phone = et_login_phone.getText().toString().trim();
		String code = et_login_code.getText().toString().trim();

		if (phone.equals("")) {
			CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else if (code.equals("")) {
			CustomToast.ImageToast(mContext, "验证码不能为空", Toast.LENGTH_SHORT);
		} else if (!code.equals("") && code.length() != 6) {
			CustomToast.ImageToast(mContext, "验证码格式不正确", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Applies the same two phone rules as checkPhone_Code, to the quick panel's phone field.
	 */
	public boolean checkPhone() {
		boolean valid = false;
		String phone = et_login_phone.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (phone.length() != 11) {
			CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Requests an SMS code with type "3". On a "1" reply it shows the server msg and starts a
	 * countdown on the send button. Unlike the login handlers, parsing here sits in a try/catch,
	 * so a malformed JSON body gives a toast.
	 */
	private void getCodeFromServer(String phone) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY).addParams("phone", phone)
					.addParams("type", "3"/*type=3为登录验证码*/).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					CustomToast.ImageToast(mContext,
							mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {
					if (response.length() > 0) {

						Logger.i("response=", response.toString());
						try {
							if (response.toString().substring(0, 1).equals("{")) {
								JSONObject jsonObj = JSONObject.parseObject(response);
								if (jsonObj.getString("code").equals("1")) {
									jsonObj.getString("data");

									CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									btn_reg_send.setFocusable(false);
									// 发送倒计时
									if (timeCount != null)
										timeCount.cancel();
									// The new timer runs on btn_reg_send with white for both
									// colour arguments and 60 as its count argument.
									timeCount = new MyCountTimer(btn_reg_send, getResources().getColor(
											R.color.text_white), getResources().getColor(R.color.text_white), 60);
									timeCount.start();

								} else {
									CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
								}

							} else {
								CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
							CustomToast.ImageToast(mContext, "数据异常请稍后再试", Toast.LENGTH_SHORT);
						}

					} else {
						CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
					}
				}
			});
		} else {
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Receives the result of getPlatformInfo started by the QQ and WeChat buttons in onClick.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Logger.i("channel=" + channel);
			// the auth data holds the access token, so it is not logged
			if (platform.equals(SHARE_MEDIA.QQ)) {
				// The SDK map values are passed by position: uid, name, gender, iconurl,
				// accessToken, then method "3" for QQ ("2" for WeChat), the channel and unionid.
				// Any other platform is ignored.
				otherLogin(data.get("uid"), data.get("name"), data.get("gender"), data.get("iconurl"), data.get("accessToken"), "3", channel, data.get("unionid"));
				Logger.i("Authorize succeed QQ", data.get("name") + "platform=" + platform);
			} else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
				otherLogin(data.get("uid"), data.get("name"), data.get("gender"), data.get("iconurl"), data.get("accessToken"), "2", channel, data.get("unionid"));
				Logger.i("Authorize succeed WEIXIN", data.get("name") + "platform=" + platform);
			}

			// The activity stays open until the server answers; a successful login in otherLogin
			// closes it, so a failure leaves the user free to retry.
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// Uses the application context for these plain toasts, unlike the CustomToast calls
			// elsewhere.
			Toast.makeText(getApplicationContext(), "授权失败了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "授权取消了", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the activity result on to UMShareAPI after the base handling, so the SDK can
		// finish the platform authorization it started from this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks the password panel in the same first-failure order: phone empty, phone not 11
	 * characters, password empty, password length outside 6 to 16 inclusive. A 5-character
	 * password is rejected; a 16-character one passes.
	 */
	public boolean checkPhone_pwd() {
		boolean valid = false;
		String phone = et_phone.getText().toString().trim();
		String pwd = et_pwd.getText().toString().trim();

		if (phone.equals("")) {
			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else if (pwd.equals("")) {
			CustomToast.ImageToast(this, "密码不能为空", Toast.LENGTH_SHORT);
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			CustomToast.ImageToast(this, "密码为6-16位数字和字母", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Sends the platform profile to OTHER_LOGIN, with registerMethod and registerChannel put into
	 * the URL through getPhoneInfo. The success path matches login, except that the phone is
	 * stored as empty.
	 */
	private void otherLogin(String openId, String userName, String userSex, String userIco, String token_id, String registerMethod, String registerChannel, String unionid) {
		Logger.i("registerMetho=" + registerMethod + "   registerChannel=" + registerChannel);
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(
							HttpConstant.OTHER_LOGIN
									+ HttpConstant.getPhoneInfo(mContext, registerMethod, registerChannel))
					.addHeader("token", X_API_KEY)
					.addParams("uid", openId)
					.addParams("nikename", userName)
					.addParams("gender", userSex)
					.addParams("iconurl", userIco)
					.addParams("accessToken", token_id)
					.addParams("unionid", unionid)
					.build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								// the response carries the session token, so only its length is logged
								Logger.i("response length=" + response.toString().length());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");

										if (!data.equals("")) {
											// No phone number comes from the platform, so the
											// stored phone is cleared and a value from an earlier
											// phone login is not kept.
											spUtil.setPhone("");
											// The token is saved before the User here and in
											// login, the reverse of quickLogin; nothing in between
											// reads either value.
											spUtil.setOneyKey(JSONObject.parseObject(data).getString("token"));
											String userType = JSONObject.parseObject(data).getString("userType");
											spUtil.setUserType(userType);
											User user = JSON.parseObject(data, User.class);
											spUtil.setUser(user);
											// contactIM is replaced on each successful login; it
											// is started with the token just saved.
											contactIM = new ContactIM(MLogin_Activity.this, spUtil.getOneyKey());
											contactIM.getIM();
											NimUIKit.setMapRemoteExtension(SessionHelper.getMapExtension());
											CustomToast.ImageToast(MLogin_Activity.this, jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
											finish();
											overridePendingTransition(R.anim.activity_open01,
													R.anim.activity_close01);
											if (userType.equals("1")) {// 手艺人登录成功
												for (int i = 0; i < SharePreferenceUtil.tempActivity.size(); i++) {
													if (SharePreferenceUtil.tempActivity.get(i) != null) {
														SharePreferenceUtil.tempActivity.get(i).finish();
														SharePreferenceUtil.tempActivity.get(i).overridePendingTransition(
																R.anim.in_from_right,
																R.anim.out_to_left
														);
													}
												}
												spUtil.setLogin(true);
												Intent intent = new Intent(MLogin_Activity.this,
														ArtisanMainTabActivity.class);
												startActivity(intent);
											}

										} else {
											CustomToast.ImageToast(MLogin_Activity.this, "返回数据出错，请重试", Toast.LENGTH_SHORT);
										}

									} else {
										CustomToast.ImageToast(MLogin_Activity.this, jsonObj.getString("msg"),
												Toast.LENGTH_SHORT);
									}

								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
								}

							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
						}

					});

		} else {
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Posts phone and password to LOGINAPP. Unlike the other two logins, this URL uses the
	 * one-argument getPhoneInfo, with no method or channel.
	 */
	private void login(final String phone, String pwd) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(
							HttpConstant.LOGINAPP
									+ HttpConstant.getPhoneInfo(mContext))
					.addHeader("token", X_API_KEY)
					.addParams("loginName", phone)
					.addParams("loginPassword", pwd)
					.build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								// the response carries the session token, so only its length is logged
								Logger.i("response length=" + response.toString().length());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										String data = jsonObj.getString("data");

										if (!data.equals("")) {
											// Stores the phone that passed checkPhone_pwd and was
											// sent in this request.
											spUtil.setPhone(phone);
											spUtil.setOneyKey(JSONObject.parseObject(data).getString("token"));
											String userType = JSONObject.parseObject(data).getString("userType");
											spUtil.setUserType(userType);
											User user = JSON.parseObject(data, User.class);
											spUtil.setUser(user);
											contactIM = new ContactIM(MLogin_Activity.this, spUtil.getOneyKey());
											contactIM.getIM();
											NimUIKit.setMapRemoteExtension(SessionHelper.getMapExtension());
											CustomToast.ImageToast(MLogin_Activity.this, jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
											finish();
											overridePendingTransition(R.anim.activity_open01,
													R.anim.activity_close01);
											if (userType.equals("1")) {// 手艺人登录成功
												for (int i = 0; i < SharePreferenceUtil.tempActivity.size(); i++) {
													if (SharePreferenceUtil.tempActivity.get(i) != null) {
														SharePreferenceUtil.tempActivity.get(i).finish();
														SharePreferenceUtil.tempActivity.get(i).overridePendingTransition(
																R.anim.in_from_right,
																R.anim.out_to_left
														);
													}
												}

												// As in the other handlers, the login flag is set
												// only for user type "1".
												spUtil.setLogin(true);
												Intent intent = new Intent(MLogin_Activity.this,
														ArtisanMainTabActivity.class);
												startActivity(intent);
											}

										} else {
											CustomToast.ImageToast(MLogin_Activity.this, "返回数据出错，请重试", Toast.LENGTH_SHORT);
										}

									} else {
										CustomToast.ImageToast(MLogin_Activity.this, jsonObj.getString("msg"),
												Toast.LENGTH_SHORT);
									}

								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
								}

							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
						}

					});

		} else {
			CustomToast.ImageToast(mContext,
					mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page timing under mPageName; onPause ends it under the same name.
		MobclickAgent.onPageStart(mPageName); // 手动统计页面("MLogin_Activity"为页面名称，可自定义)
		MobclickAgent.onResume(mContext);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		// Stops the SMS countdown whenever the screen pauses, so the timer does not keep updating
		// the button while the activity is in the background.
		if (timeCount != null)
			timeCount.cancel();
	}

	/**
	 * Empty until initView reads the channel metadata; the QQ and WeChat handlers log it and pass
	 * it on.
	 */
	String channel = "";
	/**
	 * Null until the first successful login creates it.
	 */
	ContactIM contactIM = null;
}
