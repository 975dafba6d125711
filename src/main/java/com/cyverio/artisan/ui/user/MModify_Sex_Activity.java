/*
 * Lets the user pick one of three sex values and saves the choice as soon as a row is tapped. Each
 * row listener moves the check mark, sets sex, shows myDialog and calls changeSex, which posts sex
 * with the token to MODIFY_USER. On code "1" it posts UserInfoEvent(1), sets the result
 * MyInfo_Activity.DATATAG and finishes; on every other outcome restoreMark puts the mark back to
 * savedSex, which comes from the "sex" intent extra.
 */
package com.cyverio.artisan.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//修改性别
public class MModify_Sex_Activity extends Base_SwipeBackActivity {
    private RelativeLayout rl_male, rl_female, rl_baomi;
    private final String mPageName = "MModify_Sex_Activity";
    private MyDialog myDialog = null;
    protected SharePreferenceUtil spUtil;
    private String X_API_KEY;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_modify_sex);
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        // The token is read once and sent as the "token" header on every changeSex request.
        X_API_KEY = spUtil.getOneyKey();

        // The row listeners show this dialog, and changeSex dismisses it on each path.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);

        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("修改性别", R.drawable.ic_left, new OnLeftButtonClickListener() {

            @Override
            public void onClick() {
                AnimFinsh();
            }
        });

        // rl_male sends "1" and marks cb_02, rl_female sends
        // "2" and marks cb_03, and rl_baomi sends "0" and marks cb_01.
        rl_male = (RelativeLayout) findViewById(R.id.rl_xbnan);
        rl_female = (RelativeLayout) findViewById(R.id.rl_xbn);
        rl_baomi = (RelativeLayout) findViewById(R.id.rl_xbmr);

        cb_01 = (ImageView) findViewById(R.id.cb_gxuan1);
        cb_02 = (ImageView) findViewById(R.id.cb_gxuan2);
        cb_03 = (ImageView) findViewById(R.id.cb_gxuan3);

        try {
            int sexValue = getIntent().getIntExtra("sex", 0);// 获取传过来的性别
            // Maps the extra to the stored string: 2 becomes "2", 1 becomes "1", and anything else
            // becomes "0", including a missing extra (default 0) or a value such as 5.
            savedSex = sexValue == 2 ? "2" : sexValue == 1 ? "1" : "0";
            if (sexValue == 2) {
                cb_01.setVisibility(View.GONE);
                cb_02.setVisibility(View.GONE);
                cb_03.setVisibility(View.VISIBLE);
            } else if (sexValue == 1) {
                cb_01.setVisibility(View.GONE);
                cb_02.setVisibility(View.VISIBLE);
                cb_03.setVisibility(View.GONE);
            } else {
                cb_01.setVisibility(View.VISIBLE);
                cb_02.setVisibility(View.GONE);
                cb_03.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The fallback marks cb_01, which matches savedSex keeping its initial "0".
            cb_01.setVisibility(View.VISIBLE);
            cb_02.setVisibility(View.GONE);
            cb_03.setVisibility(View.GONE);
        }

    }

    /**
     * Stays empty until a row is tapped; changeSex sends whatever value is current, so each
     * listener sets it before calling changeSex.
     */
    String sex = "";

    /** The stored value whose mark is shown when the screen opens. */
    private String savedSex = "0";

    @Override
    public void initLinstener() {
        // The mark moves before the request is answered; restoreMark undoes the move if the save
        // does not succeed.
        rl_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_01.setVisibility(View.GONE);
                cb_02.setVisibility(View.VISIBLE);
                cb_03.setVisibility(View.GONE);
                sex = "1";
                myDialog.dialogShow();
                changeSex();
            }
        });
        rl_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_01.setVisibility(View.GONE);
                cb_02.setVisibility(View.GONE);
                cb_03.setVisibility(View.VISIBLE);
                sex = "2";
                myDialog.dialogShow();
                changeSex();
            }
        });
        rl_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_01.setVisibility(View.VISIBLE);
                cb_02.setVisibility(View.GONE);
                cb_03.setVisibility(View.GONE);
                sex = "0";
                myDialog.dialogShow();
                changeSex();
            }
        });
    }

    ImageView cb_01, cb_02, cb_03;

    public void changeSex() {
        if (NetUtil.hasNetwork(mContext)) {
            // Sends only the sex field to MODIFY_USER, with the key as the "token" header.
            OkHttpUtils.post().url(HttpConstant.MODIFY_USER).addHeader("token", X_API_KEY).addParams("sex", sex).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    // A failed request puts the mark back on the value the screen opened with.
                    restoreMark();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                // Success is signalled in two ways, as an EventBus event and as an
                                // activity result. setResult runs before finish so that the caller
                                // receives DATATAG.
                                EventBus.getDefault().post(new UserInfoEvent(1));
                                setResult(MyInfo_Activity.DATATAG, new Intent());
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                // A non-"1" code shows the server's message and puts back the
                                // original mark.
                                restoreMark();
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            restoreMark();
                        }
                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                        restoreMark();
                    }
                    // Dismisses the dialog after every response branch, including the success
                    // branch that has already called finish.
                    myDialog.dialogDismiss();
                }
            });
        } else {
            myDialog.dialogDismiss();
            restoreMark();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows exactly one mark, the one matching savedSex. For example, if the screen opens with
     * extra 1 and the user taps the female row and the server rejects it, cb_03 is hidden and
     * cb_02 is visible again.
     */
    private void restoreMark() {
        cb_01.setVisibility("0".equals(savedSex) ? View.VISIBLE : View.GONE);
        cb_02.setVisibility("1".equals(savedSex) ? View.VISIBLE : View.GONE);
        cb_03.setVisibility("2".equals(savedSex) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page and duration tracking; onPause ends both with the same mPageName.
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
