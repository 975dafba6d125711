/*
 * Collects feedback text and an optional contact from two input fields and posts them, with the
 * stored token, to the feedback endpoint. A TextWatcher on the content field strips characters
 * that isEmojiCharacter flags and rejects an insertion that pushes the text past num characters.
 * Saving runs checkInfo, then submitFeedback, which shows a progress dialog and finishes the page
 * on a response with code "1". The title-bar back icon and the hardware back key make the same
 * check: non-empty content raises showExitDialog, otherwise the page closes at once.
 */
package com.cyverio.artisan.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 意见反馈界面
 */
public class Feedback_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    // 页面统计
    private final String mPageName = "Feedback_Activity";
    /**
     * Read once in initView and sent as the token header on submit.
     */
    String X_API_KEY;
    SharePreferenceUtil spUtil;
    EditText et_fk_content, et_fk_phone;
    /**
     * Trimmed copies refreshed by checkInfo and the back handlers; submitFeedback reads the fields
     * again itself.
     */
    String content = "", phone = "";
    MyDialog myDialog = null;
    /**
     * Maximum content length in chars (UTF-16 units), enforced by the TextWatcher.
     */
    int num = 300;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        et_fk_content = (EditText) findViewById(R.id.et_fk_content);
        et_fk_phone = (EditText) findViewById(R.id.et_fk_phone);
        findViewById(R.id.img_banck01).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        et_fk_content.addTextChangedListener(new TextChange(et_fk_content));
    }

    /**
     * Builds a new string from every char that isEmojiCharacter(char) does not flag. It works one
     * char at a time, so both halves of a surrogate pair are dropped.
     */
    private String removeEmoji(CharSequence source) {
        String result = "";

        for (int i = 0; i < source.length(); i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                result += codePoint;
            }
        }
        return result;
    }

    /**
     * Returns true at the first flagged char; an empty sequence returns false.
     */
    private boolean isEmojiCharacter(CharSequence input) {
        for (int i = 0; i < input.length(); i++) {
            if (isEmojiCharacter(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags any char outside the allowed set: NUL, tab, LF, CR, 0x20–0xD7FF except 0x263A, and
     * 0xE000–0xFFFD. A char never exceeds 0xFFFF, so the 0x10000–0x10FFFF test never matches. As a
     * result every surrogate unit 0xD800–0xDFFF is flagged, and with it every character outside
     * the Basic Multilingual Plane, along with control chars such as 0x1B. Example: 0x41 passes,
     * while 0xD800 and 0xFFFE are flagged.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        boolean isAllowed = (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
        return !isAllowed;
    }

    private class TextChange implements TextWatcher {
        /**
         * The field this watcher edits, the same one it is attached to.
         */
        private EditText et;

        public TextChange(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The inserted range is start to start+count. A count of 0 means a pure deletion,
            // which is never filtered.
            CharSequence input = s.subSequence(start, start + count);
            if (count != 0) {
                if (isEmojiCharacter(input)) {
                    Logger.i("not input emoji");
                    // setText re-enters onTextChanged with the whole new text as the inserted
                    // range, so the filtered text is checked again by this same method.
                    et.setText(removeEmoji(s));
                }
                // Shortening drops only the newly inserted text. For example, 298
                // chars plus a pasted 5 at the end gives 303 > 300, so 298 chars are kept and the
                // whole paste is dropped.
                if (s.length() > num) {
                    Logger.i("超过输入的最大限制");
                    et.setText(s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()));
                }
                // Every non-empty insertion ends with the cursor at the end of the text, including
                // after either replacement above.
                et.setSelection(et.getText().toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the base teardown so the progress dialog does not outlive the page.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void initLinstener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_banck01:
                // Leaving only goes ahead when isNotFastDoubleClick returns true. Unsent content asks
                // for confirmation before closing.
                if (isNotFastDoubleClick()) {
                    content = et_fk_content.getText().toString().trim();
                    phone = et_fk_phone.getText().toString().trim();
                    if (!content.equals("")) {
                        showExitDialog();
                    } else {
                        hideInputKeyboard();
                        myDialog.dialogDismiss();
                        finish();
                    }
                }
                break;
            case R.id.tv_save:
                // A submit goes ahead only after checkInfo passes. The keyboard is hidden and the
                // dialog shown first, and submitFeedback dismisses the dialog on every outcome.
                if (checkInfo()) {
                    hideInputKeyboard();
                    myDialog.dialogShow();
                    submitFeedback();
                }
                break;
        }

    }

    private void submitFeedback() {
        // Without a network the request is never sent; the dialog is dismissed and a long toast is
        // shown.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.UTIL_FEEDBACK)
                    .addHeader("token", X_API_KEY)
                    .addParams("feedback", et_fk_content.getText().toString().trim())
                    .addParams("contact", et_fk_phone.getText().toString().trim())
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
                            myDialog.dialogDismiss();
                            // An empty body gets its own toast, and a body not starting with "{"
                            // gets an error toast. Only a body that passes both checks is parsed
                            // as JSON.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // Code "1" shows the server's msg and closes the page; any
                                    // other code shows msg and stays, so the user can try again.
                                    if (jsonObj.getString("code").equals("1")) {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        mContext.finish();
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    private boolean checkInfo() {
        // Only the content is required, and the contact is not checked. Both are trimmed, so
        // content made only of whitespace counts as empty.
        boolean flag = false;
        content = et_fk_content.getText().toString().trim();
        phone = et_fk_phone.getText().toString().trim();
        if (content.equals("")) {
            CustomToast.ImageToast(mContext, "反馈内容不能为空", Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 重写手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true, whether the dialog is shown or the
        // page closes, so the base class never handles it; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            content = et_fk_content.getText().toString().trim();
            phone = et_fk_phone.getText().toString().trim();
            if (!content.equals("")) {
                showExitDialog();
            } else {
                myDialog.dialogDismiss();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls pair up across onResume and onPause, so each visit is timed
        // under mPageName.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // The positive button only dismisses and keeps the user editing. The negative button also
        // dismisses the progress dialog and finishes, which discards the unsent text.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("当前编辑的意见未提交，是否退出？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                myDialog.dialogDismiss();
                finish();
            }
        });
        builder.create().show();
    }
}
