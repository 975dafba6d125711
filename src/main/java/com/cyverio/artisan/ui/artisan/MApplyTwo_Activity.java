/*
 * Second step of the apply flow: it loads the category list, lets the user pick one and submits
 * it. getFirtCate posts to FIRST_CRAFTSMAN, turns the response into a FirstCategory with Gson and
 * passes it to the handler as message 6. The handler builds ApplyTwoAdapter and preselects the
 * entry that matches the "classifyId" intent extra. On submit, the first selected entry's id is
 * sent to ENTRY_STEP_TWO, and code "1" opens MApplyThree_Activity with that id and name. The
 * open-apply-two flag in spUtil is set in initView and cleared on back press and in onDestroy.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.ApplyTwoAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.apply.FirstCategory;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 申请入驻第二步，选择入驻类型
 */
public class MApplyTwo_Activity extends Base_SwipeBackActivity
		implements View.OnClickListener, ApplyTwoAdapter.ConvertViewClickInterface {

	private final String mPageName = "MApplyTwo_Activity";

	private Button btn_login = null;
	MyListView listView = null;
	protected SharePreferenceUtil spUtil;

	private String X_API_KEY;

	private MyDialog myDialog = null;

	/**
	 * Starts as the "classifyId" intent extra, or "" when absent, for preselection. submitInfo
	 * then overwrites it with the id the user picked.
	 */
	String classifyId = "";

	FirstCategory firstCategory = null;
	/**
	 * Replaced by firstCategory.getData() when the list arrives. applyTwoAdapter stays null until
	 * then, and checkInfo depends on that.
	 */
	List<FirstCategory.DataBean> myList = new ArrayList<>();
	ApplyTwoAdapter applyTwoAdapter = null;

	String classifyName = "";

	@Override
	public void loadLayout() {
		// Adds this activity to the static ruzhuActivity collection held by SharePreferenceUtil.
		SharePreferenceUtil.ruzhuActivity.add(this);
		setContentView(R.layout.activity_applytwo);
	}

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
	protected void onDestroy() {
		super.onDestroy();
		// The flag is cleared both here and on back press, so it ends up false whichever way the
		// screen closes.
		spUtil.setOpenApplyTwo(false);
		myDialog.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches pass to super, so the back key behaves as usual; the only difference is
		// that the flag is reset first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			spUtil.setOpenApplyTwo(false);
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * touch the list view. The message number 6 must match the one sent in getFirtCate.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6: // 分类数据已加载
				firstCategory = (FirstCategory) msg.obj;
				if (null != firstCategory) {
					myList = firstCategory.getData();
					// With a non-empty classifyId, each item is marked selected only if its id
					// matches. For example, classifyId "3" with ids "1","3" selects the second
					// item and copies its name into classifyName. With an empty classifyId the
					// parsed selection state is left unchanged.
					if (!classifyId.equals("") && myList != null) {
						for (int i = 0; i < myList.size(); i++) {
							Logger.i("classifyId2=" + myList.get(i).getId());
							if (classifyId.equals(myList.get(i).getId())) {
								myList.get(i).setSelected(true);
								classifyName = myList.get(i).getClassifyName();
							} else {
								myList.get(i).setSelected(false);
							}
						}
					}
					Logger.i("classifyId3=" + myList.size());
					// A new adapter is built each time data arrives. Registering this activity as
					// its callback lets the adapter trigger updateAdapter.
					applyTwoAdapter = new ApplyTwoAdapter(mContext, myList);
					listView.setAdapter(applyTwoAdapter);
					applyTwoAdapter.setConvertViewClickInterface(MApplyTwo_Activity.this);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();

		spUtil.setOpenApplyTwo(true);
		
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		common_actionbar.setTitleAndLeftImageButton(getString(R.string.bind_title), R.drawable.ic_left,
				new Base_SwipeBackActivity.OnLeftButtonClickListener() {

					@Override
					public void onClick() {
						AnimFinsh();
					}
				});

		listView = (MyListView) findViewById(R.id.lv_category02);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

		// A missing extra gives null rather than an exception; the check below turns that null
		// into "".
		try {
			classifyId = getIntent().getStringExtra("classifyId");
		} catch (Exception e) {
			classifyId = "";
			e.printStackTrace();
		}
		if (classifyId == null) {
			classifyId = "";
		}
		Logger.i("classifyId=" + classifyId);
		// The dialog stays up while categories load, and getFirtCate dismisses it on every path.
		myDialog.dialogShow();
		getFirtCate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Submission goes ahead only when isNotFastDoubleClick() returns true and checkInfo
			// passes.
			if (isNotFastDoubleClick()) {
				if (checkInfo()) {
					submitInfo();
				}
			}
			break;
		}
	}

	private boolean checkInfo() {
		boolean valid = false;
		// Fails while the list has not loaded (adapter null) or when the adapter reports 0
		// selected.
		if (applyTwoAdapter == null || applyTwoAdapter.isSelectCate() == 0) {
			CustomToast.ImageToast(mContext, "请选择一种入驻类型", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	private void submitInfo() {
		// Takes only the first entry of getSelectList, so checkInfo must pass before this is
		// called.
		classifyId = applyTwoAdapter.getSelectList().get(0).getId();
		classifyName = applyTwoAdapter.getSelectList().get(0).getClassifyName();
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.ENTRY_STEP_TWO).addHeader("token", X_API_KEY)
					.addParams("classifyId", classifyId).build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							CustomToast.ImageToast(mContext,
									getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							myDialog.dialogDismiss();
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								try {
									if (response.toString().substring(0, 1).equals("{")) {
										JSONObject jsonObj = JSONObject.parseObject(response);
										if (jsonObj.getString("code").equals("1")) {
											// On success step three opens, but this activity is
											// not finished and stays underneath it.
											Intent intent = new Intent(MApplyTwo_Activity.this,
													MApplyThree_Activity.class);
											intent.putExtra("classifyId", classifyId);
											intent.putExtra("classifyName", classifyName);
											startActivity(intent);
											mContext.overridePendingTransition(R.anim.in_from_right,
													R.anim.out_to_left);
										} else {
											CustomToast.ImageToast(MApplyTwo_Activity.this, jsonObj.getString("msg"),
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
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					 Toast.LENGTH_LONG);
		}
	}

	@Override
	public void initLinstener() {
	}

	/**
	 * A result counts as usable only when "code" is "1" and "data" is non-null, non-empty and not
	 * "{}". Gson then parses the whole response, not just "data", into FirstCategory.
	 */
	private void getFirtCate() {
		if (NetUtil.hasNetwork(mContext)) {
			OkHttpUtils.post().url(HttpConstant.FIRST_CRAFTSMAN).addHeader("token", X_API_KEY)
					.build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext,
									mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);

						}

						@Override
						public void onResponse(String response, int id) {
							myDialog.dismiss();
							if (response.length() > 0) {
								Logger.i("response1=", response.toString());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									if ("1".equals(jsonObj.getString("code"))) {
										String data = jsonObj.getString("data");
										if (data != null && !data.equals("") && !data.equals("{}")) {
											FirstCategory firstCategoryResult = new Gson().fromJson(response,
													FirstCategory.class);
											// obtainMessage binds the message to handler, so
											// sendToTarget queues it for handleMessage on the main
											// thread.
											Message msg = handler.obtainMessage();
											msg.obj = firstCategoryResult;
											msg.what = 6;
											msg.sendToTarget();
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
			myDialog.dismiss();
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					 Toast.LENGTH_LONG);

		}
	}

	@Override
	public void updateAdapter() {
		applyTwoAdapter.notifyDataSetChanged();
	}
}
