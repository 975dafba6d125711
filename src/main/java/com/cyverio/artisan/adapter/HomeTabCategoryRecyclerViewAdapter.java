/*
 * Binds category beans to tag views showing each name, and gives every item a click listener that
 * starts HomeCategoryActivity with that category's id. The list is held by reference, and null
 * counts as empty.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.home.HomeTabCategoryBean;
import com.cyverio.artisan.ui.HomeCategoryActivity;

import java.util.List;

/**
 * 首页横向的一级分类条：点一个分类打开该分类的匠人列表
 */
public class HomeTabCategoryRecyclerViewAdapter extends RecyclerView.Adapter<HomeTabCategoryRecyclerViewAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<HomeTabCategoryBean.DataBean> data;

    public HomeTabCategoryRecyclerViewAdapter(Activity context, List<HomeTabCategoryBean.DataBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_child_cate, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener keeps this row's bean. Each bind replaces the listener, so a
        // recycled view opens the category it now shows, not the one it showed before.
        final HomeTabCategoryBean.DataBean category = data.get(position);
        holder.name.setText(category.getClassifyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeCategoryActivity.class);
                // The category id is sent under the "PAGETYPE" key; the header adapter uses the
                // same key for its parent type.
                intent.putExtra("PAGETYPE", category.getId());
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
