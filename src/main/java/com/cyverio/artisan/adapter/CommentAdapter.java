/*
 * Lists ArtisanCategory entries as comment rows. Each row shows a round image and the entry's
 * category name. The description, time and reply text are the same fixed strings on every row.
 * Views are reused through a ViewHolder kept in each row's tag.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with its argument, so a null argument makes getCount
     * throw.
     */
    ArrayList<ArtisanCategory> mylist = new ArrayList<ArtisanCategory>();
    Activity mContext;

    public CommentAdapter(Activity context, ArrayList<ArtisanCategory> list) {
        this.mylist = list;
        this.mContext = context;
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

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates item_comment and caches its child views. A recycled row takes the
        // cached holder from its tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            holder.iv_my_icon01 = (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
            holder.txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
            holder.txt_art_des = (TextView) convertView.findViewById(R.id.txt_art_des);
            holder.tv_guanzhu01 = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
            holder.txt_art_reply = (TextView) convertView.findViewById(R.id.txt_art_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty image path cancels any load still pending on the reused view, so an earlier
        // request cannot replace the home_78 image. Unlike the browse adapters, the load sets no
        // placeholder, only an error image.
        if (!TextUtils.isEmpty(mylist.get(position).getImage())) {
            Picasso.with(mContext).load(mylist.get(position).getImage()).fit().tag("MBusTab").error(R.drawable.home_78).into(holder.iv_my_icon01);
        } else {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }
        holder.txt_art_name.setText(mylist.get(position).getCat_name());
        // These three texts do not depend on position or on the entry.
        holder.txt_art_des.setText("香港东网3月16日报道称，当地医院过去5天已接收近1100名流感患者，当中51人确诊感染甲型H1N1流感。");
        holder.tv_guanzhu01.setText("昨天");
        holder.txt_art_reply.setText("回复我：香港东网3月16日报道称，当地医院过去5天已接收近1100名流感患者，当中51人确诊感染甲型H1N1流感。");
        // A new listener is attached on every bind, replacing the one a recycled view already had.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });

        return convertView;

    }

    class ViewHolder {
        TextView txt_art_name;
        TextView txt_art_des;
        RoundImageView iv_my_icon01;
        TextView tv_guanzhu01;
        TextView txt_art_reply;
    }

}
