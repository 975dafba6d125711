// Stand-in for the NetEase NIM SDK's IMMessage: no IM server here, so no message exists; only the type.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
