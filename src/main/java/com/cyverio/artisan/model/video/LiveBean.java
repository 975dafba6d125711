/*
 * Holds one live session: an int liveId, the room id, a cid, one push URL, RTMP, HLS and HTTP pull
 * URLs, and an IM id and token. Each field has a getter and a setter, the pair fastjson uses to
 * read and fill a bean property.
 */
package com.cyverio.artisan.model.video;

/**
 * Live started by craftsmanLive/publishLive, read with fastjson.
 */
public class LiveBean {
    private int liveId;
    /**
     * Every String field starts non-null, so a key missing from the data leaves a non-null value
     * and getters return null only after a setter is passed null; liveId starts at 0.
     */
    private String roomid = "";
    private String cid = "";
    private String pushUrl = "";
    private String rtmpPullUrl = "";
    private String hlsPullUrl = "";
    private String httpPullUrl = "";
    private String imId = "";
    private String imToken = "";

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
