/*
 * Shows the goods lines of one order inside an order list as a RecyclerView. Every row, whichever
 * line it shows, opens JiangrenOrder_Detail_Activity for the same order, passing the order id,
 * page type and switch type given to the constructor. onCreateViewHolder captures the parent's
 * context into a field that onBindViewHolder relies on for image loading and starting the
 * activity. Row taps share a 500 ms throttle through one lastClickTime.
 */
package com.cyverio.artisan.adapter.artisan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.usermypage.OrderListBean;
import com.cyverio.artisan.ui.JiangrenOrder_Detail_Activity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JiangrenOrderItemAdapter extends RecyclerView.Adapter {
    private final List<OrderListBean.DataBean.GoodsListBean> data;
    /**
     * Shared by all rows, since the list belongs to a single order.
     */
    private final String orderID;
    private final int pagetype;
    private final int switchType;

    public JiangrenOrderItemAdapter(List<OrderListBean.DataBean.GoodsListBean> data, String orderID, int pagetype, final int switchType) {
        this.data = data;
        this.orderID = orderID;
        this.pagetype = pagetype;
        this.switchType = switchType;
    }

    /**
     * Set whenever a holder is created. RecyclerView creates a holder before it first binds one,
     * so onBindViewHolder sees it filled.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Null root, so the layout's own root layout parameters are not applied.
        View view = View.inflate(context, R.layout.item_orderdetail, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_adapter_list_pic)
        ImageView ivAdapterListPic;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_color_size)
        TextView tvColorSize;
        @BindView(R.id.rl_service_time)
        RelativeLayout rlServiceTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.rl_no_edtor)
        RelativeLayout rlNoEdtor;
        @BindView(R.id.ll_order_item)
        LinearLayout llOrderItem;
        @BindView(R.id.view_childline)
        View viewChildline;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewHolder ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts at 0, so the first tap passes; every later call restamps it, whether accepted or not.
     */
    private long lastClickTime;

    /** Returns true when more than 500 ms have passed since the previous click. */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener is replaced on each bind, so recycled holders never keep a stale one.
        viewHolder.llOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(context, JiangrenOrder_Detail_Activity.class);
                    // The keys ORDERID, PAGETYPE and SWITCHTYPE are what the opened activity
                    // receives.
                    intent.putExtra("ORDERID", orderID);
                    intent.putExtra("PAGETYPE", pagetype);
                    intent.putExtra("SWITCHTYPE", switchType);
                    context.startActivity(intent);
                }
            }
        });
        Picasso.with(context)
                .load(data.get(position).getGoodsPicture())
                .placeholder(R.drawable.home_78)
                .error(R.drawable.home_78)
                .into(viewHolder.ivAdapterListPic);
        viewHolder.tvIntro.setText(data.get(position).getGoodsName());
        viewHolder.tvBuyNum.setText(data.get(position).getBuyNum());
        // The empty-string concatenation turns the price into text.
        viewHolder.tvPrice.setText(data.get(position).getPrice() + "");

        String serviceTime = data.get(position).getServiceTime();
        // Null and empty both hide the whole service-time row, while keeping its space.
        viewHolder.rlServiceTime.setVisibility(TextUtils.isEmpty(serviceTime) ? View.INVISIBLE : View.VISIBLE);
        // Written even when hidden; a null time becomes the word null in the hidden text.
        viewHolder.tvColorSize.setText("服务时间：" + serviceTime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }
}
