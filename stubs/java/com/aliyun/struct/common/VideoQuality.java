// Stand-in for the Aliyun short-video SDK's VideoQuality: no camera here; the quality the app asks for.
package com.aliyun.struct.common;

public enum VideoQuality {
    HD
}
