/*
 * Shows the refund progress entries for one order, whose id arrives as the "orderId" extra.
 * loadLayout sets the layout, binds the views and, when the id is non-empty, posts it with the
 * stored token to the progress endpoint. When the reply has a "code" of "1", the response is
 * parsed with Gson into TuikuanProgressBean and its data is handed to a TuikuanProgressAdapter on
 * the list. The left title image closes the screen through AnimFinsh, and finish always posts a
 * RememberIndex(5) on the default EventBus.
 */
package com.cyverio.artisan.ui.artisan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.TuikuanProgressAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.usermypage.TuikuanProgressBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiKuanJinduActivity extends Base_SwipeBackActivity {
    /**
     * Used as the prefix of the log lines written by the progress request.
     */
    private String TAG = "TuiKuanJinduActivity";
    private String orderId;
    @BindView(R.id.lv_progresslist)
    MyListView lvProgresslist;
    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_tui_kuan_jindu);
        ButterKnife.bind(this);
        tvTitleName.setText("退款进度");
        orderId = getIntent().getStringExtra("orderId");
        // When the id is missing or empty, no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(orderId)) {
            getTuiKuanData();
        }
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLinstener() {

    }

    @Override
    public void finish() {
        super.finish();
        // This is posted after super.finish, so subscribers on the default bus receive it each
        // time finish runs on this screen.
        RememberIndex rememberIndex = new RememberIndex(5);
        EventBus.getDefault().post(rememberIndex);
    }

    private void getTuiKuanData() {
        // The token header comes from the inherited spUtil, and the order id is the only form
        // parameter.
        OkHttpUtils.post().url(HttpConstant.GET_TUIKUAN_PROGRESS).addHeader("token", spUtil.getOneyKey()).addParams("orderId", orderId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the list keeps whatever adapter it had.
                Logger.e(TAG, e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d(TAG + "获取退款进度", response);
                try {
                    // Only "code" is read first. A body that is not JSON, or that has no "code",
                    // ends in the JSONException handler and leaves the list untouched.
                    String code = new JSONObject(response).getString("code");
                    if ("1".equals(code)) {
                        // Gson parses the whole response a second time to build the bean whose
                        // data feeds the adapter.
                        TuikuanProgressBean tuikuanProgressBean = new Gson().fromJson(response, TuikuanProgressBean.class);
                        TuikuanProgressAdapter tuikuanProgressAdapter = new TuikuanProgressAdapter(TuiKuanJinduActivity.this, tuikuanProgressBean.getData());
                        lvProgresslist.setAdapter(tuikuanProgressAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
