/*
 * Fills a list of recommended artisans: a cover image sized to 16:9 of the screen width, a
 * description, "shop / classify", and a follow button. Tapping the cover records a history entry
 * and opens the artisan's homepage with the artisan id and the list position. Tapping follow
 * either posts a follow request or, when not logged in, opens the login screen. setItemData lets a
 * caller force the follow state of one position; getView applies it on the next redraw. The follow
 * flag is stored in the data items, so it survives view recycling.
 */
package com.cyverio.artisan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.home.TuiJianJiangRenBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends BaseAdapter {
   /**
    * Log tag passed to Logger for request errors and responses.
    */
   private final String TAG = "RecommendAdapter";
    private final List<TuiJianJiangRenBean.DataBean> dataList;
    Base_SwipeBackActivity mContext;
    /**
     * onClickState turns on the override from setItemData, and operaState picks its value: true
     * writes follow = 1, false writes follow = 0.
     */
    private boolean operaState, onClickState;
    /**
     * Created once in the constructor and shared by all follow requests as a progress dialog.
     */
    private final MyDialog myDialog;
    private final SharePreferenceUtil spUtil;
    /**
     * The single list position that the setItemData override applies to.
     */
    private int otherPosition;

    public RecommendAdapter(Base_SwipeBackActivity context, List<TuiJianJiangRenBean.DataBean> data) {
        dataList = data;
        mContext = context;
        myDialog = new MyDialog(context, R.style.FullHeightDialog);
        // Reuses the activity's preference helper for the login check, the token header and page
        // history.
        spUtil = context.spUtil;
    }

    @Override
    public int getCount() {
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    @Override
    public TuiJianJiangRenBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_artisan, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.tv_artisan_name);
            holder.tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_des_content.setText(dataList.get(position).getSelfDescription());
        // For example, shop "A" in classify "B" is shown as "A / B".
        holder.tv_artisan_name.setText(dataList.get(position).getShopName() + " / " + dataList.get(position).getClassifyName());

        //获取屏幕的宽
       DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int Screenwidth = outMetrics.widthPixels;
        //设置当前控件的高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
        // Integer arithmetic multiplies first, so 1080 px gives 1080*9/16 = 9720/16 = 607 px.
        lp.height = Screenwidth*9/16;
        holder.iv_pic.setLayoutParams(lp);

        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.get(position).getFirstClassify();
                Intent intent = new Intent(mContext, MQJHomepage_Activity.class);
                spUtil.openPageHistory(dataList.get(position).getCraftsmanId(), "1");
                intent.putExtra("craftsmanId", dataList.get(position).getCraftsmanId());
                // Sent as a String, the same form that setItemData later parses back with
                // Integer.valueOf.
                intent.putExtra("position", "" + position);
                mContext.startActivity(intent);
            }
        });
        String pictureUrl = dataList.get(position).getPictureUrl();
        if (TextUtils.isEmpty(pictureUrl)) {
            // A missing URL cancels any pending load on the recycled view before setting the
            // default, so an older load cannot replace it later.
            Picasso.with(mContext).cancelRequest(holder.iv_pic);
            holder.iv_pic.setImageResource(R.drawable.default_pic);
        } else {
            // fit() waits until the view is measured and scales to its bounds, and centerCrop
            // fills those bounds. The "HomeDetail" tag lets these loads be paused or cancelled as
            // a group by tag.
            Picasso.with(mContext)
                    .load(pictureUrl)
                    .fit().centerCrop()
                    .tag("HomeDetail")
                    .error(R.drawable.default_pic)
                    .into(holder.iv_pic);
        }
        // The override writes into the data item itself, so the follow state stays after
        // onClickState is reset. The text it sets is then overwritten with the same values by the
        // check below.
        if (onClickState) {
            if (operaState && position == otherPosition) {
                dataList.get(position).setFollow(1);
                holder.tv_guanzhu.setText("已关注");
                holder.tv_guanzhu.setVisibility(View.INVISIBLE);
            } else if (!operaState && position == otherPosition) {
                dataList.get(position).setFollow(0);
                holder.tv_guanzhu.setText("+ 关注");
                holder.tv_guanzhu.setVisibility(View.VISIBLE);
            }
        }
        // Only a follow value of 0 shows the "+ follow" button; any other value hides it.
        if (dataList.get(position).getFollow() == 0) {
            holder.tv_guanzhu.setText("+ 关注");
            holder.tv_guanzhu.setVisibility(View.VISIBLE);
        } else {
            holder.tv_guanzhu.setText("已关注");
            holder.tv_guanzhu.setVisibility(View.INVISIBLE);
        }
        // A final copy so the click listener can hand this row's TextView to the request callback.
        final ViewHolder finalHolder = holder;
        holder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login with a custom transition; no request is sent
                // and no state changes.
                if (spUtil.isLogin()){
                    sendGuanzhuData(dataList.get(position).getCraftsmanId(), finalHolder.tv_guanzhu);
                }else {
                    Intent intent = new Intent(mContext, MLogin_Activity.class);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends a follow request for the given id. The dialog is dismissed on both error and response.
     * On success the passed TextView changes, and the follow flag of the items with this id is set
     * to 1.
     */
    private void sendGuanzhuData(final long craftsman_id, final TextView tv_guanzhu) {
        // Shown before the request starts, so the dialog covers the whole network round trip.
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", "" + craftsman_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only logs; no follow flag or view is changed, so the button
                        // stays visible and can be tapped again.
                        Logger.d(TAG ,e.toString());
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.d(TAG ,response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is compared as the string "1". A missing "code", "data" or
                            // "msg" key throws JSONException, which is caught below after the
                            // dialog has already been dismissed.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Every item with this id is marked followed, not just the tapped
                                // one, so duplicate entries for one artisan stay in sync on the
                                // next redraw.
                                for (TuiJianJiangRenBean.DataBean item : dataList) {
                                    if (item.getCraftsmanId() == craftsman_id) {
                                        item.setFollow(1);
                                    }
                                }
                                tv_guanzhu.setVisibility(View.INVISIBLE);
                                // The button text and the toast both use the server's "data"
                                // string.
                                tv_guanzhu.setText(jsonObject.getString("data"));
                                CustomToast.ImageToast(mContext, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does not refresh the list itself, so the override appears on the next getView. A non-numeric
     * otherPosition makes Integer.valueOf throw NumberFormatException.
     */
    public void setItemData(boolean onClickState, boolean operaState, String otherPosition) {
        this.operaState = operaState;
        this.onClickState = onClickState;
        this.otherPosition = Integer.valueOf(otherPosition);
    }

     class ViewHolder {
        ImageView iv_pic;
        TextView tv_des_content;
        TextView tv_artisan_name;
        TextView tv_guanzhu;
    }
}
