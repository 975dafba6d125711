/*
 * Records or picks a short video, shows a thumbnail of its first frame, uploads the video and a
 * cover image to a cloud video service using temporary credentials, then posts the user's text and
 * the returned video id to the app's server. loadLayout binds views and may request runtime
 * permissions, and initView sets up the upload client, prefetches credentials with
 * getAccessKeyId(1) and opens the recorder. Recorder and crop results arrive in onActivityResult,
 * which sets videoPath and, through getFirstFrame, resultBitmap. The save button runs
 * uploadVideo1, fetching credentials first with type 3 when videoBean is null, and a successful
 * upload leads to releaseVideo. The upload client is resumed, paused and released along with the
 * activity.
 */
package com.cyverio.artisan.ui.artisan;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.BaseActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.DynamicEvent;
import com.cyverio.artisan.model.VideoBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.widget.ContainsEmojiEditText;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ReleaseVideoActivity extends BaseActivity {
    private static final String TAG = "ReleaseVideoActivity";

    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.et_edit_content)
    ContainsEmojiEditText etEditContent;
    @BindView(R.id.tv_edit_count)
    TextView tvEditCount;
    @BindView(R.id.btnMuilt)
    ImageView btn_Muilt;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.img_fabu)
    ImageView img_fabu;
    /**
     * On API 23 and above, only the permissions in this list that are not yet granted are
     * requested, as one batch under PERMISSION_CODES.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    InputMethodManager imm;
    /**
     * Values for softinput's key argument: OPENSOFTINPUT shows the keyboard, and any other value
     * hides it.
     */
    public final int OPENSOFTINPUT = 1;
    public final int CLOSESOFTINPUT = 0;
    private static final int PERMISSION_CODES = 1001;
    private static final int REQUEST_RECORD = 2001;
    String[] eff_dirs;
    /**
     * min and max feed the recorder's setMinDuration and setMaxDuration in initView, while the
     * crop setups in onClick use their own literal durations.
     */
    int min=2000;
    int max=30000;
    /**
     * Passed to setGop for the recorder only; the crop setups pass 5 directly.
     */
    int gop =5;
    /**
     * False while the permission request is open or after a refusal; the recorder starts only
     * when it is true.
     */
    private boolean permissionGranted=true;
    /**
     * Built once in initView and reused by onRequestPermissionsResult, so a recorder opened after
     * a late grant gets the same settings.
     */
    private AliyunSnapVideoParam recordParam;
    private static final int REQUEST_CROP = 2003;
    String fileName="";
    /**
     * Temporary upload credentials parsed from the VIDEO_UPLOAD response. They are null until a
     * request succeeds and are overwritten by every later successful response, whatever its type.
     */
    VideoBean.DataBean videoBean=null;
    private int ratioMode;
    private VideoQuality videoQuality;
    private int resolutionMode;
    protected SharePreferenceUtil spUtil;
    /**
     * Sent as the "token" header on both server requests in this class.
     */
    private String X_API_KEY;
    /**
     * Assigned only inside onSTSTokenExpried, and getAccessKeyId(2) sends its refreshed
     * credentials to it as a what=6 message.
     */
    Handler handler;
    VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * Holds a recorder or crop result path ending in .mp4; while it is empty, uploadVideo1 refuses
     * to upload.
     */
    String videoPath="";
    /**
     * Path of the JPEG cover written by saveBitmap; it is emptied when the write fails, which
     * uploadVideo1 treats as an error.
     */
    String imagePath="";
    private PromptDialog promptDialog;
    /**
     * Thumbnail of the current video's first frame, or null when no frame could be read;
     * uploadVideo1 does not upload while it is null.
     */
    Bitmap resultBitmap=null;

    @Override
    public void loadLayout() {
        // ButterKnife.bind has to follow setContentView, because the ids are looked up in the
        // layout just inflated.
        setContentView(R.layout.activity_release_video);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tvTitleName.setText(R.string.title_video);
        tvTitlebarRight.setVisibility(View.GONE);
        tvTitlebarRight.setText(R.string.opera_save);
        promptDialog=new PromptDialog(this);
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(3000);
        // Below API 23 no request is made, so permissionGranted keeps its initial true and
        // initView opens the recorder itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }

    }
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        List<String> list = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        // The flag is cleared only when something is missing, which moves the recorder launch to
        // onRequestPermissionsResult; with all four permissions already held, no dialog appears.
        if (list.size() > 0) {
            permissionGranted=false;
            requestPermissions(list.toArray(new String[list.size()]), PERMISSION_CODES);
        }
    }


    /**
     * Reports the answer to the batch request from requestPermission and opens the recorder unless
     * the check below fails.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODES:
                // Only grantResults[0] decides the outcome. For example, a request {CAMERA,
                // RECORD_AUDIO} answered {granted, denied} takes the else branch and starts the
                // recorder, and an empty result array also lands there.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    CustomToast.ImageToast(this,getString(R.string.need_permission), Toast.LENGTH_SHORT);
                    permissionGranted=false;
                } else {
                    permissionGranted=true;
                    AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
                }
                break;
        }

    }
    private MyDialog myDialog=null;
    @Override
    public void initView() {
        // Shown for the length of an upload in uploadVideo1 and dismissed in its callbacks and in
        // onDestroy.
        myDialog= new MyDialog(this, R.style.FullHeightDialog);
        spUtil=mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        //初始化上传客户端
        vodsVideoUploadClient= new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        String content = etEditContent.getText().toString();
        // Places the cursor after any text the field already holds.
        etEditContent.setSelection(content.length());
        // Limits the description to 140 characters and keeps tvEditCount in step with every edit.
        etEditContent.addTextChangedListener(new ReleaseVideoActivity.MaxLengthWatcher(140,etEditContent));
        tvEditCount.setText(""+etEditContent.getText().length());
        resolutionMode = 2;
        ratioMode = 0;
        videoQuality = VideoQuality.HD;
        // Used as the uploaded video's title, with the current millisecond time appended, and set
        // once per initView call.
        fileName="短视频"+System.currentTimeMillis()+".mp4";
        // Type 1 only stores videoBean, so a later save can upload without waiting for a
        // credential request.
        getAccessKeyId(1);
        //录制参数配置
        recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(resolutionMode)
                .setRatioMode(ratioMode)
                .setRecordMode(2)
                .setFilterList(eff_dirs)
                .setBeautyLevel(80)
                .setBeautyStatus(true) //设置美颜状态
                .setCameraType(CameraType.BACK) //后置摄像头
                .setFlashType(FlashType.OFF) //关闭闪光灯
                .setNeedClip(true) //设置是否需要支持编辑功能
                .setMaxDuration(max) //设置录制的最大时长
                .setMinDuration(min) //设置录制小视频的最小时长
                .setVideoQuality(videoQuality)
                .setGop(gop)
                .setMinVideoDuration(4000) //设置视频合成最小时长
                .setMaxVideoDuration(29000) //设置视频合成最大时长
                .setMinCropDuration(3000) //最小裁剪时长
                .setFrameRate(25) //帧率
                .setCropMode(ScaleMode.PS)
                .setSortMode(1) //设定快慢拍的排序的模式
                .build();
        //启动录制页面
        // While the permission request is open, onRequestPermissionsResult starts it once granted.
        if (permissionGranted) {
            // The recording comes back to onActivityResult under REQUEST_RECORD.
            AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
        }
    }

    @Override
    public void initLinstener() {

    }

    @OnClick({R.id.btn_save, R.id.btnMuilt,R.id.img_fabu,R.id.iv_titlebar_left})
    public void onClick(View view){
        // Each case matches one view whose listener the view binder attached.
        switch (view.getId()){
            case R.id.btn_save:
                // Each action here runs only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    // Without credentials, the save waits for getAccessKeyId(3), whose success
                    // handler calls uploadVideo1; with credentials it uploads straight away.
                    if (videoBean==null){
                        Logger.i("weikong=1");
                        getAccessKeyId(3);
                    }else {
                        uploadVideo1();
                    }
                }
                break;
            // Tapping the thumbnail opens the crop screen, and its result returns under
            // REQUEST_CROP to replace videoPath and the thumbnail.
            case R.id.btnMuilt:
                //剪切参数配置
                AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder()
                        .setFrameRate(25) //fps
                        .setGop(5)
                        .setCropMode(AliyunVideoCrop.SCALE_CROP)
                        .setVideoQuality(VideoQuality.HD)
                        .setResolutionMode(resolutionMode)
                        .setRatioMode(ratioMode)
                        .setNeedRecord(true)
                        .setMinVideoDuration(2000)
                        .setMaxVideoDuration(60000*1000)
                        .setMinCropDuration(3000)
                        .setCropUseGPU(true)
                        .setRecordMode(2)
                        .setFilterList(eff_dirs)
                        .setBeautyLevel(80)
                        .setBeautyStatus(true) //设置美颜状态
                        .setCameraType(CameraType.BACK) //后置摄像头
                        .setFlashType(FlashType.OFF) //关闭闪光灯
                        .setMaxDuration(30000)
                        .setMinDuration(2000)
                        .setNeedClip(true)
                        .build();
                AliyunVideoCrop.startCropForResult(ReleaseVideoActivity.this, REQUEST_CROP,  mCropParam);
                break;
            // Uses a parameter set identical to the btnMuilt case, so both taps lead to the same
            // crop result handling.
            case R.id.img_fabu:
                //剪切参数配置
                AliyunSnapVideoParam mCropParam2 = new AliyunSnapVideoParam.Builder()
                        .setFrameRate(25) //fps
                        .setGop(5)
                        .setCropMode(AliyunVideoCrop.SCALE_CROP)
                        .setVideoQuality(VideoQuality.HD)
                        .setResolutionMode(resolutionMode)
                        .setRatioMode(ratioMode)
                        .setNeedRecord(true)
                        .setMinVideoDuration(2000)
                        .setMaxVideoDuration(60000*1000)
                        .setMinCropDuration(3000)
                        .setCropUseGPU(true)
                        .setRecordMode(2)
                        .setFilterList(eff_dirs)
                        .setBeautyLevel(80)
                        .setBeautyStatus(true) //设置美颜状态
                        .setCameraType(CameraType.BACK) //后置摄像头
                        .setFlashType(FlashType.OFF) //关闭闪光灯
                        .setMaxDuration(30000)
                        .setMinDuration(2000)
                        .setNeedClip(true)
                        .build();
                AliyunVideoCrop.startCropForResult(ReleaseVideoActivity.this, REQUEST_CROP, mCropParam2);
                break;
            // The back arrow and the hardware back key both go through the same exit confirmation.
            case R.id.iv_titlebar_left:
                if (isNotFastDoubleClick()) {
                    showExitDialog();
                }
                break;

        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into a video_cover folder on external storage and
     * stores its absolute path in imagePath. It then adds the file to the media store and
     * broadcasts a scan request. On a write failure it returns early with imagePath empty, which
     * uploadVideo1 checks right after calling it.
     */
    public void saveBitmap(Bitmap b) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "video_cover");
        // If the folder still does not exist after this, opening the stream throws and the catch
        // below empties imagePath.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // This local shadows the fileName field: the field titles the video, while this one names
        // the cover file, in the form cover plus millisecond time plus .jpg.
        String fileName = "cover"+System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The second close in finally has no effect, since closing an already closed
            // FileOutputStream does nothing.
            fos.close();
            imagePath= file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            imagePath="";
            // Returning here skips the gallery insert and the scan broadcast, so a failed write
            // registers nothing.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Adds a copy to the system image store; a missing file is only logged and the method
            // still returns normally.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Built from imagePath, which names the cover file just written.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));

    }


    /**
     * Uploads videoPath with a cover made from resultBitmap, using the credentials in videoBean,
     * then passes the returned ids to releaseVideo. The caller in onClick makes sure videoBean is
     * set before this runs.
     */
    private void uploadVideo1(){
        // Both the missing-path and the missing-thumbnail cases show the same toast, because a
        // null thumbnail means no frame could be read from the video.
        if (StringUtil.isEmpty(videoPath)){
            CustomToast.ImageToast(mContext, "视频不能为空", Toast.LENGTH_LONG);
        }else {
            if(resultBitmap==null){
                CustomToast.ImageToast(mContext, "视频不能为空", Toast.LENGTH_LONG);
            }else {
                // The dialog stays up until the cover write fails just below or an upload callback
                // reports success or failure.
                myDialog.dialogShow();
                saveBitmap(resultBitmap);
                Logger.i("imagePaht="+imagePath);
                if (StringUtil.isEmpty(imagePath)) {
                    myDialog.dialogDismiss();
                    CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                    return;
                }
                // Two retries, and connection and socket timeouts of 15*1000 = 15000 each.
                VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                        .setMaxRetryCount(2)
                        .setConnectionTimeout(15*1000)
                        .setSocketTimeout(15*1000)
                        .build();
                // The video service gets the fileName title, category 1 and an empty description,
                // while the user's text goes only to the server, in releaseVideo.
                SvideoInfo svideoInfo =new SvideoInfo();
                svideoInfo.setTitle(fileName);
                svideoInfo.setDesc("");
                svideoInfo.setCateId(1);
                //上传信息创建
                VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                        .setImagePath(imagePath)
                        .setVideoPath(videoPath)
                        .setAccessKeyId(videoBean.getAccessKeyId())
                        .setAccessKeySecret(videoBean.getAccessKeySecret())
                        .setSecurityToken(videoBean.getSecurityToken())
                        .setRequestID("")
                        .setExpriedTime(videoBean.getExpiration())//设置sts过期时间
                        .setIsTranscode(true)//是否转码，true转码，false不转码
                        .setSvideoInfo(svideoInfo)
                        .setVodHttpClientConfig(vodHttpClientConfig)
                        .build();
                // On success, the service's videoId and cover URL are passed on unchanged to the
                // post request.
                vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl) {
                        Log.d(TAG, "onUploadSucceed videoId:"+videoId+"imageUrl:"+imageUrl);
                        myDialog.dialogDismiss();
                        releaseVideo(etEditContent.getText().toString().trim(),videoId,imageUrl);
                    }

                    @Override
                    public void onUploadFailed(String code, String message) {
                        myDialog.dialogDismiss();
                        Log.d(TAG, "onUploadFailed   code:"+code+"   message:"+message);

                    }

                    @Override
                    public void onUploadProgress(long uploadedSize, long totalSize) {
                        // Used for logging only; for example, 512 of 2048 uploaded logs 25.
                        Log.d(TAG, "onUploadProgress"+(100*uploadedSize/totalSize));
                    }
                    // Sends a type 2 credential request and creates the handler that receives it;
                    // a what=6 message carries the new DataBean, which replaces videoBean and is
                    // passed to refreshSTSToken.
                    @Override
                    public void onSTSTokenExpried() {
                        Log.d(TAG, "onSTSTokenExpried");
                        Logger.i("guoqi=1");
                        getAccessKeyId(2);
                        handler=new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 6:
                                        Logger.i("guoqi=3");
                                        videoBean= (VideoBean.DataBean) msg.obj;
                                        // A null message object leaves the client's current
                                        // credentials in place.
                                        if (videoBean!=null) {
                                            vodsVideoUploadClient.refreshSTSToken(videoBean.getAccessKeyId(),
                                                    videoBean.getAccessKeySecret(), videoBean.getSecurityToken(), videoBean.getExpiration());
                                        }
                                        break;
                                }
                            }
                        };

                    }

                    @Override
                    public void onUploadRetry(String code, String message) {
                        Log.d(TAG, "onUploadRetrycode"+code+"message"+message);
                    }

                    @Override
                    public void onUploadRetryResume() {
                        Log.d(TAG, "onUploadRetryResume");
                    }
                });
            }
        }
    }
    /**
     * The recorder (REQUEST_RECORD) and the crop screen (REQUEST_CROP) both return here. A
     * result_type of 4001 carries the path under "crop_path", and 4002 carries it under
     * "output_path".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RECORD) {
            if (resultCode == RESULT_OK && data != null) {
                int result_type = data.getIntExtra("result_type", 0);
                if (result_type == 4001) {
                    String temp=data.getStringExtra("crop_path");
                    Logger.i("temp="+temp);
                    // Only .mp4 paths are accepted; any other result keeps the previous videoPath
                    // and thumbnail.
                    if (!temp.endsWith(".mp4")){
                        CustomToast.ImageToast(mContext, "请选择视频发布", Toast.LENGTH_LONG);
                        return;
                    }
                    videoPath=temp;
                    Logger.i("videoPath="+videoPath);
                    getFirstFrame(videoPath);
                } else if (result_type == 4002) {
                    String temp=data.getStringExtra("output_path");
                    if (!temp.endsWith(".mp4")){
                        CustomToast.ImageToast(mContext, "请选择视频发布", Toast.LENGTH_LONG);
                        return;
                    }
                    videoPath=temp;
                    getFirstFrame(videoPath);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Logger.i(TAG,"您取消了视频录制");
                // Cancelling the recorder closes the whole screen, while cancelling a crop below
                // only logs and keeps the current video.
                finish();
            }
        }
        // Here a non-.mp4 path shows the toast and falls through to the end of the method, which
        // has the same effect as the early return in the record branch.
        if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null) {
                int result_type = data.getIntExtra("result_type", 0);
                if (result_type == 4001) {
                    String temp=data.getStringExtra("crop_path");
                    Logger.i("temp="+temp);
                    if (!temp.endsWith(".mp4")){
                        CustomToast.ImageToast(mContext, "请选择视频发布", Toast.LENGTH_LONG);
                    }else {
                        videoPath=temp;
                        Logger.i("videoPath="+videoPath);
                        getFirstFrame(videoPath);
                    }
                } else if (result_type == 4002) {
                    String temp=data.getStringExtra("output_path");
                    if (!temp.endsWith(".mp4")){
                        CustomToast.ImageToast(mContext, "请选择视频发布", Toast.LENGTH_LONG);
                    }else {
                        videoPath=temp;
                        getFirstFrame(videoPath);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Logger.i(TAG,"您取消了视频裁剪");
            }
        }
    }
    /**
     * Opens the file, takes a frame with getFrameAtTime() and no time argument, and shrinks it to
     * 200x200. It stores the result in resultBitmap and on btnMuilt, and shows img_fabu. A file
     * that cannot be read leaves bitmap null instead of throwing.
     */
    private void getFirstFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Logger.i("SDK_INT=" + Build.VERSION.SDK_INT);
        try {
            // On API 24 and above, and below 14, the plain path overload is used; between those
            // levels, the overload with an empty header map is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    retriever.setDataSource(videoPath);
                } else {
                    retriever.setDataSource(videoPath, new HashMap<String, String>());
                }
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        //生成缩略图
        if (bitmap != null) {
            // extractThumbnail scales and center-crops the frame to 200x200, and
            // OPTIONS_RECYCLE_INPUT frees the full-size frame so only the thumbnail remains.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        resultBitmap=bitmap;
        // img_fabu is shown on every call, including when no frame could be read and btn_Muilt
        // receives a null image.
        img_fabu.setVisibility(View.VISIBLE);
        btn_Muilt.setImageBitmap(bitmap);
    }
    /**
     * The positive button finishes with the left-to-right slide animation; the negative button
     * only closes the dialog.
     */
    private void showExitDialog() {
        MyIOSAlertDialog dialog = new MyIOSAlertDialog(this).builder();
        dialog.setMsg("退出将不保存此次编辑的内容，是否确认退出？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.finish();
                        mContext.overridePendingTransition(R.anim.in_from_left,
                                R.anim.out_to_right);
                    }
                }).setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

    }

    /**
     * The back key is always consumed here, so the activity never finishes straight from it, and a
     * fast repeat press is ignored rather than passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNotFastDoubleClick()) {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Hides the keyboard for any key other than OPENSOFTINPUT, using the field's window token.
     */
    @Override
    public void softinput(EditText editText, int key) {
        if (key == OPENSOFTINPUT) {
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏键盘
        }
    }
    /**
     * Fetches temporary upload credentials and stores them in videoBean, and type decides what
     * happens next: 1 only stores them, 2 forwards them to handler for a token refresh, and 3
     * calls uploadVideo1. Without a network connection, only a toast is shown.
     */
    public void getAccessKeyId(final int type) {
        if (NetUtil.hasNetwork(mContext)) {
            OkHttpUtils
                    .post()
                    .url(HttpConstant.VIDEO_UPLOAD)
                    .addHeader("token",X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // 响应中含有临时凭证，不写入日志
                            Logger.i("response11 received");
                            // The response must be non-empty, start with "{", have code "1" and a
                            // non-empty data field. For example, a response with code "0" shows
                            // its msg, and a non-JSON reply shows the retry toast.
                            if (response.length() > 0) {
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    String code = jsonObj.getString("code");
                                    if (code.equals("1")) {
                                        String data = jsonObj.getString("data");
                                        if (!data.equals("")) {
                                            videoBean=JSON.parseObject(data, VideoBean.DataBean.class);
                                            if (type==2){
                                                // handler is the one created in onSTSTokenExpried,
                                                // and message what 6 matches its switch.
                                                Message obtain = handler.obtainMessage();
                                                obtain.obj = videoBean;   //消息的描述
                                                obtain.what = 6;//消息的标识
                                                obtain.sendToTarget();
                                                Logger.i("guoqi=2");
                                            }else if (type==3){
                                                uploadVideo1();
                                                Logger.i("weikong=2");
                                            }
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
                        }
                    });
        } else {
            CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available) , Toast.LENGTH_LONG);

        }
    }
    /**
     * Keeps the text at most maxLen characters by truncating it after each change, and updates
     * tvEditCount. Pasting 150 characters into an empty field gives len 150, so the text becomes
     * its first 140 characters, the cursor moves to the end and the counter shows 140. The setText
     * call runs onTextChanged again with len 140, which only updates the counter.
     */
    class MaxLengthWatcher implements TextWatcher {
        private int maxLen = 0;
        private EditText editText = null;

        public MaxLengthWatcher(int maxLen, EditText editText) {
            this.maxLen = maxLen;
            this.editText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any exception from the truncation is logged, and the text is left as it was.
            try {
                Editable editable = editText.getText();
                int len = editable.length();
                tvEditCount.setText(len+"");
                if (len > this.maxLen) {
                    len = this.maxLen;
                    tvEditCount.setText(len+"");
                    String newStr = editable.toString().substring(0, len);
                    editText.setText(newStr);
                    Selection.setSelection(editText.getText(), len);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, e.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * The upload client follows the activity: it resumes when shown and pauses when hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        vodsVideoUploadClient.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vodsVideoUploadClient.pause();
    }

    /**
     * Releases the upload client and closes the upload dialog when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        vodsVideoUploadClient.release();
        myDialog.dialogDismiss();
    }

    /**
     * Posts the description, cover URL, media type "1" and video id to the server as a new post.
     * On code "1" it shows the message, switches the main tab to 1, sets the four tab icons and
     * labels so that the second shows as selected, posts a sticky DynamicEvent(2) and finishes
     * after 3000 ms. Any other code, or JSON that cannot be parsed, shows a warning and keeps the
     * screen open.
     */
    private void releaseVideo(String des,String videoId,String imageUrl){
        // Hides the keyboard before the result prompt appears.
        softinput(etEditContent, CLOSESOFTINPUT);
        OkHttpUtils.post().url(HttpConstant.SEND_DONGTAI)
                .addHeader("token",X_API_KEY)
                .addParams("newsContent", des)
                .addParams("mediePath", imageUrl)
                .addParams("medieType", "1")
                .addParams("videoId", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG,"发布动态："+e.toString());
                        // A network error only closes the prompt and logs, leaving the screen
                        // open.
                        promptDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The upload dialog was already closed in onUploadSucceed; this handles
                        // promptDialog only.
                        promptDialog.dismiss();
                        Logger.d(TAG,"发布动态："+response);
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String code = jsonObject.getString("code") ;
                            // Only the string "1" counts as success, and any other code goes to
                            // the warning branch.
                            if("1".equals(code)){//发布成功
                                String msg = jsonObject.getString("msg");
                                promptDialog.showSuccess(msg);
                                ArtisanMainTabActivity.switchTab(1);
                                ArtisanMainTabActivity.imHome.setImageResource(R.drawable.icon_1_n_no);
                                ArtisanMainTabActivity.tvHome.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                ArtisanMainTabActivity.imDongtai.setImageResource(R.drawable.icon_sj_2_n);
                                ArtisanMainTabActivity.tvDongtai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_on));
                                ArtisanMainTabActivity.imGongzuotai.setImageResource(R.drawable.ic_work_normal);
                                ArtisanMainTabActivity.tvGongzuotai.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                ArtisanMainTabActivity.imMy.setImageResource(R.drawable.icon_4_n_no);
                                ArtisanMainTabActivity.tvMy.setTextColor(mContext.getResources().getColor(R.color.main_buttom_defout));
                                // A sticky post reaches a subscriber even if it registers after
                                // this call.
                                EventBus.getDefault().postSticky(new DynamicEvent(2));
                                // The timer runs once, finishes this activity after 3000, then
                                // cancels itself so its thread ends.
                                final Timer timer=new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        ReleaseVideoActivity.this.finish();
                                        timer.cancel();
                                    }
                                }, 3000);

                            }else {//发布失败
                                String msg = jsonObject.getString("msg");
                                promptDialog.showWarn( msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promptDialog.showWarn(mContext.getResources().getString(R.string.exception_hint));
                        }
                    }
                });
    }
}
