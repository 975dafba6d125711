/*
 * RecyclerView adapter that renders each DataBean in data as one item_findpage row, shared with
 * the caller's list by reference. The bean's type (1, 2 or 3) picks which of the three sections
 * llFindDongtai, llFindWenzhang and llFindDongtaiVideo is visible, what fills it, and which
 * activity a tap opens. Tapping tvFindGuanzhu while logged in calls sendGuanzhuData, which posts
 * the item's userId to an endpoint picked by type. On a matching success reply it hides the button
 * and posts a RememberIndex on EventBus. setItemData stores a click state, an opera state, a
 * position and a user id; the next onBindViewHolder uses them to rewrite followFlag in matching
 * beans.
 */
package com.cyverio.artisan.adapter.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.DongtaiPinLunAdapter;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.find.NewFindDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.ui.Guide_Activity;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.artisan.JKZManageDetailActivity;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView1;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPageAdapter extends RecyclerView.Adapter{
    /**
     * Tag passed to Logger by both callbacks in sendGuanzhuData.
     */
    private String TAG="FindPageAdapter";
    /**
     * Host activity, used as the Context for inflation, Picasso, intents and toasts; it also
     * supplies spUtil and the isNotFastDoubleClick gate.
     */
    private final BaseActivity content;
    /**
     * Stored as given, so this adapter and its caller share one list; onBindViewHolder writes
     * followFlag into its beans.
     */
    private final List<NewFindDongtaiBean.DataBean> data;
    private final int pageType;
    private final int switchType;
    /**
     * Built once per adapter with the FullHeightDialog style; both callbacks of sendGuanzhuData
     * dismiss it.
     */
    private final MyDialog myDialog;
    /**
     * Replaced on every type 1 bind; each grid keeps the adapter set on it, so this field only
     * refers to the most recent one.
     */
    private DongtaiPinLunAdapter.GridAdapter adapter1;
    /**
     * When true, onBindViewHolder runs the followFlag override using the three fields below; set
     * only through setItemData.
     */
    private boolean onClickState;
    /**
     * Chooses the override's outcome: true forces followFlag 1, false forces 0.
     */
    private boolean operaState;
    /**
     * Compared with the bound position in the first override branches; parsed from a string in
     * setItemData.
     */
    private int otherPosition;
    /**
     * User id the override matches against each bean's getUserId.
     */
    private long saveUserId;

    public FindPageAdapter(BaseActivity content, List<NewFindDongtaiBean.DataBean> data, int pageType, int switchType) {
        this.content = content;
        this.data = data;
        this.pageType = pageType;
        this.switchType = switchType;
        // The dialog is tied to the activity passed in, so the adapter must not outlive that
        // activity's window.
        myDialog = new MyDialog(content, R.style.FullHeightDialog);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all three types; viewType is ignored and onBindViewHolder shows or
        // hides sections instead.
        View view = View.inflate(content, R.layout.item_findpage, null);
        // The ViewHolder constructor binds its fields at once, so the holder is ready before any
        // bind call.
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        final ViewHolder holder=(ViewHolder) holder1;
        // Captured final so the listeners below keep this bean; some listeners instead re-read
        // data.get(position) at click time.
        final NewFindDongtaiBean.DataBean dataBean = data.get(position);
        //加载图片
        Picasso.with(content).load(dataBean.getPhoto()).fit().centerCrop().tag("MBusTab")
                .placeholder(R.drawable.home_78)
                .error(R.drawable.home_78).into(holder.civFindPhoto);
        //数据
        holder.tvFindTitle.setText(dataBean.getShopName());
        // Photo, title and description are filled the same way for all three types.
        holder.tvFindDesc.setText(dataBean.getSelfDescription());
        // Traced with setItemData(true, false, "3", 42): a row at position 3 with userId 42 gets
        // flag 0 at the second branch, then 1 in the save block, then 0 again in the last block. A
        // row at position 5 with userId 42 gets 1, then 0. So any row whose userId equals
        // saveUserId ends with followFlag 1 when operaState is true and 0 when false, whatever its
        // position. The flag is stored in the bean, so it outlasts this bind.
        if(onClickState){
            //点击
            if(operaState&&position==otherPosition&&saveUserId==dataBean.getUserId()){
                dataBean.setFollowFlag(1);
                holder.tvFindGuanzhu.setText("已关注");
                holder.tvFindGuanzhu.setVisibility(View.INVISIBLE);
            }else if(!operaState&&position==otherPosition&&saveUserId==dataBean.getUserId()) {
                dataBean.setFollowFlag(0);
                holder.tvFindGuanzhu.setText("+ 关注");
                holder.tvFindGuanzhu.setVisibility(View.VISIBLE);
            }
            //保存
            if(saveUserId==dataBean.getUserId()){
                dataBean.setFollowFlag(1);
                holder.tvFindGuanzhu.setText("已关注");
                holder.tvFindGuanzhu.setVisibility(View.INVISIBLE);
            }
            if(!operaState&&saveUserId==dataBean.getUserId()){
                dataBean.setFollowFlag(0);
                holder.tvFindGuanzhu.setText("+ 关注");
                holder.tvFindGuanzhu.setVisibility(View.VISIBLE);
            }
        }
        // The final visibility comes only from followFlag: 0 shows the button, any other value
        // sets it GONE. This replaces the INVISIBLE or VISIBLE values set above.
        holder.tvFindGuanzhu.setVisibility(dataBean.getFollowFlag()==0?View.VISIBLE:View.GONE);
        // Each type branch sets its own section visibility and its own listeners, replacing those
        // left by an earlier bind of this recycled holder.
        int type = dataBean.getType();
        if(type==1){
            // For type 1, the photo and the header area do the same thing: record page history
            // with kind "1" for the user, then open MQJHomepage_Activity with craftsmanId and the
            // position as a string.
            holder.civFindPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click proceeds only when isNotFastDoubleClick() returns true. The same
                    // check gates every listener except the type 3 video area.
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content, MQJHomepage_Activity.class);
                        // Looks the bean up again by the bound position at click time rather than
                        // using the captured dataBean.
                        content.spUtil.openPageHistory(data.get(position).getUserId(),"1");
                        intent.putExtra("craftsmanId",data.get(position).getUserId());
                        intent.putExtra("position",""+position);
                        content.startActivity(intent);
                    }
                }
            });
            holder.rl_content_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content, MQJHomepage_Activity.class);
                        content.spUtil.openPageHistory(data.get(position).getUserId(),"1");
                        intent.putExtra("craftsmanId",data.get(position).getUserId());
                        intent.putExtra("position",""+position);
                        content.startActivity(intent);
                    }
                }
            });
            holder.llFindDongtai.setVisibility(View.VISIBLE);
            holder.llFindWenzhang.setVisibility(View.GONE);
            holder.llFindDongtaiVideo.setVisibility(View.GONE);
            // Null or empty content hides the text view, so no blank line is left in the section.
            holder.tvFindDongtaiContent.setVisibility(TextUtils.isEmpty(dataBean.getContent())?View.GONE:View.VISIBLE);
            holder.tvFindDongtaiContent.setText(dataBean.getContent());
            // Each count is joined to its suffix by string concatenation; a viewsNum of 12 gives
            // "12" followed by the suffix.
            holder.tvFindDongtaiLiulan.setText(dataBean.getViewsNum()+"浏览");
            holder.tvFindDongtaiPinglun.setText(dataBean.getCommentCount()+"评论");
            holder.tvFindDongtaiZan.setText(dataBean.getLikeNum()+"赞");
            holder.tvFindDongtaiTime.setText(dataBean.getTime());
            // A new grid adapter per bind over this bean's picture list; size() below needs that
            // list to be non-null.
            adapter1 = new DongtaiPinLunAdapter.GridAdapter(content, dataBean.getPicture());
            // An empty picture list hides the grid entirely.
            holder.mgvFindDongtaiIcons.setVisibility(dataBean.getPicture().size()==0?View.GONE:View.VISIBLE);
            holder.mgvFindDongtaiIcons.setAdapter(adapter1);
            // Any picture opens the same detail screen as a tap on the section; pictureIndex is
            // not passed on.
            holder.mgvFindDongtaiIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pictureIndex, long id) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent = new Intent(content, JKZManageDetailActivity.class);
                        intent.putExtra("userId", "" + dataBean.getUserId());
                        intent.putExtra("id", "" + dataBean.getId());
                        intent.putExtra("position", "" + position);
                        // History is recorded with kind "4" and the item id, not the user id used
                        // by the header taps.
                        content.spUtil.openPageHistory(dataBean.getId(),"4");
                        content.startActivity(intent);
                    }

                }
            });
            holder.llFindDongtai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent = new Intent(content, JKZManageDetailActivity.class);
                        intent.putExtra("userId", "" + dataBean.getUserId());
                        intent.putExtra("id", "" + dataBean.getId());
                        intent.putExtra("position", "" + position);
                        content.spUtil.openPageHistory(dataBean.getId(),"4");
                        content.startActivity(intent);
                    }

                }
            });
            // Logged-in users trigger the request with this row's type; others are sent to the
            // login screen and nothing is posted.
            holder.tvFindGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()) {
                        boolean login = content.spUtil.isLogin();
                        if (login) {
                            sendGuanzhuData(dataBean.getUserId(), holder.tvFindGuanzhu, position,type);
                        } else {
                            content.spUtil.startLoginUI(content);
                        }
                    }
                }
            });
        }else if(type==2){
            // Type 2 shows the article section and hides the other two.
            holder.llFindDongtai.setVisibility(View.GONE);
            holder.llFindWenzhang.setVisibility(View.VISIBLE);
            holder.llFindDongtaiVideo.setVisibility(View.GONE);
            Picasso.with(content).load(dataBean.getArticlePic()).fit().centerCrop().tag("MBusTab")
                    .placeholder(R.drawable.home_78)
                    .error(R.drawable.home_78).into(holder.ivFindWenzhangIcon);
            // The same content string fills the article text here and the title extra when the
            // article is opened.
            holder.tvFindWenzhangContent.setText(dataBean.getContent());
            holder.tvFindWenzhangYuanchuang.setText(dataBean.getLabel());
            holder.tvFindWenzhangLiulan.setText(dataBean.getViewsNum()+"浏览");
            holder.tvFindWenzhangTime.setText(dataBean.getTime());
            // The article tap opens Guide_Activity on getArticleUrl; no page history is recorded
            // for type 2 taps.
            holder.llFindWenzhang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content,Guide_Activity.class);
                        intent.putExtra("url",dataBean.getArticleUrl());
                        intent.putExtra("title",dataBean.getContent());
                        intent.putExtra("position",""+position);
                        intent.putExtra("userId",""+dataBean.getUserId());
                        content.startActivity(intent);
                    }

                }
            });
            // For type 2, the photo and header open Guide_Activity on getMediaHome with a fixed
            // title instead of the homepage activity.
            holder.civFindPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content,Guide_Activity.class);
                        intent.putExtra("url",dataBean.getMediaHome());
                        intent.putExtra("title","媒体人主页");
                        intent.putExtra("position",""+position);
                        intent.putExtra("userId",""+dataBean.getUserId());
                        content.startActivity(intent);
                    }
                }
            });
            holder.rl_content_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content,Guide_Activity.class);
                        intent.putExtra("url",dataBean.getMediaHome());
                        intent.putExtra("title","媒体人主页");
                        intent.putExtra("position",""+position);
                        intent.putExtra("userId",""+dataBean.getUserId());
                        content.startActivity(intent);
                    }
                }
            });
            // Same follow handler as type 1, but type 2 makes sendGuanzhuData use the media
            // endpoint.
            holder.tvFindGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()) {
                        boolean login = content.spUtil.isLogin();
                        if (login) {
                            sendGuanzhuData(dataBean.getUserId(), holder.tvFindGuanzhu, position,type);
                        } else {
                            content.spUtil.startLoginUI(content);
                        }
                    }
                }
            });
        }else if(type==3){
            // Type 3 repeats type 1's header behavior: history kind "1", then
            // MQJHomepage_Activity.
            holder.civFindPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content, MQJHomepage_Activity.class);
                        content.spUtil.openPageHistory(data.get(position).getUserId(),"1");
                        intent.putExtra("craftsmanId",data.get(position).getUserId());
                        intent.putExtra("position",""+position);
                        content.startActivity(intent);
                    }
                }
            });
            holder.rl_content_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()){
                        Intent intent=new Intent(content, MQJHomepage_Activity.class);
                        content.spUtil.openPageHistory(data.get(position).getUserId(),"1");
                        intent.putExtra("craftsmanId",data.get(position).getUserId());
                        intent.putExtra("position",""+position);
                        content.startActivity(intent);
                    }
                }
            });
            // The follow tap passes type 3, which sendGuanzhuData sends to the same endpoint as
            // type 1.
            holder.tvFindGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(content.isNotFastDoubleClick()) {
                        boolean login = content.spUtil.isLogin();
                        if (login) {
                            sendGuanzhuData(dataBean.getUserId(), holder.tvFindGuanzhu, position,type);
                        } else {
                            content.spUtil.startLoginUI(content);
                        }
                    }
                }
            });
            // Type 3 shows only the video section.
            holder.llFindDongtai.setVisibility(View.GONE);
            holder.llFindWenzhang.setVisibility(View.GONE);
            holder.llFindDongtaiVideo.setVisibility(View.VISIBLE);
            // As in type 1, null or empty content hides the text.
            holder.tvFindDongtaiVideoContent.setVisibility(TextUtils.isEmpty(dataBean.getContent())?View.GONE:View.VISIBLE);
            holder.tvFindDongtaiVideoContent.setText(dataBean.getContent());
            //加载图片
            Picasso.with(content).load(dataBean.getVideoPic()).fit().centerCrop().tag("MBusTab")
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic).into(holder.ivFindDongtaiVideo);
            holder.tvFindDongtaiVideoLiulan.setText(dataBean.getViewsNum()+"浏览");
            holder.tvFindDongtaiVideoPinglun.setText(dataBean.getCommentCount()+"评论");
            holder.tvFindDongtaiVideoZan.setText(dataBean.getLikeNum()+"赞");
            holder.tvFindDongtaiVideoTime.setText(dataBean.getTime());
            holder.llFindDongtaiVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other listeners, this one is not gated by isNotFastDoubleClick().
                    Intent intent=new Intent(content,JKZManageDetailActivity.class);
                    // Extras and history kind "4" match the type 1 detail tap, so
                    // JKZManageDetailActivity receives the same keys from both.
                    intent.putExtra("userId",""+dataBean.getUserId());
                    intent.putExtra("id",""+dataBean.getId());
                    intent.putExtra("position",""+position);
                    content.spUtil.openPageHistory(dataBean.getId(),"4");
                    content.startActivity(intent);

                }
            });
        }
    }
    //关注(type=1匠人,type=2媒体人,其他按匠人)
    private void sendGuanzhuData(final Long userId, final TextView tvFindGuanzhu, final int position,int type) {
        // The URL starts at the JIANGREN endpoint, so type 3 or any value other than 2 keeps it;
        // for example, type 3 posts to JIANGREN_HOMEPAGE_GUANZHU.
        String url = HttpConstant.JIANGREN_HOMEPAGE_GUANZHU;
        if(type==1){
            url = HttpConstant.JIANGREN_HOMEPAGE_GUANZHU;
        }else if(type==2){
            url = HttpConstant.MEDIA_HOMEPAGE_GUANZHU;
        }
        // The POST carries the token header from spUtil.getOneyKey and userId as a string
        // parameter; the result arrives later in one of the two callbacks.
        OkHttpUtils.post()
                .url(url)
                .addHeader("token",content.spUtil.getOneyKey())
                .addParams("userId", ""+userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is logged and the dialog dismissed; the button and
                        // the bean are left as they were.
                        Logger.d(TAG, e.toString());
                        myDialog.dialogDismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.d(TAG, response);
                        try {
                            // The reply must be a JSON object; getString throws JSONException when
                            // a key is missing, and the catch below only prints it.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Success is the string code "1"; a numeric 1 in the JSON still
                            // matches because getString converts it.
                            if (("1").equals(code)) {
                                // Only a data value equal to the followed text hides the button,
                                // shows that text as a toast and posts RememberIndex(2). That
                                // object carries the same four values setItemData takes, with the
                                // position as a string.
                                if("已关注".equals(jsonObject.getString("data"))){
                                    tvFindGuanzhu.setVisibility(View.GONE);
                                    Toast.makeText(content, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                                    RememberIndex rememberIndex = new RememberIndex(2);
                                    rememberIndex.setPosition(""+position);
                                    rememberIndex.setUserID(userId);
                                    rememberIndex.setOnClickState(true);
                                    rememberIndex.setOperaState(true);
                                    EventBus.getDefault().post(rememberIndex);
                                }else{
                                    // Any other data value on success leaves the button showing;
                                    // followFlag in the bean is not changed here.
                                    tvFindGuanzhu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-"1" code shows the server's msg text as a toast.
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
        // A null list counts as empty, so no binds happen.
        return data==null?0:data.size();
    }
    /**
     * Non-static inner class with package-private fields, which the binder class in this package
     * writes and clears.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_find_photo)
        CircleImageView civFindPhoto;
        @BindView(R.id.tv_find_title)
        TextView tvFindTitle;
        @BindView(R.id.tv_find_desc)
        TextView tvFindDesc;
        @BindView(R.id.tv_find_guanzhu)
        TextView tvFindGuanzhu;
        @BindView(R.id.tv_find_dongtai_content)
        TextView tvFindDongtaiContent;
        @BindView(R.id.mgv_find_dongtai_icons)
        MyGridView1 mgvFindDongtaiIcons;
        @BindView(R.id.tv_find_dongtai_liulan)
        TextView tvFindDongtaiLiulan;
        @BindView(R.id.tv_find_dongtai_pinglun)
        TextView tvFindDongtaiPinglun;
        @BindView(R.id.tv_find_dongtai_zan)
        TextView tvFindDongtaiZan;
        @BindView(R.id.tv_find_dongtai_time)
        TextView tvFindDongtaiTime;
        @BindView(R.id.ll_find_dongtai)
        LinearLayout llFindDongtai;
        @BindView(R.id.iv_find_wenzhang_icon)
        ImageView ivFindWenzhangIcon;
        @BindView(R.id.tv_find_wenzhang_content)
        TextView tvFindWenzhangContent;
        @BindView(R.id.tv_find_wenzhang_yuanchuang)
        TextView tvFindWenzhangYuanchuang;
        @BindView(R.id.tv_find_wenzhang_liulan)
        TextView tvFindWenzhangLiulan;
        @BindView(R.id.tv_find_wenzhang_time)
        TextView tvFindWenzhangTime;
        @BindView(R.id.ll_find_wenzhang)
        LinearLayout llFindWenzhang;
        @BindView(R.id.rl_content_area)
        RelativeLayout rl_content_area;
        @BindView(R.id.ll_find_dongtai_video)
        LinearLayout llFindDongtaiVideo;
        @BindView(R.id.tv_find_dongtai_video_content)
        TextView tvFindDongtaiVideoContent;
        @BindView(R.id.iv_find_dongtai_video)
        ImageView ivFindDongtaiVideo;
        @BindView(R.id.tv_find_dongtai_video_liulan)
        TextView tvFindDongtaiVideoLiulan;
        @BindView(R.id.tv_find_dongtai_video_pinglun)
        TextView tvFindDongtaiVideoPinglun;
        @BindView(R.id.tv_find_dongtai_video_zan)
        TextView tvFindDongtaiVideoZan;
        @BindView(R.id.tv_find_dongtai_video_time)
        TextView tvFindDongtaiVideoTime;
        @BindView(R.id.rl_find_dongtai_video)
        RelativeLayout rlFindDongtaiVideo;

        ViewHolder(View view){
            super(view);
            // Fills every annotated field from the inflated view before the holder is returned; a
            // missing or wrongly typed view fails here.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Only stores state; it triggers no redraw, so the override applies when rows are next bound.
     */
    public void setItemData(boolean onClickState, boolean operaState, String otherPosition, long saveUserId) {
        this.operaState=operaState;
        this.onClickState=onClickState;
        // The position arrives as a string, e.g. "3" becomes 3; a null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException before saveUserId is updated.
        this.otherPosition = Integer.valueOf(otherPosition);
        this.saveUserId = saveUserId;
    }
}
