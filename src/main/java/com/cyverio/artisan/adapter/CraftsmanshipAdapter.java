/*
 * Binds a list of recommended-craftsman entries to rows that each show a 16:9 cover picture, a
 * round logo, a shop name, a description and a follow label. getView reuses row views through a
 * ViewHolder, loads both images with Picasso and attaches three click listeners. The cover opens a
 * service or product detail page depending on goods type, the header area opens the craftsman
 * page, and the follow label calls sendGuanzhuData. That method shows the shared MyDialog, posts
 * the craftsman id with the stored token, and dismisses the dialog in both the error and response
 * callbacks before updating the label.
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
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.ServerDetailActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐匠人列表ListView Adapter
 */
public class CraftsmanshipAdapter extends BaseAdapter {
    private final String TAG = "CraftsmanshipAdapter";
    /**
     * Held as passed, not copied, so changes the caller makes to this list show once the adapter
     * is told the data changed; getItem and every listener index into it by position.
     */
    private final List<TuiJianJiangRenBean.DataBean> dataList;
    Base_SwipeBackActivity mContext;
    private final SharePreferenceUtil spUtil;
    /**
     * Built once per adapter and reused for every follow request; sendGuanzhuData shows it before
     * posting and each callback dismisses it.
     */
    private final MyDialog myDialog;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param dataList 匠人列表
     */
    public CraftsmanshipAdapter(Base_SwipeBackActivity context, List<TuiJianJiangRenBean.DataBean> dataList) {
        this.dataList = dataList;
        mContext = context;
        myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
        // Taken from the activity, so page history and the login token come from the same store
        // the activity uses.
        spUtil = mContext.spUtil;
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

        final ViewHolder holder;
        // A new row is inflated and its views looked up only once; recycled rows get their holder
        // back from the tag, so the code below must reset every field for the current item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiangzuo, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tv_des_content = (TextView) convertView.findViewById(R.id.tv_des_content);
            holder.iv_my_icon = (RoundImageView) convertView.findViewById(R.id.iv_my_icon);
            holder.rl_jiangren = (RelativeLayout) convertView.findViewById(R.id.rl_jiangren);
            holder.tv_artisan_name = (TextView) convertView.findViewById(R.id.txt_art_name);
            holder.tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
            // Hidden only when the row is first created; binding below changes the label text but
            // not its visibility.
            holder.tv_guanzhu.setVisibility(View.INVISIBLE);//关注按钮默认不可见
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_des_content.setText(dataList.get(position).getSelfDescription());
        holder.tv_artisan_name.setText(dataList.get(position).getShopName());

        DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // The cast holds only while iv_pic sits directly inside a RelativeLayout in item_jiangzuo.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
        // Height follows the screen width at 16:9 with integer division; for example, a
        // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels.
        lp.height = width * 9 / 16;
        holder.iv_pic.setLayoutParams(lp);

        String logo = dataList.get(position).getLogo();
        // With no logo, any Picasso load still pending on this recycled view is cancelled first,
        // so it cannot later replace the default picture with another item's logo.
        if (TextUtils.isEmpty(logo)) {
            Picasso.with(mContext).cancelRequest(holder.iv_my_icon);
            holder.iv_my_icon.setImageResource(R.drawable.default_pic);
        } else {
            Picasso.with(mContext)
                    .load(logo)
                    .fit()
                    .centerCrop()
                    .tag("HomeDetail")
                    .error(R.drawable.default_pic)
                    .into(holder.iv_my_icon);
        }

        // Follows the same pattern as the logo. An empty URL cancels the old request and shows the
        // default image; otherwise Picasso fits and crops the picture and falls back to
        // default_pic on error.
        String pictureUrl = dataList.get(position).getPictureUrl();
        if (TextUtils.isEmpty(pictureUrl)) {
            Picasso.with(mContext).cancelRequest(holder.iv_pic);
            holder.iv_pic.setImageResource(R.drawable.default_pic);
        } else {
            Picasso.with(mContext)
                    .load(pictureUrl)
                    .fit()
                    .centerCrop()
                    .tag("HomeDetail")
                    .error(R.drawable.default_pic)
                    .into(holder.iv_pic);
        }
        // A collect value of 0 picks the first label; any other value picks the second.
        if (dataList.get(position).getCollect() == 0) {
            holder.tv_guanzhu.setText("关注");
        } else {
            holder.tv_guanzhu.setText("已关注");
        }

        final int productType = dataList.get(position).getGoodsType();//商品类型(2:服务/技能, 其他:产品)

        // Listeners are set again on each bind, so their captured position and productType match
        // the item now shown in this recycled row; both branches send the same request with the
        // craftsman id.
        holder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productType == 2) {
                    sendGuanzhuData(dataList.get(position).getCraftsmanId(), holder.tv_guanzhu);
                } else {
                    sendGuanzhuData(dataList.get(position).getCraftsmanId(), holder.tv_guanzhu);
                }
            }
        });

        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productType == 2) {
                    Intent intent = new Intent(mContext, ServerDetailActivity.class);
                    // Goods pages are recorded under tag "2" before the detail activity starts;
                    // the goods id goes in the "ID" extra for both page types.
                    spUtil.openPageHistory(dataList.get(position).getGoodsId(), "2");
                    intent.putExtra("ID", dataList.get(position).getGoodsId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                    spUtil.openPageHistory(dataList.get(position).getGoodsId(), "2");
                    intent.putExtra("ID", dataList.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.rl_jiangren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstClassify = dataList.get(position).getFirstClassify();
                Intent intent = new Intent(mContext, MQJHomepage_Activity.class);
                // The craftsman page is recorded under tag "1" and receives the id in the
                // "craftsmanId" extra.
                spUtil.openPageHistory(dataList.get(position).getCraftsmanId(), "1");
                intent.putExtra("craftsmanId", dataList.get(position).getCraftsmanId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    //关注匠人
    private void sendGuanzhuData(long craftsmanId, final TextView tv_guanzhu) {
        // The dialog stays up until one of the two callbacks runs.
        myDialog.dialogShow();
        // The token comes from spUtil.getOneyKey() as a header, and the long craftsman id is
        // turned into a string by concatenation and sent as the userId form field.
        OkHttpUtils
                .post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                .addHeader("token", spUtil.getOneyKey())//:用户登录token
                .addParams("userId", "" + craftsmanId)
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
                            // Only code "1" counts as success: the label is hidden and set to the
                            // server's data text, which is also shown as an image toast. Any other
                            // code shows the server's msg field.
                            if ("1".equals(code)) {
                                tv_guanzhu.setVisibility(View.INVISIBLE);
                                tv_guanzhu.setText(jsonObject.getString("data"));
                                CustomToast.ImageToast(mContext, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code, data or msg, ends here
                            // with only a stack trace, after the dialog has already been
                            // dismissed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Caches the six row views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_pic;
        TextView tv_des_content;
        RoundImageView iv_my_icon;
        RelativeLayout rl_jiangren;
        TextView tv_artisan_name;
        TextView tv_guanzhu;
    }

}
