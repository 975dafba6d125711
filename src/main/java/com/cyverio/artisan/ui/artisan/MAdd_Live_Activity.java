/*
 * Screen for creating a live broadcast: it collects a title, a cover image, a live type, a
 * description, optional related works, the current city and a choice between starting now and
 * scheduling. Submitting runs a chain of steps. checkInfo validates the form, uploadFile
 * compresses and uploads the cover, and publishLive posts the form with the returned cover url and
 * id. A scheduled broadcast then posts EventBus events, switches the main tab and closes. An
 * immediate one passes the returned LiveBean through message 6 of the handler to loginNim, whose
 * success calls createLiveRoom, which fills DemoCache and starts LiveRoomActivity. myDialog is
 * shown once at submit and is dismissed by the failure branches along the chain, and bPermission,
 * set at layout load and re-checked on restart, gates the final launch.
 */
package com.cyverio.artisan.ui.artisan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.DemoCache;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.SelectZuoPingAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.LiveEvent;
import com.cyverio.artisan.liveStreaming.PublishParam;
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.model.video.GoodsBean;
import com.cyverio.artisan.model.video.LiveBean;
import com.cyverio.artisan.model.video.LiveTypeBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.config.perference.Preferences;
import com.cyverio.artisan.nim.config.perference.UserPreferences;
import com.cyverio.artisan.server.entity.RoomInfoEntity;
import com.cyverio.artisan.ui.LiveRoomActivity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MAdd_Live_Activity extends Base_SwipeBackActivity implements View.OnClickListener, AMapLocationListener, View.OnTouchListener {

    /**
     * Page name reported to MobclickAgent as a start/end pair in onResume and onPause.
     */
    private final String mPageName= "MAdd_Live_Activity";
    /**
     * Looked up by hand in initView rather than bound by ButterKnife; it shows the name of the
     * picked live type, while leixing keeps its id.
     */
    TextView tvZblx;//直播类型
    @BindView(R.id.img_live_pic)
    ImageView imgLivePic;//直播封面图片
    @BindView(R.id.et_name)
    EditText etName;//直播标题
    @BindView(R.id.tv_ghfm)
    TextView tvGhfm;//更换封面
    //option of starting live
    @BindView(R.id.check_box0)
    CheckBox checkBox0;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.tv_time02)
    TextView tvTime02;//预约时间

    /**
     * These four flags are copied into PublishParam by createLiveRoom. No code in this class
     * assigns them, so audio, video, filter and face beauty all go out as true, and the
     * audio/video guard there always passes.
     */
    private boolean open_audio = true;
    private boolean open_video = true;
    private boolean useFilter = true;//是否使用滤镜
    private boolean faceBeauty = true;//是否使用美颜滤镜
    private boolean stopLiveFinished = true;
    /**
     * Set to true by the cancel listener of the "creating room" progress dialog, and checked by
     * createLiveRoom before it launches the live room.
     */
    private boolean cancelEnterRoom = false;
    /**
     * Stays false until all four runtime permissions are granted. createLiveRoom refuses to start
     * the stream while it is false.
     */
    private boolean bPermission = false;
    /**
     * Request code shared by checkPublishPermission and the matching case in
     * onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    /**
     * Request code for the photo picker. Its result is used only when resultCode is RESULT_OK.
     */
    private static final int REQUEST_CAMERA_CODE = 11;

    /**
     * Filled once in initView to read the screen width used to size the cover image.
     */
    DisplayMetrics outMetrics;

    @BindView(R.id.tv_live_des)
    EditText tvLiveDes;//直播详情介绍
    /**
     * Submit button. The checkbox listeners switch its label between the immediate and the
     * scheduled wording.
     */
    TextView btn_enter;//直播或预约
    TextView tv_position;//当前定位的位置

    /**
     * push_url and roomId are copied from the LiveBean in createLiveRoom just before the stream
     * starts.
     */
    private String push_url;
    private String roomId;
    /**
     * Passed as PublishParam.definition. No code here assigns SD or LD, so the stream is always
     * requested in HD.
     */
    private String quality = QUALITY_HD;
    public static final String QUALITY_HD = "HD";
    public static final String QUALITY_SD = "SD";
    public static final String QUALITY_LD = "LD";
    private ListView lv_pro;
    /**
     * Built lazily on the first tap of tvZblx and reused on later taps.
     */
    private PopupWindow popupwindowPro;//直播类型
    /**
     * Holds the LiveBean most recently delivered to the handler by publishLive.
     */
    LiveBean live = null;
    /**
     * Also selects the path after publishing: "0" requires choiceTime in checkInfo and finishes
     * back to the main tab; "1" goes on to the IM login and the live room.
     */
    String status = "1";//直播状态，0：预约直播，1：立即直播
    /**
     * Read from SharePreferenceUtil in initView and sent as the "token" header on the type, upload
     * and publish requests.
     */
    private String X_API_KEY;//token
    ImageView img_banck01;//返回
    /**
     * The same list object is handed to ProAdapter. getLiveTypeFromServer replaces its contents in
     * place so the adapter keeps pointing at the current types.
     */
    List<LiveTypeBean> liveTypeList = new ArrayList<>();
    /**
     * 0 means no type has been picked yet, which checkInfo rejects. Otherwise it holds the typeId
     * of the picked LiveTypeBean and is sent as liveType.
     */
    private int leixing =0;//直播类型

    /**
     * Stays hidden until the works selection screen returns, and then lists goodsList.
     */
    RecyclerView xRecyclerView;//关联作品
    /**
     * Pending login future. onLoginDone sets it back to null on success, failure or exception.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    protected SharePreferenceUtil spUtil;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    String city = "";//城市名
    /**
     * Toggled by check_address. publishLive sends city as the "positioning" parameter only when
     * this is 1, and an empty string otherwise.
     */
    int isPositioning = 1;//是否要定位，1：要，0：不要
    CheckBox check_address;//定位设置
    /**
     * Only index 0 is ever used, as the cover. checkInfo requires the list to be non-empty before
     * submit.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * coverPath and pId come from the first entry of the upload response and are passed straight
     * on to publishLive.
     */
    String coverPath = "";//上传图片地址
    String pId = "";// 上传的图片id
    /**
     * Epoch milliseconds as a decimal string, set by the time picker and sent as startTime. It
     * stays empty until a time is picked, and checkInfo requires it only in scheduled mode.
     */
    String choiceTime = "";//直播开始时间
    /**
     * Progress dialog shown at submit. Each failure branch of the upload and publish callbacks
     * dismisses it.
     */
    private MyDialog myDialog = null;//进度dialog
    /**
     * Rebuilt from the comma-joined extras of the works selection result.
     */
    List<GoodsBean.DataBean.ListBean>  goodsList = new ArrayList<>();
    /**
     * These four strings are comma-joined lists that line up by index. selectGoodsId is also sent
     * back to the selection screen and posted as relevProduct.
     */
    String selectGoodsId = "";//选择作品的id
    String selectProductPath = "";//作品路径
    String selectGoodsName = "";//作品名称
    String selectGoodsPrice = "";//作品价格
    /**
     * Maximum title length in characters, enforced by the TextWatcher on etName.
     */
    int num=30;

    @Override
    public void loadLayout() {
        // The layout has to be set before ButterKnife.bind, because the generated binder looks the
        // views up in it.
        setContentView(R.layout.activity_add_live);
        // Asking here makes the system permission prompt appear as the screen opens. The answer
        // arrives later in onRequestPermissionsResult.
        bPermission = checkPublishPermission();
        ButterKnife.bind(this);
    }

    /**
     * Reads the token, wires the click targets, sizes the cover and starts the live type request
     * and the location updates. It uses tvGhfm, tvTime02 and imgLivePic, which only
     * ButterKnife.bind in loadLayout fills, so it depends on loadLayout having run first.
     */
    @SuppressWarnings({ "deprecation", "static-access" })
    @Override
    public void initView() {
        spUtil=mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        // Created here because the network callbacks and onDestroy all dismiss it, so it must
        // exist before any request starts.
        myDialog=new MyDialog(this,R.style.FullHeightDialog);
        Logger.i("X_API_KEY1==", X_API_KEY);
        img_banck01 = (ImageView) findViewById(R.id.img_banck01);
        img_banck01.setOnClickListener(this);
        btn_enter = (TextView) findViewById(R.id.btn_start_live);
        btn_enter.setOnClickListener(this);
        tvZblx = (TextView) findViewById(R.id.tv_zblx);//直播类型
        tvZblx.setOnClickListener(this);
        findViewById(R.id.tv_gljz).setOnClickListener(this);//关联作品
        tvGhfm.setOnClickListener(this);//更换封面
        xRecyclerView = (RecyclerView) findViewById(R.id.list_item_1);//关联作品列表
        xRecyclerView.setVisibility(View.GONE);
        check_address = (CheckBox) findViewById(R.id.check_address);
        tv_position =(TextView) findViewById(R.id.tv_position);
        tv_position.setVisibility(View.VISIBLE);
        // Hidden at start because status begins as "1" (immediate), and only scheduled mode shows
        // the time row.
        tvTime02.setVisibility(View.GONE);
        tvTime02.setOnClickListener(this);
        outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgLivePic.getLayoutParams();
        // Makes the cover 16:9 at full screen width; a screen 1080 px wide gives 1080 * 9 / 16 =
        // 607 px high after integer division.
        lp.height = outMetrics.widthPixels * 9 / 16;
        lp.width = outMetrics.widthPixels;
        imgLivePic.setLayoutParams(lp);
        // The request is asynchronous. Until it answers, liveTypeList is empty and the type popup
        // has nothing to list.
        getLiveTypeFromServer();
        initLocationView();
        // Lets the multi-line description scroll on its own inside a parent that scrolls too.
        tvLiveDes.setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.tv_live_des && canVerticalScroll(tvLiveDes)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * 判断edittext是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the text exactly fills the view, so there is nothing to
        // scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck01:
                AnimFinsh();
                break;
            case R.id.tv_ghfm://更换封面
                // The picker opens only when PermissionUtils.isCameraPermission returns true for
                // this activity; otherwise the tap does nothing here.
                if(PermissionUtils.isCameraPermission(this, 7)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(this);
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    // Passes the current cover path in as already selected, and limits the picker
                    // to a single image.
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
                break;
            case R.id.tv_zblx://直播类型
                choiceType(tvZblx);
                break;
            case R.id.tv_time02:
                showStartTimePicker();
                break;
            case R.id.tv_gljz://关联作品
                // The selection screen opens only when isNotFastDoubleClick() returns true. Its
                // result comes back under request code DATATAG, handled in onActivityResult.
                if(isNotFastDoubleClick()){
                    Logger.i("传值selectGoodsId="+selectGoodsId);
                    Intent mIntent = new Intent(MAdd_Live_Activity.this, SelectZuoPingActivity.class);
                    mIntent.putExtra("selectGoodsId",selectGoodsId);
                    startActivityForResult(mIntent, DATATAG);
                }
                break;
            case R.id.btn_start_live: //直播或预约
                // Starts the submit chain: checkInfo gates it, then the dialog is shown and the
                // first path is uploaded. uploadFile continues to publishLive, so everything after
                // this tap runs in network callbacks.
                if (checkInfo()) {
                    if(!imagePaths.get(0).equals("")&&imagePaths.get(0)!=null){
                        myDialog.dialogShow();
                        // saveFile only wraps the path in a File and creates missing parent
                        // directories; the image itself is read later by Compressor.
                        uploadFile(saveFile(imagePaths.get(0)));
                    }else{
                        CustomToast.ImageToast(mContext, "图片地址有误，请重新选择一个封面图片", Toast.LENGTH_SHORT);
                    }
                }
                break;
            default:
                break;
        }
    }

    //设置预约开播时间
    void showStartTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The full epoch milliseconds are kept for the request, while the label
                        // below shows only month, day, hour and minute without a year.
                        choiceTime =String.valueOf(millseconds);
                        Date time01 = new Date(millseconds);
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                        String time = sdf.format(time01);
                        tvTime02.setText(time);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择")// 设置标题
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis()+((1000L * 60 * 60 * 24 * 14)))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.text_black))
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_more_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title_color))
                .setWheelItemTextSize(15)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "MONTH_DAY_HOUR_MIN");
    }

    //直播信息完善
    public boolean checkInfo() {
        boolean isOk = false;
        String name = etName.getText().toString().trim();
        String des = tvLiveDes.getText().toString().trim();
        if (name.equals("")) {
            CustomToast.ImageToast(mContext, "直播间名称不能为空", Toast.LENGTH_SHORT);
        } else if (imagePaths.size()==0) {
            CustomToast.ImageToast(mContext, "请给直播间选择一个封面", Toast.LENGTH_SHORT);
        }else if (leixing==0) {
            CustomToast.ImageToast(mContext, "请选择直播类型", Toast.LENGTH_SHORT);
        } else if (des.equals("")) {
            CustomToast.ImageToast(mContext, "详情介绍不能为空", Toast.LENGTH_SHORT);
        } else if (status.equals("0")&&choiceTime.equals("")) {
            CustomToast.ImageToast(mContext, "预约直播时间不能为空", Toast.LENGTH_SHORT);
        }else{
            isOk = true;
        }
        return isOk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The works result is handled whatever the resultCode. If data is null, the first
        // getStringExtra throws before anything is assigned, and the catch leaves the earlier
        // selection in place.
        if (requestCode == DATATAG) {
            try {
                selectGoodsId = data
                        .getStringExtra("selectProductId");//作品id
                selectProductPath = data
                        .getStringExtra("selectProductPath");//作品图片地址
                selectGoodsName = data
                        .getStringExtra("selectGoodsName");//名称
                selectGoodsPrice = data
                        .getStringExtra("selectGoodsPrice");//价格
                Logger.i("selectProductId="+selectGoodsId);
                Logger.i("selectProductPath="+selectProductPath);
                // Empties the list in place so the adapter built below starts from the new
                // selection only.
                goodsList.removeAll(goodsList);
                // With an empty id string, goodsList stays empty but the list below is still made
                // visible with an empty adapter.
                if (!selectGoodsId.equals("")) {
                    // Index i is read from all four arrays, so ids "12,15" with paths
                    // "a.jpg,b.jpg" build two beans. Every string must have at least as many parts
                    // as the id string, or the loop throws and the catch skips the adapter update.
                    String temp[] = selectGoodsId.split(",");
                    String myPic[] = selectProductPath.split(",");
                    String name[] = selectGoodsName.split(",");
                    String price[] = selectGoodsPrice.split(",");
                    for(int i=0;i<temp.length;i++){
                        GoodsBean.DataBean.ListBean dataBean = new GoodsBean.DataBean.ListBean();
                        dataBean.setGoodsId(temp[i]);
                        dataBean.setGoodsPicture(myPic[i]);
                        dataBean.setPrice(price[i]);
                        dataBean.setGoodsName(name[i]);
                        goodsList.add(dataBean);
                    }
                }
                xRecyclerView.setVisibility(View.VISIBLE);
                selectZuoPingAdapter =  new SelectZuoPingAdapter(this, goodsList,goodsList,false);
                xRecyclerView.setAdapter(selectZuoPingAdapter);
                xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                selectZuoPingAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Cancelling the picker returns a result other than RESULT_OK, so the previous cover is
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE://更换封面
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    Logger.i("wzz",""+imagePaths.size());
                    break;
                default:
                    break;
            }
        }
    }

    private SelectZuoPingAdapter selectZuoPingAdapter;

    /**
     * Replaces imagePaths with the picker's selection and shows the first image with a center
     * crop, using default_pic both while loading and on error. An empty selection leaves the old
     * picture on screen but empties imagePaths, so checkInfo then asks for a cover.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        if (imagePaths.size() > 0) {
            Logger.i("path11=  " + imagePaths.get(0));
            Glide.with(mContext).load(new File(imagePaths.get(0))).centerCrop().placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .into(imgLivePic);
        }
    }

    //将文件转换为File
    private static File saveFile(String file_) {
        File file = new File(file_);

        if (!file.exists()) {
            //目录不存在的情况下，创建目录.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    //初始化定位功能
    private void initLocationView() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();//配置定位功能
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置低功耗定位模式
        locationClient.setLocationListener(this); //设置定位监听
        locationOption.setInterval(2000);//设置定位间隔
        locationClient.setLocationOption(locationOption);//设置定位参数
        locationClient.startLocation();//开始定位

    }
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loc != null) {
            if (loc.getErrorCode() == 0) {
                Logger.i("loc", loc.getCity());
                city = loc.getCity();
                tv_position.setText(city);
                locationClient.stopLocation();
            } else {
                Logger.e("AmapError", "location Error, ErrCode:" +
                        loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
            }
        }
    }

    // 选择直播类型
    private void choiceType(View ve) {
        if (popupwindowPro == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_live_type, null);
            lv_pro = (ListView) view.findViewById(R.id.lv_pro);
            ProAdapter proAdapter = new ProAdapter(mContext, liveTypeList);
            lv_pro.setAdapter(proAdapter);
            lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only an index inside the list changes the selection; the popup is dismissed
                    // either way.
                    if (position >= 0 && position <= liveTypeList.size()) {
                        tvZblx.setText(liveTypeList.get(position).getTypeName());
                        leixing=liveTypeList.get(position).getTypeId();
                    }
                    popupwindowPro.dismiss();
                }
            });
            view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupwindowPro.dismiss();
                }
            });

            popupwindowPro = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
            popupwindowPro.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            popupwindowPro.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches outside the popup are consumed and close it; every other touch goes
                    // on to the popup's content.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupwindowPro.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        popupwindowPro.update();
        popupwindowPro.setAnimationStyle(R.style.PopupAnimation);
        popupwindowPro.showAtLocation(ve, Gravity.CENTER, 0, 0);
    }

    // 直播类型列表PopAdapter
    private class ProAdapter extends BaseAdapter {
        private Context context;
        List<LiveTypeBean> datas = new ArrayList<LiveTypeBean>();


        public ProAdapter(Context context, List<LiveTypeBean> strPro) {
            this.context = context;
            this.datas = strPro;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public LiveTypeBean getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_pro, null);
                    holder = new ViewHolder();
                    try {
                        holder.tvName = (TextView) convertView.findViewById(R.id.tv_name1);
                        convertView.setTag(holder);
                    } catch (Exception e1) {
                        return null;
                    }
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tvName.setText(datas.get(position).getTypeName());
                return convertView;
            } catch (Exception ex) {
                return null;
            }
        }

        class ViewHolder {
            TextView tvName;
        }
    }

    //获取直播类型
    private void getLiveTypeFromServer() {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.LIVE_TYPE)
                    .addHeader("token", X_API_KEY)
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                // substring(0,1) is reached only when the length check above has
                                // passed, so the string has at least one character.
                                if (response.toString().substring(0,1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            List<LiveTypeBean> list = LiveTypeBean.parseJSONArrray(data);
                                            if (list.size()>0){
                                                liveTypeList.removeAll(liveTypeList);
                                                liveTypeList.addAll(list);
                                            }
                                        } else {
                                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    // NIM 登录
    private String readAppKey() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Logs in with the account and token from the LiveBean. createLiveRoom runs only from
     * onSuccess, after the account is cached and saved, notification settings are applied and the
     * data cache build has started. Failure and exception just end the login with a toast.
     */
    private void loginNim(final String account, final String token, final LiveBean live) {
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, readAppKey()));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("登录网易云信", "login success");

                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                if (UserPreferences.getStatusConfig() == null) {
                    // Stores the default notification config only when none is saved yet, so an
                    // existing user setting is kept.
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();
                createLiveRoom(live);
            }

            @Override
            public void onFailed(int code) {
                MAdd_Live_Activity.this.onLoginDone();
                // Codes 302 and 404 show the login_failed string; any other code is shown as a
                // number in the message.
                if (code == 302 || code == 404) {
                    Toast.makeText(MAdd_Live_Activity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MAdd_Live_Activity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(MAdd_Live_Activity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                MAdd_Live_Activity.this.onLoginDone();
            }
        });
    }

    /**
     * Shared cleanup for all three login outcomes: it drops the pending future and closes the
     * DialogMaker progress dialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main looper. Message 6 carries the LiveBean from publishLive into loginNim.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    live = (LiveBean) msg.obj;
                    if (live != null) {
                        loginNim(live.getImId(), live.getImToken(), live);
                    }
                    break;
            }
        }
    };

    //发布直播
    private void publishLive(String picUrl, String pId) {
        String temp = "";
        if (isPositioning == 1) {
            temp = city;
        }
        Logger.i("tvZblx="+tvZblx.getText());
        Logger.i("leixing="+leixing);

        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.PUBLISH_LIVE)
                    .addHeader("token", X_API_KEY)
                    .addParams("liveName", etName.getText().toString().trim())
                    .addParams("coverPath", picUrl)
                    .addParams("liveType", leixing+"")
                    .addParams("isPositioning", isPositioning + "")
                    .addParams("startTime", choiceTime)
                    .addParams("positioning", temp)
                    .addParams("vcloudDetails", tvLiveDes.getText().toString().trim())
                    .addParams("relevProduct",selectGoodsId )
                    .addParams("vcloudStatus",status)
                    .addParams("pId", pId)
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
        
                        @Override
                        public void onResponse(String response, int id) {
                            myDialog.dialogDismiss();
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0,1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            // Scheduled case: it posts LiveEvent(1), a sticky
                                            // LiveEvent(2) that later subscribers still receive,
                                            // switches the main tab to index 2 and repaints its
                                            // four static tab views so that only the third one
                                            // looks selected, then closes this screen.
                                            if (status.equals("0")) {
                                                EventBus.getDefault().post(new LiveEvent(1));
                                                EventBus.getDefault().postSticky(new LiveEvent(2));
                                                CustomToast.ImageToast(MAdd_Live_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                                ArtisanMainTabActivity.switchTab(2);
                                                // 首页
                                                ArtisanMainTabActivity.imHome.setImageResource(R.drawable.icon_1_n_no);
                                                ArtisanMainTabActivity.tvHome.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                                // 动态
                                                ArtisanMainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n_no);
                                                ArtisanMainTabActivity.tvDongtai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                                // 工作台
                                                ArtisanMainTabActivity.imGongzuotai.setImageResource(R.drawable.ic_work_pressed);
                                                ArtisanMainTabActivity.tvGongzuotai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));
                                                // 我的
                                                ArtisanMainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);
                                                ArtisanMainTabActivity.tvMy.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                                finish();
                                            } else {
                                                // Immediate case: the LiveBean is sent through the
                                                // handler, which then starts the IM login.
                                                LiveBean live = JSON.parseObject(data, LiveBean.class);
                                                Message msg = handler.obtainMessage();
                                                msg.obj = live;
                                                msg.what = 6;
                                                msg.sendToTarget();
                                            }
                                        } else {
                                            CustomToast.ImageToast(MAdd_Live_Activity.this, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        myDialog.dialogDismiss();
                                        CustomToast.ImageToast(MAdd_Live_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    myDialog.dialogDismiss();
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                myDialog.dialogDismiss();
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
        
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Request code for the works selection screen, matched first in onActivityResult.
     */
    public static final int DATATAG=12;
    /**
     * The broadcast is already published on the server when this runs. With neither audio nor
     * video, or with permissions missing, it toasts and returns without starting the stream.
     * Otherwise it stores the room's urls in DemoCache, builds PublishParam from this activity's
     * flags, and starts LiveRoomActivity and finishes unless the progress dialog was cancelled.
     */
    private void createLiveRoom(LiveBean live) {
        if (!open_video && !open_audio) {
            CustomToast.ImageToast(mContext, "需至少开启音频或视频中的一项", Toast.LENGTH_SHORT);
            return;
        }
        if (bPermission == false) {
            CustomToast.ImageToast(mContext, "请先允许app所需要的权限", Toast.LENGTH_SHORT);
            // Offers the settings screen; when the user comes back, onRestart runs the permission
            // check again.
            AskForPermission();
            return;
        }
        cancelEnterRoom = false;
        DialogMaker.showProgressDialog(mContext, null, "创建房间中", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelEnterRoom = true;
            }
        }).setCanceledOnTouchOutside(false);
        roomId=live.getRoomid();
        push_url=live.getPushUrl();
        RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
        // roomid must be a decimal integer string, or Integer.valueOf throws here.
        roomInfoEntity.setRoomid(Integer.valueOf(live.getRoomid()));
        roomInfoEntity.setPushUrl(live.getPushUrl());
        roomInfoEntity.setRtmpPullUrl(live.getRtmpPullUrl());
        roomInfoEntity.setHlsPullUrl(live.getHlsPullUrl());
        roomInfoEntity.setHttpPullUrl(live.getHttpPullUrl());
        roomInfoEntity.setCid(live.getCid());
        DemoCache.setRoomInfoEntity(roomInfoEntity);
        //开始推流逻辑
        PublishParam publishParam = new PublishParam();
        publishParam.pushUrl = push_url;
        publishParam.definition = quality;
        publishParam.openVideo = open_video;
        publishParam.openAudio = open_audio;
        publishParam.useFilter = useFilter;
        publishParam.faceBeauty = faceBeauty;
        if (!cancelEnterRoom) {
            LiveRoomActivity.startLive(mContext, roomId, live.getLiveId(),publishParam);
            finish();
        }
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Cancel only closes the dialog; "设置" opens this app's system details page so permissions can
     * be granted there.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限设置");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });

        builder.create().show();
    }

    /**
     * From API 23 on, it collects each of the four permissions not yet granted and requests them
     * all in one prompt under WRITE_PERMISSION_REQ_CODE, returning false. It returns true when
     * nothing is missing, and always below API 23, where permissions are granted at install.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(mContext,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // bPermission becomes true only if grantResults is non-empty and no entry is a denial.
            // One denied permission returns and leaves it false.
            case WRITE_PERMISSION_REQ_CODE: {
                if (grantResults.length == 0) {
                    return;
                }
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bPermission = true;
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        myDialog.dialogDismiss();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (bPermission == false) {
            bPermission = checkPublishPermission();
        }
    }

    @Override
    public void initLinstener(){
        check_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the city is sent and shown; unchecked sends an empty positioning
                // value and hides it.
                if (isChecked) {
                    isPositioning= 1;
                    tv_position.setVisibility(View.VISIBLE);
                } else {
                    isPositioning = 0;
                    tv_position.setVisibility(View.GONE);
                }
            }
        });
        // checkBox0 and checkBox1 act as a radio pair: each listener sets status, the button
        // label, the time row and both boxes. Setting the other box fires that box's listener,
        // which writes the same state again, while setting a box to the value it already has fires
        // nothing. That is why a single tap settles after at most one nested call.
        checkBox0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                    btn_enter.setText("立即直播");
                    tvTime02.setVisibility(View.GONE);
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                } else {
                    status = "0";
                    btn_enter.setText("预约直播");
                    tvTime02.setVisibility(View.VISIBLE);
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                }
            }
        });
        // Mirror of the checkBox0 listener: checked means scheduled ("0") with the time row shown,
        // unchecked means immediate ("1").
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "0";
                    btn_enter.setText("预约直播");
                    tvTime02.setVisibility(View.VISIBLE);
                    checkBox0.setChecked(false);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    checkBox1.setChecked(true);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                } else {
                    status = "1";
                    btn_enter.setText("立即直播");
                    tvTime02.setVisibility(View.GONE);
                    checkBox0.setChecked(true);
                    checkBox0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                    checkBox1.setChecked(false);
                    checkBox1.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
        });
        //标题字数限制
        etName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框的字数发生变化
                selectionStart = etName.getSelectionStart();
                selectionEnd = etName.getSelectionEnd();
                // Each pass removes the character before the cursor together with any selected
                // span. Setting the text again re-enters this watcher with the shorter text, and
                // that pass changes nothing once the length is at most num.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etName.setText(s);
                    etName.setSelection(tempSelection);
                }
            }
        });

    }

    /**
     * 上传文件
     */
    private void uploadFile(File file) {
        try {

            File newFile = new Compressor(this)
                    .compressToFile(file);
            Logger.i("wzz file=" + newFile);
            if (NetUtil.hasNetwork(mContext)) {
                Map<String, String> params = new HashMap<>();
                params.put("type", "4");
                Map<String, String> headers = new HashMap<>();
                headers.put("token", X_API_KEY);
                OkHttpUtils
                        .post().addFile("file0", "coverPath.jpg", newFile)
                        .url(HttpConstant.FILES_UPLOAD)
                        .tag(this)
                        .params(params)
                        .headers(headers)
                        .build()
                        .connTimeOut(30000)
                        .writeTimeOut(30000)
                        .readTimeOut(30000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                myDialog.dialogDismiss();
                                e.printStackTrace();
                                Logger.i("file fail" + id + " ///=" + e.getMessage() + "////=" + call.toString());
                                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                if (response.length() > 0) {
                                    Logger.i("response上传成功=", response.toString());
                                    if (response.toString().substring(0,1).equals("{")) {
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) {
                                            String data = jsonObj.getString("data");
                                            if (!data.equals("")) {
                                                List<CoverPath> tempCover= JSON.parseArray(data, CoverPath.class);
                                                // An empty or unparsable array only closes the
                                                // dialog, without a toast, and nothing is published.
                                                if (tempCover != null&&tempCover.size()>0) {
                                                    coverPath = tempCover.get(0).getUrl();//上传图片地址
                                                    pId = tempCover.get(0).getId();// 上传的图片id
                                                    Logger.i("PId==" + pId);
                                                    publishLive(coverPath, pId);
                                                } else {
                                                    myDialog.dialogDismiss();
                                                }
                                            } else {
                                                myDialog.dialogDismiss();
                                                CustomToast.ImageToast(mContext, "封面上传失败，请重试", Toast.LENGTH_SHORT);
                                            }
                                        } else {
                                            myDialog.dialogDismiss();
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        myDialog.dialogDismiss();
                                        CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    myDialog.dialogDismiss();
                                    CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                                }
                            }

                        });
            } else {
                myDialog.dialogDismiss();
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause so that MobclickAgent records the time spent on this page.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
