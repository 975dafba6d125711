/*
 * Binds topic beans to a picture and a name, loading the picture with Picasso, and makes each row
 * start Guide_Activity with the topic's article URL and name. Each bind sets the image, either
 * through Picasso or directly, and replaces the click listener, so a recycled holder shows only
 * the current topic and opens its article.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.home.QiaoJiangXiangguanzhuantiBean;
import com.cyverio.artisan.ui.Guide_Activity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 匠人相关专题：点一条打开专题文章网页
 */
public class QiaoJiangZhuantiAdapter extends RecyclerView.Adapter<QiaoJiangZhuantiAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<QiaoJiangXiangguanzhuantiBean.DataBean> data;

    public QiaoJiangZhuantiAdapter(Activity context, List<QiaoJiangXiangguanzhuantiBean.DataBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_zhuanti, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener reads the bean bound at this moment, not one bound later
        // to the same holder.
        final QiaoJiangXiangguanzhuantiBean.DataBean theme = data.get(position);
        holder.name.setText(theme.getThemeName());
        // Picasso's load rejects an empty path string, so null or empty URLs skip it and show the
        // default picture directly. The same picture serves as placeholder and error image.
        if (!TextUtils.isEmpty(theme.getPictureUrl())) {
            Picasso.with(mContext).load(theme.getPictureUrl()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.pic);
        } else {
            holder.pic.setImageResource(R.drawable.default_pic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Guide_Activity.class);
                // The extras are keyed "url" and "title"; an empty article URL is still passed as
                // it is.
                intent.putExtra("url", theme.getArticleUrl());
                intent.putExtra("title", theme.getThemeName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.iv_zhuanti_pic);
            name = (TextView) view.findViewById(R.id.tv_zhuanti_name);
        }
    }
}
