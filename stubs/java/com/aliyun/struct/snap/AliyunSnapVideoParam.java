// Stand-in for the Aliyun short-video SDK's AliyunSnapVideoParam: no camera here, so the stand-in
// recorder and crop screens record nothing; the builder takes the settings and keeps none.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {

    /**
     * Every setter here drops its argument, unlike the SDK's builder, which carries each setting
     * into the parameters it builds.
     */
    public static class Builder {
        public Builder setResolutionMode(int mode) { return this; }

        public Builder setRatioMode(int mode) { return this; }

        public Builder setRecordMode(int mode) { return this; }

        public Builder setFilterList(String[] filters) { return this; }

        public Builder setBeautyLevel(int level) { return this; }

        public Builder setBeautyStatus(boolean on) { return this; }

        public Builder setCameraType(CameraType type) { return this; }

        public Builder setFlashType(FlashType type) { return this; }

        public Builder setNeedClip(boolean need) { return this; }

        public Builder setMaxDuration(int millis) { return this; }

        public Builder setMinDuration(int millis) { return this; }

        public Builder setVideoQuality(VideoQuality quality) { return this; }

        public Builder setGop(int gop) { return this; }

        public Builder setMinVideoDuration(int millis) { return this; }

        public Builder setMaxVideoDuration(int millis) { return this; }

        public Builder setMinCropDuration(int millis) { return this; }

        public Builder setFrameRate(int fps) { return this; }

        public Builder setCropMode(ScaleMode mode) { return this; }

        public Builder setSortMode(int mode) { return this; }

        public Builder setNeedRecord(boolean need) { return this; }

        public Builder setCropUseGPU(boolean useGpu) { return this; }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
