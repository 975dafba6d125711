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
     * Called on failure with the id of the failed upload request.
     */
    void onError(int requestId);
}
