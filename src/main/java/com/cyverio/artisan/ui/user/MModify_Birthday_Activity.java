/*
 * Lets the user pick a birthday on a date wheel and saves it to the server. initView seeds
 * WheelMain from the "birthday" extra, which it splits on "-" into year, month and day, and falls
 * back to 1988, month 0, day 1. The save button, guarded by isNotFastDoubleClick, shows a progress
 * dialog and calls changeBirthday. That method posts wheelMain.getTime() with the stored token to
 * the modify-user endpoint. A JSON reply with code "1" posts UserInfoEvent(1), sets the result to
 * MyInfo_Activity.DATATAG and closes; every other outcome shows a toast.
 */
package com.cyverio.artisan.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.UserInfoEvent;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MyInfo_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.wheel.ScreenInfo;
import com.cyverio.artisan.view.wheel.WheelMain;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MModify_Birthday_Activity extends Base_SwipeBackActivity {
	private Button btnSave;
	protected SharePreferenceUtil spUtil;
	
	WheelMain wheelMain;

	private final String mPageName = "MModify_Birthday_Activity";
	private String X_API_KEY;
	
	/**
	 * Holds the last value sent by changeBirthday; the local variable of the same name in initView
	 * shadows it.
	 */
	String birthday = "";
	View view = null;
	private MyDialog myDialog = null;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_modify_birthday);
		// WheelMain is built on this view in initView, so the view has to be found here first.
		view = findViewById(R.id.timePicker1);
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
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		common_actionbar.setTitleAndLeftImageButton("修改生日", R.drawable.ic_left, new OnLeftButtonClickListener() {
            public void onClick() {
            	finish();
            }
        });
		btnSave = (Button) findViewById(R.id.btn_login);
		ScreenInfo screenInfo = new ScreenInfo(mContext);
		// These are the defaults shown when no birthday extra is given.
		int year=1988,month=0,day=1;
		wheelMain = new WheelMain(view, false);
		wheelMain.screenheight =screenInfo.getHeight();
		try {
			String birthday =getIntent().getStringExtra("birthday");
			if(birthday != null && !birthday.equals("")){
		           // For example, "1990-05-20" gives year 1990, month 5 and day 20, and the month
		           // is then shifted down by one to 4 before it reaches the picker.
		           String[] temp= birthday.split("-");
		           year = Integer.valueOf(temp[0]);
		           month = Integer.valueOf(temp[1]);
		           day = Integer.valueOf(temp[2]);
		           month = month -1;
			}
		} catch (Exception e1) {
			// A value with fewer than three parts, or a part that is not a number, throws. All
			// three values then revert together, so a partly parsed date never reaches the picker.
			year = 1988;
			month = 0;
			day = 1;
		}
		wheelMain.initDateTimePicker(year,month,day);//初始化时间
	}

	@Override
	public void initLinstener() {
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog and the request run only when isNotFastDoubleClick() returns true.
				if (isNotFastDoubleClick()) {
					myDialog.dialogShow();
					changeBirthday();
				}
			}
		});

	}
	
	public void changeBirthday() {
		// The date is read from the wheel at click time and kept in the field.
		birthday = wheelMain.getTime();
		Logger.i("birthday=" + birthday);
		// Without a network there is no callback, so the dialog is dismissed in the else branch
		// right away.
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.MODIFY_USER).addHeader("token", X_API_KEY)
					.addParams("birthday", birthday).build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								// Only a body that starts with "{" is parsed; any other text gets
								// the generic retry toast.
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									if (jsonObj.getString("code").equals("1")) {
										EventBus.getDefault().post(new UserInfoEvent(1));
										// Passes DATATAG with an empty Intent so that
										// MyInfo_Activity can tell the birthday was changed.
										setResult(MyInfo_Activity.DATATAG, new Intent());
										CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
										finish();
									} else {
										CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
							}
							// Runs after every response branch, including the success branch that
							// has already called finish, so the dialog never stays open.
							myDialog.dialogDismiss();
						}
					});
		} else {
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
		}
	}

}
