/*
 * Shows goods from a live-stream bean as image tiles with a price. Each image is sized to a 16:9
 * height of the screen width. The price is formatted to two decimals. Tapping a tile opens a
 * product or service detail screen, chosen by goodsType, with the goods id passed as the "ID"
 * extra.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.video.ArtisanLiveBean;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JKProductAdapter extends BaseAdapter {

    List<ArtisanLiveBean.DataBean.GoodssBean> mylist = new ArrayList<>();
    Activity mContext;

    public JKProductAdapter(Activity context, List<ArtisanLiveBean.DataBean.GoodssBean> list) {
        mylist = list;
        mContext = context;

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ArtisanLiveBean.DataBean.GoodssBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_image, null);
            holder.img_Logo = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price04);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取屏幕分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the screen metrics on every bind, so the tile height follows the current width.
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.img_Logo.getLayoutParams();
        // With a width of 1080 px, 1080 * 9 / 16 = 607 after integer division. The cast needs the
        // image's parent to be a RelativeLayout.
        lp.height = (outMetrics.widthPixels) * 9 / 16;
        holder.img_Logo.setLayoutParams(lp);
        // A non-empty picture URL loads with home_78 on error, and an empty one shows default_pic
        // directly.
        if (!getItem(position).getPicture().equals("")) {
            Picasso.with(mContext)
                    .load(getItem(position).getPicture()) //根据路径加载图片
                    .fit()
                    .tag("MBusTab") //设置取消标识
                    .error(R.drawable.home_78)          //加载失败设置
                    .into(holder.img_Logo);
        } else {
            holder.img_Logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_pic));
        }

        // The price string is parsed as a double and formatted, so "12.5" becomes "￥12.50"; a
        // non-numeric string makes Double.valueOf throw.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        holder.tv_price.setText("￥" + decimalFormat.format(Double.valueOf(getItem(position).getPrice())));

        // Read at bind time and captured, so the click uses the type this row was drawn with.
        final int goodsType = getItem(position).getGoodsType();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // 1 opens ProductionDetailActivity and 2 opens ServerDetailActivity.
                if (goodsType == 1) {
                    intent = new Intent(mContext, ProductionDetailActivity.class);

                } else if (goodsType == 2) {
                    intent = new Intent(mContext, ServerDetailActivity.class);
                }
                // The string goods id is parsed to an Integer before it is put in the extra.
                intent.putExtra("ID", Integer.valueOf(getItem(position).getGoodsid()));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the tile's image and price views so recycled rows skip repeated lookups.
     */
    class ViewHolder {
        TextView tv_price;
        ImageView img_Logo;

    }

}
