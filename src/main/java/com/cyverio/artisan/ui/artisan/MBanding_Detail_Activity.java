/*
 * Shows the user's currently bound phone number with its middle digits masked, plus a button that
 * replaces this page with MModify_Phone_Activity1. The number comes from the user saved in spUtil
 * and is read once in initView, so the page does not refresh if the stored user changes while it
 * is open.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.ui.user.MModify_Phone_Activity1;
import com.cyverio.artisan.view.HeaderLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 手机号绑定、修改手机号
 * 
 */
public class MBanding_Detail_Activity extends Base_SwipeBackActivity implements
		View.OnClickListener {
	private final String mPageName = "MBanding_Detail_Activity";
	Button btnModifyPhone;
	TextView tv_phone;


	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_band_detail);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // （页面名称）为页面名称，可自定义
		MobclickAgent.onResume(mContext); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // （页面名称）
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void initView() {
		spUtil = mApplication.getSpUtil();
		HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
		common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
		common_actionbar.setTitleAndLeftImageButton("手机号绑定",
				R.drawable.ic_left, new Base_SwipeBackActivity.OnLeftButtonClickListener() {
					@Override
					public void onClick() {
						AnimFinsh();
					}
				});

		tv_phone = (TextView) findViewById(R.id.tv_phone);
		btnModifyPhone = (Button) findViewById(R.id.btn_modify_phone);
		btnModifyPhone.setOnClickListener(this);
		String temp = spUtil.getUser().getMobileCode();
		// Keeps the first three characters and everything from index 7 on, with four asterisks
		// between them. For example, "12345678901" becomes "123****8901". The stored mobile code
		// must have at least 7 characters.
		String PreTemp = temp.substring(0, 3);
		String EndTemp = temp.substring(7, temp.length());
		String phString = PreTemp + "****" + EndTemp;
		tv_phone.setText("手机号：" + phString);
		
	}

	@Override
	public void initLinstener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify_phone:
			// Opens the modify page and finishes this one, so going back does not return here.
			startAnimActivityAndFinsh(MModify_Phone_Activity1.class);
			break;
		default:
			break;
		}

	}
}
