/*
 * Serializable record of a room with setters only: roomid is an int, while LiveBean holds its room
 * id as a string, so copying between them needs a conversion, e.g. "1001" parsed to 1001.
 */
package com.cyverio.artisan.server.entity;

import java.io.Serializable;

/**
 * 直播间信息：房间号、推流地址和各种拉流地址
 */
public class RoomInfoEntity implements Serializable {

    private int roomid;
    private String pushUrl;
    private String rtmpPullUrl;
    private String hlsPullUrl;
    private String httpPullUrl;
    private String cid;

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
