/*
 * Hosts two search-result fragments in a ViewPager under a two-tab header. It opens on the tab
 * index and shows the keyword passed in the launching Intent. Tab taps and swipes both update
 * currentPosition, and updatePage recolours the tab labels and shows the underline of the active
 * tab. The back button and the search box both close the screen.
 */
package com.cyverio.artisan.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.user.SearchJKFragment;
import com.cyverio.artisan.fragment.user.SearchJZFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MArtisan_Search_Activity2 extends Base_SwipeBackActivity implements View.OnClickListener {
    private final String mPageName = "MArtisan_Search_Activity2";
    private ViewPager mViewPager;
    private TextView tab_1,tab_2;
    private ImageView img_tab_lines01,img_tab_lines02;
    /**
     * Index of the selected tab, 0 or 1. It comes from the Intent extra currentFragment (default
     * 0) and is kept current by page selection and tab taps.
     */
    private int currentPosition = 0;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Fixed fragment instances: list index 0 is fragment01 and index 1 is fragment02, matching the
     * tab order in updatePage.
     */
    private SearchJKFragment fragment01 = new SearchJKFragment();
    private SearchJZFragment fragment02 = new SearchJZFragment();
    ImageView img_back01;
    RelativeLayout rl_tab1_text;
    RelativeLayout rl_tab2_text;
    EditText et_search;
    /**
     * Overwritten in initView by the keyword extra. If that extra is absent the value is null, and
     * setText then leaves the box empty.
     */
    String keyword="";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_artisan_search2);
    }

    @Override
    public void initView() {
        currentPosition = this.getIntent().getIntExtra("currentFragment",0);
        keyword=  getIntent().getStringExtra("keyword");
        mViewPager = (ViewPager) findViewById(R.id.attentionPager);
        et_search=(EditText)findViewById(R.id.et_search);
        et_search.setOnClickListener(this);
        img_back01 = (ImageView) findViewById(R.id.img_back);
        img_back01.setOnClickListener(this);
        tab_1 = (TextView) findViewById(R.id.txt_tab_text01);
        tab_2 = (TextView) findViewById(R.id.txt_tab_text02);
        img_tab_lines01= (ImageView) findViewById(R.id.img_tab_lines01);
        img_tab_lines02= (ImageView) findViewById(R.id.img_tab_lines02);
        rl_tab1_text=(RelativeLayout)findViewById(R.id.rl_tab1_text);
        rl_tab2_text=(RelativeLayout)findViewById(R.id.rl_tab2_text);
        rl_tab1_text.setOnClickListener(this);
        rl_tab2_text.setOnClickListener(this);
        // Highlights the starting tab before the adapter exists; this works because updatePage
        // only touches the header views.
        updatePage(currentPosition);
        mFragments.add(fragment01);
        mFragments.add(fragment02);
        // Both fragments must already be in the list, because the adapter's getCount and getItem
        // read it once the adapter is set on the pager.
        initAdatper();
        et_search.setText(keyword);

    }
    private  void initAdatper(){
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps the fragment it gets for each position, so the two
                // preset instances are handed out once each.
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the leftmost visible page. Swiping from tab 1 to tab 0: while dragging, i
                // is 0 but currentPosition is still 1, so the header stays the same until
                // onPageSelected sets currentPosition to 0.
                if (currentPosition == i) {
                    updatePage(i);
                }
            }
            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Opens on the tab from the Intent. For values other than 0 and 1, updatePage has already
        // left the header unchanged.
        mViewPager.setCurrentItem(currentPosition);
    }
    /**
     * 更新界面
     */
    private void updatePage(int pos) {
        // Position 0 or 1 colours that tab blue and shows its underline while dimming and hiding
        // the other; any other value changes nothing.
        switch (pos) {
            case  0:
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                AnimFinsh();
                break;
            case R.id.et_search:
                if (isNotFastDoubleClick()) {
                    // Tapping the search box closes this screen, but only when isNotFastDoubleClick()
                    // returns true.
                    AnimFinsh();
                }
                break;
            case R.id.rl_tab1_text:
                // Setting currentPosition before setCurrentItem lets the onPageScrolled check
                // recolour the header for the tapped tab as the pager settles there.
                currentPosition = 0;
                mViewPager.setCurrentItem(currentPosition);
                break;
            case R.id.rl_tab2_text:
                currentPosition = 1;
                mViewPager.setCurrentItem(currentPosition);
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports only the session pause here, with no page-level tracking, unlike the other
        // activity.
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);

    }
}
