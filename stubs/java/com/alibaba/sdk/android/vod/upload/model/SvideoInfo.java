// Stand-in for the Aliyun VOD upload SDK's SvideoInfo: the video's title, description and category;
// the stand-in client stores only the files, so these are taken and not kept.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
