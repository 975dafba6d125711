/*
 * Lets the craftsman pick one photo of themself holding an ID card, previews it, and then
 * compresses and uploads it. The server's address and id for the photo are returned to the caller.
 * An existing photo address from the intent is only displayed, while imagePaths, filled by the
 * picker result, is what the save button uploads. The loading dialog appears only once the request
 * starts, and each callback dismisses it first.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cyverio.artisan.model.CoverPath;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.DataUtils;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.view.HeaderLayout;
import com.cyverio.artisan.view.MyDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 上传手持证件照（入驻第三步）。extra "logoPath" 是已上传的照片地址；
 * 上传成功后以结果码 4 返回 "idCardUser"（照片地址）和 "cardId"（照片 id）。
 */
public class MUpload_identify_Activity extends Base_SwipeBackActivity {

    /** Result code MApplyThree_Activity reads the photo back on. */
    public static final int DATATAG4 = 4;
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQUEST_CAMERA_CODE = 11;

    private ImageView imgIdentify;
    private TextView tvXieyi1;
    private MyDialog myDialog;
    /**
     * Paths returned by the picker; with single-select mode and a maximum of 1, only index 0 is
     * used.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_upload_zizhi);
    }

    @Override
    public void initView() {
        myDialog = new MyDialog(mContext, R.style.FullHeightDialog);
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        common_actionbar.setTitleAndLeftImageButton("手持证件照", R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        imgIdentify = (ImageView) findViewById(R.id.img_identify);
        tvXieyi1 = (TextView) findViewById(R.id.tv_xieyi1);
        ((TextView) findViewById(R.id.tv_hint1)).setText("请上传您手持身份证的照片，最多一张");
        tvXieyi1.setText("请上传手持证件照");
        String logoPath = getIntent().getStringExtra("logoPath");
        // Only the preview changes here. imagePaths stays empty, so saving without picking a new
        // photo shows the not-selected toast.
        if (!TextUtils.isEmpty(logoPath)) {
            tvXieyi1.setVisibility(View.GONE);
            Picasso.with(mContext).load(logoPath).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imgIdentify);
        }
    }

    @Override
    public void initLinstener() {
        findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only if the permission check passes; 7 is passed on to
                // PermissionUtils unchanged.
                if (PermissionUtils.isCameraPermission(MUpload_identify_Activity.this, 7)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(MUpload_identify_Activity.this);
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(1);
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagePaths.size() > 0) {
                    uploadFile(new File(imagePaths.get(0)));
                } else {
                    CustomToast.ImageToast(mContext, "您还没有选择手持证件照", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request leaves the current selection and preview
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            imagePaths = data.getStringArrayListExtra("select_result");
            // An empty returned list replaces the selection but leaves the old preview in place.
            if (imagePaths.size() > 0) {
                // Decodes at a reduced size that still covers the preview box.
                imgIdentify.setImageBitmap(DataUtils.decodeFile(imagePaths.get(0),
                        getResources().getDisplayMetrics().widthPixels, imgIdentify.getLayoutParams().height));
                tvXieyi1.setVisibility(View.GONE);
            }
        }
    }

    /** 上传照片（type 2：资质图片），成功后带回地址和 id */
    private void uploadFile(File file) {
        // Without a network, no upload is attempted and the dialog never shows.
        if (!NetUtil.hasNetwork(mContext)) {
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            return;
        }
        File compressed;
        try {
            // Compression runs before the request is built; a failure ends the upload with a toast
            // and no dialog.
            compressed = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.ImageToast(mContext, "图片读取失败，请重新选择", Toast.LENGTH_SHORT);
            return;
        }
        myDialog.dialogShow();
        // Multipart POST: the photo goes in part file0 named idCard.jpg, the stored key goes in
        // the token header, and type is sent as 2.
        OkHttpUtils.post().addFile("file0", "idCard.jpg", compressed).url(HttpConstant.FILES_UPLOAD)
                .addHeader("token", spUtil.getOneyKey()).addParams("type", "2").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dialogDismiss();
                        CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dialogDismiss();
                        Logger.i("response上传成功=", response);
                        // A body that does not start with { is treated as broken and is not
                        // parsed.
                        if (!response.startsWith("{")) {
                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                            return;
                        }
                        JSONObject jsonObj = JSONObject.parseObject(response);
                        String data = jsonObj.getString("data");
                        // Any code other than "1" shows the server's msg and keeps the screen
                        // open.
                        if (!jsonObj.getString("code").equals("1")) {
                            CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                        } else if (TextUtils.isEmpty(data) || JSON.parseArray(data, CoverPath.class).isEmpty()) {
                            CustomToast.ImageToast(mContext, "手持证件照上传失败，请重试", Toast.LENGTH_SHORT);
                        } else {
                            List<CoverPath> cover = JSON.parseArray(data, CoverPath.class);
                            Intent intent = new Intent();
                            intent.putExtra("idCardUser", cover.get(0).getUrl());
                            intent.putExtra("cardId", cover.get(0).getId());
                            // The result code is DATATAG4 rather than RESULT_OK, so the caller
                            // must check for 4 to read idCardUser and cardId.
                            setResult(DATATAG4, intent);
                            finish();
                        }
                    }
                });
    }
}
