/*
 * Shows cover images in a horizontal list and starts a UCrop crop at 16:9 when one is tapped. Each
 * image loads by URL or as a file depending on an "http" prefix, and the crop reads the same
 * source. The crop result returns to the hosting activity, which must handle it.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyverio.artisan.R;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布匠作的封面图横条。点一张封面把它裁成长方形：裁好的图存到下载目录，文件名以 "artisan" + 位置结尾，
 * 页面据此知道替换第几张（见 ReleaseProductActivity 的 UCrop.REQUEST_CROP）。
 * loadType 为 1 表示刚从相册选的，2 表示从服务器取回的；每张图按自己的路径（本地或 http）加载。
 */
public class UploadFengmianRecyclerViewAdapter extends RecyclerView.Adapter<UploadFengmianRecyclerViewAdapter.ViewHolder> {
    private final Activity mContext;
    private final ArrayList<String> paths;

    public UploadFengmianRecyclerViewAdapter(Activity context, ArrayList<String> paths, int loadType) {
        this.mContext = context;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_published_gridview, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String path = paths.get(position);
        // Decided once per bind and captured by the listener, so the image load and the crop
        // source agree.
        final boolean net = path.startsWith("http");
        Picasso picasso = Picasso.with(mContext);
        (net ? picasso.load(path) : picasso.load(new File(path)))
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name joins the current millis, "artisan" and the position, for example
                // ending in artisan2 for the third cover, so repeated crops of one cover do not
                // collide.
                File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        System.currentTimeMillis() + "artisan" + position);
                // Creates the Downloads directory if it is missing, so UCrop has a place to write
                // the output.
                out.getParentFile().mkdirs();
                // An http path is passed as a web Uri, and a local path is turned into a file Uri.
                Uri source = net ? Uri.parse(path) : Uri.fromFile(new File(path));
                UCrop.of(source, Uri.fromFile(out)).withAspectRatio(16, 9).start(mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_grida_image);
        }
    }
}
