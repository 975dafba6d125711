/*
 * Lists the shops of a confirm order, one row per CarShopGoodsBean. Each row shows the shop logo
 * and name, goods total, freight, visiting fee and subtotal, plus a nested list of that shop's
 * goods built with ConfirmOrderChildAdapter. Row views come from ViewHolder, whose fields
 * ButterKnife fills through ConfirmOrderParentAdapter$ViewHolder$$ViewBinder. Each row's remark
 * box carries a GoodsRemarkWatcher tied to that row's bean. The watcher checks typed text with
 * isEmojiCharacter and removeEmoji, caps it at 60 characters, and writes the trimmed value back
 * into the bean.
 */
package com.cyverio.artisan.adapter.user;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.model.pay.ConfirmOrder;
import com.cyverio.artisan.view.MyListView;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderParentAdapter extends BaseAdapter {
    List<ConfirmOrder.DataBean.CarShopGoodsBean> mylist = new ArrayList<>();
    Activity mContext;

    public ConfirmOrderParentAdapter(Activity context, List<ConfirmOrder.DataBean.CarShopGoodsBean> list) {
        mylist = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ConfirmOrder.DataBean.CarShopGoodsBean getItem(int position) {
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
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.item_confirm_order_parent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
// The first row hides its top divider and every later row shows it, so a recycled row never keeps
// the wrong state.
if (position==0){
    holder.viewline.setVisibility(View.GONE);
}else{
    holder.viewline.setVisibility(View.VISIBLE);

}
        // getLogoPath() must not be null. An empty path cancels any pending load and shows the
        // placeholder.
        if (!getItem(position).getLogoPath().equals("")) {

            Picasso.with(mContext).load(getItem(position).getLogoPath()).fit()
                    .tag("MBusTab").error(R.drawable.home_78)
                    .into(holder.ivMyIcon02);
        } else {
            Picasso.with(mContext).cancelRequest(holder.ivMyIcon02);
            holder.ivMyIcon02.setImageResource(R.drawable.home_78);
        }
        holder.tvSourceName.setText(getItem(position).getShopName());
        // Amounts are shown exactly as received, prefixed with the yuan sign, with no formatting
        // or rounding here.
        holder.tvCreateTime.setText("￥" + getItem(position).getTotalGoodsPrice());
        holder.tvShangmenfei.setText("￥" + getItem(position).getFreight());
        holder.tvShifu.setText("￥" + getItem(position).getVisitingFee());
// The goods-count label is always hidden, though its text is still filled in below.
holder.tv_buy_nums.setVisibility(View.GONE);
        if (getItem(position).getCargsInfoList() != null) {
            holder.tv_buy_nums.setText("共" + getItem(position).getCargsInfoList().size() + "件匠作");
        }
        holder.tv_total_fee.setText("小计：￥" +  getItem(position).getSubtotal());
        // Only the first goods item decides which fee row appears: type 1 shows the freight row
        // and hides the visiting-fee row, and any other type does the reverse. This reads index 0,
        // so the shop's goods list must hold at least one item.
        if(getItem(position).getCargsInfoList().get(0).getGoodsType()==1){
            holder.rlShangmenfei1.setVisibility(View.GONE);
            holder.rlYunfei1.setVisibility(View.VISIBLE);
        }else{
            holder.rlShangmenfei1.setVisibility(View.VISIBLE);
            holder.rlYunfei1.setVisibility(View.GONE);
        }
        // A new child adapter is built on every bind, so the nested list always shows the current
        // bean's goods.
        ConfirmOrderChildAdapter childAdapter = new ConfirmOrderChildAdapter(mContext, getItem(position).getCargsInfoList());
        holder.lvGoodslist.setAdapter(childAdapter);
        // The old watcher must be removed before setText. Otherwise loading this row's remark
        // would fire the previous bean's watcher and overwrite that bean's remark with this row's
        // text.
        if (holder.remarkWatcher != null) {
            holder.et_remark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.et_remark.setText(getItem(position).getRemark());
        // The new watcher is attached only after setText, so loading the stored remark does not
        // run the emoji and length checks.
        holder.remarkWatcher = new GoodsRemarkWatcher(getItem(position),
                holder.et_remark);
        holder.et_remark.addTextChangedListener(holder.remarkWatcher);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.viewline1)
        View viewline;
        @BindView(R.id.iv_my_icon02)
        RoundImageView ivMyIcon02;
        @BindView(R.id.tv_source_name)
        TextView tvSourceName;
        @BindView(R.id.lv_goodslist)
        MyListView lvGoodslist;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_shangmenfei)
        TextView tvShangmenfei;
        @BindView(R.id.tv_shifu)
        TextView tvShifu;
        @BindView(R.id.tv_total_fee)
        TextView tv_total_fee;
        @BindView(R.id.tv_smfsl)
        TextView tv_smfsl;
        @BindView(R.id.tv_buy_nums)
        TextView tv_buy_nums;
        @BindView(R.id.et_remark)
        EditText et_remark;
        @BindView(R.id.rl_yunfei1)
        RelativeLayout rlYunfei1;
        @BindView(R.id.rl_shangmenfei1)
        RelativeLayout rlShangmenfei1;
        /**
         * The watcher currently attached to et_remark, kept so getView can detach it when the row
         * is recycled.
         */
        GoodsRemarkWatcher remarkWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Keeps each char for which isEmojiCharacter is false and drops the rest. Surrogate halves
     * count as emoji, so a character outside the Basic Multilingual Plane is removed whole: "好😀"
     * becomes "好".
     */
    private String removeEmoji(CharSequence source) {
        String result = "";
        for (int i = 0; i < source.length(); i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
            } else {
                result += codePoint;
            }
        }
        return result;
    }
    /**
     * 判断是否是Emoji
     * @param codePoint 比较的单个字符
     */

    public static boolean isEmojiCharacter(char codePoint) {
        // A char counts as emoji unless it is NUL, tab, LF or CR, lies in 0x20–0xD7FF other than
        // 0x263A, or lies in 0xE000–0xFFFD. Other control characters, surrogate halves, 0xFFFE,
        // 0xFFFF and 0x263A are therefore flagged.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * Returns true at the first flagged char, and an empty sequence returns false.
     */
    private boolean isEmojiCharacter(CharSequence input) {
        for (int i = 0; i < input.length(); i++) {
            char codePoint = input.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }
    class GoodsRemarkWatcher implements TextWatcher {
        /**
         * The bean whose remark this watcher writes, which belongs to the row the watcher was
         * attached for.
         */
        ConfirmOrder.DataBean.CarShopGoodsBean goodsBean;
        private EditText et;

        public GoodsRemarkWatcher(ConfirmOrder.DataBean.CarShopGoodsBean goodsInfo, EditText editText) {
            goodsBean=goodsInfo;
            this.et=editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Only the chars just inserted, from start to start+count, are checked for emoji. A
            // pure deletion has count 0 and skips both checks.
            CharSequence input = s.subSequence(start, start + count);
            if(count!=0){
                if(isEmojiCharacter(input)) {
                    Logger.i("not input emoji");
                    // Replacing the text re-enters this watcher with the whole cleaned text as the
                    // inserted range, and that text passes the emoji check.
                    et.setText(removeEmoji(s).trim());
                }
                if(s.length()>60){
                    Logger.i("超过输入的最大限制");
                    // Above 60 characters, the inserted range is cut out again, which undoes the
                    // insertion. With 58 characters and 5 pasted at the end, the length of 63
                    // exceeds 60 and the first 58 remain.
                    et.setText(TextUtils.concat(s.subSequence(0, start),
                            s.subSequence(start + count, s.length())));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
                // The trimmed text is always written, so clearing the field clears the remark in
                // the bean.
                goodsBean.setRemark(et.getText().toString().trim());
        }

    }


}
