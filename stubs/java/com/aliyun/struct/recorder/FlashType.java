// Stand-in for the Aliyun short-video SDK's FlashType: no camera here; the flash setting the app asks for.
package com.aliyun.struct.recorder;

public enum FlashType {
    OFF
}
