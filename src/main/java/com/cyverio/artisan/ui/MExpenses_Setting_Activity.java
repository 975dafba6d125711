/*
 * Lets the user edit and save two fees, freight and tip. Their text fields are bound by Butter
 * Knife in loadLayout and prefilled in initView from the stored User. Save runs checkFreight, then
 * submitInfo posts both trimmed values with the token header. On a success code, submitInfo writes
 * the values into the cached User, stores it, shows the server's message and finishes. Leaving by
 * the back button or the back key goes through showExitDialog.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 *     运费/上门费设置界面
 */
public class MExpenses_Setting_Activity extends Base_SwipeBackActivity {
	@BindView(R.id.img_banck01)
	ImageView img_banck01;
	@BindView(R.id.tv_save01)
	TextView tv_save;
	@BindView(R.id.et_yf_value)
	EditText etYfValue;
	@BindView(R.id.et_sm_value)
	EditText etSmValue;
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	/**
	 * Cached copy read in initView; submitInfo updates and stores it only when it is non-null.
	 */
	User user = null;
	private final String mPageName = "MExpenses_Setting_Activity";

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_expenses_setting);
		// ButterKnife.bind must follow setContentView, because the binder looks views up in the
		// layout just set, and initView uses the bound fields afterwards.
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		img_banck01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNotFastDoubleClick()) {
					showExitDialog();
				}
			}
		});
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkFreight()) {
					// Both values are trimmed before sending. checkFreight only guarantees that
					// freight is non-empty.
					submitInfo(etYfValue.getText().toString().trim(),etSmValue.getText().toString().trim());
				}
			}
		});
		user = spUtil.getUser();
		Logger.i("user"+user);
		if(user!=null){
			// A field is filled only when the stored value is non-null and its text form is
			// non-empty; otherwise the field keeps its layout content.
			if(user.getFreight()!=null && !TextUtils.isEmpty(String.valueOf(user.getFreight()))){
				etYfValue.setText(""+user.getFreight());
			}
			if(user.getTip()!=null && !TextUtils.isEmpty(String.valueOf(user.getTip()))){
				etSmValue.setText(""+user.getTip());
			}
		}
	}
	private void submitInfo(final String freight,final String tip) {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post()
					.url(HttpConstant.FREIGHT_SET)
					.addHeader("token", X_API_KEY)
					.addParams("freight",freight)
					.addParams("tip",tip)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.exception_hint),Toast.LENGTH_SHORT);
						}
						@Override
						public void onResponse(String response, int id) {
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								// Any exception raised while checking or parsing the body, such as
								// a body without a code field, is turned into a toast showing the
								// exception's message.
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											// The local User is updated and saved only after the
											// server reports code "1", so a rejected save leaves
											// the stored fees unchanged.
											if (user != null) {
												user.setFreight(freight);
												user.setTip(tip);
												spUtil.setUser(user);
											}
											CustomToast.ImageToast(MExpenses_Setting_Activity.this,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
											// The screen closes only on success; a non-"1" code
											// keeps it open with the server's message.
											finish();
										} else {
											CustomToast.ImageToast(MExpenses_Setting_Activity.this,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
										}
									} else {
										CustomToast.ImageToast(mContext,"返回数据出错，请重试",Toast.LENGTH_SHORT);
									}
								} catch (Exception e) {
									e.printStackTrace();
									CustomToast.ImageToast(mContext,e.getMessage(),Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext,"请求无结果",Toast.LENGTH_SHORT);
							}
						}
					});
		}else{
			CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available),Toast.LENGTH_LONG);
		}
	}
	/**
	 *     验证运费是否填写
	 */
	public boolean checkFreight() {
		// Returns true only when the trimmed freight is non-empty. For example, "  " trims to "",
		// shows a toast and returns false. The tip is not checked, so it may be sent empty.
		boolean ret=false;
		String yFee = etYfValue.getText().toString().trim();
		String sValue = etSmValue.getText().toString().trim();
		if (yFee.equals("")) {
			CustomToast.ImageToast(mContext, "运费不能为空",Toast.LENGTH_SHORT);
		} else{
			ret = true;
		}
		return ret;
	}
	@Override
	public void initLinstener() {

	}
	@Override
	public void onPause() {
		// onPageStart and onPageEnd are paired on mPageName so MobclickAgent records the time
		// spent on this page.
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	/**
	 *     弹出对话框，判断是否需要保存当前编辑内容
	 */
	private void showExitDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("运费/上门费尚未保存，是否退出？");
		// The positive button only closes the dialog and keeps the screen; the negative button
		// closes it and leaves through AnimFinsh.
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("退出",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AnimFinsh();
			}
		});
		builder.create().show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so only the dialog decides whether to leave; other keys
		// go to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isNotFastDoubleClick()) {
				showExitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
