/*
 * First step of the apply flow: the user binds a phone number by requesting a verification code
 * and then submitting phone, code and password. onClick checks the fields with checkPhone or
 * checkPhone_Code before calling getCodeFromServer or userRegister. Both requests carry the
 * X_API_KEY token header, which initView reads, so initView must run before any click can work.
 * When the bind succeeds, the screen finishes and MApplyTwo_Activity opens. Touch listeners set in
 * initLinstener route through softinput to show the keyboard.
 */
package com.cyverio.artisan.ui.artisan;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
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

/**
 * 申请入驻第一步：绑定手机
 */
public class MApplyOne_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

	/**
	 * Passed to both onPageStart and onPageEnd so that the analytics start and end for this page
	 * use the same key.
	 */
	private final String mPageName = "MApplyOne_Activity";

	private Button btn_login = null;

	/**
	 * Read once in initView from spUtil.getOneyKey() and sent as the "token" header on both
	 * requests; it stays null until initView has run.
	 */
	private String X_API_KEY;
	private TextView btn_reg_send;
	ImageView img_xieyi;

	protected SharePreferenceUtil spUtil;

	/**
	 * softinput shows the keyboard only when type equals OPENSOFTINPUT (1); any other value,
	 * CLOSESOFTINPUT (0) included, hides it.
	 */
	private final int OPENSOFTINPUT = 1;
	private final int CLOSESOFTINPUT = 0;

	InputMethodManager imm;
	private EditText et_reg_phone = null;
	private EditText et_reg_code = null;
	private EditText et_reg_pwd = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_applyone);
	}

	/**
	 * Created in initView. It is shown before the code request and dismissed in every branch of
	 * getCodeFromServer; userRegister never shows it.
	 */
	private MyDialog myDialog = null;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // 手动统计页面
		MobclickAgent.onResume(mContext); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();

		// softinput needs imm, so it must be set before any touch listener fires.
		imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		common_actionbar.setTitleAndLeftImageButton(
				getString(R.string.bind_title),
				R.drawable.ic_left,
				new Base_SwipeBackActivity.OnLeftButtonClickListener() {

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

		img_xieyi = (ImageView) findViewById(R.id.img_xieyi);
		img_xieyi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the phone is checked before a code is requested. The dialog shown here is closed by
		// the request callback or by the no-network branch.
		case R.id.btn_reg_send:
			if (checkPhone()) {
				myDialog.dialogShow();
				getCodeFromServer(et_reg_phone.getText().toString().trim());
			}
			break;
		// All three fields must pass checkPhone_Code, and the same trimmed values that were
		// checked are sent.
		case R.id.btn_login:
			if (checkPhone_Code()) {
				userRegister(et_reg_phone.getText().toString().trim(), et_reg_code.getText().toString().trim(),
						et_reg_pwd.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 */
	private void getCodeFromServer(String phone) {
		// Without a network no request is made, so the dialog is dismissed here at once and a long
		// toast is shown.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY)
					.addParams("phone", phone).addParams("type", "4")
					.build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext,
									getResources().getString(R.string.exception_hint),  Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							myDialog.dialogDismiss();
							// Outcomes are an empty body, a body not starting with "{", a parsed
							// object whose "code" is "1" (success), or any other code, which shows
							// the server's "msg".
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									// Looking at the first character rejects bodies that are not
									// JSON objects before fastjson parses them. Any exception in
									// parsing or field access falls into the catch below.
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											CustomToast.ImageToast(MApplyOne_Activity.this, jsonObj.getString("msg"),
													 Toast.LENGTH_SHORT);

											// After a successful send the button stops taking
											// focus, and a MyCountTimer is started on it with a
											// count of 60 and white text colours.
											btn_reg_send.setFocusable(false);
											MyCountTimer timeCount = new MyCountTimer(btn_reg_send,
													getResources().getColor(R.color.text_white),
													getResources().getColor(R.color.text_white), 60);
											timeCount.start();

										} else {
											CustomToast.ImageToast(MApplyOne_Activity.this, jsonObj.getString("msg"),
													 Toast.LENGTH_SHORT);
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
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					 Toast.LENGTH_LONG);
		}
	}

	/**
	 * Rules are checked in order and only the first failure is toasted. For example, the
	 * 10-character phone "1380013800" shows the format toast and the code is not looked at. Only
	 * lengths are checked: an 11-character phone, a 6-character code and a non-empty password.
	 */
	public boolean checkPhone_Code() {
		boolean valid = false;
		String phone = et_reg_phone.getText().toString().trim();
		String code = et_reg_code.getText().toString().trim();
		String pwd = et_reg_pwd.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else if (code.equals("")) {
			CustomToast.ImageToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
		} else if (!code.equals("") && code.length() != 6) {
			CustomToast.ImageToast(this, "验证码格式不正确", Toast.LENGTH_SHORT);
		} else if (pwd.equals("")) {
			CustomToast.ImageToast(this, "密码不能为空", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 提交注册信息，申请入驻
	 * 
	 * @param phone，
	 *            用户手机号
	 * @param code，
	 *            验证码
	 */
	private void userRegister(String phone, String code, String pwd) {
		// Unlike the code request, this path neither shows nor dismisses myDialog.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.BIND_PHONE).addHeader("token", X_API_KEY)
					.addParams("phone", phone).addParams("code", code).addParams("password", pwd).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							CustomToast.ImageToast(mContext,
									getResources().getString(R.string.exception_hint),  Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										// Success needs code "1" and a non-empty "data". A missing
										// "data" field makes getString return null, so equals
										// throws and the catch below shows the exception message.
										if (jsonObj.getString("code").equals("1")) {
											if (!jsonObj.getString("data").equals("")) {
												CustomToast.ImageToast(MApplyOne_Activity.this, jsonObj.getString("msg"),
														 Toast.LENGTH_SHORT);
												// finish is called on mContext before the step-two
												// activity starts, so step one is not left in the
												// back stack.
												MApplyOne_Activity.this.mContext.finish();
												startAnimActivity(MApplyTwo_Activity.class);
											} else {
												CustomToast.ImageToast(MApplyOne_Activity.this, "返回数据出错，请重试",
														 Toast.LENGTH_SHORT);
											}
										} else {
											CustomToast.ImageToast(MApplyOne_Activity.this, jsonObj.getString("msg"),
													 Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									// Unlike the code request, which shows a fixed message, this
									// shows the exception's own message.
									CustomToast.ImageToast(mContext,e.getMessage(), Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
						}
					});
		} else {
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					 Toast.LENGTH_LONG);
		}
	}

	/**
	 * Applies the same phone rules as checkPhone_Code and is used before a code is requested.
	 */
	public boolean checkPhone() {
		boolean valid = false;
		String phone = et_reg_phone.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 点击时输入框获取焦点弹出键盘
	 */
	@Override
	public void initLinstener() {
		// Each listener makes its field focusable on touch and asks for the keyboard. Returning
		// false lets the EditText still handle the touch itself, for example to place the cursor.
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
	public void softinput(EditText editText, int type) {
		if (type == OPENSOFTINPUT) {
			imm.showSoftInput(editText, 0);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
