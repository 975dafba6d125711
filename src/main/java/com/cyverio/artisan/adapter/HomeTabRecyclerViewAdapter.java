/*
 * Shows craftsman entries in a RecyclerView. Each row gets a logo loaded with Picasso, a name, a
 * description, a flow of label views and a follow button. onBindViewHolder fills a row from
 * dataList and wires two click handlers. The follow button either posts a follow request through
 * sendGuanzhuData or opens the login screen. The row opens MQJHomepage_Activity for that user. The
 * follow flag on the shared data beans is changed by the server reply and by the state stored
 * through setItemData, which the next bind applies to one position.
 */
package com.cyverio.artisan.adapter;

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
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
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

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabRecyclerViewAdapter extends RecyclerView.Adapter {
    private final String TAG = "HomeTabRecyclerViewAdapter";
    private final BaseActivity content;
    private final List<HomeQiaoJiangList.DataBean> dataList;
    private final SharePreferenceUtil spUtil;
    private final MyDialog myDialog;
    /**
     * These three are set together by setItemData and read only in onBindViewHolder.
     */
    private boolean operaState;
    private boolean onClickState;
    private int otherPosition;
    private final String QIAOJIANG = "2";
    private final String NENGGONG = "3";
    private final String YISHI = "4";
    private final String pageType;

    /**
     * The list is kept by reference, so setFollow calls made here change the caller's beans as
     * well.
     */
    public HomeTabRecyclerViewAdapter(BaseActivity MActivity,
                                      List<HomeQiaoJiangList.DataBean> dataBeanList, String pageType) {
        this.content = MActivity;
        this.dataList = dataBeanList;
        this.pageType = pageType;
        myDialog = new MyDialog(content, R.style.FullHeightDialog);
        spUtil = MActivity.spUtil;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params of
        // item_jianggong are applied.
        View view = LayoutInflater.from(content).inflate(R.layout.item_jianggong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        // The last row hides its divider; with 5 items, position 4 is invisible. The else branch
        // is needed because a recycled holder may still carry INVISIBLE.
        if (position == dataList.size() - 1) {
            viewHolder.imgLines03.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imgLines03.setVisibility(View.VISIBLE);
        }

        String logoPath = dataList.get(position).getLogoPath();
        Logger.i(TAG, "logoPath" + position + ":" + logoPath);
        if (!TextUtils.isEmpty(logoPath)) {
            Picasso.with(content).load(logoPath).fit().centerCrop()
                    .tag("MBusTab")
                    .placeholder(R.drawable.home_78).error(R.drawable.home_78)
                    .into(viewHolder.ivMyIcon01);
        } else {
            // With no logo path, any pending load for this recycled view is cancelled, so an
            // earlier request cannot land on it after the default image is set.
            Picasso.with(content).cancelRequest(viewHolder.ivMyIcon01);
            viewHolder.ivMyIcon01.setImageResource(R.drawable.home_78);
        }
        viewHolder.txtArtName.setText(dataList.get(position).getShopName());
        viewHolder.txtArtDes.setText(dataList.get(position).getSelfDescription());

        // Clears labels left by the row this holder showed before.
        viewHolder.flLables.removeAllViews();
        // The label list is read without a null check, so each bean needs a non-null list. Empty
        // labels still get a view set to GONE, so the child count equals the list size.
        for (int j = 0; j < dataList.get(position).getCraftsmanLabel().size(); j++) {
            TextView txtag= (TextView) LayoutInflater.from(content).inflate(R.layout.label_text, viewHolder.flLables, false);
            String biaoqian=dataList.get(position).getCraftsmanLabel().get(j);
            if (TextUtils.isEmpty(biaoqian)){
                txtag.setVisibility(View.GONE);
            }else {
                txtag.setText(dataList.get(position).getCraftsmanLabel().get(j));
            }
            viewHolder.flLables.addView(txtag);
        }
        // Only follow == 0 shows the visible "+ 关注" button; any other value hides it.
        if (dataList.get(position).getFollow() == 0) {
            viewHolder.tvGuanzhu01.setText("+ 关注");
            viewHolder.tvGuanzhu01.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGuanzhu01.setText("已关注");
            viewHolder.tvGuanzhu01.setVisibility(View.INVISIBLE);
        }
        // When onClickState is true, the row at otherPosition overrides the bean. For example,
        // setItemData(true, false, "3") writes follow 0 into bean 3 and shows the button. The
        // write persists into later binds.
        if (onClickState) {
            if (operaState && position == otherPosition) {
                dataList.get(position).setFollow(1);
                viewHolder.tvGuanzhu01.setText("已关注");
                viewHolder.tvGuanzhu01.setVisibility(View.INVISIBLE);
            } else if (!operaState && position == otherPosition) {
                dataList.get(position).setFollow(0);
                viewHolder.tvGuanzhu01.setText("+ 关注");
                viewHolder.tvGuanzhu01.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvGuanzhu01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked on every tap, not at bind time.
                boolean isLogin = spUtil.isLogin();
                if (isLogin) {
                    sendGuanzhuData(dataList.get(position).getUserId(), viewHolder.tvGuanzhu01);
                } else {
                    content.startActivity(new Intent(content, MLogin_Activity.class));
                    content.overridePendingTransition(R.anim.activity_open01,R.anim.activity_close01);
                }
            }
        });

        viewHolder.rlItemJiangGongList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(content, MQJHomepage_Activity.class);
                // The visit is recorded in page history with "1" before the homepage opens. The
                // position is passed as a string extra.
                spUtil.openPageHistory(dataList.get(position).getUserId(), "1");
                intent.putExtra("craftsmanId", dataList.get(position).getUserId());
                intent.putExtra("position",position+"");
                content.startActivity(intent);
                Logger.d(TAG,"UserId:"+dataList.get(position).getUserId());
            }
        });
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated ViewBinder, so they cannot
     * be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.rl_item_jianggong_list)
        RelativeLayout rlItemJiangGongList;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts userId with the stored token header. On code "1", the button is hidden and the
     * server's "data" string goes into its text and a toast. Other codes toast "msg". Bad JSON is
     * only logged. On code "1", the follow flag of the list items with this userId is set to 1.
     */
    private void sendGuanzhuData(long userId, final TextView tvGuanzhu01) {
        // A final copy, so the anonymous callback can read it.
        final long followedId = userId;
        // The dialog is dismissed in both onError and onResponse.
        myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU)
                .addHeader("token", spUtil.getOneyKey())
                .addParams("userId", userId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a log is written; the button and the beans are
                // unchanged.
                Logger.d(TAG, e.toString());
                myDialog.dialogDismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                myDialog.dialogDismiss();
                Logger.d(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code" or "data" key throws JSONException, which is caught below
                    // after the dialog is already closed.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // Only the tapped TextView is changed directly. Other rows for the same
                        // user show the new flag on their next bind.
                        for (HomeQiaoJiangList.DataBean item : dataList) {
                            if (item.getUserId() == followedId) {
                                item.setFollow(1);
                            }
                        }
                        tvGuanzhu01.setVisibility(View.INVISIBLE);
                        tvGuanzhu01.setText(jsonObject.getString("data"));
                        CustomToast.ImageToast(content, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(content, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Takes effect on the next bind of otherPosition; this method does not notify. A non-numeric
     * otherPosition throws NumberFormatException after both flags are already stored.
     */
    public void setItemData(boolean onClickState, boolean operaState, String otherPosition) {
        this.operaState = operaState;
        this.onClickState = onClickState;
        this.otherPosition = Integer.valueOf(otherPosition);
    }
}
