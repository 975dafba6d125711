// Stand-in for the NetEase NIM SDK's MsgAttachment: no IM server here; the type custom attachments implement.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
