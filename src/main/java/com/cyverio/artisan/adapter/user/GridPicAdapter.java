/*
 * Shows a list of image sources as square grid cells, each a quarter of the screen width. setData
 * supplies the list and must be called before the adapter is asked for its count. getView then
 * loads each entry either from the network through Picasso or as a local file decoded to the cell
 * size, and shows home_78 for an empty entry.
 */
package com.cyverio.artisan.adapter.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyverio.artisan.R;
import com.cyverio.artisan.util.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridPicAdapter extends BaseAdapter {
    Activity mContext;
    List<String> images;

    /**
     * 发布商品
     */
    public GridPicAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<String> images) {
        // Keeps the list by reference and does not call notifyDataSetChanged.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int postion) {
        return images.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_published_grida, null);
            holder = new ViewHolder();
            holder.imagePic = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imagePic.getLayoutParams();
        // The cell side is the screen width divided by four with integer division, so a 1080 px
        // screen gives 270 px square cells.
        int tempW = width / 4;
        lp.width = tempW;
        lp.height = tempW;
        holder.imagePic.setLayoutParams(lp);
if (!getItem(position).equals("")){
    // Any entry that contains "http" anywhere counts as remote and goes through Picasso. Every
    // other non-empty entry is read as a local file path.
    if (getItem(position).indexOf("http") != -1) {
        Picasso.with(mContext).load(getItem(position))
                .fit().tag("MBusTab").error(R.drawable.home_78)
                .into(holder.imagePic);
    } else {
        //实例化BitMap, at a reduced size that still covers the cell
        Bitmap photo = DataUtils.decodeFile(getItem(position), tempW, tempW);
        holder.imagePic.setImageBitmap(photo);
    }
}else{
    holder.imagePic.setImageResource(R.drawable.home_78);
}



        return convertView;
    }


    public class ViewHolder {
        public ImageView imagePic;
    }


}
