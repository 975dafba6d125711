/*
 * Drives a two-level shopping cart list in which each group is one shop's DataBean and each child
 * is one of that shop's CargsInfoListBean items, with views recycled through holders kept in each
 * row's tag. Check-box clicks and the normal-mode quantity buttons are passed to the
 * CheckInterface and ModifyCountInterface that the host sets. The edit-mode quantity buttons,
 * deletion and navigation to detail pages are handled here, and the server requests carry the
 * token from SharePreferenceUtil. A shop's isEdtor flag, flipped by GroupViewClick, decides which
 * of two layouts every child of that shop shows. Both interfaces must be set before rows are
 * clicked, and the host must be an MShopcartActivity, because the quantity handlers cast the
 * context to it to recompute totals.
 */
package com.cyverio.artisan.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.shopcart.ShopCartListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.MShopcartActivity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.RoundImageView;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ShopcartAdapter extends BaseExpandableListAdapter {
    public int flag = 0;
    int count = 0;
    /**
     * Serves as the Context for inflation, Picasso and intents, and is cast to MShopcartActivity
     * by the edit-mode quantity handlers.
     */
    private Base_SwipeBackActivity context;
    private List<ShopCartListBean.DataBean> groups;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEdtorListener mListener;
    /**
     * Taken from the activity's spUtil field; it supplies the request token and records page
     * history.
     */
    private final SharePreferenceUtil spUtil;
    /**
     * A single dialog shared by every error message this adapter shows.
     */
    private final PromptDialog promptDialog;


    /**
     * The caller's list is held as is, so later changes the host makes to it appear after
     * notifyDataSetChanged; the activity's spUtil must already be set when this runs.
     */
    public ShopcartAdapter(List<ShopCartListBean.DataBean> groups, Base_SwipeBackActivity mActivity) {
        this.groups = groups;
        this.context = mActivity;
        spUtil = context.spUtil;
        promptDialog = new PromptDialog(context);
    }

    public GroupEdtorListener getmListener() {
        return mListener;
    }

    public void setmListener(GroupEdtorListener mListener) {
        this.mListener = mListener;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups rather than failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Has no null check: groups must be non-null and getCargsInfoList must return a list for
        // every group.
        return groups.get(groupPosition).getCargsInfoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCargsInfoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not treat them
        // as stable across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gholder = null;
        // Inflates and looks up the views once per new row, then caches them in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcart_group, null);
            gholder = new GroupViewHolder();
            gholder.viewline = convertView.findViewById(R.id.viewline);
            gholder.ivHeader = (RoundImageView) convertView.findViewById(R.id.iv_my_icon02);
            gholder.llShopName = (LinearLayout) convertView.findViewById(R.id.ll_shop_name);
            gholder.determineChekbox = (CheckBox) convertView.findViewById(R.id.determine_chekbox);
            gholder.tvSourceName = (TextView) convertView.findViewById(R.id.tv_source_name);
            gholder.tvStoreEdtor = (Button) convertView.findViewById(R.id.tv_store_edtor);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }

        final ShopCartListBean.DataBean group = (ShopCartListBean.DataBean) getGroup(groupPosition);
        // Only the first shop hides the divider line above it.
        if (groupPosition == 0) {
            gholder.viewline.setVisibility(View.GONE);
        } else {
            gholder.viewline.setVisibility(View.VISIBLE);
        }
        // A recycled image view may still have a load for an earlier shop's logo in flight, so it
        // is cancelled before the default image is set.
        if (TextUtils.isEmpty(group.getLogoPath())) {
            Picasso.with(context).cancelRequest(gholder.ivHeader);
            gholder.ivHeader.setImageResource(R.drawable.home_78);
        } else {
            // fit() scales the logo to the view's size, and the "MBusTab" tag groups these
            // requests in Picasso.
            Picasso.with(context).load(group.getLogoPath()).fit().tag("MBusTab").error(R.drawable.home_78).into(gholder.ivHeader);
        }
        gholder.llShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstClassify = group.getFirstClassify();
                Intent intent;
                intent = new Intent(context, MQJHomepage_Activity.class);
                // Records the visit in page history with type "1" before opening the craftsman's
                // page with the craftsmanId extra.
                spUtil.openPageHistory(Long.valueOf(group.getCraftsmanId()), "1");
                intent.putExtra("craftsmanId", group.getCraftsmanId());
                context.startActivity(intent);
            }
        });

        gholder.tvSourceName.setText(group.getShopName());
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // made during binding does not fire checkGroup.
        gholder.determineChekbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());//暴露组选接口
            }
        });

        // "1" shows the check box and "0" hides it while keeping its space; any other value leaves
        // the visibility the recycled view already had.
        String isStatus = group.getIsStatus();
        if ("1".equals(isStatus)) {
            gholder.determineChekbox.setVisibility(View.VISIBLE);
        } else if ("0".equals(isStatus)) {
            gholder.determineChekbox.setVisibility(View.INVISIBLE);
        }

        gholder.determineChekbox.setChecked(group.isChoosed());
        // The label reads "完成" while the shop is in edit mode and "编辑" otherwise.
        if (group.isEdtor()) {
            gholder.tvStoreEdtor.setText("完成");
        } else {
            gholder.tvStoreEdtor.setText("编辑");
        }
        // A new listener is made on each bind so that it refers to this position's group and not
        // to the group a recycled view showed before.
        gholder.tvStoreEdtor.setOnClickListener(new GroupViewClick(groupPosition, gholder.tvStoreEdtor, group));
        notifyDataSetChanged();
        return convertView;

    }

    @SuppressLint("NewApi")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cholder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcart_product, null);
            cholder = new ChildViewHolder();
            cholder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box0);
            cholder.tvQuoqi = (TextView) convertView.findViewById(R.id.tv_guoqi);
            cholder.ivAdapterListPic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            cholder.tvIntro = (TextView) convertView.findViewById(R.id.tv_intro);
            cholder.tvColorSize = (TextView) convertView.findViewById(R.id.tv_color_size);
            cholder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            cholder.rlNoEdtor = (RelativeLayout) convertView.findViewById(R.id.rl_no_edtor);
            cholder.btReduce = (RelativeLayout) convertView.findViewById(R.id.bt_reduce);
            cholder.etNum = (EditText) convertView.findViewById(R.id.et_num);
            cholder.btAdd = (RelativeLayout) convertView.findViewById(R.id.bt_add);
            cholder.btReduceNo = (Button) convertView.findViewById(R.id.bt_reduc_no);
            cholder.etNumNo = (EditText) convertView.findViewById(R.id.et_num_no);
            cholder.btAddNo = (Button) convertView.findViewById(R.id.bt_add_no);

            cholder.tvColorsize = (TextView) convertView.findViewById(R.id.tv_colorsize);
            cholder.tvGoodsDelete = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            cholder.llEdtor = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            cholder.stub = (ViewStub) convertView.findViewById(R.id.stub);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        // A final copy of the holder, so the anonymous listeners below can capture it.
        final ChildViewHolder holder = cholder;

        // Edit-mode minus button, handled here rather than through ModifyCountInterface. If
        // etNumNo does not hold an integer, the item's buyNum is used. The count never drops below
        // 1: "1" becomes 0, which is raised back to 1.
        cholder.btReduceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodNum = readNum(holder.etNumNo, groups.get(groupPosition).getCargsInfoList().get(childPosition).getBuyNum());
                goodNum = goodNum - 1;
                if (goodNum <= 0) {
                    goodNum = 1;
                }
                // The model and totals change before the request is sent; etNumNo is only updated
                // once the server succeeds, so on failure restoreOldNum reads the old count back
                // from it. Example: etNumNo shows 3, a tap on minus sets buyNum to 2, the request
                // fails, and buyNum returns to 3.
                groups.get(groupPosition).getCargsInfoList().get(childPosition).setBuyNum(goodNum);
                MShopcartActivity activity = (MShopcartActivity) context;
                activity.calculate();
                editGoodsNum(groups.get(groupPosition).getCargsInfoList().get(childPosition), goodNum, holder.etNumNo, holder.etNum);
            }
        });

        // Edit-mode plus button; it reads the count the same way as the minus button, then caps it
        // at the stock from getGoodsNum.
        cholder.btAddNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodNum = readNum(holder.etNumNo, groups.get(groupPosition).getCargsInfoList().get(childPosition).getBuyNum());
                // Example with a stock of 5: a shown 4 becomes 5, and a shown 5 becomes 6, which
                // is cut back to 5. With a stock of 0 the result is 0.
                goodNum = goodNum + 1;

                //大于库存默认设置为库存
                if (goodNum >= groups.get(groupPosition).getCargsInfoList().get(childPosition).getGoodsNum()) {
                    goodNum = groups.get(groupPosition).getCargsInfoList().get(childPosition).getGoodsNum();
                }
                groups.get(groupPosition).getCargsInfoList().get(childPosition).setBuyNum(goodNum);
                MShopcartActivity activity = (MShopcartActivity) context;
                activity.calculate();
                editGoodsNum(groups.get(groupPosition).getCargsInfoList().get(childPosition), goodNum, holder.etNumNo, holder.etNum);
            }
        });


        // The shop's edit flag switches every one of its children between the edit layout llEdtor
        // and the normal layout rlNoEdtor.
        if (groups.get(groupPosition).isEdtor()) {
            cholder.llEdtor.setVisibility(View.VISIBLE);
            cholder.rlNoEdtor.setVisibility(View.GONE);
        } else {
            cholder.llEdtor.setVisibility(View.GONE);
            cholder.rlNoEdtor.setVisibility(View.VISIBLE);
        }

        final ShopCartListBean.DataBean.CargsInfoListBean goodsInfo = (ShopCartListBean.DataBean.CargsInfoListBean) getChild(groupPosition, childPosition);

        if (isLastChild && getChild(groupPosition, childPosition) != null) {
            cholder.stub.setVisibility(View.GONE);
        } else {
            cholder.stub.setVisibility(View.GONE);
        }

        if (goodsInfo != null) {

            // Status "1" is an active item: check box shown, labels hidden, all four quantity
            // buttons enabled. Status "0" hides the check box and shows tvQuoqi; if there is a
            // desc, it is shown in both labels and the buttons are disabled, and otherwise the
            // buttons stay enabled. Any other status keeps whatever the recycled views held.
            String isStatus = goodsInfo.getIsStatus();
            if ("1".equals(isStatus)) {
                cholder.checkBox.setVisibility(View.VISIBLE);
                cholder.tvQuoqi.setVisibility(View.GONE);
                cholder.tvColorSize.setVisibility(View.GONE);
                cholder.tvColorsize.setVisibility(View.GONE);
                cholder.btReduceNo.setEnabled(true);
                cholder.btReduce.setEnabled(true);
                cholder.btAddNo.setEnabled(true);
                cholder.btAdd.setEnabled(true);
            } else if ("0".equals(isStatus)) {
                cholder.checkBox.setVisibility(View.GONE);
                cholder.tvQuoqi.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(goodsInfo.getDesc())) {
                    cholder.tvColorSize.setVisibility(View.VISIBLE);
                    cholder.tvColorsize.setVisibility(View.VISIBLE);
                    cholder.tvColorsize.setText(goodsInfo.getDesc());
                    cholder.tvColorSize.setText(goodsInfo.getDesc());
                    cholder.btReduceNo.setEnabled(false);
                    cholder.btReduce.setEnabled(false);
                    cholder.btAddNo.setEnabled(false);
                    cholder.btAdd.setEnabled(false);
                } else {
                    cholder.tvColorSize.setVisibility(View.GONE);
                    cholder.tvColorsize.setVisibility(View.GONE);
                    cholder.btReduceNo.setEnabled(true);
                    cholder.btReduce.setEnabled(true);
                    cholder.btAddNo.setEnabled(true);
                    cholder.btAdd.setEnabled(true);
                }
            }

            cholder.tvIntro.setText(goodsInfo.getGoodsName());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

            // Example: a price of 12.5 is shown as ￥12.50.
            cholder.tvPrice.setText("￥" + decimalFormat.format(Double.valueOf(goodsInfo.getGoodsPrice())));

            // The watcher from this view's earlier item is removed before setText, so writing this
            // item's count does not change the count of the item the recycled view showed before,
            // and watchers do not pile up on the field.
            if (cholder.numWatcher != null) {
                cholder.etNum.removeTextChangedListener(cholder.numWatcher);
            }
            cholder.etNum.setText("" + goodsInfo.getBuyNum());
            // Tapping the normal-mode row or the picture both open the same detail page.
            cholder.rlNoEdtor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductionPage(goodsInfo);
                }
            });
            cholder.ivAdapterListPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductionPage(goodsInfo);
                }
            });
            // The placeholder is shown while the load runs, and the same image is shown if the
            // load fails.
            Picasso.with(context).load(goodsInfo.getGoodsPictureOne()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(cholder.ivAdapterListPic);
            cholder.etNumNo.setText("" + goodsInfo.getBuyNum());
            // The checked state is set before the click listener is attached, and setChecked does
            // not trigger click listeners, so binding fires no checkChild.
            cholder.checkBox.setChecked(goodsInfo.isChoosed());
            cholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsInfo.setChoosed(((CheckBox) v).isChecked());
                    holder.checkBox.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());//暴露子选接口
                }
            });

            // Normal-mode buttons leave the new count to the host; it receives both fields and the
            // item's current check state.
            cholder.btAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //暴露增加接口
                    modifyCountInterface.doIncrease(groupPosition, childPosition, holder.etNumNo, holder.etNum, holder.checkBox.isChecked());
                }
            });

            cholder.btReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //暴露删减接口
                    modifyCountInterface.doDecrease(groupPosition, childPosition, holder.etNumNo, holder.etNum, holder.checkBox.isChecked());
                }
            });
            //给 EditText设置文本监听，内容改变时更新数量
            cholder.numWatcher = new GoodsNumWatcher(goodsInfo);
            // The watcher is attached only after setText, so binding does not trigger it, while
            // later writes, including editGoodsNum's success path, do update the item's count.
            cholder.etNum.addTextChangedListener(cholder.numWatcher);
            notifyDataSetChanged();
            // The item is looked up again by position when the button is tapped, and its goodsId
            // and serviceTime are sent only if the user confirms.
            cholder.tvGoodsDelete.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    final ShopCartListBean.DataBean.CargsInfoListBean cargsInfoListBean = groups.get(groupPosition).getCargsInfoList().get(childPosition);
                    new MyIOSAlertDialog(context).builder().setMsg("您确定要删除这种匠作吗？").setPositiveButton("确定", new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int goodsId = cargsInfoListBean.getGoodsId();
                                    String serviceTime = cargsInfoListBean.getServiceTime();
                                    deleteGoods(goodsId, serviceTime, groupPosition, childPosition);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    /**
     * An item with invaildType 2 shows its desc as an error and opens nothing. Any other item is
     * recorded in page history with type "2" and opens the detail page with the goods id under
     * "ID".
     */
    private void openProductionPage(ShopCartListBean.DataBean.CargsInfoListBean goodsInfo) {
        if (goodsInfo.getInvaildType() == 2) {
            promptDialog.showError(goodsInfo.getDesc());
        } else {
            Intent intent = new Intent(context, ProductionDetailActivity.class);
            spUtil.openPageHistory(goodsInfo.getGoodsId(), "2");
            intent.putExtra("ID", goodsInfo.getGoodsId());
            context.startActivity(intent);
        }
    }


    /**
     * 删除商品
     */

    private void deleteGoods(int goodsId, String serviceTime, int groupPosition, int childPosition) {

        // Any response body, including a refusal, leads to childDelete because the body is not
        // parsed; a network failure leaves the list as it is.
        OkHttpUtils.post().url(HttpConstant.delete_GOODS)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", "" + goodsId)
                .addParams("serviceTime", "" + serviceTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json("ShopcartAdapter", "response:" + response);
                // The host removes the row using the positions captured when the delete button was
                // tapped.
                modifyCountInterface.childDelete(groupPosition, childPosition);
            }
        });
    }

    /**
     * 修改每个匠作的数量
     */

    public void editGoodsNum(final ShopCartListBean.DataBean.CargsInfoListBean cargsInfoListBean, final int buyNum, final EditText etNew, final EditText etOld) {
        // Sends the new count with empty service-time parameters. etNew and etOld keep the old
        // count until a success response, and restoreOldNum depends on that.
        OkHttpUtils.post().url(HttpConstant.EDIT_GOODS_NUM).addHeader("token", spUtil.getOneyKey())
                .addParams("goodsId", "" + cargsInfoListBean.getGoodsId())
                .addParams("buyNum", "" + buyNum)
                .addParams("oldServiceTimes", "")
                .addParams("currentServiceTimes", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        restoreOldNum("修改数量失败");
                    }

                    /**
                     * Puts back the count still shown in etNew, as the server did not take the
                     * new one, and tells the user why.
                     */
                    private void restoreOldNum(String message) {
                        // The fallback of -1, together with the check below, means that an
                        // unreadable or zero field leaves the model as it is, while the message is
                        // still shown.
                        int oldNum = readNum(etNew, -1);
                        if (oldNum > 0) {
                            cargsInfoListBean.setBuyNum(oldNum);
                            ((MShopcartActivity) context).calculate();
                        }
                        promptDialog.showError(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("ShopcartAdapter", response);
                        // A body that is not JSON is caught here and falls through to the success
                        // path below.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A refusal restores the old count, as onError does.
                            if (!"1".equals(jsonObject.getString("code"))) {
                                // optString returns an empty string when "msg" is absent, so the
                                // dialog may show no text.
                                restoreOldNum(jsonObject.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Both fields get the accepted count; etOld carries the GoodsNumWatcher,
                        // so this write also sets the item's count.
                        etNew.setText("" + buyNum);
                        etOld.setText("" + buyNum);
                    }
                });
    }

    /**
     * The trimmed text of et as an integer, or fallback when it is not one.
     */
    public static int readNum(EditText et, int fallback) {
        try {
            // Trimming lets " 3 " parse as 3, while an empty field or "3a" returns the fallback.
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items, so taps are handled only by the listeners
        // inside each row.
        return false;
    }


    //响应界面中的checkBox点击事件的接口
    public interface CheckInterface {
        /**
         * Called after the adapter has already set the group's choosed flag to isChecked.
         */
        public void checkGroup(int groupPosition, boolean isChecked);//组选框状态改变触发的事件

        /**
         * Called after the item's choosed flag and its check box have already been set to
         * isChecked.
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);//子选框状态改变时触发的事件
    }

    //增加、删减数量接口
    public interface ModifyCountInterface {
        /**
         * showCountView is the edit-mode field and etOld the normal-mode one; isChecked is the
         * item's check-box state at the moment of the click.
         */
        public void doIncrease(int groupPosition, int childPosition, EditText showCountView, EditText etOld,
                               boolean isChecked);

        public void doDecrease(int groupPosition, int childPosition, EditText showCountView, EditText etOld,
                               boolean isChecked);

        /**
         * Called only after the delete request gets a response, with the positions from the moment
         * the delete button was tapped.
         */
        public void childDelete(int groupPosition, int childPosition);
    }

    /**
     * Flips the shop's edit flag only when the click comes from the button it was built with, then
     * redraws so that the label and every child's layout follow the new flag.
     */
    class GroupViewClick implements View.OnClickListener {
        private int groupPosition;
        private Button edtor;
        private ShopCartListBean.DataBean group;

        public GroupViewClick(int groupPosition, Button btn, ShopCartListBean.DataBean group) {
            super();
            this.groupPosition = groupPosition;
            this.edtor = btn;
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            int clickedId = v.getId();
            if (clickedId == edtor.getId()) {

                if (group.isEdtor()) {
                    group.setIsEdtor(false);
                } else {
                    group.setIsEdtor(true);
                }
                // Redrawing is needed because the label and the child layouts are set only during
                // binding.
                notifyDataSetChanged();

            }
        }
    }

    public interface GroupEdtorListener {
        public void groupEdit(int groupPosition);
    }

    /**
     * Holds one group row's views; it is created once per inflated row and kept in the row's tag.
     */
    static class GroupViewHolder {
        View viewline;
        RoundImageView ivHeader;
        TextView tvSourceName;
        CheckBox determineChekbox;
        Button tvStoreEdtor;
        LinearLayout llShopName;
    }

    /**
     * Holds one item row's views for both the normal and the edit layouts, kept in the row's tag.
     */
    static class ChildViewHolder {
        CheckBox checkBox;
        ImageView ivAdapterListPic;
        TextView tvIntro;
        TextView tvColorSize;
        TextView tvPrice, tvQuoqi;
        RelativeLayout btReduce;
        EditText etNum;
        RelativeLayout btAdd;
        Button btReduceNo;
        EditText etNumNo;
        Button btAddNo;
        TextView tvColorsize;
        TextView tvGoodsDelete;
        LinearLayout llEdtor;
        RelativeLayout rlNoEdtor;
        ViewStub stub;
        /**
         * The watcher currently attached to etNum, kept so the next bind of this view can remove
         * it.
         */
        GoodsNumWatcher numWatcher;
    }

    /**
     * Copies the integer typed into the normal-mode field into the item's count, which is a
     * separate field from buyNum. Each bind creates a new watcher tied to that bind's item.
     */
    class GoodsNumWatcher implements TextWatcher {
        ShopCartListBean.DataBean.CargsInfoListBean goodsInfo;

        public GoodsNumWatcher(ShopCartListBean.DataBean.CargsInfoListBean goodsInfo) {
            this.goodsInfo = goodsInfo;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is ignored, so clearing the field keeps the last count, and so is text
            // that is not an integer once trimmed.
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    // Example: "12 " is trimmed and stored as 12.
                    goodsInfo.setCount(Integer.valueOf(s.toString().trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
