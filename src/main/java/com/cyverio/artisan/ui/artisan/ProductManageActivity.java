/*
 * Shows a two-tab product screen, one tab for items on sale and one for items in the warehouse,
 * each backed by a ProductManageFragment in a NoScrollViewPager. loadLayout inflates and binds the
 * views. initView then fills the fragment list and builds the adapter, which also starts a POST
 * request whose reply writes item counts into the tab labels. Tab clicks and page changes share
 * currentPosition and both go through updatePage, which restyles the tabs and requests list data.
 * Views are unbound in onDestroy, and after that the null checks in the label updaters make late
 * calls return without effect.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.fragment.artisan.ProductManageFragment;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 商品管理
 */
public class ProductManageActivity extends Base_SwipeBackActivity {


    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.img_tab_lines01)
    ImageView imgTabLines01;
    @BindView(R.id.img_tab_lines02)
    ImageView imgTabLines02;
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.txt_tab_text01)
    TextView txtTabText01;
    @BindView(R.id.rl_tab1_text)
    RelativeLayout rlTab1Text;
    @BindView(R.id.txt_tab_text02)
    TextView txtTabText02;
    @BindView(R.id.rl_tab2_text)
    RelativeLayout rlTab2Text;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    /**
     * Returned by ButterKnife.bind in loadLayout and used once, in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Index of the selected tab, 0 or 1. It is set by onPageSelected and by tab clicks, and read
     * by onPageScrolled.
     */
    private int currentPosition = 0;

    /**
     * A fixed two-entry list filled in initView. Its order sets the page order, so index 0 is the
     * on-sale tab and index 1 is the warehouse tab.
     */
    private List<ProductManageFragment> mFragments = new ArrayList<>();
    private ProductManageFragment productManageFragment01 = new ProductManageFragment();
    private ProductManageFragment productManageFragment02 = new ProductManageFragment();
    private FragmentPagerAdapter mAdapter;


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_product_manage);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. tvTitleName can be used only after this call.
        unbinder = ButterKnife.bind(this);
        tvTitleName.setText(R.string.string_manage_product);
    }

    @Override
    public void initView() {
        mFragments.add(productManageFragment01);
        mFragments.add(productManageFragment02);

        // initAdatper uses vpContent and the tab labels, so the views must already be bound by
        // loadLayout.
        initAdatper();
    }

    @Override
    public void initLinstener() {
    }

    /**
     * 根据页卡的数量设置页卡title
     *
     * @param count
     */
    public void setFragmentTitle(int pageType, int count) {
        // Returns quietly after onDestroy has run, because unbind nulls these fields.
        if (txtTabText01 == null || txtTabText02 == null) {
            return;
        }
        // pageType 0 writes the first tab and 1 writes the second; any other value changes
        // nothing. A count of zero shows the bare label, so pageType 1 with count 3 gives 仓库中(3).
        if (pageType == 0) {
            //出售中:0
            if (count == 0) {
                txtTabText01.setText("出售中");
            } else {
                txtTabText01.setText("出售中" + "(" + count + ")");
            }
        } else if (pageType == 1) {
            //仓库中:1
            if (count == 0) {
                txtTabText02.setText("仓库中");
            } else {
                txtTabText02.setText("仓库中" + "(" + count + ")");
            }
        }
    }

    private void initAdatper() {
        // The count request is asynchronous. The adapter is built without waiting for it, and the
        // labels change whenever the reply arrives.
        getTabNum();

        // Pages come straight from mFragments, so the adapter reports two pages and hands out the
        // same two instances.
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
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a scroll, with position being the
                // leftmost visible page. updatePage runs on each such call where that page equals
                // currentPosition.
                if (currentPosition == position) {
                    updatePage(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // This only records the index. Styling is applied from onPageScrolled once the
                // reported page matches it.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpContent.setAdapter(mAdapter);
    }

    /**
     * 获取tab上的数量
     */
    private void getTabNum() {
        // The token header is taken from spUtil.getOneyKey(). The reply is read as JSON with a
        // code string and a data object holding the two counts.
        OkHttpUtils
                .post()
                .url(HttpConstant.GETPRODUCTNUM)
                .addHeader("token", spUtil.getOneyKey())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log entry is written, and the labels keep whatever
                        // text they already had.
                        Logger.e("ProductManageActivity", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("ProductManageActivity", "response:" + response);
                        // The reply can arrive after onDestroy has unbound the views. In that case
                        // these fields are null and nothing is updated.
                        if (txtTabText01 == null || txtTabText02 == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Any code other than "1" is ignored. A missing key or a non-object
                            // data value throws JSONException, which is caught below and leaves
                            // the labels unchanged.
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String releaseProductNum = data.getString("shelveGoodsNum");
                                String stockProductNum = data.getString("warehouseGoodsNum");
                                // Counts are compared as text, so only the exact string "0" drops
                                // the number. "12" shows 出售中(12), while "00" would still show
                                // 出售中(00).
                                if ("0".equals(releaseProductNum)) {
                                    txtTabText01.setText("出售中");
                                } else {
                                    txtTabText01.setText("出售中" + "(" + releaseProductNum + ")");
                                }
                                if ("0".equals(stockProductNum)) {
                                    txtTabText02.setText("仓库中");
                                } else {
                                    txtTabText02.setText("仓库中" + "(" + stockProductNum + ")");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 更改tab栏样式
     */
    private void updatePage(int position) {
        // Positions other than 0 and 1 change nothing. Each branch colours the chosen tab's text,
        // shows only that tab's underline, and calls getListData with the tab index first and 1
        // second.
        switch (position) {
            case 0:
                txtTabText01.setTextColor(getResources().getColor(R.color.text_blue));
                txtTabText02.setTextColor(getResources().getColor(R.color.text_white_alpha));
                imgTabLines01.setVisibility(View.VISIBLE);
                imgTabLines02.setVisibility(View.GONE);
                productManageFragment01.getListData(0,1);
                break;
            case 1:
                txtTabText01.setTextColor(getResources().getColor(R.color.text_white_alpha));
                txtTabText02.setTextColor(getResources().getColor(R.color.text_blue));
                imgTabLines01.setVisibility(View.GONE);
                imgTabLines02.setVisibility(View.VISIBLE);
                productManageFragment01.getListData(1,1);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice. It runs after super.onDestroy, so the base class's
        // onDestroy still sees bound views.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_tab1_text, R.id.rl_tab2_text, R.id.iv_titlebar_left})
    public void onViewClicked(View view) {
        // The binder routes clicks from exactly these three ids here. Tab clicks set
        // currentPosition before calling updatePage, and the back icon closes the screen through
        // AnimFinsh.
        switch (view.getId()) {
            case R.id.rl_tab1_text:
                //出售中
                currentPosition = 0;
                updatePage(currentPosition);
                break;
            case R.id.rl_tab2_text:
                //仓库中
                currentPosition = 1;
                updatePage(currentPosition);
                break;
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
        }
    }
}
