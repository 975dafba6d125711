/*
 * Binds a list of followed goods entries to ListView rows, reusing row views through a ViewHolder
 * stored in each view's tag. The owning screen supplies data with setListData and a long-press
 * callback with setConvertViewClickInterface. getView then fills each row with image, name, shop
 * and category, price and sales count. Rows whose goods type is "2" also show a service-time line
 * and an out-of-area marker and open ServerDetailActivity on tap; all other rows open
 * ProductionDetailActivity. Both screens get the goods id under the "ID" extra.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.attention.JZAtt;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class JZAdapter extends BaseAdapter {
    /**
     * Receives long presses on a row; it is called without a null check, so the owner must set it
     * before any row can be long-pressed.
     */
    private ConvertViewClickInterface convertViewClickInterface;

    public interface ConvertViewClickInterface {
        void convertViewLongClick(int goodsId, int position);
    }

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives.
     */
    List<JZAtt.DataBean> mylist = new ArrayList<>();
    Activity mContext;
    /**
     * Swaps in the caller's list by reference without telling the view, so callers must call
     * notifyDataSetChanged afterwards for the rows to refresh.
     */
    public void setListData(List<JZAtt.DataBean> list){
        mylist=list;
    }
    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }
    public JZAdapter(Activity context) {
        mContext=context;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return mylist.size()==0?0:mylist.size();
    }

    @Override
    public JZAtt.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so an id follows the position, not the entry, when the
        // data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a fresh row; recycled rows reuse the lookups
        // cached in the holder kept in the view's tag.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_attjk,null);
            holder.ll_zuopin_item=(LinearLayout) convertView.findViewById(R.id.ll_zuopin_item);
            holder.iv_my_icon01= (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            holder.tv_isService = (TextView) convertView.findViewById(R.id.tv_isService);
            holder.view_childline = convertView.findViewById(R.id.view_childline);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();

        }
        // Each bound state is set in both branches because a recycled row keeps whatever its
        // previous position left; here the divider shows only above the first row.
        if (position==0){
            holder.view_childline.setVisibility(View.VISIBLE);
        }else{
            holder.view_childline.setVisibility(View.GONE);
        }
        //图片
        String goodsPictureUrl = mylist.get(position).getGoodsPictureOne();
        // With no picture URL, any Picasso load still pending for this recycled ImageView is
        // cancelled first, so an earlier row's image cannot arrive late and replace the
        // placeholder.
        if (TextUtils.isEmpty(goodsPictureUrl)){
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }else {
            // fit() scales the image to the ImageView's measured size, and the "MBusTab" tag lets
            // Picasso's tag-based pause, resume and cancel calls act on this request; home_78
            // shows while loading and on failure.
            Picasso.with(mContext).load(goodsPictureUrl).fit().tag("MBusTab")
                    .placeholder(R.drawable.home_78)
                    .error(R.drawable.home_78)
                    .into(holder.iv_my_icon01);
        }
        holder.tv_intro.setText(mylist.get(position).getGoodsName());
        holder.tv_artisan_name.setText(mylist.get(position).getShopName()+" / "+mylist.get(position).getClassifyName());
        holder.tv_price.setText(mylist.get(position).getGoodsPrice());
        // A null or empty sales count is shown as 0 after the sales label.
        if (mylist.get(position).getSalesNum()!=null&&!mylist.get(position).getSalesNum().equals("")){
            holder.tv_discount_price.setText("已售："+mylist.get(position).getSalesNum());
        }else{
            holder.tv_discount_price.setText("已售："+"0");
        }
        String goodsType = mylist.get(position).getGoodsType();
        // Comparing from the constant means a null goods type falls into the non-service branch
        // instead of throwing.
        if ("2".equals(goodsType)){
            // When the flag is 1, characters from index 5 to the end take the main_buttom_on
            // colour and the first five keep the default; for a 12-character string that is
            // indexes 5 to 11. The text must then be at least five characters long, or setSpan
            // throws.
            if (mylist.get(position).getLastServiceTimeFlag()==1){
                String lastServiceTime = mylist.get(position).getLastServiceTime();
                SpannableString spannableString = new SpannableString(lastServiceTime);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().
                        getColor(R.color.main_buttom_on)), 5,lastServiceTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                holder.tv_buy_num.setText(spannableString);
            }else{
                holder.tv_buy_num.setVisibility(View.VISIBLE);
                holder.tv_buy_num.setText(mylist.get(position).getLastServiceTime());
            }
            // The listener is reassigned on every bind because rows are recycled; it reads mylist
            // at click time through the captured position.
            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Intent到服务详情
                    Intent intent=new Intent(mContext,ServerDetailActivity.class);
                    intent.putExtra("ID", mylist.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            });
            // An isServiceArea of 1 hides the marker; any other value shows it.
            if (getItem(position).getIsServiceArea()==1){
                holder.tv_isService.setVisibility(View.GONE);
            }else{
                holder.tv_isService.setVisibility(View.VISIBLE);
            }
        }else{
            // Hides both service-only views, since a recycled row may have last shown a service
            // entry.
            holder.tv_isService.setVisibility(View.GONE);
            holder.tv_buy_num.setVisibility(View.GONE);
            holder.ll_zuopin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Intent到作品详情
                    Intent intent=new Intent(mContext, ProductionDetailActivity.class);
                    intent.putExtra("ID", mylist.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            });
        }

        // Returning true consumes the long press, so the click listener on the same view does not
        // also run when the finger lifts.
        holder.ll_zuopin_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the goods id and row position to the owner's callback.
                convertViewClickInterface.convertViewLongClick(mylist.get(position).getGoodsId(),position);
                return true;
            }
        });
        return convertView;
    }
    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder{
        ImageView iv_my_icon01,img_lines03;
        TextView tv_intro,tv_artisan_name,tv_price,tv_discount_price,tv_buy_num,tv_isService;
        LinearLayout ll_zuopin_item;
        View view_childline;
    }
}
