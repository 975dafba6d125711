/*
 * Shows three fragment pages in a ViewPager under a row of three tappable tab headers, plus a back
 * button. initView binds the views, paints tab 0 as selected, fills mFragments and then builds the
 * adapter, so the list is already filled when the pager reads its size. Tapping a header and
 * swiping both go through currentPosition: taps and onPageSelected write it, and scroll callbacks
 * repaint the headers through updatePage once the pager sits on that index. Pause and resume are
 * reported to the analytics agent.
 */
package com.cyverio.artisan.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.user.UserLiveFragment;
import com.cyverio.artisan.fragment.user.UserLivePlayBackFragment;
import com.cyverio.artisan.fragment.user.UserLiveStartFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户直播列表，三个标签页切换
 */
public class User_LiveList_Activity extends Base_SwipeBackActivity implements OnClickListener{

	private final String mPageName = "User_LiveList_Activity";
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private int currentPosition = 0;
	RelativeLayout rl_tab1_text,rl_tab2_text,rl_tab3_text;
	private TextView tab_1, tab_2, tab_3;
	private ImageView img_tab_lines01, img_tab_lines02, img_tab_lines03;
	ImageView img_back01;
	
	/**
	 * The order of insertion is the page index, and it must match the tab order 0, 1, 2 used by
	 * updatePage and onClick.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Created once with the activity; the adapter hands back these same instances rather than
	 * building new ones.
	 */
	private UserLiveFragment fragment01 = new UserLiveFragment();
	private UserLiveStartFragment fragment02 = new UserLiveStartFragment();
	private UserLivePlayBackFragment fragment03 = new UserLivePlayBackFragment();
	
	
	
	@Override
	public void loadLayout() {
		
		setContentView(R.layout.activity_user_live_list);
	}

	@Override
	public void initView() {
		
		mViewPager = (ViewPager) findViewById(R.id.attentionPager);
		img_back01 = (ImageView) findViewById(R.id.img_back01);
		img_back01.setOnClickListener(this);
		tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
		tab_2 = (TextView) findViewById(R.id.txt_tab_text02);
		tab_3 = (TextView) findViewById(R.id.txt_tab_text03);
		
		img_tab_lines01 = (ImageView) findViewById(R.id.img_tab_lines01);
		img_tab_lines02 = (ImageView) findViewById(R.id.img_tab_lines02);
		img_tab_lines03 = (ImageView) findViewById(R.id.img_tab_lines03);

		rl_tab1_text = (RelativeLayout) findViewById(R.id.rl_tab1_text);
		rl_tab2_text = (RelativeLayout) findViewById(R.id.rl_tab2_text);
		rl_tab3_text = (RelativeLayout) findViewById(R.id.rl_tab3_text);
		
		rl_tab1_text.setOnClickListener(this);
		rl_tab2_text.setOnClickListener(this);
		rl_tab3_text.setOnClickListener(this);
		
		// Paints the first tab before any scroll callback can, so the header is right on first
		// show.
		updatePage(0);//初始化
		
		mFragments.add(fragment01);
		mFragments.add(fragment02);
		mFragments.add(fragment03);
		
		initAdatper();
	
	}

	@Override
	public void initLinstener() {
		
	}

	/**
	 * 设置图片与文字颜色
	 * @param position
	 */
	private void updatePage(int position) {
		// Position 0, 1 or 2 gets blue text and a visible underline, and the other two tabs get
		// the faded colour and hidden lines. Any other value leaves the headers as they were.
		switch (position) {
		case 0:
			tab_1.setTextColor(getResources().getColor(R.color.text_blue));
			tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
			
			img_tab_lines01.setVisibility(View.VISIBLE);
			img_tab_lines02.setVisibility(View.GONE);
			img_tab_lines03.setVisibility(View.GONE);

			break;
		case 1:
			tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(R.color.text_blue));
			tab_3.setTextColor(getResources().getColor(R.color.text_white_alpha));
			
			img_tab_lines01.setVisibility(View.GONE);
			img_tab_lines02.setVisibility(View.VISIBLE);
			img_tab_lines03.setVisibility(View.GONE);
			
			break;
		case 2:
			tab_1.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_2.setTextColor(getResources().getColor(R.color.text_white_alpha));
			tab_3.setTextColor(getResources().getColor(R.color.text_blue));
			
			img_tab_lines01.setVisibility(View.GONE);
			img_tab_lines02.setVisibility(View.GONE);
			img_tab_lines03.setVisibility(View.VISIBLE);
			
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * fragment切换
	 */
	private void initAdatper() {
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override 
			public int getCount() {
				// Reads the list live, so the count is 3 once initView has added the three
				// fragments.
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

				// arg0 is the index of the leftmost visible page. Repainting only when it equals
				// currentPosition means the header moves after onPageSelected has stored the new
				// index. For example, when swiping from 0 to 1, arg0 stays 0 until the pager
				// settles on 1. It then matches and tab 2 is highlighted.
				if (currentPosition == arg0) {
					updatePage(arg0);
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				// Only stores the index; the repaint waits for the next scroll callback at this
				// position.
				currentPosition = arg0;
			}
		});

		// Starts on page 0, matching the header painted in initView.
		mViewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_tab1_text:
			// currentPosition is set before setCurrentItem so that the scroll callbacks fired by
			// the move find a match and repaint the tabs.
			currentPosition = 0;
			mViewPager.setCurrentItem(currentPosition);
			
			break;
		case R.id.rl_tab2_text:
			currentPosition = 1;
			mViewPager.setCurrentItem(currentPosition);
			
			break;

		case R.id.img_back01:
			
			// The back button closes through the base class's animated finish.
			AnimFinsh();
			
			break;
			
		case R.id.rl_tab3_text:
			currentPosition = 2;
			mViewPager.setCurrentItem(currentPosition);
			
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onPause() {
		
		super.onPause();
		// Paired with the onResume call below, so each session the analytics agent opens on resume
		// is closed on pause.
		MobclickAgent.onPause(mContext);
		
	}

	@Override
	public void onResume() {
		
		super.onResume();
		MobclickAgent.onResume(mContext);
		
	}
	
}
