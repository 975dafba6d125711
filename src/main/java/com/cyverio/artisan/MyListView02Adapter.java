/*
 * Shows a RecyclerView list of craftsman entries, each with an avatar, shop name, description,
 * labels, a follow button and a row tap that opens the craftsman's homepage. onCreateViewHolder
 * inflates item_jianggong into a ButterKnife-bound ViewHolder, and onBindViewHolder fills it from
 * dataList by position. A follow tap calls sendGuanzhuData when the user is logged in, or opens
 * the login screen otherwise. Successful follows are kept in followedIds, so a row bound again
 * still shows as followed even though its item's follow flag is unchanged.
 */
package com.cyverio.artisan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.home.HomeQiaoJiangList;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.FlowLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListView02Adapter extends RecyclerView.Adapter{
    private final String TAG = "HomeTabRecyclerViewAdapter";
    private final Base_SwipeBackActivity content;
    /**
     * The list is kept by reference. getItemCount treats null as empty, and binding reads items by
     * adapter position.
     */
    private final List<HomeQiaoJiangList.DataBean> dataList;
    private final SharePreferenceUtil spUtil;
    private final MyDialog myDialog;
    private final String pageType;
    private final String QIAOJIANG = "2";//匠人
    private final String NENGGONG = "3";//能工
    private final String YISHI = "4";//艺士
    /**
     * User ids followed during this adapter's lifetime, used together with each item's own follow
     * flag when rows are bound.
     */
    private final Set<Long> followedIds = new HashSet<>();

    public MyListView02Adapter(Base_SwipeBackActivity activity, List<HomeQiaoJiangList.DataBean> list, String moduleType) {
        this.content = activity;
        this.dataList = list;
        pageType = moduleType;
        myDialog = new MyDialog(content,R.style.FullHeightDialog);
        // Shared with the hosting activity; it supplies the login state, the token header and page
        // history.
        spUtil=activity.spUtil;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(content).inflate(R.layout.item_jianggong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder)holder;
        // Hides the divider under the last row only. The else branch restores it, because a
        // recycled holder may have been the last row before.
        if (position==dataList.size()-1) {
            viewHolder.imgLines03.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.imgLines03.setVisibility(View.VISIBLE);
        }
        String logoPath = dataList.get(position).getLogoPath();
        viewHolder.ivMyIcon01.setTag(logoPath);
        Logger.i(TAG,"logoPath"+position+":"+logoPath);
        // For an empty path, any pending Picasso load into this view is cancelled first, so an
        // older request for a recycled view cannot replace the default image.
        if (TextUtils.isEmpty(logoPath)) {
            Picasso.with(content).cancelRequest(viewHolder.ivMyIcon01);
            viewHolder.ivMyIcon01.setImageResource(R.drawable.home_78);
        }else if (logoPath.equals(viewHolder.ivMyIcon01.getTag())){
            //加载服务端的图像
            Picasso.with(content)
                    .load(logoPath)
                    .fit()
                    .centerCrop()
                    .tag("MBusTab")
                    .placeholder(R.drawable.home_78)
                    .error(R.drawable.home_78)
                    .into(viewHolder.ivMyIcon01);
        }

        viewHolder.txtArtName.setText(dataList.get(position).getShopName());
        viewHolder.txtArtDes.setText(dataList.get(position).getSelfDescription());
        // A recycled holder still contains the label views from its previous item, so they are
        // removed before this item's labels are added.
        viewHolder.flLables.removeAllViews();
        for (int j = 0; j< dataList.get(position).getCraftsmanLabel().size(); j++) {
            TextView txtag = (TextView) LayoutInflater.from(content).inflate(R.layout.label_text, viewHolder.flLables, false);
            String biaoqian = dataList.get(position).getCraftsmanLabel().get(j);
            // Empty labels are still added but set to GONE, so they take no space in the flow
            // layout.
            if (TextUtils.isEmpty(biaoqian)) {
                txtag.setVisibility(View.GONE);
            }else{
                txtag.setVisibility(View.VISIBLE);
                txtag.setText( dataList.get(position).getCraftsmanLabel().get(j));
            }
            viewHolder.flLables.addView(txtag);
        }
        // The button shows "+ 关注" only when the server flag is 0 and no follow succeeded here. For
        // example, after following user 42, its item still has follow 0, but followedIds contains
        // 42, so the row shows as followed when it is rebound.
        if (dataList.get(position).getFollow()==0 && !followedIds.contains(dataList.get(position).getUserId())) {
            viewHolder.tvGuanzhu01.setText("+ 关注");
            viewHolder.tvGuanzhu01.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvGuanzhu01.setText("已关注");
            viewHolder.tvGuanzhu01.setVisibility(View.INVISIBLE);
        }
        // The listener captures the position passed to this bind. The user id is read from
        // dataList when the tap happens.
        viewHolder.tvGuanzhu01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean login = spUtil.isLogin();
                if (login){
                    sendGuanzhuData(dataList.get(position).getUserId(),viewHolder.tvGuanzhu01);
                }else {
                    // 跳转登录页面
                    content.startActivity(new Intent(content, MLogin_Activity.class));
                    content.overridePendingTransition(R.anim.activity_open01,R.anim.activity_close01);
                }
            }
        });
        viewHolder.rlItemJiangGongList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(content, MQJHomepage_Activity.class);
                // The craftsman's id is recorded in page history with type "1" before the homepage
                // opens.
                spUtil.openPageHistory(dataList.get(position).getUserId(), "1");
                intent.putExtra("craftsmanId", dataList.get(position).getUserId());
                content.startActivity(intent);
                Logger.d(TAG,"UserId:"+dataList.get(position).getUserId());
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_jianggong_list)
        RelativeLayout rlItemJiangGongList;
        @BindView(R.id.iv_my_icon01)
        RoundImageView ivMyIcon01;
        @BindView(R.id.txt_art_name)
        TextView txtArtName;
        @BindView(R.id.txt_art_des)
        TextView txtArtDes;
        @BindView(R.id.tv_guanzhu01)
        TextView tvGuanzhu01;
        @BindView(R.id.fl_lables)
        FlowLayout flLables;
        @BindView(R.id.img_lines03)
        ImageView imgLines03;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the dialog, then posts userId with the stored token as the "token" header. Both
     * callbacks dismiss the dialog. A response whose code is "1" adds the id to followedIds, hides
     * the button, sets the button text to the returned data and shows that text as a toast. Any
     * other code shows the msg field in a plain toast. A response that does not parse as JSON is
     * only printed.
     */
    private void sendGuanzhuData(final long userId,final  TextView tvGuanzhu01) {
        myDialog.dialogShow();
        OkHttpUtils.post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", userId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(TAG, e.toString());
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                followedIds.add(userId);
                                tvGuanzhu01.setVisibility(View.INVISIBLE);
                                // The text is set even though the button is hidden, so the
                                // returned message is in place if the view becomes visible.
                                tvGuanzhu01.setText(jsonObject.getString("data"));
                                CustomToast.ImageToast(content, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                            }else {
                                Toast.makeText(content,jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which avoids a crash when the adapter is created
        // without data.
        return dataList == null ? 0 : dataList.size();
    }

}
