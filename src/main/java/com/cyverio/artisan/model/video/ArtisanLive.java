/*
 * Describes one live or recorded video session and turns JSON text into lists of such sessions.
 * Every String field starts as an empty string and every numeric field as 0, so an instance filled
 * from JSON that lacks a key still returns "" or 0 for it rather than null, unless null is set
 * explicitly. Three static parsers use fastjson: one reads a bare JSON array, and the other two
 * read the array stored under the "future" or "history" key of a JSON object. Each catches every
 * exception, prints its stack trace and returns instead of throwing.
 */
package com.cyverio.artisan.model.video;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, and every field is a String or a primitive, so the whole object can go
 * through Java serialization as one unit.
 */
public class ArtisanLive implements Serializable {
    private String videoName ="";//视频名称
    private String coverPath ="";//视频封面
    private String rtmpPullUrl ="";//观看地址rtmp rtmpUrl
    private int liveType=0;//视频类型
    private String shopName ="";//店铺名称
    private String isPositioning ="";//是否开启定位
    private String roomId ="";//房间号
    private String vid ="";
    private String pushUrl ="";//推流地址
    private String positioning ="";//定位详细地址
    private String vcloudStatus ="";
    private String liveWay ="";//直播方式
    private long   startTime =0;//直播开始时间
    private int    id =0;
    private String hlsPullUrl ="";//hls地址
    private String nId ="";
    private String isRecord ="";//是否开启录制
    private String liveName ="";//直播名称
    private int    admissionWay =0;//收费方式
    private String userId ="";//用户id
    private int    livePeopleNum=0;//在线直播人数
    private String httpPullUrl ="";//http拉流
    /**
     * An int, unlike the long startTime, endTime and createdDate. It has no initializer, but as an
     * int field it still starts at 0.
     */
    private int    lastUpdatedDate;// 更新时间
    private long   createdDate =0;//创建时间
    private String vcloudDetails ="";
    private String recordVideoPath ="";//录制视频地址
    private String relevProduct ="";//关联产品
    private long  endTime =0;//关闭时间
    private String cid ="";//频道id
    private String typeName ="";
    /**
     * Has no initializer, so it starts at 0. It is a separate count from livePeopleNum, and
     * nothing here links the two.
     */
    private int videoPeopleNum;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVcloudStatus() {
        return vcloudStatus;
    }

    public void setVcloudStatus(String vcloudStatus) {
        this.vcloudStatus = vcloudStatus;
    }

    public int getVideoPeopleNum() {
        return videoPeopleNum;
    }

    public void setVideoPeopleNum(int videoPeopleNum) {
        this.videoPeopleNum = videoPeopleNum;
    }

    /**
     * The getnId/setnId pair and the getNId/setNId pair further down both read and write the same
     * nId field, so either spelling reaches one value.
     */
    public String getnId() {
        return nId;
    }

    public void setnId(String nId) {
        this.nId = nId;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public int getLivePeopleNum() {
        return livePeopleNum;
    }

    public void setLivePeopleNum(int livePeopleNum) {
        this.livePeopleNum = livePeopleNum;
    }

    public String getVcloudDetails() {
        return vcloudDetails;
    }

    public void setVcloudDetails(String vcloudDetails) {
        this.vcloudDetails = vcloudDetails;
    }

    public String getRecordVideoPath() {
        return recordVideoPath;
    }

    public void setRecordVideoPath(String recordVideoPath) {
        this.recordVideoPath = recordVideoPath;
    }

    public String getRelevProduct() {
        return relevProduct;
    }

    public void setRelevProduct(String relevProduct) {
        this.relevProduct = relevProduct;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIsPositioning() {
        return isPositioning;
    }

    public void setIsPositioning(String isPositioning) {
        this.isPositioning = isPositioning;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPositioning() {
        return positioning;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getNId() {
        return nId;
    }

    public void setNId(String nId) {
        this.nId = nId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getAdmissionWay() {
        return admissionWay;
    }

    public void setAdmissionWay(int admissionWay) {
        this.admissionWay = admissionWay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public int getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(int lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Parses a bare JSON array into ArtisanLive objects. Unlike the two methods below, it assigns
     * the parse result with no null check. On any exception, the empty list created first is
     * returned, so callers never see an exception from here.
     */
    public static ArrayList<ArtisanLive> parseJSONArrray(String info) {
        ArrayList<ArtisanLive> list = new ArrayList<ArtisanLive>();
        try {
            list = (ArrayList<ArtisanLive>) JSON.parseArray(info, ArtisanLive.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads info as a JSON object and parses only the array under "future". For example,
     * {"future":[{"liveName":"a"}]} yields one ArtisanLive whose liveName is "a", while its other
     * fields keep their "" or 0 defaults.
     */
    public static ArrayList<ArtisanLive> parseJSONArrrayFuture(String info) {
        ArrayList<ArtisanLive> list = new ArrayList<ArtisanLive>();
        try {
            JSONObject jobj = JSONObject.parseObject(info);
            // getString hands the array back as JSON text, which parseArray then maps. If the key
            // is absent this is null, and the null check below decides what is returned.
            String jsonArray = jobj.getString("future");
            ArrayList<ArtisanLive> parsed = (ArrayList<ArtisanLive>) JSON.parseArray(jsonArray, ArtisanLive.class);
            // Only a non-null result replaces the empty list, so the caller gets an empty list
            // rather than null when nothing is parsed.
            if (parsed != null) list = parsed;
        } catch (Exception e) {
            // Any failure from parsing info or reading the key is caught and only printed, and the
            // empty list is returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same steps as parseJSONArrrayFuture but for the "history" key, so an info object carrying
     * both keys gives the two methods different lists from the same text.
     */
    public static ArrayList<ArtisanLive> parseJSONArrrayHistory(String info) {
        ArrayList<ArtisanLive> list = new ArrayList<ArtisanLive>();
        try {
            JSONObject jobj = JSONObject.parseObject(info);
            String jsonArray = jobj.getString("history");
            ArrayList<ArtisanLive> parsed = (ArrayList<ArtisanLive>) JSON.parseArray(jsonArray, ArtisanLive.class);
            if (parsed != null) list = parsed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
