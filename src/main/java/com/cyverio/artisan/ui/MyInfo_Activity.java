/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and birthday. initView wires
 * the header and the four rows, shows the progress dialog and calls initData, which posts the
 * token to the user-info endpoint and hands a parsed User to the handler; the handler stores it in
 * the user field, copies it into the cached user in spUtil and fills the views. Tapping a text row
 * opens an editor for result, and a result code equal to DATATAG reloads the profile. Picking an
 * avatar shows it at once, then uploadFile compresses and uploads it and changePhoto saves the
 * returned url and id on the profile. The shared dialog stays up from each request until its
 * callback or no-network branch dismisses it.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.UserInfoEvent;
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.testdata.GetData;
import com.cyverio.artisan.ui.user.MModify_Birthday_Activity;
import com.cyverio.artisan.ui.user.MModify_Nickame_Activity;
import com.cyverio.artisan.ui.user.MModify_Sex_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：我的资料
 */
public class MyInfo_Activity extends Base_SwipeBackActivity implements View.OnClickListener {
    /**
     * setRight() is called on this layout just before each profile request is sent.
     */
    private DataLayout common_data;//加载数据状态

    /**
     * Token read once in initView and sent as the "token" header on the profile, upload and modify
     * requests; it is not reread while this screen lives.
     */
    private String X_API_KEY;
    /**
     * Serves both as the request code when opening the three editors and as the result code that
     * onActivityResult treats as a signal to reload; 0x123 is 291.
     */
    public final static int DATATAG = 0x123;
    /**
     * Same string is passed to onPageStart in onResume and onPageEnd in onPause, so the two
     * analytics calls pair up.
     */
    private final String mPageName = "MyInfo_Activity";
    private RoundImageView iv_touxiang;
    private TextView txt_name, txt_xingbie, txt_shengri;
    /**
     * Progress dialog shared by all requests on this screen; whoever shows it relies on a later
     * callback or no-network branch to dismiss it.
     */
    private MyDialog myDialog = null;
    /**
     * Taken from mApplication in initView; supplies the token and the cached User that the handler
     * updates.
     */
    protected SharePreferenceUtil spUtil;
    /**
     * Last profile delivered to the handler; it stays null until the first successful load, and
     * the three text-edit rows ignore clicks while it is null.
     */
    User user = null;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_my_info);
    }

    @Override
    public void initView() {
        // Created first because initView ends by showing it before initData runs.
        myDialog = new MyDialog(this, R.style.FullHeightDialog);//dialog
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        common_data = (DataLayout) findViewById(R.id.common_actiondata);//获取布局对象

        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);//标题栏
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("我的资料", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // All four rows share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.rl_edit_photo).setOnClickListener(this);
        findViewById(R.id.rl_edit_name).setOnClickListener(this);
        findViewById(R.id.rl_edit_sex).setOnClickListener(this);
        findViewById(R.id.rl_edit_birthday).setOnClickListener(this);

        iv_touxiang = (RoundImageView) findViewById(R.id.iv_touxiang);
        txt_name = (TextView) findViewById(R.id.txt_name02);
        txt_xingbie = (TextView) findViewById(R.id.txt_xingbie);
        txt_shengri = (TextView) findViewById(R.id.txt_shengri);

        // The dialog is shown before loading and is dismissed by initData's callbacks or by its
        // no-network branch.
        myDialog.dialogShow();
        initData();
    }

    @Override
    public void initLinstener() {

    }

    public void initData() {
        // Without a network only the dialog is dismissed and a long toast is shown; no request is
        // made.
        if (NetUtil.hasNetwork(mContext)) {
            common_data.setRight();
            OkHttpUtils.post().url(HttpConstant.SELECT_USER_INFO).addHeader("token", X_API_KEY).build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A transport failure dismisses the dialog and shows the generic
                            // exception hint.
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // Checking length first keeps substring(0, 1) below from throwing on
                            // an empty body; an empty reply gets the "no result" toast instead.
                            if (response.length() > 0) {
                                Logger.i("response=", response.toString());
                                // Only a body whose first character is '{' is parsed as JSON; for
                                // example a reply starting with '<' gets the "data error" toast.
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    // Code "1" means success; any other code shows the server's
                                    // msg text to the user.
                                    if (jsonObj.getString("code").equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            // This local user shadows the field; the field is only
                                            // assigned when the handler receives the message.
                                            User user = JSON.parseObject(data, User.class);
                                            // The User travels as msg.obj with what 6, the only
                                            // code handleMessage acts on.
                                            Message msg = handler.obtainMessage();
                                            msg.obj = user;
                                            msg.what = 6;
                                            msg.sendToTarget();
                                        } else {
                                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            // Reached after every branch above, so each response closes the dialog
                            // exactly once here.
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_edit_photo:
                // The picker opens only when the permission check with argument 7 passes;
                // otherwise this click does nothing further.
                if (PermissionUtils.isCameraPermission(MyInfo_Activity.this, 7)) {
                    PhotoPickerIntent intentPho = new PhotoPickerIntent(MyInfo_Activity.this);
                    // Single mode with a total of 1 means the picker returns at most one path;
                    // imagePaths is passed back so the previous pick shows as selected.
                    intentPho.setSelectModel(SelectModel.SINGLE);
                    intentPho.setShowCarema(true); // 是否显示拍照
                    intentPho.setMaxTotal(1); // 最多选择照片数量
                    intentPho.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    // The chosen path comes back in onActivityResult under REQUEST_CAMERA_CODE.
                    startActivityForResult(intentPho, REQUEST_CAMERA_CODE);
                }
                break;
            case R.id.rl_edit_name://昵称
                // Each editor is opened only when isNotFastDoubleClick() returns true. The current
                // value is read from the user loaded by the handler.
                if (isNotFastDoubleClick() && user != null) {
                    intent = new Intent(mContext, MModify_Nickame_Activity.class);
                    // The current nickname is passed so the editor can start from it.
                    intent.putExtra("nickname", user.getNickname());
                    startActivityForResult(intent, DATATAG);
                }
                break;
            case R.id.rl_edit_sex://性别
                if (isNotFastDoubleClick() && user != null) {
                    intent = new Intent(mContext, MModify_Sex_Activity.class);
                    intent.putExtra("sex", user.getSex());
                    startActivityForResult(intent, DATATAG);
                }
                break;
            case R.id.rl_edit_birthday://生日
                if (isNotFastDoubleClick() && user != null) {
                    intent = new Intent(mContext, MModify_Birthday_Activity.class);
                    // An empty stored birthday is replaced by "1990-01-01" so the editor always
                    // receives a date string; the handler displays the same default.
                    if (!user.getBirthday().equals("")) {
                        intent.putExtra("birthday", user.getBirthday());
                    } else {
                        intent.putExtra("birthday", "1990-01-01");
                    }
                    startActivityForResult(intent, DATATAG);
                }
                break;
        }
    }

    /**
     * Request code for the photo picker; 11 differs from DATATAG (291), so a picker result is
     * never mistaken for an editor request.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    /**
     * Paths from the last pick; refilled by loadAdpater and fed back to the picker as the
     * preselection.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload is keyed on the result code rather than the request code: any child activity
        // finishing with DATATAG triggers initData with the dialog shown.
        if (resultCode == DATATAG) {
            myDialog.dialogShow();
            initData();
        }
        // RESULT_OK is -1 and DATATAG is 291, so at most one of these two branches runs per
        // result; the picker's list arrives under the "select_result" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    Logger.i("wzz", "" + imagePaths.size());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择头像的回调
     */

    private void loadAdpater(ArrayList<String> paths) {
        // Replaces imagePaths with the picked list; if it is non-empty, the first path is decoded
        // and shown, the dialog is shown and the upload starts, while an empty list leaves the
        // screen unchanged.
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        if (imagePaths.size() > 0) {
            String path = imagePaths.get(0);
            Logger.i("path=  " + path);
            // The full-size decoded bitmap is shown as a preview before the upload finishes; a
            // later success does not reload this image.
            Bitmap photo = BitmapFactory.decodeFile(imagePaths.get(0));
            iv_touxiang.setImageBitmap(photo);
            myDialog.dialogShow();
            // saveFile only wraps the path in a File (creating parent folders if the path does not
            // exist) before it is compressed and sent.
            uploadFile(saveFile(imagePaths.get(0)));
        }
    }

    /**
     * 上传头像
     */
    private void uploadFile(final File file) {
        // Any exception thrown while compressing or building the request lands in the catch below,
        // which dismisses the dialog and shows the exception hint.
        try {
            File compressedFile = new Compressor(this).compressToFile(file);
            Logger.i("wzz file=" + file);
            if (NetUtil.hasNetwork(mContext)) {
                // 添加表单请求参数
                Map<String, String> params = new HashMap<>();
                params.put("type", "2");// 2传头像

                Map<String, String> headers = new HashMap<>();
                headers.put("token", X_API_KEY);

                // Multipart post: the compressed copy goes under field "file0" named coverPath.jpg
                // with the type param and token header; each timeout is 40000 ms, that is 40
                // seconds for connect, write and read.
                OkHttpUtils.post()
                        .addFile("file0", "coverPath.jpg", compressedFile)
                        .url(HttpConstant.FILES_UPLOAD).tag(this)
                        .params(params).headers(headers).build()
                        .connTimeOut(40000).writeTimeOut(40000).readTimeOut(40000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                myDialog.dialogDismiss();
                                e.printStackTrace();
                                Logger.i("file fail" + id + " ///=" + e.getMessage() + "////=" + call.toString());
                                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response.length() > 0) {
                                    Logger.i("response上传成功=", response.toString());
                                    if (response.toString().substring(0, 1).equals("{")) {
                                        JSONObject jsonObj = JSONObject.parseObject(response);
                                        if (jsonObj.getString("code").equals("1")) {
                                            String data = jsonObj.getString("data");
                                            if (!data.equals("")) {
                                                // data is parsed as a CoverPath array, and only the
                                                // first entry's url and id are used.
                                                List<CoverPath> tempCover = JSON.parseArray(data, CoverPath.class);
                                                if (tempCover != null && tempCover.size() > 0) {
                                                    // The dialog is left showing here because
                                                    // changePhoto dismisses it when its own request
                                                    // ends.
                                                    coverPath = tempCover.get(0).getUrl();
                                                    pId = tempCover.get(0).getId();
                                                    Logger.i("PId==" + pId);
                                                    changePhoto(coverPath, pId);//修改头像数据库
                                                } else {
                                                    // An empty or unparsable array closes the dialog
                                                    // without any toast.
                                                    myDialog.dialogDismiss();
                                                }
                                            } else {
                                                myDialog.dialogDismiss();
                                                CustomToast.ImageToast(mContext, "头像上传失败，请重试", Toast.LENGTH_SHORT);
                                            }
                                        } else {
                                            myDialog.dialogDismiss();
                                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        myDialog.dialogDismiss();
                                        CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    myDialog.dialogDismiss();
                                    CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                                }
                            }
                        });

            } else {
                myDialog.dialogDismiss();
                CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Url and id of the last uploaded avatar, set in the upload callback and passed to
     * changePhoto.
     */
    String coverPath = "";
    String pId = "";

    //获取用户信息
    private Handler handler = new Handler() {
        // Only what 6, as posted by initData, is handled; other message codes fall through and are
        // ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 6://获取用户信息
                    user = (User) msg.obj;
                    if (user != null) {
                        // Only photo, nickname, sex and birthday are copied into the cached User
                        // before it is saved back, so its other fields keep their cached values.
                        User mUser = spUtil.getUser();
                        mUser.setPhotoPath(user.getPhotoPath());
                        mUser.setNickname(user.getNickname());
                        mUser.setSex(user.getSex());
                        mUser.setBirthday(user.getBirthday());
                        spUtil.setUser(mUser);
                        // An empty photo path shows the default drawable; otherwise Picasso fits
                        // the url into the view, tags the load "MBusTab" and falls back to home_78
                        // on error.
                        if (user.getPhotoPath().equals("")) {
                            iv_touxiang.setImageResource(R.drawable.default_photo);
                        } else {
                            Picasso.with(mContext).load(user.getPhotoPath())
                                    .fit().tag("MBusTab").error(R.drawable.home_78).into(iv_touxiang);
                        }
                        txt_name.setText(user.getNickname());
                        // The raw sex value is turned into display text by GetData.convertSex.
                        txt_xingbie.setText(GetData.convertSex(user.getSex()));
                        // Same "1990-01-01" default as the birthday editor receives, so an empty
                        // birthday reads identically on both screens.
                        if (!user.getBirthday().equals("")) {
                            txt_shengri.setText(user.getBirthday());
                        } else {
                            txt_shengri.setText("1990-01-01");
                        }
                    }
                    break;
            }
        }
    };

    //修改头像
    public void changePhoto(String coverPath, String pId) {
        // Saves the uploaded url and id on the profile; without a network it just dismisses the
        // dialog left open by uploadFile and shows a long toast.
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils.post().url(HttpConstant.MODIFY_USER).addHeader("token", X_API_KEY).
                    addParams("photoPath", coverPath).
                    addParams("photoPathId", pId).
                    build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    myDialog.dialogDismiss();
                    e.printStackTrace();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int i) {
                    if (response.length() > 0) {
                        Logger.i("response=", response.toString());
                        if (response.toString().substring(0, 1).equals("{")) {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            if (jsonObj.getString("code").equals("1")) {
                                // Success only posts UserInfoEvent(1) on the default EventBus for
                                // its subscribers; this screen does not call initData here, so the
                                // avatar stays the locally decoded bitmap.
                                EventBus.getDefault().post(new UserInfoEvent(1));
                            } else {
                                CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } else {
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                    }
                    // Closes the dialog kept open since loadAdpater, after every response branch.
                    myDialog.dialogDismiss();
                }

            });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns a File for the given path; if nothing exists there its parent directories are
     * created first, but no file is written, so an existing path is simply wrapped.
     */
    private static File saveFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session timing start here and are ended by the matching calls in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onDestroy() {
        // Dismissing before super closes a dialog still showing from an unfinished request
        // together with the activity.
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


}
