/*
 * Lists goods with picture, name and price, and in selectable mode lets taps toggle each item in
 * selectList. The constructor seeds selectList from the given selection by goodsId, storing the
 * instances from allList, so later contains and remove calls match the row beans. getSelectList
 * and isSelectZuoping both read that one list.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.video.GoodsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播关联的匠作。selectable 为 true 时每行可勾选（选匠作页），为 false 时只列出（发布直播页）。
 * 开始时勾选 selected 里 goodsId 相同的匠作；getSelectList 按勾选顺序返回完整的匠作。
 */
public class SelectZuoPingAdapter extends RecyclerView.Adapter<SelectZuoPingAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<GoodsBean.DataBean.ListBean> allList;
    /**
     * Holds beans taken from allList, not from the caller's selected list. It starts in allList
     * order and then grows in tap order.
     */
    private final List<GoodsBean.DataBean.ListBean> selectList = new ArrayList<>();
    private final boolean selectable;

    public SelectZuoPingAdapter(Activity context, List<GoodsBean.DataBean.ListBean> allList,
                                List<GoodsBean.DataBean.ListBean> selected, boolean selectable) {
        this.mContext = context;
        this.allList = allList;
        this.selectable = selectable;
        // Both lists must be non-null here. For each goods, the inner loop stops at the first
        // match, so duplicates in selected add it only once. For example, allList A,B,C and
        // selected C,A give selectList A,C.
        for (GoodsBean.DataBean.ListBean goods : allList) {
            for (GoodsBean.DataBean.ListBean chosen : selected) {
                if (TextUtils.equals(goods.getGoodsId(), chosen.getGoodsId())) {
                    selectList.add(goods);
                    break;
                }
            }
        }
    }

    /** 已选的匠作 */
    public List<GoodsBean.DataBean.ListBean> getSelectList() {
        // Returns the live list, not a copy; changes made by the caller show in the checkboxes on
        // the next bind.
        return selectList;
    }

    /** 已选匠作的件数，大于 0 表示选了 */
    public int isSelectZuoping() {
        return selectList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_select_zuoping, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsBean.DataBean.ListBean goods = allList.get(position);
        holder.name.setText(goods.getGoodsName());
        holder.price.setText("￥" + goods.getPrice());
        if (!TextUtils.isEmpty(goods.getGoodsPicture())) {
            Picasso.with(mContext).load(goods.getGoodsPicture()).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(holder.pic);
        } else {
            holder.pic.setImageResource(R.drawable.home_78);
        }
        holder.check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Set on every bind because the holder may have been checked for a different goods before.
        holder.check.setChecked(selectList.contains(goods));
        // A null listener when not selectable removes any listener left on a recycled view.
        holder.itemView.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: remove succeeds if the goods was chosen; otherwise the goods is appended
                // at the end.
                if (!selectList.remove(goods)) {
                    selectList.add(goods);
                }
                // Updates only this holder's box right away instead of rebinding the whole list.
                holder.check.setChecked(selectList.contains(goods));
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return allList == null ? 0 : allList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView pic;
        final TextView name, price;

        ViewHolder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.cb_select);
            pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            name = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }
}
