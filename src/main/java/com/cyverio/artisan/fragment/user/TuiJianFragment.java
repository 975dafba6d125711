/*
 * Builds a recommendation tab from three server requests: a looping image banner with dot
 * indicators, three fixed promo images below it, and two short lists of cards with follow buttons.
 * After the activity is created, initListView looks up and sizes the views from the screen width,
 * starts the banner's 3-second auto-slide timer and sends the three POST requests; a pull-down
 * refresh sends them again. Each response is accepted only when its "code" field reads "1", is
 * then mapped with Gson, and the matching render method clears its container and rebuilds it. The
 * banner state (mImageViews, indicators, mItemSelectIndex, mOnTouch) is shared by setBanner, the
 * adapter, the selection listener and the slide runnable, and lastClickTime throttles the
 * navigation taps. The fragment listens on the event bus only between onStart and onStop.
 */
package com.cyverio.artisan.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.BannerBean;
import com.cyverio.artisan.model.home.TuiJianJiangRenBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MArtisan_Craftsmanship_Activity;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.MRecommend_Artisan_Activity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.util.JumpUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGallery;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianFragment extends FragmentBase implements View.OnClickListener {
    /**
     * Page name handed to MobclickAgent; onResume starts the page and onPause ends it under this
     * same string, so the two calls stay paired.
     */
    private final String mPageName = "MHomeTab_Activity";
    private static final String TAG = "TuiJianFragment";
    private String X_API_KEY;
    private PullToRefreshScrollView mScrollViewHomepage;
    /**
     * Stays 100 until initListView sets it to the full screen width; initBanner and setBanner size
     * the gallery and each banner image with it.
     */
    private int width = 100;
    /**
     * Set in initListView to 44.3% of the screen width, e.g. 1080 * 0.443 = 478.44, cast down to
     * 478 pixels; used together with width for the banner size.
     */
    public int height = 100;
    ViewGroup group;
    MyGallery gallery;

    LinearLayout ll_tuijian;
    LinearLayout ll_co_tuijian01;
    LinearLayout ll_jiangzuo;
    LinearLayout ll_co_jiangzuo01;
    LinearLayout ll_co_fw01;
    LinearLayout ll_fw;

    RelativeLayout rl_banner;


    /**
     * One inflated banner item root per ad, filled by setBanner; it is emptied before each refill
     * so refreshes do not pile up entries.
     */
    private List<View> views = new ArrayList<View>();

    /**
     * One dot per banner ad, null until setBanner first receives a non-empty list; the selection
     * listener and setImageBackground index into it by the same modulo as the adapter.
     */
    private ImageView[] indicators = null;
    /**
     * Timestamp in milliseconds of the last tap seen by isNotFastDoubleClick; a single value is
     * shared by every throttled click in this fragment.
     */
    private  long lastClickTime;
    ImageView img_live;
    ImageView img_special01;
    ImageView img_special02;
    /**
     * Promo beans behind img_live, img_special01 and img_special02; each stays null until
     * setLivePic gets enough entries, and onClick ignores taps on an image whose bean is still
     * null.
     */
    private BannerBean.DataBean.AdTwoBean dataLive=null;
    private BannerBean.DataBean.AdTwoBean dataSpecial01=null;
    private BannerBean.DataBean.AdTwoBean dataSpecial02=null;


    DisplayMetrics outMetrics;
    protected SharePreferenceUtil spUtil;
    /**
     * Cleared when the gallery sees a touch down; the slide runnable reads it to skip one
     * automatic advance and then sets it back to true.
     */
    public boolean mOnTouch = true;
    private MyDialog myDialog;
   /**
    * Read from the fragment arguments and sent only with the banner request; the two list requests
    * read the district from the preferences instead.
    */
   private String districtId="";//城市ID
    DataLayout common_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an arguments bundle; getArguments() returns null without one and this line would
        // throw, while a bundle without the key leaves districtId null.
        if (isAdded()){
           districtId = getArguments().getString("districtId");
        }
        return inflater.inflate(R.layout.fragment_tuijian,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned the inflated layout, so the lookups in initListView
        // have views to find.
        init();
    }

    private void init() {
        initListView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog and stops the banner slide before the fragment goes away.
        myDialog.dialogDismiss();
        // Drops the pending slide runnable; it reposts itself every 3 seconds, so without this it
        // would keep running and referencing the gallery after the fragment is gone.
        slideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

  private  void initListView(){
      // Preference helper used for the token header, location, district, login state and page
      // history by all requests and click handlers below.
      spUtil = mApplication.getSpUtil();
      // The loading dialog must exist before getBannerData shows it and before onDestroy dismisses
      // it, which is why it is created first here.
      myDialog = new MyDialog(getActivity(),R.style.FullHeightDialog);
      common_data = (DataLayout) findViewById(R.id.common_actiondata);
      outMetrics = new DisplayMetrics();
      // Fills outMetrics with the display size; every height computed below scales from
      // widthPixels.
      getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);


      // The three promo images send taps to this fragment's onClick, which looks up the bean
      // stored for each one.
      img_live = (ImageView) findViewById(R.id.img_live);
      img_live.setOnClickListener(this);

      img_special01 = (ImageView) findViewById(R.id.img_special01);
      img_special01.setOnClickListener(this);

      img_special02 = (ImageView) findViewById(R.id.img_special02);
      img_special02.setOnClickListener(this);


      //今日直播 专题1 专题2
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img_live.getLayoutParams();
      // Keeps a 720:320 aspect ratio; on a 1080-pixel-wide screen the height is 1080 * 320 / 720 =
      // 480.
      lp.height = outMetrics.widthPixels * 320 / 720;
      img_live.setLayoutParams(lp);

      LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) img_special01.getLayoutParams();
      // Integer math truncates: 1080 * 159 / 720 = 238.5 becomes 238. The same params object is
      // given to both special images, so they always share one height.
      lp1.height = outMetrics.widthPixels * 159 / 720;
      img_special01.setLayoutParams(lp1);
      img_special02.setLayoutParams(lp1);

     ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);
      ll_jiangzuo = (LinearLayout) findViewById(R.id.ll_jiangzuo);
     ll_fw = (LinearLayout) findViewById(R.id.ll_fw);
     ll_co_tuijian01 = (LinearLayout) findViewById(R.id.ll_tuijian01);
     ll_co_jiangzuo01 = (LinearLayout) findViewById(R.id.ll_jiangzuo01);
     ll_co_fw01 = (LinearLayout) findViewById(R.id.ll_fw01);

      // The pull-to-refresh wrapper around the page; its refresh listener is set at the end of
      // this method.
      mScrollViewHomepage = (PullToRefreshScrollView) findViewById(R.id.scrollview_homepage);

     // These three headers route through onClick; rl_jiangxin and rl_fw open the same activity
     // there.
     findViewById(R.id.rl_recommend_more).setOnClickListener(this);//推荐更多
     findViewById(R.id.rl_jiangxin).setOnClickListener(this);//匠心精神
     findViewById(R.id.rl_fw).setOnClickListener(this);//服务




      rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
      // Hidden until a banner response arrives; the banner callbacks and setBanner decide whether
      // it is shown again.
      rl_banner.setVisibility(View.GONE);

      // width and height must be set before initBanner, which sizes the gallery from them.
      width = outMetrics.widthPixels;
      height = (int) (outMetrics.widthPixels * 0.443);
     initBanner();

      // The three requests run asynchronously, so their responses can arrive and render in any
      // order.
      getBannerData();
      getTuiJianJiangRenData();
      getTuiJianJiangZuoData();

      // Only serviceList shows this section header again.
      ll_co_fw01.setVisibility(View.GONE);
      //头部刷新方式:只允许下拉刷新
      mScrollViewHomepage.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      // 设置下拉刷新监听
      mScrollViewHomepage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
          @Override
          public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
              // A pull repeats all three requests; the refresh spinner is stopped only by the
              // banner callbacks and by serviceList, so it ends when the banner request finishes,
              // whatever the two list requests do.
              getBannerData();
              getTuiJianJiangRenData();
              getTuiJianJiangZuoData();
          }
      });
  }

    /**
     * 注册eventbus
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // an earlier onStart already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so events reach this fragment only while it is started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 在主线程接收位置事件，刷新推荐匠人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Only events whose code is 2 are handled; the position is stored and the
        // recommended-artisan list is requested again.
        if (event.getEvent() == 2) {
           otherPosition1 = event.getPosition();
            Logger.d(TAG, "position:" + otherPosition1);
            getTuiJianJiangRenData();
        }
    }

    /**
     * 技艺/服务 推荐
     */
    private void getTuiJianJiangZuoData() {
        // Asks for page 1 with 2 items, sending longitude, latitude and district from the
        // preferences, with 40-second connect, write and read timeouts; the result fills
        // ll_jiangzuo through artisanList.
        OkHttpUtils.post().url(HttpConstant.HOME_TUIJIANG_JIANGZUO).addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", "1").addParams("pageSize", "2").addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude()).addParams("districtId", spUtil.getDistrictId()).build()
                .connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.e("TuiJianFragment获取推荐匠作data", e.toString());
                // On a network failure the whole section is hidden rather than left showing old
                // cards.
                ll_jiangzuo.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String s, int i) {
                // The section is shown as soon as any response arrives, even one whose code is not
                // "1" or whose body is not valid JSON.
                ll_jiangzuo.setVisibility(View.VISIBLE);
                Logger.d("TuiJianFragment获取推荐匠作data",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // org.json's getString turns a numeric code into its string form, so both 1
                    // and "1" in the body pass this check.
                    if ("1".equals(code)) {

                        try {
                            TuiJianJiangRenBean tuiJianJiangRenBean = new Gson().fromJson(s, TuiJianJiangRenBean.class);
                            // The response uses the same bean type as the recommended list but is
                            // drawn with the item_jiangzuo layout by artisanList.
                            artisanList(tuiJianJiangRenBean.getData());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e("TuiJianFragment获取推荐匠作data数据解析异常", e.toString());
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; the section keeps whatever
                    // cards it already had.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 匠心推荐
     */
    private void getTuiJianJiangRenData() {
        // Same parameters, page size and timeouts as the other list request, sent to a different
        // endpoint; the result fills ll_tuijian through setTuijian.
        OkHttpUtils.post().url(HttpConstant.HOME_TUIJIANG_JIANGREN).addHeader("token", spUtil.getOneyKey())
                .addParams("pageNo", "1").addParams("pageSize", "2").addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude()).addParams("districtId", spUtil.getDistrictId()).build()
                .connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.e("TuiJianFragment", e.toString());
                // On failure the section is hidden, matching the other list's error handling.
                ll_tuijian.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String s, int i) {
                ll_tuijian.setVisibility(View.VISIBLE);
                Logger.d("TuiJianFragment获取推荐匠人的data", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Any code other than "1" is only logged and leaves the current cards in
                    // place.
                    if ("1".equals(code)) {

                        try {
                            TuiJianJiangRenBean tuiJianJiangRenBean = new Gson().fromJson(s, TuiJianJiangRenBean.class);
                            setTuijian(tuiJianJiangRenBean.getData());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e("TuiJianFragment获取推荐匠人数据解析异常", e.toString());
                        }
                    } else {
                        Logger.e("TuiJianFragment","获取推荐匠人数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取Banner数据
     */
    private void getBannerData() {
        // Only the banner request shows the loading dialog; both of its callbacks dismiss it.
        myDialog.show();
        // Sends only the token header and the district from the fragment arguments.
        OkHttpUtils.post().url(HttpConstant.HOME_TUIJIANG_BANNER).addHeader("token", spUtil.getOneyKey())
                .addParams("districtId", districtId).build().connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000)
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                myDialog.dialogDismiss();
                Logger.e("TuiJianFragment", e.toString());
                // Stops the pull-to-refresh spinner on failure too, so a failed refresh does not
                // leave it spinning.
                mScrollViewHomepage.onRefreshComplete();
                rl_banner.setVisibility(View.GONE);
                // The toast needs an activity, so it is skipped once the fragment has been
                // detached.
                if (getActivity() != null) {
                    CustomToast.ImageToast(getActivity(), "呀，网络出了问题，请检查网络重新再试。", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Logger.i("banner==" + s.toString());
                myDialog.dialogDismiss();
                // The dialog is dismissed before this check, so a response that arrives after
                // detach still closes it but draws nothing.
                if (getActivity() == null) {
                    return;
                }
                mScrollViewHomepage.onRefreshComplete();
                // Shown before parsing; setBanner hides it again when the response has no adOne
                // entries.
                rl_banner.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        try {

                            BannerBean bannerBean = new Gson().fromJson(s, BannerBean.class);
                             // setBanner and setLivePic read the same data object: adOne drives
                             // the sliding banner and adTwo drives the three fixed promo images.
                             setBanner(bannerBean.getData());
                            setLivePic(bannerBean.getData());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Logger.e("TuiJianFragment获取banner数据解析异常", e.toString());
                        }
                    } else {
                        Logger.e("TuiJianFragment获取banner数据请求失败。");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the service list container.
     */
    private void defaultView() {
        ll_fw.setVisibility(View.GONE);
    }

    /**
     * Rebuilds ll_jiangzuo from data: one item_jiangzuo card per entry, where tapping the author
     * row opens the craftsman page and tapping the picture opens a goods or service detail page by
     * goodsType. Any exception, such as a null list or a lost activity, is caught at the end, and
     * cards already added stay in place.
     */
    public void artisanList(final List<TuiJianJiangRenBean.DataBean> data) {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //第一次必须清除
            ll_jiangzuo.removeAllViews();

            // An empty list leaves the container empty and hides its header; a non-empty list
            // shows the header and draws the cards.
            if (data.size() == 0) {
                ll_co_jiangzuo01.setVisibility(View.GONE);
            } else {
                ll_co_jiangzuo01.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    View convertView = inflater.inflate(R.layout.item_jiangzuo, null);
                    ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    TextView tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
                    RelativeLayout rl_jiangren = (RelativeLayout) convertView.findViewById(R.id.rl_jiangren);
                    RoundImageView iv_my_icon = (RoundImageView) convertView.findViewById(R.id.iv_my_icon);
                    TextView txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
                    final TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
                    // The follow button is hidden, but its label and click handler are still set.
                    tv_guanzhu.setVisibility(View.INVISIBLE);
                    tv_des_content.setText(data.get(i).getSelfDescription());
                    txt_art_name.setText(data.get(i).getShopName());
                    // An empty or null logo URL shows the default icon directly instead of asking
                    // Picasso to load it.
                    if (!TextUtils.isEmpty(data.get(i).getLogo())) {
                        Picasso.with(getActivity()).load(data.get(i).getLogo())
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
                    // A collect value of 0 selects the "关注" label and any other value selects
                    // "已关注".
                    if (data.get(i).getCollect() == 0) {
                        tv_guanzhu.setText("关注");
                    } else {
                        tv_guanzhu.setText("已关注");
                    }

                    // Copies the loop index into a final local so each click handler looks up its
                    // own entry of data.
                    final int index = i;
                    tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Logged-in users send the follow request right away; others are sent
                            // to the login screen with a custom transition.
                            boolean isLogin = spUtil.isLogin();
                            if (isLogin) {
                                // Passes the button so sendGuanzhuJiangRenData can change its text
                                // from the server reply.
                                sendGuanzhuJiangRenData(data.get(index).getCraftsmanId(), tv_guanzhu);
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), MLogin_Activity.class));
                                getActivity().overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                            }

                        }
                    });

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    // Gives the picture a 16:9 frame, e.g. 1080 * 9 / 16 = 607.5, truncated to 607
                    // pixels.
                    lp.height = outMetrics.widthPixels * 9 / 16;
                    iv_pic.setLayoutParams(lp);

                    if (!TextUtils.isEmpty(data.get(i).getPictureUrl())) {
                        Picasso.with(getActivity()).load(data.get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .placeholder(R.drawable.default_pic)
                                .error(R.drawable.default_pic)
                                .into(iv_pic);
                    } else {
                        iv_pic.setImageResource(R.drawable.default_pic);
                    }
                    // Each card fills the container width and wraps its height.
                    ll_jiangzuo.addView(convertView, params1);


                    rl_jiangren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isNotFastDoubleClick returns true when the click is allowed, so this
                            // opens the page only on a non-repeated tap.
                            if (isNotFastDoubleClick()) {
                                String firstClassify = data.get(index).getFirstClassify();
                                Intent intent = new Intent(getActivity(), MQJHomepage_Activity.class);
                                Logger.d("TuiJianFragment","firstClassify"+firstClassify);
                                // Records the visit with type "1" and the craftsman id before
                                // opening the craftsman page with the same id.
                                spUtil.openPageHistory(Long.valueOf(data.get(index).getCraftsmanId()), "1");
                                intent.putExtra("craftsmanId", data.get(index).getCraftsmanId());
                                getActivity().startActivity(intent);
                            }
                        }
                    });


                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                // A goodsType of 2 opens ServerDetailActivity and any other value
                                // opens ProductionDetailActivity; both record the goods id as a
                                // type "2" page visit and pass it as "ID".
                                int productType = data.get(index).getGoodsType();
                                if (productType == 2) {
                                    Intent intent = new Intent(getActivity(), ServerDetailActivity.class);
                                    spUtil.openPageHistory(data.get(index).getGoodsId(), "2");
                                    intent.putExtra("ID", data.get(index).getGoodsId());

                                    getActivity().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), ProductionDetailActivity.class);
                                    spUtil.openPageHistory(data.get(index).getGoodsId(), "2");

                                    intent.putExtra("ID", data.get(index).getGoodsId());
                                    getActivity().startActivity(intent);
                                }

                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            // The exception is only printed, so a failure midway leaves a partly built list on
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Builds service cards into ll_fw the same way artisanList does, except that images have no
     * placeholder, every picture opens ServerDetailActivity whatever the goods type, the author
     * row gets no click handler, and the pull-to-refresh is completed after each card is added.
     */
    public void serviceList(final List<TuiJianJiangRenBean.DataBean> data) {
        try {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //第一次必须清除
            ll_fw.removeAllViews();

            // An empty list hides the service header ll_co_fw01; otherwise it is shown before the
            // cards are drawn.
            if (data.size() == 0) {
                ll_co_fw01.setVisibility(View.GONE);
            } else {
                ll_co_fw01.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    View convertView = inflater.inflate(R.layout.item_jiangzuo, null);
                    ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    TextView tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
                    RoundImageView iv_my_icon = (RoundImageView) convertView.findViewById(R.id.iv_my_icon);
                    TextView txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
                    final TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
                    tv_guanzhu.setVisibility(View.INVISIBLE);
                    tv_des_content.setText(data.get(i).getSelfDescription());
                    txt_art_name.setText(data.get(i).getShopName());
                    if (!TextUtils.isEmpty(data.get(i).getLogo())) {
                        Picasso.with(getActivity()).load(data.get(i).getLogo())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .error(R.drawable.default_pic)
                                .into(iv_my_icon);
                    } else {
                        iv_my_icon.setImageResource(R.drawable.default_pic);
                    }
                    tv_guanzhu.setVisibility(View.INVISIBLE);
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
                                getActivity().startActivity(new Intent(getActivity(), MLogin_Activity.class));
                                getActivity().overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                            }

                        }
                    });

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    lp.height = outMetrics.widthPixels * 9 / 16;
                    iv_pic.setLayoutParams(lp);

                    if (!TextUtils.isEmpty(data.get(i).getPictureUrl())) {
                        Picasso.with(getActivity()).load(data.get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .error(R.drawable.default_pic)
                                .into(iv_pic);
                    } else {
                        iv_pic.setImageResource(R.drawable.default_pic);
                    }
                    ll_fw.addView(convertView, params1);

                    // Runs once per card; only the first call has a spinner to stop.
                    mScrollViewHomepage.onRefreshComplete();

                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every service picture opens the service detail page and records the
                            // goods id as a type "2" visit.
                            if (isNotFastDoubleClick()) {
                                Intent intent = new Intent(getActivity(), ServerDetailActivity.class);
                                spUtil.openPageHistory(data.get(index).getGoodsId(), "2");
                                intent.putExtra("ID", data.get(index).getGoodsId());
                                getActivity().startActivity(intent);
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
     * Rebuilds ll_tuijian from data using item_artisan cards; tapping the picture opens the
     * craftsman page. The follow button appears only for entries whose follow value is 0.
     */
    public void setTuijian(final List<TuiJianJiangRenBean.DataBean> data) {
        try {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //第一次必须清除
            ll_tuijian.removeAllViews();

            if (data.size() == 0) {
                ll_co_tuijian01.setVisibility(View.GONE);
            } else {
                ll_co_tuijian01.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.size(); i++) {
                    View convertView = inflater.inflate(R.layout.item_artisan, null);
                    ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                    TextView tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
                    final FlowLayout layout = (FlowLayout) convertView.findViewById(R.id.fl_lables);
                    TextView tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
                    final TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
                    // A follow value of 0 shows the button with "关注"; any other value keeps it
                    // hidden, with "已关注" as its text.
                    if (data.get(i).getFollow() == 0) {
                        tv_guanzhu.setText("关注");
                        tv_guanzhu.setVisibility(View.VISIBLE);
                    } else {
                        tv_guanzhu.setVisibility(View.INVISIBLE);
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
                                getActivity().startActivity(new Intent(getActivity(), MLogin_Activity.class));
                                getActivity().overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                            }

                        }
                    });
                    tv_des_content.setText(data.get(i).getSelfDescription());
                    // The title joins shop name and classify name with " / ", e.g. "A" and "B"
                    // become "A / B".
                    tv_artisan_name.setText(data.get(i).getShopName() + " / " + data.get(i).getClassifyName());
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    lp.height = outMetrics.widthPixels * 9 / 16;
                    iv_pic.setLayoutParams(lp);

                    if (!TextUtils.isEmpty(data.get(i).getPictureUrl())) {
                        Picasso.with(getActivity()).load(data.get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .placeholder(R.drawable.default_pic)
                                .error(R.drawable.default_pic)
                                .into(iv_pic);
                    } else {
                        iv_pic.setImageResource(R.drawable.default_pic);
                    }
                    ll_tuijian.addView(convertView, params1);

                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                String firstClassify = data.get(index).getFirstClassify();
                                Intent intent = new Intent(getActivity(), MQJHomepage_Activity.class);
                                // Records the craftsman visit with type "1" and passes the card
                                // index as a string under the key "postion", e.g. "0" for the
                                // first card.
                                spUtil.openPageHistory(data.get(index).getCraftsmanId(), "1");
                                intent.putExtra("craftsmanId", data.get(index).getCraftsmanId());
                                intent.putExtra("postion", index + "");
                                getActivity().startActivity(intent);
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
     * Posts the craftsman id as the userId parameter. On code "1" it hides the tapped button, sets
     * its text to the reply's "data" string and shows that string in a custom toast; any other
     * code shows the reply's "msg" in a toast.
     */
    private void sendGuanzhuJiangRenData(long craftsmanId, final TextView tv_guanzhu) {
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU).addHeader("token", spUtil.getOneyKey())
                .addParams("userId", "" + craftsmanId).build().connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.d("TuiJianFragment",e.toString());
                        // Both callbacks dismiss the shared loading dialog.
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        myDialog.dialogDismiss();
                        Logger.d("TuiJianFragment",s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // The button is hidden after success, so the new text is stored
                                // but not seen until the view is shown again.
                                tv_guanzhu.setVisibility(View.INVISIBLE);
                                tv_guanzhu.setText(jsonObject.getString("data"));
                                CustomToast.ImageToast(getActivity(), jsonObject.getString("data"), Toast.LENGTH_SHORT);
                            } else {
                                // Uses the application context, so this toast can still be shown
                                // after the fragment has left its activity.
                                Toast.makeText(mApplication, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 引入现场直播和专题
     */
    private void setLivePic(BannerBean.DataBean  data){
        // Maps adTwo entries by index: 0 to img_live, 1 to img_special01 and 2 to img_special02,
        // ignoring any further entries. With fewer entries, the remaining images and their stored
        // beans keep whatever an earlier response set.
        if(data.getAdTwo().size()>0){
            int count =  data.getAdTwo().size();
            if(count>=1){
                if (TextUtils.isEmpty(data.getAdTwo().get(0).getPictureUrl())) {
                    img_live.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(getActivity()).load(data.getAdTwo().get(0).getPictureUrl())
                            .fit()
                            .centerCrop()
                            .tag("HomeDetail")
                            .placeholder(R.drawable.default_pic)
                            .error(R.drawable.default_pic)
                            .into(img_live);
                }
                // Stores the bean so a later tap on img_live can forward its type, relevance id,
                // name and URL to JumpUtil.
                this.dataLive = data.getAdTwo().get(0);
            }
            if(count>=2){
                if (TextUtils.isEmpty(data.getAdTwo().get(1).getPictureUrl())) {
                    img_special01.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(getActivity()).load(data.getAdTwo().get(1).getPictureUrl())
                            .fit()
                            .centerCrop()
                            .tag("HomeDetail")
                            .error(R.drawable.default_pic)
                            .into(img_special01);
                }
                this.dataSpecial01 = data.getAdTwo().get(1);
            }
            if(count>=3){
                if (TextUtils.isEmpty(data.getAdTwo().get(2).getPictureUrl())) {
                    img_special02.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(getActivity()).load(data.getAdTwo().get(2).getPictureUrl())
                            .fit()
                            .centerCrop()
                            .tag("HomeDetail")
                            .error(R.drawable.default_pic)
                            .into(img_special02);
                }
                this.dataSpecial02 = data.getAdTwo().get(2);
            }
        }
    }

    /**
     * Sizes the gallery to width by height, so initListView must set those first; it also installs
     * the selection and touch listeners and starts the slide timer once.
     */
    private void initBanner() {
        gallery = (MyGallery) findViewById(R.id.viewgallery_banner);
        group = (ViewGroup) findViewById(R.id.indicator);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
        gallery.setLayoutParams(params1);

        gallery.setOnItemSelectedListener(selectListener);
        gallery.setOnTouchListener(
                new ImageView.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_DOWN pauses the slide. Returning false lets the gallery
                        // still handle the touch, so swipes and item clicks keep working.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mOnTouch = false;
                        }
                        return false;
                    }
                }
        );
        // starthander becomes 1 in startSlide, so this fragment instance starts at most one slide
        // loop.
        if (starthander == 0) {
            startSlide(gallery);
        }
    }

    /**
     * The single adapter reads mImageViews on each call, so a new setBanner result shows up once
     * the adapter is set again.
     */
    private MyAdapterbanner pagerAdapter = new MyAdapterbanner();

    /**
     * Image per banner ad, rebuilt by setBanner; the adapter returns these exact instances as its
     * item views.
     */
    private ImageView[] mImageViews;
    // 当前显示的图片下标
    private int mItemSelectIndex = -1;
    /**
     * Created with the looper of the thread that builds the fragment; the slide runnable is posted
     * to it and onDestroy clears it.
     */
    private final Handler slideHandler = new Handler();
    private int starthander = 0;

    /**
     * Posts a runnable that fires every 3000 ms and keeps reposting itself. On each tick it either
     * advances the gallery one position or, if a touch happened since the last tick, skips the
     * advance and clears the touch flag.
     */
    public void startSlide(final MyGallery gallery) {
        starthander = 1;
        slideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOnTouch) {
                        // No advance until the adapter has produced a view, which means the banner
                        // has items.
                        if (mItemSelectIndex < 0) {

                        } else if (gallery.getCount() == 2 && gallery.getSelectedItemPosition() == 1) {
                            gallery.setSelection(0);
                        } else if (gallery.getCount() == 2 && gallery.getSelectedItemPosition() == 0) {
                            gallery.setSelection(1);
                        } else if (gallery.getCount() > 2) {
                            // With three or more ads the count is Integer.MAX_VALUE, so stepping
                            // forward keeps going and the adapter wraps it by modulo. A single ad
                            // matches no branch and never moves.
                            gallery.setSelection(gallery.getSelectedItemPosition() + 1);
                        }
                        slideHandler.postDelayed(this, 3000);
                    } else {
                        // A touch costs one tick: the timer still reposts, and the next tick after
                        // this one advances normally.
                        slideHandler.postDelayed(this, 3000);
                        mOnTouch = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    /**
     * Maps an adapter position to a dot index by modulo, e.g. with 4 ads position 401 gives dot 1.
     * It depends on setBanner having filled indicators before the adapter was set.
     */
    private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            int index = position >= indicators.length ? position
                    % indicators.length
                    : position;
            setImageBackground(index);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    private String otherPosition1;

    /**
     * Marks the dot at selectItems as selected and every other dot as unselected; selectItems must
     * be within the indicators array.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < indicators.length; i++) {
            // Set again on each pass; the result is the same, since the selected index is never
            // reset to unselected in this loop.
            indicators[selectItems].setBackgroundResource(R.drawable.dot_selected);
            if (selectItems != i) {
                indicators[i]
                        .setBackgroundResource(R.drawable.dot_unselected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All branches go through the 500 ms tap throttle before navigating.
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MRecommend_Artisan_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_live:
                if(isNotFastDoubleClick()){
                    // No bean yet means setLivePic has not received an entry for this image, so
                    // the tap does nothing.
                    if( dataLive!=null){
                        Logger.e("position="+dataLive.getRecomType());
                        JumpUtil.jumpToActivity(getActivity(),dataLive.getRecomType(),dataLive.getRelevanceId(),dataLive.getAdName(),dataLive.getForwardUrl());
                    }
                }
                break;
            case R.id.img_special01:
                if(isNotFastDoubleClick()){
                    if(dataSpecial01!=null){
                        Logger.e("position="+ dataSpecial01.getRecomType());
                        JumpUtil.jumpToActivity(getActivity(), dataSpecial01.getRecomType(), dataSpecial01.getRelevanceId(),dataSpecial01.getAdName(),dataSpecial01.getForwardUrl());
                    }
                }
                break;
            case R.id.img_special02:
                if(isNotFastDoubleClick()){
                    if(dataSpecial02!=null){
                        Logger.e("position"+ dataSpecial02.getRecomType());
                        JumpUtil.jumpToActivity(getActivity(), dataSpecial02.getRecomType(), dataSpecial02.getRelevanceId(),dataSpecial02.getAdName(),dataSpecial02.getForwardUrl());
                    }
                }
                break;
            // Both section headers open the same craftsmanship activity.
            case R.id.rl_jiangxin:  //匠心推荐 更多
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MArtisan_Craftsmanship_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_fw: //服务 更多
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MArtisan_Craftsmanship_Activity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 距上次点击超过500毫秒时返回true
     */
    public boolean isNotFastDoubleClick() {
        // Returns true when more than 500 ms have passed since the previous call. The timestamp is
        // updated on rejected calls too, e.g. taps at 1000, 1300 and 1700 ms after a long pause
        // are allowed, rejected (300 ms) and rejected (400 ms), so steady fast tapping stays
        // blocked.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Banner adapter that makes three or more images look endless by reporting a huge count and
     * wrapping positions back to the image array with modulo.
     */
    public class MyAdapterbanner extends BaseAdapter {

        @Override
        public int getCount() {
            // A null array gives 0, one or two images give their real count, and three or more
            // give Integer.MAX_VALUE.
            return mImageViews != null ? mImageViews.length <= 2 ? mImageViews.length : Integer.MAX_VALUE : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Positions past the array wrap by modulo, e.g. with 3 images position 7 gives 7 % 3 =
            // 1. The result is also stored in mItemSelectIndex, which unblocks the slide runnable.
            if (position >= mImageViews.length) {
                mItemSelectIndex = position % mImageViews.length;
            } else {
                mItemSelectIndex = position;
            }
            // Returns the stored ImageView itself and ignores convertView, so each image instance
            // is reused for every position that maps to it.
            return mImageViews[mItemSelectIndex];
        }
    }

    /**
     * Rebuilds the banner from data's adOne list: a fresh image and dot per ad, a click handler
     * that wraps the position back to an ad, and the adapter reset so the gallery sees the new
     * arrays. An empty list hides the banner.
     */
    public void setBanner(final  BannerBean.DataBean data) {

        if(data.getAdOne().size()>0){
            rl_banner.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            // Removing a list's elements from itself empties it.
            views.removeAll(views);

            try {
                LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout1.setMargins(5, 0, 5, 0);
                // The dot and image arrays are replaced and the old dots are removed from the
                // group, so a refresh with fewer ads leaves no stale dots.
                indicators = new ImageView[data.getAdOne().size()];
                group.removeAllViews();
                mImageViews = new ImageView[data.getAdOne().size()];
                for (int i = 0; i < data.getAdOne().size(); i++) {
                    View convertView = inflater.inflate(R.layout.item_banner, null);
                    ImageView v = (ImageView) convertView.findViewById(R.id.img_banner);
                    // Each banner image gets the same width by height as the gallery itself.
                    Gallery.LayoutParams gParams = new Gallery.LayoutParams(width, height);
                    v.setLayoutParams(gParams);
                    v.setScaleType(ImageView.ScaleType.FIT_XY);

                    if (TextUtils.isEmpty(data.getAdOne().get(i).getPictureUrl())) {
                        v.setImageResource(R.drawable.default_pic);
                    } else {
                        Picasso.with(getActivity()).load(data.getAdOne().get(i).getPictureUrl())
                                .fit()
                                .centerCrop()
                                .tag("HomeDetail")
                                .error(R.drawable.default_pic)
                                .into(v);
                    }
                    mImageViews[i] = v;
                    views.add(convertView);

                    indicators[i] = new ImageView(getActivity());
                    indicators[i].setLayoutParams(layout1);
                    indicators[i].setBackgroundResource(R.drawable.dot_unselected);
                    // The first dot starts selected, matching the first ad shown after the
                    // selection below.
                    if (i == 0) {
                        indicators[i].setBackgroundResource(R.drawable.dot_selected);
                    }
                    group.addView(indicators[i]);
                }
                // One ad needs no indicator, so the dot row is hidden.
                if (data.getAdOne().size() == 1) {
                    group.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                }
                gallery.setOnItemClickListener(new Gallery.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (isNotFastDoubleClick()) {
                            Logger.i("id="+i);
                            Logger.i("position="+ i);
                            Logger.i("position % mImageViews.length="+ i % mImageViews.length);
                            //点击轮播页面，按广告的跳转类型跳转
                            BannerBean.DataBean.AdOneBean adOneBean = data.getAdOne().get(i % mImageViews.length);
                            JumpUtil.jumpToActivity(getActivity(), adOneBean.getRecomType(),adOneBean.getRelevanceId(),adOneBean.getAdName(),adOneBean.getForwardUrl());
                        }
                    }
                });
                // The adapter is set only after both arrays are filled, so getCount and getView
                // see the new images.
                gallery.setAdapter(pagerAdapter);
                if (mImageViews.length >= 3) {
                    // Starting at length * 100 leaves room to swipe backwards and still lands on
                    // the first ad, e.g. 4 ads give position 400 and 400 % 4 = 0. One or two ads
                    // use real positions, so they start at 0.
                    gallery.setSelection(mImageViews.length * 100);
                } else {
                    gallery.setSelection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Hides the banner area when the response has no adOne entries.
            rl_banner.setVisibility(View.GONE);
        }


    }
}
