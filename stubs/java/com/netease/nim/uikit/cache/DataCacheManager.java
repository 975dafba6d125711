// Stand-in for the NetEase NIM UIKit's DataCacheManager: no IM server here, so there are no friends,
// teams or user infos to cache.
package com.netease.nim.uikit.cache;

public class DataCacheManager {

    public static void buildDataCacheAsync() {
    }
}
