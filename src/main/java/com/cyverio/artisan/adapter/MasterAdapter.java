/*
 * Binds craftsmen from a search result to ListView rows, each with a round avatar, name,
 * self-description and a FlowLayout of labels. The screen supplies data with setListData, and
 * getView reuses child views from a ViewHolder kept in each view's tag. A tap that passes the 500
 * ms check in isNotFastDoubleClick records the user id with "1" through the activity's spUtil. It
 * then opens MQJHomepage_Activity with that id as the "craftsmanId" long extra.
 */
package com.cyverio.artisan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.search.SearchBean;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends BaseAdapter{
    Base_SwipeBackActivity mContext;
    private long lastClickTime;
    /**
     * Copied from the activity at construction and used to record history on tap.
     */
    SharePreferenceUtil spUtil;
    List<SearchBean.DataBean.CraftsmanListBean> mylist=new ArrayList<>();
    /**
     * Replaces the list by reference; callers must call notifyDataSetChanged so the rows are
     * redrawn.
     */
    public void setListData(List<SearchBean.DataBean.CraftsmanListBean> list){
        mylist=list;
    }
    public MasterAdapter(Base_SwipeBackActivity context) {
        mContext=context;
        spUtil = context.spUtil;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public SearchBean.DataBean.CraftsmanListBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_jianggong,null);
            holder.iv_my_icon01= (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
            holder.txt_art_name= (TextView) convertView.findViewById(R.id.txt_art_name);
            holder.txt_art_des= (TextView) convertView.findViewById(R.id.txt_art_des);
            holder.fl_lables= (FlowLayout) convertView.findViewById(R.id.fl_lables);
            holder.img_lines03= (ImageView) convertView.findViewById(R.id.img_lines03);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Hides the bottom divider on the last row only; INVISIBLE keeps its space.
        if (position==mylist.size()-1){
            holder.img_lines03.setVisibility(View.INVISIBLE);
        }else{
            holder.img_lines03.setVisibility(View.VISIBLE);
        }
        //匠人绑定
        if (!TextUtils.isEmpty(mylist.get(position).getPic())){
            // With a picture URL, Picasso loads it fitted to the view, showing home_78 while
            // loading and on failure; the else branch cancels any pending load so a recycled
            // avatar is not overwritten late.
            Picasso.with(mContext).load(mylist.get(position).getPic()).fit().placeholder(R.drawable.home_78).tag("MBusTab").error(R.drawable.home_78).into(holder.iv_my_icon01);
        } else {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }
        holder.txt_art_name.setText(mylist.get(position).getName());
        holder.txt_art_des.setText(mylist.get(position).getSelfDescription());
        // Labels are rebuilt on each bind. removeAllViews first drops the chips left by the
        // previous row that used this view, then one TextView is inflated per label, so three
        // labels give three chips. A null or empty label list just clears the layout.
        if (mylist.get(position).getCraftsmanLabel()!=null&&mylist.get(position).getCraftsmanLabel().size()>0){


        // 添加标签
        holder.fl_lables.removeAllViews();
        for(int j =0;j<mylist.get(position).getCraftsmanLabel().size();j++) {
                // Inflating with the FlowLayout as parent but attachToRoot false gives the chip
                // that parent's layout params, and addView then attaches it.
                final TextView txtag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.label_text, holder.fl_lables, false);
                txtag.setText(mylist.get(position).getCraftsmanLabel().get(j));
                holder.fl_lables.addView(txtag);
        }} else {
            holder.fl_lables.removeAllViews();
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastDoubleClick runs before the null check, so tapping a row without a user id
                // still resets the 500 ms timer.
                if (isNotFastDoubleClick() && getItem(position).getUserId() != null) {
                    // The user id goes through Long.valueOf for both the history record and the
                    // extra.
                    spUtil.openPageHistory(Long.valueOf(mylist.get(position).getUserId()), "1");
                    Intent intent = new Intent(mContext, MQJHomepage_Activity.class);
                    intent.putExtra("craftsmanId", Long.valueOf(getItem(position).getUserId()));
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    class ViewHolder{
        RoundImageView iv_my_icon01;
        TextView txt_art_name,txt_art_des;
        FlowLayout fl_lables;
        ImageView img_lines03;
    }
    // 距上次点击超过500毫秒时返回true
    public boolean isNotFastDoubleClick() {
        // lastClickTime moves on every call, rejected or not, so a steady run of taps 400 ms apart
        // keeps returning false until a gap longer than 500 ms.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
