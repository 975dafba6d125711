/*
 * Holds one item's data as a nested bean tree. The outer object carries a code, a message and a
 * single DataBean, and DataBean carries the item's own fields plus an optional ServiceParas group.
 * Each type has a plain getter and setter per field with no checks, conversion or side effects, so
 * whatever a caller or mapper stores is exactly what later readers get back. Fields that are never
 * set keep their initializers, and these differ by field: some strings start empty, others start
 * null, and every numeric field starts at zero. The only order the code needs is that a value is
 * set before it is read.
 */
package com.cyverio.artisan.model.home;

import java.io.Serializable;
import java.util.List;

public class ZuoPinHomePageBean  {



    /**
     * code and msg have no initializers, so both stay null until set, unlike CraftsmanInfo and
     * UserInfo, which start them as empty strings.
     */
    private String code;
    private String msg;
    /**
     * Null until set, so code that reaches into DataBean through getData() must check for null
     * first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, while the ServiceParas class nested below does, so only
     * ServiceParas can go through Java serialization on its own.
     */
    public static class  DataBean {
        /**
         * bookTime : string
         * checkBz : string
         * checkTime : 0
         * checker : 0
         * clicksNum : 0
         * coverPath : ["string"]
         * createdDate : 0
         * firstClassify : 0
         * goodsLabel : string
         * goodsName : string
         * goodsNum : 0
         * id : 0
         * isCheck : Y
         * isDel : Y
         * isHot : Y
         * isNew : Y
         * isStatus : string
         * lastUpdatedDate : 0
         * logoPath : string
         * salesNum : 0
         * salesPrive : string
         * secondClassify : 0
         * selfDescription : string
         * sequenceNo : 0
         * shopName : string
         * statusDate : string
         * userId : string
         */
        private String serviceTime;
        /**
         * bookTime, checkBz and the other String fields without an initializer start null, whereas
         * goodsDetails, price, userId, imId, shareUrl and selfGoodsDesc start as empty strings;
         * check the former for null before calling String methods on them.
         */
        private String bookTime;
        private String checkBz;
        /**
         * checkTime, createdDate, lastUpdatedDate and id are long, while the counts and classify
         * codes are int, so values beyond the int range fit only in these four fields.
         */
        private long checkTime;
        private int checker;
        private int clicksNum;
        private long createdDate;
        /**
         * firstClassify is an int here, while UserInfo.DataBean stores a field of the same name as
         * a String, so moving values between the two needs an explicit conversion.
         */
        private int firstClassify;
        private String goodsLabel;
        private String goodsName;
        private int goodsNum;
        private long id;
        /**
         * isCheck, isDel, isHot, isNew and isStatus are kept as raw Strings with no parsing or
         * validation, so any comparison against a flag value happens in the calling code.
         */
        private String isCheck;
        private String isDel;
        private String isHot;
        private String isNew;
        private String isStatus;
        private long lastUpdatedDate;
        private String logoPath;
        private int salesNum;
        private String salesPrive;
        private String statusDate;
        private int secondClassify;
        /**
         * Null until set, unlike the empty-string defaults inside ServiceParas itself; callers
         * must check it before reading serviceWay, serviceTime or advanceOrderTime.
         */
        private ServiceParas serviceParas = null;
        private String goodsDetails = "";
        private String price= "";
        private String selfDescription;
        private int sequenceNo;
        private String shopName;
        private String userId = "";
        /**
         * Has no initializer, so it is null until set; the setter stores the caller's list
         * reference and the getter returns that same reference, so changes made to the list from
         * either side show up in this bean.
         */
        private List<String> coverPath;
        /**
         * follow, selfGoods, serviceFlag and noReasonReturn are set to 0 explicitly, which matches
         * the Java default for int. For every int field in this bean, an unset value therefore
         * cannot be told apart from a received 0.
         */
        private int follow = 0;
        private int collectNum;
        private String goodsType;
        private String imId = "";
        private String shareUrl = "";
        private int selfGoods = 0;
        private String selfGoodsDesc = "";
        private int serviceFlag = 0;
        private int noReasonReturn = 0;

        /**
         * This serviceTime is separate from ServiceParas.serviceTime, and setting one never
         * updates the other, so code that reads a service time must know which of the two was
         * filled.
         */
        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public int getNoReasonReturn() {
            return noReasonReturn;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setNoReasonReturn(int noReasonReturn) {
            this.noReasonReturn = noReasonReturn;
        }

        public String getSelfGoodsDesc() {
            return selfGoodsDesc;
        }

        public void setSelfGoodsDesc(String selfGoodsDesc) {
            this.selfGoodsDesc = selfGoodsDesc;
        }

        public int getSelfGoods() {
            return selfGoods;
        }

        public void setSelfGoods(int selfGoods) {
            this.selfGoods = selfGoods;
        }

        public int getServiceFlag() {
            return serviceFlag;
        }

        public void setServiceFlag(int serviceFlag) {
            this.serviceFlag = serviceFlag;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(String goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getStatusDate() {
            return statusDate;
        }

        public void setStatusDate(String statusDate) {
            this.statusDate = statusDate;
        }

        public int getSecondClassify() {
            return secondClassify;
        }

        public void setSecondClassify(int secondClassify) {
            this.secondClassify = secondClassify;
        }

        /**
         * Returns the stored reference rather than a copy, so edits made through the returned
         * ServiceParas change this bean's data.
         */
        public ServiceParas getServiceParas() {
            return serviceParas;
        }

        public void setServiceParas(ServiceParas serviceParas) {
            this.serviceParas = serviceParas;
        }

        public String getIsStatus() {
            return isStatus;
        }

        public void setIsStatus(String isStatus) {
            this.isStatus = isStatus;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getChecker() {
            return checker;
        }

        public void setChecker(int checker) {
            this.checker = checker;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(String goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getFirstClassify() {
            return firstClassify;
        }

        public void setFirstClassify(int firstClassify) {
            this.firstClassify = firstClassify;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public int getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(int salesNum) {
            this.salesNum = salesNum;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public void setSelfDescription(String selfDescription) {
            this.selfDescription = selfDescription;
        }

        public long getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public void setLastUpdatedDate(long lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSalesPrive() {
            return salesPrive;
        }

        public void setSalesPrive(String salesPrive) {
            this.salesPrive = salesPrive;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public int getClicksNum() {
            return clicksNum;
        }

        public void setClicksNum(int clicksNum) {
            this.clicksNum = clicksNum;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getCheckBz() {
            return checkBz;
        }

        public void setCheckBz(String checkBz) {
            this.checkBz = checkBz;
        }

        public List<String> getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(List<String> coverPath) {
            this.coverPath = coverPath;
        }

        /**
         * Groups three strings that each start empty rather than null, so the fields of a default
         * instance can be read without null checks. Unlike its enclosing classes, it implements
         * Serializable.
         */
        public static class ServiceParas implements Serializable {
            private String serviceWay = "";
            private String serviceTime = "";
            private String advanceOrderTime = "";

            public String getServiceWay() {
                return serviceWay;
            }

            public void setServiceWay(String serviceWay) {
                this.serviceWay = serviceWay;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public String getAdvanceOrderTime() {
                return advanceOrderTime;
            }

            public void setAdvanceOrderTime(String advanceOrderTime) {
                this.advanceOrderTime = advanceOrderTime;
            }
        }
    }
}
