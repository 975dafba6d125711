/*
 * Shows one order's detail screen. loadLayout inflates the layout and binds its views. initView
 * then sets up the header, a dialog and the goods list, and initLinstener hooks up the close-order
 * text. The goods list is filled from GetData.categorylist() through a JKOrderDetailAdapter. Page
 * analytics run from onResume to onPause under mPageName, and the dialog made in initView is
 * dismissed in onDestroy.
 */
package com.cyverio.artisan.ui.artisan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.JKOrderDetailAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.testdata.GetData;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MJKOrder_Detail_Activity extends Base_SwipeBackActivity {
    /**
     * Page name given to MobclickAgent. It pairs onPageStart in onResume with onPageEnd in
     * onPause.
     */
    private final String mPageName = "MJKOrder_Detail_Activity";
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind, so they are
     * usable only after loadLayout has run.
     */
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_leaving_msg)
    TextView tvLeavingMsg;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_modfiy_address)
    TextView tvModfiyAddress;
    @BindView(R.id.img_line04)
    ImageView imgLine04;
    @BindView(R.id.ll_data12)
    LinearLayout llData12;
    @BindView(R.id.tv_deal_time1)
    TextView tvDealTime1;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_seller_remark)
    TextView tvSellerRemark;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.lv_goodslist)
    MyListView lvGoodslist;
    @BindView(R.id.img_line01)
    ImageView imgLine01;
    @BindView(R.id.tv_modfiy_price)
    TextView tvModfiyPrice;
    @BindView(R.id.tv_close_order)
    TextView tvCloseOrder;
    @BindView(R.id.img_line02)
    ImageView imgLine02;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_shangmenfei)
    TextView tvShangmenfei;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shifu)
    TextView tvShifu;
    @BindView(R.id.img_line03)
    ImageView imgLine03;
    /**
     * Created in initView and dismissed in onDestroy. It stays null until initView runs.
     */
    private MyDialog myDialog = null;
    JKOrderDetailAdapter orderAdapter;
    /**
     * Replaced in initView by the list from GetData.categorylist(). The empty list is held only
     * until then.
     */
    ArrayList<ArtisanCategory> masterList=new ArrayList<>();
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_jkorder_detail);
        // Binding must come after setContentView, because the binder looks up each required view
        // in the inflated layout and fails if any is absent.
        ButterKnife.bind(this);
    }

    @Override
        public void onDestroy() {
        // Dismisses the dialog before the base class tears the activity down. This depends on
        // initView having already created myDialog.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void initView() {
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar1);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
        // The left header button closes this screen through AnimFinsh.
        common_actionbar.setTitleAndLeftImageButton("订单详情", R.drawable.ic_left, new OnLeftButtonClickListener() {

            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        common_actionbar.setTitleAndRightImageButton("订单详情", R.drawable.ic_gouwu, new HeaderLayout.onRightImageButtonClickListener() {

            @Override
            public void onClick() {

            }
        });
        masterList= GetData.categorylist();
        orderAdapter = new JKOrderDetailAdapter(MJKOrder_Detail_Activity.this, masterList);
        // lvGoodslist was bound in loadLayout, so loadLayout must run before initView.
        lvGoodslist.setAdapter(orderAdapter);

    }

    @Override
    public void initLinstener() {
        // Tapping tvCloseOrder starts MDeliver_Goods_Activity through startAnimActivity.
        tvCloseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimActivity(MDeliver_Goods_Activity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts before session tracking with mContext, and onPause ends them in the
        // same order.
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
