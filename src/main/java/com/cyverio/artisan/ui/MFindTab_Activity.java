/*
 * Hosts two FindFragment pages in a NoScrollViewPager under two tab headers, with a shopping-cart
 * button. Tapping a header sets currentPosition and calls updatePage directly, which recolours the
 * headers and asks findFragment01 to load data for that tab. Page-change callbacks lead to the
 * same updatePage. The cart button opens the cart for a logged-in user and the login screen
 * otherwise. Back hands the activity to mApplication.shutDown instead of the default behaviour.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.fragment.user.FindFragment;
import com.cyverio.artisan.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MFindTab_Activity extends BaseActivity implements View.OnClickListener{
	private final String mPageName = "MFindTab_Activity";

	private NoScrollViewPager mViewPager;
	private ImageView img_tab_lines01,img_tab_lines03;
	private TextView tab_1,tab_3;
	RelativeLayout rl_tab1_text,rl_tab3_text;
	private int currentPosition = 0;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;

	private FindFragment findFragment01 = new FindFragment();
	private FindFragment findFragment02 = new FindFragment();

	ImageView img_search,iv_shopping_cart;//搜索图片
	@Override
	public void loadLayout() {
		View view = View.inflate(this, R.layout.activity_findtab, null);
		// Pushes the inflated content down by the status bar height before it becomes the content
		// view.
		view.setPadding(0, getStatusBarHeight(this), 0, 0);
		setContentView(view);
	}
	
	@Override
	public void initView() {
		mViewPager=(NoScrollViewPager)findViewById(R.id.findPager);
		img_search = (ImageView)findViewById(R.id.img_search);
		iv_shopping_cart = (ImageView)findViewById(R.id.iv_shopping_cart);
		iv_shopping_cart.setOnClickListener(this);
		tab_1 = (TextView)findViewById(R.id.txt_tab_text01);
		tab_3 = (TextView)findViewById(R.id.txt_tab_text03);
		
		img_tab_lines01 = (ImageView)findViewById(R.id.img_tab_lines01);
		img_tab_lines03 = (ImageView)findViewById(R.id.img_tab_lines03);
		
		rl_tab1_text = (RelativeLayout)findViewById(R.id.rl_tab1_text);
		rl_tab3_text = (RelativeLayout)findViewById(R.id.rl_tab3_text);
		rl_tab1_text.setOnClickListener(this);
		rl_tab3_text.setOnClickListener(this);

		// Two instances of the same fragment class; the order of adds makes findFragment01 page 0
		// and findFragment02 page 1.
		mFragments.add(findFragment01);
		mFragments.add(findFragment02);

		initAdapter();
	}
	private void initAdapter() {
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Repaints only when the reported page equals the last selected one, so settling
				// on a page triggers updatePage for that page.
				if (currentPosition == position) {
					updatePage(position);
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state){
				
			}
		});
		
		mViewPager.setAdapter(mAdapter);
		
		
	}
	private void updatePage(int position) {
		switch (position) {
		case 0:
			tab_1.setTextColor(getResources().getColor(R.color.text_blue));
			tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
			img_tab_lines01.setVisibility(View.VISIBLE);
			img_tab_lines03.setVisibility(View.GONE);
			// Both cases load through findFragment01, passing the tab index (0 or 1) as the first
			// argument and 1 as the second.
			findFragment01.getDongTaiData(0, 1);
			break;
		case 1:
			tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(R.color.text_blue));
			img_tab_lines01.setVisibility(View.GONE);
			img_tab_lines03.setVisibility(View.VISIBLE);
			findFragment01.getDongTaiData(1, 1);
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
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_tab1_text:
			// Tab taps do not call setCurrentItem; they only set currentPosition and repaint and
			// reload through updatePage.
			currentPosition = 0;
			updatePage(currentPosition);
			break;
		case R.id.rl_tab3_text:
			currentPosition = 1;
			updatePage(currentPosition);
			break;
		case R.id.iv_shopping_cart://进入购物车界面,进行对已加入的商品数据进行操作 判断下是否是当前登陆的用户
			if (isNotFastDoubleClick()) {
				// Logged-in users go straight to MShopcartActivity; anyone else goes to
				// MLogin_Activity with the open/close animation pair.
				if(spUtil.isLogin()){
					intent = new Intent(mContext, MShopcartActivity.class);
					startActivity(intent);
				}else{
					//登录
					intent = new Intent(mContext, MLogin_Activity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.activity_open01,
							R.anim.activity_close01);
				}
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so the default back behaviour is replaced by mApplication.shutDown.
		mApplication.shutDown(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}
	/**
	 * Repaints tab 0 and reloads its data the same way as updatePage(0), but leaves
	 * currentPosition unchanged; it is public.
	 */
	public void switchTab(){
		tab_1.setTextColor(getResources().getColor(R.color.text_blue));
		tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
		img_tab_lines01.setVisibility(View.VISIBLE);
		img_tab_lines03.setVisibility(View.GONE);
		findFragment01.getDongTaiData(0, 1);
	}

}
