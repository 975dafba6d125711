/*
 * Lets the user rate an order on three star bars, write text capped at 300 characters and attach
 * up to 9 photos, then submits it. Photos come back from the picker or preview screens through
 * onActivityResult into imagePaths, which also feeds the grid adapter, the preview intent and the
 * submit path. On submit, with no photos the evaluation is posted at once; otherwise the images
 * are uploaded first and their ids and urls are posted as comma-joined strings. A success response
 * posts a RememberIndex event and closes the screen 3000 ms later. initView must have read the
 * order id and page extras before a submit can send anything.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.GridIconAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.callback.UpLoadImagesCallBack;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.UpLoadFileBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MComment_Activity extends Base_SwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.title_frame)
    FrameLayout titleFrame;
    @BindView(R.id.txt_miaoshu)
    TextView txtMiaoshu;
    @BindView(R.id.ratingbar_ms)
    RatingBar ratingbarMs;
    @BindView(R.id.txt_fuwu)
    TextView txtFuwu;
    @BindView(R.id.ratingbar_fw)
    RatingBar ratingbarFw;
    @BindView(R.id.txt_yj)
    TextView txtYj;
    @BindView(R.id.ratingbar_yj)
    RatingBar ratingbarYj;
    @BindView(R.id.et_edit_content)
    ContainsEmojiEditText etEditContent;
    @BindView(R.id.tv_edit_count)
    TextView tvEditCount;
    @BindView(R.id.gridView)
    MyGridView gv_gridView;
    @BindView(R.id.btnMuilt)
    ImageView btn_Muilt;
    @BindView(R.id.btn_save15)
    Button btnSave15;
    private final String mPageName = "MComment_Activity";
    private MyDialog myDialog;
    private GridIconAdapter gridIconAdapter;
    /**
     * Stays null until the first RESULT_OK from the picker or preview; null selects the submit
     * path that skips uploading.
     */
    private ArrayList<String> imagePaths = null;
    /**
     * Computed in setContentText from the screen width and grid spacing, and only read when the
     * grid adapter is first created.
     */
    private int columnWidth;
    private PromptDialog promptDialog;
    /**
     * From the ORDERID extra; an empty or missing value makes the submit button do nothing.
     */
    private String orderid;
    /**
     * Both default to -1 when the extra is absent and are forwarded in the RememberIndex event
     * after a successful submit.
     */
    private int pagetype;
    private int switchtype;
    /**
     * Request codes that tell onActivityResult whether the result came from the picker or from the
     * preview screen.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Gates the upload call on submit. It is set false by finish().
     */
    private boolean upLoadSuccedd = true;
    private String TAG = "MComment_Activity";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }
    @Override
    public void initView() {
        HeaderLayout common_actionbar= (HeaderLayout)findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("评价订单", R.drawable.ic_left,
                new Base_SwipeBackActivity.OnLeftButtonClickListener() {
                    @Override
                    public void onClick() {
                        AnimFinsh();
                    }
                });
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        // The extras are read here, so these fields are unset until initView runs.
        orderid = getIntent().getStringExtra("ORDERID");
        pagetype = getIntent().getIntExtra("PAGETYPE", -1);
        switchtype = getIntent().getIntExtra("SWITCHTYPE", -1);
        Logger.i(TAG,"pagetype:"+pagetype+"switchtype:"+switchtype);
        // Runs last, after the extras are read, to set up the text counter and photo grid.
        setContentText();
    }

    private void setContentText() {
        String s = etEditContent.getText().toString();
        // Places the cursor after any existing text before the length watcher is attached.
        etEditContent.setSelection(s.length());//将光标移至文字末尾;

        // 限制评价最多输入300个字符
        etEditContent.addTextChangedListener(new MaxLengthWatcher(300,
                etEditContent));
        // Seeds the counter with the current length; after this the watcher keeps it updated.
        tvEditCount.setText(etEditContent.getText().length() + "");
        myDialog = new MyDialog(MComment_Activity.this, R.style.FullHeightDialog);

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Example: 1080 px wide at 480 dpi gives 1080 / 480 = 2, which the check below raises to
        // the minimum of 3 columns.
        int columns = screenWidth / densityDpi;

        if (columns < 3) {
            columns = 3;
        }

        gv_gridView.setNumColumns(columns);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Example: 1080 px, 3 columns and a 10 px spacing give (1080 - 20) / 3 = 353 px per column
        // after integer division.
        columnWidth = (screenWidth - horizontalSpacing * (columns - 1)) / columns;

        gv_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看大图
                PhotoPreviewIntent intent = new PhotoPreviewIntent(MComment_Activity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }
    /**
     * Caps an EditText at maxLen characters by truncating inside onTextChanged and mirrors the
     * current length into tvEditCount.
     */
    class MaxLengthWatcher implements TextWatcher {
        private EditText editText = null;
        private int maxLen = 0;

        public MaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                Editable editable = editText.getText();
                int len = editable.length();
                tvEditCount.setText(len + "");
                // Example: a paste that makes 305 characters is cut to the first 300; setText then
                // re-enters this method with length 300, so the branch is not taken again.
                if (len > maxLen) {
                    len = maxLen;
                    tvEditCount.setText(len + "");
                    // 截取新字符串
                    String newStr = editable.toString().substring(0, len);
                    editText.setText(newStr);
                    // 光标移至新字符串末尾
                    Selection.setSelection(editText.getText(), len);
                }
            } catch (Exception e) {
                // Any failure while truncating is only printed and logged; the text is left as it
                // was.
                e.printStackTrace();
                Logger.e(TAG,e.toString());
            }
        }

    }
    @Override
    public void initLinstener() {

    }
    @Override
    @OnClick({R.id.btnMuilt, R.id.btn_save15})
    public void onClick(View view) {
        // The bound buttons route here both through the ButterKnife ViewBinder and through the
        // @OnClick annotation.
        switch (view.getId()) {
            case R.id.btnMuilt:
                // The picker opens only when PermissionUtils reports camera permission; otherwise
                // nothing more happens on this tap.
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(9);
                    // Passes the current selection so the picker starts with it ticked; the limit
                    // of 9 covers the whole selection.
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
                break;
            case R.id.btn_save15:
                // Filled only by the upload callback; when no photos are attached they stay empty
                // and are posted as empty strings.
                final StringBuffer imageUrls=new StringBuffer();
                final StringBuffer imageIDs=new StringBuffer();
                if (!TextUtils.isEmpty(orderid)){
                    // Casting truncates the rating, so 2.5 stars is sent as 2 and half a star
                    // counts as 0.
                    int ratingFW = (int) ratingbarFw.getRating();
                    int ratingMS = (int) ratingbarMs.getRating();
                    int ratingMY = (int) ratingbarYj.getRating();

                    final String pinjiaContent =etEditContent.getText().toString();
                    // All three ratings must be at least 1 before anything is sent; otherwise only
                    // a toast is shown.
                    if (ratingFW==0||ratingMS==0||ratingMY==0){
                        CustomToast.ImageToast(this,"请至少打一颗星",Toast.LENGTH_SHORT);
                    }else {
                        // Null means no picker or preview result has arrived, so the evaluation is
                        // posted without images.
                        if (imagePaths==null){
                            promptDialog.showLoading("数据加载中");
                            pingjiaOrder(pinjiaContent, ratingFW, ratingMS, ratingMY, imageUrls, imageIDs);
                        }else if(imagePaths!=null){
                            promptDialog.showLoading("数据加载中");
                            // Cleared by finish(), so once the screen is closing no new upload is
                            // started.
                            if (upLoadSuccedd){
                                // The loading dialog is already showing. onError replaces it with
                                // an error message, and a later tap uploads again.
                                spUtil.upLoadImages(this, imagePaths, "4",new UpLoadImagesCallBack() {
                                    @Override
                                    public void onError(int e) {
                                        promptDialog.showError("图片上传失败");
                                    }
                                    @Override
                                    public void onSuccess(List<UpLoadFileBean.DataBean> data) {
                                        StringBuffer stringBuffer1 = null;
                                        StringBuffer stringBuffer2 = null;
                                        if (data != null) {
                                            stringBuffer1 = new StringBuffer();
                                            stringBuffer2 = new StringBuffer();
                                            // Each returned image adds its id and url followed by
                                            // a comma, e.g. ids 5 and 8 give "5,8,". If data is
                                            // null, no evaluation request is sent from here.
                                            for (int j = 0; j < data.size(); j++) {
                                                int id = data.get(j).getId();
                                                imageIDs.append(id+",");
                                                String url = data.get(j).getUrl();
                                                imageUrls.append(url+",");
                                            }
                                            Logger.d(TAG, "stringBuffer1：" + stringBuffer1 + "stringBuffer2" + stringBuffer2);
                                            // The evaluation is posted only from inside the upload
                                            // callback, after every id and url has been appended.
                                            pingjiaOrder(pinjiaContent, ratingFW, ratingMS, ratingMY, imageUrls, imageIDs);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sends the evaluation with the order id, text, joined picture urls and ids, and the three
     * ratings as decimal strings; the loading dialog shown by onClick is closed by either
     * callback.
     */
    private void pingjiaOrder(String pinjiaContent, int ratingFW, int ratingMS, int ratingMY, StringBuffer imageUrls, StringBuffer imageIDs) {
        // The token header comes from spUtil, the shared preference helper also used for
        // uploading.
        OkHttpUtils.post()
                .url(HttpConstant.ORDER_PINGJIA)
                .addHeader("token",
                        spUtil.getOneyKey())
                .addParams(
                        "orderId",orderid)
                .addParams("appraiseContent", pinjiaContent)
                .addParams("pictureUrl", imageUrls+"")
                .addParams("pictureId", imageIDs+"")
                .addParams("serviceResult", ratingFW+"")
                .addParams("desResult", ratingMS+"")
                .addParams("satisfactionResult", ratingMY+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG,"提交订单评价："+e.toString());
                        // A network failure only closes the loading dialog, leaving the form
                        // filled so the user can submit again.
                        promptDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        promptDialog.dismiss();
                        Logger.d(TAG,"提交订单评价："+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // The server's "code" field decides the outcome: "1" is success; any
                            // other value shows the server's msg as a warning.
                            if ("1".equals(code)) {
                                String msg = jsonObject.getString("msg");
                                promptDialog.showSuccess(msg);
                                // Broadcasts on EventBus, with the page and switch types from the
                                // intent, so other screens can react to the completed evaluation.
                                RememberIndex rememberIndex = new RememberIndex(3);
                                rememberIndex.setPagetype(pagetype);
                                rememberIndex.setSwitchType(switchtype);
                                EventBus.getDefault().post(rememberIndex);
                                // The delay leaves the success message on screen for 3000 ms
                                // before the activity finishes; the timer cancels itself after
                                // firing once.
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        finish();
                                        timer.cancel();
                                    }
                                }, 3000);
                            } else {
                                String msg = jsonObject.getString("msg");
                                promptDialog.showWarn(msg);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed; the loading dialog has already
                            // been dismissed above.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Replaces the selection with the returned paths and refreshes the grid, creating the adapter
     * on first use.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // The list is refilled in place, so it keeps the instance that was passed to
        // GridIconAdapter on the first call; later calls only notify the adapter.
        imagePaths.clear();
        imagePaths.addAll(paths);
        try {
        Log.e("--",new JSONArray(imagePaths).toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        if (gridIconAdapter == null) {
            gridIconAdapter = new GridIconAdapter(MComment_Activity.this, imagePaths, columnWidth);
            gv_gridView.setAdapter(gridIconAdapter);
        } else {
            gridIconAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理多图选择传过来的数据
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled; a cancelled picker or preview leaves the
            // selection unchanged.
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    Log.e("Hsia", imagePaths.size() + "");
                    // At 9 photos, the picker's limit, the add button is hidden; removing any
                    // photo in the preview shows it again.
                    if (imagePaths.size() == 9) {
                        btn_Muilt.setVisibility(View.GONE);
                    } else {
                        btn_Muilt.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    // The preview returns the list that remains after the user's changes under its
                    // own key and updates the grid the same way.
                    loadAdpater(data.getStringArrayListExtra("preview_result"));
                    if (imagePaths.size() == 9) {
                        btn_Muilt.setVisibility(View.GONE);
                    } else {
                        btn_Muilt.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
    /**
     * The analytics page start and resume here pair with the page end and pause calls in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(MComment_Activity.this);
    }
    @Override
    public void finish() {
        // After the activity finishes, the flag blocks further uploads and any upload in progress
        // is cancelled through spUtil.
        super.finish();
        upLoadSuccedd=false;
        spUtil.cancelUploadImage();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(MComment_Activity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
