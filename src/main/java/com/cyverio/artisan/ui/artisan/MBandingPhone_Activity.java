/*
 * Runs the bind-phone screen: the user asks for an SMS code for a phone number, then submits
 * phone, code and password to bind them. The token read in initView is sent as the "token" header
 * on both requests, and the dialog is also created there, so initView must run before any click. A
 * successful code request starts a countdown on the send button. A successful bind stores the
 * returned User, posts a BandingPhoneEvent and closes the page. Both check methods show a toast
 * for the first failed rule and return false.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BandingPhoneEvent;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机绑定
 * 
 */
public class MBandingPhone_Activity extends Base_SwipeBackActivity implements
		View.OnClickListener {
	private Button btn_login;
	private TextView btn_reg_send;
	private EditText et_reg_phone;
	private EditText et_reg_code;
	private EditText et_reg_pwd;
	/**
	 * Used only by softinput to show or hide the keyboard for one of the three fields.
	 */
	InputMethodManager imm;
	/**
	 * Read once in initView from spUtil.getOneyKey and sent unchanged as the "token" header on
	 * both requests.
	 */
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	private final String mPageName = "MBandingPhone_Activity";
	/**
	 * Flags passed to softinput; any value other than OPENSOFTINPUT hides the keyboard.
	 */
	private final int OPENSOFTINPUT = 1;
	private final int CLOSESOFTINPUT = 0;
	/**
	 * Loading dialog used only around the code request; the bind request does not show it.
	 */
	private MyDialog myDialog = null;
	/**
	 * Countdown on the send button, kept in a field so a later successful request and onPause can
	 * cancel it.
	 */
	MyCountTimer timeCount = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_band_phone);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // （页面名称）为页面名称，可自定义
		MobclickAgent.onResume(mContext); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // （页面名称）
		MobclickAgent.onPause(mContext);
		// The countdown stops when the page leaves the foreground and is not restarted in
		// onResume.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		imm = (InputMethodManager) getSystemService(Base_SwipeBackActivity.INPUT_METHOD_SERVICE);
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		// Created here so onClick can show it; clicking before initView would fail.
		myDialog = new MyDialog(MBandingPhone_Activity.this,
				R.style.FullHeightDialog);
		common_actionbar.setTitleAndLeftImageButton("手机号绑定",
				R.drawable.ic_left, new Base_SwipeBackActivity.OnLeftButtonClickListener() {
					@Override
					public void onClick() {
						AnimFinsh();
					}
				});

		et_reg_phone = (EditText) findViewById(R.id.et_reg_phone);
		et_reg_code = (EditText) findViewById(R.id.et_reg_code);
		et_reg_pwd = (EditText) findViewById(R.id.et_reg_pwd);
		btn_reg_send = (TextView) findViewById(R.id.btn_reg_send);
		btn_reg_send.setOnClickListener(this);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reg_send:
			// The dialog is shown only after the phone passes checkPhone. Every path in
			// getCodeFromServer dismisses it: no network, onError, and the start of onResponse.
			if (checkPhone()) {
				myDialog.dialogShow();
				String phone = et_reg_phone.getText().toString().trim();
				getCodeFromServer(phone);
			}
			break;
		case R.id.btn_login:
			if (checkPhone_Code()) {
				// All three values are trimmed, matching what checkPhone_Code just validated.
				bindPhone(et_reg_phone.getText().toString().trim(), et_reg_code
						.getText().toString().trim(), et_reg_pwd
						.getText().toString().trim());
			}
			break;

		default:
			break;
		}

	}

	// 获取验证码接口
	private void getCodeFromServer(String phone) {

		// Without a network no request is made, and the dialog shown in onClick is dismissed here.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(HttpConstant.SEND_CODE)// 请求的url
					.addHeader("token", X_API_KEY)
					.addParams("phone", phone)
					.addParams("type", "4")
					.build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					myDialog.dialogDismiss();
					CustomToast
							.ImageToast(
									mContext,
									getResources()
											.getString(
													R.string.exception_hint),
									Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {
					myDialog.dialogDismiss();
					// An empty body skips parsing and shows the "no result" toast.
					if (response.length() > 0) {
						Logger.i("response=", response.toString());
						try {
							// Only a body whose first character is "{" is parsed as JSON; anything
							// else gets a retry toast. A parse error, or a missing "code" field
							// that makes equals throw, falls into the catch below.
							if (response.toString().substring(0, 1)
									.equals("{")) {
								JSONObject jsonObj = JSONObject
										.parseObject(response);
								// "1" means success; the server's msg is toasted in both branches.
								if (jsonObj.getString("code").equals("1")) {
									CustomToast
											.ImageToast(
													MBandingPhone_Activity.this,
													jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
									btn_reg_send.setFocusable(false);
									// Cancel any running countdown before replacing it, so two
									// timers never drive the same button.
									if (timeCount != null) {
										timeCount.cancel();
									}
									// Built with the send button, the same white colour twice, and
									// the value 60.
									timeCount = new MyCountTimer(
											btn_reg_send,
											getResources()
													.getColor(R.color.text_white),
											getResources()
													.getColor(R.color.text_white),
											60);
									timeCount.start();
								} else {
									CustomToast
											.ImageToast(
													MBandingPhone_Activity.this,
													jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast
										.ImageToast(
												mContext,
												"返回数据出错，请重试",
												Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
							CustomToast
									.ImageToast(
											mContext,
											"数据异常请稍后再试",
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
					mContext.getResources()
							.getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
		}

	}

	/**
	 * Checks in a fixed order and stops at the first failure: phone not empty, phone exactly 11
	 * characters, code not empty, code exactly 6 characters, password not empty. For example,
	 * phone "123" shows the phone-format toast and the code is never checked. Only lengths are
	 * tested, not whether the characters are digits, and only full success returns true.
	 */
	public boolean checkPhone_Code() {
		boolean valid = false;
		String strphone = et_reg_phone.getText().toString().trim();
		String strcode = et_reg_code.getText().toString().trim();
		String strpwd = et_reg_pwd.getText().toString().trim();
		if (strphone.equals("")) {
			CustomToast.ImageToast(MBandingPhone_Activity.this, "手机号不能为空",
					Toast.LENGTH_SHORT);
		} else if (!strphone.equals("")) {
			if ((strphone.length() != 11)) {
				CustomToast.ImageToast(MBandingPhone_Activity.this, "手机号格式不正确",
						Toast.LENGTH_SHORT);
			} else {

				if (strcode.equals("")) {
					CustomToast.ImageToast(MBandingPhone_Activity.this, "验证码不能为空",
							Toast.LENGTH_SHORT);
				} else {
					if (!strcode.equals("")) {
						if (strcode.length() != 6) {
							CustomToast.ImageToast(MBandingPhone_Activity.this,
									"验证码格式不正确", Toast.LENGTH_SHORT);
						} else {
							if (strpwd.equals("")) {
								CustomToast.ImageToast(
										MBandingPhone_Activity.this, "密码不能为空",
										Toast.LENGTH_SHORT);

							} else {
								valid = true;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	/** 绑定手机号 **/
	private void bindPhone(final String phone, String verifycode,
			String pwd) {
		// Without a network only a toast is shown; no request and no dialog.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils
					.post()
					.url(HttpConstant.BIND_PHONE)// 请求的url
					.addHeader("token", X_API_KEY)
					.addParams("phone", phone)// 手机号
					.addParams("code", verifycode)// 验证码
					.addParams("password", pwd).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {

					CustomToast
							.ImageToast(
									mContext,
									getResources()
											.getString(
													R.string.exception_hint),
									Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {

					if (response.length() > 0) {
						Logger.i("response=", response.toString());
						try {
							if (response.toString().substring(0, 1)
									.equals("{")) {
								JSONObject jsonObj = JSONObject
										.parseObject(response);
								// On code "1", the page closes only if data is non-empty. With
								// empty data nothing happens: no toast and the page stays open.
								if (jsonObj.getString("code").equals("1")) {
									String data = jsonObj.getString("data");
									if (!data.equals("")) {
										User user = JSON.parseObject(data,
												User.class);
										// Replaces the saved user, so the rest of the app now sees
										// the newly bound mobile number.
										spUtil.setUser(user);
										// Logs the stored mobile code next to the submitted phone
										// so the two can be compared.
										Logger.i("phone1="
												+ spUtil.getUser()
														.getMobileCode()
												+ "phone2=" + phone);

										CustomToast
												.ImageToast(
														MBandingPhone_Activity.this,
														jsonObj.getString("msg"),
														Toast.LENGTH_SHORT);
										// The event is posted before finish, so subscribers learn
										// of the binding with value 1 while this page closes.
										EventBus.getDefault().post(
												new BandingPhoneEvent(1));
										mContext.finish();
									}
								} else {
									CustomToast
											.ImageToast(
													MBandingPhone_Activity.this,
													jsonObj.getString("msg"),
													Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast
										.ImageToast(
												mContext,
												"返回数据出错，请重试",
												Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Unlike the code request, the toast here shows the exception's own
							// message.
							CustomToast.ImageToast(mContext, e.getMessage(),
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
					mContext.getResources()
							.getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
		}

	}

	/**
	 * Applies only the first two rules of checkPhone_Code, which is all a code request needs. For
	 * example, a 10-character phone shows the format toast and returns false.
	 */
	public boolean checkPhone() {
		boolean valid = false;
		String strphone = et_reg_phone.getText().toString().trim();
		if (strphone.equals("")) {
			CustomToast.ImageToast(MBandingPhone_Activity.this, "手机号不能为空",
					Toast.LENGTH_SHORT);
		} else if (!strphone.equals("")) {
			if ((strphone.length() != 11)) {
				CustomToast.ImageToast(MBandingPhone_Activity.this, "手机号格式不正确",
						Toast.LENGTH_SHORT);
			} else {
				valid = true;
			}
		}
		return valid;
	}

	@Override
	public void initLinstener() {
		// Each field's touch handler makes it focusable in touch mode and opens the keyboard.
		// Returning false lets the EditText still handle the touch itself, so focus and cursor
		// placement work as normal.
		et_reg_phone.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				et_reg_phone.setFocusableInTouchMode(true);
				softinput(et_reg_phone, OPENSOFTINPUT);

				return false;
			}
		});
		et_reg_code.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				et_reg_code.setFocusableInTouchMode(true);
				softinput(et_reg_code, OPENSOFTINPUT);

				return false;
			}
		});
		et_reg_pwd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				et_reg_pwd.setFocusableInTouchMode(true);
				softinput(et_reg_pwd, OPENSOFTINPUT);

				return false;
			}
		});
	}

	@Override
	public void softinput(EditText editText, int whether) {
		// Showing needs the field itself; hiding uses the field's window token, so either works
		// for any of the three fields.
		if (whether == OPENSOFTINPUT) {
			imm.showSoftInput(editText, 0);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
