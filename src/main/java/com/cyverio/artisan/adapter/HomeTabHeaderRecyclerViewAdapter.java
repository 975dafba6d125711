/*
 * Shows second-level category names as tags. Every tap starts MAllCategories_Activity with the
 * fixed pageType given to the constructor plus the tapped index, so all items share one parent
 * type and differ only by position.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.ui.MAllCategories_Activity;

import java.util.List;

/**
 * 分类页顶部横向的二级分类条：点第 i 个打开全部分类页，停在一级分类 pageType 下的第 i 项
 */
public class HomeTabHeaderRecyclerViewAdapter extends RecyclerView.Adapter<HomeTabHeaderRecyclerViewAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<HomeFenleiListBean.DataBean> data;
    /**
     * Same value for every row; it is stored once rather than read from the beans.
     */
    private final String pageType;

    public HomeTabHeaderRecyclerViewAdapter(Activity context, List<HomeFenleiListBean.DataBean> data, String pageType) {
        this.mContext = context;
        this.data = data;
        this.pageType = pageType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_child_cate, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getClassifyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MAllCategories_Activity.class);
                intent.putExtra("PAGETYPE", pageType);
                intent.putExtra("POSITION", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_item_tag);
        }
    }
}
