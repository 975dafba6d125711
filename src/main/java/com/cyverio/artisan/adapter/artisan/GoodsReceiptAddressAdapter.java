/*
 * Lists saved shipping addresses, each with a default checkbox, delete and edit actions, and an
 * optional pick-this-address row tap. Rows read the list given through setListData. Delete and
 * set-default are handed to the TextViewClickInterface. Edit opens MEdit_Address_Activity with the
 * address as an extra. When fromPage is "confirmOrder", tapping a row posts a ConfirmOrderEvent
 * carrying that Address on the default EventBus and finishes the activity. Delete and edit share
 * one lastClickTime, so a fast second tap on either button in any row is ignored.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.event.ConfirmOrderEvent;
import com.cyverio.artisan.model.address.Address;
import com.cyverio.artisan.ui.MEdit_Address_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GoodsReceiptAddressAdapter extends BaseAdapter {

    Activity mContext;
    ArrayList<Address> mylist = new ArrayList<>();
    /**
     * Static, so every instance shares one map, and each constructor call replaces it.
     */
    private static HashMap<Integer, Boolean> isSelected;

    private TextViewClickInterface textViewClickInterface;
    private long lastClickTime;
    /**
     * Only the value "confirmOrder" turns on the row tap; any other value leaves the row tap
     * inert.
     */
    String fromPage = "";

    public GoodsReceiptAddressAdapter(Activity context, String fromPageStr) {
        mContext = context;

        fromPage = fromPageStr;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        for (int i = 0; i < mylist.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setTextViewClickInterface(TextViewClickInterface textViewClickInterface) {
        this.textViewClickInterface = textViewClickInterface;
    }

    /**
     * Only swaps the reference and triggers no redraw; getCount and getItem read the new list on
     * their next call.
     */
    public void setListData(ArrayList<Address> tempList) {
        mylist = tempList;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Address getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so listeners and checkbox
        // state never carry over between positions.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_receipt_address, null);
        holder.poi_field_id = (TextView) convertView.findViewById(R.id.poi_field_id);
        holder.poi_value_id = (TextView) convertView.findViewById(R.id.poi_value_id);
        holder.img_line04 = (ImageView) convertView.findViewById(R.id.img_line04);
        holder.tv_telphone = (TextView) convertView.findViewById(R.id.tv_telphone);
        holder.tv_delete_address = (TextView) convertView.findViewById(R.id.tv_delete_address);
        holder.tv_edit_address = (TextView) convertView.findViewById(R.id.tv_edit_address);
        holder.check_box0 = (CheckBox) convertView.findViewById(R.id.check_box0);
        holder.rl_address1 = (RelativeLayout) convertView.findViewById(R.id.rl_address1);
        // Only a non-default address gets an enabled checkbox. Checking it asks the host to make
        // that address the default with isDefault 1. The current default's checkbox is disabled,
        // so it cannot be unchecked.
        if (getItem(position).getIsDefault() == 0) {
            holder.check_box0.setEnabled(true);

            holder.check_box0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.i("default", getItem(position).getIsDefault());
                    // Only the checked transition acts, so the setChecked(false) below, which runs
                    // after this listener is attached, does nothing.
                    if (isChecked == true) {
                        holder.check_box0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                        textViewClickInterface.setDefaultAddress(1, getItem(position).getId());
                    }
                }
            });
        } else {
            holder.check_box0.setEnabled(false);
        }
        // getIsDefault of 1 shows a checked, blue checkbox, and any other value shows an
        // unchecked, grey one.
        if (getItem(position).getIsDefault() == 1) {
            holder.check_box0.setChecked(true);
            holder.check_box0.setTextColor(mContext.getResources().getColor(R.color.text_blue));
        } else {
            holder.check_box0.setChecked(false);
            holder.check_box0.setTextColor(mContext.getResources().getColor(R.color.text_more_color));


        }
        holder.poi_field_id.setText(getItem(position).getName());
        // The parts are joined with no separator: province, city, district, then the first address
        // line.
        holder.poi_value_id.setText(getItem(position).getProvinceName() + getItem(position).getCityName() + getItem(position).getDistrictName() + getItem(position).getAddrOne());
        holder.tv_telphone.setText(getItem(position).getContactNum());
        final int index = position;
        holder.tv_delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*设置不可以重复点击*/

                if (isNotFastDoubleClick()) {
                    // Passes the address id and the position to the host, which removes the entry.
                    textViewClickInterface.deleteAddre(getItem(index).getId(), index);
                }


            }
        });
        holder.tv_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    Intent i = new Intent(mContext, MEdit_Address_Activity.class);
                    // Tells the edit screen it was opened from address management and hands it the
                    // Address from this row.
                    i.putExtra("fromPage", "addressManage");
                    i.putExtra("address", getItem(position));
                    mContext.startActivity(i);
                }

            }
        });

        holder.rl_address1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromPage.equals("confirmOrder")) {
                    // Marks the position, sends the chosen address to whoever listens for
                    // ConfirmOrderEvent, then closes this screen.
                    isSelected.put(position, true);
                    EventBus.getDefault().post(new ConfirmOrderEvent(getItem(position)));
                    mContext.finish();
                }

            }
        });

        return convertView;
    }

    /**
     * 判断是否有选中
     */
    public int isSelectZuoping() {
        // Counts map entries that are true for keys 0 to size-1, which are set only by
        // confirmOrder row taps.
        int count = 0;
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i) == true) {
                count++;
            }
        }
        return count;
    }

    /**
     * 防止重复点击事件
     */
    public boolean isNotFastDoubleClick() {
        // Returns true only when more than 500 ms have passed since the previous call. It stores
        // the new time even on a rejected tap, so taps at 0, 400 and 800 ms give true, false,
        // false, because each gap is only 400 ms.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean flag;
        if (timeD > 500) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }

    class ViewHolder {
        ImageView img_line04;
        TextView poi_field_id;
        TextView poi_value_id;
        CheckBox check_box0;
        TextView tv_telphone;
        TextView tv_delete_address;
        TextView tv_edit_address;
        RelativeLayout rl_address1;

    }

    /**
     * 接口回调
     */
    public interface TextViewClickInterface {
        /**
         * Implemented by the host, which carries out deletion and the default-address change for
         * the rows.
         */
        public void deleteAddre(String addressId, int positon);

        public void setDefaultAddress(int isDefault, String addressId);
    }

}
