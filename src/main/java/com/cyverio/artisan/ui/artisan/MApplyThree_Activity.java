package com.cyverio.artisan.ui.artisan;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.UserInfoEvent;
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.model.CraftsmanInfoMore;
import com.cyverio.artisan.model.ExtrMoreInfo;
import com.cyverio.artisan.model.LinkWap;
import com.cyverio.artisan.model.tixian.ProvinceCity;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.util.DataUtils;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.RoundImageView;
import com.cyverio.artisan.view.pickerscrollview.PickerScrollView;
import com.cyverio.artisan.view.pickerscrollview.Pickers;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the agreement text, the logo, category, ID-photo and address rows
 * and the submit button, and as the touch listener for the story box only. Both listeners dispatch
 * on the view id.
 */
public class MApplyThree_Activity extends Base_SwipeBackActivity implements
        OnClickListener, OnTouchListener {
    @BindView(R.id.et_jz_title)
    EditText etJzTitle;
    @BindView(R.id.et_jz_tag2)
    EditText etJzTag2;
    @BindView(R.id.tv_logo1)
    TextView tvLogo;
    @BindView(R.id.iv_my_icon01)
    RoundImageView ivMyIcon01;
    @BindView(R.id.ll_info03)
    RelativeLayout llInfo03;
    @BindView(R.id.txt_hasnum4)
    TextView txtHasnum4;
    @BindView(R.id.ll_info14)
    RelativeLayout ll_info14;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sf)
    EditText etSf;
    @BindView(R.id.ll_info08)
    RelativeLayout llInfo08;
    @BindView(R.id.txt_hasnum8)
    TextView txtHasnum8;
    /**
     * Not bound by ButterKnife: initView looks it up with findViewById. Both the ID-photo result
     * and handler message 7 write the uploaded label into it.
     */
    TextView txtHasnum7;

    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.check_box0)
    CheckBox checkBox0;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.ll_extr_info)
    LinearLayout ll_extr_info;
    @BindView(R.id.v_devi04)
    View v_devi04;
    @BindView(R.id.et_story)
    EditText etStory;

    @BindView(R.id.et_qt_contact)
    EditText etContact;
    @BindView(R.id.tv_story_hint)
    TextView tvStoryHint;

    /**
     * Looked up by hand in initView rather than bound. btn_login triggers the submit and tv_xieyi
     * opens the agreement page, both through onClick.
     */
    private Button btn_login;
    private TextView tv_xieyi;
    /**
     * Request code for the photo picker. onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private final String mPageName = "MApplyThree_Activity";
    /**
     * Mode values for softinput: OPENSOFTINPUT shows the keyboard, and any other value hides it.
     */
    private final int OPENSOFTINPUT = 1;
    private final int CLOSESOFTINPUT = 0;
    protected SharePreferenceUtil spUtil;
    /**
     * Token read from preferences in initView and sent as the token header by every request here,
     * so no request may start before initView.
     */
    private String X_API_KEY;
    InputMethodManager imm;
    /**
     * Address popup, built on the first choiceProvinceCity call and reused after that.
     */
    private PopupWindow popRegion;

    /**
     * Both flags start true, so the two agreement checks in checkInfo pass until the
     * matching checkbox is toggled off. The checkbox listeners in initLinstener keep them in sync
     * after that.
     */
    private Boolean isCheck = true;//协议
    private Boolean isCheckOne = true;//协议
    /**
     * Loading dialog shown in initView and again before a retried city fetch. getArtisanInfo,
     * getProvinceCity and initData dismiss it on each of their exit paths; getLinkWap and
     * submitInfo never touch it.
     */
    private MyDialog myDialog = null;
    /**
     * onActivityResult compares these with the result code that the child screen returns, not with
     * the request code. DATATAG is also the request code for the category screen, and DATATAG4 and
     * DATATAG5 are the request codes for the ID-photo and extra-upload screens.
     */
    public static final int DATATAG = 291;
    public static final int DATATAG4 = 4;
    public static final int DATATAG5 = 5;
    /**
     * Category id from the launching intent. It is passed on unchanged to the category screen, to
     * step two on exit, and in the submit request.
     */
    String classifyId = "";//专题id
    /**
     * These caps are enforced while typing by the watchers in initLinstener: num for the shop
     * name, num5 for the one-line description, numName for the name, numStory for the story.
     * checkInfo applies its own minimum and maximum on submit.
     */
    int num = 15;
    int num5 = 20;
    int numName = 15;//名字
    int numStory = 300;//故事
    /**
     * Paths returned by the photo picker. They are handed back as the preselection on the next
     * pick, and only the first one is previewed and uploaded.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Set either from the saved profile in handler message 7 or from the upload response.
     * checkInfo needs only logoPath, while logoPId is set only by an upload. A logo kept from the
     * profile therefore leaves logoPId empty, and submitInfo then leaves it out of pictureIds.
     */
    String logoPath = "";//logo地址
    String logoPId = "";//logo图片id
    /**
     * Position returned by the category screen and sent back to it as POSITION, so that screen can
     * reopen on the previous choice.
     */
    int selectIndex = 0;//专注领域选中的索引
    /**
     * Both values come from the category screen or from the profile, and checkInfo requires both.
     * thirdClassify is also the id that initData fetches extra fields for.
     */
    String secondClassify = "";//大分类
    String thirdClassify = "";//小分类
    String classifyName = "";//分类名称
    /**
     * idCardUser is set by the ID-photo screen or by the profile; cardId is set only by the
     * ID-photo screen. checkInfo tests idCardUser, and submitInfo appends cardId to pictureIds.
     */
    String idCardUser = "";//手持证件照
    String cardId = "";//手持证件照id
    /**
     * Extra-field definitions for the chosen category. initData replaces the list, setMoreInfo
     * draws one row per entry, the row watchers and the DATATAG5 result edit entries in place, and
     * submitInfo serializes it twice.
     */
    public List<ExtrMoreInfo.DataBean> myList = new ArrayList<>();//完整信息
    /**
     * Comma-joined upload ids, rebuilt by submitInfo on each submit.
     */
    String pictureIds = "";//提交的图片id

    /**
     * 省市选择器的一些数据
     */
    ProvinceCity provinceCity = null;
    /**
     * These wheels live in popRegion and are null until choiceProvinceCity first builds it.
     * provinceListener refills lv_city whenever the province changes.
     */
    PickerScrollView lv_province;
    PickerScrollView lv_city;
    /**
     * Both ids start at 0, and submitInfo sends them as decimal strings. The popup and handler
     * message 7 set them together with myProvince and myCity, which are the values checkInfo
     * tests.
     */
    int provinceId = 0;//选择的省份的id
    int cityId = 0;//选择的城市的id
    /**
     * Province entry whose city list fills lv_city. The searches that set it keep the last
     * province whose id matches.
     */
    ProvinceCity.DataBean.ListBean cityListBean = null;//选择的省份下面的城市列表
    String myProvince = "";//选择了的省份
    String myCity = "";//选择了的城市
    /**
     * Agreement links, taken from getLinkWap or from the cache. onClick reads the service URL from
     * it.
     */
    LinkWap linkWap = null;
    /**
     * Category name from the launching intent, shown in etJzTitle.
     */
    String classifyNamePage = "";//页面传过来的专业

    /**
     * 获取我的信息
     */
    CraftsmanInfoMore.DataBean userInfo = null;

    /**
     * 省市选择器的选择事件
     */
    PickerScrollView.onSelectListener provinceListener = new PickerScrollView.onSelectListener() {
        // When the province changes, this finds that province by id, loads its cities into lv_city
        // and preselects the first one, so myCity and cityId follow the new province. Example:
        // choosing a province whose cities are A with id 51 and B with id 52 sets myCity to A and
        // cityId to 51, until the city wheel moves.
        @Override
        public void onSelect(Pickers pickers) {
            myProvince = pickers.getShowConetnt();
            // getShowId returns the id that was stored as text when the Pickers were built; it is
            // parsed back to an int here.
            provinceId = Integer.valueOf(pickers.getShowId());
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                if (provinceId == provinceCity.getData().getList().get(i).getId())
                    cityListBean = provinceCity.getData().getList().get(i);
            }
            if (cityListBean != null) {
                List<Pickers> cityList = new ArrayList<Pickers>();
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    int id = cityListBean.getCityList().get(i).getId();
                    cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), "" + id));
                }

                lv_city.setData(cityList);
                lv_city.setSelected(0);
                myCity = cityListBean.getCityList().get(0).getName();
                cityId = cityListBean.getCityList().get(0).getId();
            }
        }
    };
    /**
     * Only records the chosen city. The address label is written when the popup's confirm button
     * is tapped.
     */
    PickerScrollView.onSelectListener cityListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            myCity = pickers.getShowConetnt();
            cityId = Integer.valueOf(pickers.getShowId());
        }
    };

    @Override
    public void loadLayout() {
        // Registers this screen in the shared list that submitInfo walks on success to finish each
        // registered screen.
        SharePreferenceUtil.ruzhuActivity.add(this);
        setContentView(R.layout.activity_applythree);
        // Binding must follow setContentView, since the binder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics is reported by hand: onPageStart here pairs with onPageEnd in
        // onPause under the same page name.
        MobclickAgent.onPageStart(mPageName); // 手动统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        // Token read once here and reused by every request method.
        X_API_KEY = spUtil.getOneyKey();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // The title bar's back button and the hardware back key in onKeyDown follow the same rule.
        // isOpenApplyTwo chooses exit type 1, which just closes, or type 2, which reopens step
        // two.
        common_actionbar.setTitleAndLeftImageButton(getString(R.string.bind_title), R.drawable.ic_left,
                new Base_SwipeBackActivity.OnLeftButtonClickListener() {

                    @Override
                    public void onClick() {
                        Logger.i("ISOPENTWO===" + spUtil.isOpenApplyTwo());
                        if (spUtil.isOpenApplyTwo()) {
                            showExitDialog(1);
                        } else {
                            showExitDialog(2);
                        }
                    }
                });


        btn_login = (Button) findViewById(R.id.btn_login3);
        btn_login.setOnClickListener(this);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        // Colours the trimmed agreement text from its third character to the end. Example: a
        // trimmed text of 12 characters gets the colour on positions 2 to 12, and the first two
        // characters keep the default colour.
        SpannableString spannableString = new SpannableString(tv_xieyi.getText().toString().trim());
        spannableString.setSpan(new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.main_buttom_on)), 2, tv_xieyi
                .getText().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(spannableString);
        txtHasnum7 = (TextView) findViewById(R.id.txt_hasnum7);

        // Both extras come from the launching screen. classifyId later goes to the category
        // screen, to step two and into the submit request.
        classifyId = getIntent().getStringExtra("classifyId");
        classifyNamePage = getIntent().getStringExtra("classifyName");
        etJzTitle.setText(classifyNamePage);
        ll_info14.setOnClickListener(this);
        llInfo03.setOnClickListener(this);
        llInfo08.setOnClickListener(this);
        txtHasnum8.setOnClickListener(this);
        // Prefills the phone field with the stored user's number. Handler message 7 later replaces
        // it with the saved work phone.
        etPhone.setText(spUtil.getUser().getMobileCode());
        // One dialog covers both getArtisanInfo and getProvinceCity. Each request dismisses it
        // when it ends, so the dialog closes as soon as the first of the two finishes.
        myDialog.dialogShow();
        getArtisanInfo();
        getProvinceCity();
        getLinkWap();
        setStoryHintEvent();
        etStory.setOnTouchListener(this);
    }

    /**
     * While the story box still has room to scroll, this asks the parent to stop intercepting, so
     * a drag scrolls the text; interception is given back on ACTION_UP. Returning false lets the
     * EditText handle the touch as usual, including focus and cursor placement.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.et_story && canVerticalScroll(etStory)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return false;
    }

    //多行文本中EditText的ScrollView的事件冲突解决方法
    private boolean canVerticalScroll(EditText editText) {
        // Compares the laid-out text height with the visible height between the compound paddings.
        // Example: text 600 px high in a 400 px box with 20 px padding top and bottom gives an
        // extent of 360 and a difference of 240, so at scrollY 0 the test 0 < 239 is true. Text
        // only 300 px high gives a difference of -60, and both 0 > 0 and 0 < -61 are false.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // Text that fits exactly cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * Fills tvStoryHint with the story instructions and the two tappable sample labels that
     * getSpan builds.
     */
    private void setStoryHintEvent() {
        tvStoryHint.setText(getSpan());
        // A transparent highlight: tapping a sample leaves no highlight behind.
        // The LinkMovementMethod is what lets the ClickableSpans receive taps at all.
        tvStoryHint.setHighlightColor(Color.TRANSPARENT);
        tvStoryHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a sample story with a copy action, which puts the whole sample on the clipboard for
     * pasting into the story box. The cancel action runs nothing here.
     */
    private void showMyDialog(final String msgString) {
        new MyIOSAlertDialog(mContext).builder()
                .setMsg(msgString).setMsgGravity(Gravity.LEFT)
                .setPositiveButton("复制", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(msgString);
                        CustomToast.ImageToast(mContext, "已复制，请粘帖到匠客故事中~", Toast.LENGTH_SHORT);
                    }
                })
                .setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                }).show();
    }

    /**
     * Builds one string from the instructions and the two labels, then attaches a ClickableSpan
     * and a colour span to each label's range. Example: if the instructions are L characters long,
     * the first four-character label covers L to L+4 and the second covers L+4 to L+8, punctuation
     * included.
     */
    private SpannableString getSpan() {
        View.OnClickListener sample2Listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog(getString(R.string.exzam_hint2));
            }
        };

        View.OnClickListener sample1Listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog(getString(R.string.exzam_hint1));
            }
        };

        // The 10 to 300 range stated in this text matches the story bounds that checkInfo
        // enforces.
        String one = "10-300个字,请简述匠心制作过程的心得，以及品牌定位，您的成长发展故事，让更多的用户了解您。要求内容完整通顺，无特殊符号，并请勿添加任何联系方式。";

        String two = "示例1；";

        String three = "示例2。";


        SpannableString spnableInfo = new SpannableString(one + two + three);
        // start and end mark the second label; start2 and end2 mark the first.
        int start = one.length() + two.length();
        int end = one.length() + two.length() + three.length();

        int start2 = one.length();
        int end2 = one.length() + two.length();

        // Tap target for the later label, "示例2".
        spnableInfo.setSpan(new ClickableSpan() {
                                // Keeps the link styling from super but turns the underline off.
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    sample2Listener.onClick(widget);
                                }
                            }
                , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // A separate colour span over the same range gives the label its fixed colour.
        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#49c5bd")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tap target for the first label, "示例1".
        spnableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    sample1Listener.onClick(widget);
                                }
                            }
                , start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#49c5bd")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spnableInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi://协议
                // Opens the agreement page only when isNotFastDoubleClick() is true, linkWap has
                // loaded, and the service URL is not empty. Before getLinkWap answers, a tap does
                // nothing.
                if (isNotFastDoubleClick() && linkWap != null && !linkWap.getData().getCraftsman_service_url().equals("")) {
                    Intent intent = new Intent(this, Guide_Activity.class);
                    intent.putExtra("url", linkWap.getData().getCraftsman_service_url());
                    intent.putExtra("title", "匠客街匠客服务协议");
                    startActivity(intent);
                }
                break;
            case R.id.ll_info03://选择logo
                // The picker opens only when PermissionUtils reports the camera permission;
                // otherwise the tap does nothing here.
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    PhotoPickerIntent intentPho = new PhotoPickerIntent(this);
                    intentPho.setSelectModel(SelectModel.SINGLE);
                    intentPho.setShowCarema(true); // 是否显示拍照
                    intentPho.setMaxTotal(1);    // 最多选择照片数量
                    // The previously picked paths are handed back, so the picker shows the earlier
                    // choice as selected.
                    intentPho.setSelectedPaths(imagePaths);
                    startActivityForResult(intentPho, REQUEST_CAMERA_CODE);
                }
                break;
            case R.id.ll_info14://专注领域
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(mContext, MSpecialized_Field_Activity.class);
                    // The category screen gets the page category and the last chosen position. It
                    // answers through onActivityResult with result code DATATAG.
                    intent.putExtra("PAGETYPE", classifyId);
                    intent.putExtra("POSITION", selectIndex);
                    startActivityForResult(intent, DATATAG);
                }
                break;
            case R.id.ll_info08://手持身份证照片
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, MUpload_identify_Activity.class);
                    // Passes the current ID-photo reference, which is empty when there is none, to
                    // the upload screen. That screen answers with result code DATATAG4.
                    intent.putExtra("logoPath", idCardUser);
                    startActivityForResult(intent, DATATAG4);
                }
                break;
            case R.id.txt_hasnum8://经营地址
                // The popup reads provinceCity. Until getProvinceCity has filled it, a tap asks
                // for it again.
                if (provinceCity != null) {
                    choiceProvinceCity(txtHasnum8);
                } else {
                    myDialog.dialogShow();
                    getProvinceCity();
                }
                break;
            case R.id.btn_login3://提交
                // checkInfo shows a toast for the first field that fails, so submitInfo runs only
                // when every check passes.
                if (checkInfo()) {
                    submitInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择省市区
     *
     * @param v 点击拉起popuwindow的view
     */
    private void choiceProvinceCity(View v) {
        // The popup and its wheels are built only on the first call; later calls reshow the same
        // window. The wheel lists therefore come from provinceCity as it was when the popup was
        // first opened.
        if (popRegion == null) {
            final View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.pop_choice_province_city, null);
            lv_province = (PickerScrollView) view.findViewById(R.id.lv_start_time);
            lv_city = (PickerScrollView) view.findViewById(R.id.lv_end_time);
            lv_province.setOnSelectListener(provinceListener);
            lv_city.setOnSelectListener(cityListener);
            List<Pickers> provinceList = new ArrayList<Pickers>();
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                provinceList.add(new Pickers(provinceCity.getData().getList().get(i).getName(), "" + provinceCity.getData().getList().get(i).getId()));
            }
            lv_province.setData(provinceList);
            lv_province.setSelected(0);
            // Preselects the first province. When the list is non-empty, this overwrites any
            // provinceId restored from the profile, so in either branch below cityListBean ends up
            // as the province with that first id.
            if (provinceCity.getData().getList().size() > 0) {
                myProvince = provinceCity.getData().getList().get(0).getName();
                provinceId = provinceCity.getData().getList().get(0).getId();
            }
            if (provinceId == 0) {
                cityListBean = provinceCity.getData().getList().get(0);
            } else {
                for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                    if (provinceId == provinceCity.getData().getList().get(i).getId())
                        cityListBean = provinceCity.getData().getList().get(i);
                }
            }
            if (cityListBean != null) {
                List<Pickers> cityList = new ArrayList<Pickers>();
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    int id = cityListBean.getCityList().get(i).getId();
                    cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), "" + id));
                }

                lv_city.setData(cityList);
                lv_city.setSelected(0);
                // The first city of the chosen province becomes the current choice, so confirming
                // without scrolling gives the first province and its first city.
                myCity = cityListBean.getCityList().get(0).getName();
                cityId = cityListBean.getCityList().get(0).getId();
            }


            view.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label joins the two names with a hyphen, such as A-B for province A and
                    // city B. checkInfo tests myProvince and myCity, not this label.
                    txtHasnum8.setText(myProvince + "-" + myCity);
                    popRegion.dismiss();
                }
            });
            // Taps on this area are consumed and do nothing.
            view.findViewById(R.id.ly_all02).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            popRegion = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
            popRegion.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
            // Returning true for ACTION_OUTSIDE consumes touches outside the popup before the
            // window handles them. Every other event falls through.
            popRegion.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // Reshows the popup centred in the window; v only supplies the window to attach it to.
        popRegion.update();
        popRegion.setAnimationStyle(R.style.PopupAnimation);
        popRegion.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Rebuilds the extra-field rows from myList. It clears the container, hides the container and
     * its divider when the list is empty, and otherwise inflates one row per entry. Any exception
     * is printed and ends the rebuild, leaving the rows added so far.
     */
    public void setMoreInfo() {
        Logger.i("进来");
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            android.widget.RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Clearing first keeps repeated calls from stacking duplicate rows.
            ll_extr_info.removeAllViews();
            if (myList.size() == 0) {
                v_devi04.setVisibility(View.GONE);
                ll_extr_info.setVisibility(View.GONE);
                return;
            } else {
                v_devi04.setVisibility(View.VISIBLE);
                ll_extr_info.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < myList.size(); i++) {
                View convertView = inflater.inflate(R.layout.item_extr_info, null);
                TextView tv_zz = (TextView) convertView.findViewById(R.id.tv_zz);
                EditText et_string = (EditText) convertView.findViewById(R.id.et_string);
                TextView txt_pic = (TextView) convertView.findViewById(R.id.txt_pic);
                View view_line = convertView.findViewById(R.id.view_line);
                // The last row's divider is made invisible but keeps its space.
                if (i == myList.size() - 1) {
                    view_line.setVisibility(View.INVISIBLE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }

                // getIsNotnul 0 marks an optional entry and any other value a required one. Here
                // it only picks the hint text.
                if (myList.get(i).getIsNotnul() == 0) {
                    et_string.setHint("选填");
                } else {
                    et_string.setHint("必填");
                }

                tv_zz.setText(myList.get(i).getMoreinfoName());
                // infoType 0 is a text field and 1 a number field. 2 is an upload row, which shows
                // txt_pic and hides the editor. Any other value keeps the item layout's defaults.
                if (myList.get(i).getInfoType() == 0) {
                    txt_pic.setVisibility(View.GONE);
                    et_string.setVisibility(View.VISIBLE);
                    et_string.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (myList.get(i).getInfoType() == 1) {
                    txt_pic.setVisibility(View.GONE);
                    et_string.setVisibility(View.VISIBLE);
                    et_string.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (myList.get(i).getInfoType() == 2) {
                    txt_pic.setVisibility(View.VISIBLE);
                    et_string.setVisibility(View.GONE);
                    if (myList.get(i).getIsNotnul() == 0) {
                        Logger.i("pId=" + myList.get(i).getpId());
                        // An empty pId means nothing has been uploaded for this entry, so the
                        // optional or required hint shows. Otherwise the label reads as uploaded.
                        if (myList.get(i).getpId().equals("")) {
                            txt_pic.setHint("选填");
                        } else {
                            txt_pic.setText("已上传");
                        }
                    } else {
                        if (myList.get(i).getpId().equals("")) {
                            txt_pic.setHint("必填");
                        } else {
                            txt_pic.setText("已上传");
                        }
                    }
                }
                // Makes sure each entry has one key/value slot at index 0, which
                // GoodsRemarkWatcher writes and submitInfo reads.
                if (myList.get(i).getList().size() == 0) {
                    ExtrMoreInfo.DataBean.KeyValueBean keyValueBean = new ExtrMoreInfo.DataBean.KeyValueBean();
                    myList.get(i).getList().add(keyValueBean);
                }

                // Stores the row position in the entry. The DATATAG5 result uses it to find the
                // same entry in myList, which works because the rows are rebuilt in list order.
                myList.get(i).setSelectIndex(i);

                if (myList.get(i).getInfoType() == 0 || myList.get(i).getInfoType() == 1) {//文本
                    if (myList.get(i).getList().size() > 0)
                        et_string.setText(myList.get(i).getList().get(0).getInfoValue());
                    // The watcher holds the entry itself, so typing writes straight into myList.
                    et_string.addTextChangedListener(new GoodsRemarkWatcher(myList.get(i)));
                } else if (myList.get(i).getInfoType() == 2) {//证照
                    final int index = i;
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isNotFastDoubleClick()) {
                                Intent inte = new Intent(MApplyThree_Activity.this, MUpload_ZiZhi_Activity.class);
                                // The entry travels as a Serializable extra. The edited entry
                                // returns in the DATATAG5 result, and onActivityResult copies its
                                // path, pId and list onto the entry in myList.
                                inte.putExtra("dataBean", myList.get(index));
                                Logger.i("传过去的dataBean=" + myList.get(index).getSelectIndex());
                                startActivityForResult(inte, DATATAG5);
                            }
                        }
                    });
                }
                ll_extr_info.addView(convertView, params1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分类对应的补充资料项
     */
    public void initData(String classifyId) {
        // Fetches the extra-field list for the given category id (thirdClassify at each call site
        // here) and hands the row rebuild to handler message 6.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.MORE_INFO_LIST).addHeader("token", X_API_KEY).addParams("classifyId", classifyId).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Each response is checked in stages: non-empty, starting with {, code
                            // 1, and then a non-empty data field. Testing the length first keeps
                            // substring(0, 1) from failing on an empty string.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        Logger.i("data=" + data);
                                        if (!data.equals("")) {
                                            // fastjson read only the envelope; Gson now maps the
                                            // whole response onto ExtrMoreInfo.
                                            ExtrMoreInfo extrMoreInfo = new Gson().fromJson(response, ExtrMoreInfo.class);

                                            List<ExtrMoreInfo.DataBean> list1 = extrMoreInfo.getData();
                                            Logger.i("list1=" + list1);
                                            // A non-empty list replaces myList outright, dropping
                                            // any values typed into the old rows. An empty list
                                            // clears myList, so setMoreInfo hides the section.
                                            if (list1.size() > 0) {
                                                myList = list1;
                                            } else {
                                                if (myList.size() > 0)
                                                    myList.removeAll(myList);
                                            }

                                            Message msg = handler.obtainMessage();
                                            msg.what = 6;
                                            msg.sendToTarget();
                                        } else {
                                            CustomToast.ImageToast(mContext,
                                                    "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {//异常
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Reached on every path through onResponse, so the loading dialog
                            // closes whatever the outcome.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext,
                    mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Dispatches first on the result code each child screen sets, then on RESULT_OK for the photo
     * picker. RESULT_OK is -1 and the three custom codes are positive, so at most one of the two
     * parts acts. RESULT_CANCELED, which is 0, matches neither.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Stores the new category pair and name, shows the name, and reloads the extra fields for
        // the new thirdClassify.
        if (resultCode == DATATAG) {
            secondClassify = data.getStringExtra("secondClassify");
            thirdClassify = data.getStringExtra("thirdClassify");
            classifyName = data.getStringExtra("classifyName");
            selectIndex = data.getIntExtra("selectIndex", 0);
            txtHasnum4.setText(classifyName);
            initData(thirdClassify);
        } else if (resultCode == DATATAG4) {
            // Keeps the ID-photo reference and its upload id, and marks the label as uploaded.
            idCardUser = data.getStringExtra("idCardUser");
            cardId = data.getStringExtra("cardId");
            txtHasnum7.setText("已上传");

        } else if (resultCode == DATATAG5) {//返回刷新证照
            // The returned entry carries the row index set by setMoreInfo. Its path, pId and list
            // are copied onto the entry at that index in myList. Message 6 then redraws the rows,
            // so the label shows as uploaded.
            ExtrMoreInfo.DataBean dataBean01 = (ExtrMoreInfo.DataBean) data.getSerializableExtra("dataBean");
            Logger.i("带回来的dataBean01=" + dataBean01.getSelectIndex() + "pid=" + dataBean01.getPath());
            ExtrMoreInfo.DataBean dataBean2 = myList.get(dataBean01.getSelectIndex());

            dataBean2.setPath(dataBean01.getPath());
            dataBean2.setpId(dataBean01.getpId());
            dataBean2.setList(dataBean01.getList());
            Logger.i("赋值过后的dataBean02=" + dataBean2.getSelectIndex());
            Message msg = handler.obtainMessage();
            msg.what = 6;
            msg.sendToTarget();
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    Logger.i("wzz", imagePaths.size() + "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the picked paths, previews the first one in ivMyIcon01 in place of the text
     * placeholder, and starts its upload.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        if (imagePaths.size() > 0) {
            Logger.i("path=  " + imagePaths.get(0));
            // Decodes at a reduced size that still covers the icon.
            Bitmap photo = DataUtils.decodeFile(imagePaths.get(0),
                    ivMyIcon01.getLayoutParams().width, ivMyIcon01.getLayoutParams().height);
            ivMyIcon01.setImageBitmap(photo);
            ivMyIcon01.setVisibility(View.VISIBLE);
            tvLogo.setVisibility(View.GONE);
            // saveFile returns a File for the same path; it is the upload that sets logoPath and
            // logoPId.
            uploadFile(saveFile(imagePaths.get(0)));
        }
    }

    /**
     * 上传文件
     *
     * @param file
     */
    private void uploadFile(File file) {
        // Compresses the picked image, then posts it as multipart part file0 with type 1 and the
        // token header, using 40-second connect, write and read timeouts. On success, the first
        // returned url and id become logoPath and logoPId. Every failure shows a toast and leaves
        // both as they were, so an earlier logo still passes checkInfo.
        try {
            id.zelory.compressor.Compressor c = new Compressor(this);
            File compressedImageFile = c.compressToFile(file);
            Logger.i("wzz file=" + file);
            if (NetUtil.hasNetwork(mContext)) {
                Map<String, String> params = new HashMap<>();
                params.put("type", "1");
                Map<String, String> headers = new HashMap<>();
                headers.put("token", X_API_KEY);
                OkHttpUtils.post().addFile("file0", "coverPath.jpg", compressedImageFile).url(HttpConstant.FILES_UPLOAD)
                        .tag(this).params(params).headers(headers).build().connTimeOut(40000).writeTimeOut(40000)
                        .readTimeOut(40000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        e.printStackTrace();
                        Logger.i("file fail" + id + " ///=" + e.getMessage() + "////=" + call.toString());
                        CustomToast.ImageToast(mContext,
                                mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response.length() > 0) {
                            Logger.i("response上传成功=", response.toString());
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                if (jsonObj.getString("code").equals("1")) {
                                    String data = jsonObj.getString("data");
                                    if (!data.equals("")) {
                                        List<CoverPath> tempCover = JSON.parseArray(data, CoverPath.class);
                                        // Only the first returned entry is used.
                                        if (tempCover != null && tempCover.size() > 0) {
                                            logoPath = tempCover.get(0).getUrl();
                                            logoPId = tempCover.get(0).getId();
                                            Logger.i("logoPId==" + logoPId);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext,
                                                "头像上传失败，请重试", Toast.LENGTH_SHORT);
                                    }

                                } else {
                                    CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext,
                                        "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                myDialog.dialogDismiss();
                CustomToast.ImageToast(mContext,
                        mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.ImageToast(mContext,
                    "头像上传失败，请重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Writes nothing: it only creates the parent directories when the file does not exist yet,
     * then returns a File for the same path.
     */
    private static File saveFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists() && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast, so the user
     * sees one message at a time. Lengths are counted in characters after trimming. A shop name of
     * 2 characters passes and one of 16 fails; a story of 9 fails and one of 10 passes. The ID
     * number must have exactly 18 characters and the phone exactly 11, with no check on which
     * characters they are. The extra fields and the other-contact box are not checked here.
     */
    public boolean checkInfo() {

        String shopName = etJzTag2.getText().toString().trim();//匠客号
        String des = etDes.getText().toString().trim();////一句话描述
        String phone = etPhone.getText().toString().trim();//手机号码
        String name = etName.getText().toString().trim();//证件真实姓名
        String sf = etSf.getText().toString().trim();//身份证号码
        String address = etAddressDetail.getText().toString().trim();//经营地址
        String story = etStory.getText().toString().trim();//匠客故事
        Logger.i("Province=" + myProvince + " provinceId=" + provinceId);
        Logger.i("city=" + myCity + " cityId=" + cityId);
        if (shopName.equals("")) {
            CustomToast.ImageToast(this, "匠客号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!shopName.equals("") && (shopName.length() < 2 || shopName.length() > 15)) {
            CustomToast.ImageToast(this, "匠客号为2~15个汉字", Toast.LENGTH_SHORT);
            return false;
        } else if (logoPath.equals("")) {
            CustomToast.ImageToast(this, "请上传头像", Toast.LENGTH_SHORT);
            return false;
        } else if (secondClassify.equals("") || thirdClassify.equals("")) {
            CustomToast.ImageToast(this, "请选择专注领域", Toast.LENGTH_SHORT);
            return false;
        } else if (des.equals("")) {
            CustomToast.ImageToast(this, "一句话描述不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (story.equals("")) {
            CustomToast.ImageToast(this, "匠客故事不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (story.length() < 10 || story.length() > 300) {
            CustomToast.ImageToast(this, "匠客故事为10~300个汉字", Toast.LENGTH_SHORT);
            return false;
        } else if (name.equals("")) {
            CustomToast.ImageToast(this, "证件姓名不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!name.equals("") && (name.length() < 2 || name.length() > 15)) {
            CustomToast.ImageToast(this, "证件姓名为2~15个汉字", Toast.LENGTH_SHORT);
            return false;
        } else if (sf.equals("")) {
            CustomToast.ImageToast(this, "证件号码不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!sf.equals("") && sf.length() != 18) {
            CustomToast.ImageToast(this, "证件号码格式不正确", Toast.LENGTH_SHORT);
            return false;
        } else if (idCardUser.equals("")) {
            CustomToast.ImageToast(this, "请上传手持身份证照片", Toast.LENGTH_SHORT);
            return false;
        } else if (myProvince.equals("") || myCity.equals("")) {
            CustomToast.ImageToast(this, "经营地址填写不完整", Toast.LENGTH_SHORT);
            return false;
        } else if (address.equals("")) {
            CustomToast.ImageToast(this, "请填写经营地址详细信息", Toast.LENGTH_SHORT);
            return false;
        } else if (phone.equals("")) {
            CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!phone.equals("") && phone.length() != 11) {
            CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
            return false;
        } else if (!isCheck) {
            CustomToast.ImageToast(this, "请勾选《匠客街匠客服务协议》", Toast.LENGTH_SHORT);
            return false;
        } else if (!isCheckOne) {
            CustomToast.ImageToast(this, "请勾选相关协议~", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * With no network it only shows a toast. Otherwise it joins the extra-field upload ids, then
     * the logo id, then cardId into pictureIds. Example: entries with pIds empty, 11 and 12, plus
     * logoPId 20 and cardId 30, give 11,12,20,30. With no extra ids and no logo id the result is
     * just cardId, and an empty cardId leaves a trailing comma after the other ids.
     */
    private void submitInfo() {
        if (NetUtil.hasNetwork(mContext)) {
            String temp = "";
            if (myList.size() > 0) {
                for (int i = 0; i < myList.size(); i++) {
                    if (!myList.get(i).getpId().equals("")) {
                        // Both inner branches give the same result: the first non-empty pId starts
                        // the list, and each later one is appended after a comma.
                        if (i == 0) {
                            temp = myList.get(i).getpId();
                        } else {
                            if (temp.equals("")) {
                                temp = myList.get(i).getpId();
                            } else {
                                temp = temp + "," + myList.get(i).getpId();
                            }
                        }
                    }
                }
            }
            Logger.i("temp1=" + temp);
            if (!temp.equals("")) {
                if (logoPId.equals(""))
                    pictureIds = temp + "," + cardId;
                else
                    pictureIds = temp + "," + logoPId + "," + cardId;
            } else {
                if (logoPId.equals(""))
                    pictureIds = cardId;
                else
                    pictureIds = logoPId + "," + cardId;
            }
            Logger.i("temp2=" + pictureIds);
            // Maps each entry's first slot from key to value. When two entries share a key, the
            // later value is kept, since HashMap.put replaces it.
            Map<String, String> moreinfoContent = new HashMap<String, String>();
            for (int i = 0; i < myList.size(); i++) {
                if (myList.get(i).getList().size() > 0) {
                    moreinfoContent.put(myList.get(i).getList().get(0).getInfoKey(), myList.get(i).getList().get(0).getInfoValue());
                }
            }


            // Sends every field as a form parameter. workProvince and workCity go as decimal id
            // strings, moreinfoContent as the JSON map built above, and moreinfo as the full
            // myList in JSON.
            OkHttpUtils.post().url(HttpConstant.ENTRY_STEP_THREE).addHeader("token", X_API_KEY).addParams("classifyId", classifyId)
                    .addParams("selfDescription", etDes.getText().toString().trim())
                    .addParams("shopName", etJzTag2.getText().toString().trim())
                    .addParams("secondClassify", secondClassify)
                    .addParams("thirdClassify", thirdClassify)
                    .addParams("craftsmanStory", etStory.getText().toString().trim())
                    .addParams("logoPath", logoPath)
                    .addParams("idCardNum", etSf.getText().toString().trim())
                    .addParams("workProvince", provinceId + "")
                    .addParams("workCity", cityId + "")
                    .addParams("workTelephone", etPhone.getText().toString().trim())
                    .addParams("craftsmanName", etName.getText().toString().trim())
                    .addParams("elseContact", etContact.getText().toString().trim())
                    .addParams("idCardUser", idCardUser)
                    .addParams("pictureIds", pictureIds)
                    .addParams("moreinfoContent", new Gson().toJson(moreinfoContent))
                    .addParams("moreinfo", new Gson().toJson(myList))
                    .addParams("workAddress", etAddressDetail.getText().toString().trim()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        try {
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                if (jsonObj.getString("code").equals("1")) {
                                    CustomToast.ImageToast(MApplyThree_Activity.this, jsonObj.getString("msg"),
                                            Toast.LENGTH_SHORT);
                                    // On success it finishes each non-null registered screen with
                                    // the slide transition, this one included, since loadLayout
                                    // registered it. It then clears the step-two flag, posts
                                    // UserInfoEvent(1) and opens the result screen.
                                    for (int i = 0; i < SharePreferenceUtil.ruzhuActivity.size(); i++) {
                                        if (SharePreferenceUtil.ruzhuActivity.get(i) != null) {
                                            SharePreferenceUtil.ruzhuActivity.get(i).finish();
                                            SharePreferenceUtil.ruzhuActivity.get(i).overridePendingTransition(
                                                    R.anim.in_from_right, R.anim.out_to_left);
                                        }
                                    }
                                    // isOpenApplyTwo is the flag the back handling reads to choose
                                    // the exit type.
                                    spUtil.setOpenApplyTwo(false);
                                    finish();
                                    EventBus.getDefault().post(new UserInfoEvent(1));
                                    // finish only schedules the close, so starting the next screen
                                    // after it still works.
                                    startAnimActivity(MSubmitResult_Activity.class);
                                } else {
                                    CustomToast.ImageToast(MApplyThree_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext,
                                        "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                        }

                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            CustomToast.ImageToast(mContext,
                    mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * 补充资料输入框监听
     */
    private class GoodsRemarkWatcher implements TextWatcher {
        /**
         * bean is the myList entry this row edits. afterTextChanged writes into its first slot,
         * which setMoreInfo creates before attaching the watcher.
         */
        ExtrMoreInfo.DataBean bean;

        public GoodsRemarkWatcher(ExtrMoreInfo.DataBean info1) {
            bean = info1;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both branches copy the entry's moreinfoKey into the slot. The value is the trimmed
            // text, or empty when the box is cleared, so a cleared box is still sent under its
            // key.
            if (!TextUtils.isEmpty(s.toString())) {
                bean.getList().get(0).setInfoKey(bean.getMoreinfoKey());
                bean.getList().get(0).setInfoValue(s.toString().trim());
            } else {
                bean.getList().get(0).setInfoKey(bean.getMoreinfoKey());
                bean.getList().get(0).setInfoValue("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public void initLinstener() {
        // Each of these touch listeners makes its field focusable in touch mode and shows the
        // keyboard. Returning false lets the EditText still take the touch.
        etJzTag2.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etJzTag2.setFocusableInTouchMode(true);
                softinput(etJzTag2, OPENSOFTINPUT);
                return false;
            }
        });

        etDes.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etDes.setFocusableInTouchMode(true);
                softinput(etDes, OPENSOFTINPUT);
                return false;
            }
        });

        etName.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etName.setFocusableInTouchMode(true);
                softinput(etName, OPENSOFTINPUT);
                return false;
            }
        });

        etSf.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etSf.setFocusableInTouchMode(true);
                softinput(etSf, OPENSOFTINPUT);
                return false;
            }
        });

        etPhone.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etPhone.setFocusableInTouchMode(true);
                softinput(etPhone, OPENSOFTINPUT);
                return false;
            }
        });

        // Caps etName at numName characters. onTextChanged keeps the new text; afterTextChanged,
        // when that text is too long, deletes from one before the cursor to the selection end,
        // then sets the text and cursor again. Example with numName 15: a 16th character typed at
        // the end puts the cursor at 16, so delete(15, 16) removes that character.
        etName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etName.getSelectionStart();
                selectionEnd = etName.getSelectionEnd();
                if (temp.length() > numName) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etName.setText(s);
                    etName.setSelection(tempSelection);
                }
            }
        });

        // Same capping as for etName, with num as the limit, so a 16th character typed into the
        // shop name is removed at once.
        etJzTag2.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etJzTag2.getSelectionStart();
                selectionEnd = etJzTag2.getSelectionEnd();
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etJzTag2.setText(s);
                    etJzTag2.setSelection(tempSelection);
                }
            }
        });
        // Same capping with num5, so a 21st character typed into the description is removed.
        etDes.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etDes.getSelectionStart();
                selectionEnd = etDes.getSelectionEnd();
                if (temp.length() > num5) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etDes.setText(s);
                    etDes.setSelection(tempSelection);
                }
            }
        });

        // Same capping with numStory. The cap equals the 300 that checkInfo allows, so typed text
        // can fail checkInfo on the 10-character minimum but not on the maximum.
        etStory.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etStory.getSelectionStart();
                selectionEnd = etStory.getSelectionEnd();
                if (temp.length() > numStory) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etStory.setText(s);
                    etStory.setSelection(tempSelection);
                }
            }
        });

        // The checkboxes only mirror their state into the flags that checkInfo reads.
        checkBox0.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });

        checkBox1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckOne = isChecked;
            }
        });
    }

    /**
     * 获取H5链接
     */
    private void getLinkWap() {
        // Sends the cached links version, or an empty string when none is cached. When data comes
        // back, it replaces linkWap and is cached together with its version. Empty or {} data, or
        // a failed request, falls back to the cached object when there is one. A response with
        // another code keeps linkWap as it was.
        String version = mCache.getAsString("link_wap_version");
        Logger.i("version=" + version);
        if (version == null)
            version = "";
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.GET_HTML5).addHeader("token", X_API_KEY).addParams("orgin", "1").addParams("version", version).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                            if (mLinkWap != null) {
                                linkWap = mLinkWap;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("") && !data.equals("{}")) {
                                            // Gson maps the whole response, not just the data
                                            // field, onto LinkWap.
                                            linkWap = new Gson().fromJson(response, LinkWap.class);

                                            if (linkWap != null) {
                                                Logger.i("linkWap1");
                                                mCache.put("linkwap", linkWap);
                                                mCache.put("link_wap_version", linkWap.getData().getVersion());
                                            } else {
                                                Logger.i("linkWap2");
                                                LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                                if (mLinkWap != null) {
                                                    linkWap = mLinkWap;
                                                }
                                            }
                                        } else {
                                            Logger.i("linkWap3");
                                            LinkWap mLinkWap = (LinkWap) mCache.getAsObject("linkwap");
                                            if (mLinkWap != null) {
                                                linkWap = mLinkWap;
                                            }
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"),
                                                Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }

                        }
                    });
        } else {
            CustomToast.ImageToast(mContext,
                    mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * OPENSOFTINPUT shows the keyboard for editText; any other type hides it using the field's
     * window token.
     */
    @Override
    public void softinput(EditText editText, int type) {
        if (type == OPENSOFTINPUT) {
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 省市区联动
     */
    private void getProvinceCity() {
        // Uses the same version-and-cache scheme as getLinkWap, with the keys city_version and
        // all_city, and also dismisses the loading dialog on each path. If nothing lands in
        // provinceCity, the next tap on the address row shows the dialog and calls this method
        // again.
        String version = mCache.getAsString("city_version");
        Logger.i("version=" + version);
        if (version == null)
            version = "";
        Logger.i("version=" + version);
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.ALL_CITY).addHeader("token", X_API_KEY).addParams("version", version).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("cityresponse1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("") && !data.equals("{}")) {
                                            provinceCity = new Gson().fromJson(response, ProvinceCity.class);


                                            if (provinceCity != null) {
                                                Logger.i("provinceCity1");
                                                mCache.put("city_version", provinceCity.getData().getVersion());
                                                mCache.put("all_city", provinceCity);
                                            } else {
                                                Logger.i("provinceCity2");
                                                ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                                if (allcity != null) {
                                                    provinceCity = allcity;
                                                }

                                            }
                                        } else {
                                            Logger.i("provinceCity3");
                                            ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                            if (allcity != null) {
                                                provinceCity = allcity;
                                                Logger.i("provinceCity4" + allcity.getData().getVersion());
                                            }
                                        }

                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"),
                                                Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext,
                    mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    /**
     * Consumes the back key and shows the exit dialog instead, choosing the exit type from
     * isOpenApplyTwo. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.i("ISOPENTWO===" + spUtil.isOpenApplyTwo());
            if (spUtil.isOpenApplyTwo()) {
                showExitDialog(1);
            } else {
                showExitDialog(2);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks before leaving. The positive slot holds the cancel action, which only closes the
     * dialog, and the negative slot holds the exit action. Exit type 1 calls AnimFinsh; type 2
     * opens step two with the same classifyId and finishes this screen.
     */
    private void showExitDialog(final int type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("入驻匠客资料尚未保存，是否退出？");
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("退出",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (type == 1) {
                            AnimFinsh();
                        } else {
                            Intent intent = new Intent(mContext, MApplyTwo_Activity.class);
                            intent.putExtra("classifyId", classifyId);
                            startActivity(intent);
                            mContext.finish();
                        }
                    }
                });
        builder.create().show();

    }

    /**
     * 获取匠客信息
     */

    public void getArtisanInfo() {
        // Fetches the saved profile with just the token header, parses data with fastjson and
        // hands it to handler message 7. The loading dialog is dismissed on every path.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.WAIT_FORCRAFTSMAN).addHeader("token", X_API_KEY).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext,
                                    mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("匠客信息response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            CraftsmanInfoMore.DataBean user = JSON.parseObject(data, CraftsmanInfoMore.DataBean.class);

                                            Message msg = handler.obtainMessage();
                                            msg.obj = user;
                                            msg.what = 7;
                                            msg.sendToTarget();

                                        } else {
                                            CustomToast.ImageToast(mContext,
                                                    "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {//异常
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext,
                                            "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext,
                    mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }


    /**
     * Created on the main thread with that thread's Looper, so setMoreInfo and the form prefill
     * run there when the network callbacks post messages 6 and 7.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 6:
                    setMoreInfo();
                    break;
                case 7:
                    // Fills the form from the saved profile. initData starts before the text
                    // fields are set, and its response later replaces myList and redraws the extra
                    // rows.
                    userInfo = (CraftsmanInfoMore.DataBean) msg.obj;
                    if (userInfo != null) {
                        etJzTag2.setText(userInfo.getShopName());
                        // An empty logo path means there is no saved logo. Otherwise Picasso loads
                        // the logo into the icon, falling back to a placeholder drawable on error,
                        // and logoPath keeps the url so checkInfo passes without a new upload.
                        if (!userInfo.getLogoPath().equals("")) {
                            ivMyIcon01.setVisibility(View.VISIBLE);
                            tvLogo.setVisibility(View.GONE);
                            Picasso.with(mContext)
                                    .load(userInfo.getLogoPath())
                                    .fit().tag("MBusTab")
                                    .error(R.drawable.home_78)
                                    .into(ivMyIcon01);
                            logoPath = userInfo.getLogoPath();
                        }
                        // Concatenating with an empty string stores the values as text; for
                        // example, a value 12 becomes the string 12.
                        secondClassify = userInfo.getSecondClassify() + "";
                        thirdClassify = userInfo.getThirdClassify() + "";
                        classifyName = userInfo.getThirdClassifyName();
                        txtHasnum4.setText(userInfo.getThirdClassifyName());
                        initData(thirdClassify);

                        etDes.setText(userInfo.getSelfDescription());
                        etStory.setText(userInfo.getCraftsmanStory());
                        etName.setText(userInfo.getCraftsmanName());
                        etSf.setText(userInfo.getIdCardNum());
                        etPhone.setText(userInfo.getWorkTelephone());
                        etContact.setText(userInfo.getElseContact());
                        etAddressDetail.setText(userInfo.getWorkAddress());

                        myProvince = userInfo.getProvinceName();
                        myCity = userInfo.getCityName();

                        // The ids are parsed only when present, and the address label is shown
                        // only when a city id is saved. If the popup is built later, its
                        // first-province preselection overwrites the provinceId and cityId set
                        // here.
                        if (!userInfo.getWorkProvince().equals(""))
                            provinceId = Integer.valueOf(userInfo.getWorkProvince());
                        if (!userInfo.getWorkCity().equals("")) {
                            cityId = Integer.valueOf(userInfo.getWorkCity());
                            txtHasnum8.setText(myProvince + "-" + myCity);
                        }


                        // A saved ID photo counts as uploaded. cardId is set only by the ID-photo
                        // screen, not from the profile.
                        if (!userInfo.getIdCardUser().equals("")) {
                            idCardUser = userInfo.getIdCardUser();
                            txtHasnum7.setText("已上传");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
