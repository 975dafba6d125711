/*
 * Shows one profile page keyed by the long intent extra craftsmanId, built from five POST requests
 * that initView starts together: header and story, a works banner, and short pingjia, dongtai and
 * zhuanti lists. Each StringCallback checks the code with org.json, parses the body with Gson and
 * updates only its own section, so replies may arrive in any order. onClick routes nine bound
 * views to list screens, chat, login or sendGuanzhuData. Follow results and the caller's position
 * wait in fields until finish posts them as a RememberIndex. Between onStart and onStop, EventBus
 * events can reload the dongtai list.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyRecyclerView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on spUtil, mContext, mApplication and AnimFinsh, which are inherited from
 * Base_SwipeBackActivity. mContext must be an Activity, because onClick calls finish on it.
 */
public class MNengGongPageActivity extends Base_SwipeBackActivity {

    /**
     * Used both as the Logger tag and as a prefix in parse-error messages.
     */
    private static final String TAG = "MNengGongPageActivity";
    @BindView(R.id.nenggong_banner)
    ConvenientBanner nenggongBanner;//舞台、广告布局
    /**
     * Hidden when getCraftsmanLabel is empty or null, otherwise shows that label.
     */
    @BindView(R.id.tv_nenggong_title)
    TextView tvNenggongTitle;//扬州非物质文化遗产传承人 标题
    @BindView(R.id.tv_nenggong_server)
    TextView tvNenggongServer;//是否对您服务提示
    @BindView(R.id.tv_nenggong_yuyue_title)
    TextView tvNenggongYuyueTitle;//周一、周日 上午10:00~下午6:00 预约时间
    @BindView(R.id.tv_nenggong_pingjia)
    TextView tvNenggongPingjia;//评价；文本
    /**
     * Also receives a click listener from the ViewBinder. It is visible only after a pingjia reply
     * that has items.
     */
    @BindView(R.id.tv_nenggong_pingjia_more)
    TextView tvNenggongPingjiaMore;//评论的更多
    @BindView(R.id.rl_nenggong_pingjia)
    RelativeLayout rlNenggongPingjia;
    @BindView(R.id.rv_pingjia_list)
    MyRecyclerView rvPingjiaList;//评价的列表
    @BindView(R.id.tv_nenggong_server_title)
    TextView tvNenggongServerTitle;//匠心制作是当天的什么，什么文本
    /**
     * Opens MJZList_Activity on click. Shown only when the works reply holds a non-empty array.
     */
    @BindView(R.id.tv_nenggong_more)
    TextView tvNenggongMore;//更多的布局
    @BindView(R.id.rl_nenggong_server)//制作服务下的的文本布局
            RelativeLayout rlNenggongServer;
    /**
     * The left and right arrows get their click listeners only inside initNenggongServerBanner,
     * after a non-empty works reply. Until then, clicking them does nothing.
     */
    @BindView(R.id.iv_nenggong_server_left)
    ImageView ivNenggongServerLeft;//点击切换到前一个
    @BindView(R.id.iv_nenggong_server_right)
    ImageView ivNenggongServerRight;
    @BindView(R.id.tv_nenggong_server_miaoshu)
    TextView tvNenggongServerMiaoshu;//取自她的笔下 文本
    @BindView(R.id.tv_nenggong_dongtai)
    TextView tvNenggongDongtai;//动态文本
    /**
     * Shown together with rvDongtaiList when the dongtai page has items, and hidden otherwise.
     */
    @BindView(R.id.tv_nenggong_dongtai_more)
    TextView tvNenggongDongtaiMore;//动态更多
    @BindView(R.id.rl_nenggong_dongtai)//动态更多的布局
            RelativeLayout rlNenggongDongtai;
    @BindView(R.id.rv_dongtai_list)
    MyRecyclerView rvDongtaiList;//动态的列表
    @BindView(R.id.tv_nenggong_jieshao)
    TextView tvNenggongJieshao;//能工介绍

    @BindView(R.id.etv_nenggong_jieshao_more)
    ExpandableTextView etvNenggongJieshaoMore;//能工介绍的全文
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;//新浪微博 文本
    @BindView(R.id.tv_weibo1)
    TextView tvWeibo1;//微博账号
    @BindView(R.id.ll_nenggong_weibo)
    LinearLayout llNenggongWeibo;//微博布局
    @BindView(R.id.txt_weixin)
    TextView txtWeixin;//微信文本
    @BindView(R.id.txt_weixin_name)
    TextView txtWeixinName;//公众号名称
    @BindView(R.id.ll_nenggong_gongzhonghao)
    LinearLayout llNenggongGongzhonghao;//微信布局
    @BindView(R.id.tv_nenggong_zhuanti)
    TextView tvNenggongZhuanti;//相关专题

    /**
     * Opens ZhuanTiMoreActivity on click. Visible only when the zhuanti reply has items.
     */
    @BindView(R.id.tv_nenggong_zhuanti_more)
    TextView tvNenggongZhuantiMore;//相关专题 更多
    @BindView(R.id.rl_nenggong_zhuanti)//相关专题 更多的布局
            RelativeLayout rlNenggongZhuanti;
    @BindView(R.id.rv_xiangguanzhuanti_list)
    RecyclerView rvXiangguanzhuantiList;//相关专题的列表

    @BindView(R.id.scrollview_nenggong_page)//能工界面的滚动视图
            ScrollView scrollviewNenggongPage;

    @BindView(R.id.empty_image)
    ImageView emptyImage;//空数据界面的图片
    @BindView(R.id.empty_text)
    TextView emptyText;//空数据界面的文本
    @BindView(R.id.empty_purchase_ll)
    LinearLayout emptyPurchaseLl;

    @BindView(R.id.img_line012)
    ImageView imgLine012;

    /**
     * Adapters are rebuilt from scratch on each successful reply rather than updated, so every
     * reload replaces the whole list.
     */
    private QiaoJiangPingjiaAdapter qiaoJiangPingjiaAdapter;
    private DongtaiPinLunAdapter dongtaiPinLunAdapter;
    private QiaoJiangZhuantiAdapter qiaoJiangZhuantiAdapter;
    /**
     * Each holds the last parsed reply of its request and is overwritten by the next successful
     * parse.
     */
    private QiaoJiangDongtaiBean qiaoJiangDongtaiBean;
    private QiaoJiangPingjiaBean qiaoJiangPingjiaBean;
    private QiaoJiangXiangguanzhuantiBean qiaoJiangXiangguanzhuantiBean;
    private QiaoJiangZuopinBean qiaoJiangZuopinBean;
    @BindView(R.id.tv_nenggong_kefu)
    TextView tvNenggongKefu;//客服
    @BindView(R.id.tv_nenggong_guanzhu)
    TextView tvNenggongGuanzhu;//关注
    @BindView(R.id.tv_nenggong_goumai)
    TextView tvNenggongGoumai;//购买
    @BindView(R.id.rl_draft)
    RelativeLayout rlDraft;
    /**
     * Bound as an ImageView despite the tv prefix. Clicking it runs AnimFinsh through onClick.
     */
    @BindView(R.id.tv_nenggong_back)
    ImageView tvNenggongBack;

    @BindView(R.id.tv_art_title)
    TextView tvArtTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * Opens the cart on click, but only after the fast-double-click check passes and the user is
     * logged in.
     */
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.common_actionbar)
    RelativeLayout commonActionbar;
    /**
     * Works banner filled by initNenggongServerBanner. It moves only on swipes and on clicks of
     * the two arrow views.
     */
    @BindView(R.id.nenggongfuwu_banner)
    ConvenientBanner nenggongfuwuBanner;

    /**
     * Stays null until getNengGongData succeeds. The chat click checks for null before reading
     * imId, so clicking before the reply arrives does nothing.
     */
    private JiangrenHomePageBanner jiangrenHomePageBanner;
    /**
     * Taken from the intent, with -1 as the default. Every request sends it as the userId string,
     * and the list screens receive it as the long extra USERID.
     */
    private long craftsmanId;
    /**
     * Shown by getNengGongData and sendGuanzhuData and dismissed in both callbacks of each
     * request.
     */
    private MyDialog myDialog;
    /**
     * tv_no_dongtai, tv_no_pingjia and tv_no_zhuanti are the placeholders that their list
     * callbacks show when the list is empty or the code is not "1".
     */
    @BindView(R.id.tv_no_dongtai)
    TextView tv_no_dongtai;
    @BindView(R.id.tv_no_pingjia)
    TextView tv_no_pingjia;
    @BindView(R.id.tv_no_zhuanti)
    TextView tv_no_zhuanti;
    @BindView(R.id.img_teyao)
    ImageView img_teyao;
    /**
     * Shows either the next service time or the fixed unavailable text, depending on
     * getNextServiceTime.
     */
    @BindView(R.id.tv_next_time)
    TextView tv_next_time;
    /**
     * Banner position. Each arrow click rereads it from nenggongfuwuBanner, because a swipe can
     * change it between clicks.
     */
    private int currentItem;//当前的item位置
    /**
     * Starts false and changes only on a successful follow reply. finish sends it in whatever
     * state it is in.
     */
    private boolean evBusIsOnClick = false; //evBus点击的判断
    /**
     * True only while the last successful follow reply returned the exact text 已关注.
     */
    private boolean evBusGuanzhu = false;//evBus关注的判断
    /**
     * Stays null unless the intent carried craftsmanId. finish sends it back unchanged.
     */
    private String position;//evBus传递的位置
    /**
     * Row holding the works banner and its arrows. Hidden when the works reply holds an empty
     * array.
     */
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_no_gushi)
    TextView tv_no_gushi;
    @BindView(R.id.rl_banner_top)
    RelativeLayout rl_banner_top;


    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * content view.
     */
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_mneng_gong_page);
        ButterKnife.bind(this);
        // Adds this activity to the static SharePreferenceUtil.payActivity list.
        SharePreferenceUtil.payActivity.add(this);
    }

    /**
     * Created only in initView, when the user is logged in but DemoCache holds no account.
     */
    ContactIM contactIM = null;

    /**
     * Reads views bound in loadLayout, so it needs that binding done first.
     */
    @Override
    public void initView() {
        // Created before getNengGongData, which calls dialogShow on it straight away.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // Each list gets its layout manager before any adapter arrives, because RecyclerView lays
        // out nothing without one.
        rvDongtaiList.setLayoutManager(new LinearLayoutManager(this));
        rvPingjiaList.setLayoutManager(new LinearLayoutManager(this));
        rvXiangguanzhuantiList.setLayoutManager(new LinearLayoutManager(this));
        // Example: an intent without craftsmanId gives -1. No request is sent, and every section
        // keeps its layout defaults.
        craftsmanId = getIntent().getLongExtra("craftsmanId", -1);
        Logger.i("craftsmanId=" + craftsmanId);
        if (craftsmanId != -1) {
            // Read only when craftsmanId is present.
            position = getIntent().getStringExtra("position");//获得被点击的位置
            // The five requests run independently. Their start order does not fix the order in
            // which their callbacks update the page.
            getNengGongData();//获取能工的数据
            getPingjiaData(1);
            getDongTaiData(1);
            getXiangguanZhuantiData(1);
            getNenggongServerData();

        }
        // Independent of craftsmanId: runs whenever the user is logged in and DemoCache reports an
        // empty account.
        if (spUtil.isLogin() && TextUtils.isEmpty(DemoCache.getAccount())) {
            contactIM = new ContactIM(mContext, spUtil.getOneyKey());
            contactIM.getIM();
        }
    }

    //获取能工的制作数据。 （服务）
    private void getNenggongServerData() {
        // Asks for up to five works, with location and district taken from spUtil. Unlike the
        // three list requests, it keeps the library's default timeouts.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_ZUOPIN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", "1")
                .addParams("pageSize", "5")// 获取的能工更多的制作的服务的个数
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId",spUtil.getDistrictId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the works section keeps its current state.
                        Logger.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(TAG, response);
                        try {
                            // getString throws JSONException when code or data is absent. The
                            // catch at the end only prints it.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Any code other than "1" leaves the works section unchanged.
                            if ("1".equals(code)) {
                                //data为空的时候显示的界面
                                String data = jsonObject.getString("data");
                                // data is compared as text, and an empty JSON array reads as "[]".
                                // An empty result therefore hides the banner row and the more link
                                // and shows the placeholder text instead.
                                if (("[]").equals(data)) {
                                    llService.setVisibility(View.GONE);
                                    tvNenggongMore.setVisibility(View.GONE);
                                    tvNenggongServerMiaoshu.setVisibility(View.VISIBLE);
                                    tvNenggongServerMiaoshu.setText("这位匠客还没来得及上传他的匠作~");
                                } else {
                                    tvNenggongServerMiaoshu.setVisibility(View.GONE);
                                    llService.setVisibility(View.VISIBLE);
                                    tvNenggongMore.setVisibility(View.VISIBLE);

                                    try {
                                        // The same response is parsed a second time with Gson to
                                        // get typed items. A Gson syntax error is logged without a
                                        // toast.
                                        qiaoJiangZuopinBean = new Gson().fromJson(response, QiaoJiangZuopinBean.class);
                                        List<QiaoJiangZuopinBean.DataBean> data1 = qiaoJiangZuopinBean.getData();
                                        initNenggongServerBanner(data1);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        Logger.e(TAG, "数据解析异常" + e.toString());
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //设置能工的制作服务的
    private void initNenggongServerBanner(final List<QiaoJiangZuopinBean.DataBean> data) {
        // 设置广告栏的资源
        nenggongfuwuBanner.setPages(new CBViewHolderCreator<LocalImageHolderViewServer>() {
            // The banner asks for a new holder for each page, and each holder inflates its own
            // item_zuopin_list view.
            @Override
            public LocalImageHolderViewServer createHolder() {
                return new LocalImageHolderViewServer();
            }
        }, data)
                //点击事件，点击那个跳转到什么
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same data list given to setPages, which this
                        // listener captures.
                        String type = data.get(position).getGoodsType();
                        // Example: goodsType "2" opens ServerDetailActivity, and any other value,
                        // null included, opens ProductionDetailActivity. Both branches record the
                        // page in history with the same arguments before starting the screen.
                        if ("2".equals(type)) {
                            Intent intent = new Intent(mContext, ServerDetailActivity.class);
                            spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
                            intent.putExtra("ID", data.get(position).getGoodsId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                            spUtil.openPageHistory(data.get(position).getGoodsId(), "2");
                            intent.putExtra("ID", data.get(position).getGoodsId());
                            mContext.startActivity(intent);
                        }

                    }
                });
        // Initial snapshot. The arrow listeners refresh it before each use.
        currentItem = nenggongfuwuBanner.getCurrentItem();
        ivNenggongServerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < data.size(); i++) {
                }
                currentItem = nenggongfuwuBanner.getCurrentItem();
                if (currentItem <= data.size()) {

                }
                // Moves one page forward from the banner's current item.
                nenggongfuwuBanner.setcurrentitem(currentItem + 1);

            }
        });
        // Manual paging is enabled, and startTurning is never called on this banner, so it does
        // not auto-turn.
        nenggongfuwuBanner.setManualPageable(true);


        // Mirror of the right arrow: rereads the position, then moves one page back.
        ivNenggongServerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentItem = nenggongfuwuBanner.getCurrentItem();
                nenggongfuwuBanner.setcurrentitem(currentItem - 1);
            }
        });

    }

    /**
     * Calls super.finish first, then posts the result. If this activity is still registered at
     * that point, its own handler sees the event but reacts only when getEvent() returns 1.
     */
    @Override
    public void finish() {
        super.finish();
        RememberIndex rememberIndex = new RememberIndex(2);
        // Packs the position received in the intent together with both follow flags.
        rememberIndex.setPosition(position);
        rememberIndex.setOnClickState(evBusIsOnClick);
        rememberIndex.setOperaState(evBusGuanzhu);
        EventBus.getDefault().post(rememberIndex);
    }

    //能工的相关专题
    private void getXiangguanZhuantiData(int pageNo) {
        // Same request shape as getDongTaiData and getPingjiaData: page pageNo of three items,
        // with connect, write and read timeouts of 40000 ms (40 seconds) each.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_XIANGGUANZHUANTI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3")//获取的相关专题的个数
                .build()
                .connTimeOut(40000)
                .writeTimeOut(40000)
                .readTimeOut(40000)
                .execute(new StringCallback() {
                    // Errors are dropped, so the zhuanti section keeps whatever the layout showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json("MNengGongPageActivity获取相关专题数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangXiangguanzhuantiBean = new Gson().fromJson(response, QiaoJiangXiangguanzhuantiBean.class);
                                    List<QiaoJiangXiangguanzhuantiBean.DataBean> data = qiaoJiangXiangguanzhuantiBean.getData();
                                    // A new adapter is set even when data is empty, which clears
                                    // any earlier rows.
                                    qiaoJiangZhuantiAdapter = new QiaoJiangZhuantiAdapter(MNengGongPageActivity.this, data);
                                    rvXiangguanzhuantiList.setAdapter(qiaoJiangZhuantiAdapter);
                                    // Example: two items show the list and the more link and hide
                                    // tv_no_zhuanti; zero items reverse all three.
                                    if (data.size() > 0) {
                                        tv_no_zhuanti.setVisibility(View.GONE);
                                        tvNenggongZhuantiMore.setVisibility(View.VISIBLE);
                                        rvXiangguanzhuantiList.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_no_zhuanti.setVisibility(View.VISIBLE);
                                        tvNenggongZhuantiMore.setVisibility(View.GONE);
                                        rvXiangguanzhuantiList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取相关专题数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-success code shows the empty label and hides the list.
                                tv_no_zhuanti.setVisibility(View.VISIBLE);
                                rvXiangguanzhuantiList.setVisibility(View.GONE);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this check keeps a second
        // onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered on every stop, so only events posted while the screen is started reach
        // onEventMainThread.
        EventBus.getDefault().unregister(this);
    }

    //收到事件后刷新动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RememberIndex event) {
        // Any other RememberIndex value is ignored. A matching one reloads page one of the dongtai
        // list.
        if (event.getEvent() == 1) {
            getDongTaiData(1);
        }
    }


    //获得动态的数据
    private void getDongTaiData(int pageNo) {
        // Fetches page pageNo of three dongtai items. initView calls it with page 1, and
        // onEventMainThread calls it again with page 1.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_DONGTAI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3") // 获取的动态的个数
                .build()
                .connTimeOut(40000)
                .writeTimeOut(40000)
                .readTimeOut(40000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json("MNengGongPageActivity获取动态数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangDongtaiBean = new Gson().fromJson(response, QiaoJiangDongtaiBean.class);
                                    List<QiaoJiangDongtaiBean.DataBean> data = qiaoJiangDongtaiBean.getData();
                                    // Replaced on each response, which is what lets the
                                    // event-driven reload in onEventMainThread show the new first page.
                                    dongtaiPinLunAdapter = new DongtaiPinLunAdapter(MNengGongPageActivity.this, data, 1);
                                    rvDongtaiList.setAdapter(dongtaiPinLunAdapter);
                                    // The list, the more link and tv_no_dongtai switch visibility
                                    // as a group, depending on whether the page had items.
                                    if (data.size() > 0) {
                                        tv_no_dongtai.setVisibility(View.GONE);
                                        tvNenggongDongtaiMore.setVisibility(View.VISIBLE);
                                        rvDongtaiList.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_no_dongtai.setVisibility(View.VISIBLE);
                                        tvNenggongDongtaiMore.setVisibility(View.GONE);
                                        rvDongtaiList.setVisibility(View.GONE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取动态数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A reply with any code other than "1" shows the dongtai
                                // placeholder and hides the list.
                                tv_no_dongtai.setVisibility(View.VISIBLE);
                                rvDongtaiList.setVisibility(View.GONE);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //评价的数据
    private void getPingjiaData(int pageNo) {
        // Fetches page pageNo of three pingjia items. This screen only ever requests page 1.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_PINGJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "3") // 获得评论的个数
                .build()
                .connTimeOut(40000)
                .writeTimeOut(40000)
                .readTimeOut(40000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json("MNengGongPageActivity获取评论列表数据", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                try {
                                    qiaoJiangPingjiaBean = new Gson().fromJson(response, QiaoJiangPingjiaBean.class);
                                    List<QiaoJiangPingjiaBean.DataBean> data = qiaoJiangPingjiaBean.getData();
                                    qiaoJiangPingjiaAdapter = new QiaoJiangPingjiaAdapter(MNengGongPageActivity.this, data);
                                    rvPingjiaList.setAdapter(qiaoJiangPingjiaAdapter);
                                    // Same three-way visibility switch as the other two lists,
                                    // here for the pingjia views.
                                    if (data.size() > 0) {
                                        rvPingjiaList.setVisibility(View.VISIBLE);
                                        tvNenggongPingjiaMore.setVisibility(View.VISIBLE);
                                        tv_no_pingjia.setVisibility(View.GONE);
                                    } else {
                                        rvPingjiaList.setVisibility(View.GONE);
                                        tvNenggongPingjiaMore.setVisibility(View.GONE);
                                        tv_no_pingjia.setVisibility(View.VISIBLE);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取评论列表数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-success code hides the pingjia list and shows
                                // tv_no_pingjia.
                                rvPingjiaList.setVisibility(View.GONE);
                                tv_no_pingjia.setVisibility(View.VISIBLE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //能工的 图片 banner
    private void initBanner(final JiangrenHomePageBanner.DataBean data) {
        // 设置广告栏的资源
        nenggongBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            // Picture holders for the top banner. One is created per page and given one cover path
            // string.
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data.getCoverPath())
                //设置两个点的图片
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                .startTurning(2000)//间隔时间
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //点击事件（无跳转）
                .setOnItemClickListener(new OnItemClickListener() {
                    // Clicks are accepted but do nothing. This banner, unlike the works banner,
                    // turns every 2000 ms and shows centered dot indicators, listed as unselected
                    // then selected.
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    /**
     * Implements the ConvenientBanner Holder contract: createView builds the page view, then
     * UpdateUI fills it for a position, so imageView is set before any UpdateUI call.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // CENTER_CROP fills the whole page and trims the overflow instead of letterboxing.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String dataBean) {
            // Picasso rejects an empty path with an exception, so empty or null strings skip it
            // and show default_pic directly.
            if (!TextUtils.isEmpty(dataBean)) {
                // default_pic covers both the loading state and a failed load.
                Picasso.with(MNengGongPageActivity.this).load(dataBean).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);

            } else {
                imageView.setImageResource(R.drawable.default_pic);
            }
        }
    }

    /**
     * Loads the header data. The dialog shown here is dismissed in both callbacks, and in
     * onResponse before any parsing, so it also closes when parsing throws.
     */
    private void getNengGongData() {
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_NENGGONG)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", craftsmanId + "")
                .addParams("gpsX", spUtil.getLongitude())
                .addParams("gpxY", spUtil.getLatitude())
                .addParams("districtId",spUtil.getDistrictId())
                .build().connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, "服务器异常");
                        Logger.d(TAG, "e" + e.toString());
                        myDialog.dialogDismiss();
                        defaultView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json("MNengGongPageActivity获取能工主页banner部分数据", response);
                        myDialog.dialogDismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Gson turns the whole reply into JiangrenHomePageBanner, which
                                // stays in the field for the chat click.
                                jiangrenHomePageBanner = new Gson().fromJson(response, JiangrenHomePageBanner.class);
                                final JiangrenHomePageBanner.DataBean data = jiangrenHomePageBanner.getData();
                                // Fills the picture banner and the story first, then the rest of
                                // the header below.
                                setBannerData(data);
                                // An empty or null label hides the title row instead of showing
                                // blank text.
                                if (TextUtils.isEmpty(data.getCraftsmanLabel())) {
                                    tvNenggongTitle.setVisibility(View.GONE);
                                } else {
                                    tvNenggongTitle.setVisibility(View.VISIBLE);
                                    tvNenggongTitle.setText(data.getCraftsmanLabel());
                                }
                                String sinaCode = data.getSinaCode();
                                if (TextUtils.isEmpty(sinaCode)) {
                                    llNenggongWeibo.setVisibility(View.GONE);
                                } else {
                                    llNenggongWeibo.setVisibility(View.GONE);
                                    tvWeibo1.setText(sinaCode);
                                }
                                String wechatPublicNumber = data.getWechatPublicNumber();
                                if (TextUtils.isEmpty(wechatPublicNumber)) {
                                    llNenggongGongzhonghao.setVisibility(View.GONE);
                                } else {
                                    llNenggongGongzhonghao.setVisibility(View.GONE);
                                    txtWeixinName.setText(wechatPublicNumber);
                                }
                                //关注
                                if (data.getFollow() == 1) {
                                    // A getFollow() value of 1 shows 已关注 with the pressed icon and
                                    // blue text, and any other value shows the normal style.
                                    // sendGuanzhuData applies the same two styles after a follow
                                    // click.
                                    tvNenggongGuanzhu.setText("已关注");
                                    tvNenggongGuanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_guanzhu_press), null, null);
                                    tvNenggongGuanzhu.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                                } else {
                                    tvNenggongGuanzhu.setText("关注");
                                    tvNenggongGuanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_guanzhu_normal), null, null);
                                    tvNenggongGuanzhu.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
                                }
                                //是否对您服务
                                if (data.getServiceAreaFlag() == 0) {
                                    // Flag 0 shows tvNenggongServer and flag 1 hides it. Any other
                                    // value leaves its visibility as it was.
                                    tvNenggongServer.setVisibility(View.VISIBLE);
                                } else if (data.getServiceAreaFlag() == 1) {
                                    tvNenggongServer.setVisibility(View.GONE);
                                }
                                // Only the string "1" shows img_teyao.
                                if (data.getIsInvite().equals("1")) {
                                    img_teyao.setVisibility(View.VISIBLE);
                                } else {
                                    img_teyao.setVisibility(View.GONE);
                                }
                                // The shop name becomes the action bar title.
                                tvArtTitle.setText(data.getShopName());
                                // Example: a nextServiceTime of "" gives "服务时间 " plus serviceTime,
                                // and tv_next_time shows " 当天不可约". A non-empty value is shown as
                                // it is, and the service-time text gets a trailing space.
                                if (data.getNextServiceTime().equals("")) {
                                    tvNenggongYuyueTitle.setText("服务时间 " + data.getServiceTime());
                                    tv_next_time.setText(" 当天不可约");
                                } else {
                                    //预约的下次服务时间
                                    tvNenggongYuyueTitle.setText("服务时间 " + data.getServiceTime() + " ");
                                    tv_next_time.setText(data.getNextServiceTime());
                                }
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, and the toast reports a parse
                            // failure.
                            e.printStackTrace();
                            Logger.e(TAG + "获取能工主页banner部分数据：数据解析异常！" + e.toString());
                            Toast.makeText(mApplication, "数据解析异常！", Toast.LENGTH_SHORT).show();
                            defaultView();
                        }
                    }
                });
    }

    /**
     * Runs initBanner, then shows either the story or the tv_no_gushi placeholder.
     */
    private void setBannerData(JiangrenHomePageBanner.DataBean data) {
        initBanner(data);
        if (TextUtils.isEmpty(data.getCraftsmanStory()))//能工的匠心故事文字是否为空
        {
            // INVISIBLE keeps the story view's space in the layout, while GONE would collapse it.
            // Its text is cleared so an earlier story does not linger.
            etvNenggongJieshaoMore.setVisibility(View.INVISIBLE);
            etvNenggongJieshaoMore.setText("");
            tv_no_gushi.setVisibility(View.VISIBLE);
        } else {
            tv_no_gushi.setVisibility(View.GONE);

            etvNenggongJieshaoMore.setVisibility(View.VISIBLE);
            etvNenggongJieshaoMore.setText(data.getCraftsmanStory());
        }
    }

    private void defaultView() {

    }

    @Override
    public void initLinstener() {

    }

    /**
     * Binds after super.onCreate, so the content view must already be set by then. Any earlier
     * bind's fields and listeners are overwritten with the same views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * The listed ids match the nine views that the ViewBinder gives click listeners, and the
     * switch picks the action by id.
     */
    @OnClick({R.id.tv_nenggong_pingjia_more, R.id.tv_nenggong_more, R.id.tv_nenggong_dongtai_more, R.id.tv_nenggong_zhuanti_more, R.id.tv_nenggong_kefu, R.id.tv_nenggong_guanzhu, R.id.tv_nenggong_goumai, R.id.tv_nenggong_back, R.id.img_car})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_nenggong_pingjia_more:
                // The type extra "jiangke" is passed along with craftsmanId, which goes in as
                // USERID.
                Intent intent = new Intent(this, PingJiaMoreActivity.class);
                intent.putExtra("USERID", craftsmanId);
                intent.putExtra("type", "jiangke");
                startActivity(intent);
                break;
            // tv_nenggong_more and tv_nenggong_goumai both open MJZList_Activity with the same
            // extra.
            case R.id.tv_nenggong_more:
                Intent intent1 = new Intent(this, MJZList_Activity.class);
                intent1.putExtra("USERID", craftsmanId);
                startActivity(intent1);
                break;
            case R.id.tv_nenggong_dongtai_more:
                Intent intent3 = new Intent(this, DongTaiMoreActivity.class);
                intent3.putExtra("USERID", craftsmanId);
                startActivity(intent3);
                break;
            case R.id.tv_nenggong_zhuanti_more:
                Intent intent4 = new Intent(this, ZhuanTiMoreActivity.class);
                intent4.putExtra("USERID", craftsmanId);
                startActivity(intent4);


                break;
            case R.id.tv_nenggong_kefu:
                // Chat needs a login, loaded header data and a non-empty imId. If the header is
                // not loaded yet, nothing happens; if imId is empty, the contactCustomer toast
                // appears.
                if (spUtil.isLogin()) {

                    if (jiangrenHomePageBanner != null && jiangrenHomePageBanner.getData() != null) {
                        if (!TextUtils.isEmpty(jiangrenHomePageBanner.getData().getImId())) {
                            SessionHelper.startP2PSession(mContext, jiangrenHomePageBanner.getData().getImId());
                            Logger.i("wendyNG="+spUtil.getOpenNG());
                            // When the stored flag is "open", it is cleared, every non-null
                            // activity in P2PActivity is finished with the slide animation, and
                            // mContext is finished too.
                            if (spUtil.getOpenNG().equals("open")) {
                                spUtil.setOpenNG("");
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
                }else {
                    // When the user is not logged in, this opens the login screen with the
                    // open/close animation pair. The follow and cart cases use the same redirect.
                    Intent intentogin = new Intent(this, com.cyverio.artisan.ui.MLogin_Activity.class);
                    startActivity(intentogin);
                    overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                }
                break;
            case R.id.tv_nenggong_guanzhu:
                if (spUtil.isLogin()) {
                    // The follow request runs only for logged-in users, and its reply updates the
                    // button.
                    sendGuanzhuData();
                } else {
                    Intent intentogin = new Intent(this, com.cyverio.artisan.ui.MLogin_Activity.class);
                    startActivity(intentogin);
                    overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                }
                break;
            case R.id.tv_nenggong_goumai:
                Intent intent2 = new Intent(this, MJZList_Activity.class);
                intent2.putExtra("USERID", craftsmanId);
                startActivity(intent2);
                break;
            case R.id.tv_nenggong_back:
                AnimFinsh();
                break;
            case R.id.img_car:
                // Proceeds only when isNotFastDoubleClick() returns true; the login check comes after
                // that.
                if (isNotFastDoubleClick()) {
                    if (spUtil.isLogin()) {
                        Intent intent22 = new Intent(this, MShopcartActivity.class);
                        startActivity(intent22);
                    } else {
                        Intent intentogin = new Intent(this, com.cyverio.artisan.ui.MLogin_Activity.class);
                        startActivity(intentogin);
                        overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                    }
                }
                break;
        }
    }

    //能工主页----关注按钮
    private void sendGuanzhuData() {
        // Sends one follow request. The client toggles nothing itself; the button shows whatever
        // text the server returns in data.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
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
                        // Posted on every reply, before the code is checked, so failure codes post
                        // it too. The handler in this class takes RememberIndex, so this String
                        // event does not reach it.
                        EventBus.getDefault().post("GUANZHU");
                        Logger.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                //记录点击状态，在finish时通过EventBus发出
                                evBusIsOnClick = true;
                                //如果关注是成功生效，则显示已关注
                                if ("已关注".equals(jsonObject.getString("data"))) {
                                    //记录关注状态，在finish时通过EventBus发出
                                    evBusGuanzhu = true;
                                    // Example: a data value of "已关注" sets evBusGuanzhu to true and
                                    // applies the pressed style with that text.
                                    tvNenggongGuanzhu.setText(jsonObject.getString("data"));
                                    tvNenggongGuanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_guanzhu_press), null, null);
                                    tvNenggongGuanzhu.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                                } else {
                                    //否则显示返回的状态文字
                                    evBusGuanzhu = false;
                                    // Any other data text sets evBusGuanzhu to false and applies
                                    // the normal style with the returned text.
                                    tvNenggongGuanzhu.setText(jsonObject.getString("data"));
                                    tvNenggongGuanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_guanzhu_normal), null, null);
                                    tvNenggongGuanzhu.setTextColor(ContextCompat.getColor(mContext, R.color.text_title_color));
                                }
                            } else {
                                // A failure code shows the server's msg and leaves both flags
                                // untouched.
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holder for the works banner. As an inner class it inflates with the activity and reaches
     * TAG, and createView fills its two fields before UpdateUI runs.
     */
    class LocalImageHolderViewServer implements Holder<QiaoJiangZuopinBean.DataBean> {

        ImageView ivZuopin;
        TextView tvZuopinTitle;

        @Override
        public View createView(Context context) {
            // Inflated without a parent. The returned view is what the banner shows for this page.
            View view = View.inflate(MNengGongPageActivity.this, R.layout.item_zuopin_list, null);
            ivZuopin = (ImageView) view.findViewById(R.id.iv_zuopin);
            tvZuopinTitle = (TextView) view.findViewById(R.id.tv_zuopin_title);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, QiaoJiangZuopinBean.DataBean dataBean) {
            Logger.d(TAG, "dataBean" + dataBean);
            // Picasso needs resize before centerCrop, so the image is scaled to 1080 by 640 and
            // cropped to fill that size.
            Picasso.with(context).load(dataBean.getGoodsPicture()).resize(1080, 640).centerCrop().placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivZuopin);
            tvZuopinTitle.setText(dataBean.getGoodsName());

        }
    }
}
