/*
 * Shows the activity_index layout: a pull-to-refresh scroll view holding a PanelView and a set of
 * clickable rows, all wired through ButterKnife. loadLayout installs the layout, binds the fields
 * and records the context, and initView then needs those views to set the panel to 50 and
 * configure refresh. The lifecycle overrides pause, resume and cancel Picasso requests tagged
 * HomeTab and report page start and end to MobclickAgent.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.view.PanelView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/**
 * Implementing View.OnClickListener lets onClick serve both as the ButterKnife click target and as
 * an ordinary listener.
 */
public class MIndex_Activity extends Base_SwipeBackActivity implements View.OnClickListener{

    @BindView(R.id.sv_busdetail)
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * Reported to MobclickAgent in onResume and onPause; both calls use this one string so that
     * each page start pairs with its page end.
     */
    private final String mPageName = "MIndex_Activity";
    /**
     * Set to this activity in loadLayout and used as the Picasso context in the lifecycle methods;
     * it stays null until loadLayout has run.
     */
    private Context context;
    @BindView(R.id.tv_zhishu)
    TextView tvZhishu;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.panView)
    PanelView panelView;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.ll_zhishu)
    LinearLayout llZhishu;
    @BindView(R.id.tv_dsh_value)
    TextView tvDshValue;
    @BindView(R.id.txt_kk)
    TextView txtKk;
    @BindView(R.id.rl_dsh_order)
    RelativeLayout rlDshOrder;
    @BindView(R.id.tv_dshtk_value)
    TextView tvDshtkValue;
    @BindView(R.id.txt_tk)
    TextView txtTk;
    @BindView(R.id.rl_dsh_refund)
    RelativeLayout rlDshRefund;
    @BindView(R.id.tv_je_value)
    TextView tvJeValue;
    @BindView(R.id.txt_cjje)
    TextView txtCjje;
    @BindView(R.id.rl_yesterday_money)
    RelativeLayout rlYesterdayMoney;
    @BindView(R.id.tv_fs_value)
    TextView tvFsValue;
    @BindView(R.id.txt_fss)
    TextView txtFss;
    @BindView(R.id.rl_fans_num)
    RelativeLayout rlFansNum;
    @BindView(R.id.tv_csbb_value)
    TextView tvCsbbValue;
    @BindView(R.id.txt_bb)
    TextView txtBb;
    @BindView(R.id.rl_baby_num)
    RelativeLayout rlBabyNum;
    @BindView(R.id.tv_jrz_value)
    TextView tvJrzValue;
    @BindView(R.id.txt_fr)
    TextView txtFr;
    @BindView(R.id.rl_people_num)
    RelativeLayout rlPeopleNum;
    @BindView(R.id.img_jzgl)
    ImageView imgJzgl;
    @BindView(R.id.rl_jz_manage)
    RelativeLayout rlJzManage;
    @BindView(R.id.img_jzfb)
    ImageView imgJzfb;
    @BindView(R.id.rl_jz_release)
    RelativeLayout rlJzRelease;
    @BindView(R.id.img_tkgl)
    ImageView imgTkgl;
    @BindView(R.id.rl_tk_manage)
    RelativeLayout rlTkManage;
    @BindView(R.id.img_zb)
    ImageView imgZb;
    @BindView(R.id.rl_jk_live)
    RelativeLayout rlJkLive;
    @BindView(R.id.img_jkzgl)
    ImageView imgJkzgl;
    @BindView(R.id.rl_log_manage)
    RelativeLayout rlLogManage;
    @BindView(R.id.img_zkf)
    ImageView imgZkf;
    @BindView(R.id.rl_find_kefu)
    RelativeLayout rlFindKefu;
    @BindView(R.id.img_dkf)
    ImageView imgDkf;
    @BindView(R.id.rl_default_dev)
    RelativeLayout rlDefaultDev;
    @BindView(R.id.img_dtz)
    ImageView imgDtz;
    @BindView(R.id.rl_default_add)
    RelativeLayout rlDefaultAdd;

    @Override
    public void loadLayout() {
        // setContentView has to come before ButterKnife.bind, because binding looks every field up
        // in the installed layout and throws on any id it cannot find.
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        this.context = this;
    }
    @Override
    public void initView() {
        panelView = (PanelView) findViewById(R.id.panView);
        // The panel gets a fixed 50; nothing else in this class changes it.
        panelView.setPercent(50);

        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_busdetail);
        // The refresh listener ends the refresh at once, so a pull shows the indicator and then
        // resets without loading anything.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPullRefreshScrollView.onRefreshComplete();
            }
        });
        // PULL_FROM_START allows a refresh only by pulling down from the top of the scroll view.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    @Override
    public void initLinstener() {

    }
    @Override
    public void onResume() {

        // Requests tagged HomeTab are resumed here, paused in onPause before super.onPause, and in
        // onDestroy any still pending are cancelled.
        Picasso.with(context).resumeTag("HomeTab");

        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, both given mPageName.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        Picasso.with(context).pauseTag("HomeTab");
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {

        Picasso.with(context).cancelTag("HomeTab");

        super.onDestroy();

    }

    /**
     * These ids are the same fifteen that the binder wires to this method; an id added to this
     * list also needs a case in the switch below to do anything when clicked.
     */
    @Override
    @OnClick({R.id.tv_zhishu, R.id.rl_dsh_order, R.id.rl_dsh_refund, R.id.rl_yesterday_money, R.id.rl_fans_num, R.id.rl_baby_num,
            R.id.rl_people_num, R.id.rl_jz_manage, R.id.rl_jz_release, R.id.rl_tk_manage, R.id.rl_jk_live, R.id.rl_log_manage,
            R.id.rl_find_kefu, R.id.rl_default_dev, R.id.rl_default_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhishu:
                break;
            case R.id.rl_dsh_order:
                break;
            case R.id.rl_dsh_refund:
                break;
            case R.id.rl_yesterday_money:
                break;
            case R.id.rl_fans_num:
                break;
            case R.id.rl_baby_num:
                break;
            case R.id.rl_people_num:
                break;
            case R.id.rl_jz_manage:
                break;
            case R.id.rl_jz_release:
                break;
            case R.id.rl_tk_manage:
                break;
            case R.id.rl_jk_live:
                break;
            case R.id.rl_log_manage:
                break;
            case R.id.rl_find_kefu:
                break;
            case R.id.rl_default_dev:
                break;
            case R.id.rl_default_add:
                break;
        }
    }
}
