/*
 * Binds media-person entries to ListView rows showing a round logo, a user name and a
 * self-description, with child views cached in a ViewHolder in each view's tag. Data comes from
 * setListData, and long presses go to the callback set with setConvertViewClickInterface. A tap
 * opens Guide_Activity with the entry's media home as the "url" extra and a fixed title. A long
 * press reports the media user id and position to the callback.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.MediaPersonBean;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MediaPersonAdapter extends BaseAdapter {
    /**
     * Called on every long press without a null check, so the owner must set it before rows can be
     * long-pressed.
     */
    private ConvertViewClickInterface convertViewClickInterface;

    public interface ConvertViewClickInterface {
        void convertViewLongClick(String mediaUserId, int position);
    }
    /**
     * Starts empty so the list shows no rows until setListData supplies data.
     */
    List<MediaPersonBean.DataBean> mylist = new ArrayList<>();
    Activity mContext;
    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }
    public void setListData(List<MediaPersonBean.DataBean> list){
        // Replaces the list by reference; call notifyDataSetChanged afterwards so the rows are
        // rebound.
        mylist=list;
    }
    public MediaPersonAdapter(Activity context) {
        mContext=context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public MediaPersonBean.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row; recycled rows take them from the
        // holder in the tag.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_media_person,null);
            holder.iv_my_icon01= (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
            holder.txt_art_name= (TextView) convertView.findViewById(R.id.txt_art_name);
            holder.txt_art_des= (TextView) convertView.findViewById(R.id.txt_art_des);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // An empty logo path cancels any Picasso load still pending for this recycled image and
        // shows home_78, so a previous row's logo cannot appear here.
        if (!TextUtils.isEmpty(getItem(position).getLogoPath())){
            Picasso.with(mContext).load(getItem(position).getLogoPath()).fit().placeholder(R.drawable.home_78).tag("MBusTab").error(R.drawable.home_78).into(holder.iv_my_icon01);
        } else {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }
        holder.txt_art_name.setText(getItem(position).getMediaUserName());
        holder.txt_art_des.setText(getItem(position).getSelfDescription());
        // Listeners are reassigned on each bind and look up the entry at click time through the
        // captured position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext,Guide_Activity.class);
                intent.putExtra("url",getItem(position).getMediaHome());
                intent.putExtra("title","媒体人主页");
                mContext.startActivity(intent);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reports the media user id and row position to the owner's callback.
                convertViewClickInterface.convertViewLongClick(getItem(position).getMediaUserId(),position);
                // Returning true consumes the long press, so lifting the finger does not
                // also run the click listener.
                return true;
            }
        });
        return convertView;
    }
    class ViewHolder{
        RoundImageView iv_my_icon01;
        TextView txt_art_name,txt_art_des;
    }
}
