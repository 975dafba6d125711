/*
 * Holds a response made of a code string, a message string and a list of DataBean entries. Each
 * entry carries a live session's strings, counters and timestamps, plus a list of GoodssBean
 * items. None of the three classes validates, converts or derives anything, and every setter keeps
 * the exact reference it is given. All three implement Serializable, and the nested classes are
 * static, so a whole tree can be written by Java serialization without an outer instance, as long
 * as each List instance assigned is itself serializable. Values go in through setters and come out
 * through getters in any order, and no call depends on another having run first.
 */
package com.cyverio.artisan.model.video;

import java.io.Serializable;
import java.util.List;

public class ArtisanLiveBean implements Serializable {

    /**
     * Both strings start as "", so reading them on a new instance gives empty text rather than
     * null. Calling setCode or setMsg with null replaces that default.
     */
    private String code = "";
    private String msg = "";
    /**
     * Unlike the strings, data starts as null, so callers must check getData() for null before
     * iterating. A null list and an empty list are different states here.
     */
    private List<DataBean> data = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null returns the field to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created and serialized without an enclosing ArtisanLiveBean. Each field
     * is independent, and no setter checks ranges or consistency between fields such as startTime
     * and endTime.
     */
    public static class DataBean implements Serializable {

        private int admissionWay = 0;
        private String cid = "";
        private String coverPath = "";
        /**
         * createdDate, endTime and startTime are long and start at 0, so reading 0 means either
         * the setter was never called or it was given 0; the class cannot tell which.
         */
        private long createdDate = 0;
        private long endTime = 0;
        private String hlsPullUrl = "";
        private String httpPullUrl = "";
        private int id = 0;
        /**
         * isPositioning and isRecord are kept as strings rather than booleans, so any text,
         * including null, is accepted, and interpreting the value is left to callers.
         */
        private String isPositioning = "";
        private String isRecord = "";
        /**
         * Has no initializer, so Java gives it 0 like the other numeric fields. Because it is an
         * int, its range is narrower than that of the long fields createdDate, startTime and
         * endTime.
         */
        private int lastUpdatedDate;
        private String liveName = "";
        /**
         * livePeopleNum and videoPeopleNum are plain ints starting at 0, and neither setter
         * rejects negative values.
         */
        private int livePeopleNum = 0;
        private String typeName = "";
        private int liveType = 0;
        private String liveWay = "";
        private String nid = "";
        private String positioning = "";
        private String pushUrl = "";
        private String recordVideoPath = "";
        private String relevProduct = "";
        private String roomId = "";
        private String rtmpPullUrl = "";
        private String shopName = "";
        private String logoPath = "";
        private long startTime = 0;
        private String userId = "";
        private String vcloudDetails = "";
        private String vcloudStatus = "";
        private String vid = "";
        private String videoName = "";
        private int videoPeopleNum = 0;
        /**
         * Both lists start as null, like data in the outer class, so a DataBean built without
         * setCraftsmanLabel or setGoodss has no lists to read.
         */
        private List<String> craftsmanLabel = null;
        private List<GoodssBean> goodss = null;
        /**
         * An int starting at 0; nothing here limits which values it may hold.
         */
        private int isPause = 0;

        public int getIsPause() {
            return isPause;
        }

        public void setIsPause(int isPause) {
            this.isPause = isPause;
        }

        public int getAdmissionWay() {
            return admissionWay;
        }

        public void setAdmissionWay(int admissionWay) {
            this.admissionWay = admissionWay;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsPositioning() {
            return isPositioning;
        }

        public void setIsPositioning(String isPositioning) {
            this.isPositioning = isPositioning;
        }

        public String getIsRecord() {
            return isRecord;
        }

        public void setIsRecord(String isRecord) {
            this.isRecord = isRecord;
        }

        public int getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public void setLastUpdatedDate(int lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public int getLivePeopleNum() {
            return livePeopleNum;
        }

        public void setLivePeopleNum(int livePeopleNum) {
            this.livePeopleNum = livePeopleNum;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getLiveWay() {
            return liveWay;
        }

        public void setLiveWay(String liveWay) {
            this.liveWay = liveWay;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getPositioning() {
            return positioning;
        }

        public void setPositioning(String positioning) {
            this.positioning = positioning;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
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

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVcloudDetails() {
            return vcloudDetails;
        }

        public void setVcloudDetails(String vcloudDetails) {
            this.vcloudDetails = vcloudDetails;
        }

        public String getVcloudStatus() {
            return vcloudStatus;
        }

        public void setVcloudStatus(String vcloudStatus) {
            this.vcloudStatus = vcloudStatus;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public int getVideoPeopleNum() {
            return videoPeopleNum;
        }

        public void setVideoPeopleNum(int videoPeopleNum) {
            this.videoPeopleNum = videoPeopleNum;
        }

        /**
         * Returns the stored list, or null if it was never set. Changes made through the returned
         * list alter this entry.
         */
        public List<String> getCraftsmanLabel() {
            return craftsmanLabel;
        }

        /**
         * Keeps the given list by reference, so the caller and this entry share one list
         * afterwards.
         */
        public void setCraftsmanLabel(List<String> craftsmanLabel) {
            this.craftsmanLabel = craftsmanLabel;
        }

        /**
         * Same behaviour as getCraftsmanLabel: the live list or null, never a copy.
         */
        public List<GoodssBean> getGoodss() {
            return goodss;
        }

        /**
         * Keeps the given list by reference, as setData does for the outer class.
         */
        public void setGoodss(List<GoodssBean> goodss) {
            this.goodss = goodss;
        }

        /**
         * Static and Serializable like its parent, and like it a plain holder with no logic. Its
         * strings start as "" and its numbers at 0.
         */
        public static class GoodssBean implements Serializable {
            private String goodsid = "";
            /**
             * price is a string while salesPrice is an int, and neither is computed from the
             * other, so setting one leaves the other unchanged.
             */
            private String price = "";
            private int salesPrice = 0;
            private String goodsName = "";
            private String picture = "";
            /**
             * goodsType starts at 0, and no check restricts which int values it can take.
             */
            private int goodsType = 0;

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Accepts any text, including null or a value that is not a number; no parsing happens
             * here.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public int getSalesPrice() {
                return salesPrice;
            }

            /**
             * Holds only whole numbers, so a value with a fractional part cannot be stored as is.
             */
            public void setSalesPrice(int salesPrice) {
                this.salesPrice = salesPrice;
            }

            public String getGoodsName() {
                return goodsName;
            }

            /**
             * Stores the name exactly as given; no trimming or null check is applied.
             */
            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPicture() {
                return picture;
            }

            /**
             * Stores the picture string as given, with no check on its form.
             */
            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
