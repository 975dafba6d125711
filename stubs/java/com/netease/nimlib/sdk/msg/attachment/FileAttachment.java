// Stand-in for the NetEase NIM SDK's FileAttachment: no IM server here; the file fields a file
// attachment subclass fills and writes out in its own toJson.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    public FileAttachment() {
    }
}
