/*
 * RecyclerView adapter that shows the goods of one order as rows with picture, name, quantity,
 * price and an optional service time. Every row opens the same order-detail screen, passing the
 * order id, page type and switch type given to the constructor. onCreateViewHolder inflates the
 * row and stores the parent's context, which onBindViewHolder and the click handler then use, so
 * binding relies on creation having run first. A single lastClickTime field is shared by all rows
 * to drop taps that come too close together.
 */
package com.cyverio.artisan.adapter.user;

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
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.usermypage.OrderListBean;
import com.cyverio.artisan.ui.MOrder_Detail_Activity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserOrderItemAdapter extends RecyclerView.Adapter {
    private final Base_SwipeBackActivity content;
    private final List<OrderListBean.DataBean.GoodsListBean> data;
    /**
     * Not final because it is only known once a parent asks for a view; it stays null until the
     * first onCreateViewHolder.
     */
    private Context context;
    private final String orderID;
    private final int pagetype;
    private final int switchType;

    public UserOrderItemAdapter(Base_SwipeBackActivity content, List<OrderListBean.DataBean.GoodsListBean> data, String orderID, int pagetype, int switchType) {
        this.content = content;
        this.data = data;
        this.orderID = orderID;
        this.pagetype = pagetype;
        this.switchType = switchType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on every creation; all rows share one parent, so the value stays the same.
        context = parent.getContext();
        View view = View.inflate(context, R.layout.item_orderdetail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.llOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle state lives on the adapter, so a quick tap on a different row is
                // dropped too.
                if( isNotFastDoubleClick()){
                    Intent intent = new Intent(context, MOrder_Detail_Activity.class);
                    // The extras come from the constructor, not from the tapped item, so all rows
                    // of this adapter open the same order.
                    intent.putExtra("ORDERID", orderID);
                    intent.putExtra("PAGETYPE", pagetype);
                    intent.putExtra("SWITCHTYPE", switchType);
                    context.startActivity(intent);
                }
            }
        });

        // The same drawable covers both loading and a failed or empty picture URL, so a row never
        // shows a blank image.
        Picasso.with(context).load(data.get(position).getGoodsPicture())
                .placeholder(R.drawable.home_78).error(R.drawable.home_78).into(viewHolder.ivAdapterListPic);
        // 赋值商品名称
        viewHolder.tvIntro.setText(data.get(position).getGoodsName());
        // 赋值购买数量
        viewHolder.tvBuyNum.setText(data.get(position).getBuyNum());

        // 价格部分
        viewHolder.tvPrice.setText(""+data.get(position).getPrice());

        // 服务时间赋值
        String  serviceTime = data.get(position).getServiceTime();
        // INVISIBLE, not GONE, keeps the row's space when there is no service time; the text below
        // is still set either way.
        viewHolder.rlServiceTime.setVisibility(TextUtils.isEmpty(serviceTime)?View.INVISIBLE:View.VISIBLE);
        viewHolder.tvColorSize.setText("服务时间："+serviceTime);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    private long lastClickTime;

    /** 距上次点击超过500毫秒时返回true */
    private boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Exactly 500 ms after the previous tap still counts as too fast.
        if ( timeD > 500 ) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Field names must match the generated binder, which assigns them directly by name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_adapter_list_pic)
        ImageView ivAdapterListPic;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_color_size)
        TextView tvColorSize;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.rl_service_time)
        RelativeLayout rlServiceTime;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.rl_no_edtor)
        RelativeLayout rlNoEdtor;
        @BindView(R.id.view_childline)
        View viewChildline;
        @BindView(R.id.ll_order_item)
        LinearLayout llOrderItem;

        ViewHolder(View view) {
            super(view);
            // Runs the generated binder against this row view; any missing id fails here, at
            // creation time.
            ButterKnife.bind(this, view);
        }
    }
}
