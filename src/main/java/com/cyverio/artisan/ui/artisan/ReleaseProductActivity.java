/*
 * Lets the user publish an item, or edit one when the intent carries a non-empty "ID" extra. The
 * form collects up to four cover images, a title, two tags, a category, a price, a stock count,
 * the switchQitian toggle, HTML from an Icarus editor inside wvEdit and up to eight description
 * images. In edit mode getZuopinData fetches the item and fills the form. Publishing runs as a
 * chain in which each stage starts the next from its async callback: isTianxieFinish validates and
 * reads the editor, uploadFengmian uploads local covers, uploadDescImages uploads local
 * description images, and releaseProduct posts everything. Both image lists are split by whether
 * an entry contains "http"; only the local part is uploaded and the network part is resent as it
 * stands.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.github.mr5.icarus.Callback;
import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.TextViewToolbar;
import com.github.mr5.icarus.entity.Html;
import com.github.mr5.icarus.entity.Options;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.GridIconNetAdapter;
import com.cyverio.artisan.adapter.artisan.UploadFengmianRecyclerViewAdapter;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.callback.UpLoadImagesCallBack;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.EditProductBean;
import com.cyverio.artisan.model.UpLoadFileBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.ExamineTextWatcher;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.StringUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：发布匠作
 */
public class ReleaseProductActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Used both as the request code for the category screen and as the result code that screen
     * sends back. onActivityResult checks this resultCode outside the RESULT_OK switch, so that
     * result is handled even though it is not RESULT_OK.
     */
    public static final int DATATAG = 291;
    /**
     * These are the request codes for the cover picker, the description-image picker and the
     * description preview; onActivityResult dispatches on them only when the result is RESULT_OK.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_INSERT_CODE = 12;
    private static final int REQUEST_PREVIEW_CODE = 22;
    @BindView(R.id.rv_upload_fengmian)
    RecyclerView rvUploadFengmian;
    @BindView(R.id.tv_fengmian)
    TextView tvFengmian;
    @BindView(R.id.et_jiangzuo_title)
    ContainsEmojiEditText etJiangzuoTitle;
    @BindView(R.id.et_jiangzuo_biaoqian1)
    ContainsEmojiEditText etJiangzuoBiaoqian1;
    @BindView(R.id.et_jiangzuo_biaoqian2)
    ContainsEmojiEditText etJiangzuoBiaoqian2;
    @BindView(R.id.tv_jiangzuoleimu)
    TextView tvJiangzuoleimu;
    @BindView(R.id.tv_check_jiangzuoleimu)
    TextView tvCheckJiangzuoleimu;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_desc_content)
    ContainsEmojiEditText etDescContent;
    @BindView(R.id.tv_edit_count)
    TextView tvEditCount;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.iv_insert_image)
    ImageView ivInsertImage;
    @BindView(R.id.iv_qitian)
    ImageView ivQitian;
    @BindView(R.id.switch_qitian)
    SwitchCompat switchQitian;
    @BindView(R.id.sv_fabu_content)
    ScrollView svFabuContent;
    @BindView(R.id.img_line012)
    ImageView imgLine012;
    @BindView(R.id.tv_add_stock)
    TextView tvAddStock;
    @BindView(R.id.tv_release_jiangzuo)
    TextView tvReleaseJiangzuo;
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.btnMuilt)
    ImageView btn_Muilt;
    @BindView(R.id.wv_edit)
    WebView wvEdit;
    @BindView(R.id.tv_seven)
    TextView tv_seven;
    /**
     * Collects local paths of cropped cover images, which are handed to the upload in the crop
     * branch of onActivityResult; entries are added there.
     */
    ArrayList<String> tempImage = new ArrayList<String>();
    private UploadFengmianRecyclerViewAdapter uploadFengmianRecyclerViewAdapter;
    private GridIconNetAdapter gridIconAdapter;
    /**
     * Entries shown in rvUploadFengmian, in display order, mixing local file paths and http URLs.
     * imageLoaclPathsLocal and imageLoaclPathsNet split it in two and are rebuilt every
     * time it changes. An entry counts as network if "http" occurs anywhere in it.
     */
    private ArrayList<String> imageLoaclPaths = new ArrayList<>();
    private ArrayList<String> imageLoaclPathsLocal = new ArrayList<>();
    private ArrayList<String> imageLoaclPathsNet = new ArrayList<>();

    /**
     * Description-image counterpart of imageLoaclPaths, shown in gridView; loadInsertAdpater
     * splits it by "http" into the Local and Net lists below.
     */
    private ArrayList<String> insertimageLoaclPaths = new ArrayList<>();
    private ArrayList<String> insertimageLoaclPathsLocal = new ArrayList<>();
    private ArrayList<String> insertimageLoaclPathsNet = new ArrayList<>();

    /**
     * Width in pixels of one gridView cell; loadLayout computes it and it is passed to the grid
     * adapter when that adapter is first created.
     */
    private int columnWidth;
    private int imageSize = 4;//上传封面图片张数
    private int insertImageSize = 8;//上传描述图片张数
    private String TAG = "ReleaseProductActivity";
    private Unbinder bind;
    private int mDecimalNumber = 2;//要保留的小数位
    /**
     * Last position reported by the category screen; it is sent back as POSITION so that screen
     * reopens where it was.
     */
    int selectIndex = 0;
    /**
     * Category ids sent as firstClassify and secondClassify; isTianxieFinish refuses to publish
     * unless both are non-empty.
     */
    String fourClassify = "";
    String fiveClassify = "";
    String classifyName = "";
    private PromptDialog promptDialog;
    /**
     * Sent as the flag param. tv_release_jiangzuo sets it to "1" and tv_add_stock sets it to "2",
     * each just before validation.
     */
    private String releaseType = "1";
    /**
     * Both tags joined with a comma, or empty when both are empty; sent as goodsLabel.
     */
    private String etBiaoqian;
    private MyDialog myDialog;
    private boolean fengmianSuccess = false;
    private boolean descImageSuccess = false;

    /**
     * isTianxieFinish captures these form values, and releaseProduct reads them only after the
     * uploads have finished, so they must not change in between.
     */
    private String jiangzuoTitle;
    private String jiangzuoLeimu;
    private String price;
    private String stock;
    private Icarus icarus;
    /**
     * Editor HTML, filled in by the getContent callback in isTianxieFinish and sent as
     * goodsDetailsText.
     */
    private String htmlContent;
    private String isQiTian = "0";//7天包退  0表示关  1表示开
    /**
     * Item id from the "ID" extra; it is empty for a new item and is sent as the id param in both
     * cases.
     */
    private String goodID;
    /**
     * Comma-terminated lists sent with releaseProduct. Url holds one URL per image and Ids one id
     * slot per image, in the same order. The 1 and 2 buffers are scratch space for the reused
     * network part and the newly uploaded part, and are emptied before each use. The main buffers
     * are emptied when publishing starts and then appended to.
     */
    private StringBuffer upFengmianUrl = new StringBuffer();
    private StringBuffer upFengmianIds = new StringBuffer();
    private StringBuffer upFengmianUrl1 = new StringBuffer();
    private StringBuffer upFengmianIds1 = new StringBuffer();
    private StringBuffer upFengmianUrl2 = new StringBuffer();
    private StringBuffer upFengmianIds2 = new StringBuffer();
    private StringBuffer upDescImageUrl = new StringBuffer();
    private StringBuffer upDescImageIds = new StringBuffer();
    private StringBuffer upDescImageUrl1 = new StringBuffer();
    private StringBuffer upDescImageIds1 = new StringBuffer();
    private StringBuffer upDescImageUrl2 = new StringBuffer();
    private StringBuffer upDescImageIds2 = new StringBuffer();

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_release_product);
        // ButterKnife.bind must run right after setContentView, because every @BindView field,
        // including tvTitleName on the next line, is null until then; the returned Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        tvTitleName.setText(R.string.string_release_product);

        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);

        //计算GridView的列数，最少为4
        int cols = (this.getResources().getDisplayMetrics().widthPixels / this.getResources()
                .getDisplayMetrics().densityDpi);
        // widthPixels / densityDpi is the screen width in whole inches; for example 1080 px at 480
        // dpi gives 2, which the clamp raises to 4.
        cols = cols < 4 ? 4 : cols;//最小为4列
        //设置列数
        gridView.setNumColumns(cols);
        //获取屏幕的宽
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        //列间距
        int columnSpace = this.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Splits the screen width among cols cells after cols - 1 gaps; for example 1080 px, 4
        // columns and a 12 px gap give (1080 - 36) / 4 = 261.
        columnWidth = (screenWidth - (cols - 1) * columnSpace) / cols;

        //监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Opens the preview on the tapped image with the whole description list; the preview
            // answers under REQUEST_PREVIEW_CODE with the list to keep.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ReleaseProductActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(insertimageLoaclPaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
        // The options give the placeholder and default image and whitelist attributes for img,
        // iframe and a tags. The CSS and JS assets are registered before render loads the editor
        // into wvEdit. Later, getContent and setContent work through this icarus instance.
        TextViewToolbar toolbar = new TextViewToolbar();
        Options options = new Options();
        options.setDefaultImage("file:///android_asset/default_pic.png");
        options.setPlaceholder("在这里描述你的作品吧，尽可能描述的详细一些。");
        options.addAllowedAttributes("img", Arrays.asList("data-type", "data-id", "class", "src", "alt", "width", "height", "data-non-image"));
        options.addAllowedAttributes("iframe", Arrays.asList("data-type", "data-id", "class", "src", "width", "height"));
        options.addAllowedAttributes("a", Arrays.asList("data-type", "data-id", "class", "href", "target", "title"));
        icarus = new Icarus(toolbar, options, wvEdit);
        icarus.loadCSS("file:///android_asset/editor.css");
        icarus.loadJs("file:///android_asset/test.js");
        icarus.render();
    }

    @Override
    public void initView() {
        // 限制输入框输入小数点后两位
        etPrice.setFilters(StringUtil.inputFilter(mDecimalNumber));
        etPrice.addTextChangedListener(new ExamineTextWatcher(mDecimalNumber, etPrice));//监听输入的内容控制小数点位数

        // Installs a length watcher with limit 500, which is also given tvEditCount, the counter
        // view under the field.
        etDescContent.addTextChangedListener(StringUtil.editTextMaxLength(500, etDescContent, tvEditCount));
        // onTouch uses this listener so the description field can scroll its own text inside
        // svFabuContent.
        etDescContent.setOnTouchListener(this);

        //7天包退设置
        switchQitian.setChecked(false);//true 为ON false为OFF
        tv_seven.setTextColor(getResources().getColor(R.color.text_guangzhu_color));
        // Keeps isQiTian, which is sent as noReasonReturn, in step with the switch: "1" and the
        // title colour when on, "0" and the grey colour when off. It also runs when getZuopinData
        // changes the switch.
        switchQitian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    //当按钮为开启时，执行
                    isQiTian = "1";
                    tv_seven.setTextColor(getResources().getColor(R.color.text_title_color));
                } else {
                    isQiTian = "0";
                    tv_seven.setTextColor(getResources().getColor(R.color.text_guangzhu_color));
                }
            }
        });

        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // A non-empty ID extra switches the screen to edit mode and loads the item; otherwise
        // goodID becomes an empty string, so later code never sees null there.
        goodID = getIntent().getStringExtra("ID");
        if (!TextUtils.isEmpty(goodID)) {
            tvTitleName.setText("修改匠作");
            getZuopinData();
            Logger.d(TAG, "goodID:" + goodID);
        } else {
            goodID = "";
        }
    }

    /**
     * Posts the item id with the stored token and fills the form from the reply; myDialog stays
     * shown until either the error or the response callback dismisses it.
     */
    private void getZuopinData() {
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.EDITPRODUCT)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("id", goodID + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG + "获取作品主页数据成功", response);
                        Logger.d(TAG + "获取作品主页数据成功", response);
                        myDialog.dialogDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Only code "1" fills the form; "201" shows the server message and
                            // closes the screen, and any other code is silently ignored.
                            if ("1".equals(code)) {
                                try {
                                    EditProductBean editProductBean = new Gson().fromJson(response, EditProductBean.class);
                                    EditProductBean.DataBean editProductBeanData = editProductBean.getData();
                                    List<String> goodsPicture = editProductBeanData.getGoodsPicture();
                                    // The cast relies on Gson building List fields as ArrayList.
                                    // loadType 2 is used for server data here and 1 for picker
                                    // results in onActivityResult.
                                    loadUploadAdpater((ArrayList<String>) goodsPicture, 2);
                                    Log.e("ImgCount", "" + imageLoaclPaths.size());
                                    // Hides the add-cover button once the count reaches imageSize
                                    // (4), the same rule onActivityResult and notifyAddImage
                                    // apply.
                                    if (goodsPicture.size() == imageSize) {
                                        btn_Muilt.setVisibility(View.GONE);
                                    } else {
                                        btn_Muilt.setVisibility(View.VISIBLE);
                                    }
                                    tvFengmian.setText("(" + goodsPicture.size() + "/4)");
                                    String goodsDetails = editProductBeanData.getGoodsDetails();
                                    etJiangzuoTitle.setText(editProductBeanData.getGoodsName());
                                    String goodsLabelOne = editProductBeanData.getGoodsLabelOne();
                                    String goodsLabelTwo = editProductBeanData.getGoodsLabelTwo();
                                    if (!TextUtils.isEmpty(goodsLabelOne)) {
                                        etJiangzuoBiaoqian1.setText(goodsLabelOne);
                                    }
                                    if (!TextUtils.isEmpty(goodsLabelTwo)) {
                                        etJiangzuoBiaoqian2.setText(goodsLabelTwo);
                                    }
                                    // Concatenating with "" turns the ids into strings; a null id
                                    // would become the text "null", which is not empty and so
                                    // passes the category check in isTianxieFinish.
                                    fourClassify = editProductBeanData.getFirstClassify() + "";
                                    fiveClassify = editProductBeanData.getSecondClassify() + "";
                                    tvCheckJiangzuoleimu.setText(editProductBeanData.getSecondClassifyName());
                                    etPrice.setText(editProductBeanData.getPrice());
                                    etStock.setText(editProductBeanData.getGoodsNum() + "");
                                    String noReasonReturn = editProductBeanData.getNoReasonReturn();
                                    // Any value other than "0" or "1" leaves the switch as it is;
                                    // setChecked fires the listener from initView only when the
                                    // state actually changes.
                                    if ("0".equals(noReasonReturn)) {
                                        switchQitian.setChecked(false);
                                    } else if ("1".equals(noReasonReturn)) {
                                        switchQitian.setChecked(true);
                                    }
                                    // Loads the saved HTML into the editor; isTianxieFinish later
                                    // reads it back through getContent and sends it again.
                                    icarus.setContent(goodsDetails);
                                    List<String> goodsDetailsPic = editProductBeanData.getGoodsDetailsPic();
                                    if (goodsDetailsPic != null) {
                                        loadInsertAdpater((ArrayList<String>) goodsDetailsPic, 2);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    Logger.e(TAG + "获取作品主页接口数据：数据解析异常！" + e.toString());
                                    Toast.makeText(mApplication, "作品主页,数据解析异常！", Toast.LENGTH_SHORT).show();
                                }
                            } else if (code.equals("201")) {
                                CustomToast.ImageToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                mContext.finish();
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

    /**
     * btnMuilt and iv_insert_image open the picker without the isNotFastDoubleClick guard; every
     * other button passes through it.
     */
    @OnClick({R.id.iv_insert_image, R.id.tv_check_jiangzuoleimu, R.id.tv_add_stock, R.id.tv_release_jiangzuo, R.id.iv_titlebar_left, R.id.btnMuilt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMuilt:

                PhotoPickerIntent intent_btn = new PhotoPickerIntent(ReleaseProductActivity.this);
                // The picker opens only if the camera permission check passes. The current list is
                // passed so already chosen images show as selected, and the returned selection
                // replaces the whole list.
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    intent_btn.setSelectModel(SelectModel.MULTI);
                    intent_btn.setShowCarema(true); // 是否显示拍照
                    intent_btn.setMaxTotal(imageSize); // 最多选择照片数量
                    intent_btn.setSelectedPaths(imageLoaclPaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent_btn, REQUEST_CAMERA_CODE);
                }

                break;
            case R.id.tv_check_jiangzuoleimu:
                if (isNotFastDoubleClick()) {
                    // The category screen gets the last selectIndex as POSITION and answers with
                    // result code DATATAG, which onActivityResult handles apart from RESULT_OK.
                    Intent intent = new Intent(this, MJZCategory_Activity.class);
                    intent.putExtra("POSITION", selectIndex);
                    startActivityForResult(intent, DATATAG);

                }
                break;
            case R.id.iv_insert_image:
                PhotoPickerIntent intent_insert = new PhotoPickerIntent(ReleaseProductActivity.this);
                if (PermissionUtils.isCameraPermission(this, 8)) {
                    intent_insert.setSelectModel(SelectModel.MULTI);
                    intent_insert.setShowCarema(true); // 是否显示拍照
                    intent_insert.setMaxTotal(insertImageSize); // 最多选择照片数量
                    intent_insert.setSelectedPaths(insertimageLoaclPaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent_insert, REQUEST_INSERT_CODE);
                }
                break;
            case R.id.tv_add_stock:
                if (isNotFastDoubleClick()) {
                    // Both publish buttons run the same validation and upload chain and differ
                    // only in the flag value they set beforehand.
                    releaseType = "2";
                    isTianxieFinish();
                }
                break;
            case R.id.tv_release_jiangzuo:
                if (isNotFastDoubleClick()) {
                    releaseType = "1";
                    isTianxieFinish();
                }
                break;
            case R.id.iv_titlebar_left:
                if (isNotFastDoubleClick()) {
                    showExitDialog();
                }
                break;
        }
    }

    /**
     * Empties the four main buffers, then builds the cover URL and id lists. With local covers it
     * uploads them first and appends the network entries followed by the new uploads; with none it
     * appends only the network entries. After that it goes to uploadDescImages when any
     * description image exists, or posts with empty description lists otherwise.
     */
    private void uploadFengmian() {
        myDialog.dialogShow();
        upFengmianUrl.delete(0, upFengmianUrl.length());
        upFengmianIds.delete(0, upFengmianIds.length());
        upDescImageUrl.delete(0, upDescImageUrl.length());
        upDescImageIds.delete(0, upDescImageIds.length());
        if (imageLoaclPathsLocal.size() != 0) {
            spUtil.upLoadImages(this, imageLoaclPathsLocal, "4", new UpLoadImagesCallBack() {
                @Override
                public void onError(int id) {
                    // A failed upload ends the chain here: the dialog is dismissed, an error is
                    // shown and nothing is posted.
                    Logger.e(TAG, id);
                    myDialog.dialogDismiss();
                    promptDialog.showError("图片上传失败");
                }

                @Override
                public void onSuccess(List<UpLoadFileBean.DataBean> data) {
                    if (data != null) {
                        if (imageLoaclPathsNet.size() != 0) {
                            upFengmianUrl1.delete(0, upFengmianUrl1.length());
                            upFengmianIds1.delete(0, upFengmianIds1.length());
                            for (int j = 0; j < imageLoaclPathsNet.size(); j++) {
                                String url = imageLoaclPathsNet.get(j);
                                upFengmianUrl1 = upFengmianUrl1.append(url + ",");
                                // A reused image has no new id, so it gets an empty slot; this
                                // keeps the id list aligned position by position with the URL
                                // list.
                                upFengmianIds1 = upFengmianIds1.append(",");
                            }
                            upFengmianUrl = upFengmianUrl.append(upFengmianUrl1);
                            upFengmianIds = upFengmianIds.append(upFengmianIds1);
                        }
                        upFengmianUrl2.delete(0, upFengmianUrl2.length());
                        upFengmianIds2.delete(0, upFengmianIds2.length());
                        for (int j = 0; j < data.size(); j++) {
                            String url = data.get(j).getUrl();
                            upFengmianUrl2 = upFengmianUrl2.append(url + ",");
                            int id = data.get(j).getId();
                            upFengmianIds2 = upFengmianIds2.append(id + ",");
                        }
                        upFengmianUrl = upFengmianUrl.append(upFengmianUrl2);
                        upFengmianIds = upFengmianIds.append(upFengmianIds2);
                        Logger.d(TAG, "匠作封面upFengmianUrl：" + upFengmianUrl + "匠作封面upFengmianIds：" + upFengmianIds);
                        fengmianSuccess = true;
                        if (fengmianSuccess) {
                            // The whole insertimageLoaclPaths, not only its local part, decides
                            // whether the description stage runs.
                            if (insertimageLoaclPaths.size() == 0) {
                                releaseProduct("", "");
                            } else {
                                uploadDescImages();
                            }
                        }
                    }
                }
            });
        } else {//本地图片为空  不用重新上传   直接用imageLoaclPathsNet
            // When there are neither local nor network covers, nothing further runs here;
            // isTianxieFinish already refuses to start with an empty cover list.
            if (imageLoaclPathsNet.size() != 0) {
                upFengmianUrl1.delete(0, upFengmianUrl1.length());
                upFengmianIds1.delete(0, upFengmianIds1.length());
                for (int j = 0; j < imageLoaclPathsNet.size(); j++) {
                    String url = imageLoaclPathsNet.get(j);
                    upFengmianUrl1 = upFengmianUrl1.append(url + ",");
                    upFengmianIds1 = upFengmianIds1.append(",");
                }
                upFengmianUrl = upFengmianUrl.append(upFengmianUrl1);
                upFengmianIds = upFengmianIds.append(upFengmianIds1);
                Logger.i(TAG, "upFengmianUrl:" + upFengmianUrl);
                if (insertimageLoaclPaths.size() == 0) {
                    releaseProduct("", "");
                } else {
                    uploadDescImages();
                }
            }
        }

    }

    /**
     * Sends every form value, the cover buffers and the description lists passed in. On code "1"
     * it shows the message, and after one second sets result 801 and finishes; any other code
     * shows the server message as a warning. Both dialogs are dismissed on every reply and on
     * error.
     */
    private void releaseProduct(String descImageUrl, String descImageIds) {
        OkHttpUtils.post()
                .url(HttpConstant.RELEASEPRODUCT)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsPicture", upFengmianUrl + "")
                .addParams("pictureIds", upFengmianIds + "")
                .addParams("goodsName", jiangzuoTitle)
                .addParams("goodsLabel", etBiaoqian)
                .addParams("firstClassify", fourClassify + "")
                .addParams("secondClassify", fiveClassify + "")
                .addParams("price", price)
                .addParams("goodsNum", stock)
                .addParams("goodsDetailsText", htmlContent)
                .addParams("goodsDetailsPic", descImageUrl + "")
                .addParams("goodsDetailsPicIds", descImageIds + "")
                .addParams("noReasonReturn", isQiTian)
                .addParams("flag", releaseType + "")
                .addParams("id", goodID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, "发布匠作：" + e.toString());
                        promptDialog.dismiss();
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        promptDialog.dismiss();
                        myDialog.dialogDismiss();
                        Logger.d(TAG, "发布匠作：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // 获取json中code的值
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                String msg = jsonObject.getString("msg");
                                promptDialog.showSuccess(msg);
                                // java.util.Timer runs the task one second later on its own
                                // thread; the task cancels the timer after finishing the activity,
                                // so the timer's thread does not linger.
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        setResult(801, new Intent());
                                        finish();
                                        timer.cancel();
                                    }
                                }, 1000);//1秒后执行TimeTask的run方法
                            } else {//code返回非1，提示发布失败
                                String msg = jsonObject.getString("msg");
                                promptDialog.showWarn(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Mirrors uploadFengmian for description images. It fills the upDescImage buffers and passes
     * them to releaseProduct as strings. The main buffers were already emptied by uploadFengmian,
     * which is the only caller.
     */
    private void uploadDescImages() {
        if (insertimageLoaclPathsLocal.size() == 0) {//本地图片为空  不用重新上传  直接用insertimageLoaclPathsNet
            // With only network images nothing is uploaded; their URLs are sent with an empty id
            // slot each.
            if (insertimageLoaclPathsNet.size() != 0) {
                upDescImageUrl1.delete(0, upDescImageUrl1.length());
                upDescImageIds1.delete(0, upDescImageIds1.length());
                for (int j = 0; j < insertimageLoaclPathsNet.size(); j++) {
                    String url = insertimageLoaclPathsNet.get(j);
                    upDescImageUrl1 = upDescImageUrl1.append(url + ",");
                    upDescImageIds1 = upDescImageIds1.append(",");
                }
                upDescImageUrl = upDescImageUrl.append(upDescImageUrl1);
                upDescImageIds = upDescImageIds.append(upDescImageIds1);
                releaseProduct(upDescImageUrl + "", upDescImageIds + "");
            }
        } else {
            spUtil.upLoadImages(this, insertimageLoaclPathsLocal, "4", new UpLoadImagesCallBack() {
                @Override
                public void onError(int id) {
                    Logger.e(TAG, id);
                    myDialog.dialogDismiss();
                    promptDialog.showError("图片上传失败");
                }

                @Override
                public void onSuccess(List<UpLoadFileBean.DataBean> data) {
                    if (data != null) {
                        if (insertimageLoaclPathsNet.size() != 0) {
                            upDescImageUrl1.delete(0, upDescImageUrl1.length());
                            upDescImageIds1.delete(0, upDescImageIds1.length());
                            for (int j = 0; j < insertimageLoaclPathsNet.size(); j++) {
                                String url = insertimageLoaclPathsNet.get(j);
                                upDescImageUrl1 = upDescImageUrl1.append(url + ",");
                                upDescImageIds1 = upDescImageIds1.append(",");
                            }
                            upDescImageUrl = upDescImageUrl.append(upDescImageUrl1);
                            upDescImageIds = upDescImageIds.append(upDescImageIds1);
                        }
                        upDescImageUrl2.delete(0, upDescImageUrl2.length());
                        upDescImageIds2.delete(0, upDescImageIds2.length());
                        for (int j = 0; j < data.size(); j++) {
                            String url = data.get(j).getUrl();
                            upDescImageUrl2 = upDescImageUrl2.append(url + ",");
                            int id = data.get(j).getId();
                            upDescImageIds2 = upDescImageIds2.append(id + ",");
                        }
                        upDescImageUrl = upDescImageUrl.append(upDescImageUrl2);
                        upDescImageIds = upDescImageIds.append(upDescImageIds2);
                        Logger.d(TAG, "匠作图片描述：upDescImageUrl：" + upDescImageUrl + "upDescImageUrl" + upDescImageIds);
                        descImageSuccess = true;
                        releaseProduct(upDescImageUrl + "", upDescImageIds + "");
                    }
                }


            });
        }
    }

    /**
     * Validates the form in display order and stops at the first problem with a toast, storing
     * each value in a field for releaseProduct. Only after every check passes does it ask the
     * editor for its HTML, and that callback starts the upload chain.
     */
    private void isTianxieFinish() {
        jiangzuoTitle = etJiangzuoTitle.getText().toString().trim();
        //两个标签用逗号连接
        String biaoqian1 = etJiangzuoBiaoqian1.getText().toString().trim();
        String biaoqian2 = etJiangzuoBiaoqian2.getText().toString().trim();
        // For example "a" and "" give "a,", "" and "b" give ",b", and two empty tags give "".
        etBiaoqian = biaoqian1 + "," + biaoqian2;
        if (TextUtils.isEmpty(biaoqian1) && TextUtils.isEmpty(biaoqian2)) {
            etBiaoqian = "";
        }
        if (imageLoaclPaths.size() == 0) {
            Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(jiangzuoTitle)) {
            Toast.makeText(this, "请填写匠作标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(StringUtil.noFuhao(jiangzuoTitle))) {
            CustomToast.ImageToast(mContext, "匠作标题仅支持汉字、数字、英文", Toast.LENGTH_SHORT);
            return;
        }
        jiangzuoLeimu = tvCheckJiangzuoleimu.getText().toString().trim();
        // A category counts as chosen only when its label and both ids are non-empty.
        if (TextUtils.isEmpty(jiangzuoLeimu) || TextUtils.isEmpty(fourClassify) || TextUtils.isEmpty(fiveClassify)) {
            Toast.makeText(this, "请选择类目", Toast.LENGTH_SHORT).show();
            return;
        }
        price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Rejects a leading zero unless it starts a decimal: "0", "05" and "00.5" fail, while
            // "0.5" and "12" pass.
            if (price.indexOf('0') == 0 && !price.startsWith("0.")) {
                Toast.makeText(this, "输入的价格不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        stock = etStock.getText().toString().trim();
        if (TextUtils.isEmpty(stock)) {
            Toast.makeText(this, "请输入库存", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Any stock starting with '0' fails, so "0" and "012" are rejected and "10" is
            // accepted.
            if (stock.indexOf('0') == 0) {
                Toast.makeText(this, "输入的库存不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // getContent answers asynchronously with JSON that Gson maps to Html. The item needs
        // either HTML text or at least one description image.
        icarus.getContent(new Callback() {
            @Override
            public void run(String params) {
                Gson gson = new Gson();
                Html html = gson.fromJson(params, Html.class);
                htmlContent = html.getContent();
                Logger.i(TAG, "html:" + html.getContent());
                if (TextUtils.isEmpty(htmlContent) && insertimageLoaclPaths.size() == 0) {
                    Toast.makeText(ReleaseProductActivity.this, "为您的匠作添加一些描述或匠作配图吧", Toast.LENGTH_SHORT).show();

                } else {
                    // uploadFengmian shows a dialog and touches shared buffers, so it is posted
                    // through runOnUiThread and runs on the UI thread whichever thread delivers
                    // this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadFengmian();
                        }
                    });
                }

            }
        });


    }

    //结束数据释放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind, because unbind sets wvEdit to null.
        wvEdit.destroy();
        bind.unbind();
    }

    /**
     * 退出的时候显示提示窗口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The exit dialog appears only when the double-click guard lets
        // it through, so this key never closes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNotFastDoubleClick()) {
                showExitDialog();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选图、预览和裁剪的返回结果
        if (resultCode == RESULT_OK) {
            // Picker and preview results replace the matching list as a whole, and the counter or
            // add button for that list is refreshed after each one.
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    loadUploadAdpater(data
                            .getStringArrayListExtra("select_result"), 1);
                    Log.e("ImgCount", "" + imageLoaclPaths.size());
                    if (imageLoaclPaths.size() == imageSize) {
                        btn_Muilt.setVisibility(View.GONE);
                    } else {
                        btn_Muilt.setVisibility(View.VISIBLE);
                    }
                    tvFengmian.setText("(" + imageLoaclPaths.size() + "/4)");
                    CustomToast.ImageToast(this, "封面图片，建议您点击图片，裁剪成长方形图。", Toast.LENGTH_LONG);
                    break;
                case REQUEST_INSERT_CODE:
                    loadInsertAdpater(data
                            .getStringArrayListExtra("select_result"), 1);
                    Log.e("ImgCount", "" + insertimageLoaclPaths.size());
                    if (insertimageLoaclPaths.size() == insertImageSize) {
                        ivInsertImage.setVisibility(View.GONE);
                    } else {
                        ivInsertImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    loadInsertAdpater(data
                            .getStringArrayListExtra("preview_result"), 1);
                    Log.e("ImgCount", "" + insertimageLoaclPaths.size());
                    if (insertimageLoaclPaths.size() == insertImageSize) {
                        ivInsertImage.setVisibility(View.GONE);
                    } else {
                        ivInsertImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cover index comes from the output file name: the last path segment is
                    // split on "artisan" and the part after it is parsed, so a segment "artisan2"
                    // targets position 2. A part that is not a number lands in the catch below.
                    Uri croppedFileUri = UCrop.getOutput(data);
                    String pathNO = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    String lastPathSegment = croppedFileUri.getLastPathSegment();
                    // The path stored for the crop is the Downloads directory plus the file name;
                    // the broadcast asks the media scanner to scan that directory.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pathNO))));//通知媒体库扫描下载目录
                    String[] ss = lastPathSegment.split("artisan");
                    try {
                        int position = Integer.parseInt(ss[1]);
                        if (imageLoaclPaths.size() != 0) {
                            tempImage.add(pathNO + "/" + croppedFileUri.getLastPathSegment());
                            // The loop acts only when position is below the list size, so an
                            // out-of-range index leaves the list unchanged.
                            for (int i = 0; i < imageLoaclPaths.size(); i++) {
                                if (i == position) {
                                    // The entry first becomes the local crop path and, after the
                                    // upload, the returned URL. The net/local split is then
                                    // rebuilt so publishing treats the image as already uploaded.
                                    imageLoaclPaths.set(position, pathNO + "/" + croppedFileUri.getLastPathSegment());
                                    spUtil.upLoadImages(ReleaseProductActivity.this, tempImage, "4", new UpLoadImagesCallBack() {
                                        @Override
                                        public void onError(int id) {
                                            Logger.e(TAG, id);
                                            promptDialog.showError("图片上传失败");
                                        }

                                        @Override
                                        public void onSuccess(List<UpLoadFileBean.DataBean> data) {
                                            if (data != null) {
                                                for (int j = 0; j < data.size(); j++) {
                                                    String url = data.get(j).getUrl();
                                                    imageLoaclPaths.set(position, url);
                                                }
                                                imageLoaclPathsNet.clear();
                                                for (int i = 0; i < imageLoaclPaths.size(); i++) {
                                                    if (imageLoaclPaths.get(i).indexOf("http") != -1) {
                                                        String netImage = imageLoaclPaths.get(i);
                                                        imageLoaclPathsNet.add(netImage);
                                                        Logger.i(TAG, "netImage:" + netImage);
                                                    }
                                                }
                                                imageLoaclPathsLocal.clear();
                                                for (int i = 0; i < imageLoaclPaths.size(); i++) {
                                                    if (imageLoaclPaths.get(i).indexOf("http") == -1) {
                                                        String localImage = imageLoaclPaths.get(i);
                                                        imageLoaclPathsLocal.add(localImage);
                                                        Logger.i(TAG, "localImage:" + localImage);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Refreshes at once, so the local crop shows before its upload finishes.
                        uploadFengmianRecyclerViewAdapter.notifyDataSetChanged();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(ReleaseProductActivity.this, "裁切后的图片位置索引异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // Checked apart from RESULT_OK, because a failed crop returns UCrop.RESULT_ERROR instead.
        if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(ReleaseProductActivity.this, "裁切图片失败", Toast.LENGTH_SHORT).show();
        }

        // The category screen answers with result code DATATAG. Its "secondClassify" and
        // "thirdClassify" extras become fourClassify and fiveClassify. selectIndex is sent back
        // next time so the screen reopens at the same position.
        if (resultCode == DATATAG) {
            fourClassify = data.getStringExtra("secondClassify");
            fiveClassify = data.getStringExtra("thirdClassify");
            classifyName = data.getStringExtra("classifyName");
            selectIndex = data.getIntExtra("selectIndex", 0);
            tvCheckJiangzuoleimu.setText(classifyName);

        }
    }

    private void loadInsertAdpater(ArrayList<String> paths, int loadType) {
        insertimageLoaclPaths.clear();
        insertimageLoaclPaths.addAll(paths);
        insertimageLoaclPathsNet.clear();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).indexOf("http") != -1) {
                String netImage = paths.get(i);
                insertimageLoaclPathsNet.add(netImage);
                Logger.i(TAG, "insertimageLoaclPathsTestNet:" + i + ":" + netImage);
            }
        }
        insertimageLoaclPathsLocal.clear();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).indexOf("http") == -1) {
                String localImage = paths.get(i);
                insertimageLoaclPathsLocal.add(localImage);
                Logger.i(TAG, "insertimageLoaclPathsTestLocal:" + i + ":" + localImage);
            }
        }
        try {
            Log.e("--", new JSONArray(insertimageLoaclPaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // loadType reaches the adapter only on the first call, when the adapter is created; later
        // calls ignore it.
        if (gridIconAdapter == null) {
            gridIconAdapter = new GridIconNetAdapter(this, insertimageLoaclPaths, columnWidth, loadType);
            gridView.setAdapter(gridIconAdapter);
        } else {
            gridIconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same in-place replacement and split for covers. It creates the horizontal RecyclerView
     * adapter on first use, and only that first call passes loadType on.
     */
    private void loadUploadAdpater(ArrayList<String> paths, int loadType) {
        imageLoaclPaths.clear();
        imageLoaclPaths.addAll(paths);
        imageLoaclPathsNet.clear();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).indexOf("http") != -1) {
                String netImage = paths.get(i);
                imageLoaclPathsNet.add(netImage);
                Logger.i(TAG, "netImage:" + netImage);
            }
        }
        imageLoaclPathsLocal.clear();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).indexOf("http") == -1) {
                String localImage = paths.get(i);
                imageLoaclPathsLocal.add(localImage);
                Logger.i(TAG, "localImage:" + localImage);
            }
        }
        for (int i = 0; i < imageLoaclPaths.size(); i++) {
            Logger.d(TAG, "imageLoaclPaths:" + imageLoaclPaths.get(i).toString());
        }
        try {
            Log.e("--", new JSONArray(imageLoaclPaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uploadFengmianRecyclerViewAdapter == null) {
            uploadFengmianRecyclerViewAdapter = new UploadFengmianRecyclerViewAdapter(this, imageLoaclPaths, loadType);
            rvUploadFengmian.setAdapter(uploadFengmianRecyclerViewAdapter);
            rvUploadFengmian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvUploadFengmian.setItemAnimator(new DefaultItemAnimator());
        } else {
            uploadFengmianRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Confirming finishes the screen with a left-to-right transition and keeps nothing from the
     * form; cancelling only closes the dialog.
     */
    private void showExitDialog() {
        MyIOSAlertDialog myIOSAlertDialog = new MyIOSAlertDialog(this).builder()
                .setMsg("退出将不保存此次编辑的内容，是否确认退出？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.finish();
                        mContext.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        myIOSAlertDialog.show();
    }

    /**
     * Rebuilds the net/local cover split, the add button's visibility and the "(n/4)" counter from
     * imageLoaclPaths, without touching the adapter; call it after imageLoaclPaths is changed in
     * place.
     */
    public void notifyAddImage() {
        imageLoaclPathsNet.clear();
        for (int i = 0; i < imageLoaclPaths.size(); i++) {
            if (imageLoaclPaths.get(i).indexOf("http") != -1) {
                String netImage = imageLoaclPaths.get(i);
                imageLoaclPathsNet.add(netImage);
                Logger.i(TAG, "netImage:" + netImage);
            }
        }
        imageLoaclPathsLocal.clear();
        for (int i = 0; i < imageLoaclPaths.size(); i++) {
            if (imageLoaclPaths.get(i).indexOf("http") == -1) {
                String localImage = imageLoaclPaths.get(i);
                imageLoaclPathsLocal.add(localImage);
                Logger.i(TAG, "localImage:" + localImage);
            }
        }
        if (imageLoaclPaths.size() == imageSize) {
            btn_Muilt.setVisibility(View.GONE);
        } else {
            btn_Muilt.setVisibility(View.VISIBLE);
        }
        tvFengmian.setText("(" + imageLoaclPaths.size() + "/4)");
    }

    /**
     * While the description field has text to scroll, this asks svFabuContent not to intercept the
     * gesture, so the field scrolls instead of the page; ACTION_UP hands control back.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_desc_content) {
            if (canVerticalScroll(etDescContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }
        // Returning false leaves the event to the EditText, which still performs the scrolling and
        // cursor handling itself.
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

        // Content exactly as tall as the visible area cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }

        // For example 600 px of content in a 400 px area gives 200: at scrollY 0 it can still
        // scroll down (0 < 199), and at 200 it can scroll up (200 > 0). Shorter content makes the
        // difference negative, so at scrollY 0 both tests fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
