/*
 * Carries a response made of a code string, a msg string and one nested DataBean of craftsman
 * profile values, with plain getters and setters and no other logic. Every String field in both
 * classes starts as "" and every number as 0, so a new object, or one filled only in part, reads
 * as empty rather than null; only data starts null. Nothing is checked or derived: each value
 * passes unchanged from setter to getter, and paired fields such as a classify code and its name
 * are stored separately and never kept in step.
 */
package com.cyverio.artisan.model;

import java.io.Serializable;

/**
 * Neither this class nor DataBean declares serialVersionUID, so Java computes it from the class
 * shape; adding, removing or retyping a field changes it, and copies serialized earlier then fail
 * to deserialize.
 */
public class CraftsmanInfoMore implements Serializable {

    /**
     * code and msg begin as "", so reading them before anything is stored gives an empty string
     * rather than null.
     */
    private String code = "";
    private String msg = "";
    /**
     * data begins null and stays so until setData stores a DataBean, so callers must test
     * getData() before reading any profile value.
     */
    private DataBean data = null;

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

    /**
     * Stores the reference as given, so later changes made through that same DataBean object show
     * up through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no hidden link to an outer instance and can be built on its
     * own. It implements Serializable because serializing the outer object also writes data, and a
     * non-serializable value there would throw NotSerializableException. It defines no equals or
     * hashCode, so two beans with equal fields are still distinct in comparisons and in hash-based
     * collections.
     */
    public static class DataBean implements Serializable {
        /**
         * checkId : 0
         * checkInfo :
         * checkTime : 0
         * cityName :
         * coverPathFour :
         * coverPathOne :
         * coverPathThree :
         * coverPathTwo :
         * craftsmanGrade : 0
         * craftsmanLabel :
         * craftsmanName :
         * craftsmanStory :
         * createdDate : 0
         * elseContact :
         * firstClassify : 0
         * freight : 0
         * idCardNum :
         * idCardUser :
         * isCheck : 0
         * isInvite :
         * logoPath :
         * moreinfo :
         * provinceName :
         * restep : 0
         * secondClassify : 0
         * secondClassifyName :
         * selfDescription :
         * sequenceNo : 0
         * serviceHotline :
         * shopName :
         * sinaCode :
         * thirdClassify : 0
         * thirdClassifyName :
         * tip : 0
         * userId :
         * userType : 0
         * videoPath :
         * wechatPublicNumber :
         * workCity :
         * workProvince :
         * workTelephone :
         */

        private int checkId = 0;
        /**
         * checkInfo is text kept apart from the numeric checkId, isCheck and checkTime; none of
         * these fields is derived from another.
         */
        private String checkInfo = "";
        /**
         * Held as long, not int, so values above 2147483647 fit without overflow; createdDate
         * follows the same rule.
         */
        private long checkTime = 0;
        private String cityName = "";
        /**
         * The four cover paths are separate fields rather than a list: code that wants all of them
         * calls each getter, and any one left unset reads as "".
         */
        private String coverPathFour = "";
        private String coverPathOne = "";
        private String coverPathThree = "";
        private String coverPathTwo = "";
        /**
         * Numeric fields default to 0, so an unset value cannot be told apart from a real 0.
         */
        private int craftsmanGrade = 0;
        private String craftsmanLabel = "";
        private String craftsmanName = "";
        private String craftsmanStory = "";
        private long createdDate = 0;
        private String elseContact = "";
        /**
         * firstClassify, secondClassify and thirdClassify are int codes, while their names live in
         * separate String fields; setting a code leaves the matching name untouched.
         */
        private int firstClassify = 0;
        private int freight = 0;
        /**
         * Stored as a String, so leading zeros and letters are kept exactly as given, which a
         * number type could not hold.
         */
        private String idCardNum = "";
        private String idCardUser = "";
        /**
         * isCheck is an int while isInvite just below is a String, so the two flags are compared
         * differently: one by number, the other by string content.
         */
        private int isCheck = 0;
        private String isInvite = "";
        private String logoPath = "";
        private String moreinfo = "";
        /**
         * provinceName and cityName are independent of workProvince, workCity and workAddress; no
         * setter copies one into another.
         */
        private String provinceName = "";
        private int restep = 0;
        private int secondClassify = 0;
        private String secondClassifyName = "";
        private String selfDescription = "";
        private int sequenceNo = 0;
        private String serviceHotline = "";
        private String shopName = "";
        private String sinaCode = "";
        private int thirdClassify = 0;
        private String thirdClassifyName = "";
        private int tip = 0;
        private String userId = "";
        private String videoPath = "";
        private String wechatPublicNumber = "";
        private String workCity = "";
        private String workProvince = "";
        private String workTelephone = "";
        private int userType = 0;

        //当前职称
        private String firstClassifyName = "";

        //所在区域
        private String workAddress = "";

        /**
         * Returns "" unless a setter stored something else; the value comes back exactly as
         * stored, null included.
         */
        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        /**
         * firstClassifyName is the String counterpart of the int firstClassify and changes only
         * through its own setter.
         */
        public String getFirstClassifyName() {
            return firstClassifyName;
        }

        public void setFirstClassifyName(String firstClassifyName) {
            this.firstClassifyName = firstClassifyName;
        }

        public int getCheckId() {
            return checkId;
        }

        /**
         * Setters store their argument without checks, so passing null replaces the "" default and
         * later getters return null.
         */
        public void setCheckId(int checkId) {
            this.checkId = checkId;
        }

        public String getCheckInfo() {
            return checkInfo;
        }

        public void setCheckInfo(String checkInfo) {
            this.checkInfo = checkInfo;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCoverPathFour() {
            return coverPathFour;
        }

        public void setCoverPathFour(String coverPathFour) {
            this.coverPathFour = coverPathFour;
        }

        public String getCoverPathOne() {
            return coverPathOne;
        }

        public void setCoverPathOne(String coverPathOne) {
            this.coverPathOne = coverPathOne;
        }

        public String getCoverPathThree() {
            return coverPathThree;
        }

        public void setCoverPathThree(String coverPathThree) {
            this.coverPathThree = coverPathThree;
        }

        public String getCoverPathTwo() {
            return coverPathTwo;
        }

        public void setCoverPathTwo(String coverPathTwo) {
            this.coverPathTwo = coverPathTwo;
        }

        public int getCraftsmanGrade() {
            return craftsmanGrade;
        }

        public void setCraftsmanGrade(int craftsmanGrade) {
            this.craftsmanGrade = craftsmanGrade;
        }

        public String getCraftsmanLabel() {
            return craftsmanLabel;
        }

        public void setCraftsmanLabel(String craftsmanLabel) {
            this.craftsmanLabel = craftsmanLabel;
        }

        public String getCraftsmanName() {
            return craftsmanName;
        }

        public void setCraftsmanName(String craftsmanName) {
            this.craftsmanName = craftsmanName;
        }

        public String getCraftsmanStory() {
            return craftsmanStory;
        }

        public void setCraftsmanStory(String craftsmanStory) {
            this.craftsmanStory = craftsmanStory;
        }

        /**
         * Returns the long exactly as stored; callers that narrow it to int lose the high bits of
         * large values.
         */
        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public String getElseContact() {
            return elseContact;
        }

        public void setElseContact(String elseContact) {
            this.elseContact = elseContact;
        }

        public int getFirstClassify() {
            return firstClassify;
        }

        public void setFirstClassify(int firstClassify) {
            this.firstClassify = firstClassify;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        /**
         * Returns the stored String untouched, with no trimming or masking.
         */
        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getIdCardUser() {
            return idCardUser;
        }

        public void setIdCardUser(String idCardUser) {
            this.idCardUser = idCardUser;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        /**
         * Returns the int flag as stored; no range is enforced, so any int value may appear.
         */
        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public String getMoreinfo() {
            return moreinfo;
        }

        public void setMoreinfo(String moreinfo) {
            this.moreinfo = moreinfo;
        }

        public int getRestep() {
            return restep;
        }

        public void setRestep(int restep) {
            this.restep = restep;
        }

        public int getSecondClassify() {
            return secondClassify;
        }

        public void setSecondClassify(int secondClassify) {
            this.secondClassify = secondClassify;
        }

        public String getSecondClassifyName() {
            return secondClassifyName;
        }

        public void setSecondClassifyName(String secondClassifyName) {
            this.secondClassifyName = secondClassifyName;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public void setSelfDescription(String selfDescription) {
            this.selfDescription = selfDescription;
        }

        /**
         * Plain int with no bounds check; any value, negative ones included, is stored as given.
         */
        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getServiceHotline() {
            return serviceHotline;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSinaCode() {
            return sinaCode;
        }

        public void setSinaCode(String sinaCode) {
            this.sinaCode = sinaCode;
        }

        /**
         * Like the other classify codes, this int does not change when setThirdClassifyName is
         * called.
         */
        public int getThirdClassify() {
            return thirdClassify;
        }

        public void setThirdClassify(int thirdClassify) {
            this.thirdClassify = thirdClassify;
        }

        public String getThirdClassifyName() {
            return thirdClassifyName;
        }

        public void setThirdClassifyName(String thirdClassifyName) {
            this.thirdClassifyName = thirdClassifyName;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        /**
         * Returns a String flag; compare it with equals, not ==, since == tests whether two String
         * objects are the same.
         */
        public String getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(String isInvite) {
            this.isInvite = isInvite;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getWechatPublicNumber() {
            return wechatPublicNumber;
        }

        public void setWechatPublicNumber(String wechatPublicNumber) {
            this.wechatPublicNumber = wechatPublicNumber;
        }

        public String getWorkCity() {
            return workCity;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        public String getWorkProvince() {
            return workProvince;
        }

        public void setWorkProvince(String workProvince) {
            this.workProvince = workProvince;
        }

        public String getWorkTelephone() {
            return workTelephone;
        }

        /**
         * Stores the text as given; as a String it keeps symbols such as + and leading zeros.
         */
        public void setWorkTelephone(String workTelephone) {
            this.workTelephone = workTelephone;
        }
    }
}
