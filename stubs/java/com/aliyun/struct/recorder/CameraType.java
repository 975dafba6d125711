// Stand-in for the Aliyun short-video SDK's CameraType: no camera here; the camera the app asks for.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK
}
