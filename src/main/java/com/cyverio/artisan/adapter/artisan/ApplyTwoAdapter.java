/*
 * Shows first-level categories as rows of checkbox, name and explanation, where tapping a row
 * toggles its selection and selecting one row clears every other row. The selected flag on each
 * DataBean is the real state, and the position-keyed isSelected map is a copy of it that getView
 * and the click handler keep in step. After each tap, the registered ConvertViewClickInterface
 * gets updateAdapter so the host can react. getSelectList reads the bean flags, while isSelectCate
 * counts the map.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyverio.artisan.R;
import com.cyverio.artisan.model.apply.FirstCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyTwoAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list reference, so setSelected calls on its beans change the
     * caller's objects too.
     */
    List<FirstCategory.DataBean> mylist=new ArrayList<>();
	Activity mContext;
	/**
	 * Keyed by position. Each adapter instance holds its own map.
	 */
	private HashMap<Integer,Boolean> isSelected;
    /**
     * 相应item点击接口调用
     */
    private ConvertViewClickInterface convertViewClickInterface;

	public ApplyTwoAdapter(Activity context, List<FirstCategory.DataBean> list) {
		mylist = list;
        mContext = context;

        // Seeded with false for every position; getView overwrites each entry from the bean flag
        // whenever that row is bound.
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        for (int i = 0; i < mylist.size(); i++) {
            isSelected.put(i, false);
        }

	}
    /**
     * Must be set before any row is tapped, because onClick calls updateAdapter on it without a
     * check.
     */
    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface) {
        this.convertViewClickInterface = convertViewClickInterface;
    }

	@Override
	public int getCount() {
		return mylist.size();
	}
	
	@Override
	public FirstCategory.DataBean getItem(int position) {
		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates and caches the child views only for a new row; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_two, null);
			holder.check_box1 = (CheckBox) convertView.findViewById(R.id.check_box1);
			holder.tv_qj = (TextView) convertView.findViewById(R.id.tv_qj);
            holder.tv_qj_des = (TextView) convertView.findViewById(R.id.tv_qj_des);
            holder.ll_info02 = (RelativeLayout) convertView.findViewById(R.id.ll_info02);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // The bean flag decides the checkbox, and the map entry is rewritten to match, so a
        // recycled row never shows another position's state.
        if (getItem(position).isSelected()){
            isSelected.put(position, true);
            holder.check_box1.setChecked(true);
        }else {
            isSelected.put(position, false);
            holder.check_box1.setChecked(false);
        }
		holder.tv_qj.setText(getItem(position).getClassifyName());
        holder.tv_qj_des.setText(getItem(position).getExplain());

        // The listener is replaced on every bind, so it always captures this row's current
        // position and holder.
        holder.ll_info02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is decided by the bean, not by the checkbox, which may not have been
                // redrawn yet.
                boolean isCheck = mylist.get(position).isSelected();
                if (isCheck) {
                    isSelected.put(position, false);
                    getItem(position).setSelected(false);
                    holder.check_box1.setChecked(false);

                } else {
                    isSelected.put(position, true);
                    getItem(position).setSelected(true);
                    holder.check_box1.setChecked(true);
                    // 单选：取消其他项的选中
                    for(int i=0;i<mylist.size();i++){
                        if(position!=i){
                            mylist.get(i).setSelected(false);
                            isSelected.put(i,false);
                        }
                    }
                }

                convertViewClickInterface.updateAdapter();

            }
        });

			
		return convertView;
	}

    /** 统计选中的数量 */
    public int isSelectCate() {
        // Counts map entries that are true for keys 0 to size-1. After a single-select tap this is
        // 1, and after deselecting it is 0.
        int count = 0;
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i) == true) {
                count++;
            }
        }
        return count;
    }
    /**
     * 用于选择后临时存储的list
     */
    public List<FirstCategory.DataBean> getSelectList(){
        // Builds a new list of the beans whose flag is set, in list order; it is empty when
        // nothing is selected.
        List<FirstCategory.DataBean> temp=new ArrayList<>();
        for(int i=0;i<mylist.size();i++){
            if(mylist.get(i).isSelected()){
                temp.add(mylist.get(i));
            }
        }

        return temp;
    }
	static class ViewHolder {
		TextView tv_qj,tv_qj_des;
		CheckBox check_box1;
		RelativeLayout ll_info02;
	}

	/**
	 * 接口回调
	 */
	public interface ConvertViewClickInterface{
		public void updateAdapter();
	}
}
