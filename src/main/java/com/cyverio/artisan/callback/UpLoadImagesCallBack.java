package com.cyverio.artisan.callback;

import com.cyverio.artisan.model.UpLoadFileBean;

import java.util.List;

/**
 * 图片上传回调
 */

public interface UpLoadImagesCallBack {

    /**
     * Gets the server's data for the uploaded files.
     */
    void onSuccess(List<UpLoadFileBean.DataBean> imagelist);

    /**
     * Failure reports only how many images failed.
     */
    void onError(int failImageNum);
}
