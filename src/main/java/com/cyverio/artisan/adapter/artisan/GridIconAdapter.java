/*
 * Fills a grid with square thumbnails from a list of path strings. Each image view is sized to
 * columnWidth, and Picasso decodes the picture to that size. The list is held by reference, so the
 * caller's changes show after notifyDataSetChanged.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyverio.artisan.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 已选图片的方格（边长 columnWidth）。本地路径读文件，http 地址从网络加载；点图片由页面自己处理（预览）。
 */
public class GridIconAdapter extends BaseAdapter {
    private final Activity mContext;
    private final ArrayList<String> paths;
    private final int columnWidth;

    public GridIconAdapter(Activity context, ArrayList<String> paths, int columnWidth) {
        this.mContext = context;
        this.paths = paths;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_published_gridview, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        // New params on every call make the image a columnWidth square centered in its cell; for
        // example, 240 gives a 240 by 240 view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(lp);
        String path = getItem(position);
        // Entries must be non-null. Any path starting with "http", which includes https, is
        // fetched by URL, and anything else is read as a local file. resize plus centerCrop decode
        // exactly the cell size, cropping the longer side.
        Picasso picasso = Picasso.with(mContext);
        (path.startsWith("http") ? picasso.load(path) : picasso.load(new File(path)))
                .resize(columnWidth, columnWidth).centerCrop()
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(image);
        return convertView;
    }
}
