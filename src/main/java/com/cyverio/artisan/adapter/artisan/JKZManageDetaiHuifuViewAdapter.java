/*
 * Binds comment beans to rows showing nickname, time, text and avatar. Avatars load through
 * Picasso, and rows without an avatar URL get the default photo. Rows have no click handling.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.find.FindDongtaiDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 动态详情下的评论回复列表
 */
public class JKZManageDetaiHuifuViewAdapter extends RecyclerView.Adapter<JKZManageDetaiHuifuViewAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<FindDongtaiDetailBean.DataBean.CommentListBean> comments;

    public JKZManageDetaiHuifuViewAdapter(Activity context, List<FindDongtaiDetailBean.DataBean.CommentListBean> comments) {
        this.mContext = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_huifu, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All text fields are set on every bind, so a recycled holder never shows a previous
        // comment's text.
        FindDongtaiDetailBean.DataBean.CommentListBean comment = comments.get(position);
        holder.name.setText(comment.getNickname());
        holder.time.setText(comment.getAddTime());
        holder.content.setText(comment.getReviewContent());
        if (!TextUtils.isEmpty(comment.getPhotoPath())) {
            // Empty or null paths are kept away from Picasso, because its load rejects an empty
            // string.
            Picasso.with(mContext).load(comment.getPhotoPath()).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).into(holder.photo);
        } else {
            // A recycled holder may still have a load running for the previous comment's avatar.
            // Cancelling it stops that image from landing after the default is set. In the other
            // branch, Picasso's into() cancels the old request itself.
            Picasso.with(mContext).cancelRequest(holder.photo);
            holder.photo.setImageResource(R.drawable.default_photo);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name, time, content;

        ViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.iv_huifu_photo);
            name = (TextView) view.findViewById(R.id.tv_huifu_name);
            time = (TextView) view.findViewById(R.id.tv_huifu_time);
            content = (TextView) view.findViewById(R.id.tv_huifu_content);
        }
    }
}
