/*
 * Binds a list of feed posts to rows of a pull-to-refresh list and handles each row's clicks:
 * content and avatar taps open detail or homepage screens, a nested GridAdapter shows the post's
 * photos, and the like button posts a toggle request whose reply updates both the row and the
 * model. The data list passed in is stored by reference, so addModel, clear and the like replies
 * change the caller's list directly. setItemData stores a one-shot update that the next getView
 * for the matching row applies to that row's model. myDialog is shown before each network request
 * and dismissed in both callbacks.
 */
package com.cyverio.artisan.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.find.FindDongtaiBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.nim.widget.CircleImageView;
import com.cyverio.artisan.ui.MQJHomepage_Activity;
import com.cyverio.artisan.ui.artisan.JKZManageDetailActivity;
import com.cyverio.artisan.util.PixelUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyGridView1;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态列表的Adapter
 */
@SuppressLint("ViewHolder")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DynamicAdapter extends BaseAdapter {

    /**
     * Tag passed to Logger in the error and response callbacks of both requests.
     */
    private static final String TAG = "DynamicAdapter";

    /**
     * Same list object the caller passed in, not a copy; getCount treats a null list as empty.
     */
    private final List<FindDongtaiBean.DataBean> data;

    /**
     * Created once in the constructor and reused by every request, so only one progress dialog
     * exists per adapter.
     */
    private final MyDialog myDialog;

    private final SharePreferenceUtil spUtil;

    private final int pageType;

    private BaseActivity context;
    PullToRefreshListView mPullRefreshListView;
    /**
     * These five fields hold a pending update written by setItemData; getView applies it to the
     * row at otherPosition and then clears onClickState so it runs only once.
     */
    private boolean operaState;
    private boolean onClickState;
    private boolean doubleOnClick;
    private int otherPosition;
    private int huifuCount;

    /**
     * spUtil is read from the activity here, so the activity must have set it up before the
     * adapter is built.
     */
    public DynamicAdapter(final BaseActivity context, final PullToRefreshListView mPullRefreshListView, List<FindDongtaiBean.DataBean> data, int pageType) {
        this.context = context;
        this.mPullRefreshListView = mPullRefreshListView;
        this.data = data;
        this.myDialog = new MyDialog(context, R.style.FullHeightDialog);
        this.spUtil = context.spUtil;
        this.pageType = pageType;
    }


    /**
     * Rows are recycled, so every text, visibility, image and listener is set again on each call;
     * each if has an else so a recycled row keeps nothing from its previous post.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FindDongtaiBean.DataBean model = data.get(position);
        ViewItemHolder viewItemHolder;
        if (convertView == null) {
            // The holder caches every lookup on the view's tag, so a recycled row skips
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_listview, null);
            viewItemHolder = new ViewItemHolder();
            viewItemHolder.contactsItems = (LinearLayout) convertView.findViewById(R.id.contacts_items);
            viewItemHolder.imgHead = (CircleImageView) convertView.findViewById(R.id.imgHead);
            viewItemHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewItemHolder.tv_guanzhu01 = (TextView) convertView.findViewById(R.id.tv_guanzhu01);
            viewItemHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);

            viewItemHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            viewItemHolder.tvQuanwen = (TextView) convertView.findViewById(R.id.tvQuanwen);
            viewItemHolder.gvPhoto = (MyGridView1) convertView.findViewById(R.id.gvPhoto);
            viewItemHolder.tvPerson = (TextView) convertView.findViewById(R.id.tvPerson);
            viewItemHolder.ivShare = (ImageView) convertView.findViewById(R.id.ivShare);
            viewItemHolder.ivAgree = (ImageView) convertView.findViewById(R.id.ivAgree);
            viewItemHolder.ivComment = (ImageView) convertView.findViewById(R.id.ivComment);
            viewItemHolder.tvAgreeNum = (TextView) convertView.findViewById(R.id.tv_agree_num);
            viewItemHolder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            viewItemHolder.llHuifu = (LinearLayout) convertView.findViewById(R.id.ll_huifu);
            viewItemHolder.rvHuifu = (RecyclerView) convertView.findViewById(R.id.rv_huifu);
            convertView.setTag(viewItemHolder);
        } else {
            viewItemHolder = (ViewItemHolder) convertView.getTag();
        }
        model.getCommentList();

        // Listeners are recreated on each bind so they capture this call's model and position; a
        // recycled row would otherwise open the post it showed before.
        viewItemHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.isNotFastDoubleClick()) {
                    Intent intent = new Intent(context, JKZManageDetailActivity.class);
                    // All extras are sent as strings by concatenating with an empty string, so the
                    // detail screen gets e.g. "3" for position 3.
                    intent.putExtra("userId", "" + model.getUserId());
                    intent.putExtra("id", "" + model.getId());
                    intent.putExtra("position", "" + position);
                    // Post detail opens are recorded with type "4", homepage opens at the avatar
                    // with type "1".
                    spUtil.openPageHistory(model.getId(), "4");
                    context.startActivity(intent);
                }
            }
        });

        if (!TextUtils.isEmpty(model.getLogoPath())) {
            Picasso.with(context).load(model.getLogoPath()).placeholder(R.drawable.home_78).fit().centerCrop()
                    .tag("MBusTab").error(R.drawable.home_78).into(viewItemHolder.imgHead);
        } else {
            // Cancelling first stops an earlier load started for this recycled view from finishing
            // later and replacing the placeholder.
            Picasso.with(context).cancelRequest(viewItemHolder.imgHead);
            viewItemHolder.imgHead.setImageResource(R.drawable.home_78);
        }
        // The view names do not match the content: tvDate shows the self description and
        // tv_guanzhu01 the publish time.
        viewItemHolder.tvName.setText(model.getShopName());
        viewItemHolder.tvDate.setText(model.getSelfDescription());
        viewItemHolder.tv_guanzhu01.setText(model.getPublishTime());

        if (TextUtils.isEmpty(model.getNewsContent())) {
            viewItemHolder.tvContent.setText("");
            viewItemHolder.tvQuanwen.setVisibility(View.GONE);
        } else {
            viewItemHolder.tvContent.setText(model.getNewsContent());
            viewItemHolder.tvQuanwen.setVisibility(View.VISIBLE);
        }

        // This overrides the visibility set just above. The "full text" link shows only when the
        // content lays out to exactly three lines. The check is posted so that it runs after the
        // TextView has been laid out with the new text.
        final ViewItemHolder holder = viewItemHolder;
        holder.tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tvContent.getLineCount() == 3) {
                    holder.tvQuanwen.setVisibility(View.VISIBLE);
                    holder.tvQuanwen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, JKZManageDetailActivity.class);
                            intent.putExtra("userId", "" + model.getUserId());
                            intent.putExtra("id", "" + model.getId());
                            spUtil.openPageHistory(model.getId(), "4");
                            context.startActivity(intent);
                        }
                    });

                } else {
                    holder.tvQuanwen.setVisibility(View.GONE);
                }
            }
        });

        // For example a views number of 12 shows as "浏览12人次".
        viewItemHolder.tvPerson.setText("浏览" + model.getViewsNum() + "人次");

        // A new GridAdapter is built on every bind; a null path list hides the grid, while an
        // empty list keeps it visible with no cells.
        if (model.getMediePath() != null) {
            viewItemHolder.gvPhoto.setVisibility(View.VISIBLE);
            final GridAdapter adapter1 = new GridAdapter(context, model.getMediePath());
            viewItemHolder.gvPhoto.setAdapter(adapter1);
        } else {
            viewItemHolder.gvPhoto.setVisibility(View.GONE);
        }
        // Here position is the tapped photo's index within the grid, not the row, and it becomes
        // the preview's starting page.
        viewItemHolder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                intent.setCurrentItem(position);
                // The cast requires getMediePath to return an ArrayList; any other List type
                // throws ClassCastException.
                intent.setPhotoPaths((ArrayList<String>) model.getMediePath());
                intent.setIsDelete(false);
                context.startActivity(intent);
            }
        });

        viewItemHolder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when isNotFastDoubleClick() returns true, and the same
                // check guards the content click and the comment button.
                if (context.isNotFastDoubleClick()) {
                    data.get(position).getFirstClassify();
                    // Unlike the other listeners this reads data.get(position) at click time, so
                    // if the list changed since binding it uses whatever post is now at that
                    // index.
                    Intent intent = new Intent(context, MQJHomepage_Activity.class);
                    spUtil.openPageHistory(Long.valueOf(data.get(position).getUserId()), "1");
                    intent.putExtra("craftsmanId", Long.valueOf(data.get(position).getUserId()));
                    context.startActivity(intent);
                }
            }
        });

        // 动态 --- 分享,点赞,评论
        viewItemHolder.ivShare.setOnClickListener(new ListViewButtonOnClickListener(position, viewItemHolder.tvAgreeNum,
                viewItemHolder.tvCommentNum, viewItemHolder.ivAgree));
        // Share, like and comment all use the same listener class, which dispatches on the clicked
        // view's id.
        viewItemHolder.ivAgree.setOnClickListener(new ListViewButtonOnClickListener(position, viewItemHolder.tvAgreeNum,
                viewItemHolder.tvCommentNum, viewItemHolder.ivAgree));
        // 处理点赞图标
        if (model.getPraiseFlag() == 1) {
            viewItemHolder.ivAgree.setImageResource(R.drawable.praise_icon);
        } else {
            viewItemHolder.ivAgree.setImageResource(R.drawable.unpraise_icon);
        }

        // Only the row at otherPosition changes. Example: newsCount 4 and huifuCount 2 store 6 in
        // the model, so later binds show 6 without adding again.
        if (onClickState) {
            int newsCount = model.getNewsCount();
            int likeNum = model.getLikeNum();
            if (position == otherPosition) {
                newsCount = newsCount + huifuCount;
                model.setNewsCount(newsCount);
            }
            // doubleOnClick must be true for the like count to change; operaState then chooses
            // between +1 with flag 1 and -1 with flag 2.
            if (operaState && position == otherPosition && doubleOnClick) {
                // 动态点赞+1
                model.setLikeNum(likeNum + 1);
                model.setPraiseFlag(1);
                viewItemHolder.ivAgree.setImageResource(R.drawable.praise_icon);
            } else if (!operaState && position == otherPosition && doubleOnClick) {
                // 取消点赞-1
                model.setLikeNum(likeNum - 1);
                model.setPraiseFlag(2);
                viewItemHolder.ivAgree.setImageResource(R.drawable.unpraise_icon);
            }
            // The flag is cleared only when the target row binds, so rows bound before it leave
            // the pending update waiting.
            if (position == otherPosition) {
                onClickState = false;
            }
        }

        // A zero count hides the number while the text is still set to "0", which sendDianzanData
        // later parses.
        viewItemHolder.tvCommentNum.setVisibility(model.getNewsCount() == 0 ? View.GONE : View.VISIBLE);
        viewItemHolder.tvCommentNum.setText(model.getNewsCount() + "");

        viewItemHolder.tvAgreeNum.setVisibility(model.getLikeNum() == 0 ? View.GONE : View.VISIBLE);
        viewItemHolder.tvAgreeNum.setText(model.getLikeNum() + "");

        viewItemHolder.ivComment.setOnClickListener(new ListViewButtonOnClickListener(position,
                viewItemHolder.tvAgreeNum, viewItemHolder.tvCommentNum, viewItemHolder.ivAgree));
        // 点击itemView的时候不让评论图标获得焦点
        viewItemHolder.ivComment.setFocusable(false);
        return convertView;
    }


    /**
     * 发送关注的网络请求
     *
     * @param userId
     * @param tv_guanzhu01
     */

    private void sendGuanzhuData(String userId, final TextView tv_guanzhu01) {
        this.myDialog.dialogShow();
        // The token header comes from spUtil; the userId is sent as a string parameter.
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_GUANZHU).addHeader("token", spUtil.getOneyKey())
                .addParams("userId", "" + userId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.d(TAG, e.toString());
                myDialog.dialogDismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so a malformed reply that throws
                // JSONException does not leave it on screen.
                myDialog.dialogDismiss();
                Logger.d(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // On code "1" the reply's data string replaces the text and is also shown in a
                    // toast; otherwise the server's msg is shown.
                    if ("1".equals(code)) {
                        tv_guanzhu01.setText(jsonObject.getString("data"));
                        CustomToast.ImageToast(context, jsonObject.getString("data"), Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * otherPosition arrives as a string and Integer.valueOf parses it, so "3" targets row 3 and a
     * non-numeric value throws NumberFormatException.
     */
    public void setItemData(boolean onClickState, boolean operaState, boolean doubleOnClick, String otherPosition,
                            int huifuCount) {
        this.operaState = operaState;
        this.onClickState = onClickState;
        this.doubleOnClick = doubleOnClick;
        this.otherPosition = Integer.valueOf(otherPosition);
        this.huifuCount = huifuCount;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever an item is inserted at the head.
        return position;
    }

    @Override
    public FindDongtaiBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void addModel(FindDongtaiBean.DataBean model) {
        data.add(model);
    }

    public void addModel(FindDongtaiBean.DataBean model, boolean insertHead) {
        if (insertHead) {
            // Inserting at index 0 moves every later post down one; listeners bound earlier keep
            // their old positions until the rows rebind.
            data.add(0, model);
        } else {
            data.add(model);
        }
    }

    public FindDongtaiBean.DataBean getModel(int i) {
        // Out of range returns null instead of throwing: with 5 items, 0 to 4 return posts and 5
        // or -1 return null.
        return (i >= 0 && i <= data.size() - 1) ? data.get(i) : null;
    }

    public void clear() {
        // Empties the caller's list as well, since the adapter holds the same list object.
        data.clear();
    }


    /**
     * Stored on each row's tag so a recycled row reuses its looked-up views.
     */
    class ViewItemHolder {

        LinearLayout contactsItems;

        CircleImageView imgHead;
        TextView tv_guanzhu01;
        TextView tvName;
        TextView tvDate;
        TextView tvContent;
        TextView tvQuanwen;
        MyGridView1 gvPhoto;
        TextView tvPerson;

        ImageView ivShare;
        ImageView ivAgree;
        ImageView ivComment;
        TextView tvAgreeNum;
        TextView tvCommentNum;
        LinearLayout llHuifu;
        RecyclerView rvHuifu;
    }

    /**
     * The position is fixed when the listener is built during getView, and onClick uses it to
     * index data at click time.
     */
    class ListViewButtonOnClickListener implements View.OnClickListener {
        private int position;
        private final TextView tvAgreeNum;
        private final TextView tvCommentNum;
        private final ImageView ivAgree;

        public ListViewButtonOnClickListener(int position, TextView tvAgreeNum, TextView tvCommentNum,
                                             ImageView ivAgree) {
            this.position = position;
            this.tvAgreeNum = tvAgreeNum;
            this.tvCommentNum = tvCommentNum;
            this.ivAgree = ivAgree;
        }

        @Override
        public void onClick(View v) {
            // Login state is read once per click and checked by the comment and like branches.
            boolean isLogin = spUtil.isLogin();

            switch (v.getId()) {
                case R.id.ivShare:
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "hello world！");
                    // The chooser is started from the activity with a new-task flag and plain-text
                    // subject and body.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(shareIntent, "请选择"));

                    break;
                case R.id.ivComment:
                    // The double-click guard runs first, then login; a logged-out user is sent to
                    // the login screen instead of the detail page.
                    if (context.isNotFastDoubleClick()) {
                        if (isLogin) {
                            Intent intent = new Intent(context, JKZManageDetailActivity.class);
                            intent.putExtra("userId", "" + data.get(position).getUserId());
                            intent.putExtra("id", "" + data.get(position).getId());
                            intent.putExtra("position", "" + position);
                            spUtil.openPageHistory(data.get(position).getId(), "4");
                            context.startActivity(intent);
                        } else {
                            spUtil.startLoginUI(context);
                        }
                    }

                    break;
                case R.id.ivAgree:
                    // 点赞
                    if (isLogin) {
                        // The model, its id and this row's like views are handed to the request so
                        // the reply can update both data and display.
                        sendDianzanData(data.get(position), data.get(position).getId(), tvAgreeNum, ivAgree);
                    } else {
                        spUtil.startLoginUI(context);
                    }
                    break;
            }
        }
    }

    /**
     * 执行点赞的任务
     */
    private void sendDianzanData(final FindDongtaiBean.DataBean model, int modelId, final TextView tvAgree,
                                 final ImageView ivAgree) {
        // The reply's data says the new state: "1" means liked. Example: text "5" with data "1"
        // shows "6", adds one to the model and sets flag 1; any other data shows "4", subtracts
        // one and sets flag 2.
        this.myDialog.dialogShow();
        OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_DIANZAN).addHeader("token", spUtil.getOneyKey())
                .addParams("id", "" + modelId).addParams("praiseType", "1").build().execute(new StringCallback() {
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
                    Integer dianzanNum;
                    if ("1".equals(code)) {
                        // The displayed number is parsed from the TextView text that getView set
                        // from getLikeNum, so it is "0" even when hidden.
                        dianzanNum = Integer.valueOf(tvAgree.getText().toString().trim());
                        String data1 = jsonObject.getString("data");
                        int num = model.getLikeNum();

                        if ("1".equals(data1)) {
                            tvAgree.setText("" + Integer.valueOf(dianzanNum + 1));

                            model.setLikeNum(num + 1);
                            model.setPraiseFlag(1);
                            tvAgree.setVisibility(View.VISIBLE);
                            ivAgree.setImageResource(R.drawable.praise_icon);
                        } else {
                            tvAgree.setText("" + Integer.valueOf(dianzanNum - 1));

                            model.setLikeNum(num - 1);
                            model.setPraiseFlag(2);
                            // Falling to zero hides the count, matching the rule used in getView.
                            if (dianzanNum - 1 == 0) {
                                tvAgree.setVisibility(View.GONE);
                            } else {
                                tvAgree.setVisibility(View.VISIBLE);
                            }

                            ivAgree.setImageResource(R.drawable.unpraise_icon);
                        }
                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示 dialog
     */
    private static Dialog showInputComment(Activity context, CharSequence hint,
                                           final CommentDialogListener listener) {
        // A translucent full-screen dialog; its container catches taps outside the input so a tap
        // there dismisses it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);

        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null, so each callback is checked first.
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        final EditText input = (EditText) dialog.findViewById(R.id.etComment);
        input.setHint(hint);
        input.setFocusable(true);
        final Button btn = (Button) dialog.findViewById(R.id.btnSendComment);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The publish callback receives the dialog, input and button so the listener
                    // decides when to dismiss and how to read the text.
                    listener.onClickPublish(dialog, input, btn);
                }
            }
        });

        dialog.setCancelable(true);
        dialog.show();

        // 延迟后把输入区域在屏幕上的位置回调给监听者
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    int[] location2 = new int[2];// xy
                    // location2 receives the input area's on-screen x at index 0 and y at index 1.
                    dialog.findViewById(R.id.rl_input).getLocationOnScreen(location2);
                    listener.onShow(location2);
                }
            }
        }, 300);

        return dialog;
    }

    /**
     * Callbacks for the comment dialog: publish taps, dismissal by tapping outside, and the
     * delayed report of the input area's screen position.
     */
    public interface CommentDialogListener {
        void onClickPublish(Dialog dialog, EditText et, Button btn);

        void onDismiss();

        void onShow(int[] location2);
    }

    /**
     * Shows one square cell per photo path, each a third of the screen width after taking away 85
     * dp.
     */
    public static class GridAdapter extends BaseAdapter {
        Activity mContext;
        private final List<String> mediePath;

        public GridAdapter(Activity context, List<String> mediePath) {
            this.mediePath = mediePath;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mediePath == null ? 0 : mediePath.size();
        }

        @Override
        public String getItem(int index) {
            // Assumes a non-null list; getCount returns 0 for null, so the list asks for no items
            // then.
            return mediePath.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.item_published_gridview, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DisplayMetrics outMetrics = new DisplayMetrics();
            // The screen width is read on every cell bind rather than cached.
            mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Example: at 1080 px width, if dp2px(85) returns 255, each side is (1080 - 255) / 3 =
            // 275 px.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams((width - PixelUtil.dp2px(85)) / 3, (width - PixelUtil.dp2px(85)) / 3);
            // These params assume the image's parent in the cell layout is a RelativeLayout.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.image.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(mediePath.get(position))) {
                Picasso.with(mContext).load(mediePath.get(position)).placeholder(R.drawable.home_78).error(R.drawable.home_78)
                        .into(holder.image);
            } else {
                // Cancelling keeps an earlier load for this recycled cell from replacing the
                // placeholder.
                Picasso.with(mContext).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.home_78);
            }

            return convertView;
        }

        /**
         * Cached on each cell's tag so recycled cells skip the view lookup.
         */
        public class ViewHolder {
            public ImageView image;
        }
    }
}
