/*
 * Lets a craftsman edit their public profile: tags, pictures, description, story, hotline and
 * region. On start it fetches the saved profile and the province/city tree; the profile is passed
 * to a Handler as message 6, which fills the form and the picture grid. Picked pictures that are
 * already URLs keep their cover slot by position, while local files are compressed and uploaded;
 * each upload writes one slot and appends to pictureIds, and a counter keeps Save disabled until
 * every upload ends. Save trims stale slots, validates in a fixed order and posts every field in
 * one request. Back and the header button both ask before leaving.
 */
package com.cyverio.artisan.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.user.GridPicAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.model.CraftsmanInfoMore;
import com.cyverio.artisan.model.tixian.ProvinceCity;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView1;
import com.cyverio.artisan.view.PopupWindowUtil;
import com.cyverio.artisan.view.pickerscrollview.PickerScrollView;
import com.cyverio.artisan.view.pickerscrollview.Pickers;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Acts as the touch listener of the story field and the click listener of the region label; both
 * are registered in initView.
 */
public class MShop_Setting_Activity extends Base_SwipeBackActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * The bound fields are package-private so the binder in the same package can assign them; they
     * are filled by ButterKnife.bind in loadLayout and cleared again by the unbinder.
     */
    @BindView(R.id.et_jz_title)
    EditText etJzTitle;
    @BindView(R.id.et_jz_tag1)
    EditText etJzTag1;
    @BindView(R.id.et_jz_tag2)
    EditText etJzTag2;
    @BindView(R.id.iv_my_icon01)
    ImageView ivMyIcon01;
    @BindView(R.id.gridview_pic)
    MyGridView1 gridviewPic;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_story)
    EditText etStory;
    @BindView(R.id.et_phone)
    EditText etPhone1;
    @BindView(R.id.txt_hasnum8)
    TextView txtHasnum8;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_story_hint)
    TextView tvStoryHint;

    /**
     * 选择器滑动视图对象
     */
    PickerScrollView lv_province, lv_city;

    /**
     * Shows msgString in a left-aligned dialog; the positive button copies that same text to the
     * clipboard and shows a toast asking the user to paste it into the story, while the negative
     * button only closes the dialog.
     */
    private void showMyDialog(final String msgString) {

        new MyIOSAlertDialog(mContext).builder()
                .setMsg(msgString)
                .setMsgGravity(Gravity.LEFT)
                .setPositiveButton("复制", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(msgString);
                        CustomToast.ImageToast(mContext, "已复制，请粘帖到匠客故事中~", Toast.LENGTH_SHORT);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Builds the story hint as one string: the instruction text followed by two sample labels,
     * each made clickable and colored. The span offsets are computed from the piece lengths, so
     * rewording any of the three strings moves the spans with it.
     */
    private SpannableString getSpan() {
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog(getString(R.string.exzam_hint2));
            }
        };
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog(getString(R.string.exzam_hint1));
            }
        };
        String one = "10-300个字,请简述匠心制作过程的心得，以及品牌定位，您的成长发展故事，让更多的用户了解您。要求内容完整通顺，无特殊符号，并请勿添加任何联系方式。";
        String two = "示例1；";
        String three = "示例2。";
        SpannableString spnableInfo = new SpannableString(one + two + three);
        // Offsets worked through: if the instruction is L chars long, the label in two covers [L,
        // L+4) and the label in three covers [L+4, L+8), since each label is 4 chars.
        int start = one.length() + two.length();
        int end = one.length() + two.length() + three.length();
        int start2 = one.length();
        int end2 = one.length() + two.length();
        // The span over three opens exzam_hint2 and the span over two opens exzam_hint1.
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener1.onClick(widget);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span covers exactly the same range as the clickable span, so the colored text
        // is the tappable text.
        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#49c5bd")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener2.onClick(widget);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#49c5bd")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spnableInfo;
    }

    /**
     * Only the story field is handled. While its text can scroll, the parent is told not to
     * intercept touches, so a drag scrolls the text instead of the page; interception is allowed
     * again on ACTION_UP. Returning false lets the EditText still handle the event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_story:
                if (canVerticalScroll(etStory)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Equal heights mean the text fits exactly and there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when already scrolled down, or not yet at the bottom. Example: content 500px in a
        // 300px view gives a difference of 200; scrollY 0 returns true (0 < 199), and scrollY 199
        // returns true through scrollY > 0. Content shorter than the view gives a negative
        // difference, so scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Loading dialog shown in initView and before a save; the network callbacks dismiss it.
     */
    private MyDialog myDialog = null;
    /**
     * Set by the handler from the profile the server returned.
     */
    CraftsmanInfoMore.DataBean userInfo = null;
    /**
     * Current pictures in display order, mixing server URLs and local file paths; position i
     * corresponds to cover slot i+1, and the picker caps the list at four.
     */
    private ArrayList<String> imagePaths = new ArrayList();
    GridPicAdapter picAdapter = null;
    /**
     * Caps applied by the TextWatchers on the tag, description and story fields; checkInput checks
     * the story again as 10..300 chars.
     */
    int tagMaxLength = 6, desMaxLength = 20, storyMaxLength = 300;//输入长度限制
    /**
     * The four cover slots sent on save; each holds a URL, either from the server profile or from
     * an upload response, or is empty.
     */
    String coverPathOne = "", coverPathTwo = "", coverPathThree = "", coverPathFour = "";
    /**
     * Reset to empty whenever loadAdpater replaces the list, then rebuilt from upload responses in
     * the order they finish.
     */
    String pictureIds = "";//图片Id 多个以，分割
    /**
     * Number of uploads started and not yet ended; Save stays disabled while uploads are running.
     */
    private int pendingUploads = 0;
    /**
     * Province/city tree from the network or the cache; choiceProvinceCity needs it before the
     * popup can be built.
     */
    ProvinceCity provinceCity = null;
    /**
     * 0 means no province or city chosen yet; submitInfo sends these ids as they are.
     */
    int provinceId = 0, cityId = 0;//省市
    /**
     * The province entry whose cities fill the city picker.
     */
    ProvinceCity.DataBean.ListBean cityListBean = null;
    /**
     * Names shown in the region label; checkInput rejects the save while either one is empty.
     */
    String myProvince = "", myCity = "";
    protected SharePreferenceUtil spUtil;
    /**
     * Token read in initView and sent as the token header on every request.
     */
    private String X_API_KEY;
    /**
     * Region popup, built on the first open and reused afterwards.
     */
    private PopupWindow popRegion;

    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Page name passed to the analytics start and end calls in onResume and onPause.
     */
    private final String mPageName = "MShop_Setting_Activity";

    @Override
    public void loadLayout() {
        // Binding must follow setContentView so the ids resolve against this layout.
        setContentView(R.layout.activity_shop_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The token is read before any request is built, and the loading dialog is created here so
        // that both requests started below can dismiss it.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("匠客号设置", R.drawable.ic_left, new OnLeftButtonClickListener() {

            @Override
            public void onClick() {
                if (isNotFastDoubleClick()) {
                    showLeaveDialog();
                }

            }
        });
        // The region request and the profile request both dismiss the same loading dialog, so
        // whichever one answers first hides it.
        getProvinceCity();
        // The adapter must exist before the profile message arrives, because the handler hands it
        // the picture list.
        picAdapter = new GridPicAdapter(mContext);
        myDialog.dialogShow();
        initData();
        // Lets the story field scroll its own text inside the scrolling page, through onTouch.
        etStory.setOnTouchListener(this);
        //经营地址选择
        txtHasnum8.setOnClickListener(this);
        setStoryHintEvent();
    }

    private void setStoryHintEvent() {
        // Clickable spans react to taps only when the TextView uses LinkMovementMethod, which is
        // set just below.
        tvStoryHint.setText(getSpan());
        // A transparent highlight: tapping a sample link leaves no highlight behind it.
        tvStoryHint.setHighlightColor(Color.TRANSPARENT);
        tvStoryHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 接收匠客号信息并填充界面
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, the main thread for this activity field, so
        // it may update views; only what 6 is handled, and initData posts it with the parsed
        // profile.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    userInfo = (CraftsmanInfoMore.DataBean) msg.obj;
                    if (userInfo != null) {
                        etJzTitle.setText(userInfo.getShopName());
                        etDes.setText(userInfo.getSelfDescription());
                        etPhone1.setText(userInfo.getServiceHotline());
                        if (!TextUtils.isEmpty(userInfo.getCraftsmanLabel())) {
                            // Labels are comma-separated: the first goes to tag 1 and every later
                            // one overwrites tag 2, so "a,b,c" leaves tag 2 holding "c".
                            String[] temp = userInfo.getCraftsmanLabel().split(",");
                            for (int i = 0; i < temp.length; i++) {
                                if (i == 0) {
                                    etJzTag1.setText(temp[0]);
                                } else {
                                    etJzTag2.setText(temp[i]);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(userInfo.getCraftsmanStory())) {
                            etStory.setText(userInfo.getCraftsmanStory());
                        }
                        if (!TextUtils.isEmpty(userInfo.getWorkAddress())) {
                            etAddressDetail.setText(userInfo.getWorkAddress());
                        }
                        // These names gate checkInput and make the region popup open on the saved
                        // choice.
                        myProvince = userInfo.getProvinceName();
                        myCity = userInfo.getCityName();
                        // A value that was never set (null or empty) leaves the id at 0, meaning
                        // no choice yet.
                        provinceId = TextUtils.isEmpty(userInfo.getWorkProvince()) ? 0 : Integer.valueOf(userInfo.getWorkProvince());
                        // The ids, not the names, are what submitInfo sends back.
                        cityId = TextUtils.isEmpty(userInfo.getWorkCity()) ? 0 : Integer.valueOf(userInfo.getWorkCity());

                        // The region label uses the form "province-city", the same form the
                        // popup's confirm button writes.
                        txtHasnum8.setText(userInfo.getProvinceName() + "-" + userInfo.getCityName());

                        // Rebuilds the picture list from the four server covers in slot order,
                        // skipping empty ones; with covers one and three set, the list has two
                        // items while coverPathThree keeps its URL.
                        if (imagePaths == null) {
                            imagePaths = new ArrayList<>();
                        }
                        imagePaths.clear();
                        if (!TextUtils.isEmpty(userInfo.getCoverPathOne())) {
                            imagePaths.add(userInfo.getCoverPathOne());
                            coverPathOne = userInfo.getCoverPathOne();
                        }
                        if (!TextUtils.isEmpty(userInfo.getCoverPathTwo())) {
                            imagePaths.add(userInfo.getCoverPathTwo());
                            coverPathTwo = userInfo.getCoverPathTwo();
                        }
                        if (!TextUtils.isEmpty(userInfo.getCoverPathThree())) {
                            imagePaths.add(userInfo.getCoverPathThree());
                            coverPathThree = userInfo.getCoverPathThree();
                        }
                        if (!TextUtils.isEmpty(userInfo.getCoverPathFour())) {
                            imagePaths.add(userInfo.getCoverPathFour());
                            coverPathFour = userInfo.getCoverPathFour();
                        }
                        // The adapter is set on the grid here so it shows the list even on the
                        // first load.
                        picAdapter.setData(imagePaths);
                        gridviewPic.setAdapter(picAdapter);
                        picAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The key is consumed here, so the screen only closes through the dialog.
                if (isNotFastDoubleClick()) {
                    showLeaveDialog();
                }
                // true is returned even when the fast-click check fails, so a quick second Back
                // press is swallowed without a dialog.
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    //初始化数据
    public void initData() {
        // Posts the token to CRAFTSMAN_INFO. On code "1" with non-empty data the profile is parsed
        // and sent to the handler as what 6; any other outcome shows a toast. The loading dialog
        // is dismissed on every branch shown here, including the no-network branch.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.CRAFTSMAN_INFO)
                    .addHeader("token", X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // Only a body that starts with "{" is parsed as JSON; anything
                                // else is reported as a bad response.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            CraftsmanInfoMore.DataBean user = JSON.parseObject(data, CraftsmanInfoMore.DataBean.class);
                                            // The views are filled in the handler, not in this
                                            // callback; obtainMessage takes a pooled Message
                                            // already bound to that handler.
                                            Message msg = handler.obtainMessage();
                                            msg.obj = user;
                                            msg.what = 6;
                                            msg.sendToTarget();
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


    // 离开确认提示对话框
    private void showLeaveDialog() {
        // The positive button keeps the user editing; the negative button closes the activity with
        // a slide-right transition, and unsaved edits are lost.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您编辑的内容还没有保存，离开将不会保存内容，是否离开？");
        builder.setPositiveButton("继续编辑",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("离开",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.finish();
                        mContext.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                });
        builder.create().show();
    }

    @Override
    public void initLinstener() {
        // Tapping a thumbnail opens the preview at that position; the preview returns the whole
        // edited list under REQUEST_PREVIEW_CODE.
        gridviewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(MShop_Setting_Activity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initPicCount must run before checkInput, because validation reads the cover
                // slots.
                initPicCount();
                // The loading dialog is shown only once validation passes; submitInfo is
                // responsible for dismissing it.
                if (checkInput()) {
                    myDialog.dialogShow();
                    submitInfo();
                }
            }
        });
        ivMyIcon01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when PermissionUtils.isCameraPermission returns true for
                // request code 7.
                if (PermissionUtils.isCameraPermission(MShop_Setting_Activity.this, 7)) {
                    PhotoPickerIntent intentPho = new PhotoPickerIntent(MShop_Setting_Activity.this);
                    intentPho.setSelectModel(SelectModel.MULTI);
                    intentPho.setShowCarema(true);
                    // Four matches the four cover slots; the current list is preselected, so the
                    // result is the complete new selection, not an addition.
                    intentPho.setMaxTotal(4);
                    intentPho.setSelectedPaths(imagePaths);
                    startActivityForResult(intentPho, REQUEST_CAMERA_CODE);
                }
            }
        });
        // onTextChanged keeps the new text, and afterTextChanged removes the character just before
        // the cursor when the text is longer than desMaxLength. Example: 20 chars with the cursor
        // after the 5th; typing one more inserts at index 5 and moves the cursor to 6, 21 > 20, so
        // delete(5, 6) removes the typed char and the cursor is put back at 6. setText fires this
        // watcher again, and that call stops at 20 chars.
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
                try {
                    selectionStart = etDes.getSelectionStart();
                    selectionEnd = etDes.getSelectionEnd();
                    if (temp.length() > desMaxLength) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
                        etDes.setText(s);
                        etDes.setSelection(tempSelection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same trimming as the description field, against storyMaxLength (300), which matches the
        // upper bound checked in checkInput.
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
                try {
                    selectionStart = etStory.getSelectionStart();
                    selectionEnd = etStory.getSelectionEnd();
                    if (temp.length() > storyMaxLength) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
                        etStory.setText(s);
                        etStory.setSelection(tempSelection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Same trimming against tagMaxLength (6), without the try block.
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
                if (temp.length() > tagMaxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etJzTag2.setText(s);
                    etJzTag2.setSelection(tempSelection);
                }
            }
        });
        // Same rule as tag 2, applied to tag 1.
        etJzTag1.addTextChangedListener(new TextWatcher() {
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
                selectionStart = etJzTag1.getSelectionStart();
                selectionEnd = etJzTag1.getSelectionEnd();
                if (temp.length() > tagMaxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etJzTag1.setText(s);
                    etJzTag1.setSelection(tempSelection);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; the picker and the preview each return the full list
        // under their own extra key, and loadAdpater replaces the current list with it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    Logger.i("wzz", "" + imagePaths.size());
                    break;
                case REQUEST_PREVIEW_CODE:
                    loadAdpater(data.getStringArrayListExtra("preview_result"));
                    Logger.i("wzz", "" + imagePaths.size());
                    break;
            }
        }
    }

    /**
     * Replaces the picture list and refreshes the grid, then walks the list: entries containing
     * "http" keep the slot of their position, and every other entry is treated as a local file and
     * uploaded for that position. pictureIds is cleared first, so only uploads started from this
     * call add ids.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        Logger.i("imagePaths" + imagePaths);
        picAdapter.setData(imagePaths);
        gridviewPic.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        pictureIds = "";
        for (int i = 0; i < imagePaths.size(); i++) {
            // Example: [a server URL, a local path] sets coverPathOne right away and starts one
            // upload with index 1, whose response later fills coverPathTwo.
            if (imagePaths.get(i).indexOf("http") != -1) {
                if (i == 0) {
                    coverPathOne = imagePaths.get(i);
                } else if (i == 1) {
                    coverPathTwo = imagePaths.get(i);
                } else if (i == 2) {
                    coverPathThree = imagePaths.get(i);
                } else if (i == 3) {
                    coverPathFour = imagePaths.get(i);
                }

            } else {
                Logger.i("index=" + i);
                //上传图片
                btnSave.setEnabled(false);
                btnSave.setBackgroundColor(getResources().getColor(R.color.text_guangzhu_color));
                pendingUploads++;
                // saveFile only wraps the path in a File; the list position is passed along so the
                // response knows which slot to fill.
                uploadFile(saveFile(imagePaths.get(i)), i);
            }
        }
    }

    /**
     * Compresses the image, then posts it as the multipart part "file" + index, with type 2 and
     * the token header, using 40-second connect, write and read timeouts. The error, response,
     * no-network and exception branches each end by calling onUploadDone.
     */
    private void uploadFile(File file, final int index) {
        try {
            File compressedImageFile = new Compressor(this).compressToFile(file);
            if (NetUtil.hasNetwork(mContext)) {
                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                Map<String, String> headers = new HashMap<>();
                headers.put("token", X_API_KEY);
                OkHttpUtils.post().addFile("file" + index, "coverPath.jpg", compressedImageFile)
                        .url(HttpConstant.FILES_UPLOAD).tag(this).params(params).headers(headers).build().connTimeOut(40000L)
                        .writeTimeOut(40000L).readTimeOut(40000L).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        e.printStackTrace();

                        Logger.i("file fail" + id + " ///=" + e.getMessage() + "////=" + call.toString());
                        CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        onUploadDone();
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
                                        // Only the first returned entry is used: its url fills the
                                        // slot for this index and its id is appended to
                                        // pictureIds.
                                        List<CoverPath> tempCover = JSON.parseArray(data, CoverPath.class);
                                        if (tempCover != null && tempCover.size() > 0) {

                                            String coverUrl = tempCover.get(0).getUrl();
                                            String coverId = tempCover.get(0).getId();
                                            Logger.i("logoPId==" + coverId);
                                            // Every index appends its id with a comma. For
                                            // example, ids 11 then 12 give "11,12".
                                            if (index == 0) {
                                                coverPathOne = coverUrl;//封面
                                                if (pictureIds.equals("")) {
                                                    pictureIds = coverId;
                                                } else {
                                                    pictureIds = pictureIds + "," + coverId;
                                                }
                                            } else if (index == 1) {
                                                coverPathTwo = coverUrl;//封面
                                                if (pictureIds.equals("")) {
                                                    pictureIds = coverId;
                                                } else {
                                                    pictureIds = pictureIds + "," + coverId;
                                                }
                                            } else if (index == 2) {
                                                coverPathThree = coverUrl;//封面
                                                if (pictureIds.equals("")) {
                                                    pictureIds = coverId;
                                                } else {
                                                    pictureIds = pictureIds + "," + coverId;
                                                }
                                            } else if (index == 3) {
                                                coverPathFour = coverUrl;//封面
                                                if (pictureIds.equals("")) {
                                                    pictureIds = coverId;
                                                } else {
                                                    pictureIds = pictureIds + "," + coverId;
                                                }
                                            }
                                            // Logs the index and all four slots after each
                                            // response to show how far the uploads have got.
                                            Logger.i("index==" + index);
                                            Logger.i("coverPathOne==" + coverPathOne);
                                            Logger.i("coverPathTwo==" + coverPathTwo);
                                            Logger.i("coverPathThree==" + coverPathThree);
                                            Logger.i("coverPathFour==" + coverPathFour);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, "封面上传失败，请重试", Toast.LENGTH_SHORT);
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
                        onUploadDone();
                    }
                });
            } else {
                // Without network the dialog is dismissed and the pending count still goes down,
                // so Save can come back.
                myDialog.dialogDismiss();
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
                onUploadDone();
            }
        } catch (Exception e) {
            // Compression or request errors are printed and reported, and no slot is updated for
            // this index.
            e.printStackTrace();
            CustomToast.ImageToast(mContext, "封面上传失败，请重试", Toast.LENGTH_SHORT);
            onUploadDone();
        }
    }

    // Save was disabled in loadAdpater; it is re-enabled once every started upload has ended.
    private void onUploadDone() {
        // Example: three uploads started leave the count at 3; Save is turned back on only when
        // the third one ends, whatever order they finish in.
        pendingUploads--;
        if (pendingUploads <= 0) {
            btnSave.setEnabled(true);
            btnSave.setBackgroundColor(getResources().getColor(R.color.text_blue));
        }
    }

    /**
     * Receives a local image path from the picker. If nothing exists at that path, its parent
     * directories are created before returning.
     */
    private static File saveFile(String fileName) {
        // The returned File is used as it is, whether or not anything exists at the path.
        File file = new File(fileName);
        if (!file.exists()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    /**
     * 保存前校验输入
     */
    public boolean checkInput() {
        // Checks run in a fixed order and only the first failure is shown, so each tap gives at
        // most one message; true is returned only when every check passes.
        boolean valid = false;
        String tag1 = etJzTag1.getText().toString().trim();
        String tag2 = etJzTag2.getText().toString().trim();
        String des = etDes.getText().toString().trim();
        String phone = etPhone1.getText().toString().trim();
        String address = etAddressDetail.getText().toString().trim();
        String story = etStory.getText().toString().trim();

        // At least one tag is required, and each tag that is not empty must pass checkTag.
        if (tag1.equals("") && tag2.equals("")) {
            CustomToast.ImageToast(mContext, "标签不能为空", Toast.LENGTH_SHORT);
        } else if (!tag1.equals("") && !checkTag(tag1)) {
            CustomToast.ImageToast(mContext, "标签仅支持汉字、数字、英文", Toast.LENGTH_SHORT);
        } else if (!tag2.equals("") && !checkTag(tag2)) {
            CustomToast.ImageToast(mContext, "标签仅支持汉字、数字、英文", Toast.LENGTH_SHORT);
        } else if (coverPathOne.equals("")) {
            CustomToast.ImageToast(mContext, "匠客号图片不能为空", Toast.LENGTH_SHORT);
        } else if (imagePaths.size() == 2 && coverPathTwo.equals("")) {
            CustomToast.ImageToast(mContext, "匠客号图片还在上传中请稍等", Toast.LENGTH_SHORT);
        } else if (des.equals("")) {
            CustomToast.ImageToast(mContext, "一句话描述不能为空", Toast.LENGTH_SHORT);
        } else if (story.equals("")) {
            CustomToast.ImageToast(mContext, "匠客故事不能为空", Toast.LENGTH_SHORT);
        } else if (story.length() < 10 || story.length() > 300) {
            CustomToast.ImageToast(mContext, "匠客故事为10~300个汉字", Toast.LENGTH_SHORT);
        } else if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "客服电话不能为空", Toast.LENGTH_SHORT);
        } else if (phone.length() > 30) {
            CustomToast.ImageToast(mContext, "客服电话30字以内", Toast.LENGTH_SHORT);
        } else if (myProvince.equals("") || myCity.equals("")) {
            CustomToast.ImageToast(mContext, "经营地址填写不完整", Toast.LENGTH_SHORT);
        } else if (address.equals("")) {
            CustomToast.ImageToast(mContext, "请填写经营地址详细信息", Toast.LENGTH_SHORT);
        } else {
            valid = true;
        }
        return valid;
    }

    //标签是否有特殊符号
    private boolean checkTag(String tag) {
        // Finding any single character from this class of ASCII and full-width punctuation rejects
        // the tag; characters outside it, such as letters, digits and Han characters, pass.
        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(speChat);
        Matcher m = p.matcher(tag);
        return !m.find();
    }

    private void initPicCount() {
        // Clears the slots beyond the current picture count, so pictures removed in the picker or
        // preview are not sent. Example: four server covers with two removed gives a count of 2,
        // which clears slots three and four.
        int count = imagePaths.size();//{=0,1,2,3,4}
        if (count == 0) {
            coverPathOne = "";
            coverPathTwo = "";
            coverPathThree = "";
            coverPathFour = "";
        } else if (count == 1) {
            coverPathTwo = "";
            coverPathThree = "";
            coverPathFour = "";
        } else if (count == 2) {
            coverPathThree = "";
            coverPathFour = "";
        } else if (count == 3) {
            coverPathFour = "";
        }
    }

    private void submitInfo() {
        Logger.i("coverPathOne=" + coverPathOne);
        Logger.i("coverPathTwo=" + coverPathTwo);
        Logger.i("coverPathThree=" + coverPathThree);
        Logger.i("coverPathFour=" + coverPathFour);
        Logger.i("pictureIds=" + pictureIds);
        // Tags are joined as "tag1,tag2", or the non-empty one is sent alone; for example, an
        // empty tag 1 and a tag 2 of "pottery" give "pottery".
        String craftsmanLabel = "";
        String tag1 = etJzTag1.getText().toString().trim();
        String tag2 = etJzTag2.getText().toString().trim();
        if (tag1.equals("")) {
            craftsmanLabel = tag2;
        } else if (tag2.equals("")) {
            craftsmanLabel = tag1;
        } else {
            craftsmanLabel = tag1 + "," + tag2;
        }
        // Sends every field in one post, with province and city as ids (0 when unset). On code "1"
        // the server message is shown and the activity closes; every branch dismisses the loading
        // dialog.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.SHOP_SET)
                    .addHeader("token", X_API_KEY)
                    .addParams("craftsmanLabel", craftsmanLabel)
                    .addParams("selfDescription", etDes.getText().toString().trim())
                    .addParams("serviceHotline", etPhone1.getText().toString().trim())
                    .addParams("craftsmanStory", etStory.getText().toString().trim())
                    .addParams("workProvince", "" + provinceId)
                    .addParams("workCity", "" + cityId)
                    .addParams("workAddress", etAddressDetail.getText().toString().trim())
                    .addParams("coverPathOne", coverPathOne)
                    .addParams("coverPathTwo", coverPathTwo)
                    .addParams("coverPathThree", coverPathThree)
                    .addParams("coverPathFour", coverPathFour)
                    .addParams("pictureIds", pictureIds)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                try {
                                    // The try makes a failure while reading the body show its
                                    // message as a toast, and the dialog is still dismissed below.
                                    if (response.toString().substring(0, 1).equals("{")) {
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) {
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                            mContext.finish();
                                        } else {
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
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

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started under the same page name.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onClick(View view) {
        // Only the region label is registered with this listener, in initView.
        switch (view.getId()) {
            case R.id.txt_hasnum8:
                choiceProvinceCity(txtHasnum8);
                break;
        }
    }

    /**
     * 滑动选择器监听
     */
    PickerScrollView.onSelectListener provinceListener = new PickerScrollView.onSelectListener() {

        // Picking a province stores its name and id, finds its entry by id, refills the city
        // picker with that province's cities and selects the first one.
        @Override
        public void onSelect(Pickers pickers) {
            myProvince = pickers.getShowConetnt();
            // Ids travel through Pickers as strings and are parsed back to int here.
            provinceId = Integer.valueOf(pickers.getShowId());
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                if (provinceId == provinceCity.getData().getList().get(i).getId()) {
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
                lv_city.setSelected(0);//设置默认选中项
                // A new province resets the city to its first entry; reading index 0 needs the
                // province to have at least one city.
                myCity = cityListBean.getCityList().get(0).getName();
                cityId = cityListBean.getCityList().get(0).getId();
            }
        }
    };
    /**
     * 滑动选择器监听
     */
    PickerScrollView.onSelectListener cityListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            // Only the city name and id change; the province is left as it is.
            myCity = pickers.getShowConetnt();
            cityId = Integer.valueOf(pickers.getShowId());
        }
    };

    // 弹框 省市选择
    private void choiceProvinceCity(View v) {
        if (provinceCity == null) {
            // Falls back to the cached tree when the fetch in initView has not filled it; with
            // neither a popup nor data there is nothing to show.
            provinceCity = (ProvinceCity) mCache.getAsObject("all_city");
        }
        if (popRegion == null && provinceCity == null) {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
            return;
        }
        // 设置弹出框
        if (popRegion == null) {
            // 一个自定义的布局，作为显示的内容
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choice_province_city, null);
            // 条目选择器
            lv_province = (PickerScrollView) view.findViewById(R.id.lv_start_time);
            // lv_start_time lists provinces and lv_end_time lists cities; both listeners write
            // straight into myProvince/myCity and the ids.
            lv_city = (PickerScrollView) view.findViewById(R.id.lv_end_time);
            lv_province.setOnSelectListener(provinceListener);
            lv_city.setOnSelectListener(cityListener);
            // 省级列表
            List<Pickers> provinceList = new ArrayList<Pickers>();
            for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                provinceList.add(new Pickers(provinceCity.getData().getList().get(i).getName(), "" + provinceCity.getData().getList().get(i).getId()));
            }
            lv_province.setData(provinceList);
            // With no saved province, the first province becomes the default choice.
            if (myProvince.equals("") && provinceCity.getData().getList().size() > 0) {
                myProvince = provinceCity.getData().getList().get(0).getName();
                provinceId = provinceCity.getData().getList().get(0).getId();
            }
            int tag = 0;
            // Finds the list position of the current province so the picker opens on it; id 0
            // opens on the first. Example: provinceId 5 stored at position 3 gives tag 3.
            if (provinceId == 0) {
                cityListBean = provinceCity.getData().getList().get(0);
                tag = 0;
            } else {
                for (int i = 0; i < provinceCity.getData().getList().size(); i++) {
                    if (provinceId == provinceCity.getData().getList().get(i).getId()) {
                        cityListBean = provinceCity.getData().getList().get(i);
                        tag = i;
                    }
                }
            }
            lv_province.setSelected(tag);
            if (cityListBean != null) {
                List<Pickers> cityList = new ArrayList<Pickers>();
                for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                    int id = cityListBean.getCityList().get(i).getId();
                    cityList.add(new Pickers(cityListBean.getCityList().get(i).getName(), "" + id));
                }
                lv_city.setData(cityList);
                // With no saved city, the first city of the province becomes the default.
                if (myCity.equals("")) {
                    myCity = cityListBean.getCityList().get(0).getName();
                    cityId = cityListBean.getCityList().get(0).getId();
                }
                int cityTag = 0;
                // The same position lookup for the city; cityId 0 opens on the first city.
                if (cityId == 0) {
                    cityTag = 0;
                } else {
                    for (int i = 0; i < cityListBean.getCityList().size(); i++) {
                        if (cityId == cityListBean.getCityList().get(i).getId()) {
                            cityTag = i;
                        }
                    }
                }
                lv_city.setSelected(cityTag);
            }
            // Confirm only writes the chosen names into the label; the ids were already updated by
            // the picker listeners.
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtHasnum8.setText(myProvince + "-" + myCity);
                    popRegion.dismiss();
                }
            });
            // Setting a listener makes the container clickable, so taps on it are handled there.
            view.findViewById(R.id.ly_all02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // 设置窗口
            popRegion = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
            popRegion.setOnDismissListener(new PopupWindow.OnDismissListener() {// 弹窗消失
                @Override
                public void onDismiss() {
                }
            });
            // ACTION_OUTSIDE events are marked as handled here and never reach the popup's own
            // handling; all other touches pass through as usual.
            popRegion.setTouchInterceptor((new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            }));
        }
        // Later opens reuse the built popup, keeping whatever selection the pickers last had, and
        // show it centered in the window of v.
        popRegion.update();
        // 设置动画
        popRegion.setAnimationStyle(R.style.PopupAnimation);
        // 显示窗口
        popRegion.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    //获取省市
    private void getProvinceCity() {
        //获取省市版本号
        String version = mCache.getAsString("city_version");
        // Sends the cached version, or "" when there is none. An empty or "{}" data reply makes
        // the code fall back to the cached tree, while a full reply is parsed and cached together
        // with its new version.
        Logger.i("version=" + version);
        if (version == null) {
            version = "";
        }
        Logger.i("version=" + version);
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post()
                    .url(HttpConstant.ALL_CITY)
                    .addHeader("token", X_API_KEY)
                    .addParams("version", version)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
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
                                            // Gson parses the whole response into ProvinceCity,
                                            // not only the data field.
                                            provinceCity = new Gson().fromJson(response, ProvinceCity.class);
                                            //缓存
                                            if (provinceCity != null) {
                                                Logger.i("provinceCity1");
                                                // The version and the tree are cached together, so
                                                // the next request sends the version that matches
                                                // the cached tree.
                                                mCache.put("city_version", provinceCity.getData().getVersion());//存储省市版本号
                                                mCache.put("all_city", provinceCity);//缓存省市全部数据
                                            } else {
                                                Logger.i("provinceCity2");
                                                //获取最新缓存信息
                                                ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                                if (allcity != null) {
                                                    provinceCity = allcity;
                                                }
                                            }
                                        } else {
                                            //获取最新缓存信息
                                            Logger.i("provinceCity3");
                                            ProvinceCity allcity = (ProvinceCity) mCache.getAsObject("all_city");
                                            if (allcity != null) {
                                                provinceCity = allcity;
                                                Logger.i("provinceCity4" + allcity.getData().getVersion());
                                            }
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
                            // Dismisses the loading dialog that the profile request also uses.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }
}
