/*
 * Backs the live-stream list. Each row shows a cover image, a time label, a status tag, the type
 * name between # marks, the stream name and a delete button. The list comes through setListData
 * after construction, and the constructor's state string is passed back unchanged with every
 * delete callback. A delete tap goes to the registered ConvertViewClickInterface, which must be
 * set before deleting. A tap elsewhere on the row opens MArtisan_Live_Detail_Activity with that
 * stream's id under "liveId".
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.video.ArtisanLive;
import com.cyverio.artisan.ui.artisan.MArtisan_Live_Detail_Activity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * 直播列表adapter
 */
public class WLiveAdapter extends BaseAdapter {

    ArrayList<ArtisanLive> mylist = new ArrayList<>();
    Activity mContext;
    private ConvertViewClickInterface convertViewClickInterface;
    /**
     * This value comes only from the constructor's state argument and is only forwarded to
     * deleteLive, so the receiver can see which state this adapter was built with.
     */
    String result = "";

    public interface ConvertViewClickInterface {
        void convertViewClick(int position, String result, String address);
        void deleteLive(int liveId,int position,String result);
    }

    public WLiveAdapter(Activity context, String state) {
        this.mContext = context;
        this.result = state;
    }

    /**
     * This swaps in the caller's list without calling notifyDataSetChanged, so the rows only
     * change once that is called.
     */
    public void setListData(ArrayList<ArtisanLive> list) {
        this.mylist = list;
    }

    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

    @Override
    public int getCount() {
        // A null list, such as one passed to setListData, is replaced here by an empty one. The
        // list then shows no rows, and later calls see an empty list instead of null.
        if (mylist == null) {
            mylist = new ArrayList<>();
            return 0;
        }
        return mylist.size();
    }

    @Override
    public ArtisanLive getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(mContext).inflate(R.layout.item_wlive, null);
            viewHolder.tvJkzManageTime = converView.findViewById(R.id.tv_live_time);
            viewHolder.ivJkzManageIcon = converView.findViewById(R.id.iv_jkz_manage_icon);
            viewHolder.tvLiveContent = converView.findViewById(R.id.tv_live_content);
            viewHolder.tv_live_status01 = converView.findViewById(R.id.tv_live_status01);
            viewHolder.tv_live_type = converView.findViewById(R.id.tv_live_type);
            viewHolder.tv_live_delete = converView.findViewById(R.id.tv_live_delete);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        // With no cover path, the home_78 drawable is set directly. Otherwise Picasso loads the
        // cover, using home_78 as both placeholder and error image, and tags the request "MBusTab"
        // so it can be paused or cancelled by tag.
        if (!TextUtils.isEmpty(getItem(position).getCoverPath())) {
            Picasso.with(mContext).load(getItem(position).getCoverPath()).centerCrop().fit().tag("MBusTab")
                    .placeholder(R.drawable.home_78).error(R.drawable.home_78).into(viewHolder.ivJkzManageIcon);
        } else {
            viewHolder.ivJkzManageIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_78));
        }

        String status = getItem(position).getVcloudStatus();
        // The start time is read as epoch milliseconds and shown in the device's default time zone
        // as month-day hour:minute, with no year. Status "0" gets the 预约时间 label; every other
        // status gets 开始时间.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(getItem(position).getStartTime());
        if (status.equals("0")){
            viewHolder.tvJkzManageTime.setText("预约时间：" + simpleDateFormat.format(gc.getTime()));
        }else{
            viewHolder.tvJkzManageTime.setText("开始时间：" + simpleDateFormat.format(gc.getTime()));
        }
        // Statuses "3" and "1" show a bracketed tag and hide delete. Any other status, "0"
        // included, hides the tag and shows delete, so delete is offered only for streams that are
        // neither "1" nor "3".
        if (status.equals("3")){
            viewHolder.tv_live_status01.setVisibility(View.VISIBLE);
            viewHolder.tv_live_status01.setText("[异常中断]");
            viewHolder.tv_live_delete.setVisibility(View.GONE);
        }else if (status.equals("1")){
            viewHolder.tv_live_status01.setVisibility(View.VISIBLE);
            viewHolder.tv_live_status01.setText("[直播中]");
            viewHolder.tv_live_delete.setVisibility(View.GONE);
        }else{
            viewHolder.tv_live_status01.setVisibility(View.GONE);
            viewHolder.tv_live_delete.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_live_type.setText("#" + getItem(position).getTypeName() + "#");
        viewHolder.tvLiveContent.setText(getItem(position).getLiveName());
        viewHolder.tv_live_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertViewClickInterface.deleteLive(getItem(position).getId() , position ,result);
            }
        });
        // Both listeners are set again on each bind, so a recycled view acts on the item at its
        // current position.
        converView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MArtisan_Live_Detail_Activity.class);
                intent.putExtra("liveId",getItem(position).getId());
                mContext.startActivity(intent);
            }
        });

        return converView;
    }

    static class ViewHolder {
        ImageView ivJkzManageIcon;//item图标
        TextView tvJkzManageTime; //item时间
        TextView tvLiveContent;   //item 标题
        TextView tv_live_status01; //item 状态01
        TextView tv_live_type;   //item 类别
        TextView tv_live_delete;   //item 删除

    }
}
