/*
 * Builds the home screen: a pull-to-refresh scroll page whose sections are each filled by a
 * separate POST request sent with the stored token. initView starts four loads: a banner with
 * three fixed ad images, a horizontal category strip, recommended craftsmen and recommended works.
 * A pull from the top starts the same four again. Each success callback checks that the JSON
 * "code" is "1", parses the body with Gson and rebuilds its section, while failures hide the
 * section or show a toast. Taps on cards, follow buttons and ad images open other activities, and
 * a RememberIndex event from EventBus redraws one craftsman's follow state from the kept
 * recommendation data.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.HomeTabCategoryRecyclerViewAdapter;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.BannerBean;
import com.cyverio.artisan.model.home.HomeTabCategoryBean;
import com.cyverio.artisan.model.home.TuiJianJiangRenBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.JumpUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面
 */
public class NewHomeTabActivity extends BaseActivity {

    /**
     * Header bar. Tapping it opens search, and its background alpha follows the scroll offset of
     * the inner ScrollView.
     */
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.home_iv_shopcar)
    ImageView homeIvShopcar;
    @BindView(R.id.home_ll_search)
    LinearLayout homeLlSearch;
    @BindView(R.id.home_banner)
    ConvenientBanner homeBanner;
    @BindView(R.id.home_iv_live)
    ImageView homeIvLive;
    @BindView(R.id.home_iv_special01)
    ImageView homeIvSpecial01;
    @BindView(R.id.home_iv_special02)
    ImageView homeIvSpecial02;
    @BindView(R.id.home_tv_tuijian_more)
    TextView homeTvTuijianMore;
    /**
     * Next-batch button for the craftsman section. It reloads that section with type "1".
     */
    @BindView(R.id.home_rl_tuijian_huanyipi)
    RelativeLayout homeRlTuijianHuanyipi;
    /**
     * Container that setTuijian clears and refills. It is hidden when a load with an empty type
     * fails.
     */
    @BindView(R.id.home_ll_tuijian)
    LinearLayout homeLlTuijian;
    @BindView(R.id.home_ll_tuijian_all)
    RelativeLayout homeLlTuijianAll;
    @BindView(R.id.home_tv_jiangzuo_more)
    TextView homeTvJiangzuoMore;
    @BindView(R.id.home_ll_jiangzuo_huanyipi)
    RelativeLayout homeLlJiangzuoHuanyipi;
    /**
     * Container that artisanList clears and refills. It is hidden when a load with an empty type
     * fails.
     */
    @BindView(R.id.home_ll_jiangzuo)
    LinearLayout homeLlJiangzuo;
    @BindView(R.id.home_ll_jiangzuo_all)
    RelativeLayout homeLlJiangzuoAll;
    /**
     * Pull-to-refresh wrapper. Its refreshable ScrollView supplies the scroll offsets that drive
     * the header fade.
     */
    @BindView(R.id.scrollview_homepage)
    PullToRefreshScrollView mScrollViewHomepage;
    @BindView(R.id.rv_header_fenlei)
    RecyclerView rvHeaderFenlei;
    @BindView(R.id.ll_zhuanti)
    LinearLayout llZhuanti;
    @BindView(R.id.ll_tuijian01)
    LinearLayout llTuijian01;

    /**
     * Scroll distance, in pixels of the inner ScrollView's Y offset, over which the header bar
     * fades from transparent to dark grey. See onScrollChange.
     */
    public int height = 110;
    
    private Unbinder unbinder;
    private String TAG = "NewHomeTabActivity";
    private DisplayMetrics outMetrics;
    /**
     * Index of the recommended craftsman whose follow state a RememberIndex event reported.
     * setTuijian reads it only when called with onClickState true.
     */
    private int otherPosition;
    /**
     * Loading dialog shared by every request here. It is created in loadLayout, so no request may
     * start before that call.
     */
    private MyDialog myDialog;

    /**
     * The first three adTwo entries of the last banner response are kept so that clicks on the
     * live and two special images can jump. Each stays null until a response with enough entries
     * arrives, and the click handler ignores a null slot.
     */
    private BannerBean.DataBean.AdTwoBean dataLive = null;
    private BannerBean.DataBean.AdTwoBean dataSpecial01 = null;
    private BannerBean.DataBean.AdTwoBean dataSpecial02 = null;
    int count = 0;

    @Override
    public void loadLayout() {
        // The layout must be set before ButterKnife.bind so the @BindView ids resolve. myDialog is
        // built here because the requests in initView show it straight away.
        setContentView(R.layout.activity_new_home_tab);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Screen metrics are read once here. setTuijian and artisanList reuse them to size
        // pictures from the screen width.
        outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The four section loads run in parallel and their callbacks may arrive in any order. Each
        // callback touches its own section plus the shared dialog, and the banner and category
        // callbacks also end the pull-to-refresh animation.
        getBannerData();
        getHeadTabData();
        getTuiJianJiangRenData("");
        getTuiJianJiangZuoData("");
        // Only the pull-down from the top is enabled. The listener repeats the initial loads with
        // an empty type, so a refresh behaves like the first load rather than the next-batch
        // request made by the section buttons.
        mScrollViewHomepage.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollViewHomepage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        //banner条
                        getBannerData();
                        //头部分类
                        getHeadTabData();
                        //推荐匠人
                        getTuiJianJiangRenData("");
                        //推荐匠作
                        getTuiJianJiangZuoData("");

                    }
                }
        );
        // Scroll changes are read from the wrapped ScrollView. View.OnScrollChangeListener exists
        // only from API 23 (M), so on older devices the header keeps its initial look.
        ScrollView scrollView = mScrollViewHomepage.getRefreshableView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldx, int oldy) {
                    Logger.i(TAG, "x:" + x);
                    Logger.i(TAG, "Y:" + y);
                    Logger.i(TAG, "oldx:" + oldx);
                    Logger.i(TAG, "oldy:" + oldy);
                    // At or above the top, the bar is fully transparent and the search box uses
                    // its transparent shape.
                    if (y <= 0) {
                        relativeLayout1.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        homeLlSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_trans_shape));
                    } else if (y > 0 && y <= height) {
                        float scale = (float) y / height;
                        float alpha = (255 * scale);
                        relativeLayout1.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
                        homeLlSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_black_shape));
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TAG = null;
        // Releases the kept ad entries and the ButterKnife bindings made in loadLayout.
        count = 0;
        if (dataLive != null) {
            dataLive = null;
            dataSpecial01 = null;
            dataSpecial02 = null;
        }
        unbinder.unbind();
    }

    /**
     * Loads the horizontal category strip. Unlike the other section loaders it does not show the
     * dialog, but both of its callbacks still dismiss it and end the pull-to-refresh animation.
     */
    private void getHeadTabData() {
        OkHttpUtils.post()
                .url(HttpConstant.HOME_TAB_CATEGORY)
                .addHeader("token", spUtil.getOneyKey())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        Logger.e(TAG, e.toString());
                        mScrollViewHomepage.onRefreshComplete();
                        // On a network failure the strip is hidden until a later load succeeds,
                        // and the shared network-error toast is shown.
                        rvHeaderFenlei.setVisibility(View.GONE);
                        CustomToast.ImageToast(NewHomeTabActivity.this, "呀，网络出了问题，请检查网络重新再试。", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("homeTabCategoryBean==" + response.toString());
                        myDialog.dialogDismiss();
                        mScrollViewHomepage.onRefreshComplete();
                        // The strip is made visible before the code check. A response with another
                        // code therefore keeps whatever adapter was set before, or an empty strip
                        // on the first load.
                        rvHeaderFenlei.setVisibility(View.VISIBLE);
                        try {
                            // JSONObject is used first only to read "code", and Gson then parses
                            // the same text into the typed bean. A missing "code" throws
                            // JSONException, which is printed and leaves the section unchanged.
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    HomeTabCategoryBean homeTabCategoryBean = new Gson().fromJson(response, HomeTabCategoryBean.class);
                                    // Every successful load creates a new adapter, layout manager
                                    // and animator, replacing the old ones entirely. The strip
                                    // scrolls horizontally and is not reversed.
                                    HomeTabCategoryRecyclerViewAdapter homeTabHeaderRecyclerViewAdapter = new HomeTabCategoryRecyclerViewAdapter(NewHomeTabActivity.this, homeTabCategoryBean.getData());
                                    rvHeaderFenlei.setAdapter(homeTabHeaderRecyclerViewAdapter);
                                    rvHeaderFenlei.setLayoutManager(new LinearLayoutManager(NewHomeTabActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                    rvHeaderFenlei.setItemAnimator(new DefaultItemAnimator());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取banner数据解析异常", e.toString());
                                }
                            } else {
                                Logger.e(TAG + "获取banner数据请求失败。");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initLinstener() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this check avoids that when
        // onStart runs again without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            //如果当前activity没有注册就注册当前Activity为订阅者
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so events are delivered only between onStart and onStop.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it rebuilds views. Only event type 2 is handled. Its
     * position string goes through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        Logger.d(TAG, "event:" + event.getEvent());
        if (event.getEvent() == 2) {
            //返回事件
            otherPosition = Integer.parseInt(event.getPosition());
            boolean onClickState = event.isOnClickState();
            // When onClickState is false, nothing is redrawn. Otherwise the whole recommended list
            // is rebuilt from the kept tuiJianJiangRenBean, with the reported follow state applied
            // to entry otherPosition.
            if (onClickState) {
                boolean operaState = event.isOperaState();
                setTuijian(tuiJianJiangRenBean.getData(), onClickState, operaState);
                Logger.d(TAG, "position:" + otherPosition + "operaState:" + operaState);
            }
        }
    }


    //加载banner
    private void getBannerData() {
        // Both callbacks of this request dismiss the dialog and end the pull-to-refresh animation.
        // This request alone can therefore close the refresh spinner before the other sections
        // finish.
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.HOME_TUIJIANG_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        Logger.e(TAG, e.toString());
                        mScrollViewHomepage.onRefreshComplete();
                        // On failure the banner is hidden, while the three ad images keep whatever
                        // they showed before.
                        homeBanner.setVisibility(View.GONE);
                        CustomToast.ImageToast(NewHomeTabActivity.this, "呀，网络出了问题，请检查网络重新再试。", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("banner==" + response.toString());
                        myDialog.dialogDismiss();
                        mScrollViewHomepage.onRefreshComplete();
                        homeBanner.setVisibility(View.VISIBLE);
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    // One response feeds both the sliding banner (adOne) and the
                                    // three fixed ad images (adTwo). A parse failure leaves both
                                    // unchanged.
                                    BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
                                    initBanner(bannerBean.getData());
                                    setLivePic(bannerBean.getData());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取banner数据解析异常", e.toString());
                                }
                            } else {
                                Logger.e(TAG + "获取banner数据请求失败。");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Last parsed recommended-craftsman response, kept so the RememberIndex handler can redraw it.
     * It is null until the first successful craftsman load.
     */
    private TuiJianJiangRenBean tuiJianJiangRenBean;

    //获取推荐匠作的数据
    private void getTuiJianJiangZuoData(final String type) {
        // Requests the first page of two recommended works, sending the stored longitude, latitude
        // and district. type is empty for the initial and pull-refresh loads, and "1" for the
        // next-batch button.
        myDialog.dialogShow();//第一页进行加载
        OkHttpUtils.post()
                .url(HttpConstant.HOME_TUIJIANG_JIANGZUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", "1")
                .addParams("pageSize", "2")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG + "获取推荐匠作data", e.toString());
                        myDialog.dialogDismiss();
                        // With an empty type the section is hidden. With a type, the section keeps
                        // its current cards and a toast reports the failure.
                        if (!TextUtils.isEmpty(type)) {
                            CustomToast.ImageToast(NewHomeTabActivity.this, "数据请求失败", Toast.LENGTH_SHORT);
                        } else {
                            homeLlJiangzuo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        // The section is shown before the code check. A code other than "1" leaves
                        // the current cards in place and logs nothing.
                        homeLlJiangzuo.setVisibility(View.VISIBLE);
                        Logger.d(TAG + "获取推荐匠作data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    // The result is parsed into a local variable, so the field
                                    // read by the RememberIndex handler only ever holds data from
                                    // the craftsman request.
                                    TuiJianJiangRenBean tuiJianJiangRenBean = new Gson().fromJson(response, TuiJianJiangRenBean.class);
                                    artisanList(tuiJianJiangRenBean.getData());

                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取推荐匠作data数据解析异常", e.toString());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取推荐匠人的数据
    private void getTuiJianJiangRenData(final String type) {
        // Same request parameters and failure handling as the works loader, but the parsed bean is
        // also kept in tuiJianJiangRenBean before rendering.
        myDialog.dialogShow();//第一页进行加载
        OkHttpUtils.post()
                .url(HttpConstant.HOME_TUIJIANG_JIANGREN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", "1")
                .addParams("pageSize", "2")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        Logger.e(TAG, e.toString());
                        if (!TextUtils.isEmpty(type)) {
                            CustomToast.ImageToast(NewHomeTabActivity.this, "数据请求失败", Toast.LENGTH_SHORT);
                        } else {
                            homeLlTuijian.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Unlike the works loader, a code other than "1" here is logged, though
                        // the section is still made visible first.
                        homeLlTuijian.setVisibility(View.VISIBLE);
                        myDialog.dialogDismiss();
                        Logger.d(TAG + "获取推荐匠人的data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    tuiJianJiangRenBean = new Gson().fromJson(response, TuiJianJiangRenBean.class);
                                    // A fresh load renders the server's follow flags as they are.
                                    // Passing false, false skips the otherPosition override.
                                    setTuijian(tuiJianJiangRenBean.getData(), false, false);

                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取推荐匠人数据解析异常", e.toString());
                                }
                            } else {
                                Logger.e(TAG, "获取推荐匠人数据失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //推荐的匠人
    public void setTuijian(final List<TuiJianJiangRenBean.DataBean> data, final boolean onClickState, final boolean operaState) {
        // Rebuilds the recommended-craftsman cards, one inflated item_artisan view per entry. The
        // whole body sits in a catch-all, so a null list or a failed cast is printed and leaves
        // the section as far as it got.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Old cards are removed first, so an empty list leaves the section empty.
            homeLlTuijian.removeAllViews();

            if (data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    View convertView;
                    convertView = inflater.inflate(R.layout.item_artisan, null);
                    ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    TextView tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
                    TextView tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
                    final TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
                    // A getFollow value of 0 means not followed, so the follow button shows. Any
                    // other value hides it.
                    if (data.get(i).getFollow() == 0) {
                        tv_guanzhu.setText("+ 关注");
                        tv_guanzhu.setVisibility(View.VISIBLE);
                    } else {
                        tv_guanzhu.setVisibility(View.INVISIBLE);
                        tv_guanzhu.setText("已关注");
                    }

                    // Override from a RememberIndex event: only the card at otherPosition changes,
                    // and its flag is written back into data, so later rebuilds from the same list
                    // keep it. For example, otherPosition 1 with operaState false sets entry 1 to
                    // 0 and shows its button. With operaState true, it sets 1 and hides the
                    // button.
                    if (onClickState) {
                        if (operaState) {
                            if (i == otherPosition) {
                                data.get(i).setFollow(1);
                                tv_guanzhu.setText("已关注");
                                tv_guanzhu.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (!operaState && i == otherPosition) {
                                data.get(i).setFollow(0);
                                tv_guanzhu.setText("+ 关注");
                                tv_guanzhu.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The loop index is copied into a final local so that each listener reads its
                    // own entry.
                    final int index = i;
                    tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A logged-out user is sent to the login screen with a custom
                            // transition, and no follow request is sent.
                            boolean isLogin = spUtil.isLogin();
                            if (isLogin) {
                                sendGuanzhuJiangRenData(data.get(index).getCraftsmanId(), tv_guanzhu);
                            } else {
                                startActivity(new Intent(NewHomeTabActivity.this, MLogin_Activity.class));
                                overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                            }
                        }
                    });
                    tv_des_content.setText(data.get(i).getSelfDescription());
                    tv_artisan_name.setText(data.get(i).getShopName() + " / " + data.get(i).getClassifyName());
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    // Pictures keep a 16:9 box at full screen width. Multiplying before dividing
                    // keeps integer precision: a screen 1080 px wide gives 1080*9/16 = 607 px.
                    lp.height = outMetrics.widthPixels * 9 / 16;
                    iv_pic.setLayoutParams(lp);

                    // An empty URL skips Picasso and shows the default picture directly. The
                    // "HomeDetail" tag groups these loads in Picasso.
                    if (!TextUtils.isEmpty(data.get(i).getPictureUrl())) {
                        Picasso
                                .with(this)
                                .load(data.get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .placeholder(R.drawable.default_pic)
                                .error(R.drawable.default_pic)
                                .into(iv_pic);
                    } else {
                        iv_pic.setImageResource(R.drawable.default_pic);
                    }

                    // Each card is added at full width and with wrap-content height.
                    homeLlTuijian.addView(convertView, params);
                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click goes through only when isNotFastDoubleClick returns true.
                            if (isNotFastDoubleClick()) {
                                data.get(index).getFirstClassify();
                                Intent intent = new Intent(NewHomeTabActivity.this, MQJHomepage_Activity.class);
                                // Records the visit under the craftsman id with type "1" before
                                // opening the craftsman page. The card's index goes along as a
                                // string extra named "position".
                                spUtil.openPageHistory(data.get(index).getCraftsmanId(), "1");
                                intent.putExtra("craftsmanId", data.get(index).getCraftsmanId());
                                intent.putExtra("position", "" + index);
                                startActivity(intent);
                            }
                        }
                    });


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关注的请求
     *
     * @param craftsmanId
     * @param tv_guanzhu
     */
    private void sendGuanzhuJiangRenData(long craftsmanId, final TextView tv_guanzhu) {

        // Sends a follow request for craftsmanId, posted under the "userId" parameter. On code
        // "1", the button is hidden, its text is set to the server's "data" string and that string
        // is toasted. Otherwise the server's "msg" is shown as a plain Toast through the
        // application context. No dialog is shown here, though both callbacks dismiss it.
        OkHttpUtils.post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, e.toString());
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                tv_guanzhu.setVisibility(View.INVISIBLE);
                                tv_guanzhu.setText(jsonObject.getString("data"));
                                CustomToast.ImageToast(NewHomeTabActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                            } else {
                                Toast.makeText(mApplication, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //推荐的匠作
    public void artisanList(final List<TuiJianJiangRenBean.DataBean> data) {
        // Rebuilds the recommended-works cards, one item_jiangzuo view per entry, after clearing
        // the section, inside the same catch-all as setTuijian. The follow button stays invisible
        // whatever getCollect says, though its text and click handler are still set.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            homeLlJiangzuo.removeAllViews();

            if (data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    final View convertView = inflater.inflate(R.layout.item_jiangzuo, null);
                    ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    TextView tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
                    RelativeLayout rl_jiangren = (RelativeLayout) convertView.findViewById(R.id.rl_jiangren);
                    RoundImageView iv_my_icon = (RoundImageView) convertView.findViewById(R.id.iv_my_icon);
                    TextView txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
                    final TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
                    tv_guanzhu.setVisibility(View.INVISIBLE);
                    tv_des_content.setText(data.get(i).getSelfDescription());
                    txt_art_name.setText(data.get(i).getShopName());
                    // An empty logo URL falls back to the home_78 drawable without calling
                    // Picasso. The same drawable is the placeholder and error image.
                    if (!TextUtils.isEmpty(data.get(i).getLogo())) {
                        Picasso
                                .with(this)
                                .load(data.get(i).getLogo())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .placeholder(R.drawable.home_78)
                                .error(R.drawable.home_78)
                                .into(iv_my_icon);
                    } else {
                        iv_my_icon.setImageResource(R.drawable.home_78);
                    }
                    tv_guanzhu.setVisibility(View.INVISIBLE);
                    // A getCollect value of 0 labels the hidden button as not followed. Any other
                    // value labels it as followed.
                    if (data.get(i).getCollect() == 0) {
                        tv_guanzhu.setText("关注");
                    } else {
                        tv_guanzhu.setText("已关注");
                    }
                    final int index = i;
                    tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isLogin = spUtil.isLogin();
                            if (isLogin) {
                                sendGuanzhuJiangRenData(data.get(index).getCraftsmanId(), tv_guanzhu);
                            } else {
                                startActivity(new Intent(NewHomeTabActivity.this, MLogin_Activity.class));
                                overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                            }
                        }
                    });
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    lp.height = outMetrics.widthPixels * 9 / 16;
                    iv_pic.setLayoutParams(lp);

                    if (!TextUtils.isEmpty(data.get(i).getPictureUrl())) {
                        Picasso
                                .with(this)
                                .load(data.get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .placeholder(R.drawable.default_pic)
                                .error(R.drawable.default_pic)
                                .into(iv_pic);
                    } else {
                        iv_pic.setImageResource(R.drawable.default_pic);
                    }

                    homeLlJiangzuo.addView(convertView, params);

                    // The craftsman row opens the craftsman page and records the visit with type
                    // "1", the same as a craftsman card. It does not pass a position extra.
                    rl_jiangren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isNotFastDoubleClick()) {
                                String firstClassify = data.get(index).getFirstClassify();
                                Intent intent = new Intent(NewHomeTabActivity.this, MQJHomepage_Activity.class);
                                Logger.d(TAG, "firstClassify" + firstClassify);
                                spUtil.openPageHistory(data.get(index).getCraftsmanId(), "1");
                                intent.putExtra("craftsmanId", data.get(index).getCraftsmanId());
                                startActivity(intent);
                            }
                        }
                    });
                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                // A goodsType of 2 opens the service detail screen, and any other
                                // value opens the production detail screen. Both paths record the
                                // visit under the goods id with type "2" and pass that id as "ID".
                                int productType = data.get(index).getGoodsType();
                                if (productType == 2) {
                                    Intent intent = new Intent(NewHomeTabActivity.this, ServerDetailActivity.class);
                                    spUtil.openPageHistory(data.get(index).getGoodsId(), "2");
                                    intent.putExtra("ID", data.get(index).getGoodsId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(NewHomeTabActivity.this, ProductionDetailActivity.class);
                                    spUtil.openPageHistory(data.get(index).getGoodsId(), "2");
                                    intent.putExtra("ID", data.get(index).getGoodsId());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给闪图设置商品的图片
     */
    private void setLivePic(BannerBean.DataBean homelivedata) {
        // Fills the fixed ad images in order from the first three adTwo entries: entry 0 goes to
        // the live image, 1 to special01 and 2 to special02. With two entries, for example, live
        // and special01 are updated, while special02 keeps its previous picture and data. An empty
        // list changes nothing. The two specials have no placeholder while loading.
        if (homelivedata.getAdTwo().size() > 0) {
            int count = homelivedata.getAdTwo().size();
            if (count >= 1) {
                if (TextUtils.isEmpty(homelivedata.getAdTwo().get(0).getPictureUrl())) {
                    homeIvLive.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(this).load(homelivedata.getAdTwo().get(0).getPictureUrl()).fit().centerCrop().tag("HomeDetail").placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(homeIvLive);
                }
                // The entry is stored even when its picture URL is empty, so the slot still
                // responds to taps.
                dataLive = homelivedata.getAdTwo().get(0);
            }
            if (count >= 2) {
                if (TextUtils.isEmpty(homelivedata.getAdTwo().get(1).getPictureUrl())) {
                    homeIvSpecial01.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(this).load(homelivedata.getAdTwo().get(1).getPictureUrl()).fit().centerCrop().tag("HomeDetail").error(R.drawable.default_pic).into(homeIvSpecial01);
                }
                dataSpecial01 = homelivedata.getAdTwo().get(1);
            }
            if (count >= 3) {
                if (TextUtils.isEmpty(homelivedata.getAdTwo().get(2).getPictureUrl())) {
                    homeIvSpecial02.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(this).load(homelivedata.getAdTwo().get(2).getPictureUrl()).fit().centerCrop().tag("HomeDetail").error(R.drawable.default_pic).into(homeIvSpecial02);
                }
                dataSpecial02 = homelivedata.getAdTwo().get(2);
            }
        }
    }

    //banner图片的Holder
    public class LocalImageHolderView implements Holder<BannerBean.DataBean.AdOneBean> {
        /**
         * ConvenientBanner page holder. createView builds one ImageView per page and keeps it in
         * this field, and UpdateUI loads into that same view, so createView must run first.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }


        @Override
        public void UpdateUI(Context context, int position, final BannerBean.DataBean.AdOneBean bannerBeen) {
            // A null entry shows the default picture instead of starting a load.
            if (bannerBeen != null) {
                Picasso.with(NewHomeTabActivity.this).load(bannerBeen.getPictureUrl()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.default_pic);
            }
        }
    }

    /**
     * Binds the adOne list to the banner with two-state dot indicators centred horizontally. The
     * click id is used directly as an index into that same list to pick the ad whose jump data
     * goes to JumpUtil.
     */
    private void initBanner(final BannerBean.DataBean data) {
        homeBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, data.getAdOne())
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        if (isNotFastDoubleClick()) {
                            Logger.i("id=" + id);
                            Logger.i("position=" + id);
                            BannerBean.DataBean.AdOneBean adOneBean = data.getAdOne().get(id);

                            JumpUtil.jumpToActivity(NewHomeTabActivity.this, adOneBean.getRecomType(), adOneBean.getRelevanceId(), adOneBean.getAdName(), adOneBean.getForwardUrl());
                        }
                    }
                });
        // Auto-paging every 5000 ms starts only with two or more pages. With a single page, the
        // banner stays still.
        if (data.getAdOne().size() > 1) {
            //设置自动翻面的时间间隔
            homeBanner.startTurning(5000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches taps on the fixed header and section views by id. The navigation taps go through
     * isNotFastDoubleClick.
     */
    @OnClick({R.id.relativeLayout1, R.id.home_iv_live, R.id.home_iv_special01, R.id.home_iv_special02, R.id.home_tv_tuijian_more, R.id.home_rl_tuijian_huanyipi, R.id.home_ll_tuijian_all, R.id.home_tv_jiangzuo_more, R.id.home_ll_jiangzuo_huanyipi, R.id.home_ll_jiangzuo_all, R.id.home_iv_shopcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout1:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(NewHomeTabActivity.this, MArtisanSearch_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_iv_live:
                if (isNotFastDoubleClick()) {
                    // The ad slots do nothing until a banner response has filled them.
                    if (dataLive != null) {
                        Logger.e("position=" + dataLive.getRecomType());
                        JumpUtil.jumpToActivity(this, dataLive.getRecomType(), dataLive.getRelevanceId(), dataLive.getAdName(), dataLive.getForwardUrl());
                    }
                }
                break;
            case R.id.home_iv_special01:
                if (isNotFastDoubleClick()) {
                    if (dataSpecial01 != null) {
                        Logger.e("position=" +dataSpecial01.getRecomType());
                        JumpUtil.jumpToActivity(this, dataSpecial01.getRecomType(), dataSpecial01.getRelevanceId(), dataSpecial01.getAdName(), dataSpecial01.getForwardUrl());
                    }
                }
                break;
            case R.id.home_iv_special02:
                if (isNotFastDoubleClick()) {
                    if (dataSpecial02 != null) {
                        Logger.e("position"+dataSpecial02.getRecomType());
                        JumpUtil.jumpToActivity(this, dataSpecial02.getRecomType(), dataSpecial02.getRelevanceId(), dataSpecial02.getAdName(), dataSpecial02.getForwardUrl());
                    }
                }
                break;
            case R.id.home_tv_tuijian_more:
                //点击“更多”，推荐列表
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(NewHomeTabActivity.this, MRecommend_Artisan_Activity.class);
                    startActivity(intent);
                }
                break;
            // "换一批" passes type "1" and is not guarded by isNotFastDoubleClick.
            case R.id.home_rl_tuijian_huanyipi:
                //刷新下一页
                getTuiJianJiangRenData("1");
                break;
            // Opens the same recommendation list as the "more" text above it.
            case R.id.home_ll_tuijian_all:
                if (isNotFastDoubleClick()) {
                    Intent intentall = new Intent(NewHomeTabActivity.this, MRecommend_Artisan_Activity.class);
                    startActivity(intentall);
                }
                break;
            case R.id.home_tv_jiangzuo_more:
                if (isNotFastDoubleClick()) {
                    Intent intentj = new Intent(NewHomeTabActivity.this, MArtisan_Craftsmanship_Activity.class);
                    startActivity(intentj);
                }
                break;
            // Like the craftsman next-batch button, this reloads with type "1" without the
            // double-click guard. A failure keeps the current cards and shows a toast.
            case R.id.home_ll_jiangzuo_huanyipi:
                getTuiJianJiangZuoData("1");
                break;
            case R.id.home_ll_jiangzuo_all:
                if (isNotFastDoubleClick()) {
                    Intent intentjzall = new Intent(NewHomeTabActivity.this, MArtisan_Craftsmanship_Activity.class);
                    startActivity(intentjzall);
                }
                break;
            case R.id.home_iv_shopcar:
                if (isNotFastDoubleClick()) {
                    // The shop cart requires login. Otherwise startLoginUI is called and the cart
                    // is not opened.
                    if (spUtil.isLogin()) {
                        Intent intent = new Intent(mContext, MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        spUtil.startLoginUI(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here. Back is
        // handled entirely by shutDown.
        mApplication.shutDown(this);
    }
}
