/*
 * Runs the second step of changing a phone number: the user enters a new 11-character number, asks
 * the server for a code, then submits the number with a 6-character code. Taps go through onClick
 * to checkPhone or checkPhone_Code, then to getCodeFromServer or modifyPhone. A successful code
 * request starts a countdown on btn_reg_send, and a successful change saves the returned User
 * through spUtil, posts BandingPhoneEvent(1) and closes the screen. Both requests send X_API_KEY
 * as the "token" header, and that key is read in initView, so initView must run before any button
 * can be tapped.
 */
package com.cyverio.artisan.ui.user;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.BandingPhoneEvent;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.MyCountTimer;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号（第二步，填写新的号码）
 */
public class MModify_Phone_Activity2 extends Base_SwipeBackActivity implements View.OnClickListener {

    /**
     * Passed to both onPageStart and onPageEnd, so the analytics start and end calls for this
     * screen use the same page name.
     */
    private final String mPageName = "MModify_Phone_Activity2";

    private EditText et_reg_phone, et_reg_code;// 手机号码,验证码
    private TextView btn_reg_send;// 发送验证码
    private Button btn_login;// 注册

    InputMethodManager imm;

    /**
     * softinput compares only against OPENSOFTINPUT; any other type, CLOSESOFTINPUT included,
     * hides the keyboard.
     */
    private final int OPENSOFTINPUT = 1;
    private final int CLOSESOFTINPUT = 0;

    protected SharePreferenceUtil spUtil;
    private String X_API_KEY;
    private MyDialog myDialog = null;
    /**
     * Holds at most one countdown at a time; it stays null until the first successful code
     * request.
     */
    MyCountTimer timeCount = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_modify_phone_two);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        // Stops the countdown when the screen leaves the foreground; the null check covers a pause
        // before any code was sent.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        // The key is read once here, so every later request uses this value until initView runs
        // again.
        X_API_KEY = spUtil.getOneyKey();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        // Created here so that the send path in onClick can show it; getCodeFromServer then
        // dismisses it on every outcome.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        common_actionbar.setTitleAndLeftImageButton(getString(R.string.modify_title), R.drawable.ic_left, new OnLeftButtonClickListener() {

            @Override
            public void onClick() {
                AnimFinsh();
            }
        });

        et_reg_phone = (EditText) findViewById(R.id.et_reg_phone);
        et_reg_code = (EditText) findViewById(R.id.et_reg_code);

        btn_reg_send = (TextView) findViewById(R.id.btn_reg_send);
        btn_reg_send.setOnClickListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the send path shows the waiting dialog; the submit path runs modifyPhone with no
        // dialog.
        switch (v.getId()) {
            case R.id.btn_reg_send:
                if (checkPhone()) {
                    myDialog.dialogShow();
                    // The text is trimmed before it is sent, matching the trimmed value that
                    // checkPhone measured, so surrounding spaces never count toward the 11
                    // characters.
                    getCodeFromServer(et_reg_phone.getText().toString().trim());
                }
                break;
            case R.id.btn_login:
                if (checkPhone_Code()) {
                    modifyPhone(et_reg_phone.getText().toString().trim(), et_reg_code.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Expects myDialog to be showing already and dismisses it on the error path, the response path
     * and the no-network path.
     */
    private void getCodeFromServer(String phone) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY).addParams("phone", phone).addParams("type", "8").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    myDialog.dialogDismiss();
                    // An empty body shows "no result"; a body whose first character is not "{"
                    // shows a data-error toast; a parse failure inside the try shows a generic
                    // toast.
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        try {
                            // Only the first character is checked, so a body that starts with
                            // whitespace before "{" falls into the data-error branch.
                            if (response.toString().substring(0, 1).equals("{")) {
                                JSONObject jsonObj = JSONObject.parseObject(response);
                                // Only code "1" counts as success; for any other code the server's
                                // "msg" is shown and no countdown starts.
                                if (jsonObj.getString("code").equals("1")) {
                                    jsonObj.getString("data");

                                    CustomToast.ImageToast(MModify_Phone_Activity2.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);

                                    btn_reg_send.setFocusable(false);
                                    // 倒计时
                                    if (timeCount != null) {
                                        timeCount.cancel();
                                    }
                                    // Any earlier countdown is cancelled just above, so only one
                                    // timer drives btn_reg_send; the new one is built with the
                                    // button, two colours and 60.
                                    timeCount = new MyCountTimer(btn_reg_send, getResources().getColor(R.color.text_white), getResources().getColor(R.color.text_white), 60);
                                    timeCount.start();
                                } else {
                                    CustomToast.ImageToast(MModify_Phone_Activity2.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, "数据异常请稍后再试", Toast.LENGTH_SHORT);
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

    /**
     * Checks run in order and stop at the first failure, which shows one toast. For example, a
     * phone "12345" gets the format toast and the code is never looked at. Only length is tested,
     * not whether the characters are digits.
     */
    public boolean checkPhone_Code() {
        boolean verify = false;
        String phone = et_reg_phone.getText().toString().trim();
        String code = et_reg_code.getText().toString().trim();
        if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if ((!phone.equals("")) && phone.length() != 11) {
            CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else if (code.equals("")) {
            CustomToast.ImageToast(mContext, "验证码不能为空", Toast.LENGTH_SHORT);
        } else if ((!code.equals("")) && code.length() != 6) {
            CustomToast.ImageToast(mContext, "验证码格式不正确", Toast.LENGTH_SHORT);
        } else {
            verify = true;
        }
        return verify;
    }

    /**
     * code is the verification code.
     */
    private void modifyPhone(String phone, String code) {
        // Shows no waiting dialog. On code "1" it parses "data" into a User, stores it, posts the
        // event and finishes; any other code only shows "msg".
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.MODIFY_PHONE).addHeader("token", X_API_KEY).addParams("phone", phone).addParams("code", code).build().execute(new StringCallback() {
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
                                    String userJson = jsonObj.getString("data");
                                    // If "data" is an empty string, nothing is saved, no toast
                                    // appears and the screen stays open.
                                    if (!userJson.equals("")) {
                                        User user = JSON.parseObject(userJson, User.class);
                                        // Stores the server's User in preferences, so other
                                        // screens that read spUtil see the new number.
                                        spUtil.setUser(user);
                                        Logger.i("MobileCode11==" + user.getMobileCode() + " edittext  " + et_reg_phone.getText().toString().trim());
                                        CustomToast.ImageToast(MModify_Phone_Activity2.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        // Posted before finish so that EventBus subscribers learn
                                        // of the change while this screen is closing.
                                        EventBus.getDefault().post(new BandingPhoneEvent(1));
                                        finish();
                                    }
                                } else {
                                    CustomToast.ImageToast(MModify_Phone_Activity2.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception thrown during parsing or saving is shown to the user
                            // through its own message.
                            CustomToast.ImageToast(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Applies the same empty and 11-character rules as checkPhone_Code, but without the code, so a
     * code can be requested before one is typed.
     */
    public boolean checkPhone() {
        boolean verify = false;
        String phone = et_reg_phone.getText().toString().trim();
        if (phone.equals("")) {
            CustomToast.ImageToast(mContext, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if ((!phone.equals("")) && phone.length() != 11) {
            CustomToast.ImageToast(mContext, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else {
            verify = true;
        }
        return verify;
    }

    @Override
    public void initLinstener() {

        // The listener returns false, so the EditText still handles the touch itself, moving focus
        // and the cursor, after the keyboard is requested.
        et_reg_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable by touch before showing the keyboard, so showSoftInput
                // has a field that can take focus.
                et_reg_phone.setFocusableInTouchMode(true);
                softinput(et_reg_phone, OPENSOFTINPUT);
                return false;
            }
        });
        et_reg_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_code.setFocusableInTouchMode(true);
                softinput(et_reg_code, OPENSOFTINPUT);
                return false;
            }
        });
    }

    /**
     * 根据type弹出或隐藏键盘
     *
     * @param editText
     * @param type
     */
    @Override
    public void softinput(EditText editText, int type) {
        if (type == OPENSOFTINPUT) {// 弹出键盘
            // Passes flags 0, which makes a plain request to show the keyboard for this field.
            imm.showSoftInput(editText, 0);
            return;
        } else {// 隐藏键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            return;
        }
    }
}
