/*
 * Binds order records into RecyclerView rows. Each row shows the shop name, logo, status text,
 * time, item count and a nested goods list, plus two action buttons. The numeric order status
 * picks the buttons first, the on-site service flag (hadSevice) adjusts them, and the refund flag
 * (isRefund) can then override them. Clicks open PromptDialog sheets and MyIOSAlertDialog forms
 * that either start another activity or POST a form request carrying the stored token. Price
 * change, shipment and refund post a RememberIndex EventBus event on code 1, confirmation posts it
 * after any parsed reply, and remark edits only show the server message. Every row shares the
 * caller's list, one PromptDialog and one 500 ms click throttle.
 */
package com.cyverio.artisan.adapter.artisan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.demo.session.SessionHelper;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.address.KuaidiListBean;
import com.cyverio.artisan.model.usermypage.OrderListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.ui.JiangrenOrder_Detail_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.artisan.MLogistics_Progress_Activity;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-row state of its own. Each row's content and every click handler read
 * data.get(position) directly, and the only mutable adapter state is the shared click timestamp.
 */
public class JiangrenOrderAdapter extends RecyclerView.Adapter {
    /**
     * Built once from the activity and reused by every row for its action sheets and for the
     * success and warning notices shown by all network replies.
     */
    private final PromptDialog promptDialog;
    /**
     * The hosting Activity. It is the context for inflation, Picasso, toasts and dialogs, and it
     * starts every navigation intent, so the adapter must not outlive it.
     */
    private Activity content;
    /**
     * The caller's list, stored by reference without a copy. getItemCount treats null as empty,
     * but onBindViewHolder and the click handlers index it directly.
     */
    private List<OrderListBean.DataBean> data;
    private String TAG = "JiangrenOrderAdapter";
    /**
     * Supplies the token header sent with every request here. It also records page history when a
     * row's craftsman area is tapped.
     */
    private SharePreferenceUtil spUtil;
    private final String pageString;
    /**
     * Time in milliseconds of the latest click attempt on any button of any row. It is written
     * only by isNotFastDoubleClick, so one fast tap anywhere in the list blocks the next tap
     * everywhere for 500 ms.
     */
    private long lastClickTime;
    /**
     * pagetype and switchType are passed unchanged to each row's item adapter, to the detail page
     * extras and to the RememberIndex refresh event.
     */
    private int pagetype;

    private String[] perms = new String[]{Manifest.permission.CALL_PHONE};
    private int switchType;

    /**
     * Stores the activity, the list reference, the preference helper and the two integers passed
     * on in extras and events. pageString is kept as given.
     */
    public JiangrenOrderAdapter(String pageString, Activity activity, List<OrderListBean.DataBean> data,
                                SharePreferenceUtil spUtil, int pagetype, int switchType  ) {
        this.content = activity;
        this.data = data;
        this.spUtil = spUtil;
        // Creating the PromptDialog here ties it to the activity passed in, so the adapter needs a
        // live Activity at construction.
        promptDialog = new PromptDialog(content);
        this.pageString = pageString;
        this.pagetype = pagetype;
        this.switchType = switchType;
    }

    /**
     * 判断点击间隔
     */
    public boolean isNotFastDoubleClick() {
        // Callers that chain checks hit this twice. For example, a throttled button opens a sheet
        // whose item then calls startOrderDetailPage or openWuliuPage, and that second check
        // passes only if more than 500 ms have passed since the first tap.
        boolean clickAllowed = false;
        long time = System.currentTimeMillis();
        // The comparison is strictly greater than 500, so a call exactly 500 ms after the previous
        // one is rejected. Example with lastClickTime 0: calls at 1000, 1300, 1700 and 2300 ms
        // return true, false, false, true.
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            clickAllowed = true;
            return clickAllowed;
        } else {
            // The timestamp also moves on a rejected call, so the 500 ms window restarts from the
            // latest tap, not from the last accepted one. Steady tapping every 400 ms keeps being
            // refused.
            lastClickTime = time;
            clickAllowed = false;
            return clickAllowed;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_userorder whatever the viewType. Inflating with no parent means the
        // root's layout_ attributes in that XML are not applied, and RecyclerView supplies default
        // layout params.
        View view = View.inflate(content, R.layout.item_userorder, null);
        // The ViewHolder constructor runs the ButterKnife binding, so all annotated views are
        // ready before the first bind.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Hides llOrderState and shows llOrderStateJk. All button work below goes to the _Jk views
        // inside that bar.
        viewHolder.llOrderState.setVisibility(View.GONE);
        viewHolder.llOrderStateJk.setVisibility(View.VISIBLE);
        // Header fields come straight from the bean. A null value reaches setText and shows as
        // empty text.
        viewHolder.tvOrderUser.setText(data.get(position).getShopName());
        viewHolder.tvOrderState.setText(data.get(position).getOrderStatusName()); // 订单状态
        viewHolder.tvOrderTime.setText(data.get(position).getAddTime());
        // Values are joined as returned, without formatting. Example: goodsCount 3 and subtotal
        // 258.00 render as 共3件匠作 小计：￥258.00.
        viewHolder.tvOrderCount.setText("共" + data.get(position).getGoodsCount() + "件匠作" + " 小计：￥" + data.get(position).getSubtotal());
        // A non-empty logo path loads through Picasso, with home_78 both as placeholder and as the
        // error image.
        if (!TextUtils.isEmpty(data.get(position).getLogoPath())) {
            Picasso.with(content).load(data.get(position).getLogoPath()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(viewHolder.orderUserPhoto);
        } else {
            // Cancelling first stops a load started for an earlier order bound to this recycled
            // view from landing after the fallback image is set.
            Picasso.with(content).cancelRequest(viewHolder.orderUserPhoto);
            viewHolder.orderUserPhoto.setImageResource(R.drawable.home_78);
        }
        // 跳转到匠人个人页面
        viewHolder.rl_jiangren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNotFastDoubleClick())
                    return;
                // An empty craftsmanId ends the tap quietly. A non-empty id is then parsed with
                // Long.valueOf, so an id that is not a number throws NumberFormatException during
                // the click.
                if (TextUtils.isEmpty(data.get(position).getCraftsmanId()))
                    return;
                data.get(position).getFirstClassify();
                final Intent intent = new Intent(content, MQJHomepage_Activity.class);
                // Records the visit through spUtil before launching the home page with the parsed
                // id under the craftsmanId extra.
                spUtil.openPageHistory(Long.valueOf(data.get(position).getCraftsmanId()), "1");
                intent.putExtra("craftsmanId", Long.valueOf(data.get(position).getCraftsmanId()));
                content.startActivity(intent);
            }
        });
        // A new item adapter is built on every bind. The nested list therefore shows this order's
        // goods and receives its orderId, pagetype and switchType, never those of the order
        // previously bound to the recycled view.
        final JiangrenOrderItemAdapter jiangrenOrderItemAdapter = new JiangrenOrderItemAdapter(data.get(position).getGoodsList(), data.get(position).getOrderId(), pagetype, switchType);
        viewHolder.rvOrderContent.setAdapter(jiangrenOrderItemAdapter);
        // A fresh LinearLayoutManager is set on each bind as well, so the nested list lays out its
        // items vertically.
        viewHolder.rvOrderContent.setLayoutManager(new LinearLayoutManager(content));

        viewHolder.tvContactJk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact sheet offers 取消 plus phone and online chat. Its text size and color
                // are set on the shared promptDialog's default builder just before showing.
                if (isNotFastDoubleClick()) {
                    PromptButton cancle = new PromptButton("取消", null);
                    cancle.setTextColor(Color.parseColor("#0076ff"));

                    promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);

                    promptDialog.showAlertSheet("", true, //点击空白是否消失
                            cancle,
                            new PromptButton("电话咨询", new PromptButtonListener() {

                                @Override
                                public void onClick(PromptButton button) {
                                    // 电话咨询
                                    String tel = data.get(position).getMoblie();
                                    // A missing or empty number only shows a toast. Otherwise
                                    // dialing needs both PermissionUtils.isCallPhonePermission to
                                    // return true and the platform check to report CALL_PHONE
                                    // granted.
                                    if (TextUtils.isEmpty(tel)) {
                                        Toast.makeText(content, "未获取到联系方式", Toast.LENGTH_SHORT).show();

                                    } else {
                                        if (PermissionUtils.isCallPhonePermission(content, 7)) {
                                            // When CALL_PHONE is not granted the tap ends here
                                            // without feedback. This keeps the ACTION_CALL start
                                            // behind the permission check.
                                            if (ActivityCompat.checkSelfPermission(content, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            // ACTION_CALL places the call directly instead of
                                            // opening the dialer, which is why CALL_PHONE must be
                                            // held. Example: the number 12345 becomes the URI
                                            // tel:12345.
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + tel));
                                            content.startActivity(intent);
                                        }

                                    }

                                }
                            }), new PromptButton("在线咨询", new PromptButtonListener() {

                                @Override
                                public void onClick(PromptButton button) {
                                    // 在线咨询
                                    String imId = data.get(position).getImid();
                                    // With a non-empty IM id a peer-to-peer chat opens. Otherwise
                                    // the contactCustomer string appears as an image toast.
                                    if (!TextUtils.isEmpty(imId)) {
                                        SessionHelper.startP2PSession(content, data.get(position).getImid());

                                    } else {
                                        CustomToast.ImageToast(content, content.getResources().getString(R.string.contactCustomer), Toast.LENGTH_SHORT);

                                    }

                                }
                            }));
                }
            }
        });

        // The status codes are read from the bean as numbers. Only 0, 1, 3, 4, 10 and 11 have
        // branches here; other codes hide both buttons.
        int orderStatus = data.get(position).getOrderStatus();  //接单状态 0待接单，1待确认，2待支付，3待发货，4待收货,10关闭,6拒绝,7完成,11待审核不通过,
        // Read once per bind and captured by the listeners below, so click handlers see the
        // bind-time value. Only the status 3 refund and remark handler reads it again from the
        // bean.
        int hadSevice = data.get(position).getHadSevice();  // 是否上门服务 0 否 1 上门服务已确实 2 上门服务待确实 3:服务中 4:预约服务费待支付 5:服务完成待支付 6:服务完成已支付
        // Every case sets the visibility of both buttons, so a recycled row never keeps the
        // previous order's button layout. The isRefund switch after this one may then override
        // them.
        switch (orderStatus) {
            case 0: // TODO 等待接单
                viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);
                // Status 0 uses button 2 as the filled 改价 (price change) action.
                viewHolder.tvOrderState2Jk.setText("改价");
                viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                // switchButton labels button 3 订单备注 only when hadSevice is 0. Any other value gets
                // the ellipsis label, and the tap then opens a sheet instead.
                switchButton("订单备注", viewHolder, hadSevice);

                viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {  //点击改价
                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        // The price dialog shows the current subtotal, and a watcher on its field
                        // keeps at most two decimal places.
                        View inflate = View.inflate(content, R.layout.dialog_gaijia_content, null);
                        TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                        final EditText etGaijia = (EditText) inflate.findViewById(R.id.et_gaijia);
                        // 设置监听
                        etGaijia.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                String temp = s.toString();
                                int posDot = temp.indexOf(".");
                                // No dot (index -1) or a leading dot (index 0) leaves the text
                                // untouched.
                                if (posDot <= 0) return;

                                // 设置两个小数点精准度
                                if (temp.length() - posDot - 1 > 2) {
                                    // Removes the one character at posDot+3, which is the third
                                    // decimal. The edit fires this watcher again, so trimming
                                    // repeats until two decimals remain. Example: 12.345 has
                                    // posDot 2 and three decimals, so delete(5,6) yields 12.34; a
                                    // pasted 1.23456 loses one digit per pass and ends as 1.23.
                                    s.delete(posDot + 3, posDot + 4);
                                }
                            }
                        });
                        // The displayed total is the raw subtotal followed by 元, for example
                        // 258.00元.
                        tvDdzj.setText(data.get(position).getSubtotal() + "元");

                        new MyIOSAlertDialog(content).builder()
                                .setTitle("改价")
                                .setCustomView(inflate, content)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The trimmed text is sent exactly as typed. Only an empty
                                        // value is refused, with a toast. This handler does not
                                        // dismiss the dialog itself.
                                        String gaijia = etGaijia.getText().toString().trim();
                                        if (!TextUtils.isEmpty(gaijia)) {
                                            // shenQingGaijia posts the new price. On code 1 it
                                            // shows the server message and posts the refresh
                                            // event.
                                            shenQingGaijia(data.get(position).getOrderId(), gaijia);
                                        } else {
                                            Toast.makeText(content, "您还未输入修改的价格！", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                    }
                });
                // Button 3 for status 0 branches on the bind-time hadSevice. A value of 0 opens
                // the remark dialog directly, 1 or 2 opens a sheet with 修改服务时间 and 订单备注, and any
                // other value makes the tap do nothing after the throttle.
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        PromptButton cancle = new PromptButton("取消", null);
                        cancle.setTextColor(Color.parseColor("#0076ff"));
                        // The cancel button and builder styling are prepared before the branch,
                        // even on the path that shows no sheet.
                        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
                        if (hadSevice == 0 /* 未上门 */) {
                            // 订单备注
                            final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                            ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                            TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);


                            final String s = etEditContent.getText().toString();
                            // Puts the cursor after any text the layout starts with. For an empty
                            // field that is position 0.
                            etEditContent.setSelection(s.length());
                            // MaxLengthWatcher caps the remark at 60 characters and keeps the
                            // counter in step on every edit.
                            etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                            // The counter is set once here because the watcher only reacts to
                            // later edits.
                            tvEditCount.setText("" + etEditContent.getText().length());
                            final MyIOSAlertDialog builder2 = new MyIOSAlertDialog(content)
                                    .builder();
                            builder2.setTitle("订单备注")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定", builder2.getDialog(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Whitespace-only input counts as empty after trim.
                                            String remark = etEditContent.getText().toString().trim();
                                            if (TextUtils.isEmpty(remark)) {
                                                Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // editBeizhu shows the server message but posts no
                                                // refresh event, so the list is not reloaded after a
                                                // remark.
                                                editBeizhu(data.get(position).getOrderId(), remark);
                                                builder2.getDialog().dismiss();

                                            }

                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                        } else if (hadSevice == 1 /*已上门*/ || hadSevice == 2 /* 待确认*/) {
                            // For on-site states 1 and 2, the status 0 sheet offers changing the
                            // service time on the detail page, or the same remark dialog.
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle, new PromptButton("修改服务时间", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 修改服务时间，跳转到订单详情页
                                            startOrderDetailPage(data.get(position).getOrderId());
                                        }
                                    }), new PromptButton("订单备注", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // 订单备注
                                    View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                                    ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                                    TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                                    final String s = etEditContent.getText().toString();
                                    etEditContent.setSelection(s.length());
                                    etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                    tvEditCount.setText("" + etEditContent.getText().length());

                                    final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                            .builder();
                                    builder.setTitle("订单备注")
                                            .setCustomView(inflate, content)
                                            .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String remark = etEditContent.getText().toString().trim();
                                                    if (TextUtils.isEmpty(remark)) {
                                                        Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        editBeizhu(data.get(position).getOrderId(), remark);
                                                        builder.getDialog().dismiss();

                                                    }
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                }
                            }));
                        }
                    }
                });
                break;
            case 1: // TODO 等待确认
                // Status 1 uses button 2 as the filled 确认订单 action and button 3 as a sheet of
                // refund, remark and, for on-site orders, service time.
                viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState2Jk.setText("确认订单");
                viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                // The label passed is already the ellipsis, so button 3 reads the same whatever
                // hadSevice is; the call only applies the outlined style.
                switchButton("   。。。", viewHolder, hadSevice);
                viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                    // The chosen audit flag, 1 or 2. It lives in this listener rather than in the
                    // dialog, so it starts at 1 for each bind and carries the last choice into a
                    // later opening of the dialog for the same bind.
                    private int isTongguo = 1 ;

                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        // 确认订单，发送服务器请求
                        View inflate = View.inflate(content, R.layout.dialog_qrdd_content, null);
                        final CheckBox cb_01 = (CheckBox) inflate.findViewById(R.id.check_box0);
                        final CheckBox cb_02 = (CheckBox) inflate.findViewById(R.id.check_box1);
                        // 设置选中状态
                        cb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked){
                                    cb_01.setChecked(true);
                                    cb_02.setChecked(false);
                                    isTongguo = 1;
                                }else {
                                    cb_01.setChecked(false);
                                    cb_02.setChecked(true);
                                    isTongguo = 2;
                                }
                            }
                        });
                        // Mirror of the box 0 listener. Ticking box 1 sets the flag to 2, and
                        // unticking it falls back to box 0 and flag 1.
                        cb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked){
                                    cb_01.setChecked(false);
                                    cb_02.setChecked(true);
                                    isTongguo = 2;
                                }else {
                                    cb_02.setChecked(false);
                                    cb_01.setChecked(true);
                                    isTongguo = 1;
                                }
                            }
                        });

                        new MyIOSAlertDialog(content).builder()
                                .setTitle("确认订单")
                                .setCustomView(inflate, content)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends whichever flag the checkboxes last set. isTongguo
                                        // posts it as auditFlag and reloads the list after any
                                        // reply that parses.
                                        isTongguo(position, data.get(position).getOrderId(),isTongguo);

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                    }
                });
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        PromptButton cancle = new PromptButton("取消", null);
                        cancle.setTextColor(Color.parseColor("#0076ff"));
                        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);

                        // A value of 0 offers refund and remark. Values 1 and 2 add 修改服务时间 as a
                        // third item, and other values do nothing after the throttle.
                        if (hadSevice == 0 /* 未上门 */) {
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle,
                                    new PromptButton("申请退款", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 申请退款，发送服务器请求退款
                                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                                            // The refund dialog shows the subtotal twice, as order
                                            // total and as refund amount. The request itself
                                            // carries only the orderId, so no amount is chosen
                                            // here.
                                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                                            new MyIOSAlertDialog(content).builder()
                                                    .setTitle("申请退款")
                                                    .setCustomView(inflate, content)
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // orderSQTK posts the refund request. On code 1 it
                                                            // shows the server message and posts the refresh
                                                            // event.
                                                            orderSQTK(data.get(position).getOrderId());
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();

                                        }
                                    }), new PromptButton("订单备注", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // 订单备注
                                    final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                                    ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                                    TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);


                                    final String s = etEditContent.getText().toString();
                                    etEditContent.setSelection(s.length());
                                    etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                    tvEditCount.setText("" + etEditContent.getText().length());

                                    // Same remark flow as in status 0: the dialog closes only
                                    // after a non-empty trimmed remark has been sent.
                                    final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                            .builder();
                                    builder.setTitle("订单备注")
                                            .setCustomView(inflate, content)
                                            .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String remark = etEditContent.getText().toString().trim();
                                                    if (TextUtils.isEmpty(remark)) {
                                                        Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        editBeizhu(data.get(position).getOrderId(), remark);
                                                        builder.getDialog().dismiss();

                                                    }

                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                                }
                            }));

                        } else if (hadSevice == 1 /*已上门*/ || hadSevice == 2 /* 待确认*/) {
                            // For on-site states the refund and remark items come first, and
                            // 修改服务时间 follows them as the last item.
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle,
                                    new PromptButton("申请退款", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 申请退款，发送服务器请求退款
                                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                                            new MyIOSAlertDialog(content).builder()
                                                    .setTitle("申请退款")
                                                    .setCustomView(inflate, content)
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Same refund request as the hadSevice 0 branch.
                                                            // Only the orderId is sent, whatever amount the
                                                            // dialog shows.
                                                            orderSQTK(data.get(position).getOrderId());
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();

                                        }
                                    }), new PromptButton("订单备注", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // 订单备注
                                    final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                                    ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                                    TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);


                                    final String s = etEditContent.getText().toString();
                                    etEditContent.setSelection(s.length());
                                    etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                    tvEditCount.setText("" + etEditContent.getText().length());

                                    final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                            .builder();
                                    builder.setTitle("订单备注")
                                            .setCustomView(inflate, content)
                                            .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String remark = etEditContent.getText().toString().trim();
                                                    if (TextUtils.isEmpty(remark)) {
                                                        Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        editBeizhu(data.get(position).getOrderId(), remark);
                                                        builder.getDialog().dismiss();

                                                    }
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                                }
                            }), new PromptButton("修改服务时间", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // 修改服务时间，跳转到订单详情页
                                    startOrderDetailPage(data.get(position).getOrderId());
                                }
                            }));
                        }
                    }
                });
                break;
            case 3: // // TODO 待发货
                // Status 3 uses button 2 as the filled 发货 (ship) action and button 3 as the refund
                // and remark sheet.
                viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                switchButton("   。。。", viewHolder, hadSevice);
                viewHolder.tvOrderState2Jk.setText("发货");
                viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                    // Couriers from the latest successful fetch on this listener. The field stays
                    // null until a reply with code 1 arrives, and each later success replaces it
                    // with that reply's beans.
                    private List<KuaidiListBean.DataBean> kuaididata;

                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        // A value of 0 collects a courier and a tracking number. Values 1 and 2
                        // only ask for confirmation and ship with empty values, and other values
                        // do nothing after the throttle.
                        if (hadSevice == 0 /* 未上门 */) {
                            View inflate = View.inflate(content, R.layout.dialog_fahuo_content, null);
                            final TextView tv_kuaidi = (TextView) inflate.findViewById(R.id.nice_spinner);
                            final EditText etOrderNumber = (EditText) inflate.findViewById(R.id.et_kddh);
                            // dataset is filled asynchronously by the courier request below. The
                            // picker shows whatever names have arrived when it opens, which is an
                            // empty list before the reply.
                            final List<String> dataset = new ArrayList<>();
                            // Every tap on 发货 starts a new courier request, independent of any
                            // earlier dialog.
                            OkHttpUtils.post().url(HttpConstant.GET_KUAIDINAME_LIST)
                                    .addHeader("token", spUtil.getOneyKey())
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Logger.e(TAG, e.toString());
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    Logger.json(TAG + "获取快递公司列表：", response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String code = jsonObject.getString("code");
                                        // Only code 1 fills the lists. Other codes keep kuaididata
                                        // as it was and leave dataset empty, and a reply without
                                        // code throws JSONException, which is caught below.
                                        if ("1".equals(code)) {
                                            Gson gson = new Gson();
                                            KuaidiListBean kuaidiListBean = gson.fromJson(response, KuaidiListBean.class);
                                            kuaididata = kuaidiListBean.getData();
                                            // Names are added in server order, so item pos in the
                                            // picker and element pos in kuaididata are the same
                                            // courier.
                                            for (int i = 0; i < kuaididata.size(); i++) {
                                                String carryName = kuaididata.get(i).getCarryName();
                                                dataset.add(carryName);
                                            }

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            tv_kuaidi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MyIOSAlertDialog(content).builder().setLayoutWidth(0.5f)
                                            .setListContent(dataset, new MyIOSAlertDialog.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object mPosition, int pos) {
                                                    // Depends on dataset and kuaididata sharing indexes.
                                                    // All flags are cleared and then one is set, so at
                                                    // most one courier is marked at any time.
                                                    tv_kuaidi.setText(dataset.get(pos));
                                                    // 只保留最后选择的快递公司
                                                    for (int i = 0; i < kuaididata.size(); i++) {
                                                        kuaididata.get(i).setChoosed(false);
                                                    }
                                                    kuaididata.get(pos).setChoosed(true);

                                                }
                                            }).show();

                                }
                            });
                            final MyIOSAlertDialog builder = new MyIOSAlertDialog(content).builder();
                            builder.setTitle("发货")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定",
                                            builder.getDialog(), new View.OnClickListener() {
                                                private boolean choosed;
                                                // Number of couriers found unchosen during one tap.
                                                // It is reset at the start of each tap so an earlier
                                                // attempt does not add to it.
                                                int count =0;

                                                @Override
                                                public void onClick(View v) {
                                                    //  点击发货，发送发货请求到服务器
                                                    count = 0;
                                                    // kuaididata is still null when the courier request
                                                    // has not succeeded yet, so the same missing-courier
                                                    // toast appears.
                                                    if (kuaididata == null) {
                                                        Toast.makeText(content, "您还未选择快递公司！", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    // Scans for the chosen courier. Example: with three
                                                    // couriers and index 1 chosen, count ends at 2 and
                                                    // no toast appears; with none chosen it ends at 3,
                                                    // equal to the size, so the toast appears.
                                                    for (int i = 0; i < kuaididata.size(); i++) {
                                                        choosed = kuaididata.get(i).isChoosed();
                                                        if (choosed) {
                                                            Logger.d("FahuoDebug", "i:" + i);
                                                            String orderNumber = etOrderNumber.getText().toString().trim();
                                                            // A chosen courier with an empty tracking number
                                                            // keeps the dialog open and shows a toast. With both
                                                            // present, the shipment is sent and the dialog is
                                                            // dismissed.
                                                            if (!TextUtils.isEmpty(orderNumber)) {
                                                                // carryWay carries the courier's display name, not
                                                                // an id.
                                                                sendFahuoOrder(data.get(position).getOrderId(), kuaididata.get(i).getCarryName(), orderNumber);
                                                                builder.getDialog().dismiss();
                                                            } else {
                                                                Toast.makeText(content, "您还未输入快递单号的内容！", Toast.LENGTH_SHORT).show();

                                                            }
                                                        } else {
                                                            count++;

                                                        }

                                                    }
                                                    // An empty courier list also reaches this toast,
                                                    // because a count of 0 equals a size of 0.
                                                    if (count == kuaididata.size()) {

                                                        Toast.makeText(content, "您还未选择快递公司！", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                        } else if (hadSevice == 1 /*已上门*/ || hadSevice == 2 /* 待确认*/) {
                            // TODO 已上门状态
                            View inflate = View.inflate(content, R.layout.dialog_yijianfahuo_content, null);
                            new MyIOSAlertDialog(content).builder()
                                    .setTitle("发货")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // On-site orders ship with empty carryWay and
                                            // invoiceNo, so no courier request or picker is
                                            // involved.
                                            sendFahuoOrder(data.get(position).getOrderId(), "", "");
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }

                    }
                });
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 待发货订单，点击申请退款或者订单备注
                        if (!isNotFastDoubleClick())
                            return;
                        PromptButton cancle = new PromptButton("取消", null);
                        cancle.setTextColor(Color.parseColor("#0076ff"));
                        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);

                        // Reads hadSevice from the bean at click time, shadowing the bind-time
                        // value. With an unchanged bean the two agree.
                        int hadSevice = data.get(position).getHadSevice();
                        if (hadSevice == 0 /* 未上门 */) {
                            // A value of 0 offers refund and remark. Values 1 and 2 add 修改服务时间,
                            // and other values do nothing after the throttle.
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle,
                                    new PromptButton("申请退款", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 申请退款，发送服务器请求退款
                                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                                            new MyIOSAlertDialog(content).builder()
                                                    .setTitle("申请退款")
                                                    .setCustomView(inflate, content)
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            orderSQTK(data.get(position).getOrderId());
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();

                                        }
                                    }), new PromptButton("订单备注", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {   // 订单备注
                                    View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                                    ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                                    TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);


                                    final String s = etEditContent.getText().toString();
                                    etEditContent.setSelection(s.length());
                                    etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                    tvEditCount.setText("" + etEditContent.getText().length());

                                    final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                            .builder();
                                    builder.setTitle("订单备注")
                                            .setCustomView(inflate, content)
                                            .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String remark = etEditContent.getText().toString().trim();
                                                    if (TextUtils.isEmpty(remark)) {
                                                        Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        editBeizhu(data.get(position).getOrderId(), remark);
                                                        builder.getDialog().dismiss();

                                                    }

                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                                }
                            }));

                        } else if (hadSevice == 1 /*已上门*/ || hadSevice == 2 /* 待确认*/) {
                            // TODO 已上门状态
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle,
                                    new PromptButton("申请退款", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 申请退款，发送服务器请求退款
                                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                                            new MyIOSAlertDialog(content).builder()
                                                    .setTitle("申请退款")
                                                    .setCustomView(inflate, content)
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            orderSQTK(data.get(position).getOrderId());
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();

                                        }
                                    }), new PromptButton("订单备注", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) { // 订单备注
                                    View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                                    ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                                    TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);

                                    final String s = etEditContent.getText().toString();
                                    etEditContent.setSelection(s.length());
                                    etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                                    tvEditCount.setText("" + etEditContent.getText().length());

                                    final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                            .builder();
                                    builder.setTitle("订单备注")
                                            .setCustomView(inflate, content)
                                            .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String remark = etEditContent.getText().toString().trim();
                                                    if (TextUtils.isEmpty(remark)) {
                                                        Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        editBeizhu(data.get(position).getOrderId(), remark);
                                                        builder.getDialog().dismiss();

                                                    }

                                                }
                                            })
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();

                                }
                            }), new PromptButton("修改服务时间", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) { // 修改服务时间
                                    // Goes through startOrderDetailPage, which applies the click
                                    // throttle a second time.
                                    startOrderDetailPage(data.get(position).getOrderId());
                                }
                            }));

                        }
                    }
                });
                break;
            case 4: // TODO 待确认收货
                // hadSevice 0 puts the remark on the first button and refund or logistics on the
                // second. States 1 and 2 put refund first and the remark second. Other values
                // hide both buttons.
                if (hadSevice == 0 /* 未上门 */) {
                    // Both buttons are shown. Button 2 becomes the filled remark action, and
                    // button 3 opens a sheet of refund and logistics.
                    viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                    viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                    viewHolder.tvOrderState2Jk.setText("订单备注");

                    // The label passed is already the ellipsis, so this call only gives button 3
                    // the outlined style.
                    switchButton("   。。。", viewHolder, hadSevice);

                    viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isNotFastDoubleClick())
                                return;
                            // 订单备注

                            final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                            ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                            TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                            final String s = etEditContent.getText().toString();
                            etEditContent.setSelection(s.length());
                            etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                            tvEditCount.setText("" + etEditContent.getText().length());

                            final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                    .builder();
                            builder.setTitle("订单备注")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String remark = etEditContent.getText().toString().trim();
                                            if (TextUtils.isEmpty(remark)) {
                                                Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                editBeizhu(data.get(position).getOrderId(), remark);
                                                builder.getDialog().dismiss();
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                        }
                    });
                    viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { // 点击申请退款或者查看物流
                            if (!isNotFastDoubleClick())
                                return;
                            PromptButton cancle = new PromptButton("取消", null);
                            cancle.setTextColor(Color.parseColor("#0076ff"));
                            promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);

                            // The sheet offers refund and 物流信息. The logistics item goes through
                            // openWuliuPage, which checks the throttle again.
                            promptDialog.showAlertSheet("", true, //点击空白是否消失
                                    cancle,
                                    new PromptButton("申请退款", new PromptButtonListener() {
                                        @Override
                                        public void onClick(PromptButton button) {
                                            // 申请退款，发送服务器请求退款
                                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                                            new MyIOSAlertDialog(content).builder()
                                                    .setTitle("申请退款")
                                                    .setCustomView(inflate, content)
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            orderSQTK(data.get(position).getOrderId());
                                                        }
                                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                                        }
                                    }), new PromptButton("物流信息", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // 物流信息，跳转到查看物流页面
                                    openWuliuPage(position);
                                }
                            }));
                        }
                    });

                } else if (hadSevice == 1 /*已上门*/ || hadSevice == 2 /* 待确认*/) {
                    // TODO 已上门状态
                    viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                    // In on-site states button 2 itself is the refund action and button 3 the
                    // remark action. Both get the filled style because switchButton is not called
                    // in this branch.
                    viewHolder.tvOrderState2Jk.setText("申请退款");
                    viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                    viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                    viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isNotFastDoubleClick())
                                return;
                            // 申请退款，发送服务器请求退款
                            View inflate = View.inflate(content, R.layout.dialog_sqtk_content, null);
                            TextView tvDdzj = (TextView) inflate.findViewById(R.id.tv_ddzj);
                            TextView tvTkje = (TextView) inflate.findViewById(R.id.tv_tkje);
                            tvDdzj.setText(data.get(position).getSubtotal() + "元");
                            tvTkje.setText(data.get(position).getSubtotal() + "元");
                            // Same refund request as elsewhere: only the orderId is sent, whatever
                            // the dialog shows.
                            new MyIOSAlertDialog(content).builder()
                                    .setTitle("申请退款")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            orderSQTK(data.get(position).getOrderId());
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                        }
                    });
                    viewHolder.tvOrderState3Jk.setText("订单备注");
                    viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                    viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_white));

                    viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 订单备注
                            if (!isNotFastDoubleClick())
                                return;
                            final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                            ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                            TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                            final String s = etEditContent.getText().toString();
                            etEditContent.setSelection(s.length());
                            etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                            tvEditCount.setText("" + etEditContent.getText().length());
                            // Same remark flow as in status 0: the dialog closes only after a
                            // non-empty trimmed remark has been sent.
                            final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                    .builder();

                            builder.setTitle("订单备注")
                                    .setCustomView(inflate, content)
                                    .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String remark = etEditContent.getText().toString().trim();
                                            if (TextUtils.isEmpty(remark)) {
                                                Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                editBeizhu(data.get(position).getOrderId(), remark);
                                                builder.getDialog().dismiss();
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                        }
                    });

                } else {
                    viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                    viewHolder.tvOrderState3Jk.setVisibility(View.INVISIBLE);
                }
                break;
            case 10: // TODO 废除
                // Status 10 keeps only the remark button, styled filled; button 2 is hidden.
                viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3Jk.setText("订单备注");
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick())
                            return;
                        // 订单备注

                        final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                        ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                        TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                        final String s = etEditContent.getText().toString();
                        etEditContent.setSelection(s.length());
                        etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent,tvEditCount));
                        tvEditCount.setText("" + etEditContent.getText().length());

                        final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                .builder();
                        builder.setTitle("订单备注")
                                .setCustomView(inflate, content)
                                .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String remark = etEditContent.getText().toString().trim();
                                        if (TextUtils.isEmpty(remark)) {
                                            Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            editBeizhu(data.get(position).getOrderId(), remark);
                                            builder.getDialog().dismiss();
                                        }
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                });

                break;
            case 11:  // TODO  审核不通过
                // Status 11 has the same layout and remark action as status 10.
                viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE); //显示订单备注
                viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3Jk.setText("订单备注");
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNotFastDoubleClick()) return;
                        // 订单备注

                        final View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                        ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                        TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                        final String s = etEditContent.getText().toString();
                        etEditContent.setSelection(s.length());
                        etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                        tvEditCount.setText("" + etEditContent.getText().length());

                        final MyIOSAlertDialog builder = new MyIOSAlertDialog(content)
                                .builder();
                        builder.setTitle("订单备注")
                                .setCustomView(inflate, content)
                                .setPositiveButton("确定", builder.getDialog(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String remark = etEditContent.getText().toString().trim();
                                        if (TextUtils.isEmpty(remark)) {
                                            Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            editBeizhu(data.get(position).getOrderId(), remark);
                                            builder.getDialog().dismiss();
                                        }
                                    }
                                }) .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                    }
                });
                break;
            default:
                // Codes with no case, including 2, 6 and 7 from the list above, hide both buttons.
                // The isRefund switch below can still show them again.
                viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3Jk.setVisibility(View.INVISIBLE);
                break;
        }
        int isRefund = data.get(position).getIsRefund(); // 是否有退款单 1:退款待审核 2:退款通过  3：退款驳回审核
        // An empty invoice number is what hides the logistics button in the refund branches below.
        String invoiceNo = data.get(position).getInvoiceNo();
        // Runs after the status switch and overrides it. A pending refund (1) turns button 2 into
        // logistics and button 3 into remark, 2 hides both, and 3 hides button 2 and turns button
        // 3 into logistics. Other values keep the status layout.
        switch (isRefund) {
            case 1:
                // For hadSevice 0, button 2 appears only when an invoice number exists. States 1
                // and 2 hide it, and any other hadSevice keeps the visibility the status switch
                // chose.
                if (hadSevice == 0) {
                    if (TextUtils.isEmpty(invoiceNo)) {
                        viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.tvOrderState2Jk.setVisibility(View.VISIBLE);

                    }

                } else if (hadSevice == 1 || hadSevice == 2) {
                    viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);

                }
                viewHolder.tvOrderState2Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState2Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState2Jk.setText("物流信息");
                viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_white));

                // Button 3 is forced visible in this branch, whatever the status switch did with
                // it.
                viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState3Jk.setText("订单备注");

                // Replaces any listener the status switch attached to button 2. There is no
                // throttle here because openWuliuPage checks it.
                viewHolder.tvOrderState2Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 物流信息
                        openWuliuPage(position);
                    }
                });

                // Replaces button 3's status listener with a direct remark dialog, even where the
                // status switch had given it a sheet.
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {   // 订单备注
                        if (!isNotFastDoubleClick())
                            return;
                        View inflate = View.inflate(content, R.layout.dialog_ddbz_content, null);
                        ContainsEmojiEditText etEditContent = (ContainsEmojiEditText) inflate.findViewById(R.id.et_edit_content);
                        TextView tvEditCount = (TextView) inflate.findViewById(R.id.tv_edit_count);
                        final String s = etEditContent.getText().toString();
                        etEditContent.setSelection(s.length());
                        etEditContent.addTextChangedListener(new MaxLengthWatcher(60, etEditContent, tvEditCount));
                        tvEditCount.setText("" + etEditContent.getText().length());

                        new MyIOSAlertDialog(content).builder()
                                .setTitle("订单备注")
                                .setCustomView(inflate, content)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String remark = etEditContent.getText().toString().trim();
                                        if (TextUtils.isEmpty(remark)) {
                                            Toast.makeText(content, "您还未输入订单备注的内容！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            editBeizhu(data.get(position).getOrderId(), remark);
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                });
                break;
            case 2:
                // An approved refund leaves no actions on the row.
                viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                viewHolder.tvOrderState3Jk.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.tvOrderState2Jk.setVisibility(View.INVISIBLE);
                // Button 3 shows logistics only for hadSevice 0 with an invoice number. States 1
                // and 2 hide it, and other hadSevice values keep the visibility the status switch
                // set.
                if (hadSevice == 0) {
                    if (TextUtils.isEmpty(invoiceNo)) {
                        viewHolder.tvOrderState3Jk.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.tvOrderState3Jk.setVisibility(View.VISIBLE);
                    }

                } else if (hadSevice == 1 || hadSevice == 2) {
                    viewHolder.tvOrderState3Jk.setVisibility(View.INVISIBLE);

                }
                viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.text_49c5db_shape);
                viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_white));
                viewHolder.tvOrderState3Jk.setText("物流信息");
                // Replaces any remark or sheet listener the status switch attached to button 3.
                viewHolder.tvOrderState3Jk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //  点击查看物流
                        openWuliuPage(position);
                    }
                });

                break;
            default:
                break;
        }


    }

    /**
     * Gives button 3 the outlined btn_shape style and the title color. The label is str only when
     * hadSevice is 0, otherwise the ellipsis text. Example: status 0 with hadSevice 2 shows the
     * ellipsis, not 订单备注.
     */
    private void switchButton(String str, ViewHolder viewHolder, int hadSevice) {
        if (hadSevice == 0) {
            viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.btn_shape);
            viewHolder.tvOrderState3Jk.setText(str);
            viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_title_color));
        } else {
            viewHolder.tvOrderState3Jk.setBackgroundResource(R.drawable.btn_shape);
            viewHolder.tvOrderState3Jk.setText("   。。。");
            viewHolder.tvOrderState3Jk.setTextColor(content.getResources().getColor(R.color.text_title_color));
        }
    }

    /**
     * 跳转到物流页面
     */
    private void openWuliuPage(int position) {
        // Throttled here as well, so a call made within 500 ms of the tap that led to it is
        // dropped.
        if (!isNotFastDoubleClick())
            return;

        final Intent intent = new Intent(content, MLogistics_Progress_Activity.class);
        // The order id goes under ORDERID, the same key startOrderDetailPage uses.
        intent.putExtra("ORDERID", data.get(position).getOrderId());
        content.startActivity(intent);
    }

    /**
     * Posts orderId and orderPrice with the token header. Code 1 shows the server msg as success
     * and posts the refresh event, other codes show msg as a warning, and a network error shows a
     * fixed warning.
     */
    private void shenQingGaijia(String orderId, String gaijia) {
        OkHttpUtils.post().url(HttpConstant.ORDER_GAIJIA)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("orderPrice", gaijia)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                promptDialog.showWarn("改价失败，请检查网络后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                Logger.json(TAG, "response:" + response);
                // A reply that is not JSON, or lacks code or msg, throws JSONException. That
                // exception is only printed, so the user sees no notice.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // getString coerces a numeric code to text, so both "1" and 1 in the JSON
                    // match here.
                    if ("1".equals(code)) {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                        // Posted only on success, so a rejected price change leaves the list as it
                        // is.
                        refreshOrderData();

                    } else {
                        promptDialog.showWarn(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 发货
     */
    private void sendFahuoOrder(String orderId, String carryName, String orderNumber) {
        // Sends the courier name as carryWay and the tracking number as invoiceNo; on-site
        // shipments send both empty. The reply is handled the same way as in the price change.
        OkHttpUtils.post().url(HttpConstant.ORDER_FAHUO)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("carryWay", carryName)
                .addParams("invoiceNo", orderNumber)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                promptDialog.showWarn("发货失败，请检查网络后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                Logger.e(TAG, "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                        // A successful shipment reloads the list through the EventBus event, which
                        // lets the isRefund and status buttons reflect the new state.
                        refreshOrderData();
                    } else {
                        promptDialog.showWarn(jsonObject.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void orderSQTK(String orderId) {
        // Sends only the orderId. Success shows the server msg and posts the refresh event, and
        // failures show a warning.
        OkHttpUtils.post().url(HttpConstant.ORDER_SHENQINGTUIKUAN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                promptDialog.showWarn("申请退款失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e(TAG, "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                        refreshOrderData();
                    } else {
                        promptDialog.showWarn(jsonObject.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void editBeizhu(String orderId, String remark) {
        // Posts orderId and the trimmed remark. Unlike the other requests, success here shows the
        // message but posts no refresh event.
        OkHttpUtils.post().url(HttpConstant.ORDER_BEIZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("remark", remark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                promptDialog.showWarn("订单备注失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e(TAG, "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    } else {
                        promptDialog.showWarn(jsonObject.getString("msg"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 前往订单详情页
     */
    private void startOrderDetailPage(String orderID) {
        // Throttled again, so a sheet item chosen within 500 ms of the tap that opened the sheet
        // does nothing.
        if (!isNotFastDoubleClick())
            return;
        final Intent intent = new Intent(content, JiangrenOrder_Detail_Activity.class);
        // Passes the order id with pagetype and switchType, the same pair the refresh event
        // carries.
        intent.putExtra("ORDERID", orderID);
        intent.putExtra("PAGETYPE", pagetype);
        intent.putExtra("SWITCHTYPE",switchType);
        content.startActivity(intent);
    }

    private void isTongguo(int position, String orderId, int isTongguo) {
        // Posts orderId and auditFlag, the 1 or 2 chosen in the confirm dialog, as text.
        OkHttpUtils.post().url(HttpConstant.ORDER_QUEREN)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("orderId", orderId)
                .addParams("auditFlag", isTongguo + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, e.toString());
                promptDialog.showWarn("确认订单失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e(TAG, "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    } else {
                        promptDialog.showWarn(jsonObject.getString("msg"));
                    }
                    // The refresh runs after either branch, so the list reloads whether the server
                    // accepts or refuses. Only a JSONException skips it.
                    refreshOrderData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshOrderData() {
        // The number 3 goes to the RememberIndex constructor as is, and pagetype and switchType
        // are added. Delivery is to whatever EventBus subscribers are registered for this type.
        RememberIndex rememberIndex = new RememberIndex(3);
        rememberIndex.setPagetype(pagetype);
        rememberIndex.setSwitchType(switchType);

        EventBus.getDefault().post(rememberIndex);// 通知刷新订单数据
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView given this adapter before data arrives
        // shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * ButterKnife fills every annotated field from the inflated row in the constructor. A required
     * id missing from item_userorder makes that bind throw.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_user_photo)
        CircleImageView orderUserPhoto;
        @BindView(R.id.tv_order_user)
        TextView tvOrderUser;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.order_view_line1)
        View orderViewLine1;
        @BindView(R.id.rv_order_content)
        RecyclerView rvOrderContent;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.order_view_line5)
        View orderViewLine5;
        @BindView(R.id.tv_order_count)
        TextView tvOrderCount;
        @BindView(R.id.tv_order_state_2)
        TextView tvOrderState2;
        @BindView(R.id.tv_order_state_3)
        TextView tvOrderState3;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.rl_order_time)
        RelativeLayout rlOrderTime;
        @BindView(R.id.ll_order_state)
        LinearLayout llOrderState;
        @BindView(R.id.rl_order_title)
        RelativeLayout rlOrderTitle;
        @BindView(R.id.tv_contact_jk)
        TextView tvContactJk;
        /**
         * The two _jk action buttons whose text, style, visibility and listener each bind resets.
         */
        @BindView(R.id.tv_order_state_2_jk)
        TextView tvOrderState2Jk;
        @BindView(R.id.tv_order_state_3_jk)
        TextView tvOrderState3Jk;
        @BindView(R.id.ll_order_state_jk)
        LinearLayout llOrderStateJk;
        @BindView(R.id.rl_jiangren)
        RelativeLayout rl_jiangren;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //输入框监听器
    class MaxLengthWatcher implements TextWatcher {

        /**
         * Cap in characters, the field being watched and the counter view to update. All three are
         * set once by the constructor.
         */
        private int maxLen = 0;
        private EditText editText = null;
        private TextView tvEditCount = null;

        public MaxLengthWatcher(int maxLen, EditText editText, TextView tvEditCount) {
            this.maxLen = maxLen;
            this.editText = editText;
            this.tvEditCount = tvEditCount;
        }

        public void afterTextChanged(Editable arg0) {

        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        /**
         * Writes the current length into tvEditCount. Above maxLen it truncates to the first
         * maxLen characters and moves the cursor to the end; replacing the text re-enters this
         * method at exactly maxLen, which only refreshes the count. Example: pasting to reach 70
         * characters shows 70, then 60, and keeps characters 0 to 59.
         */
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                // Reads the length from the EditText, not from the callback's CharSequence
                // argument.
                Editable editable = editText.getText();
                int len = editable.length();
                tvEditCount.setText("" + len);
                if (len > maxLen) {
                    len = maxLen;
                    tvEditCount.setText("" + len);
                    String newStr = editable.toString().substring(0, len);
                    editText.setText(newStr);
                    // setText installs a new Editable, so the cursor is set on the text fetched
                    // again after the replacement.
                    Selection.setSelection(editText.getText(), len);

                }
            } catch (Exception e) {
                // Any exception during the update is printed and logged under the enclosing
                // adapter's TAG, and typing continues.
                e.printStackTrace();
                Logger.e(TAG, e.toString());
            }

        }
    }
}
