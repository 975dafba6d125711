package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.NimUIKit;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.artisan.ArtisanMainTabActivity;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.GetChannel;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册
 *
 */
public class MRegister_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

	/**
	 * Preferences helper taken from the application in initView; it supplies the token read below
	 * and receives the phone, token, user type, user and login flag after a successful
	 * registration.
	 */
	protected SharePreferenceUtil spUtil;

	/**
	 * Token read once in initView and sent as the "token" header on the link, code and register
	 * requests; the new token saved after registration is written to spUtil, not to this field.
	 */
	private String X_API_KEY;

	private EditText et_reg_phone, et_reg_code, et_reg_pwd;
	
	private TextView btn_reg_send;
	
	private Button btn_login;
	
	InputMethodManager imm;
	
	CheckBox check_box0;
	
	private TextView tv_xieyi;
	
	/**
	 * Page name passed to the analytics page start and end calls in onResume and onPause, so both
	 * must use the same value.
	 */
	private final String mPageName = "MRegister_Activity";
	
	/**
	 * The two input-mode constants are compared only inside softinput; any value other than
	 * OPENSOFTINPUT hides the keyboard.
	 */
	private final int OPENSOFTINPUT = 1;
	
	private final int CLOSESOFTINPUT = 0;
	
	/**
	 * Progress dialog shown before a code request; getCodeFromServer dismisses it on error, on any
	 * response and when there is no network.
	 */
	private MyDialog myDialog = null;
	
	/**
	 * Starts true and changes only through the checkbox listener, so it reflects the box only
	 * after the user toggles it; checkPhone_Code refuses registration while it is false.
	 */
	boolean isCheck = true;
	
	/**
	 * Link data for the registration agreement: loaded from the cache in getLinkWap, then replaced
	 * by server data; while null, taps on the agreement text do nothing.
	 */
	LinkWap linkWap = null;

	/**
	 * Countdown on the send-code button; it is cancelled in onPause and before a new one starts,
	 * so two timers never drive the button at once.
	 */
	MyCountTimer timeCount = null;
	
	/**
	 * Channel read from the app metadata in initView and passed into the register URL through
	 * getPhoneInfo.
	 */
	String channel = "";
	/**
	 * Created only after a successful registration, using the newly saved token.
	 */
	ContactIM contactIM=null;

	@Override
	public void loadLayout() {
	
		setContentView(R.layout.activity_register);
	}

	@Override
	public void onResume() {
	
		super.onResume();
		// Analytics calls paired with the onPageEnd and onPause calls in onPause.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext); 
		
	}

	@Override
	public void onPause() {
	
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		// Stops the countdown when the page leaves the foreground; a new one starts only after
		// another successful code request.
		if(timeCount != null){
			timeCount.cancel();
		}
	}

	

	@Override
	public void initView() {
	
		// The field is read before the views are set up so the getLinkWap call at the end of this
		// method already has its token.
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		// The header's left button closes the page through AnimFinsh instead of a plain finish.
		common_actionbar.setTitleAndLeftImageButton("注册", R.drawable.ic_left,new OnLeftButtonClickListener() {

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
		
		tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_xieyi.setOnClickListener(this);
		
		check_box0 = (CheckBox) findViewById(R.id.check_box0);
		
		// Colors the agreement text from index 2 to the end of its trimmed text; for a
		// 10-character text, characters 2 to 9 are colored. The trimmed text must hold at least
		// two characters for setSpan to accept this range.
		SpannableString spannableString = new SpannableString(tv_xieyi.getText().toString().trim());
		spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 2, 
				tv_xieyi.getText().toString().trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_xieyi.setText(spannableString);
		
		channel = GetChannel.getAppMetaData(mContext);
		// Starts the link fetch, which may finish after the user is already on the page, so
		// linkWap can still be null for a first tap.
		getLinkWap();
	}

	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
			case R.id.tv_xieyi:
				// Opens the agreement only when link data exists and its URL is not empty;
				// otherwise the tap is ignored without a message.
				if(isNotFastDoubleClick() && linkWap != null && !(linkWap.getData().getRegist_protocol_url().equals(""))){
					Intent intent = new Intent(this, Guide_Activity.class);
					intent.putExtra("url", linkWap.getData().getRegist_protocol_url());
					intent.putExtra("title", "巧艺汇用户注册协议");
					startActivity(intent);
				}
				break;
			case R.id.btn_reg_send:
				// The code request runs only when isNotFastDoubleClick() returns true and the phone
				// passes checkPhone.
				if(isNotFastDoubleClick() && checkPhone()){
					// The dialog opens before validation of the server reply; getCodeFromServer is
					// responsible for closing it in every path.
					myDialog.dialogShow();
					getCodeFromServer(et_reg_phone.getText().toString().trim());
				}
				break;
			case R.id.btn_login:
				// Registration is sent only when the fast-click guard and every field check pass;
				// the trimmed values are passed, matching what was validated.
				if(isNotFastDoubleClick() && checkPhone_Code()){
					userRegister(et_reg_phone.getText().toString().trim(), et_reg_code.getText().toString().trim(),
							et_reg_pwd.getText().toString().trim());
				}
				break;
		
			default:
				break;
		}
	}
	
	/**
	 * Asks the server to send a verification code to the phone with type "1"; success starts the
	 * button countdown, code "1006" means the number is already registered.
	 */
	private void getCodeFromServer(String phone){
		if (NetUtil.hasNetwork(mContext))
		{
			OkHttpUtils.post().url(HttpConstant.SEND_CODE)
			.addHeader("token", X_API_KEY)
			.addParams("phone", phone)
			.addParams("type", "1")
			.build()
			.execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					myDialog.dialogDismiss();
					CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {
					myDialog.dialogDismiss();
					if (response.length() > 0)
					{
						Logger.i("response=",response.toString());
						try
						{
							// The response is known to be non-empty here, so taking its first
							// character is defined; anything not starting with "{" is treated as a
							// bad reply.
							if (response.toString().substring(0, 1).equals("{"))
							{
								JSONObject jsonObj = JSONObject.parseObject(response);
								if (jsonObj.getString("code").equals("1"))
								{
									
									String data = jsonObj.getString("data");
									CustomToast.ImageToast(MRegister_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									// On success the button loses focus and a 60-second countdown
									// drives its text and colors until the user may request again.
									btn_reg_send.setFocusable(false);
									if(timeCount != null){
										timeCount.cancel();
									}
									timeCount = new MyCountTimer(btn_reg_send, getResources().getColor(R.color.text_white), 
											getResources().getColor(R.color.text_white), 60);
									timeCount.start();
									
									
								}
								else
								{
									// Code "1006" offers the login dialog instead of a plain
									// toast; any other failure code shows the server's message.
									if (jsonObj.getString("code").equals("1006")){
										showRegisteredDialog();
									}else{
										CustomToast.ImageToast(MRegister_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								}
							}
							else
							{
								CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							CustomToast.ImageToast(mContext, "数据异常请稍后再试", Toast.LENGTH_SHORT);
						}
					}
					else
					{
						CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
					}
				}
			});
		}else
		{
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}
	
	/**
	 * Dialog for an already registered number: the positive button only closes it, while the
	 * negative button leaves registration for the login page.
	 */
	private void showRegisteredDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("该手机号已经被注册，使用快捷登录可直接登录。");
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("快捷登录",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					
						
						// Finishes every non-null activity held in the shared loginActivity list
						// before opening a fresh login page, then closes this page too.
						for (int j = 0; j < SharePreferenceUtil.loginActivity.size(); j++) {
							if (SharePreferenceUtil.loginActivity.get(j) != null) {
								SharePreferenceUtil.loginActivity.get(j).finish();
								SharePreferenceUtil.loginActivity.get(j).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
							}
						}
						Intent intent = new Intent(mContext, MLogin_Activity.class);
						startActivity(intent);
						mContext.overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
						mContext.finish();
							
							
						
					}
				});
		builder.create().show();
	}
	
	//判断 手机号是否正确、验证码、密码
	public boolean checkPhone_Code() {

		// Checks run in order and only the first failure is reported; for example, phone
		// "1380013800" has 10 digits and yields the format toast, so the code and password are not
		// looked at.
		boolean ret = false;
		String phone = et_reg_phone.getText().toString().trim();
		String code = et_reg_code.getText().toString().trim();
		String pwd = et_reg_pwd.getText().toString().trim();
		if (phone.equals("")) {

			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		}else if (code.equals("")) {
			CustomToast.ImageToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
		}else if (!code.equals("") && code.length() != 6) {
			CustomToast.ImageToast(this, "验证码格式不正确", Toast.LENGTH_SHORT);
		} else if (pwd.equals("")) {
			CustomToast.ImageToast(this, "密码不能为空", Toast.LENGTH_SHORT);
		}else if(!pwd.equals("") && (pwd.length() < 6 || pwd.length() > 16)){
			CustomToast.ImageToast(this, "密码长度是（6-16位数字、字母）", Toast.LENGTH_SHORT);
		} else if (!isCheck) {
			CustomToast.ImageToast(this, "请勾选《巧艺汇用户注册协议》", Toast.LENGTH_SHORT);
		} else {
			ret = true;
		}
		return ret;
	}
	
	private void userRegister(String phone , String code, String pwd){
		if (NetUtil.hasNetwork(mContext))
		{
			// Device and channel details are appended to the register URL, while the phone, code
			// and password go as form parameters.
			OkHttpUtils.post().url(HttpConstant.REGISTER+HttpConstant.getPhoneInfo(mContext, "1",channel))
			.addHeader("token", X_API_KEY)
			.addParams("loginName", phone)
			.addParams("code", code)
			.addParams("loginPassword", pwd)
			.build()
			.execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
				
					CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(String response, int id) {
				
					if (response.length() > 0)
					{
						try
						{
							if (response.toString().substring(0, 1).equals("{"))
							{
								JSONObject jsonObj = JSONObject.parseObject(response);
								if (jsonObj.getString("code").equals("1"))
								{
									String data = jsonObj.getString("data");
									// An empty data string counts as a bad reply even when the
									// code is "1".
									if (!data.equals("")){
										// Saves the phone, token, user type and parsed user before
										// any navigation, so later pages read the new account from
										// preferences.
										spUtil.setPhone(et_reg_phone.getText().toString().trim());
										JSONObject dataJson = JSONObject.parseObject(data);
										spUtil.setOneyKey(dataJson.getString("token"));
										String userType = dataJson.getString("userType");
										spUtil.setUserType(userType);
										User user = JSON.parseObject(data, User.class);
										spUtil.setUser(user);
										// Starts the IM connection with the token just stored,
										// then sets the remote extension map for sessions.
										contactIM=new ContactIM(MRegister_Activity.this,spUtil.getOneyKey());
										contactIM.getIM();
										NimUIKit.setMapRemoteExtension(SessionHelper.getMapExtension());
										
										CustomToast.ImageToast(MRegister_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
										// This page and every login page in the shared list are
										// finished whatever the user type; only type "1" goes on
										// to open a new screen.
										finish();
										
										for (int j = 0; j < SharePreferenceUtil.loginActivity.size(); j++) {
											if (SharePreferenceUtil.loginActivity.get(j) != null) {
												SharePreferenceUtil.loginActivity.get(j).finish();
												SharePreferenceUtil.loginActivity.get(j).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
											}
										}
										
										// For user type "1", the temporary activities are closed
										// too, the login flag is set and the artisan main tabs
										// open; other types get no new screen from here.
										if(userType.equals("1")){
											for (int i = 0; i < SharePreferenceUtil.tempActivity.size(); i++) {
												if (SharePreferenceUtil.tempActivity.get(i) != null) {
													SharePreferenceUtil.tempActivity.get(i).finish();
													SharePreferenceUtil.tempActivity.get(i).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
												}
											}
											spUtil.setLogin(true);
											Intent intent = new Intent(mContext, ArtisanMainTabActivity.class);
											startActivity(intent);
										}
									
									}else{
										CustomToast.ImageToast(MRegister_Activity.this, "返回数据出错，请重试", Toast.LENGTH_SHORT);
									}
									
									
								}
								else
								{
									CustomToast.ImageToast(MRegister_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
								}
							}
							else
							{
								CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// Parse or navigation errors are shown to the user as the exception's
							// own message.
							CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
						}
					}
					else
					{
						CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
					}
				}
			});
		}else
		{
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
	}
	
	//判断 手机号是否正确
	public boolean checkPhone() {

		// Same phone rule as checkPhone_Code: non-empty and exactly 11 characters after trimming,
		// with no digit check.
		boolean ret = false;
		String phone = et_reg_phone.getText().toString().trim();
		if (phone.equals("")) {

			CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!phone.equals("") && phone.length() != 11) {
			CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
		} else {
			ret = true;
		}
		return ret;
	}
	
	@Override
	public void initLinstener() {
	
		// Keeps isCheck in step with the checkbox after each toggle.
		check_box0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
				isCheck = isChecked;
			}
		});
		
		// Each touch makes the field focusable and asks for the keyboard; returning false lets the
		// EditText still handle the touch itself.
		et_reg_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_phone.setFocusableInTouchMode(true);
                softinput(et_reg_phone, MRegister_Activity.this.OPENSOFTINPUT);
                return false;
            }
        });
		
		et_reg_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_code.setFocusableInTouchMode(true);
                softinput(et_reg_code, MRegister_Activity.this.OPENSOFTINPUT);
                return false;
            }
        });
		
		et_reg_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_pwd.setFocusableInTouchMode(true);
                softinput(et_reg_pwd, MRegister_Activity.this.OPENSOFTINPUT);
                return false;
            }
        });
	}
	
	@Override
	public void softinput(EditText editText, int type) {
		// Shows the keyboard for OPENSOFTINPUT and otherwise hides it using the field's window
		// token.
		if (type == OPENSOFTINPUT) {
            imm.showSoftInput(editText, 0);
        }else
        	imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/**
	 * 获取 H5 元素版本和内容
	 */
	private void getLinkWap() {
		
		// The cached version is sent so the server can answer with empty data when nothing
		// changed; a missing version is sent as an empty string.
		String version = mCache.getAsString("link_wap_version");
		Logger.i("version=" + version);
		if (version == null) version = "";
		// The cached object is loaded first, so the agreement link can work with no network or
		// before the reply arrives.
		linkWap = (LinkWap) mCache.getAsObject("linkwap");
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
				public void onError(final Call call,final Exception e,final int id) {
					e.printStackTrace();
					CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
				}

				@Override
				public void onResponse(final String response,final int id) {
					if (response.length() > 0) {
						Logger.i("response1=", response.toString());
						if (response.toString().substring(0, 1).equals("{")) {
							JSONObject jsonObj = JSONObject.parseObject(response);
							if (jsonObj.getString("code").equals("1")) {
								String data = jsonObj.getString("data");
								// New data is parsed from the whole response into LinkWap, then
								// both the object and its version are cached for the next request.
								if (!data.equals("") && !data.equals("{}")) {
									linkWap = new Gson().fromJson(response, LinkWap.class);
									if (linkWap != null) {
										Logger.i("linkWap1");
										mCache.put("linkwap", linkWap);
										mCache.put("link_wap_version", linkWap.getData().getVersion());
									} else {
										Logger.i("linkWap2");
										LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
										if (mLinkWap != null) {
											linkWap = mLinkWap;
										}
									}
								}else{
									// Empty or "{}" data means no new content, so the cached
									// object is kept if one exists.
									Logger.i("linkWap3");
									LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
									if (mLinkWap != null) {
										linkWap = mLinkWap;
									}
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
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
		}
		
	}
}
