/*
 * Shows the result of an entry application review, chosen by the integer extra isCheck in the
 * launching Intent. loadLayout inflates the layout and binds the view fields. initView and
 * initLinstener both dereference those fields, so they depend on loadLayout having run first.
 * initView copies the intent extras into fields and switches the title, status image, message
 * colour and section visibility between the approved (1) and rejected (2) layouts. initLinstener
 * wires the back button and two buttons that open other activities, while onResume and onPause
 * report page start and end to MobclickAgent.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

//入驻审核结果页面
public class MCheckResult_Activity extends Base_SwipeBackActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.img_zf_status)
    ImageView imgZfStatus;
    @BindView(R.id.tv_zf_result)
    TextView tvZfResult;
    @BindView(R.id.img_circle1)
    ImageView imgCircle1;
    @BindView(R.id.tv_tishi1)
    TextView tvTishi1;
    @BindView(R.id.rl_info1)
    RelativeLayout rlInfo1;
    @BindView(R.id.img_circle2)
    ImageView imgCircle2;
    @BindView(R.id.tv_tishi2)
    TextView tvTishi2;
    @BindView(R.id.rl_info2)
    RelativeLayout rlInfo2;
    @BindView(R.id.img_circle3)
    ImageView imgCircle3;
    @BindView(R.id.tv_tishi3)
    TextView tvTishi3;
    @BindView(R.id.rl_info3)
    RelativeLayout rlInfo3;
    @BindView(R.id.ll_dd)
    LinearLayout llDd;
    @BindView(R.id.sv_order)
    ScrollView svOrder;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_button)
    RelativeLayout rl_button;
    /**
     * The same name is passed to onPageStart and onPageEnd so each start/end pair matches.
     */
    private final String mPageName = "MCheckResult_Activity";
    /**
     * Defaults to 0 when the extra is missing. Only 1 and 2 change the screen; any other value
     * leaves the layout's own title, image, text and section visibility.
     */
    int isCheck = 0;
    /**
     * These "" initial values are overwritten in initView by getStringExtra, so they become null
     * whenever the launching Intent lacks the extra.
     */
    String checkInfo = "";
    String classifyId = "";
    String classifyName = "";

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_check_result);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        isCheck = getIntent().getIntExtra("isCheck", 0);
        checkInfo = getIntent().getStringExtra("checkInfo");
        classifyId = getIntent().getStringExtra("classifyId");
        classifyName = getIntent().getStringExtra("classifyName");
        // Approved case: the second info section and the button row are hidden, and the first tip
        // shows a fixed resource string.
        if (isCheck == 1) {
            title.setText("审核成功");
            imgZfStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_chengg));
            tvZfResult.setText("您提交的入驻申请已通过审核！");
            tvZfResult.setTextColor(getResources().getColor(R.color.text_blue));
            rlInfo1.setVisibility(View.VISIBLE);
            rlInfo2.setVisibility(View.GONE);
            rlInfo3.setVisibility(View.VISIBLE);
            tvTishi1.setText(mContext.getResources().getString(R.string.check_success));
            rl_button.setVisibility(View.GONE);
        } else if(isCheck == 2)
        {
            // Rejected case: all three info sections and the button row are shown, and the first
            // tip shows the checkInfo text from the intent.
            title.setText("审核失败");
            imgZfStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_shibai));
            tvZfResult.setText("抱歉，您提交的入驻申请未通过审核！");
            tvZfResult.setTextColor(getResources().getColor(R.color.text_red));
            rlInfo1.setVisibility(View.VISIBLE);
            rlInfo2.setVisibility(View.VISIBLE);
            rlInfo3.setVisibility(View.VISIBLE);
            tvTishi1.setText(checkInfo);
            tvTishi2.setText(mContext.getResources().getString(R.string.check_fail_jianyi));
            rl_button.setVisibility(View.VISIBLE);
        }
        // Runs for every isCheck value, including ones matched by neither branch, so the third tip
        // is always styled the same way.
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.check_jianyi3));

        // Colours characters 19 to 37 and 48 to 59, since end offsets are exclusive. The resource
        // string must be at least 60 characters long or setSpan throws, and editing its text
        // shifts which words are highlighted.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 19, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_buttom_on)), 48, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTishi3.setText(spannableString);
    }

    @Override
    public void initLinstener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimFinsh();
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    // Opens MApplyTwo_Activity without extras, then calls finish on mContext.
                    Intent intent = new Intent(MCheckResult_Activity.this, MApplyTwo_Activity.class);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    // Forwards the classifyId and classifyName this screen received; either may be
                    // null if the launching Intent did not carry it.
                    Intent intent = new Intent(MCheckResult_Activity.this, MApplyThree_Activity.class);
                    intent.putExtra("classifyId",classifyId);
                    intent.putExtra("classifyName",classifyName);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面跳转统计
        MobclickAgent.onPageStart(mPageName);
        // Page start is recorded before the session resume; onPause below ends the page first and
        // then pauses.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面跳转统计
        MobclickAgent.onPageEnd(mPageName);
        // Runs after super.onPause, mirroring onResume, where the analytics calls also follow the
        // superclass call.
        MobclickAgent.onPause(mContext);
    }
}
