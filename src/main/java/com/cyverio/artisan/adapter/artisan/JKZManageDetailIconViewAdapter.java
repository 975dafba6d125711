/*
 * Shows picture URLs as images and opens a photo preview on tap. The preview starts at the tapped
 * picture and gets the whole list to page through.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyverio.artisan.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情的图片，点一张看大图
 */
public class JKZManageDetailIconViewAdapter extends RecyclerView.Adapter<JKZManageDetailIconViewAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<String> pictures;

    public JKZManageDetailIconViewAdapter(Activity context, List<String> pictures) {
        this.mContext = context;
        this.pictures = pictures;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_published_gridview, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = pictures.get(position);
        // Empty or null URLs show home_78 directly, because Picasso's load rejects an empty path.
        // The same image is also the placeholder and error image.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(url).placeholder(R.drawable.home_78).error(R.drawable.home_78).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.home_78);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap, so it uses the list contents at that moment.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                intent.setCurrentItem(position);
                // A new ArrayList copy is passed, so the preview gets an ArrayList whatever List
                // type the field holds. For example, tapping the second of three images opens
                // index 1 of those three.
                intent.setPhotoPaths(new ArrayList<>(pictures));
                intent.setIsDelete(false);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_grida_image);
        }
    }
}
