/*
 * Binds ArtisanCategory items to order-detail rows showing the item's image beside shop name,
 * colour and size, price, a struck-through original price and a quantity. Rows are recycled
 * through a ViewHolder kept in the view's tag. Apart from the image, every row shows the same
 * text.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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

public class JKOrderDetailAdapter extends BaseAdapter {

    ArrayList<ArtisanCategory> mylist = new ArrayList<>();
    Activity mContext;

    public JKOrderDetailAdapter(Activity context, ArrayList<ArtisanCategory> list) {
        mylist = list;
        mContext = context;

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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jkorderdetail, null);
            holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_color_size = (TextView) convertView.findViewById(R.id.tv_color_size);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty path cancels any pending load and sets home_78 directly.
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
        // These texts do not depend on the item, so every row shows them the same way.
        holder.tv_intro.setText("第八号店铺");

        holder.tv_color_size.setText("颜色：黑色；尺码：29");

        holder.tv_price.setText("308.00");
        // 添加删除线
        String string = String.valueOf("400");
        String myString = "￥" + string;
        SpannableString spanString = new SpannableString(myString);
        StrikethroughSpan span = new StrikethroughSpan();
        spanString.setSpan(span, 0, string.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clearing is needed because append adds to existing text, so a recycled row would
        // otherwise show "￥400￥400".
        if (holder.tv_discount_price.getText().toString().length() > 0) {
            holder.tv_discount_price.setText("");
        }
        holder.tv_discount_price.append(spanString);

        // The quantity is the same on every row.
        holder.tv_buy_num.setText("X 1");


        return convertView;
    }

    class ViewHolder {
        ImageView iv_my_icon01;
        TextView tv_intro;
        TextView tv_color_size;
        TextView tv_price;
        TextView tv_discount_price;
        TextView tv_buy_num;


    }

}
