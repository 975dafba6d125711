/*
 * Shows browsing history on two swipeable pages, each a fragment served by a FragmentPagerAdapter
 * over a two-item list, under tab headers whose colour and underline follow the selected page.
 * Tapping a header moves the pager, and page scroll callbacks repaint the headers through
 * updatePage. The subtitle opens a confirmation dialog; confirming sends a clear request for the
 * page in currentPosition and, on a success code, posts an EventBus event for that page's history
 * type. initView must run after loadLayout, because it looks up views in the layout set there, and
 * it also reads the token sent as the request header.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BrowseJKEvent;
import com.cyverio.artisan.event.BrowseJZEvent;
import com.cyverio.artisan.fragment.user.BrowseJKFragment;
import com.cyverio.artisan.fragment.user.BrowseJZFragment;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 *     浏览历史记录界面
 */
public class MBrowseRecord_Activity extends Base_SwipeBackActivity implements View.OnClickListener{
	private final String mPageName = "MBrowseRecord_Activity";

	private ViewPager mViewPager;
	private ImageView img_tab_lines01,img_tab_lines02;
	private TextView tab_1,tab_2;
	TextView subtitle;
	RelativeLayout rl_tab1_text,rl_tab2_text;
	
	/**
	 * Index of the page last selected or tapped, 0 or 1; it decides which header is painted and
	 * which history type a clear request targets.
	 */
	private int currentPosition = 0;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	protected SharePreferenceUtil spUtil;
	private String X_API_KEY;
	
	private BrowseJKFragment fragment01 = new BrowseJKFragment();
	private BrowseJZFragment fragment02 = new BrowseJZFragment();
	
	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_browse_record);
	}

	@Override
	public void initView() {
		spUtil=mApplication.getSpUtil();
		// Read once here; clearView sends this stored value as the token header on every request.
		X_API_KEY = spUtil.getOneyKey();
		// clearView dismisses this dialog in every outcome, so it must be created before any clear
		// request can run.
		myDialog = new MyDialog(mContext,R.style.FullHeightDialog);
		mViewPager=(ViewPager)findViewById(R.id.browsePager);
		ImageView img_banck01 = (ImageView)findViewById(R.id.img_banck01);
		img_banck01.setOnClickListener(this);
		tab_1 = (TextView)findViewById(R.id.txt_tab_text01);
		tab_2 = (TextView)findViewById(R.id.txt_tab_text02);
		
		img_tab_lines01 = (ImageView)findViewById(R.id.img_tab_lines01);
		img_tab_lines02 = (ImageView)findViewById(R.id.img_tab_lines02);
		
		rl_tab1_text = (RelativeLayout)findViewById(R.id.rl_tab1_text);
		rl_tab2_text = (RelativeLayout)findViewById(R.id.rl_tab2_text);
		
		rl_tab1_text.setOnClickListener(this);
		rl_tab2_text.setOnClickListener(this);
		
		subtitle = (TextView)findViewById(R.id.subtitle);
		subtitle.setOnClickListener(this);
		// Paints the first header as selected before the pager exists, matching the page that
		// setCurrentItem(0) will show.
		updatePage(0);
		// The order of adds sets the page index: fragment01 is page 0 and fragment02 is page 1,
		// which updatePage and the clear dialog's type mapping both assume.
		mFragments.add(fragment01);
		mFragments.add(fragment02);

		initAdatper();
	}

	private void initAdatper() {
		mAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int postiion) {
				return mFragments.get(postiion);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						currentPosition = position;
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset,
							int positionOffsetPixels) {
						// Repaints only when the reported page equals the settled selection. For
						// example, after a swipe from page 0 to page 1, onPageSelected sets 1 and
						// the following callbacks with position 1 call updatePage(1); while
						// dragging away from page 0, position 0 still matches and page 0 is
						// repainted.
						if (currentPosition == position) {
							updatePage(position);
						}
					}

					@Override
					public void onPageScrollStateChanged(int state){
					}
				});
		mViewPager.setCurrentItem(0);	
		
	}
	/**
	 * Highlights one header in text_blue, dims the other and shows only the selected underline;
	 * any position other than 0 or 1 leaves the headers unchanged.
	 */
	private void updatePage(int position) {
		switch (position) {
		case 0:
			tab_1.setTextColor(getResources().getColor(R.color.text_blue));
			tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
			img_tab_lines01.setVisibility(View.VISIBLE);
			img_tab_lines02.setVisibility(View.GONE);
			break;
		case 1:
			tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(R.color.text_blue));
			img_tab_lines01.setVisibility(View.GONE);
			img_tab_lines02.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	@Override
	public void initLinstener() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_banck01:
			AnimFinsh();
			break;
		case R.id.rl_tab1_text:
			// Setting currentPosition before moving the pager lets the scroll callbacks for the
			// target page pass the equality check and repaint the headers.
			currentPosition = 0;
			mViewPager.setCurrentItem(currentPosition);
			break;
		case R.id.rl_tab2_text:
			currentPosition = 1;
			mViewPager.setCurrentItem(currentPosition);
			break;
		case R.id.subtitle:
			// The clear dialog opens only when isNotFastDoubleClick() returns true.
			if (isNotFastDoubleClick()) {
				showClearRecordDialog();
			}
			break;
		default:
			break;
		}
	}
	/**
	 *     弹出对话框，判断是否要清空足迹
	 */
	private void showClearRecordDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("是否清空全部足迹内容？");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				dialog.dismiss();
				//此出执行清空总足迹操作
				String viewType;
				// Maps the shown page to a request type: page 0 sends "1" and any other page sends
				// "2". clearView uses the same value to choose which event to post.
				if(currentPosition == 0){
					viewType = "1";
				}else{
					viewType = "2";
				}
				clearView(viewType);
			}
		});
		builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	private MyDialog myDialog = null;
	/**
	 * With a network, posts viewType with the token header to CLEAR_VIEW and handles the reply in
	 * the callback; without one, it shows a long toast instead.
	 */
	public void clearView(final String viewType) {
		if (NetUtil.hasNetwork(mContext)) {
			//清空总足记
			OkHttpUtils.post()
					.url(HttpConstant.CLEAR_VIEW)
					.addHeader("token", X_API_KEY)
					.addParams("viewType",viewType)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							myDialog.dialogDismiss();
							e.printStackTrace();
							CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.exception_hint),Toast.LENGTH_SHORT);
						}

						@Override
						public void onResponse(String response, int id) {
							// An empty body gives a "no result" toast. Only a body whose first
							// character is "{" is parsed as JSON; any other text gives a retry
							// toast.
							if (response.length() > 0) {
								Logger.i("response=", response.toString());
								if (response.toString().substring(0, 1).equals("{")) {
									JSONObject jsonObj = JSONObject.parseObject(response);
									// Code "1" is success: viewType "1" posts BrowseJKEvent(1) and
									// any other value posts BrowseJZEvent(1). The server's msg is
									// shown whether or not the code is "1".
									if (jsonObj.getString("code").equals("1")) {
										if(viewType.equals("1")){//浏览记录
											EventBus.getDefault().post(new BrowseJKEvent(1));
										}else{
											EventBus.getDefault().post(new BrowseJZEvent(1));
										}
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
									} else {
										CustomToast.ImageToast(mContext,jsonObj.getString("msg"),Toast.LENGTH_SHORT);
									}
								} else {
									CustomToast.ImageToast(mContext,"返回数据出错，请重试",Toast.LENGTH_SHORT);
								}
							} else {
								CustomToast.ImageToast(mContext,"请求无结果",Toast.LENGTH_SHORT);
							}
							// Runs after every branch of a received response, so the dialog is
							// closed whatever the body held.
							myDialog.dialogDismiss();
						}
					});
		}else{
			myDialog.dialogDismiss();
			CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available),Toast.LENGTH_LONG);
		}
	}
	@Override
	public void onResume() {
		// Picasso requests tagged "MRecord" resume here and are paused in onPause, so image loads
		// under that tag stop while the screen is in the background.
		Picasso.with(mContext).resumeTag("MRecord");
		super.onResume();
		MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
		Picasso.with(mContext).pauseTag("MRecord");
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
}
