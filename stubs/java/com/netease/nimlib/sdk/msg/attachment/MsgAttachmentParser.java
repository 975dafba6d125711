// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: no IM server here; the type a custom
// attachment parser implements.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
