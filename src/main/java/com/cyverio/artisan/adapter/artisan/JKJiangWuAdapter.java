/*
 * Binds ArtisanCategory items to rows showing the item's image next to shop name, status, price,
 * sold and stock texts. The type passed at construction picks one of two row variants. The row's
 * position decides which divider lines show. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.ArtisanCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JKJiangWuAdapter extends BaseAdapter {

    ArrayList<ArtisanCategory> mylist = new ArrayList<>();
    Activity mContext;
    /**
     * 1 shows the sold count, stock and corner label and hides the status, and any other value
     * shows the reverse.
     */
    int type;

    public JKJiangWuAdapter(Activity context, ArrayList<ArtisanCategory> list, int mType) {
        mylist = list;
        mContext = context;
        type = mType;

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ArtisanCategory getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Finds the child views once per inflated row; recycled rows reuse them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jkjiangwu, null);
            holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_zuo_status = (TextView) convertView.findViewById(R.id.tv_zuo_status);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            holder.tv_jiaobiao = (TextView) convertView.findViewById(R.id.tv_jiaobiao);
            holder.view_childline = convertView.findViewById(R.id.view_childline);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 只有第一项显示顶部分隔线
        if (position == 0) {
            holder.view_childline.setVisibility(View.VISIBLE);
        } else {
            holder.view_childline.setVisibility(View.GONE);
        }
        // 最后一项隐藏底部分隔线
        if (position == mylist.size() - 1) {
            holder.img_lines03.setVisibility(View.INVISIBLE);
        } else {
            holder.img_lines03.setVisibility(View.VISIBLE);
        }

        // A non-empty path loads with home_78 as placeholder and error image. An empty one cancels
        // any pending load on this recycled view, so an earlier row's image cannot land there
        // later.
        if (!TextUtils.isEmpty(mylist.get(position).getImage())) {
            Picasso.with(mContext)
                    .load(mylist.get(position).getImage()) //根据路径加载图片
                    .fit()
                    .tag("MBusTab") //设置取消标识
                    .placeholder(R.drawable.home_78)    //默认图
                    .error(R.drawable.home_78)          //加载失败设置
                    .into(holder.iv_my_icon01);
        } else {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }
        // These texts are the same for every row, and only the image and the visibility depend on
        // the item or on type.
        holder.tv_intro.setText("第八号店铺");
        if (type == 1) {
            holder.tv_zuo_status.setVisibility(View.GONE);
            holder.tv_discount_price.setVisibility(View.VISIBLE);
            holder.tv_buy_num.setVisibility(View.VISIBLE);
            holder.tv_jiaobiao.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zuo_status.setVisibility(View.VISIBLE);
            holder.tv_discount_price.setVisibility(View.GONE);
            holder.tv_buy_num.setVisibility(View.GONE);
            holder.tv_jiaobiao.setVisibility(View.GONE);
        }

        holder.tv_zuo_status.setText("未通过审核");

        holder.tv_price.setText("308.00");
        holder.tv_discount_price.setText("已售：310");
        holder.tv_buy_num.setText("库存：189");


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip repeated findViewById lookups.
     */
    class ViewHolder {
        ImageView iv_my_icon01;
        ImageView img_lines03;
        TextView tv_intro;
        TextView tv_zuo_status;
        TextView tv_price;
        TextView tv_discount_price;
        TextView tv_buy_num;
        TextView tv_jiaobiao;
        View view_childline;


    }

}
