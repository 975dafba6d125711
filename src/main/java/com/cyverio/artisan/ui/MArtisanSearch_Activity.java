/*
 * Shows a keyword search screen: a text field with a search button, plus two label clouds fetched
 * from the server, one of hot searches and one of this device's past searches.
 * getHotSearchFromServer posts the IMEI with the stored token and refills hotList and historyList
 * from the reply. It then shows or hides each section's container and rebuilds the labels after a
 * delay. It runs at the end of initView, on every resume, on a pull-down refresh and on the
 * offline retry click. Tapping a label or submitting non-blank text starts
 * MArtisan_Search_Activity2 with a "keyword" extra. The delete button, after confirmation, asks
 * the server to drop the history and then hides that section.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.search.HotSearch;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PhoneInfo;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.FlowLayout2;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MArtisanSearch_Activity extends Base_SwipeBackActivity {
	/**
	 * Page name reported to Umeng in onResume and again in onPause.
	 */
	private final String mPageName = "MArtisanSearch_Activity";
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tv_search01)
	TextView tvSearch01;   
	@BindView(R.id.fl_hot)
	FlowLayout2 flHot;
	@BindView(R.id.tv_delete_search)
	ImageView tvDeleteSearch;
	@BindView(R.id.fl_history)
	FlowLayout2 flHistory;
    /**
     * Container of the hot-search section; getHotSearchFromServer shows it only when the hot list
     * is non-empty.
     */
    @BindView(R.id.ll_jiangren01)
	LinearLayout ll_startLive01;
    /**
     * Container of the history section; it is shown only when the history list is non-empty, and
     * clearSearch hides it after a successful clear.
     */
    @BindView(R.id.ll_jiangzuo01)
	LinearLayout ll_historyLive01;
    private LayoutInflater mInflater;
	PullToRefreshScrollView mPullRefreshScrollView;
	InputMethodManager imm; // 软键盘控制
	DataLayout common_data;
	protected SharePreferenceUtil spUtil;
	/**
	 * Token read from preferences in initView and sent as the "token" header on both server
	 * requests; it is null until initView has run.
	 */
	private String X_API_KEY;
	/**
	 * Modes for softinput: OPENSOFTINPUT shows the keyboard, and any other value hides it.
	 */
	private final int OPENSOFTINPUT=1;
	private final int CLOSESOFTINPUT=0;
	private MyDialog myDialog = null;  // 加载等待框
	/**
	 * Created with the activity on the main thread, so the posted label rebuilds and refresh
	 * completions run there.
	 */
	private Handler handler=new Handler();
	
	 /**
	  * Backing lists for the two label clouds; each response refills them in place rather than
	  * replacing them.
	  */
	 private List<String> hotList=new ArrayList<String>();
     private List<String> historyList=new ArrayList<String>();
     PhoneInfo phoneInfo= null;
	/* 1.加载布局 */
	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_keyword_search);
		// Fills the @BindView fields from the layout just set, so it must run before any use of
		// those fields in initView or initLinstener.
		ButterKnife.bind(this);
	}

	/* 2.初始化控件 */
	@SuppressWarnings("static-access")
	@Override
	public void initView() {
		// phoneInfo and X_API_KEY are set here because the getHotSearchFromServer call at the end
		// of this method reads both.
		phoneInfo = new PhoneInfo(mContext);
		Logger.i("imei="+phoneInfo.getIMEI());
		spUtil = mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		myDialog = new MyDialog(this, R.style.FullHeightDialog);  // 加载等待框
		common_data = (DataLayout) findViewById(R.id.common_actiondata);
		imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview05);
		// A pull from the header refetches both lists when online. Offline, the spinner is stopped
		// after 500 ms and a toast is shown, leaving the labels as they were.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (NetUtil.hasNetwork(mContext)) {
					if(refreshView.isShownHeader()){
						getHotSearchFromServer();
					}
				} else {
					// 关闭刷新动画
					mPullRefreshScrollView.postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshScrollView.onRefreshComplete();
						}
					}, 500);
					CustomToast.ImageToast(mContext, "没有检测到网络，请检查你的网络设置",
							Toast.LENGTH_SHORT);
				}
			}
		});
	
		// Focus is requested before showSoftInput, since the input method only opens for the
		// focused view. The whole step is deferred 500 ms after setup.
		etSearch.postDelayed(new Runnable(){

			@Override
			public void run() {
				etSearch.setFocusableInTouchMode(true);
				etSearch.setFocusable(true);
				etSearch.requestFocus();
				softinput(etSearch, OPENSOFTINPUT);
			}}, 500);
		// getHotSearchFromServer dismisses this wait dialog on every outcome: offline, transport
		// error, or any response.
		myDialog.dialogShow(); // 显示加载等待框
		getHotSearchFromServer();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(mContext); // 统计时长
		// Refetches on each return to the foreground and empties the field, so coming back from
		// the results screen starts with blank input and fresh lists.
		getHotSearchFromServer();
		etSearch.setText("");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(mContext);
	}

	/* 销毁Activity前调用 */
	@Override
	public void onDestroy() {
		// Dismisses the wait dialog before the activity is torn down, in case a request is still
		// pending.
		myDialog.dialogDismiss();   // 关闭加载等待框
		super.onDestroy();

	}

	/* 3.初始化监听器 */
	@Override
	public void initLinstener() {
		// Reopens the keyboard on every touch. Returning false lets the EditText still handle the
		// touch itself, for example to place the cursor.
		etSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				softinput(etSearch, OPENSOFTINPUT);
				return false;
			}
		});
		tvSearch01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNotFastDoubleClick()) {
					 // The keyword is trimmed before the check and before sending. Input of "
					 // wood " opens results for "wood", and a field holding only spaces gets the
					 // empty-keyword toast.
					 if(!etSearch.getText().toString().trim().equals("")){
						 Intent intent = new Intent(MArtisanSearch_Activity.this,MArtisan_Search_Activity2.class);
						 intent.putExtra("keyword", etSearch.getText().toString().trim());
						 startActivity(intent);
					 }else{
						 CustomToast.ImageToast(mContext,"您还没有输入搜索关键词",Toast.LENGTH_SHORT);
					 }
				}
			}
		});
		tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isNotFastDoubleClick()) {
					// The clear request is sent only after the user confirms in the dialog built
					// by showClearHistoryDialog.
					showClearHistoryDialog();
				}
			}
		});
		
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the field has no cursor, it is placed at the end; otherwise the user's cursor stays.
				// setSelection does not change the text, so this listener does not fire again.
				if (etSearch.getSelectionEnd() < 0) {
					etSearch.setSelection(s.length());
				}
				
			}
		});
	}
	/**
	 * 提示框
	 */
	private void showClearHistoryDialog() {
		com.cyverio.artisan.view.CustomDialog.Builder builder = new com.cyverio.artisan.view.CustomDialog.Builder(
				mContext);
		builder.setTitle("提示");
		builder.setMessage("确认清空全部历史记录？");
		// The positive button dismisses the dialog and calls clearSearch; the negative one only
		// dismisses it, so nothing is sent on cancel.
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						clearSearch();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show(); 
		
	}
	
	
	@Override
	public void softinput(EditText clearFocus, int type) {
		// Shows the keyboard for the given field; any other type hides it through the field's
		// window token.
		if (type == OPENSOFTINPUT) {
			imm.showSoftInput(clearFocus, 0);
		} else {
			imm.hideSoftInputFromWindow(clearFocus.getWindowToken(), 0);
		}
	}
	
	
	/**
	 * 获取热门搜索 历史搜索
	 */
	private void getHotSearchFromServer() {
		// When offline, no request is made: the dialog is closed, a toast is shown, and
		// DataLayout's refresh click is set to call this method again.
		if(NetUtil.hasNetwork(mContext)){
			common_data.setRight();
			// Posts the device IMEI with the token header. The reply must be a JSON object whose
			// code is the string 1 and whose data is non-empty before it is parsed with Gson into
			// HotSearch.
			OkHttpUtils
					.post()
					.url(HttpConstant.SEARCH_KEY)
					.addHeader("token", X_API_KEY)
					.addParams("imei",phoneInfo.getIMEI())
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							mPullRefreshScrollView.postDelayed(new Runnable() {
								@Override
								public void run() {
									mPullRefreshScrollView.onRefreshComplete();
								}
							}, 1000);
							e.printStackTrace();
							CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							
							// Checks run in this order: empty body, first character not an opening
							// brace, code other than 1, empty data. Each failure stops the spinner
							// at once and shows a toast; the server's msg is shown only for a code
							// other than 1.
							if (response.length() > 0) {
								Logger.json("response1=", response.toString());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj=JSONObject.parseObject(response);
									if(jsonObj.getString("code").equals("1")){
										if(!jsonObj.getString("data").equals("")){
											HotSearch userSearch = new Gson().fromJson(response, HotSearch.class);
										    if (userSearch!=null){
										    	// Example: three hot terms and no history show the
										    	// hot section, rebuild flHot after 500 ms, hide the
										    	// history section, and stop the spinner after 1000
										    	// ms. The no-search-hot message is set on DataLayout
										    	// only when both lists are empty.
										    	final List<String> list= userSearch.getData().getHotsearch();
												final List<String> listHistory= userSearch.getData().getUserSearch();
												if(list.size()>0){
													ll_startLive01.setVisibility(View.VISIBLE);
													// removeAll on the list itself empties it, so the
													// new terms replace the old ones rather than being
													// appended.
													hotList.removeAll(hotList);
													hotList.addAll(list);
													handler.postDelayed(new Runnable(){
														@Override
														public void run() {
															if(hotList!=null) {
																initLables(flHot,hotList);
															}
														}}, 500);
												}else{
													ll_startLive01.setVisibility(View.GONE);
												}
												if(listHistory.size()>0){
													ll_historyLive01.setVisibility(View.VISIBLE);
													historyList.removeAll(historyList);
													historyList.addAll(listHistory);
													handler.postDelayed(new Runnable(){
														@Override
														public void run() {
															if(historyList!=null) {
																initLables(flHistory,historyList);
															}
														}}, 500);
												}else{
													ll_historyLive01.setVisibility(View.GONE);
												}
												handler.postDelayed(new Runnable(){
													@Override
													public void run() {
														mPullRefreshScrollView.onRefreshComplete();
														if(list.size()==0&&listHistory.size()==0){
															common_data.setOnDataerrorClickListener(getString(R.string.no_search_hot), new DataLayout.onDataerrorClickListener(){
																@Override
																public void onClick() {
																
																}
															});
														}
													}}, 1000);
										      }
										}else{
											mPullRefreshScrollView.onRefreshComplete();
											CustomToast.ImageToast(mContext,"返回数据出错，请重试",Toast.LENGTH_SHORT);
										}
									}else{
										mPullRefreshScrollView.onRefreshComplete();
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
									}
								}else{
									mPullRefreshScrollView.onRefreshComplete();
									CustomToast.ImageToast(mContext,"返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
								
							} else {
								mPullRefreshScrollView.onRefreshComplete();
								CustomToast.ImageToast(mContext,"请求无结果",Toast.LENGTH_SHORT);
							}
							// Reached after every branch above, including the success path, whose
							// spinner stop is still pending on the handler.
							myDialog.dialogDismiss(); 
						}

					});
		}else{
			myDialog.dialogDismiss(); 
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
			common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener(){
				@Override
				public void onClick() {
					
					getHotSearchFromServer();
				}});
		}
	}
	
	/**
	 * 抽出来热搜标签的初始化 初始化我的标签
	 */
	public void initLables(FlowLayout2 flowLayout2 ,List<String> myList){
		    // Rebuilds the cloud from scratch. Existing children are removed first, so repeated
		    // calls on each resume or refresh do not duplicate labels.
		    mInflater = LayoutInflater.from(this);
			flowLayout2.removeAllViews();
			for (int i = 0; i < myList.size(); i++) {
				// Inflated with the cloud as parent but not attached, so the label gets that
				// layout's params and is added explicitly at the end of the loop.
				TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowLayout2,false);
				tv.setText(myList.get(i));
				tv.setTextSize(14);
				// Each label's click captures its own keyword and opens the results screen the
				// same way the search button does.
				final String keyword=myList.get(i);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(isNotFastDoubleClick()) {
							Intent intent = new Intent(MArtisanSearch_Activity.this,MArtisan_Search_Activity2.class);
							intent.putExtra("keyword", keyword);
							startActivity(intent);
						}
					}
				});
				flowLayout2.addView(tv);
			}
	}
	
	
	/**
	 * 清空
	 */
	public void clearSearch(){
		// Posts only the token header. On code 1 the server's msg is shown, and 500 ms later
		// historyList is emptied and its section hidden. flHistory's labels are only hidden, not
		// removed, until the next fetch rebuilds them.
		if(NetUtil.hasNetwork(mContext)){
			OkHttpUtils
					.post()
					.url(HttpConstant.CLEAN_SEARCH)
					.addHeader("token", X_API_KEY)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.exception_hint),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj=JSONObject.parseObject(response);
									if(jsonObj.getString("code").equals("1")){
											CustomToast.ImageToast(mContext,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
											handler.postDelayed(new Runnable(){
												@Override
												public void run() {
													historyList.removeAll(historyList);
													ll_historyLive01.setVisibility(View.GONE);
												}}, 500);
									}else{
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
									}
								}else{
									CustomToast.ImageToast(mContext,"返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext,"请求无结果",Toast.LENGTH_SHORT);
							}
							// Closes the dialog after every response. On the offline branch below
							// no request is sent, and only a toast is shown.
							myDialog.dialogDismiss(); 
						}
		});
		}else{
			myDialog.dialogDismiss(); 
			CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available),
					Toast.LENGTH_LONG);
		}
	}
}
