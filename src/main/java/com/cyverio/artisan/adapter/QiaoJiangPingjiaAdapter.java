/*
 * Shows a list of reviews in a RecyclerView; each row holds an avatar, name, time, review text and
 * purchased goods name, plus an optional grid of review photos. Tapping a photo opens a preview
 * that starts at that photo and cannot delete it. Tapping the row opens the comment detail screen
 * with the whole review bean. isNotFastDoubleClick filters out repeat taps on that path. The
 * nested GridAdapter renders the photo URLs as square cells sized from the screen width.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.QiaoJiangPingjiaBean;
import com.cyverio.artisan.ui.artisan.MCommentDetailActivity;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.view.MyGridView1;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QiaoJiangPingjiaAdapter extends RecyclerView.Adapter {

    private final Base_SwipeBackActivity mContent;
    private final List<QiaoJiangPingjiaBean.DataBean> data;
    /**
     * Shared by every row, so a tap on one row also blocks a quick tap on another row.
     */
    private long lastClickTime;
    /**
     * Replaced on each bind that has photos, so it only ever refers to the grid adapter created
     * most recently.
     */
    private GridAdapter adapter1;

    public QiaoJiangPingjiaAdapter(Base_SwipeBackActivity mqjHomepage_activity, List<QiaoJiangPingjiaBean.DataBean> data) {
        this.mContent = mqjHomepage_activity;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContent, R.layout.item_jiangkepage_huifu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvNenggongPingjiaContent.setText(data.get(position).getAppraiseContent());
        if (!TextUtils.isEmpty(data.get(position).getPhotoPath())) {
            // NO_CACHE skips the memory-cache lookup, so each bind loads the avatar again, from
            // disk cache or the network.
            Picasso.with(mContent).load(data.get(position).getPhotoPath())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.home_78)
                    .error(R.drawable.home_78)
                    .into(viewHolder.rivDetailIcon);
        } else {
            // Cancelling matters because a recycled holder may still have a pending load from its
            // previous item, which would otherwise replace this placeholder when it finishes.
            Picasso.with(mContent).cancelRequest(viewHolder.rivDetailIcon);
            viewHolder.rivDetailIcon.setImageResource(R.drawable.home_78);
        }
        viewHolder.tvNenggongName.setText(data.get(position).getNickname());
        viewHolder.tvNenggongTime.setText(data.get(position).getAppraiseTime());
        viewHolder.tvNenggongYigoumai.setText("已购买：" + data.get(position).getGoodsName());

        // A null or empty photo list hides the grid with GONE, so the row takes no space for it.
        if (data.get(position).getPictureUrl() != null && data.get(position).getPictureUrl().size() > 0) {
            viewHolder.nglImages.setVisibility(View.VISIBLE);
            // Each bind creates a fresh grid adapter over this review's URL list, so a recycled
            // row never shows the previous review's photos.
            adapter1 = new GridAdapter(mContent, data.get(position).getPictureUrl());
            viewHolder.nglImages.setAdapter(adapter1);
            viewHolder.nglImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int photoPosition, long id) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContent);
                    intent.setCurrentItem(photoPosition);
                    // The cast requires getPictureUrl to return an ArrayList; any other List
                    // implementation throws ClassCastException when a photo is tapped.
                    intent.setPhotoPaths((ArrayList<String>) data.get(position).getPictureUrl());
                    intent.setIsDelete(false);
                    mContent.startActivity(intent);
                }
            });
        } else {
            viewHolder.nglImages.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so position always refers to the item currently
        // shown in this holder.
        viewHolder.rlHuifuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotFastDoubleClick()) {
                    Intent intent = new Intent(mContent, MCommentDetailActivity.class);
                    // The review bean must be Serializable for this cast to succeed; the detail
                    // screen receives a serialized copy under the key "dataBean".
                    intent.putExtra("dataBean", (Serializable) data.get(position));
                    mContent.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches yield data.size(), so the list passed to the constructor must not be null.
        return data.size() == 0 ? 0 : data.size();
    }

    /**
     * Its fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_detail_icon)
        RoundImageView rivDetailIcon;
        @BindView(R.id.tv_nenggong_name)
        TextView tvNenggongName;
        @BindView(R.id.tv_nenggong_time)
        TextView tvNenggongTime;
        @BindView(R.id.tv_nenggong_pingjia_content)
        TextView tvNenggongPingjiaContent;
        @BindView(R.id.tv_nenggong_yigoumai)
        TextView tvNenggongYigoumai;
        @BindView(R.id.ll_nenggong_content)
        LinearLayout llNenggongContent;
        @BindView(R.id.ngl_images)
        MyGridView1 nglImages;
        @BindView(R.id.rl_huifu_item)
        RelativeLayout rlHuifuItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 连续点击屏蔽
     */

    public boolean isNotFastDoubleClick() {
        // The first tap always passes, because lastClickTime starts at 0 and the current time is
        // far beyond 500 ms.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Strictly greater: taps 500 ms apart are rejected and taps 501 ms apart are accepted.
        if ((currentClickTime - lastClickTime) > 500) {
            flag = true;
        } else {
            flag = false;
        }
        // Updated even when the tap is rejected, so continuous tapping keeps pushing the 500 ms
        // window forward.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Static, so it holds no reference to the outer adapter; it gets the Activity for inflating
     * views, reading screen metrics and running Picasso.
     */
    public static class GridAdapter extends BaseAdapter {

        private final List<String> mediePath;
        Activity mContext;

        public GridAdapter(Activity context, List<String> mediePath) {
            this.mediePath = mediePath;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid rather than an exception.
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
            // Views are inflated only when there is nothing to recycle; a reused view carries its
            // holder in its tag.
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.item_published_gridview, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DisplayMetrics outMetrics = new DisplayMetrics();
            mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int Screenwidth = outMetrics.widthPixels;
            // Each cell is a square a third of (screen width minus 80dp). For example, at 1080 px
            // wide with dp2px(80) returning 240, each side is 840 / 3 = 280 px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((Screenwidth - PixelUtil.dp2px(80)) / 3, (Screenwidth - PixelUtil.dp2px(80)) / 3);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.image.setLayoutParams(lp);
            // Empty URLs cancel any pending load on the recycled ImageView and show the error
            // drawable directly.
            if (!TextUtils.isEmpty(mediePath.get(position))) {
                Picasso.with(mContext).load(mediePath.get(position))
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.home_78)
                        .into(holder.image);
            } else {
                Picasso.with(mContext).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.home_78);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }
}
