/*
 * Binds a list of posts to RecyclerView rows, each showing either a video cover or a grid of
 * images, plus text, publish time, reply count and a like count with its icon. A style value fixed
 * at construction picks one of two row layouts for all rows. PostViewHolder.bind fills a row and
 * wires its listeners. Taps on the text or the reply area open the detail page only when
 * isNotFastDoubleClick allows, and all rows share one timestamp for that check. A like tap calls
 * sendDianZan when logged in, and otherwise opens the login page. sendDianZan adjusts the shown
 * count and icon from the server reply and writes both back into the post. GridAdapter fills the
 * image grid with square cells sized from the screen width.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.cyverio.artisan.ui.artisan.JKZManageDetailActivity;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView1;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DongtaiPinLunAdapter extends RecyclerView.Adapter<DongtaiPinLunAdapter.PostViewHolder> {
    private static final String TAG = "DongtaiPinLunAdapter";
    /**
     * Held as passed, so getItemCount and binding always read the caller's current list.
     */
    private List<QiaoJiangDongtaiBean.DataBean> mPostList;
    private LayoutInflater mInflater;
    /**
     * Value 1 selects the fill layout; any other value, including the default 0, selects the grid
     * layout.
     */
    private int mShowStyle = 0;
    /**
     * Replaced on every bind of an image row, so it only ever refers to the grid adapter of the
     * most recently bound row.
     */
    private GridAdapter adapter1;
    private final Base_SwipeBackActivity mContext;
    private final SharePreferenceUtil spUtil;
    private MyDialog myDialog;
    /**
     * Starts at 0 and is shared by all rows, so a tap on one row within 500 ms of a tap on another
     * row is refused too.
     */
    private long lastClickTime;


    public DongtaiPinLunAdapter(Base_SwipeBackActivity context, List<QiaoJiangDongtaiBean.DataBean> data, int showStyle) {
        mPostList = data;
        mInflater = LayoutInflater.from(context);
        mShowStyle = showStyle;
        mContext = context;
        myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
        spUtil = mContext.spUtil;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The adapter position is passed along because the video listener forwards it to the
        // detail page.
        holder.bind(mPostList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostViewHolder postViewHolder = null;
        // viewType is not consulted; every holder gets the layout chosen by mShowStyle.
        if (mShowStyle == 1) {
            View view = mInflater.inflate(R.layout.item_post_fill_style, parent, false);
            postViewHolder = new PostViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_post_grid_style, parent, false);
            postViewHolder = new PostViewHolder(view);
        }
        return postViewHolder;
    }

    //1.	动态点赞 POST
    private void sendDianZan(final QiaoJiangDongtaiBean.DataBean post, final ImageView iv_dongtai_dianzan_icon, final TextView tv_dongtai_dianzan_count) {
        // The dialog blocks further taps until the request returns, then both callbacks dismiss
        // it.
        myDialog.dialogShow();
        // The post id goes with a fixed praiseType of "1", and the token is read from
        // spUtil.getOneyKey() on each call.
        OkHttpUtils
                .post()
                .url(HttpConstant.JIANGREN_HOMEPAGE_DIANZAN)
                .addHeader("token", spUtil.getOneyKey())//	:用户登录token
                .addParams("id", "" + post.getId())
                .addParams("praiseType", "1")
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
                                // The new count is derived from the number currently displayed,
                                // not from the server, so the view must hold a plain integer. For
                                // example, "12" with data "1" becomes 13, and "12" with any other
                                // data becomes 11.
                                Integer dianzanNum = Integer.valueOf(tv_dongtai_dianzan_count.getText().toString().trim());
                                String data = jsonObject.getString("data");
                                if ("1".equals(data)) {//data : {1:已点赞,其他:已经取消点赞}
                                    tv_dongtai_dianzan_count.setText("" + Integer.valueOf(dianzanNum + 1));
                                    iv_dongtai_dianzan_icon.setImageResource(R.drawable.praise_icon);
                                } else {
                                    tv_dongtai_dianzan_count.setText("" + Integer.valueOf(dianzanNum - 1));
                                    iv_dongtai_dianzan_icon.setImageResource(R.drawable.unpraise_icon);
                                }
                                // Kept in the post too, so a rebind of the row shows the new state.
                                post.setPraiseFlag("1".equals(data) ? 1 : 0);
                                post.setLikeNum(tv_dongtai_dianzan_count.getText().toString());
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing code, data or msg field leaves the row
                            // unchanged; the dialog was already dismissed above.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Returns true only when more than 500 ms have passed since the previous call, and it
     * updates the timestamp either way. Taps at 0, 400 and 800 ms: the first passes
     * (lastClickTime starts at 0), the next two are refused because each follows the one before by
     * 400 ms.
     */
    public boolean isNotFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvContent;
        private LinearLayout llQuanbu;
        private MyGridView1 mNglContent;
        private RelativeLayout rlFindDongtaiVideo;
        private ImageView ivFindDongtaiVideo;
        private TextView tvDongtaiTime;
        private TextView tvDongtaiHuifuCount;
        private LinearLayout llDongtaiDianzan;
        private TextView tvDongtaiDianzanCount;
        private LinearLayout llDongtaiHuifu;
        private ImageView ivDongtaiDianzanIcon;

        public PostViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            llQuanbu = (LinearLayout) itemView.findViewById(R.id.ll_quanbu);
            mNglContent = (MyGridView1) itemView.findViewById(R.id.ngl_images);
            rlFindDongtaiVideo = (RelativeLayout) itemView.findViewById(R.id.rl_find_dongtai_video);
            tvDongtaiTime = (TextView) itemView.findViewById(R.id.tv_dongtai_time);
            llDongtaiHuifu = (LinearLayout) itemView.findViewById(R.id.ll_dongtai_huifu);
            tvDongtaiHuifuCount = (TextView) itemView.findViewById(R.id.tv_dongtai_huifu_count);
            llDongtaiDianzan = (LinearLayout) itemView.findViewById(R.id.ll_dongtai_dianzan);
            ivDongtaiDianzanIcon = (ImageView) itemView.findViewById(R.id.iv_dongtai_dianzan_icon);
            ivFindDongtaiVideo = (ImageView) itemView.findViewById(R.id.iv_find_dongtai_video);
            tvDongtaiDianzanCount = (TextView) itemView.findViewById(R.id.tv_dongtai_dianzan_count);
        }

        /**
         * Because holders are recycled, each branch sets both the grid and video visibilities and
         * reattaches its own listeners, so nothing from the previously bound post remains on the
         * row.
         */
        public void bind(final QiaoJiangDongtaiBean.DataBean post, final int position) {

            final String medieType = post.getMedieType();
            // Only the string "1" takes the video path; null or any other media type shows the
            // image grid.
            if ("1".equals(medieType)) {
                mNglContent.setVisibility(View.GONE);
                rlFindDongtaiVideo.setVisibility(View.VISIBLE);

                // The cover loads with default_pic as both placeholder and error image, tagged
                // "MBusTab".
                Picasso.with(mContext)
                        .load(post.getVideoPic())
                        .fit()
                        .centerCrop()
                        .tag("MBusTab")
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(ivFindDongtaiVideo);

                // Only the video path adds the row position as a string extra and records the post
                // in page history under tag "4" before starting the detail page.
                rlFindDongtaiVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, JKZManageDetailActivity.class);
                        intent.putExtra("userId", "" + post.getUserId());
                        intent.putExtra("id", "" + post.getId());
                        intent.putExtra("position", "" + position);
                        mContext.spUtil.openPageHistory(post.getId(), "4");
                        mContext.startActivity(intent);
                    }
                });

            } else {
                mNglContent.setVisibility(View.VISIBLE);
                rlFindDongtaiVideo.setVisibility(View.GONE);
                // A fresh GridAdapter is built over the post's media path list on every bind; a
                // null list yields an empty grid.
                adapter1 = new GridAdapter(mContext, post.getMediePath());
                mNglContent.setAdapter(adapter1);
                mNglContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position used here is the tapped grid cell, which shadows bind's row
                        // position and becomes the first photo shown in the preview.
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                        intent.setCurrentItem(position);
                        // The cast succeeds only if getMediePath returns an ArrayList instance.
                        intent.setPhotoPaths((ArrayList<String>) post.getMediePath());
                        intent.setIsDelete(false);
                        mContext.startActivity(intent);
                    }
                });

            }

            // Empty or null text hides the view, so it takes no space in the row.
            mTvContent.setVisibility(TextUtils.isEmpty(post.getNewsContent()) ? View.GONE : View.VISIBLE);
            mTvContent.setText(post.getNewsContent());
            tvDongtaiTime.setText(post.getPublishTime());
            tvDongtaiHuifuCount.setText("" + post.getNewsCount());

            // 0 shows the unpraised icon; any other value shows the praised one.
            int praiseFlag = post.getPraiseFlag();//是否点过赞(0:未点, 1:已点)
            if (praiseFlag == 0) {
                ivDongtaiDianzanIcon.setImageResource(R.drawable.unpraise_icon);
            } else {
                ivDongtaiDianzanIcon.setImageResource(R.drawable.praise_icon);
            }
            // The count is shown as text because sendDianZan later parses this same text to
            // compute the new value.
            String dianzanNum = "" + post.getLikeNum();
            tvDongtaiDianzanCount.setText(dianzanNum);

            // The text and reply-area taps open the same detail page with userId and id extras,
            // but without the position extra or a page-history entry.
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNotFastDoubleClick()) {
                        Intent intent = new Intent(mContext, JKZManageDetailActivity.class);
                        intent.putExtra("userId", "" + post.getUserId());
                        intent.putExtra("id", "" + post.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            llDongtaiHuifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNotFastDoubleClick()) {
                        Intent intent = new Intent(mContext, JKZManageDetailActivity.class);
                        intent.putExtra("userId", "" + post.getUserId());
                        intent.putExtra("id", "" + post.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            llDongtaiDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login state is read at tap time, so logging in on another screen takes
                    // effect without rebinding.
                    boolean isLogin = spUtil.isLogin();
                    if (isLogin) {
                        sendDianZan(post, ivDongtaiDianzanIcon, tvDongtaiDianzanCount);
                    } else {
                        mContext.startActivity(new Intent(mContext, MLogin_Activity.class));
                        // Called right after startActivity so that the login page opens with the
                        // custom enter and exit animations.
                        mContext.overridePendingTransition(R.anim.activity_open01, R.anim.activity_close01);
                    }
                }
            });
            // During bind these report sizes from the view's previous measure pass, which can be 0
            // for a freshly inflated row.
            Log.d("jaeger", "九宫格高度: " + mNglContent.getMeasuredHeight());
            Log.d("jaeger", "item 高度: " + itemView.getMeasuredHeight());

        }
    }

    /**
     * 九宫格图片适配器
     */
    public static class GridAdapter extends BaseAdapter {
        /**
         * May be null; getCount then returns 0, so getItem and getView are never reached for it.
         */
        private final List<String> mediePath;
        Activity mContext;

        public GridAdapter(Activity context, List<String> iconPic) {
            mediePath = iconPic;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mediePath == null ? 0 : mediePath.size();
        }

        @Override
        public String getItem(int position) {
            return mediePath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(
                        R.layout.item_published_gridview, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DisplayMetrics outMetrics = new DisplayMetrics();
            mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Each cell is a square one third of the screen width after removing 20 dp. For
            // example, on a 1080-pixel screen where 20 dp converts to 60 pixels, (1080 - 60) / 3 =
            // 340 pixels per side.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width - PixelUtil.dp2px(20)) / 3, (width - PixelUtil.dp2px(20)) / 3);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.image.setLayoutParams(layoutParams);

            // An empty path shows home_78 directly without starting a Picasso request.
            if (!TextUtils.isEmpty(mediePath.get(position))) {
                // NO_CACHE makes Picasso skip reading the memory cache, so each bind fetches the
                // image again through its loader.
                Picasso.with(mContext)
                        .load(mediePath.get(position))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.home_78)
                        .error(R.drawable.home_78)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.home_78);
            }
            return convertView;
        }

        /**
         * Holds the single cell image so recycled grid cells skip findViewById.
         */
        public class ViewHolder {
            public ImageView image;
        }
    }
}
