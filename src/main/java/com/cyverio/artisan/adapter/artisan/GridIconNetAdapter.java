/*
 * Same grid as GridIconAdapter, with an extra constructor argument; all loading and layout come
 * from the parent.
 */
package com.cyverio.artisan.adapter.artisan;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 发布匠作的详情图片方格：图片可以是刚选的本地文件，也可以是编辑时带回的网络地址。
 * loadType 为 1 表示刚从相册选的，2 表示从服务器取回的；每张图按自己的路径加载，所以两种一样显示。
 */
public class GridIconNetAdapter extends GridIconAdapter {

    public GridIconNetAdapter(Activity context, ArrayList<String> paths, int columnWidth, int loadType) {
        super(context, paths, columnWidth);
    }
}
