/*
 * Shows the user's orders as swipe-locked tabs, with the title and tab names chosen by the
 * "PAGETYPE" intent extra. loadLayout binds views and sets pagetype and the static tabTitle;
 * initView reads both to build one OrderTabLayoutFragment per tab and opens the tab given by
 * "orderindex". Selecting a tab posts a RememberIndex through EventBus with the page type and tab
 * position. callPhone stores a number and dials it once the CALL_PHONE permission is confirmed,
 * through onRequestPermissionsResult on newer platforms.
 */
package com.cyverio.artisan.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.user.OrderTabAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.OrderTabLayoutFragment;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserOrderActivity extends Base_SwipeBackActivity {

	@BindView(R.id.iv_titlebar_left)
	ImageView ivTitlebarLeft;
	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.tv_titlebar_right)
	TextView tvTitlebarRight;
	@BindView(R.id.iv_titlebar_right)
	ImageView ivTitlebarRight;
	@BindView(R.id.rl_base_root)
	RelativeLayout rlBaseRoot;
	@BindView(R.id.order_tab_content)
	XTabLayout orderTabContent;
	@BindView(R.id.order_viewpager_content)
	NoScrollViewPager orderViewpagerContent;

	private OrderTabAdapter adapter;
	/**
	 * Static, so it is shared by all instances and keeps the value from the last loadLayout. A
	 * PAGETYPE other than 1, 2 or -1 leaves the previous value, or the empty array on first use,
	 * which gives no tabs.
	 */
	public static String[] tabTitle = {};
	private String TAG = "UserOrderActivity";
	private int pagetype;
	/**
	 * Set by callPhone and read later in onRequestPermissionsResult, so a call request must go
	 * through callPhone first.
	 */
	private String mobile;// 用户拨打电话

	private String[] perms = { Manifest.permission.CALL_PHONE };
	private final int PERMS_REQUEST_CODE = 200;

	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_user_order);
		ButterKnife.bind(this);
		// 加入支付流程的Activity列表
		SharePreferenceUtil.payActivity.add(this);
		// 默认为“我的订单”
		tvTitleName.setText("我的订单");
		// A missing extra yields -1, which gets the default title and the same tab names as type
		// 1.
		pagetype = getIntent().getIntExtra("PAGETYPE", -1);// 1-我买入的；2-我卖出的；-1-我的订单

		if (pagetype == 1) {
			tvTitleName.setText("我买入的");
			tabTitle = new String[] { "全部", "待付款", "待收货", "待评价", "退款中" };
		} else if (pagetype == 2) {
			tvTitleName.setText("我卖出的");
			tabTitle = new String[] { "全部", "待确认", "待发货", "已发货", "已完成" };
		} else if (pagetype == -1) {
			tabTitle = new String[] { "全部", "待付款", "待收货", "待评价", "退款中" };
		}
	}

	@Override
	public void initView() {
		List<Fragment> fragments = new ArrayList<>();
		for (int i = 0; i < tabTitle.length; i++) {
			// Each fragment gets the page type, its tab index and this activity.
			fragments.add(OrderTabLayoutFragment.newInstance(pagetype, i, this));
		}
		// The adapter gets the same pagetype and the fragment list, one per entry in tabTitle.
		adapter = new OrderTabAdapter(pagetype, getSupportFragmentManager(), fragments);
		orderViewpagerContent.setAdapter(adapter);
		orderTabContent.setupWithViewPager(orderViewpagerContent);
		orderTabContent.setTabMode(XTabLayout.MODE_SCROLLABLE);

		int orderIndex = getIntent().getIntExtra("orderindex", 0);
		// Values 0 to 4 open that tab; any other value, such as 7, opens tab 0.
		switch (orderIndex) {
		case 0:
			orderViewpagerContent.setCurrentItem(0);
			break;
		case 1:
			orderViewpagerContent.setCurrentItem(1);
			break;
		case 2:
			orderViewpagerContent.setCurrentItem(2);
			break;
		case 3:
			orderViewpagerContent.setCurrentItem(3);
			break;
		case 4:
			orderViewpagerContent.setCurrentItem(4);
			break;
		default:
			orderViewpagerContent.setCurrentItem(0);
			break;
		}

		orderTabContent.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				// 通过EventBus发送当前选中的tab位置
				Logger.i("Hades: tab:%d", tab.getPosition());
				// Page type is copied only for 1, 2 and -1; any other type leaves what the
				// constructor set. The tab position is always set before posting.
				RememberIndex rememberIndex = new RememberIndex(4);
				if (pagetype == 1) {
					rememberIndex.setPagetype(1);
				} else if (pagetype == 2) {
					rememberIndex.setPagetype(2);
				} else if (pagetype == -1) {
					rememberIndex.setPagetype(-1);
				}
				rememberIndex.setSwitchType(tab.getPosition());// 表示用户最后一次点击的tab页位置
				EventBus.getDefault().post(rememberIndex);
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {
			}
		});

	}

	@Override
	public void initLinstener() {
	}

	@OnClick(R.id.iv_titlebar_left)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_titlebar_left:
			AnimFinsh();
			break;
		}
	}

	// 动态确认权限
	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		// Only the request made by callPhone is handled here; other request codes are ignored.
		switch (permsRequestCode) {

		case PERMS_REQUEST_CODE:
			// An empty grant array (request cancelled) counts as denied.
			boolean callPhoneGranted = grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (callPhoneGranted) {
				// 有对应权限，直接拨打电话
				if (ActivityCompat.checkSelfPermission(UserOrderActivity.this,
						Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					// Uses the number most recently passed to callPhone.
					Uri data = Uri.parse("tel:" + mobile);
					intent.setData(data);
					startActivity(intent);
				}
			} else {
				Log.i("MainActivity", "没有权限操作这个请求");
			}
			break;
		}
	}

	public void callPhone(String mobile) {
		// 动态分配权限
		this.mobile = mobile;
		int currentapiVersion = Build.VERSION.SDK_INT;
		// LOLLIPOP_MR1 is API 22, so runtime permission requests are made on API 23 and up. The
		// request is made even if permission was already granted, and dialing then happens in
		// onRequestPermissionsResult.
		if (currentapiVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
			// 运行时请求拨打电话权限，结果在onRequestPermissionsResult中处理
			this.requestPermissions(perms, PERMS_REQUEST_CODE);
		} else {
			// 已有拨打电话权限时直接拨打
			if (ActivityCompat.checkSelfPermission(UserOrderActivity.this,
					Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				// On older platforms permissions are granted at install, so this check normally
				// passes and the call starts at once.
				Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:" + mobile);
				intent.setData(data);
				startActivity(intent);
			}
		}
	}
}
