/*
 * Renders article items in a ListView using one of three layouts, chosen by how many pictures an
 * item has: text only, one picture with a title, or a picture grid with a title. getItemViewType
 * maps the size of pictureUrl to 0, 1 or 2, and getView inflates a fresh row for that type on
 * every call, without reusing the recycled view. Tapping a row that has a non-empty article URL
 * opens Guide_Activity with string extras. A long press is forwarded to the listener set through
 * setConvertViewClickInterface. Data arrives through setListData.
 */
package com.cyverio.artisan.adapter;

import android.app.Activity;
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

import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.QiaoJiangPingjiaAdapter.GridAdapter;
import com.cyverio.artisan.model.ArticleContent;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.view.MyGridView1;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ArticleContentAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until setListData is called.
     */
    List<ArticleContent.DataBean> mylist = new ArrayList<>();
    private ConvertViewClickInterface convertViewClickInterface;
    Activity mContext;

    public ArticleContentAdapter(Activity c) {
        mContext = c;
    }

    public interface ConvertViewClickInterface{
        void convertViewLongClick(int id, int pos);
    }
    public void setConvertViewClickInterface(ConvertViewClickInterface convertViewClickInterface){
        this.convertViewClickInterface = convertViewClickInterface;
    }

    /**
     * Only replaces the list reference and does not notify the view, so the caller has to refresh
     * the list afterwards.
     */
    public void setListData(List<ArticleContent.DataBean> list) {
        mylist = list;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public ArticleContent.DataBean getItem(int pos) {
        return mylist.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty picture list gives 0, one URL gives 1, and two or more give 2. For
        // example, three URLs select the grid layout.
        int type = 0;
        if (getItem(position).getPictureUrl() != null) {
            if (getItem(position).getPictureUrl().size() == 0) {
                type = 0;
            } else if (getItem(position).getPictureUrl().size() == 1) {
                type = 1;
            } else {
                type = 2;
            }
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        int type = getItemViewType(position);
        // A new holder is created on each call and never stored as a tag, because each row is
        // inflated fresh.
        ViewHolder holder = new ViewHolder();
        if (type == 0) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_content_text, null);
            holder.txt_content_text = (TextView) v.findViewById(R.id.txt_content_text);
        } else if (type == 1) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_content_img, null);
            holder.img_pic1 = (ImageView) v.findViewById(R.id.img_pic1);
            holder.txt_art_des = (TextView) v.findViewById(R.id.txt_art_des2);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_content_gridview, null);
            holder.gv_pics = (MyGridView1) v.findViewById(R.id.gv_pics);
            holder.tv_title = (TextView) v.findViewById(R.id.txt_art_des1);
        }

        // The screen width is read on every call but is used only by the single-picture layout.
        DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        switch (type) {
            case 0:
                holder.txt_content_text.setText(getItem(position).getThemeName());
                break;

            case 1:
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.img_pic1.getLayoutParams();
                // The picture takes a third of the screen width at a 16:9 ratio. For a width of
                // 1080 px, tempW is 360 and the height is 360*9/16 = 202 after integer division.
                int tempW = width / 3;
                lp.height = tempW * 9 / 16;
                lp.width = tempW;
                holder.img_pic1.setLayoutParams(lp);

                // An empty first URL cancels any pending load into the view and shows the default
                // image instead.
                if (!getItem(position).getPictureUrl().get(0).equals("")) {
                    Picasso.with(mContext)
                            .load(getItem(position).getPictureUrl().get(0))
                            .fit()
                            .tag("MBusTab")
                            .error(R.drawable.home_78)
                            .into(holder.img_pic1);
                }else{
                    // 加载默认图
                    Picasso.with(mContext).cancelRequest(holder.img_pic1);
                    holder.img_pic1.setImageResource(R.drawable.home_78);
                }
                holder.txt_art_des.setText(getItem(position).getThemeName());
                break;
            case 2:
                holder.tv_title.setText(getItem(position).getThemeName());
                // The grid gets the item's full URL list through the nested GridAdapter of
                // QiaoJiangPingjiaAdapter.
                GridAdapter adapter = new GridAdapter(mContext, getItem(position).getPictureUrl());
                holder.gv_pics.setAdapter(adapter);
                break;
            default:
                break;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getItem(position).getArticleUrl())) {
                    Intent intent = new Intent(mContext, Guide_Activity.class);
                    intent.putExtra("url", getItem(position).getArticleUrl());
                    intent.putExtra("title", getItem(position).getThemeName());
                    // The position and the item id are turned into strings. The id is sent under
                    // the key "userId".
                    intent.putExtra("position", "" + position);
                    intent.putExtra("userId", ""+getItem(position).getId());
                    mContext.startActivity(intent);
                }
            }
        });
        // Forwards the article id and position to the listener set through
        // setConvertViewClickInterface. Returning true consumes the long press, so the click
        // listener does not also run on release.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // setConvertViewClickInterface must have been called before any long press,
                // because the listener is used here without a null check.
                convertViewClickInterface.convertViewLongClick(getItem(position).getId(), position);
                return true;
            }
        });
        return v;
    }

    class ViewHolder {
        public TextView txt_content_text;

        ImageView img_pic1;
        TextView txt_art_des;

        TextView tv_title;
        MyGridView1 gv_pics;
    }
}
