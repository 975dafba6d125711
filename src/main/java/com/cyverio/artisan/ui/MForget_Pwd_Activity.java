/*
 * Runs a password-reset screen: the user requests a verification code for a phone number, then
 * submits that code with a new password typed twice. initView binds the views, the loading dialog
 * and the key read from preferences, and every later method relies on these fields. onClick sends
 * the send button through checkPhone to getCodeFromServer, and the submit button through
 * checkPhone_Code to resetPassword. Both requests post form parameters with a "token" header,
 * parse a JSON body, treat code "1" as success and otherwise show the server's msg. initLinstener
 * makes each input field open the soft keyboard when touched.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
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

public class MForget_Pwd_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

    /**
     * Passed to onPageStart in onResume and onPageEnd in onPause, so both calls name the same
     * page.
     */
    private final String mPageName = "MForget_Pwd_Activity";
    private Button btn_login;

    private TextView btn_reg_send;// 点击获取验证码
    /**
     * Read and trimmed twice per submit: once in the validation methods and again in onClick for
     * the request values.
     */
    private EditText et_reg_phone, et_reg_code, et_reg_pwd, et_reg_pwd2;

    protected SharePreferenceUtil spUtil;
    /**
     * Filled once in initView and sent as the "token" header on both requests, so a later change
     * to the stored value is not seen by this screen.
     */
    private String X_API_KEY;//oneKey

    /**
     * 隐藏或者显示软键盘
     */

    InputMethodManager imm;
    /**
     * Only this value selects the show branch in softinput; any other value, CLOSESOFTINPUT
     * included, hides the keyboard.
     */
    private final int OPENSOFTINPUT = 1;
    private final int CLOSESOFTINPUT = 0;

    /**
     * Shown only around the code request; resetPassword neither shows nor dismisses it.
     */
    private MyDialog myDialog = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_forget_pwd);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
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
        // Fetched a single time here; both request methods read the field rather than preferences.
        X_API_KEY = spUtil.getOneyKey();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        // Created here, so the click handler and getCodeFromServer depend on initView having run
        // first.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        common_actionbar.setTitleAndLeftImageButton("忘记密码", R.drawable.ic_left, new OnLeftButtonClickListener() {

            @Override
            public void onClick() {
                AnimFinsh();
            }
        });

        et_reg_phone = (EditText) findViewById(R.id.et_reg_phone);
        et_reg_code = (EditText) findViewById(R.id.et_reg_code);
        et_reg_pwd = (EditText) findViewById(R.id.et_reg_pwd);
        et_reg_pwd2 = (EditText) findViewById(R.id.et_reg_pwd2);
        btn_reg_send = (TextView) findViewById(R.id.btn_reg_send);
        btn_reg_send.setOnClickListener(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg_send://获取验证码
                // The dialog is shown before the call, and each path in getCodeFromServer
                // dismisses it: no network, onError and the start of onResponse.
                if (checkPhone()) {
                    myDialog.dialogShow();
                    getCodeFromServer(et_reg_phone.getText().toString().trim());
                }
                break;
            case R.id.btn_login:
                // Only the first password is sent, since checkPhone_Code has already required both
                // entries to match.
                if (checkPhone_Code()) {
                    resetPassword(et_reg_phone.getText().toString().trim(),
                            et_reg_code.getText().toString().trim(),
                            et_reg_pwd.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }


    private void getCodeFromServer(String phone) {
        // Without network no request is made, so the dialog opened by onClick must be dismissed
        // here.
        boolean hasnetwork = NetUtil.hasNetwork(mContext);
        if (hasnetwork) {
            // Posts the trimmed phone and the fixed type "2", with the stored key as the token
            // header.
            OkHttpUtils.post().url(HttpConstant.SEND_CODE).addHeader("token", X_API_KEY).addParams("phone", phone).addParams("type", "2").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override

                public void onResponse(String response, int id) {
                    // Dismissed before inspecting the body, so the dialog closes whatever the
                    // response contains.
                    myDialog.dialogDismiss();
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        JSONObject jsonObj;
                        try {
                            // The length check above keeps substring(0, 1) from throwing on an
                            // empty body; bodies not starting with "{" are reported as bad data
                            // without parsing.
                            if (response.toString().substring(0, 1).equals("{")) {
                                jsonObj = JSONObject.parseObject(response);
                                String code = jsonObj.getString("code");
                                // The code is compared as a string; if the body has no "code" key,
                                // getString gives null, equals throws, and the catch below shows
                                // the generic error toast.
                                if (code.equals("1")) {
                                    String data = jsonObj.getString("data");
                                    CustomToast.ImageToast(MForget_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    btn_reg_send.setFocusable(false);
                                    // On success the send button is made unfocusable and handed,
                                    // with two colours and the value 60, to a timer that is
                                    // started at once.
                                    MyCountTimer timeCount = new MyCountTimer(btn_reg_send, getResources().getColor(R.color.text_white), getResources().getColor(R.color.text_white), 60);
                                    timeCount.start();
                                } else {
                                    CustomToast.ImageToast(MForget_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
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
     * 输入格式是否合理
     */
    public boolean checkPhone_Code() {
        // Checks run in a fixed order and only the first failure is reported; for example, phone
        // "1380013800" (10 characters) gets the format toast and the code is never checked.
        boolean flag = false;
        String phone = et_reg_phone.getText().toString().trim();
        String code = et_reg_code.getText().toString().trim();
        String pwd = et_reg_pwd.getText().toString().trim();
        String pwd2 = et_reg_pwd2.getText().toString().trim();
        if (phone.equals("")) {
            CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (!phone.equals("") && phone.length() != 11) {
            CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else if (code.equals("")) {
            CustomToast.ImageToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
        } else if (!code.equals("") && code.length() != 6) {
            CustomToast.ImageToast(this, "验证码格式不正确", Toast.LENGTH_SHORT);
        } else if (pwd.equals("")) {
            CustomToast.ImageToast(this, "新密码不能为空", Toast.LENGTH_SHORT);
        } else if (!pwd.equals("") && (pwd.length() < 6 || pwd.length() > 16)) {
            CustomToast.ImageToast(this, "密码长度是（6-16位数字、字母）", Toast.LENGTH_SHORT);
        } else if (pwd2.equals("")) {
            CustomToast.ImageToast(this, "确认密码不能为空", Toast.LENGTH_SHORT);
        } else if (!pwd2.equals("") && (pwd2.length() < 6 || pwd2.length() > 16)) {
            CustomToast.ImageToast(this, "确认密码长度是（6-16位数字、字母）", Toast.LENGTH_SHORT);
        } else if (!pwd.equals(pwd2)) {
            CustomToast.ImageToast(this, "两次输入密码不一致", Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Sends the reset with the phone as loginName, the verification code and the new password as
     * loginPassword; unlike getCodeFromServer it uses no loading dialog.
     */
    private void resetPassword(String phone, String code, String pwd) {
        boolean hasnetwork = NetUtil.hasNetwork(mContext);
        if (hasnetwork) {
            OkHttpUtils.post().url(HttpConstant.FINDPWD_APP).addHeader("token", X_API_KEY).addParams("loginName", phone).addParams("code", code).addParams("loginPassword", pwd).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CustomToast.ImageToast(mContext, getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override

                public void onResponse(String response, int id) {
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        JSONObject jsonObj;
                        try {
                            if (response.toString().substring(0, 1).equals("{")) {
                                jsonObj = JSONObject.parseObject(response);
                                String resultCode = jsonObj.getString("code");
                                if (resultCode.equals("1")) {
                                    CustomToast.ImageToast(MForget_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    // The screen closes only on success; on any failure it stays
                                    // open so the user can correct and resubmit.
                                    finish();
                                } else {
                                    CustomToast.ImageToast(MForget_Pwd_Activity.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Here the exception's own message is shown, not the fixed text used
                            // by the code request.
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
     * 输入格式是否合理
     */
    public boolean checkPhone() {
        // Applies the same phone rules and messages as the first two checks of checkPhone_Code,
        // since a code can be requested before the other fields are filled.
        boolean flag = false;
        String phone = et_reg_phone.getText().toString().trim();
        if (phone.equals("")) {
            CustomToast.ImageToast(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (phone.length() != 11) {
            CustomToast.ImageToast(this, "手机号格式不正确", Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }


    @Override
    public void initLinstener() {

        // Each field gets the same listener: make it focusable in touch mode, ask for the
        // keyboard, and return false so the EditText still handles the touch itself (focus, cursor
        // placement).
        et_reg_phone.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

        et_reg_pwd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_pwd.setFocusableInTouchMode(true);
                softinput(et_reg_pwd, OPENSOFTINPUT);
                return false;
            }
        });


        et_reg_pwd2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_reg_pwd2.setFocusableInTouchMode(true);
                softinput(et_reg_pwd2, OPENSOFTINPUT);
                return false;
            }
        });
    }


    @Override
    public void softinput(EditText editText, int openorclose) {
        switch (openorclose) {
            case OPENSOFTINPUT:
                imm.showSoftInput(editText, 0);
                break;
            default:
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                break;
        }
    }

}
