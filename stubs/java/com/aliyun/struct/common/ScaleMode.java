// Stand-in for the Aliyun short-video SDK's ScaleMode: no camera here; the mode the app asks for.
package com.aliyun.struct.common;

public enum ScaleMode {
    PS
}
