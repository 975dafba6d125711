/*
 * Shows a five-page home screen with a custom tab strip, the current address, and entry points to
 * address list, search and cart. initView wires the views, fills the pager with one
 * TuiJianFragment and four HomeTabFragment pages keyed by the string constants, then starts a
 * location client. The first successful location fix, or an address event arriving over EventBus,
 * updates the address label and the shared latitude, longitude and district code, and writes them
 * to spUtil. Location permissions are checked on every start until a denial is seen. The first
 * window focus may also trigger an automatic update check.
 */
package com.cyverio.artisan.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.event.HomeAddressEvent;
import com.cyverio.artisan.fragment.HomeTabFragment;
import com.cyverio.artisan.fragment.user.TuiJianFragment;
import com.cyverio.artisan.updatesoft.UpdateManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MHomeTab_Activity extends BaseActivity implements View.OnClickListener,AMapLocationListener {

	/**
	 * Set in loadLayout and used as the Picasso context, so it is null until loadLayout has run.
	 */
	private Context context;
	private final String mPageName = "MHomeTab_Activity";




	private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;

    /**
     * Shared by the tab clicks and the page listener; onPageScrolled redraws the tab strip only
     * for this index.
     */
    private int currentPosition = 0;//当前页面，默认0
    private ImageView mTabLine01;//滑动条
    private TextView tab_1,tab_2,tab_3,tab_4,tab_5;

	/**
	 * Starts at 100 and is replaced by the real screen width in initView before the first
	 * changeTabLine call.
	 */
	private int width = 100;//屏幕宽度
	public int height = 100;
	DisplayMetrics outMetrics;


	/**
	 * Page order here is the pager and tab order: index 0 is fragment01, indexes 1 to 4 are the
	 * HomeTabFragment pages.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private TuiJianFragment fragment01 = new TuiJianFragment();

	TextView txt_address;

	private final static int PERMISSON_REQUESTCODE = 0;


	/**
	 * These four ids are passed to HomeTabFragment for pages 1 to 4, in the order declared.
	 */
	public static final String QIAOJIANG = "174";
	public static final String YISHI = "175";
	public static final String NENGGONG = "176";
	public static final String HAOCHA = "178";




	@Override
	public void loadLayout(){
		setContentView(R.layout.activity_hometab);
		context = this;
		// Registration must match the unregister in onDestroy; both onEventMainThread handlers
		// receive events only while registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {
		outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		mViewPager = (ViewPager) findViewById(R.id.homePager);
		findViewById(R.id.iv_shopping_cart).setOnClickListener(this);//购物车
		findViewById(R.id.img_search).setOnClickListener(this);//搜索
		txt_address = (TextView) findViewById(R.id.txt_address);//显示定位
		txt_address.setOnClickListener(this);


		tab_1 		= (TextView) findViewById(R.id.tab1_text);
		tab_2 		= (TextView) findViewById(R.id.tab2_text);
		tab_3 		= (TextView) findViewById(R.id.tab3_text);
		tab_4 		= (TextView) findViewById(R.id.tab4_text);
		tab_5 		= (TextView) findViewById(R.id.tab5_text);
		mTabLine01 	= (ImageView) findViewById(R.id.id_tab_line_neighborhood);

		tab_1.setOnClickListener(this);
		tab_2.setOnClickListener(this);
		tab_3.setOnClickListener(this);
		tab_4.setOnClickListener(this);
		tab_5.setOnClickListener(this);

		// Must be assigned before updatePage(0), because changeTabLine divides this width into
		// five tab slots.
		width = outMetrics.widthPixels;//设备宽度
		// Runs before any fragment is added, since it only touches the tab text views and the
		// slider, not the pager.
		updatePage(0);//当前页面为0

		mFragments.add(fragment01);
		mFragments.add(new HomeTabFragment(this, QIAOJIANG));
		mFragments.add(new HomeTabFragment(this, YISHI));
		mFragments.add(new HomeTabFragment(this, NENGGONG));
		mFragments.add(new HomeTabFragment(this, HAOCHA));
		// The adapter reads mFragments lazily, so the list must be filled before initAdatper.
		initAdatper();//适配器处理
		initLocationView();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// count is 0 only on the first focus change of this activity, so the update check below
		// runs at most once per instance, and only if spUtil says updates are not ignored.
		Logger.i("count="+count);
		if(count == 0){
			try {
				boolean isIgnore = spUtil.getIsIgnore();
				if(!isIgnore){
					UpdateManager mUpdateManager = new UpdateManager(this, txt_address);
					mUpdateManager.checkUpdate(UpdateManager.CHECK_AUTO);
				}
			} catch (Exception e) {
				// Any failure in the update check is printed and swallowed, so it cannot stop the
				// home screen.
				e.printStackTrace();
			}
		}
		count++;
	}


	/**
	 * Counts focus changes; only its zero value matters, to gate the first update check.
	 */
	int count = 0;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	/**
	 * Uses the application context so the client does not hold this activity. Fixes are requested
	 * every 2000 ms in battery-saving mode until onLocationChanged stops the client after the
	 * first fix with error code 0.
	 */
	private void initLocationView(){
		//初始化client
		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		//设置定位模式为低功耗
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		//设置定位监听
		locationClient.setLocationListener(this);

		//设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		//启动定位
		locationClient.startLocation();
	}


	/**
	 * 定位结果回调
	 * @param loc 位置信息类
	 */

	@Override
	public void onLocationChanged(AMapLocation loc) {
		if (null != loc) {
			Logger.d("Hades","定位成功。嘿嘿。");
			// Error code 0 marks a usable fix; any other code leaves the client running, so the
			// label shows the failure text and a new attempt follows about 2 seconds later.
			if (loc.getErrorCode() == 0) {
				// The label is the plain concatenation of district, street, street number and POI
				// name, with no separators.
				String currentAddre = loc.getDistrict() + loc.getStreet() + loc.getStreetNum() + loc.getPoiName();
				txt_address.setText(currentAddre);

				submitLatitude = loc.getLatitude();// 维度
				submitLongitude = loc.getLongitude();// 经度
				myAdCode = loc.getAdCode();//行政区域码

				// Coordinates are stored as decimal strings, and the area code as returned, so
				// other screens can read the last known position.
				spUtil.setLatitude(String.valueOf(submitLatitude));
				spUtil.setLongitude(String.valueOf(submitLongitude));
				spUtil.setDistrictId(myAdCode);
				// Stopping here makes the location a one-shot lookup per activity instance; later
				// address changes come only from the EventBus handlers.
				locationClient.stopLocation();//停止定位

			} else {
				txt_address.setText("定位失败");
				Logger.e("Hades", "location Error, ErrCode:" + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
			}
		}
	}


	private void initAdatper() {

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				// Each time the adapter asks for a page, it attaches the myAdCode value current at
				// that moment. Before any location or address event this is the empty string.
				Bundle bundle=new Bundle();
				bundle.putString("districtId",myAdCode);
				mFragments.get (position).setArguments(bundle);
				return mFragments.get(position);
			}

		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Records the settled page so onPageScrolled can tell which callbacks belong to
				// it.
				currentPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				// During a drag, position is the page on the left of the visible area. The strip
				// is redrawn only while that equals the last selected page, e.g. selected 2 and
				// dragging between 2 and 3.
				if (currentPosition == position) {
					updatePage(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setCurrentItem(0);
	}


	private void updatePage(int position) {
		// Each case colours its own tab blue and the other four with the faded white colour, then
		// moves the slider; positions outside 0 to 4 change nothing.
		switch (position) {

		case 0:
			tab_1.setTextColor(getResources().getColor(
					R.color.text_blue));
			tab_2.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_4.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_5.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			changeTabLine(position);
			break;

		case 1:
			tab_1.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(
					R.color.text_blue));
			tab_3.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_4.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_5.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			changeTabLine(position);
			break;
		case 2:
			tab_1.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(
					R.color.text_blue));
			tab_4.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_5.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			changeTabLine(position);
			break;
		case 3:
			tab_1.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_4.setTextColor(getResources().getColor(
					R.color.text_blue));
			tab_5.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			changeTabLine(position);
			break;
		case 4:
			tab_1.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_4.setTextColor(getResources().getColor(
					R.color.text_white_alpha));
			tab_5.setTextColor(getResources().getColor(
					R.color.text_blue));
			changeTabLine(position);
			break;
		}
		
	}

	private void changeTabLine(int pos) {
		// Example: width 1080 gives slots of 216 px; for pos 2 the slider is placed at 216*2+55 =
		// 487 px. Start and end x are equal, so the line jumps there, and setFillAfter keeps it in
		// place after the 300 ms animation.
		int textViewW = width / 5;
		Animation animation = new TranslateAnimation(textViewW * pos +55, textViewW
				* pos+55, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		mTabLine01.startAnimation(animation);
	}


	@Override
	public void initLinstener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_address://地址
				// Each navigation here happens only when isNotFastDoubleClick() returns true.
				if(isNotFastDoubleClick()){
					//跳转到地址列表界面
					Intent intent = new Intent(this,MAddressTab_Activity.class);
					startActivity(intent);
				}
			break;
			case R.id.tab1_text:
				currentPosition = 0;
				// Setting the pager item fires onPageSelected and the scroll callbacks, which
				// recolour the tabs; the click itself does not call updatePage.
				mViewPager.setCurrentItem(currentPosition);
				break;
			case R.id.tab2_text:
				currentPosition = 1;
				mViewPager.setCurrentItem(currentPosition);
				break;
			case R.id.tab3_text:
				currentPosition = 2;
				mViewPager.setCurrentItem(currentPosition);
				break;

			case R.id.img_search://搜索
				if(isNotFastDoubleClick()){
					//跳转到搜索
					Intent intent0 = new Intent(this, MArtisanSearch_Activity.class);
					startActivity(intent0);
				}
				break;
			case R.id.iv_shopping_cart://购物车
				if(isNotFastDoubleClick()){
					// Users who are not logged in are sent to the login screen instead of the
					// cart.
					if(spUtil.isLogin()){
						//跳转到购物车
						Intent intent = new Intent(mContext, MShopcartActivity.class);
						startActivity(intent);
					}else{
						spUtil.startLoginUI(this);
					}
				}
				break;
			case R.id.tab4_text:
				currentPosition = 3;
				mViewPager.setCurrentItem(currentPosition);
				break;
			case R.id.tab5_text:
				currentPosition = 4;
				mViewPager.setCurrentItem(currentPosition);
				break;
			case R.id.tab6_text:
				currentPosition = 5;
				mViewPager.setCurrentItem(currentPosition);
				break;
		}

	}

	//地址查询跳转活动回调
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AddAddressEvent event){
		// Only type 1 events change the address; other types are ignored by this screen.
		if(event.getType() ==  1){
			Logger.i("AddAddressEvent22="+event.getAddress());
			txt_address.setText(event.getAddress());
			submitLatitude = event.getLatitude();// 维度
			submitLongitude = event.getLongitude();// 经度
			// Later pages created by the adapter get this code as their districtId argument.
			myAdCode = event.getDistrictCode();

			spUtil.setLatitude(String.valueOf(submitLatitude));
			spUtil.setLongitude(String.valueOf(submitLongitude));
			spUtil.setDistrictId(myAdCode);
		}
	}

	/**
	 * These three fields hold the last applied location, whichever source set it: a location fix
	 * or one of the two address events.
	 */
	private double submitLatitude = 0;
	private double submitLongitude = 0;
	public String myAdCode = "";
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HomeAddressEvent event){
		Logger.i("HomeAddressEvent="+event);
		Logger.i("HomeAddressEvent address="+event.getAddress());
		Logger.i("HomeAddressEvent myAdCode="+event.getDistrictCode());
		txt_address.setText(event.getAddress());
		submitLatitude = event.getLatitude();// 维度
		submitLongitude = event.getLongitude();// 经度
		myAdCode = event.getDistrictCode();

		spUtil.setLatitude(String.valueOf(submitLatitude));
		spUtil.setLongitude(String.valueOf(submitLongitude));
		spUtil.setDistrictId(myAdCode);
	}

	@Override
	public void onResume() {
		// Resumes image loads tagged HomeTab that onPause paused.
		Picasso.with(context).resumeTag("HomeTab");
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on each start until a denial in onRequestPermissionsResult clears isNeedCheck, so
		// after one refusal the dialog is not shown again for this instance.
		if (isNeedCheck) {
			checkPermissions(needPermissions);
		}

	}

	@Override
	public void onPause() {
		Picasso.with(context).pauseTag("HomeTab");
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onDestroy() {
		// Unregisters first so no event can reach txt_address after the activity starts to be
		// destroyed.
		EventBus.getDefault().unregister(this);
		Picasso.with(context).cancelTag("HomeTab");
		if (null != locationClient) {
			// The client is stopped, destroyed and nulled; the null check covers destruction
			// before initLocationView ran.
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is routed to the application's shutDown rather than only closing this screen.
		mApplication.shutDown(this);
	}


	/**
	 * 需要进行检测的权限数组
	 */
	protected String[] needPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};


	/**
	 * Cleared only when a permission request comes back with a denial.
	 */
	private boolean isNeedCheck = true;

	private void checkPermissions(String... permissions) {
		List<String> needRequestPermissonList = findDeniedPermissions(permissions);
		// Requests only the entries returned by findDeniedPermissions; an empty list means no
		// system prompt.
		if (null != needRequestPermissonList
				&& needRequestPermissonList.size() > 0) {
			ActivityCompat.requestPermissions(this,
					needRequestPermissonList.toArray(
							new String[needRequestPermissonList.size()]),
					PERMISSON_REQUESTCODE);
		}
	}

	/**
	 * 获取权限集中需要申请权限的列表
	 * @param permissions
	 * @return
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		for (String perm : permissions) {
			// A permission is listed when it is not granted, or when the system says a rationale
			// should be shown, which can hold even for a granted one.
			if (ContextCompat.checkSelfPermission(this,
					perm) != PackageManager.PERMISSION_GRANTED
					|| ActivityCompat.shouldShowRequestPermissionRationale(
							this, perm)) {
				needRequestPermissonList.add(perm);
			}
		}
		return needRequestPermissonList;
	}

	/**
	 * 检测是否所有的权限都已经授权
	 * @param grantResults
	 * @return
	 */
	private boolean verifyPermissions(int[] grantResults) {
		// An empty result array returns true, so a cancelled request does not show the dialog.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 显示提示信息
	 *
	 */
	private void showMissingPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.notifyTitle);
		builder.setMessage(R.string.notifyMsg);

		// 拒绝, 退出应用
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		builder.setPositiveButton(R.string.setting,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startAppSettings();
					}
				});

		// Not cancelable, so the user must pick either closing the activity or opening the
		// settings.
		builder.setCancelable(false);

		builder.show();
	}

	/**
	 *  启动应用的设置
	 *
	 */
	private void startAppSettings() {
		Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Opens this app's own details page in system settings, where the user can grant the
		// location permissions.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == PERMISSON_REQUESTCODE) {
			// Any single denied entry counts as failure and shows the dialog once.
			if (!verifyPermissions(grantResults)) {
				showMissingPermissionDialog();
				isNeedCheck = false;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键关闭当前页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
