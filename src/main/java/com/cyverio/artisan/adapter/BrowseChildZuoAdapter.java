/*
 * Renders one group's browsed goods as rows showing a picture, goods name, shop and category,
 * price and sales count. Goods of type "2" also show a last-service-time line and a
 * not-in-service-area label. The enableLine flag sets the divider rules. When it is false, the
 * last row's divider is hidden and the top child line is gone on every row. When it is true, every
 * divider shows and only row 0 shows the top child line. Tapping a row opens ServerDetailActivity
 * for type "2" and ProductionDetailActivity for any other type, passing the goods id.
 */
package com.cyverio.artisan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.browse.BrowseJZ;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrowseChildZuoAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images, resolve colors and start detail screens.
     */
    final Context context;
    /**
     * The constructor replaces this list with its argument, so a null argument makes getCount
     * throw.
     */
    List<BrowseJZ.DataBean.ListBean> mylist = new ArrayList<>();
    boolean isEnableLine = false;

    public BrowseChildZuoAdapter(Context content, List<BrowseJZ.DataBean.ListBean> list, boolean enableLine) {
        this.context = content;
        this.mylist = list;
        this.isEnableLine = enableLine;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public BrowseJZ.DataBean.ListBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and caches its children in the holder. A recycled row takes
        // the holder from its tag, so every field below is reset on each bind to avoid showing
        // stale values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_browsezuo, null);
            holder = new ViewHolder();
            holder.iv_my_icon01 = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            holder.view_childline = convertView.findViewById(R.id.view_childline);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);
            holder.tv_isService = (TextView) convertView.findViewById(R.id.tv_isService);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example, enableLine true with 3 rows: all three show img_lines03, and only position 0
        // shows view_childline. With false and 3 rows, position 2 hides img_lines03 and no row
        // shows view_childline.
        if (!isEnableLine) {
            if (position == mylist.size() - 1) {
                holder.img_lines03.setVisibility(View.INVISIBLE);
            } else {
                holder.img_lines03.setVisibility(View.VISIBLE);
            }
            holder.view_childline.setVisibility(View.GONE);
        } else {
            holder.img_lines03.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.view_childline.setVisibility(View.VISIBLE);
            } else {
                holder.view_childline.setVisibility(View.GONE);
            }
        }

        // The picture path must not be null here. An empty path cancels any pending load on the
        // recycled view, so a late result cannot replace the default home_78 image.
        if (!getItem(position).getGoodsPictureOne().equals("")) {
            Picasso.with(context).load(getItem(position).getGoodsPictureOne())
                    .fit().tag("MBusTab").placeholder(R.drawable.home_78).error(R.drawable.home_78).into(holder.iv_my_icon01);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }

        holder.tv_intro.setText(getItem(position).getGoodsName());

        // Shop name and category name are joined with " / ".
        holder.tv_artisan_name.setText(getItem(position).getShopName() + " / " + getItem(position).getClassifyName());

        holder.tv_price.setText(getItem(position).getGoodsPrice());

        holder.tv_discount_price.setText("已售：" + getItem(position).getSalesNum());
        String goodsType = getItem(position).getGoodsType();
        // The literal comes first, so a null goods type safely takes the non-service branch.
        if ("2".equals(goodsType)) {
            // When the flag is 1, the text from index 5 to the end is colored main_buttom_on and
            // the first five characters keep the default color. Example: a 12-character string
            // colors indices 5 through 11. A string shorter than 5 characters makes setSpan throw.
            if (mylist.get(position).getLastServiceTimeFlag() == 1) {
                String contextTime = mylist.get(position).getLastServiceTime();
                SpannableString spannableString = new SpannableString(contextTime);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_buttom_on)), 5, contextTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Both flag branches make the line visible again, because a recycled row may have
                // hidden it while it showed a non-service item.
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                holder.tv_buy_num.setText(spannableString);
            } else {
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                holder.tv_buy_num.setText(mylist.get(position).getLastServiceTime());
            }
            // An isServiceArea value of 1 hides the not-in-service-area label, and any other value
            // shows it.
            if (getItem(position).getIsServiceArea() == 1) {
                holder.tv_isService.setVisibility(View.GONE);
            } else {
                holder.tv_isService.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-service rows hide both service-only views, so a recycled row does not keep them.
            holder.tv_buy_num.setVisibility(View.GONE);
            holder.tv_isService.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                // goodsType was captured when the row was bound, so the screen chosen matches what
                // the row displayed.
                if ("2".equals(goodsType)) {
                    intent = new Intent(context, ServerDetailActivity.class);
                } else {
                    intent = new Intent(context, ProductionDetailActivity.class);
                }

                // The goods id is put under the key "ID". The extra's type follows the return type
                // of getGoodsId.
                intent.putExtra("ID", getItem(position).getGoodsId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_my_icon01;
        TextView tv_intro;//介绍
        TextView tv_artisan_name;//名称
        TextView tv_price;
        TextView tv_discount_price;
        TextView tv_buy_num;
        View view_childline;
        ImageView img_lines03;
        TextView tv_isService;//不在服务区
    }

}
