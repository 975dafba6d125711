/*
 * Lists live broadcasts, one row per ArtisanLiveBean.DataBean supplied through setListData. Each
 * row shows a 16:9 cover, a status label taken from vcloudStatus, and a start time written either
 * as today or with month and day. It also shows the type and title, and a details text. Tapping
 * the details text opens MLive_Detail_Activity with the live id. Tapping the status label or the
 * cover passes id, roomId, rtmpPullUrl and vid to the ConvertViewClickInterface, which must be set
 * through setConvertViewClickInterface before any such tap.
 */
package com.cyverio.artisan.adapter.user;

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
import com.cyverio.artisan.ui.user.MLive_Detail_Activity;
import com.cyverio.artisan.util.MTimeUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class UserLiveAdapter extends BaseAdapter {
    Activity mContext;

    List<ArtisanLiveBean.DataBean> mylist = new ArrayList<>();

    /**
     * 大师直播列表
     */
    public UserLiveAdapter(Activity context) {
        mContext = context;

    }


    public void setListData(List<ArtisanLiveBean.DataBean> list) {
        // Replaces the list reference without calling notifyDataSetChanged.
        mylist = list;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ArtisanLiveBean.DataBean getItem(int position) {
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
            holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.item_user_live, null);

			/*得到各个控件的对象*/
            holder.tvJkzManageTime = (TextView) convertView
                    .findViewById(R.id.iv_live_time);
            holder.ivJkzManageIcon = (ImageView) convertView.findViewById(R.id.iv_pic);

            holder.tvLiveContent = (TextView) convertView
                    .findViewById(R.id.tv_des_content);
            holder.tvDetails = (TextView) convertView
                    .findViewById(R.id.txt_art_name);
            holder.tvToDetailInfo = (TextView) convertView
                    .findViewById(R.id.tv_details);
            holder.tv_live_status = (TextView) convertView.findViewById(R.id.tv_live_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) holder.ivJkzManageIcon.getLayoutParams();
        // The cover height is 9/16 of the screen width with integer division, so a 1080 px screen
        // gives 9720/16 = 607 px.
        lp.height = outMetrics.widthPixels * 9 / 16;
        holder.ivJkzManageIcon.setLayoutParams(lp);
        if (!getItem(position).getCoverPath().equals("")) {
            Picasso.with(mContext).load(getItem(position).getCoverPath()).centerCrop().fit().tag("MBusTab")
                    .error(R.drawable.default_pic)
                    .into(holder.ivJkzManageIcon);

        } else {
            holder.ivJkzManageIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_pic));
        }
        String status=getItem(position).getVcloudStatus();
        // Status "0" is a preview and shows the start time, while "1" (live) and "2" (replay) hide
        // it. Any other value sets neither, so a recycled row keeps the previous row's label and
        // time visibility.
        if(status.equals("0")){
            holder.tv_live_status.setText("直播预告");
            holder.tvJkzManageTime.setVisibility(View.VISIBLE);
        }else if(status.equals("1")){
            holder.tv_live_status.setText("正在直播");
            holder.tvJkzManageTime.setVisibility(View.GONE);
        }else if(status.equals("2")){
            holder.tv_live_status.setText("进入回放");
            holder.tvJkzManageTime.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isToday=false;
        GregorianCalendar gc = new GregorianCalendar();
        // getStartTime is read as epoch milliseconds and shown in the device's default time zone.
        gc.setTimeInMillis(getItem(position).getStartTime());
        try {
            // The start time is turned into a full date-time string for MTimeUtil.IsToday. If that
            // throws ParseException, isToday stays false and the month-day form below is used.
            isToday=MTimeUtil.IsToday(sdf.format(gc.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For today only hours and minutes follow 今天, as in 14:30, and other days also show month
        // and day. The text is set even when the time view is hidden.
        if (isToday) {
            SimpleDateFormat s = new SimpleDateFormat("HH:mm");
            holder.tvJkzManageTime.setText("直播时间：今天" + s.format(gc.getTime()));
        } else {
            SimpleDateFormat s = new SimpleDateFormat("MM-dd HH:mm");
            holder.tvJkzManageTime.setText("直播时间：" + s.format(gc.getTime()));
        }
        // The content shows the type name between # signs, followed by the live name.
        holder.tvLiveContent.setText("#" + getItem(position).getTypeName() + "#" + getItem(position).getLiveName());
        holder.tvDetails.setText(getItem(position).getVcloudDetails());
        // Listeners are replaced on every bind and capture this call's position, so a recycled
        // view acts for the row it currently shows.
        holder.tvToDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MLive_Detail_Activity.class);
                intent.putExtra("liveId", getItem(position).getId());
                mContext.startActivity(intent);
            }
        });
        // The status label and the cover forward the same four values, and
        // convertViewClickInterface is read only at click time.
        holder.tv_live_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * int id, String roomId, String rtmpPullUrl,
                 String vid
                 */
		convertViewClickInterface.convertViewClick(getItem(position).getId(), getItem(position).getRoomId(), getItem(position).getRtmpPullUrl(), getItem(position)
                .getVid());

            }
        });
        holder.ivJkzManageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				/**
				 * int id, String roomId, String rtmpPullUrl,
				 String vid
				 */
				convertViewClickInterface.convertViewClick(getItem(position).getId(), getItem(position).getRoomId(), getItem(position).getRtmpPullUrl(), getItem(position)
						.getVid());
            }
        });
        return convertView;
    }


    static class ViewHolder {
        ImageView ivJkzManageIcon;
        TextView tvJkzManageTime;
        TextView tvLiveContent;
        TextView tvDetails;
        TextView tvToDetailInfo,tv_live_status;

    }

    /**
     * Stores the callback for status-label and cover taps, and it must be set before a row's
     * status label or cover is tapped.
     */
    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

    private ConvertViewClickInterface convertViewClickInterface;

    /**
     * Receives the tapped row's id, roomId, rtmpPullUrl and vid, in that order.
     */
    public interface ConvertViewClickInterface {
        void convertViewClick(int id, String roomId, String rtmpPullUrl,
                              String vid);
    }

}
