/*
 * Lets the logged-in user set a new password after confirming a text code sent to the phone number
 * stored for their account. initView loads the token, fills the phone field from the stored user
 * and locks it, and wires both buttons to onClick. The send button checks the phone with
 * checkPhone, shows a loading dialog and posts to the send-code endpoint; on a "1" code it starts
 * a countdown on that button. The submit button runs checkPhone_Code and then posts phone, code
 * and new password, closing the screen on a "1" code. Both requests send X_API_KEY as the "token"
 * header, so initView must run before either button is used.
 */
package com.cyverio.artisan.ui.user;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

public class Modify_Pwd_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

	/**
	 * Inputs in form order: phone (read-only), text code, new password and its confirmation.
	 */
	private EditText et_reg_phone, et_reg_code, et_reg_pwd, et_reg_pwd2;
	private TextView btn_reg_send;
	private Button btn_login;
	/**
	 * Read once in initView, so a token stored later in preferences does not reach this screen's
	 * requests.
	 */
	private String X_API_KEY;

	InputMethodManager imm;
	protected SharePreferenceUtil spUtil;

	private final String mPageName = "Modify_Pwd_Activity";

	/**
	 * softinput compares its flag to OPENSOFTINPUT only; any other value hides the keyboard.
	 */
	private final int OPENSOFTINPUT = 1;
	private final int CLOSESOFTINPUT = 0;
	/**
	 * Shown by onClick before a send-code request and dismissed on every exit path of
	 * getCodeFromServer; the password request does not use it.
	 */
	private MyDialog myDialog = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_modify_pwd);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		// 统计时长
		MobclickAgent.onResume(mContext);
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
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		myDialog = new MyDialog(Modify_Pwd_Activity.this, R.style.FullHeightDialog);
		common_actionbar.setTitleAndLeftImageButton("修改密码", R.drawable.ic_left, new OnLeftButtonClickListener() {
			@Override
			public void onClick() {
				AnimFinsh();
			}
		});
		et_reg_phone = (EditText) findViewById(R.id.et_reg_phone);
		et_reg_code = (EditText) findViewById(R.id.et_reg_code);
		et_reg_pwd = (EditText) findViewById(R.id.et_reg_pwd);
		et_reg_pwd2 = (EditText) findViewById(R.id.et_reg_pwd2);
		btn_reg_send = (TextView) findViewById(R.id.btn_reg_send);
		btn_reg_send.setOnClickListener(this);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

		// The logged value is the one copied into the locked phone field, so checkPhone and
		// checkPhone_Code always validate this stored number.
		Logger.i("mobileCode=" + spUtil.getUser().getMobileCode());

		et_reg_phone.setText(spUtil.getUser().getMobileCode());
		et_reg_phone.setEnabled(false);// 手机号不可修改

	}

	@Override
	public void onClick(View v) {
		// Each button runs its own validator first; a failed check has already shown a toast and
		// sends nothing.
		switch (v.getId()) {
		case R.id.btn_reg_send:
			if (checkPhone()) {
				// The dialog is shown before the request. The two callbacks in getCodeFromServer,
				// or its no-network branch, dismiss it.
				myDialog.dialogShow();
				getCodeFromServer(et_reg_phone.getText().toString().trim());
			}
			break;
		case R.id.btn_login:
			if (checkPhone_Code()) {
				modifyPassword(et_reg_phone.getText().toString().trim(), et_reg_code.getText().toString().trim(),
						et_reg_pwd.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * Posts the phone with a fixed "type" parameter of "5"; the UI result is chosen by the
	 * response shape: empty body, non-JSON, JSON with code "1", or any other code.
	 */
	private void getCodeFromServer(String phone) {
		if (NetUtil.hasNetwork(mContext)) {
			// The callback methods run after the request returns, so the dialog stays up until one
			// of them dismisses it.
			OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY).addParams("phone", phone)
					.addParams("type", "5").build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							myDialog.dialogDismiss();
							// An empty body shows "请求无结果" without parsing.
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									// Only a body whose first character is "{" is parsed; a body
									// such as "<html>..." gets the "返回数据出错" toast instead. Any
									// exception from parsing or from reading a missing field is
									// caught below.
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										// Only code "1" counts as success; for any other code the
										// server's "msg" is shown and the button stays usable.
										if (jsonObj.getString("code").equals("1")) {
											jsonObj.getString("data");
											CustomToast.ImageToast(Modify_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
											// A new MyCountTimer is made for each successful send,
											// with the button, the same white color twice and 60
											// passed in.
											btn_reg_send.setFocusable(false);
											MyCountTimer timeCount = new MyCountTimer(btn_reg_send, getResources().getColor(R.color.text_white),
													getResources().getColor(R.color.text_white), 60);
											timeCount.start();
										} else {
											CustomToast.ImageToast(Modify_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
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
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * 检查手机号，验证码，输入密码
	 * 
	 * @return 输入是否有效
	 */
	public boolean checkPhone_Code() {
		// Checks run in a fixed order and stop at the first failure, which is the only one
		// reported. Example: an 11-character phone with code "12345" shows "验证码格式不正确" and returns
		// false. Only lengths are checked, not character types: the password and the confirmation
		// must each be 6 to 16 characters after trimming, so "abc12" fails and a 16-character
		// entry passes, and the two must match exactly.
		boolean valid = false;
		String phone = et_reg_phone.getText().toString().trim();
		String code = et_reg_code.getText().toString().trim();
		String pwd = et_reg_pwd.getText().toString().trim();
		String pwd2 = et_reg_pwd2.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else if (code.equals("")) {
			CustomToast.ImageToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
		} else if (code.length() != 6) {
			CustomToast.ImageToast(this, "验证码格式不正确", Toast.LENGTH_SHORT);
		} else if (pwd.equals("")) {
			CustomToast.ImageToast(this, "新密码不能为空", Toast.LENGTH_SHORT);
		} else if (!pwd.equals("")) {
			if (pwd.length() < 6 || pwd.length() > 16) {
				CustomToast.ImageToast(this, "密码长度是（6-16位数字、字母）", Toast.LENGTH_SHORT);
			} else if (pwd2.equals("")) {
				CustomToast.ImageToast(this, "确认密码不能为空", Toast.LENGTH_SHORT);
			} else if (!pwd2.equals("")) {
				if (pwd2.length() < 6 || pwd2.length() > 16) {
					CustomToast.ImageToast(this, "确认密码长度是（6-16位数字、字母）", Toast.LENGTH_SHORT);
				} else if (!pwd.equals(pwd2)) {
					CustomToast.ImageToast(this, "两次输入密码不一致", Toast.LENGTH_SHORT);
				} else {
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Sends the phone as "loginName", plus the code and the new password as "loginPassword". No
	 * loading dialog is shown, so several taps can send several requests.
	 */
	private void modifyPassword(String phone, String code, String pwd) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.MODIFY_PWD).addHeader("token", X_API_KEY).addParams("loginName", phone)
					.addParams("code", code).addParams("loginPassword", pwd).build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											CustomToast.ImageToast(Modify_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
											// On success the toast is shown and the screen closes,
											// returning to whatever screen opened it.
											finish();

										} else {
											CustomToast.ImageToast(Modify_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									// Unlike getCodeFromServer, the exception's own message is
									// shown to the user here.
									CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
						}
					});
		} else {
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}

	/**
	 * The same first two phone rules as checkPhone_Code: not empty after trimming and exactly 11
	 * characters.
	 */
	public boolean checkPhone() {
		boolean valid = false;
		String phone = et_reg_phone.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void initLinstener() {
		// Each touch listener makes its field focusable and asks for the keyboard, then returns
		// false so the EditText still handles the touch (focus, cursor).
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
		et_reg_pwd2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				et_reg_pwd2.setFocusableInTouchMode(true);
				softinput(et_reg_pwd2, OPENSOFTINPUT);
				return false;
			}
		});
	}

	@Override
	public void softinput(EditText editText, int openornot) {
		if (openornot == OPENSOFTINPUT) {
			imm.showSoftInput(editText, 0);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
