// Stand-in for the Aliyun short-video crop screen: no camera or video editor here; a plain screen
// saying so, which returns RESULT_CANCELED (tap or back closes it).
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoCrop extends Activity {

    public static final ScaleMode SCALE_CROP = ScaleMode.PS;

    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoCrop.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有可用的摄像头，无法选择和裁剪视频");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
    }
}
