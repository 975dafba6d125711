/*
 * Screen for composing and publishing a post of up to 140 characters of text and up to nine
 * pictures. Clicks arrive in onClick: the picker and preview screens return paths through
 * onActivityResult into the shared imagePaths list and the grid adapter, and saving either posts
 * the text at once or first uploads the pictures and then posts their ids and URLs through
 * fabuDongtai. A successful post updates the main tab bar or sets a result, then closes the screen
 * after three seconds, and finish cancels pending uploads and posts a RememberIndex event. Leaving
 * by the back arrow or the back key goes through a confirmation dialog.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.callback.UpLoadImagesCallBack;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.DynamicEvent;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.UpLoadFileBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.view.MyGridView;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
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

/**
 * 发布动态界面
 */
public class JKZLogActivity extends BaseActivity {

    /**
     * These fields are filled during ButterKnife.bind in loadLayout, so they are null before that
     * call.
     */
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;                // 右边图标
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.et_edit_content)
    ContainsEmojiEditText etEditContent;     //编辑内容
    @BindView(R.id.tv_edit_count)
    TextView tvEditCount;
    @BindView(R.id.gridView)
    MyGridView gv_gridView;
    @BindView(R.id.btnMuilt)
    ImageView btn_Muilt;    //选择图片按钮
    @BindView(R.id.btn_save)
    Button btn_save;
    private final static String TAG = "JKZLogActivity";

    /**
     * Created on the first returned selection and reused afterwards; while it is null the grid has
     * no adapter.
     */
    private GridIconAdapter gridIconAdapter;
    /**
     * Pixel width of one grid cell, computed in initView and handed to the adapter when it is
     * first built, so initView must run before any selection comes back.
     */
    private int columnWidth;
    private final static int REQUEST_CAMERA_CODE = 11;  //选择图片回调code
    private final static int REQUEST_PREVIEW_CODE = 22; //预览回调code
    /**
     * Stays null until the first picker or preview result; the save path treats null and empty
     * alike as having no pictures.
     */
    private ArrayList<String> imagePaths = null;    //保存所有被选择的图片路径集合
    private PromptDialog promptDialog;
    InputMethodManager imm;
    /**
     * Values for the type argument of softinput: any value other than OPENSOFTINPUT hides the
     * keyboard.
     */
    public final int OPENSOFTINPUT = 1;     //打开输入法
    public final int CLOSESOFTINPUT = 0;    //关闭输入法
    /**
     * Read from the launching intent in loadLayout; it may become null when the extra is absent,
     * which the equals check in the response handler tolerates.
     */
    private String fromPage = "";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_jkzlog);
        // Binding has to come before any use of the annotated views below.
        ButterKnife.bind(this);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        tvTitleName.setText(R.string.title_jkz);
        // The right-hand text action is labelled but kept hidden; publishing goes through btn_save
        // instead.
        tvTitlebarRight.setVisibility(View.GONE);
        tvTitlebarRight.setText(R.string.opera_save);
        promptDialog = new PromptDialog(this);
        // Configures the shared dialog used for loading, success, warning and error states, with a
        // loading duration of 3000 ms.
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        fromPage = getIntent().getStringExtra("fromPage");
    }

    @Override
    public void initView() {
        String editable = etEditContent.getText().toString();
        // Puts the cursor after any preset text before the length watcher is attached.
        etEditContent.setSelection(editable.length());
        // The counter is seeded here because the watcher only updates it on later edits.
        etEditContent.addTextChangedListener(new MaxLengthWatcher(140, etEditContent));
        tvEditCount.setText(etEditContent.getText().length() + "");

        //获取屏幕
        //至少显示3列
        int screen = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        // screen is the display width in whole inches (pixels divided by dots per inch, truncated)
        // and becomes the column count, with a floor of 3: 1080 px at 480 dpi gives 2, which is
        // raised to 3.
        if (screen < 3) screen = 3;
        gv_gridView.setNumColumns(screen);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Splits the width evenly after removing the gaps between columns: with 1080 px, 3 columns
        // and a 10 px spacing, (1080 - 2 * 10) / 3 = 353 px.
        columnWidth = (screenWidth - (screen - 1) * columnSpace) / screen;
        // Tapping a thumbnail opens the preview at that position over the whole list; its result
        // comes back under REQUEST_PREVIEW_CODE and replaces the selection, so removals made there
        // take effect.
        gv_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(JKZLogActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    /**
     * Nothing to register here: clicks are wired by the binder, and the grid and text listeners
     * are set in initView.
     */
    @Override
    public void initLinstener() {

    }

    /**
     * The binder routes all three clickable views here, so the switch on view id is what tells
     * them apart.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.btnMuilt, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_titlebar_left:
                // The exit dialog opens only when isNotFastDoubleClick returns true.
                if (isNotFastDoubleClick()) {  //防止重复点击

                    showExitDialog();
                }
                break;
            //保存按钮
            case R.id.btn_save:
                // These stay empty when there are no pictures, so the request then carries empty
                // pIds and mediePath values.
                StringBuffer picsb = new StringBuffer();
                StringBuffer mediePathsb = new StringBuffer();

                final String content = etEditContent.getText().toString().trim();
                // A post needs either trimmed text or at least one picture; with neither, a toast
                // is shown and nothing is sent.
                if (imagePaths == null || imagePaths.isEmpty()) {
                    if (content.equals("")) {
                        CustomToast.ImageToast(mContext, "您还没有输入任何内容，不能发布动态！", Toast.LENGTH_SHORT);
                        return;
                    }else {
                        promptDialog.showLoading("数据加载中");
                        fabuDongtai(content,picsb,mediePathsb);

                    }
                } else {
                    // Pictures are uploaded first, and the post is sent only from the upload's
                    // success callback; an upload error replaces the loading state with an error
                    // message.
                    if (imagePaths != null) {
                        promptDialog.showLoading("数据加载中");
                        spUtil.upLoadImages(JKZLogActivity.this, imagePaths, "3", new UpLoadImagesCallBack() {
                            @Override
                            public void onError(int id) {
                                Logger.e(TAG, id);
                                promptDialog.showError("图片上传失败");

                            }

                            @Override
                            public void onSuccess(List<UpLoadFileBean.DataBean> data) {
                                // A null result list ends here without posting.
                                if (data != null) {
                                    StringBuffer pic = new StringBuffer();
                                    StringBuffer mediePath = new StringBuffer();
                                    // Builds comma-separated lists with a trailing comma, one
                                    // entry per uploaded file in returned order: ids 5 and 8 give
                                    // "5," and then "5,8,".
                                    for (int j = 0; j < data.size(); j++) {
                                        int id = data.get(j).getId();
                                        pic.append(id + ",");
                                        String url = data.get(j).getUrl();
                                        mediePath.append(url + ",");
                                    }

                                    Logger.d(TAG, "stringBuffer1：" + pic + "stringBuffer2" + mediePath);
                                    // Arguments follow fabuDongtai's parameter order: the URLs go
                                    // in as mediePath and the ids as pic.
                                    fabuDongtai(content, mediePath, pic);

                                }
                            }

                        });
                    }
                }
                break;
            //选择图片
            case R.id.btnMuilt:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                // The picker opens only if the camera permission check passes; request code 7 is
                // handed to that helper.
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    intent.setSelectModel(SelectModel.MULTI);//选择模式：单选、多选
                    intent.setShowCarema(true);//是否显示拍照
                    // The nine-picture cap matches the check in onActivityResult that hides this
                    // button at nine.
                    intent.setMaxTotal(9);//多选最大值
                    // Passing the current paths preselects them, and the picker's result replaces
                    // the whole list rather than adding to it.
                    intent.setSelectedPaths(imagePaths);//传入已选图片
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
                break;
        }
    }

    /**
     * Confirm closes the screen through the overridden finish, so pending uploads are cancelled;
     * cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        new MyIOSAlertDialog(this).builder().setMsg("退出将不保存此次编辑的内容，是否确认退出？").setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.finish();
                mContext.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        }).show();
    }

    /**
     * 监听返回键--确认是否退出编辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the system never closes the screen directly; even a
        // press rejected by the double-click guard returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNotFastDoubleClick()) {  //防止重复点击
                showExitDialog();
            }
            return true;
        }

        // Keys other than back are passed to super.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发布动态方法
     *
     * @param mediePath
     * @param pic
     */
    private void fabuDongtai(String content, StringBuffer mediePath, StringBuffer pic) {
        softinput(etEditContent, CLOSESOFTINPUT);

        // Sends the text, the URL list, the id list and a fixed medieType of 0 as form params,
        // with the stored key in the token header; the StringBuffers become strings by
        // concatenation.
        OkHttpUtils.post().url(HttpConstant.SEND_DONGTAI)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("newsContent", content).addParams("mediePath", mediePath + "")
                .addParams("medieType", "0").addParams("pIds", pic + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, "发布动态：" + e.toString());
                // The loading state is dismissed before the error is shown.
                promptDialog.dismiss();
                promptDialog.showError("动态发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                //成功时关闭发布动态界面,并刷新动态界面
                promptDialog.dismiss();
                Logger.d(TAG, "发布动态：" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Only code "1" counts as success, and any other code shows the server's msg
                    // as a warning; a reply without code or msg lands in the JSONException branch.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        String msg = jsonObject.getString("msg");
                        promptDialog.showSuccess(msg);
                        // When the screen was opened from the home tab, success calls
                        // ArtisanMainTabActivity.switchTab(1) and repaints the four static tab
                        // icons and labels so that only the Dongtai pair looks selected, then
                        // posts a sticky DynamicEvent so a subscriber registered later still
                        // receives it.
                        if ("homeTab".equals(fromPage)) {
                            ArtisanMainTabActivity.switchTab(1);
                            ArtisanMainTabActivity.imHome.setImageResource(R.drawable.icon_1_n_no);//未选中
                            ArtisanMainTabActivity.tvHome.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));//未选中

                            ArtisanMainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n);//选中
                            ArtisanMainTabActivity.tvDongtai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));//选中
                            ArtisanMainTabActivity.imGongzuotai.setImageResource(R.drawable.icon_fx_3_n_no);//未选中
                            ArtisanMainTabActivity.tvGongzuotai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));//未选中
                            ArtisanMainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);//未选中
                            ArtisanMainTabActivity.tvMy.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));//未选中
                            EventBus.getDefault().postSticky(new DynamicEvent(2));
                        } else {
                            Intent in = new Intent();
                            // Other callers learn of the new post through result code 801.
                            setResult(801, in);
                        }
                        // Closing is delayed by 3000 ms, the same as the loading duration, and the
                        // timer cancels itself after its single run.
                        final java.util.Timer timer = new java.util.Timer();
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
                    e.printStackTrace();
                    promptDialog.showError("动态发布失败");
                }

            }
        });
    }

    /**
     * Every exit path runs this, including the confirmation dialog and the delayed close after
     * publishing: it stops any uploads still in flight and posts a RememberIndex of 1.
     */
    @Override
    public void finish() {
        super.finish();
        spUtil.cancelUploadImage();

        RememberIndex rememberIndex = new RememberIndex(1);
        EventBus.getDefault().post(rememberIndex);
    }

    /**
     * 接收返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Replaces the selection with the picker's list; the button is then hidden at
                    // exactly nine pictures, the picker's maximum, and shown for fewer.
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    Log.e("Lin", imagePaths.size() + "");
                    if (imagePaths.size() == 9) {
                        btn_Muilt.setVisibility(View.GONE);
                    } else {
                        btn_Muilt.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    // The preview returns the list after any changes made there, which replaces
                    // the selection in the same way.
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
     * Refills imagePaths in place, creating it on first use, so the adapter built on the first
     * call is only told to refresh on later calls; a null paths list throws at addAll.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        // Logging only; this loop and the JSON dump below do not change the list.
        for (int i = 0; i < imagePaths.size(); i++) {
            Logger.i("linhaoran =  " + imagePaths.get(i) + "__i:" + i);
        }
        try {
            Log.e("--", new JSONArray(imagePaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gridIconAdapter == null) {
            gridIconAdapter = new GridIconAdapter(this, imagePaths, columnWidth);
            gv_gridView.setAdapter(gridIconAdapter);
        } else {
            gridIconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the text field at or under maxLen characters and mirrors the current length into
     * tvEditCount.
     */
    class MaxLengthWatcher implements TextWatcher {
        private int maxLen = 0;
        private EditText editText = null;

        public MaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                Editable editable = editText.getText();
                int len = editable.length();

                tvEditCount.setText(len + "");
                // Over the limit, the text is cut to its first maxLen characters: a 150-character
                // paste under the 140 cap becomes the first 140, and the counter shows 140.
                if (len > maxLen) {
                    String str = editable.toString();
                    // 截取新字符串
                    len = maxLen;
                    tvEditCount.setText(len + "");
                    String newStr = str.substring(0, maxLen);
                    // setText triggers onTextChanged again; the new length equals maxLen, so that
                    // nested call only updates the counter and the truncation does not repeat.
                    editText.setText(newStr);
                    // 光标移到末尾
                    Selection.setSelection(editText.getText(), len);

                }
            } catch (Exception e) {
                // Any failure here is logged, and the edit stands as typed.
                e.printStackTrace();
                Logger.e(TAG, e.toString());

            }
        }
    }

    /**
     * Shows the keyboard for editText when type is OPENSOFTINPUT and hides it for any other value,
     * using the manager fetched in loadLayout.
     */
    @Override
    public void softinput(EditText editText, int type) {
            /*
             * 获取焦点后关闭或打开输入法
			 */
        if (type == OPENSOFTINPUT) {
            //打开输入法

            imm.showSoftInput(editText, 0);
        } else {
            //关闭输入法
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
