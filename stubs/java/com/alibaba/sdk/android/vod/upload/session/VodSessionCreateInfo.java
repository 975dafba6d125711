// Stand-in for the Aliyun VOD upload SDK's VodSessionCreateInfo: the stand-in client needs only the
// video and cover paths and the security token; the other cloud credentials and settings are taken and not kept.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {
    private String videoPath;
    private String imagePath;
    private String securityToken;

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setImagePath(String imagePath) {
            info.imagePath = imagePath;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            info.videoPath = videoPath;
            return this;
        }

        /**
         * This setter and the later ones except setSecurityToken drop their arguments, unlike the
         * SDK, whose session info keeps the key id, secret, request id, expiry and other settings
         * for the upload.
         */
        public Builder setAccessKeyId(String accessKeyId) {
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            info.securityToken = securityToken;
            return this;
        }

        public Builder setRequestID(String requestId) {
            return this;
        }

        public Builder setExpriedTime(String expiredTime) {
            return this;
        }

        public Builder setIsTranscode(boolean transcode) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
