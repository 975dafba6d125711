// Stand-in for the NetEase NIM UIKit's MsgEvent: the event the app posts on EventBus, carrying its type.
package com.netease.nim.uikit.recent;

public class MsgEvent {
    private final int type;

    public MsgEvent(int type) {
        this.type = type;
    }
}
