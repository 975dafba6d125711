/*
 * Confirms the user's current phone number with an SMS code, as the first step of changing it.
 * initView fills the number from the stored user's login name, disables the field and caches the
 * token. onClick sends the send button through checkPhone and getCodeFromServer, and the confirm
 * button through checkPhone_Code and confirmOldPhone. A successful send starts a 60-count
 * MyCountTimer on the send button. That timer is kept in timeCount and cancelled in onPause or
 * before a new one starts. A successful confirmation opens MModify_Phone_Activity2 and finishes
 * this screen.
 */
package com.cyverio.artisan.ui.user;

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

public class MModify_Phone_Activity1 extends Base_SwipeBackActivity implements View.OnClickListener{
	/**
	 * The page name under which Umeng counts this screen in onResume and onPause.
	 */
	private final String mPageName = "MModify_Phone_Activity1";

	/**发送验证码 */
    private TextView btn_reg_send;
    
    /**电话号码 */
    private EditText et_reg_phone;
    
    /**验证码 */
    private EditText et_reg_code;
    
    /**注册 */
    private Button btn_login;
    
    /**
     * Set in initView and used by softinput, so the touch listeners depend on initView having run.
     */
    InputMethodManager imm;
	/**
	 * These are the flags passed to softinput, where any value other than OPENSOFTINPUT hides the
	 * keyboard.
	 */
	private final int OPENSOFTINPUT=1;
	private final int CLOSESOFTINPUT=0;
	
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	
    private MyDialog myDialog = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_modify_phone_one);
	}
	
	 @Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart(mPageName);
			MobclickAgent.onResume(mContext);  //统计时长
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(mPageName);
			MobclickAgent.onPause(mContext);
			// timeCount stays null until a code has been sent. Cancelling it here stops the
			// countdown from driving the button while the screen is paused.
			if(timeCount != null){
				timeCount.cancel();
			}
		}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		myDialog = new MyDialog(this,R.style.FullHeightDialog);
		common_actionbar.setTitleAndLeftImageButton(getString(R.string.modify_title), R.drawable.ic_left, new OnLeftButtonClickListener() {
            public void onClick() {
            	AnimFinsh();
            }
        });
		et_reg_phone = (EditText) findViewById(R.id.et_reg_phone);
		et_reg_code = (EditText) findViewById(R.id.et_reg_code);
		btn_reg_send = (TextView) findViewById(R.id.btn_reg_send);
		btn_reg_send.setOnClickListener(this);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		// The number comes from the stored user and cannot be edited, so the code is always
		// requested for the number already on the account.
		et_reg_phone.setText(spUtil.getUser().getLoginName());
		et_reg_phone.setEnabled(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_reg_send:
				if (checkPhone()) {
					// The dialog opens only after validation passes, and getCodeFromServer
					// dismisses it on each of its paths.
					myDialog.dialogShow();
					getCodeFromServer(et_reg_phone.getText().toString().trim());
				}
				break;
				
			case R.id.btn_login:
				if (checkPhone_Code()) {
					// Unlike the send path, confirmation shows no progress dialog, so none of its
					// callbacks dismiss one.
					confirmOldPhone(et_reg_phone.getText().toString().trim(),et_reg_code.getText().toString().trim());
				}
				break;
			default:
				break;
		}
	}
	private void getCodeFromServer(String phone) {

		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY)
					.addParams("phone", phone).addParams("type", "9")
					.build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// Dismissing first means every branch below closes the dialog,
							// including the catch for a malformed reply.
							myDialog.dialogDismiss();
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											// 验证码发送成功
											jsonObj.getString("data");
											CustomToast.ImageToast(MModify_Phone_Activity1.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
											// Any earlier countdown is cancelled before the new
											// 60-count timer starts, so two timers never update
											// the same button.
											btn_reg_send.setFocusable(false);
											if (timeCount != null) {
												timeCount.cancel();
											}
											timeCount = new MyCountTimer(btn_reg_send,getResources().getColor(R.color.text_white),getResources().getColor(R.color.text_white),60);
											timeCount.start();
										} else {
											CustomToast.ImageToast(MModify_Phone_Activity1.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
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
	 * The checks run in order: phone empty, phone length not 11, code empty, code length not 6.
	 * The first failure shows its toast and returns false. For example, a 10-character number
	 * fails on format before the code is looked at, and only lengths are checked, not digits.
	 */
	public boolean checkPhone_Code() {
		String phone = et_reg_phone.getText().toString().trim();
		String code = et_reg_code.getText().toString().trim();
		if (phone.equals("")) {
			CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
			return false;
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
			return false;
		} else if (code.equals("")) {
			CustomToast.ImageToast(mContext, "验证码不能为空", Toast.LENGTH_SHORT);
			return false;
		} else if (!code.equals("") && code.length() != 6) {
			CustomToast.ImageToast(mContext, "验证码格式不正确", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the number as "oldphone" together with the code. On code "1" it moves to
	 * MModify_Phone_Activity2 and closes this screen; otherwise it shows the server's "msg". A
	 * parse failure shows the exception message.
	 */
	private void confirmOldPhone(String phone,String code) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.CONFIRM_OLD_PHONE).addHeader("token", X_API_KEY)
					.addParams("oldphone", phone).addParams("code", code).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											startAnimActivity(MModify_Phone_Activity2.class);
											finish();
										} else {
											CustomToast.ImageToast(MModify_Phone_Activity1.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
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
	  * Runs the same two phone checks as checkPhone_Code, without looking at the code field, so a
	  * code can be requested before one is typed.
	  */
	 public boolean checkPhone(){
		 String phone = et_reg_phone.getText().toString().trim();
		  if(phone.equals("")){
			     CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
		  	   return false;
		   }else if(!phone.equals("")&&phone.length()!=11){
		  		 CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
		  	   return false;
		  	}
		  return true;
	  }

	 /** 倒计时 */
	 MyCountTimer timeCount = null;  
	 /**
	  * Each touch makes the field focusable in touch mode and asks for the keyboard. Returning
	  * false lets the EditText still handle the touch itself.
	  */
	 @Override
		public void initLinstener() {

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
	}
	 
	/**
	 * 抽象出输入和关闭输入法为一个方法
	 * @param editText 哪一个需要弹出输入法的输入框
	 * @param OPEN_OR_HIDE 开启 或者隐藏输入法
	 * 
	 */
	@Override
	public void softinput(EditText editText, int OPEN_OR_HIDE) {
		// Shows the keyboard for the given field with flags 0; any other value hides it using the
		// field's window token.
		if(OPEN_OR_HIDE==OPENSOFTINPUT){
			imm.showSoftInput(editText, 0);
		}else{
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
