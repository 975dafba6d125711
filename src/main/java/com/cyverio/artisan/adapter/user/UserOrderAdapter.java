/*
 * Shows a list of order summaries as RecyclerView rows, one per OrderListBean.DataBean.
 * onBindViewHolder fills the shop header, time and totals from the bean, then picks label, style
 * and click action for two action buttons, first from the order status and then again from the
 * refund flag, which can override that choice. A nested UserOrderItemAdapter lists each order's
 * goods. Taps open payment, logistics, review, chat or craftsman pages, or post a receipt
 * confirmation whose success removes the row and posts a RememberIndex event on EventBus. One
 * shared timestamp throttles most of these taps across all rows.
 */
package com.cyverio.artisan.adapter.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.usermypage.OrderListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.ui.MPayOrder_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.artisan.MComment_Activity;
import com.cyverio.artisan.ui.artisan.MLogistics_Progress_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderAdapter extends RecyclerView.Adapter {
    private String TAG = "UserOrderAdapter";
    /**
     * The hosting activity serves as the Context for inflating, image loading, dialogs, toasts and
     * intents, and it supplies spUtil.
     */
    private Base_SwipeBackActivity content;
    /**
     * The list is held by reference, not copied, so the removal done in shouHuo also changes the
     * caller's list.
     */
    private List<OrderListBean.DataBean> data;
    private SharePreferenceUtil spUtil;
    /**
     * Created once per adapter and reused to show the outcome of every receipt confirmation.
     */
    private final PromptDialog promptDialog;
    /**
     * pagetype and switchType are only passed along: into the payment and review intents, into
     * each item adapter and into the refresh event.
     */
    private final int pagetype;
    private final int switchType;

    public UserOrderAdapter(Base_SwipeBackActivity content, List<OrderListBean.DataBean> data, int pagetype, int switchType) {
        this.content = content;
        this.data = data;
        // Read once here, so the adapter keeps this spUtil instance for the token header and page
        // history.
        this.spUtil = content.spUtil;
        promptDialog = new PromptDialog(content);
        this.pagetype = pagetype;
        this.switchType = switchType;
    }

    /**
     * Returns true only when more than 500 ms have passed since the previous call. Every call
     * moves lastClickTime, even a rejected one, so taps at 0, 300 and 600 ms give one acceptance
     * and two rejections, since each gap is only 300 ms. The timestamp is shared by all rows and
     * buttons, so a tap on one row blocks another row within the window.
     */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Starts at 0, so the first call passes, because the current time is far above 500.
     */
    private long lastClickTime;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the layout params on the root of item_userorder are not resolved
        // against the RecyclerView.
        View view = View.inflate(content, R.layout.item_userorder, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every bind resets these two containers, so a recycled row shows the first container and
        // hides the second.
        viewHolder.llOrderState.setVisibility(View.VISIBLE);
        viewHolder.llOrderStateJk.setVisibility(View.GONE);
        viewHolder.tvOrderUser.setText(data.get(position).getShopName());
        viewHolder.tvOrderState.setText(data.get(position).getOrderStatusName());
        viewHolder.tvOrderTime.setText(data.get(position).getAddTime());
        // For example, a goods count of 2 and a subtotal of 99.00 read as "共2件匠作 小计：￥99.00",
        // meaning 2 items with a subtotal of ¥99.00.
        viewHolder.tvOrderCount.setText("共" + data.get(position).getGoodsCount() + "件匠作 小计：￥" + data.get(position).getSubtotal());
        // With a logo path, Picasso loads it and uses home_78 both as placeholder and on error.
        // Without one, any pending load for this recycled view is cancelled first, so a late image
        // from an earlier row does not overwrite the default.
        if (!TextUtils.isEmpty(data.get(position).getLogoPath())) {
            Picasso.with(content).load(data.get(position).getLogoPath()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(viewHolder.orderUserPhoto);
        } else {
            Picasso.with(content).cancelRequest(viewHolder.orderUserPhoto);
            viewHolder.orderUserPhoto.setImageResource(R.drawable.home_78);
        }
        viewHolder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a peer chat keyed by the order's IM id. With an empty id, a
                // contact-customer toast shows instead.
                String imid = data.get(position).getImid();
                if (!TextUtils.isEmpty(imid)) {
                    SessionHelper.startP2PSession(content, data.get(position).getImid());
                } else {
                    Toast.makeText(content, content.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.rl_jiangren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttled, and it does nothing when craftsmanId is empty. The id string is
                // parsed to a long both for the page-history record, tagged "1", and for the
                // craftsmanId extra.
                if(isNotFastDoubleClick()){
                    if(!TextUtils.isEmpty(data.get(position).getCraftsmanId())){
                        data.get(position).getFirstClassify();
                        Intent intent = new Intent(content, MQJHomepage_Activity.class);
                        spUtil.openPageHistory(Long.valueOf(data.get(position).getCraftsmanId()),"1");
                        intent.putExtra("craftsmanId", Long.valueOf(data.get(position).getCraftsmanId()));
                        content.startActivity(intent);
                    }
                }

            }
        });
        // tvOrderState2 is the secondary button and tvOrderState3 the primary one. Each case below
        // sets their visibility, and where a button shows, also its text, background, colour and
        // listener.
        int orderStatus = data.get(position).getOrderStatus();
        int hadSevice = data.get(position).getHadSevice();
        switch (orderStatus) {
//        待支付0
            case 0:
                // Awaiting payment (0): only the primary button shows, labelled as a go-to-payment
                // action, and it opens the payment page.
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3.setText("去支付");
                viewHolder.tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                        支付
                        openZhifuPage(data.get(position).getOrderId());
                    }
                });
                break;
            case 1:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
            case 3:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                break;
//                        待收货4
            case 4:
                // Awaiting receipt (4): the secondary logistics button shows when hadSevice is 0
                // and is hidden when it is 1 or 2. The primary button always shows the
                // confirm-receipt action.
                if (hadSevice == 0) {
                    viewHolder.tvOrderState2.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderState2.setText("物流信息");
                    viewHolder.tvOrderState2.setBackgroundResource(R.drawable.btn_shape);
                    viewHolder.tvOrderState2.setTextColor(content.getResources().getColor(R.color.text_title_color));
                } else if (hadSevice == 1 || hadSevice == 2) {
                    viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                }
                viewHolder.tvOrderState3.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3.setText("确认收货");
                viewHolder.tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                    去查看物流
                        openWuLiuPage(data.get(position).getOrderId());
                    }
                });
                viewHolder.tvOrderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isNotFastDoubleClick()){
//                        确认收货
                            new MyIOSAlertDialog(content).builder().setMsg("请收到匠作后，再确认收货，以免造成不必要的损失！").setPositiveButton("确认收货", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shouHuo(data.get(position).getOrderId(), position);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    }
                });
                break;
//                        待评价5
            case 5:
                // Awaiting review (5): the primary button opens the comment page with the order id
                // as a string plus pagetype and switchType.
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3.setText("去评价");
                viewHolder.tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isNotFastDoubleClick()){
                            //                        去评价
                        Intent intent = new Intent(content, MComment_Activity.class);
                        intent.putExtra("ORDERID", data.get(position).getOrderId() + "");
                        intent.putExtra("PAGETYPE", pagetype);
                        intent.putExtra("SWITCHTYPE", switchType);
                        content.startActivity(intent);
                    }
                    }
                });
                break;
            // Statuses 10, 11 and any value not listed hide both buttons.
            case 10:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                break;
            case 11:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                break;
        }
        // The refund switch runs after the status switch and can override it. For example, with
        // status 4, isRefund 1, hadSevice 0 and a non-empty invoice number, the secondary button
        // is hidden and the primary button turns from confirm-receipt into a logistics button.
        int isRefund = data.get(position).getIsRefund();
        String invoiceNo = data.get(position).getInvoiceNo();
        switch (isRefund) {
            case 1:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                // For refund 1, the primary logistics button shows only when hadSevice is 0 and an
                // invoice number exists.
                if (hadSevice == 0) {
                    if (TextUtils.isEmpty(invoiceNo)) {
                        viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.tvOrderState3.setVisibility(View.VISIBLE);
                    }
                } else if (hadSevice == 1 || hadSevice == 2) {
                    viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                }
                viewHolder.tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3.setText("物流信息");
                viewHolder.tvOrderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWuLiuPage(data.get(position).getOrderId());
                    }
                });
                break;
            // Refund 2 hides both buttons and leaves their text and listeners as the status switch
            // set them.
            case 2:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                break;
            // Refund 3 hides both buttons but still restyles the primary one as a logistics button
            // with a logistics listener.
            case 3:
                viewHolder.tvOrderState2.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3.setText("物流信息");
                viewHolder.tvOrderState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWuLiuPage(data.get(position).getOrderId());
                    }
                });
                break;
            default:
                break;
        }

        // A new item adapter and a new LinearLayoutManager are made on every bind, carrying the
        // order id and both page values down to the goods rows.
        UserOrderItemAdapter userOrderItemAdapter = new UserOrderItemAdapter(content, data.get(position).getGoodsList(), data.get(position).getOrderId(), pagetype, switchType);
        viewHolder.rvOrderContent.setAdapter(userOrderItemAdapter);
        viewHolder.rvOrderContent.setLayoutManager(new LinearLayoutManager(content));
    }

    //    确认收货
    private void shouHuo(String orderId, final int position) {
        // Sends the stored token as a header. Network failures are logged and shown to the user,
        // and the row stays.
        OkHttpUtils.post()
                .url(HttpConstant.ORDER_SHOUHUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                        promptDialog.showError("确认收货失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(TAG, "response:" + response);
                        JSONObject jsonObject = null;
                        try {
                            // The reply is JSON in which code "1" means success, and its msg is
                            // shown in either case. Invalid JSON, or a missing code or msg key,
                            // lands in the catch and shows the generic failure text.
                            jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                // The item at the position captured at bind time is removed and
                                // the whole list is redrawn. The refresh event is posted after
                                // that.
                                data.remove(position);
                                notifyDataSetChanged();
                                refreshOrderData();
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promptDialog.showError("确认收货失败，请稍后重试");
                        }

                    }
                });
    }

    //    刷新订单
    private void refreshOrderData() {
        // A RememberIndex built with 3, carrying the current pagetype and switchType, is posted on
        // the default EventBus for its subscribers.
        RememberIndex rememberIndex = new RememberIndex(3);
        rememberIndex.setPagetype(pagetype);
        rememberIndex.setSwitchType(switchType);
        EventBus.getDefault().post(rememberIndex);
    }

    //    去支付
    private void openZhifuPage(String orderId) {
        // Throttled through the shared click timestamp. The payment page gets the order id under
        // the "orderId" key plus both page values.
        if(isNotFastDoubleClick()){
            Intent intent = new Intent(content, MPayOrder_Activity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("PAGETYPE", pagetype);
            intent.putExtra("SWITCHTYPE", switchType);
            content.startActivity(intent);
        }
    }

    //    去查看物流
    private void openWuLiuPage(String orderId) {
        if(isNotFastDoubleClick()){
            // The logistics page gets only the order id, under "ORDERID", which differs from the
            // "orderId" key used by the payment page.
            Intent intent = new Intent(content, MLogistics_Progress_Activity.class);
            intent.putExtra("ORDERID", orderId);
            content.startActivity(intent);
        }

    }

    /**
     * The fields are package-private and not final because the binder assigns them on bind and
     * sets them to null on unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_user_photo)
        CircleImageView orderUserPhoto;
        @BindView(R.id.tv_order_user)
        TextView tvOrderUser;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.rl_order_title)
        RelativeLayout rlOrderTitle;
        @BindView(R.id.rv_order_content)
        RecyclerView rvOrderContent;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_count)
        TextView tvOrderCount;
        @BindView(R.id.rl_order_time)
        RelativeLayout rlOrderTime;
        @BindView(R.id.order_view_line1)
        View orderViewLine1;
        @BindView(R.id.tv_order_state_2)
        TextView tvOrderState2;
        @BindView(R.id.tv_order_state_3)
        TextView tvOrderState3;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.ll_order_state)
        LinearLayout llOrderState;
        @BindView(R.id.tv_contact_jk)
        TextView tv_contact_jk;
        @BindView(R.id.ll_order_state_jk)
        LinearLayout llOrderStateJk;
        @BindView(R.id.order_view_line5)
        View orderViewLine5;
        @BindView(R.id.rl_jiangren)
        RelativeLayout rl_jiangren;
        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated row, so a missing id in item_userorder
            // fails when the holder is created, not later during bind.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return data == null ? 0 : data.size();
    }
}
