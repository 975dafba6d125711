// Stand-in for AMap search's AMapException: the error type and the success code of the stand-in searches.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
