/*
 * Screen for editing the user's nickname: initView fills the field from the "nickname" intent
 * extra, and the save button trims the text, rejects an empty value and, once the base class's
 * double-click check passes, posts it to the profile endpoint with the stored token. A loading
 * dialog covers the request. The reply's "msg" is shown whenever the reply is JSON, and only code
 * "1" notifies other screens and closes with the result the caller waits for. Page start and end
 * are reported to analytics from onResume and onPause.
 */
package com.cyverio.artisan.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.UserInfoEvent;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MyInfo_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//修改昵称
public class MModify_Nickame_Activity extends Base_SwipeBackActivity {
    /**
     * Page name sent to MobclickAgent when the page starts and when it ends; both calls use this
     * same value.
     */
    private final String mPageName = "MModify_Nickame_Activity";
    private MyDialog myDialog = null;
    private EditText etNickname;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_modify_nickname);
    }

    @Override
    public void initView() {
        // Created once here and reused by every save, so a repeated save shows and dismisses the
        // same dialog.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("修改昵称", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        etNickname = (EditText) findViewById(R.id.et_nickname);
        // Null when the caller passed no current nickname; the field then keeps whatever the
        // layout sets.
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null) {
            etNickname.setText(nickname);
            // Puts the cursor after the last character so typing continues the current nickname.
            etNickname.setSelection(etNickname.getText().length());
        }
    }

    @Override
    public void initLinstener() {
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a nickname of only spaces counts as empty, and a real one is sent
                // without padding.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    CustomToast.ImageToast(mContext, "请输入昵称", Toast.LENGTH_SHORT);
                } else if (isNotFastDoubleClick()) {
                    changeNickname(nickname);
                }
            }
        });
    }

    /**
     * On code "1" posts UserInfoEvent(1) and closes with result 291, the code MyInfo_Activity reloads
     * the profile on.
     */
    private void changeNickname(String nickname) {
        // Checked before the dialog is shown, so an offline tap leaves no dialog open.
        if (!NetUtil.hasNetwork(mContext)) {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            return;
        }
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.MODIFY_USER).addHeader("token", spUtil.getOneyKey())
                .addParams("nickname", nickname).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
                myDialog.dialogDismiss();
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                Logger.i("response=", response);
                // Only a body starting with "{" is parsed; any other body, an empty one included,
                // gets the generic retry message instead.
                if (response.length() > 0 && response.substring(0, 1).equals("{")) {
                    JSONObject jsonObj = JSONObject.parseObject(response);
                    CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                    // Any code other than "1" leaves the screen open so the user can edit and save
                    // again.
                    if (jsonObj.getString("code").equals("1")) {
                        EventBus.getDefault().post(new UserInfoEvent(1));
                        // setResult has to come before finish for the caller to receive the
                        // result.
                        setResult(MyInfo_Activity.DATATAG, new Intent());
                        finish();
                    }
                } else {
                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time the screen is visible.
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
