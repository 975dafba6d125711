/*
 * Lets the user pick one photo for a qualification entry, upload it, and hand the updated entry
 * back to the opening screen. initView reads the entry passed as "dataBean", titles the page with
 * its name and shows any image it already has. The Upload button opens a single-photo picker,
 * whose result goes through onActivityResult and loadAdpater to fill imagePaths and the preview.
 * Save compresses the first path and posts it with the stored token; a successful reply writes the
 * returned url and id into the entry, sets it as the result and closes the screen. myDialog is
 * shown before the upload and dismissed when the request fails, answers or cannot start.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.model.ExtrMoreInfo;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.DataUtils;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * 上传其他资质信息
 *
 */
public class MUpload_ZiZhi_Activity extends Base_SwipeBackActivity {
    /**
     * Session key read from SharePreferenceUtil in initView and sent as the "token" header of the
     * upload.
     */
    private String X_API_KEY;
    protected SharePreferenceUtil spUtil;

    /**
     * Request code for the photo picker; onActivityResult handles only this code.
     */
    private static final int REQUEST_CAMERA_CODE = 11;//从拍照 相册获取照片返回码

    @BindView(R.id.img_identify)
    ImageView imgIdentify;
    @BindView(R.id.btn_upload)
    Button btnUpload;//上传文件
    @BindView(R.id.btn_save)
    Button btnSave;//保存
    @BindView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @BindView(R.id.ll_info02)
    RelativeLayout llInfo02;//上传示例
    @BindView(R.id.tv_hint1)
    TextView tvHint1;

    /**
     * Loading dialog shown when Save starts an upload and dismissed in each callback and error
     * branch of uploadFile.
     */
    private MyDialog myDialog = null;//加载框
    private final String mPageName = "MUpload_ZiZhi_Activity";//数据统计名字标签
    /**
     * Paths from the last picker result; it is cleared and refilled on each pick, and only the
     * first entry is shown and uploaded.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();// 上传的图片
    /**
     * Url and id from the first item of a successful upload reply; both are copied into dataBean
     * before the screen closes.
     */
    String logoPath = "";//上传文件返回路径
    String logoPId = "";
    ExtrMoreInfo.DataBean dataBean = null;
    String title = "";
    /**
     * Result code used with setResult after a successful upload, in place of RESULT_OK.
     */
    public static final int DATATAG5 = 5;


    @Override
    public void loadLayout() {
        this.setContentView(R.layout.activity_upload_zizhi);
        // Binding must follow setContentView, since the @BindView fields are looked up by id in
        // that layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        // Page start and session resume for MobclickAgent pair with the end and pause calls in
        // onPause under the same page name.
        super.onResume();
        //友盟－－－－－－－－－－－－－－－－－－－－－－－－－－－
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void initView() {
        // The entry may be missing; then title stays empty and the texts below show only their
        // fixed prefix.
        dataBean = (ExtrMoreInfo.DataBean) getIntent().getSerializableExtra("dataBean");
        if(dataBean!=null){
            title = dataBean.getMoreinfoName();
        }
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog = new MyDialog(mContext,R.style.FullHeightDialog);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton(title, R.drawable.ic_left,
                new OnLeftButtonClickListener() {
                    public void onClick() {
                        finish();
                    }
                });

        //设置上传文件的位置
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgIdentify.getLayoutParams();
        // Keeps the preview at 16:9 of the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 =
        // 607 px high after integer division; loadAdpater reuses this height when decoding.
        lp.height = dm.widthPixels * 9 / 16;
        imgIdentify.setLayoutParams(lp);

        tvXieyi1.setText("请上传您的"+title);
        tvXieyi1.setVisibility(View.VISIBLE);
        tvHint1.setText("请上传您的"+title+"，最多一张");
        // An entry that already has a path shows that image in place of the upload prompt.
        if(dataBean!=null && !TextUtils.isEmpty(dataBean.getPath())){
            tvXieyi1.setVisibility(View.GONE);
            Picasso.with(mContext).load(dataBean.getPath()).fit().centerCrop().tag("MBusTab")
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
                    .into(imgIdentify);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the previous selection and preview as they
        // were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // The picker returns its chosen paths under "select_result".
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                loadAdpater(list);
                Logger.i("wzz", imagePaths.size() + "");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the selection with the picked paths and previews the first one; it does not upload
     * anything.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        // An empty result still empties imagePaths, so Save then reports that nothing was chosen
        // while the old preview remains.
        if(imagePaths.size()>0) {
            Logger.i("path=  " + imagePaths.get(0));
            // Decodes at a reduced size that still covers the preview box. If the file can't be
            // decoded, null comes back and the image view is cleared.
            Bitmap bitmap = DataUtils.decodeFile(imagePaths.get(0),
                    getResources().getDisplayMetrics().widthPixels, imgIdentify.getLayoutParams().height);
            imgIdentify.setImageBitmap(bitmap);
            tvXieyi1.setVisibility(View.GONE);
        }

    }

    @Override
    public void initLinstener() {
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when the camera permission check returns true; otherwise
                // this tap does nothing further.
                if (PermissionUtils.isCameraPermission(MUpload_ZiZhi_Activity.this, 7)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(MUpload_ZiZhi_Activity.this);
                    // Single mode with a camera option and a limit of one, so the result holds at
                    // most one path.
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Only a photo picked on this screen counts: an image shown from the entry's
              // existing path leaves imagePaths empty.
              if(imagePaths.size()>0){
                  myDialog.dialogShow();
                  uploadFile(saveFile(imagePaths.get(0)));
              }else {
                  CustomToast.ImageToast(mContext,"您还没有上传"+title,Toast.LENGTH_SHORT);
              }
            }
        });
    }


    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        try {
            // Compression runs before the network check; if it throws, the catch below dismisses
            // the dialog and shows the generic error toast.
            File compressedImageFile = new Compressor(this)
                    .compressToFile(file);
            Logger.i("wzz file=" + file);
            if (NetUtil.hasNetwork(mContext)) {
                // Form field "type" is 2 and the token goes in a header, with the compressed file
                // sent as part "file0" named coverPath.jpg.
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "2");
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", X_API_KEY);
                PostFormBuilder builder = OkHttpUtils.post()
                        .addFile("file0", "coverPath.jpg", compressedImageFile)
                        .url(HttpConstant.FILES_UPLOAD)
                        .tag(this);
                // Connect, write and read timeouts are each 40000 ms, i.e. 40 seconds.
                builder.params(params).headers(headers).build()
                        .connTimeOut(40000)
                        .writeTimeOut(40000)
                        .readTimeOut(40000)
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
                                         // Replies pass four checks in turn: non-empty text, first
                                         // character "{", "code" equal to "1", then non-empty
                                         // "data"; failing any one of them shows its own toast.
                                         if (response.length() > 0) {
                                             Logger.i("response上传成功=", response.toString());
                                             if (response.toString().substring(0, 1).equals("{")) {
                                                 JSONObject jsonObj = JSONObject.parseObject(response);
                                                 // For any other code the server's "msg" text is
                                                 // shown as the toast.
                                                 if (jsonObj.getString("code").equals("1")) {
                                                     String data = jsonObj.getString("data");
                                                     if (!data.equals("")) {
                                                         // Only the first CoverPath is used; an empty or null
                                                         // list leaves the screen open without a toast, and
                                                         // the dialog is dismissed below.
                                                         List<CoverPath> tempCover = JSON.parseArray(data, CoverPath.class);
                                                         if (tempCover != null && tempCover.size() > 0) {
                                                             logoPath = tempCover.get(0).getUrl();
                                                             logoPId = tempCover.get(0).getId();
                                                             CustomToast.ImageToast(mContext,title+"上传成功", Toast.LENGTH_SHORT);
                                                             // Stores the returned url and id on the entry and
                                                             // copies key and url into its first list item. The
                                                             // entry's list must hold at least one item. Without
                                                             // an entry the screen just closes with no result.
                                                             if(dataBean!=null){
                                                                 dataBean.setPath(logoPath);
                                                                 dataBean.setpId(logoPId);
                                                                 dataBean.getList().get(0).setInfoKey(dataBean.getMoreinfoKey());
                                                                 dataBean.getList().get(0).setInfoValue(logoPath);
                                                                 Intent intent = new Intent();
                                                                 intent.putExtra("dataBean",dataBean);
                                                                 // The opener gets the entry back only if it checks
                                                                 // for DATATAG5, since RESULT_OK is not used.
                                                                 setResult(DATATAG5,intent);
                                                             }
                                                             finish();
                                                         }
                                                     } else {
                                                         CustomToast.ImageToast(mContext, title+"上传失败，请重试", Toast.LENGTH_SHORT);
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
                                         // Runs after every branch above, including after finish
                                         // was requested on success.
                                         myDialog.dialogDismiss();
                                     }
                                 }
                        );
            } else {
                // With no network the compressed file is not sent and a long-duration toast
                // reports it.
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
     * Only wraps the path in a File; when no file exists there it creates the missing parent
     * directories, and it never writes file content.
     */
    private static File saveFile(String path) {
        File file = new File(path);
        if (!file.exists() && file.getParentFile() != null) {
            file.getParentFile().mkdirs(); //若指定文件的目录不存在,则创建之.
        }
        return file;
    }


}
