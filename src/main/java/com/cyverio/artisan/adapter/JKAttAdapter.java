/*
 * Shows followed craftsmen in a ListView using the item_jianggong row layout, with the follow
 * button hidden. Data arrives through setListData, and rows reuse their holder through the view
 * tag. A long press passes the user id and position to ConvertViewClickInterface. A tap records
 * page history and opens MQJHomepage_Activity.
 */
package com.cyverio.artisan.adapter;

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
import com.cyverio.artisan.model.attention.JKAttention;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class JKAttAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setListData. Passing null to setListData makes
     * getCount throw.
     */
    List<JKAttention.DataBean> mylist = new ArrayList<>();
    /**
     * 布局定义
     */
    class ViewHolder {
        /**
         * 匠人头像
         */
        RoundImageView iv_my_icon01;
        /**
         * 匠人姓名
         */
        TextView txt_art_name;
        /**
         * 自我描述
         */
        TextView txt_art_des;
        /**
         * 用户自定义的标签
         */
        FlowLayout fl_lables;
        /**
         * 分割线
         */
        ImageView img_lines03;
        /**
         * 关注
         */
        TextView tv_guanzhu01;
    }

    Activity mContext;
    private final SharePreferenceUtil spUtil;

    public JKAttAdapter(Activity context, SharePreferenceUtil spUtil) {
        mContext = context;
        this.spUtil = spUtil;
    }
    private ConvertViewClickInterface convertViewClickInterface;

    public interface ConvertViewClickInterface {
         /**
          * Receives the user id and row position of the long-pressed row.
          */
         void convertViewLongClick(long userId,int position);
    }

    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

    /**
     * Replaces the list by reference without notifying; rows reflect it on the next getView.
     */
    public void setListData(List<JKAttention.DataBean> list) {
        this.mylist = list;
    }


    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public JKAttention.DataBean getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_jianggong, null);
            holder.iv_my_icon01 = (RoundImageView) convertView.findViewById(R.id.iv_my_icon01);
            holder.txt_art_name = (TextView) convertView.findViewById(R.id.txt_art_name);
            holder.txt_art_des = (TextView) convertView.findViewById(R.id.txt_art_des);
            holder.tv_guanzhu01 = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
            holder.fl_lables = (FlowLayout) convertView.findViewById(R.id.fl_lables);
            holder.img_lines03 = (ImageView) convertView.findViewById(R.id.img_lines03);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so no recycled row shows the follow button.
        holder.tv_guanzhu01.setVisibility(View.GONE);
        // Only fit is applied here, without center cropping. An empty path cancels a pending load
        // before the default is shown.
        if (!TextUtils.isEmpty(getItem(position).getLogoPath())) {
            Picasso.with(mContext).load(getItem(position).getLogoPath()).fit()
                    .tag("MBusTab")
                    .placeholder(R.drawable.home_78).error(R.drawable.home_78)
                    .into(holder.iv_my_icon01);
        } else {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon01);
            holder.iv_my_icon01.setImageResource(R.drawable.home_78);
        }
        holder.txt_art_name.setText(getItem(position).getShopName());
        holder.txt_art_des.setText(getItem(position).getSelfDescription());
        holder.fl_lables.removeAllViews();
        // A null label list is skipped. Empty labels get no view, so the flow may hold fewer
        // children than the list.
        if(getItem(position).getCraftsmanLabel()!=null) {
            for (int j = 0; j < getItem(position).getCraftsmanLabel().size(); j++) {
                if (!TextUtils.isEmpty(getItem(position).getCraftsmanLabel().get(j))) {
                    TextView txtag = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.label_text, holder.fl_lables, false);
                    txtag.setText(getItem(position).getCraftsmanLabel().get(j));
                    holder.fl_lables.addView(txtag);
                }
            }
        }
        // A listener must be set through setConvertViewClickInterface before any long press.
        // Returning true consumes the press, so the click listener below does not fire on release.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                convertViewClickInterface.convertViewLongClick(getItem(position).getUserId(),position);
                return true;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike the RecyclerView adapter, no position extra is sent; history is recorded
                // with "1" first.
                Intent intent = new Intent(mContext, MQJHomepage_Activity.class);
                spUtil.openPageHistory(getItem(position).getUserId(),
                        "1");
                intent.putExtra("craftsmanId", getItem(position).getUserId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

}
