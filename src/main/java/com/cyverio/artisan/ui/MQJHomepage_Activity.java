/*
 * Shows one craftsman's profile. The id comes from the craftsmanId extra and fills a header
 * gallery, a zuopin carousel and three short lists from separate POST requests. loadLayout binds
 * the views; initView reads the id, sizes the gallery, starts the slide timer and fires the
 * requests. Each response callback checks isDestroyed before touching a view. The banner reply is
 * kept in data, and sharing, the warehouse chat and finish all read it. The follow flags set by
 * sendGuanzhuData travel back to the previous screen through the RememberIndex that finish posts
 * on EventBus. Every bound click arrives at onClick, which branches on the view id.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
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
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.DongtaiPinLunAdapter;
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter;
import com.cyverio.artisan.adapter.QiaoJiangZhuantiAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.JiangrenHomePageBanner;
import com.cyverio.artisan.model.home.QiaoJiangDongtaiBean;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.model.home.QiaoJiangXiangguanzhuantiBean;
import com.cyverio.artisan.model.home.QiaoJiangZuopinBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ContactIM;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGallery;
import com.cyverio.artisan.view.MyRecyclerView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匠人详情
 */
public class MQJHomepage_Activity extends Base_SwipeBackActivity implements View.OnClickListener,UMShareListener{
    /**
     * The page name passed to MobclickAgent in both onResume and onPause, so the start and end
     * records of this screen match.
     */
    private final String mPageName = "MQJHomepage_Activity";
    /**
     * Filled in initBanner by findViewById with the same id as viewgalleryBanner. setBanner and
     * the slide timer work through this reference.
     */
    MyGallery gallery;
    @BindView(R.id.viewgallery_banner)
    MyGallery viewgalleryBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tv_banner_desc)
    TextView tvBannerDesc;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_dsh_value)
    TextView tvDshValue;
    @BindView(R.id.etv_text)
    ExpandableTextView etvText;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_weibo_name)
    TextView tvWeiboName;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.txt_weixin)
    TextView txtWeixin;
    @BindView(R.id.txt_weixin_name)
    TextView txtWeixinName;
    @BindView(R.id.ll_gongzhonghao)
    LinearLayout llGongzhonghao;
    @BindView(R.id.tv_zuopin_more)
    TextView tvZuopinMore;
    @BindView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @BindView(R.id.iv_zuopin_left)
    ImageView ivZuopinLeft;
    @BindView(R.id.qiaojiangzuopin_banner)
    ConvenientBanner qiaojiangzuopinBanner;

    @BindView(R.id.iv_zuopin_right)
    ImageView ivZuopinRight;
    @BindView(R.id.tv_zuopin_desc)
    TextView tvZuopinDesc;
    @BindView(R.id.tv_dongtai_more)
    TextView tvDongtaiMore;
    @BindView(R.id.rl_item_dongtai)
    RelativeLayout rlItemDongtai;
    @BindView(R.id.rv_dongtai_list)
    MyRecyclerView rvDongtaiList;
    @BindView(R.id.tv_qiaojiang_pingjia)
    TextView tvQiaojiangPingjia;
    @BindView(R.id.tv_qiaojiang_pingjia_more)
    TextView tvQiaojiangPingjiaMore;
    @BindView(R.id.rl_qiaojiang_pingjia)
    RelativeLayout rlQiaojiangPingjia;
    @BindView(R.id.rv_pingjia_list)
    MyRecyclerView rvPingjiaList;
    @BindView(R.id.tv_zhuanti_more)
    TextView tvZhuantiMore;
    @BindView(R.id.rl_item_zhuangti)
    RelativeLayout rlItemZhuangti;
    @BindView(R.id.rv_xiangguanzhuanti_list)
    MyRecyclerView rvXiangguanzhuantiList;
    @BindView(R.id.sv_busdetail)
    ScrollView svBusdetail;
    @BindView(R.id.img_line012)
    ImageView imgLine012;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_preview_draft)
    TextView tvPreviewDraft;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_draft)
    RelativeLayout rlDraft;
    /**
     * The binder casts tv_back to this field's type, so the layout's tv_back view must be an
     * ImageView.
     */
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_art_title)
    TextView tvArtTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.common_actionbar)
    RelativeLayout commonActionbar;
    @BindView(R.id.tv_no_dongtai)
    TextView tv_no_dongtai;
    @BindView(R.id.tv_no_pingjia)
    TextView tv_no_pingjia;
    @BindView(R.id.tv_no_zhuanti)
    TextView tv_no_zhuanti;
    @BindView(R.id.ll_zuopin)
    LinearLayout llZuopin;
    @BindView(R.id.tv_no_gushi)
    TextView tv_no_gushi;
    @BindView(R.id.img_teyao)
    ImageView img_teyao;
    /**
     * The Unbinder from the binding in loadLayout. onDestroy calls unbind on it.
     */
    private Unbinder bind;
    /**
     * Holds -1 when the intent has no craftsmanId extra. Otherwise it is sent as the userId string
     * in every request and passed on as USERID to the list screens.
     */
    private long craftsmanId;
    private QiaoJiangZhuantiAdapter qiaoJiangZhuantiAdapter;
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;
    private QiaoJiangZuopinBean qiaoJiangZuopinBean;
    private QiaoJiangDongtaiBean qiaoJiangDongtaiBean;
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    private QiaoJiangXiangguanzhuantiBean qiaoJiangXiangguanzhuantiBean;
    private DongtaiPinLunAdapter dongtaiPinLunAdapter;
    /**
     * Last carousel position read from qiaojiangzuopinBanner. Each arrow click reads it again
     * before stepping by one.
     */
    private int currentItem;
    private MyDialog myDialog;
    /**
     * The indicator row, looked up by id in initBanner. setBanner clears it and adds one dot per
     * cover image.
     */
    ViewGroup group;
    DisplayMetrics outMetrics;
    private final String TAG = "MQJHomepage_Activity";
    /**
     * Placeholder sizes that initView replaces before the gallery is sized. width becomes the
     * screen width and height 0.443 of it, so a 1080 px screen gives height (int)478.44 = 478.
     * height is also the scroll distance over which the action bar fades in.
     */
    private int width = 100;
    public int height = 110;
    /**
     * The gallery's touch listener sets this false on ACTION_DOWN. The slide timer then skips one
     * advance and sets it back to true, so auto-sliding pauses for one 3 s tick after a touch.
     */
    public boolean mOnTouch = true;
    /**
     * Emptied and refilled with the inflated item roots on each setBanner call.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * One dot per cover image, rebuilt in setBanner. It stays null until the banner reply arrives,
     * and the selection listener reads its length.
     */
    private ImageView[] indicators = null;
    /**
     * The data part of the banner reply, set in its onResponse. Sharing, the warehouse chat and
     * finish read it and check it for null first.
     */
    JiangrenHomePageBanner.DataBean data = null;
    /**
     * Read from the intent only when craftsmanId is present, and handed back unchanged in finish.
     */
    private String position;//点击的位置
    private boolean evBusIsOnClick = false; //点击状态
    private boolean evBusGuanzhu=false; //关注状态

    /**
     * On KitKat and later the status bar is made translucent so the layout draws beneath it.
     * setContentView has to come before ButterKnife.bind, because the lookups search the inflated
     * layout. The activity is then added to the shared static payActivity list.
     */
    @Override
    public void loadLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_qjhomepage);
        bind = ButterKnife.bind(this);
        SharePreferenceUtil.payActivity.add(this);
    }

    /**
     * Runs the base teardown, unbinds the views, stops the slide timer and releases the parsed
     * replies.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on every bound field is null, so any late network callback must not reach a
        // view. That is why the response handlers test isDestroyed first.
        bind.unbind();
        // Ends the banner's auto-slide loop, which re-posts itself every 3 s.
        slideHandler.removeCallbacksAndMessages(null);
        // The five null checks only skip setting an already null field to null. Each reply
        // reference is released either way.
        if(data!=null){
            data=null;
        }
        if(qiaoJiangZuopinBean != null){
            qiaoJiangZuopinBean=null;
        }
        if(qiaoJiangDongtaiBean!=null){
            qiaoJiangDongtaiBean=null;
        }
        if(qiaoJiangPingjiaBean != null){
            qiaoJiangPingjiaBean=null;
        }
        if(qiaoJiangXiangguanzhuantiBean != null){
            qiaoJiangXiangguanzhuantiBean=null;
        }

    }

    /**
     * The order matters. The dialog must exist before getQiangJiangBannerData shows it, the screen
     * metrics before initBanner sizes the gallery, and the layout managers before any response
     * sets an adapter.
     */
    @Override
    public void initView() {
        myDialog = new MyDialog(MQJHomepage_Activity.this, R.style.FullHeightDialog);

        // -1 is the default when the extra is missing, and it is the value the check below treats
        // as no craftsman.
        craftsmanId = getIntent().getLongExtra("craftsmanId", -1);
        outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        // With outMetrics.widthPixels = 720, height = (int)(720 * 0.443) = (int)318.96 = 318,
        // which gives the gallery a fixed width-to-height ratio.
        height = (int) (outMetrics.widthPixels * 0.443);

        // Must run after width and height are set, because initBanner gives the gallery
        // RelativeLayout params of exactly that size.
        initBanner();
        rvDongtaiList.setLayoutManager(new LinearLayoutManager(this));
        rvPingjiaList.setLayoutManager(new LinearLayoutManager(this));
        rvXiangguanzhuantiList.setLayoutManager(new LinearLayoutManager(this));
        // Without an id no request is sent, so every section keeps its layout state and position
        // stays null.
        if (craftsmanId != -1) {
            position = getIntent().getStringExtra("position");
            // The five requests run in parallel. The banner request shows the dialog, and only
            // that request's parse or error step dismisses it.
            getQiangJiangBannerData();
            getQiangJiangZuoPinData();
            //获取动态数据
            getDongTaiData(1);
            getPingjiaData(1);
            getXiangguanZhuantiData(1);
        }
        // For a logged-in user whose DemoCache account is still empty, ContactIM.getIM is called
        // with the stored key.
        if(spUtil.isLogin()&&TextUtils.isEmpty(DemoCache.getAccount())){
            ContactIM contactIM = new ContactIM(mContext, spUtil.getOneyKey());
            contactIM.getIM();
        }
        //适用api大于M,滑动监听头部切换颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
            // action bar's initial background.
            svBusdetail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                    if (y <= 0) {   //设置标题的背景颜色
                        commonActionbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                        float scale = (float) y / height;
                        float alpha = (255 * scale);
                        // 只是layout背景透明
                        commonActionbar.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
                    }
                }
            });
        }

    }

    /**
     * Empty override: every click is wired through the generated binder instead.
     */
    @Override
    public void initLinstener() {
    }

    /**
     * After super.finish, posts a RememberIndex(2) carrying the position from the intent, whether
     * a follow request succeeded, and the last follow state. The user id is included only when the
     * banner reply was loaded.
     */
    @Override
    public void finish() {
        super.finish();
        RememberIndex rememberIndex = new RememberIndex(2);
        rememberIndex.setPosition(position);
        if(data != null) {
            rememberIndex.setUserID(Long.valueOf(data.getUserId()));
        }
        rememberIndex.setOnClickState(evBusIsOnClick);
        rememberIndex.setOperaState(evBusGuanzhu);
        EventBus.getDefault().post(rememberIndex);

    }
    /*
    获取相关专题
     */

    private void getXiangguanZhuantiData(int pageNo) {
        // Requests page pageNo of the xiangguanzhuanti list with pageSize 3, sending the stored
        // token and craftsmanId. The empty onError leaves the section as it is laid out.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_XIANGGUANZHUANTI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A request that answers after the screen closed has no views left.
                        if (isDestroyed()) {
                            return;
                        }
                        Logger.json("MQJHomepage_Activity获取相关专题数据", response);
                        try {
                            // getString returns the code as text even when the server sends a
                            // number, so a numeric code of 1 also matches "1". A missing code
                            // throws JSONException, which is caught below and leaves the views
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    // The whole reply is parsed a second time with Gson, and a new
                                    // adapter replaces any earlier one on each call.
                                    qiaoJiangXiangguanzhuantiBean = new Gson().fromJson(response, QiaoJiangXiangguanzhuantiBean.class);
                                    List<QiaoJiangXiangguanzhuantiBean.DataBean> data = qiaoJiangXiangguanzhuantiBean.getData();
                                    qiaoJiangZhuantiAdapter = new QiaoJiangZhuantiAdapter(MQJHomepage_Activity.this, data);
                                    rvXiangguanzhuantiList.setAdapter(qiaoJiangZhuantiAdapter);
                                    // With at least one item the list and its more link are shown.
                                    // With none, only the tv_no_zhuanti placeholder is shown.
                                    if(data.size()>0){
                                        tv_no_zhuanti.setVisibility(View.GONE);
                                        rvXiangguanzhuantiList.setVisibility(View.VISIBLE);
                                        tvZhuantiMore.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_no_zhuanti.setVisibility(View.VISIBLE);
                                        tvZhuantiMore.setVisibility(View.GONE);
                                        rvXiangguanzhuantiList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e("MQJHomepage_Activity获取相关专题数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                tv_no_zhuanti.setVisibility(View.VISIBLE);
                                rvXiangguanzhuantiList.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*
    获取评论列表数据
     */

    private void getPingjiaData(int pageNo) {
        // Follows the same steps as getXiangguanZhuantiData, but against
        // JIANGREN_HOMEPAGE_PINGJIA, filling rvPingjiaList and choosing between
        // tvQiaojiangPingjiaMore and tv_no_pingjia.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_PINGJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A request that answers after the screen closed has no views left.
                        if (isDestroyed()) {
                            return;
                        }
                        Logger.json("MQJHomepage_Activity获取评论列表数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                    List<QiaoJiangPingjiaBean.DataBean> data = qiaoJiangPingjiaBean.getData();
                                    qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter(MQJHomepage_Activity.this, data);
                                    rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);
                                    if(data.size()>0){
                                        rvPingjiaList.setVisibility(View.VISIBLE);
                                        tvQiaojiangPingjiaMore.setVisibility(View.VISIBLE);
                                        tv_no_pingjia.setVisibility(View.GONE);
                                    }else{
                                        rvPingjiaList.setVisibility(View.GONE);
                                        tvQiaojiangPingjiaMore.setVisibility(View.GONE);
                                        tv_no_pingjia.setVisibility(View.VISIBLE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e("MQJHomepage_Activity获取评论列表数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                rvPingjiaList.setVisibility(View.GONE);
                                tv_no_pingjia.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }
    /*
    获取动态数据
     */

    private void getDongTaiData(int pageNo) {
        // Same steps again for the dongtai list, pageSize 3. Its adapter also receives the extra
        // argument 1.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_DONGTAI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A request that answers after the screen closed has no views left.
                        if (isDestroyed()) {
                            return;
                        }
                        Logger.json("MQJHomepage_Activity获取动态数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangDongtaiBean = new Gson().fromJson(response, QiaoJiangDongtaiBean.class);
                                    List<QiaoJiangDongtaiBean.DataBean> data = qiaoJiangDongtaiBean.getData();
                                    dongtaiPinLunAdapter = new DongtaiPinLunAdapter(MQJHomepage_Activity.this, data,1);
                                    rvDongtaiList.setAdapter(dongtaiPinLunAdapter);
                                    if(data.size()>0){
                                        tv_no_dongtai.setVisibility(View.GONE);
                                        tvDongtaiMore.setVisibility(View.VISIBLE);
                                        rvDongtaiList.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_no_dongtai.setVisibility(View.VISIBLE);
                                        tvDongtaiMore.setVisibility(View.GONE);
                                        rvDongtaiList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e("MQJHomepage_Activity获取动态数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else{
                                tv_no_dongtai.setVisibility(View.VISIBLE);
                                rvDongtaiList.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    获取匠人作品Banner数据
     */
    private void getQiangJiangZuoPinData() {
        // Requests the first five zuopin for the carousel, together with the stored longitude,
        // latitude and district id. The parsed bean is handed over through the qiaoJiangZuopinBean
        // field rather than through the callback's return value.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", "1")
                .addParams("pageSize", "5")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId", spUtil.getDistrictId())
                .build()
                .execute(new Callback<QiaoJiangZuopinBean>() {
                    @Override
                    public QiaoJiangZuopinBean parseNetworkResponse(Response response, int id) throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        //解析
                        String string = response.body().string();
                        Logger.json(TAG, string);
                        JSONObject jsonObject = new JSONObject(string);
                        // When the code is not "1", nothing is shown or hidden and the bean field
                        // keeps its earlier value.
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            String data = jsonObject.getString("data");

                            // Only an empty array written exactly as "[]" counts as no works. In
                            // that case the bean is not parsed, and the field keeps null or its
                            // previous value. This runs on the network thread, so the views are
                            // changed on the main thread.
                            if ("[]".equals(data)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        llZuopin.setVisibility(View.GONE);
                                        tvZuopinMore.setVisibility(View.GONE);
                                        tvZuopinDesc.setText("这位匠客还没来得及上传他的匠作~");
                                        tvZuopinDesc.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        tvZuopinDesc.setVisibility(View.GONE);
                                        llZuopin.setVisibility(View.VISIBLE);
                                        tvZuopinMore.setVisibility(View.VISIBLE);
                                    }
                                });
                                // Assigned after the show-runnable is posted but before this
                                // method returns, so onResponse, which runs after parsing
                                // finishes, sees the new bean.
                                qiaoJiangZuopinBean = new Gson().fromJson(string, QiaoJiangZuopinBean.class);
                            }

                        }
                        // Always null, so onResponse ignores its response argument and reads the
                        // field instead.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());

                    }

                    @Override
                    public void onResponse(QiaoJiangZuopinBean response, int id) {
                        // Builds the carousel only when a bean was parsed and the screen is open.
                        if (qiaoJiangZuopinBean != null && !isDestroyed()) {
                            initQiaoJiangBanner(qiaoJiangZuopinBean.getData());
                        }
                    }
                });
    }

    /*
   获取匠人详情Banner数据
    */
    private void getQiangJiangBannerData() {
        // The dialog shown here is dismissed either as soon as the reply body has been read or in
        // onError.
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_BANNER)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .build()
                .execute(new Callback<JiangrenHomePageBanner>() {
                    @Override
                    public JiangrenHomePageBanner parseNetworkResponse(Response response, int id) throws Exception {
                        Logger.d(TAG, "idparse" + id);
                        Logger.d(TAG, response.toString());
                        //解析
                        String string = response.body().string();
                        Logger.i(TAG + string);
                        // Dismissed before Gson parses the body, so the dialog is already gone
                        // while parsing runs.
                        myDialog.dialogDismiss();
                        //返回解析的json字符串
                        return new Gson().fromJson(string, JiangrenHomePageBanner.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        // defaultView has an empty body, so a failed request leaves the header as
                        // it is laid out.
                        defaultView();
                    }

                    @Override
                    public void onResponse(JiangrenHomePageBanner response, int id) {
                        // A request that answers after the screen closed has no views left.
                        if (isDestroyed()) {
                            return;
                        }
                        // A refusal carries no craftsman, so it ends as a failed request does.
                        if (!"1".equals(response.getCode())) {
                            defaultView();
                            return;
                        }
                        // Saved for sharing, the warehouse chat and finish. setBanner then
                        // rebuilds the gallery pages from the cover paths.
                        data = response.getData();
                        setBanner(response.getData());
                        tvArtTitle.setText(response.getData().getShopName());
                        // An empty craftsman label hides the description line instead of showing a
                        // blank one.
                        if(TextUtils.isEmpty(response.getData().getCraftsmanLabel())) {
                            tvBannerDesc.setVisibility(View.GONE);
                        }else {
                            tvBannerDesc.setVisibility(View.VISIBLE);
                            tvBannerDesc.setText(response.getData().getCraftsmanLabel());
                        }
                        // An empty story shows the tv_no_gushi placeholder. INVISIBLE keeps
                        // etvText's space in the layout, where GONE would remove it.
                        if(TextUtils.isEmpty(response.getData().getCraftsmanStory())) {
                            tv_no_gushi.setVisibility(View.VISIBLE);
                            etvText.setText("");
                            etvText.setVisibility(View.INVISIBLE);
                        }else {
                            tv_no_gushi.setVisibility(View.GONE);
                            etvText.setVisibility(View.VISIBLE);
                            etvText.setText(response.getData().getCraftsmanStory());
                        }

                        // The extra img_teyao image is shown only when getIsInvite returns the
                        // text "1".
                        if(response.getData().getIsInvite().equals("1")) {
                            img_teyao.setVisibility(View.VISIBLE);
                        }else {
                            img_teyao.setVisibility(View.GONE);
                        }

                        String sinaCode = response.getData().getSinaCode();
                        if(TextUtils.isEmpty(sinaCode)) {
                            llWeibo.setVisibility(View.GONE);
                        }else {
                            llWeibo.setVisibility(View.GONE);
                            tvWeiboName.setText(sinaCode);
                        }

                        String wechatPublicNumber = response.getData().getWechatPublicNumber();
                        if (TextUtils.isEmpty(wechatPublicNumber)) {
                            llGongzhonghao.setVisibility(View.GONE);
                        } else {
                            llGongzhonghao.setVisibility(View.GONE);
                            txtWeixinName.setText(wechatPublicNumber);
                        }

                        // follow == 1 sets the same label and pressed icon that sendGuanzhuData
                        // applies when its reply data equals that label, so the first render and
                        // later toggles look the same.
                        if(response.getData().getFollow()==1) {
                            tvPreviewDraft.setText("已关注");
                            tvPreviewDraft.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_guanzhu_press),null,null);
                            tvPreviewDraft.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                        }else {
                            tvPreviewDraft.setText("关注");
                            tvPreviewDraft.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_guanzhu_normal),null,null);
                            tvPreviewDraft.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
                        }

                    }

                });
    }

    /*
    处理作品banner
     */
    private void initQiaoJiangBanner(final List<QiaoJiangZuopinBean.DataBean> data) {
        // Gives ConvenientBanner a creator that returns a new LocalImageHolderView for each page,
        // along with the list to show. The click position indexes that same list.
        qiaojiangzuopinBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                String goodsType = data.get(position).getGoodsType();
                // goodsType "2" opens ServerDetailActivity and any other value opens
                // ProductionDetailActivity. Both branches record openPageHistory(goodsId, "2") and
                // pass the goods id as ID.
                if ("2".equals(goodsType)) {
                    Intent intent = new Intent(mContext, ServerDetailActivity.class);
                    spUtil.openPageHistory(data.get(position).getGoodsId(),"2");
                    intent.putExtra("ID", data.get(position).getGoodsId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                    spUtil.openPageHistory(data.get(position).getGoodsId(),"2");
                    intent.putExtra("ID", data.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            }
        });
        currentItem = qiaojiangzuopinBanner.getCurrentItem();
        // The right arrow reads the current page and asks the banner for the next one. The left
        // arrow, set below, asks for the previous one. Both go through setcurrentitem.
        ivZuopinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < data.size(); i++) {
                }
                currentItem = qiaojiangzuopinBanner.getCurrentItem();
                if (currentItem <= data.size()) {

                }
                qiaojiangzuopinBanner.setcurrentitem(currentItem + 1);
            }
        });
        // Turns on manual paging so the user can swipe the carousel as well as use the arrows.
        qiaojiangzuopinBanner.setManualPageable(true);
        ivZuopinLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentItem = qiaojiangzuopinBanner.getCurrentItem();
                qiaojiangzuopinBanner.setcurrentitem(currentItem - 1);
            }
        });


    }


    /**
     * Called when the banner request fails or returns a code other than "1". Its body is empty.
     */
    private void defaultView() {
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // The listener returns false, so the gallery still handles every gesture itself. Only
        // ACTION_DOWN changes state, by pausing the slide timer for one tick. The starthander
        // check starts the slide loop at most once per activity instance.
        gallery = (MyGallery) findViewById(R.id.viewgallery_banner);
        group = (ViewGroup) findViewById(R.id.indicator);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
        gallery.setLayoutParams(params1);
        gallery.setOnItemSelectedListener(selectListener);
        gallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mOnTouch = false;
                }
                return false;
            }
        });
        if (starthander == 0)
            startSlide(gallery);
    }

    /**
     * One adapter instance is reused. setBanner sets it on the gallery after mImageViews has been
     * rebuilt.
     */
    private MyAdapterbanner pagerAdapter = new MyAdapterbanner();
    /**
     * Stays -1 until getView first returns a page. The slide timer takes any value of 0 or more to
     * mean that pages exist.
     */
    private int mItemSelectIndex = -1;
    private final Handler slideHandler = new Handler();
    private int starthander = 0;


    /**
     * 幻灯片触发效果
     */
    public void startSlide(final MyGallery gallery) {
        // Marking the loop as started here stops initBanner from posting a second timer.
        starthander = 1;
        // The first tick runs after 3000 ms, and each tick re-posts itself with the same delay.
        // Two images alternate 0→1→0. More than two step forward by one through the very large
        // adapter count. A single image never moves. The repost sits after the selection inside
        // the try, so an exception from the gallery stops the loop.
        slideHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mOnTouch) {
                        if (mItemSelectIndex >= 0) {
                            if (gallery.getCount() == 2 && gallery.getSelectedItemPosition() == 1) {
                                gallery.setSelection(0);
                            } else if (gallery.getCount() == 2 && gallery.getSelectedItemPosition() == 0) {
                                gallery.setSelection(1);
                            } else if (gallery.getCount() > 2)
                                gallery.setSelection(gallery.getSelectedItemPosition() + 1);
                        }
                        slideHandler.postDelayed(this, 3000);
                    } else {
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
     * 底部圆点背景设置
     *
     * @param selectItems 当前选中
     */
    private void setImageBackground(int selectItems) {
        // selectItems must be below indicators.length. With three dots and selectItems = 1, dot 1
        // becomes selected and dots 0 and 2 unselected.
        for (int i = 0; i < indicators.length; i++) {
            //设置当前底部圆点
            indicators[selectItems].setBackgroundResource(R.drawable.dot_selected);
            if (selectItems != i) {
                //设置其余底部圆点为未选中
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
            }
        }
    }

    /**
     * 监听事件
     */
    private AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {
        // Maps an adapter position to an image index. With 3 images, position 7 gives 7 % 3 = 1.
        // Selection only happens after setBanner has set the adapter, so indicators is filled by
        // then.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            int i = position;
            if (position >= indicators.length)
                i = position % indicators.length;
            setImageBackground(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One ImageView per cover path, built in setBanner. The adapter returns these same instances
     * and does not use convertView.
     */
    private ImageView[] mImageViews;

    /**
     * getCount gives 0 before setBanner, the exact count for one or two images, and
     * Integer.MAX_VALUE for three or more, so that the gallery can keep moving forward.
     */
    public class MyAdapterbanner extends BaseAdapter {

        @Override
        public int getCount() {
            return mImageViews != null ? mImageViews.length > 2 ? Integer.MAX_VALUE : mImageViews.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Also records the index it returns in mItemSelectIndex, and the slide timer reads that
         * value.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //循环取对应的图片
            if (position >= mImageViews.length) {
                // With 3 images, position 5 maps to 5 % 3 = 2, so the pages repeat in order.
                mItemSelectIndex = position % mImageViews.length;
            } else {
                mItemSelectIndex = position;
            }
            return mImageViews[mItemSelectIndex];
        }

    }


    /*
    设置banner  Banner
     */
    public void setBanner(final JiangrenHomePageBanner.DataBean data) {
        // Rebuilds the pages and dots from data.getCoverPath(), dropping earlier views and dots
        // first. Everything runs inside one try, so a failure part-way leaves only the pages built
        // before it.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        views.removeAll(views);
        try {
            LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout1.setMargins(5, 0, 5, 0);
            // Both arrays are sized from the cover path count before the loop fills them by index.
            indicators = new ImageView[data.getCoverPath().size()];
            group.removeAllViews();
            mImageViews = new ImageView[data.getCoverPath().size()];
            for (int i = 0; i < data.getCoverPath().size(); i++) {
                View convertView = inflater.inflate(R.layout.item_banner, null);
                ImageView v = (ImageView) convertView.findViewById(R.id.img_banner);
                Gallery.LayoutParams gParams = new Gallery.LayoutParams(width, height);
                v.setLayoutParams(gParams);
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //使用Picasso加载图片
                Picasso.with(this).load(data.getCoverPath().get(i)).resize(PixelUtil.dp2px(250), PixelUtil.dp2px(250))
                        .centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(v);

                mImageViews[i] = v;
                views.add(convertView);
                indicators[i] = new ImageView(mContext);
                indicators[i].setLayoutParams(layout1);
                indicators[i].setBackgroundResource(R.drawable.dot_unselected);
                // The first dot starts as selected, which matches the gallery.setSelection(0) call
                // after the loop.
                if (i == 0)
                    indicators[i].setBackgroundResource(R.drawable.dot_selected);
                group.addView(indicators[i]);
            }
            // With a single image the dot row is hidden, because there is nothing to page to.
            if (data.getCoverPath().size() == 1)
                group.setVisibility(View.GONE);
            gallery.setAdapter(pagerAdapter);
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int i, long l) {
                    // The preview opens only when isNotFastDoubleClick() returns true. The onClick
                    // handlers below use the same guard.
                    if (isNotFastDoubleClick()) {
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(MQJHomepage_Activity.this);
                        intent.setCurrentItem(i);
                        // The cast requires getCoverPath to hold an ArrayList. The preview opens
                        // at the tapped index with deleting turned off.
                        intent.setPhotoPaths((ArrayList<String>) data.getCoverPath());
                        //设置预览是否能删除
                        intent.setIsDelete(false);
                        MQJHomepage_Activity.this.startActivity(intent);
                    }
                }
            });
            gallery.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * createView inflates item_zuopin_list once per holder and keeps its image and title views.
     * UpdateUI then fills them for the page's DataBean.
     */
    class LocalImageHolderView implements Holder<QiaoJiangZuopinBean.DataBean> {
        ImageView ivZuopin;
        TextView tvZuopinTitle;


        @Override
        public View createView(Context context) {
            View view = View.inflate(MQJHomepage_Activity.this, R.layout.item_zuopin_list, null);
            ivZuopin = (ImageView) view.findViewById(R.id.iv_zuopin);
            tvZuopinTitle = (TextView) view.findViewById(R.id.tv_zuopin_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, QiaoJiangZuopinBean.DataBean dataBean) {
            Logger.d(TAG, "dataBean" + dataBean);

            // Same Picasso settings as the header images: 250 dp square, centre-cropped, no memory
            // cache, default_pic as placeholder and on error.
            Picasso.with(context).load(dataBean.getGoodsPicture())
                    .resize(PixelUtil.dp2px(250), PixelUtil.dp2px(250)).centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivZuopin);

            tvZuopinTitle.setText(dataBean.getGoodsName());
        }
    }

    /**
     * Receives every bound click and branches on the view id. login is read once at the top and
     * used by tv_warehouse and tv_preview_draft. Every branch except tv_back checks
     * isNotFastDoubleClick first.
     */
    @Override
    @OnClick({R.id.tv_zuopin_more, R.id.tv_dongtai_more, R.id.tv_qiaojiang_pingjia_more, R.id.tv_zhuanti_more, R.id.tv_warehouse, R.id.tv_preview_draft, R.id.tv_delete, R.id.tv_back,R.id.img_share, R.id.img_car})
    public void onClick(View v) {
        boolean login = spUtil.isLogin();
        switch (v.getId()) {
            case R.id.img_car:// 购物车
                if (isNotFastDoubleClick()) {
                    if (spUtil.isLogin() == true) {
                        Intent intent = new Intent(mContext, MShopcartActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MLogin_Activity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                    }
                }
                break;
            case R.id.img_share:
                // The share card uses the banner reply's share URL, shop name, logo and self
                // description, and offers four targets. Results arrive at this activity's
                // UMShareListener methods. Before the banner reply arrives, data is null and a
                // toast is shown instead.
                if (isNotFastDoubleClick()) {
                    if(data != null){
                        UMWeb web = new UMWeb(data.getShareUrl());
                        web.setTitle(data.getShopName());//设置app的名字
                        UMImage image=new UMImage(MQJHomepage_Activity.this, data.getLogoPath());
                        web.setThumb(image);  //缩略图
                        web.setDescription(data.getSelfDescription());//描述
                        new ShareAction(MQJHomepage_Activity.this).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(this)
                                .open();
                    }else{
                        Toast.makeText(this, "没有获取到分享URL", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // tv_zuopin_more and tv_delete both open MJZList_Activity with USERID set to
            // craftsmanId.
            case R.id.tv_zuopin_more:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MJZList_Activity.class);
                    intent.putExtra("USERID", craftsmanId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_dongtai_more:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, DongTaiMoreActivity.class);
                    intent.putExtra("USERID", craftsmanId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_qiaojiang_pingjia_more:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, PingJiaMoreActivity.class);
                    intent.putExtra("USERID", craftsmanId);
                    intent.putExtra("type", "jiangke");
                    startActivity(intent);
                }
                break;
            case R.id.tv_zhuanti_more:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, ZhuanTiMoreActivity.class);
                    intent.putExtra("USERID", craftsmanId);
                    startActivity(intent);
                }
                break;
            // For a logged-in user whose banner reply carries an imId, opens a chat session with
            // that id. When the flag returned by getOpenQJ equals "open", the flag is cleared,
            // every non-null activity in P2PActivity is finished and mContext finishes. An empty
            // imId shows the contactCustomer toast. A null data does nothing.
            case R.id.tv_warehouse:
                if (isNotFastDoubleClick()) {
                    if(login){
                        if (data!=null){
                            String imid = data.getImId();
                            if (!TextUtils.isEmpty(imid)) {
                                SessionHelper.startP2PSession(mContext, data.getImId());

                                Logger.i("annaQJ="+spUtil.getOpenQJ());
                                if(spUtil.getOpenQJ().equals("open")){
                                    spUtil.setOpenQJ("");
                                    if (SharePreferenceUtil.P2PActivity.size() > 0) {
                                        for (int i = 0; i < SharePreferenceUtil.P2PActivity.size(); i++) {
                                            if (SharePreferenceUtil.P2PActivity.get(i) != null) {
                                                SharePreferenceUtil.P2PActivity.get(i).finish();
                                                SharePreferenceUtil.P2PActivity.get(i).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                            }
                                        }
                                    }
                                    mContext.finish();
                                }
                            } else {
                                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT);
                            }
                        }
                    }else{
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            // sendGuanzhuData runs only for a logged-in user. Otherwise the login screen opens.
            case R.id.tv_preview_draft:
                if (isNotFastDoubleClick()) {
                    if(login){
                        sendGuanzhuData();
                    }else{
                        spUtil.startLoginUI(this);
                    }
                }
                break;
            case R.id.tv_delete:
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MJZList_Activity.class);
                    intent.putExtra("USERID", craftsmanId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_back:
                // Back runs without the isNotFastDoubleClick guard.
                AnimFinsh();
                break;
        }
    }

    /**
     * onStart does nothing. The other three callbacks each show a toast, and onError appends the
     * throwable's message.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        CustomToast.ImageToast(this,"分享成功",Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        CustomToast.ImageToast(this,"分享失败"+throwable.getMessage(),Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        CustomToast.ImageToast(this,"取消分享",Toast.LENGTH_LONG);
    }

    /**
     * Passes every activity result on to UMShareAPI so that the share SDK receives the results of
     * screens it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends only the craftsman id. The label in the reply's data decides which state the follow
     * button shows afterwards.
     */
    private void sendGuanzhuData() {
        myDialog.dialogShow();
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
                        // Posted for every successful HTTP reply, before the destroyed and code
                        // checks, so listeners hear of it even when the request is refused.
                        EventBus.getDefault().post("GUANZHU");
                        Logger.d(TAG, response);
                        // A screen closed before the reply has no button left to update.
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                               // Set true on any code "1" reply. finish reports it together with
                               // evBusGuanzhu.
                               evBusIsOnClick =true;
                                // The same label that the banner reply's follow == 1 branch sets,
                                // so both places style the button the same way.
                                if ("已关注".equals(jsonObject.getString("data"))) {
                                    evBusGuanzhu=true;
                                    tvPreviewDraft.setText(jsonObject.getString("data"));
                                    tvPreviewDraft.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_guanzhu_press),null,null);
                                    tvPreviewDraft.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                                } else {
                                    evBusGuanzhu=false;
                                    tvPreviewDraft.setText(jsonObject.getString("data"));
                                    tvPreviewDraft.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_guanzhu_normal),null,null);
                                    tvPreviewDraft.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
                                }
                            } else {
                                // On other codes the server's msg is shown and the button and
                                // flags stay unchanged.
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    @Override
    public void onPause() {
        super.onPause();  //这块很重要，必须加上去
        // Closes the page record opened under the same mPageName in onResume, then records the
        // session pause.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();  //这块很重要，必须加上去
        // Opens the page record that onPause closes, then records the session resume.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
