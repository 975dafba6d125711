/*
 * Lists address search results, each a map read with the keys "name", "address", "latitude",
 * "longitude" and "districtCode". A tap posts an AddAddressEvent on the default EventBus. The
 * event carries the name, the parsed coordinates, the district code and a type: 1 when opened from
 * "homeTab", 2 otherwise. The tap then finishes the hosting activity and each non-null activity in
 * SharePreferenceUtil.addressActivity.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址返回
 */
public class InputAddressAdapter extends BaseAdapter {
    List<HashMap<String, String>> mylist = new ArrayList<>();
    private String fromPage="";
    /**
     * Rewritten on every click before the event is built.
     */
    int type=0;

    /**
     * 布局定义
     */
    class ViewHolder {
        TextView poi_field_id;   //地名
        TextView poi_value_id;   //地址
        ImageView img_line04;    //分割线
        ImageView img_icon05;
    }

    Activity mContext;

    /**
     * fromPageName is compared with equals on each click, so it must not be null.
     */
    public InputAddressAdapter(Activity context, List<HashMap<String, String>> list,String fromPageName) {
        mylist = list;
        mContext = context;
        this.fromPage=fromPageName;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows store their holder in the view tag; recycled rows read it back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_inputtips, null);
            holder.poi_field_id = (TextView) convertView.findViewById(R.id.poi_field_id);
            holder.poi_value_id = (TextView) convertView.findViewById(R.id.poi_value_id);
            holder.img_line04= (ImageView) convertView.findViewById(R.id.img_line04);
            holder.img_icon05= (ImageView) convertView.findViewById(R.id.img_icon05);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //最后一条水平线隐藏
        if(position==mylist.size()-1){
            holder.img_line04.setVisibility(View.INVISIBLE);
        }else{
            // Resets visibility that a recycled row may carry from being last.
            holder.img_line04.setVisibility(View.VISIBLE);
        }
        holder.poi_field_id.setText(mylist.get(position).get("name"));
        holder.poi_value_id.setText(mylist.get(position).get("address"));

        /**
         * 整条点击事件
         */
        final int index = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if(fromPage.equals("homeTab")) {
                    type=1;
                }else {
                    type=2;
                }
              // Each map needs "name", and numeric "latitude" and "longitude" strings. A missing
              // name throws NullPointerException, and bad coordinates throw NumberFormatException.
              EventBus.getDefault().post(new AddAddressEvent(mylist.get(index).get("name").toString(),
                      Double.valueOf(mylist.get(index).get("latitude")),
                      Double.valueOf(mylist.get(index).get("longitude")),
                      mylist.get(index).get("districtCode"), type));
              mContext.finish();


              //finish所打开的页面
                for (int i=0;i<SharePreferenceUtil.addressActivity.size();i++){
                    // Null entries are skipped. Each open activity is finished in list order with
                    // a slide transition.
                    if(SharePreferenceUtil.addressActivity.get(i)!=null){
                        SharePreferenceUtil.addressActivity.get(i).finish();
                        SharePreferenceUtil.addressActivity.get(i).overridePendingTransition(R.anim.in_from_right,
                                R.anim.out_to_left);
                    }
                }
            }
        });
        return convertView;
    }

}
