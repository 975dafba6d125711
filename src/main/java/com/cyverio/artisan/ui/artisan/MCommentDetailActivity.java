/*
 * Shows one QiaoJiangPingjiaBean.DataBean entry passed in the dataBean extra. The screen shows the
 * author's photo, nickname, appraise time and text, a grid of its pictures, and the goods it
 * refers to with picture, name and price. loadLayout binds the views and sets the title. initView
 * then reads the extra and fills the screen through initData, and the title bar's left button
 * closes it.
 */
package com.cyverio.artisan.ui.artisan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.JKZManageDetailIconViewAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.view.MyDialog;
import com.squareup.picasso.Picasso;

public class MCommentDetailActivity extends Base_SwipeBackActivity {

    private static final String TAG = "MCommentDetailActivity";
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
    @BindView(R.id.riv_detail_icon)
    CircleImageView rivDetailIcon;
    @BindView(R.id.tv_detail_user)
    TextView tvDetailUser;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.rv_detail_icon)
    RecyclerView rvDetailIcon;
    @BindView(R.id.view_childline)
    View viewChildline;
    @BindView(R.id.iv_adapter_list_pic)
    ImageView ivAdapterListPic;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_no_edtor)
    RelativeLayout rlNoEdtor;
    private MyDialog myDialog;

    /**
     * Set in initView from the intent. initData uses it without a null check, so the caller must
     * supply a dataBean extra.
     */
    QiaoJiangPingjiaBean.DataBean data = null;


    /**
     * ButterKnife.bind must run before setText, because tvTitleName stays null until it is bound.
     */
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.string_detail);
    }

    @Override
    public void initView() {
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // The cast throws ClassCastException if dataBean holds a Serializable of another type.
        data = (QiaoJiangPingjiaBean.DataBean) getIntent().getSerializableExtra("dataBean");

        initData();

    }

    /**
     * Each text view is set only when its value is non-empty, so an empty value keeps the layout's
     * text. An empty image path goes straight to home_78 without calling Picasso, which rejects
     * empty paths. A non-empty path shows home_78 while loading and on error.
     */
    private void initData() {
        if (!TextUtils.isEmpty(data.getPhotoPath())) {
            Picasso.with(this).load(data.getPhotoPath()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(rivDetailIcon);
        } else {
            rivDetailIcon.setImageResource(R.drawable.home_78);
        }

        if (!TextUtils.isEmpty(data.getNickname())) {
            tvDetailUser.setText(data.getNickname());
        }
        if (!TextUtils.isEmpty(data.getAppraiseTime())) {
            tvDetailTime.setText(data.getAppraiseTime());
        }
        if (!TextUtils.isEmpty(data.getAppraiseContent())) {
            tvDetailContent.setText(data.getAppraiseContent());
        }

        // Pictures are laid out three per row in a vertical staggered grid, and the adapter is
        // given data.getPictureUrl() as it is.
        rvDetailIcon.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        JKZManageDetailIconViewAdapter jkzManageDetailIconViewAdapter = new JKZManageDetailIconViewAdapter(this, data.getPictureUrl());
        rvDetailIcon.setAdapter(jkzManageDetailIconViewAdapter);

        if (!TextUtils.isEmpty(data.getGoodsPictureOne())) {
            Picasso.with(this).load(data.getGoodsPictureOne()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(ivAdapterListPic);
        } else {
            ivAdapterListPic.setImageResource(R.drawable.home_78);
        }

        if (!TextUtils.isEmpty(data.getGoodsName())) {
            tvIntro.setText(data.getGoodsName());
        }
        if (!TextUtils.isEmpty(data.getGoodsPrice())) {
            tvPrice.setText(data.getGoodsPrice());
        }
    }

    @Override
    public void initLinstener() {

    }

    @OnClick(R.id.iv_titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
        }

    }
}
