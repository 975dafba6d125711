/*
 * Shows artisan categories in a grid, one cell per category plus a trailing "全部" cell. getCount
 * adds one to a non-empty list. getView inflates a fresh cell for each position, sizes the icon
 * from the screen width and loads the category image with Picasso. Every cell, including the
 * trailing one, opens MAllCategories_Activity when tapped. If building a cell throws, the error is
 * printed and an empty TextView is returned in its place.
 */
package com.cyverio.artisan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.ui.MAllCategories_Activity;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArtisanCategoryAdapter extends BaseAdapter {
    ArrayList<ArtisanCategory> mylist = new ArrayList<>();
    Activity mContext;

    public ArtisanCategoryAdapter(Activity c, ArrayList<ArtisanCategory> list) {
        mylist = list;
        mContext = c;
    }

    @Override
    public int getCount() {
        try {
            // Eight categories give nine cells. An empty list gives 0, so no "全部" cell appears. A
            // null list throws inside the try and also returns 0.
            return mylist.size()>0?mylist.size()+1:0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public ArtisanCategory getItem(int position) {
        // Valid only for positions below mylist.size(). The extra last position has no item.
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new view is inflated for every position and convertView is ignored, which the
            // SuppressLint annotation silences.
            View view = mContext.getLayoutInflater().inflate(R.layout.item_artisan_cate_gv, null);

            RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

            DisplayMetrics outMetrics = new DisplayMetrics();
            mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;

            // The icon width is a fifth of the screen width, and its height is a fifth of the
            // screen width less 42dp. With a width of 1080 px and 42dp at 126 px, the icon is 216
            // by 190.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/5, (width - PixelUtil.dp2px(42))/5);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            img.setLayoutParams(layoutParams);

            // The last position, mylist.size(), shows the launcher icon with "全部". Other
            // positions read mylist directly.
            if (position == mylist.size()) {
                img.setImageResource(R.drawable.ic_launcher);
                tv_name.setText("全部");
            } else {
                // Errors from Picasso are caught here, so the category name is still set below.
                try {
                    if (!TextUtils.isEmpty(mylist.get(position).getImage())) {
                        Picasso.with(mContext)
                                .load(mylist.get(position).getImage())
                                .fit()
                                .tag("MBusTab")
                                .error(R.drawable.home_78)
                                .into(img);
                    } else {
                        // 加载默认图
                        img.setImageResource(R.drawable.home_78);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_name.setText(mylist.get(position).getCat_name());
            }
            // The tint applies to every cell, including the launcher icon shown in the "全部" cell.
            img.setColorFilter(mContext.getResources().getColor(R.color.text_mengceng_color));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MAllCategories_Activity.class);
                    mContext.startActivity(intent);
                }
            });

            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when building the cell threw. An empty TextView keeps the grid from
        // receiving a null view.
        return new TextView(mContext);
    }
}
