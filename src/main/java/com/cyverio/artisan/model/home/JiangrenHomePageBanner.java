/*
 * Models a response made of a string code, a message and one DataBean holding a craftsman's public
 * profile, shop, classification, review and service-time data. Callers read getCode and getMsg on
 * the wrapper, then getData for the profile. All three wrapper fields start as null until set.
 * DataBean is a static nested class with plain getters and setters and no checks, and only
 * DataBean, not the wrapper, implements Serializable. Apart from craftsmanStory, isInvite,
 * serviceTime, nextServiceTime and imId, which start as "", DataBean's reference fields start as
 * null, so readers must handle both null and empty.
 */
package com.cyverio.artisan.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 类：首页Banner实体
 */
public class JiangrenHomePageBanner {

    /**
     * code is a String, so a status check compares text with equals; this class does not fix which
     * value means success.
     */
    private String code; // 错误码
    /**
     * data stays null until setData is called, so chaining getData().getUserId() throws
     * NullPointerException when no data was set.
     */
    private DataBean data; // JSon结果
    private String msg; // 错误信息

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
     * Being static, DataBean can be created without a wrapper instance and passed or serialized on
     * its own. Serializing it also requires the list held in coverPath to be serializable.
     */
    public static class DataBean implements Serializable {
        private String userId;//用户id
        private String craftsmanStory = "";//匠人故事
        private String selfDescription;//自我描述
        private String videoPath;//视频地址
        private int craftsmanGrade;//匠人等级
        /**
         * isCheck and restep are strings whose listed codes include "-1", "90" and "99", so they
         * are compared as text; both start as null here, not "".
         */
        private String isCheck;//是否审核(0:商户待审核，-1：驳回，1：系统自动分配，2后台人工审核，5：通过)
        private String restep;//0-申请中 1-通过 2-默认 99-升级申请队列中 90-系统后台删除用户
        private long createdDate;//创建时间
        private String idCardNum;//身份证号码
        private int checkId;//审核id
        /**
         * moreinfo is kept as one raw string; this class does not define how several labels are
         * laid out inside it.
         */
        private String moreinfo;//其他更多信息,目前存储用户选择的标签
        private List<String> coverPath;//封面图
        /**
         * Ints default to 0, so an unset number and a real 0 look the same. follow reads 0, which
         * its comment calls not followed, both when that was set and when the value was never set.
         */
        private int follow;//是否已关注，0：未关注，1：已关注（用户登陆的情况下才有）
        private String workProvince;//工作所在的省
        private int thirdClassify;//三级分类
        private String checkInfo;//审核结果描述
        private String workTelephone;//工作电话
        private String elseContact;//其他联系方式
        /**
         * tip is an int here, while User keeps tip as a String. Its default 0 matches neither
         * listed code.
         */
        private int tip;//(1:我将准时上门,2：我会在5分钟内给你回电)
        private int firstClassify;//一级分类
        private String sinaCode;//分享微博号
        private String workCity;//所在城市
        private int sequenceNo;//精品序列号
        private String craftsmanLabel;//匠人标签
        private String isInvite = "";//是否被邀请， 0：未被邀请，1：已邀请(用户登陆的情况下才有)
        private String serviceHotline;//服务热线
        private String craftsmanName;//真实姓名
        private String shopName;//店铺名称
        /**
         * freight is an int here but a String in User, so copying between the two needs a parse
         * such as "12" to 12.
         */
        private int freight;//运费
        private int secondClassify;//二级分类
        private String idCardUser;//法人证件号码
        private String logoPath;//头像（用户头像）
        private String wechatPublicNumber;//微信公众号
        /**
         * Stored as the raw comma-separated string and never split here. For example "1,3,5" lists
         * Monday, Wednesday and Friday, and "0,6" lists Sunday and Saturday; the default "" lists
         * no days.
         */
        private String serviceTime = "";//服务时间 多个 , 隔开 0：周日1：周一，2：周二，3：周三，4：周四，5：周五，6：周六
        /**
         * The default 0 is neither listed flag, so an object whose area type was never set is
         * neither city nor province.
         */
        private int serviceAreaFlag = 0;//服务地址类型  1：城市，2：省份
        private long checkTime;//审核时间
        private String nextServiceTime = "";//下次服务时间
        private String imId = "";//环信ID
        /**
         * shareUrl has no default and stays null until setShareUrl is called.
         */
        private String shareUrl;// 分享链接

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public int getServiceAreaFlag() {
            return serviceAreaFlag;
        }

        public void setServiceAreaFlag(int serviceAreaFlag) {
            this.serviceAreaFlag = serviceAreaFlag;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public String getNextServiceTime() {
            return nextServiceTime;
        }

        public void setNextServiceTime(String nextServiceTime) {
            this.nextServiceTime = nextServiceTime;
        }

        public int getSecondClassify() {
            return secondClassify;
        }

        public void setSecondClassify(int secondClassify) {
            this.secondClassify = secondClassify;
        }

        public String getIdCardUser() {
            return idCardUser;
        }

        public void setIdCardUser(String idCardUser) {
            this.idCardUser = idCardUser;
        }

        /**
         * 邮寄费
         */
        public int getFreight() {
            // Returns the int as last set; 0 is returned both when 0 was set and when freight was
            // never set.
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCraftsmanName() {
            return craftsmanName;
        }

        public void setCraftsmanName(String craftsmanName) {
            this.craftsmanName = craftsmanName;
        }

        public String getServiceHotline() {
            return serviceHotline;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public String getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(String isInvite) {
            this.isInvite = isInvite;
        }

        public String getCraftsmanLabel() {
            return craftsmanLabel;
        }

        public void setCraftsmanLabel(String craftsmanLabel) {
            this.craftsmanLabel = craftsmanLabel;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getWorkCity() {
            return workCity;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        public String getSinaCode() {
            return sinaCode;
        }

        public void setSinaCode(String sinaCode) {
            this.sinaCode = sinaCode;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getFirstClassify() {
            return firstClassify;
        }

        public void setFirstClassify(int firstClassify) {
            this.firstClassify = firstClassify;
        }

        public String getElseContact() {
            return elseContact;
        }

        public void setElseContact(String elseContact) {
            this.elseContact = elseContact;
        }

        public String getCraftsmanStory() {
            return craftsmanStory;
        }

        public void setCraftsmanStory(String craftsmanStory) {
            this.craftsmanStory = craftsmanStory;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getWechatPublicNumber() {
            return wechatPublicNumber;
        }

        public void setWechatPublicNumber(String wechatPublicNumber) {
            this.wechatPublicNumber = wechatPublicNumber;
        }

        public String getWorkTelephone() {
            return workTelephone;
        }

        public void setWorkTelephone(String workTelephone) {
            this.workTelephone = workTelephone;
        }

        public String getCheckInfo() {
            return checkInfo;
        }

        public void setCheckInfo(String checkInfo) {
            this.checkInfo = checkInfo;
        }

        public String getWorkProvince() {
            return workProvince;
        }

        public void setWorkProvince(String workProvince) {
            this.workProvince = workProvince;
        }

        public int getThirdClassify() {
            return thirdClassify;
        }

        public void setThirdClassify(int thirdClassify) {
            this.thirdClassify = thirdClassify;
        }

        /**
         * 是否已经关注 (1:已经关注，0:没有关注)
         */
        public int getFollow() {
            // Only returns the stored value. Nothing here changes it after a follow or unfollow,
            // so it is as current as the last setFollow call.
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public void setSelfDescription(String selfDescription) {
            this.selfDescription = selfDescription;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public int getCraftsmanGrade() {
            return craftsmanGrade;
        }

        public void setCraftsmanGrade(int craftsmanGrade) {
            this.craftsmanGrade = craftsmanGrade;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getRestep() {
            return restep;
        }

        public void setRestep(String restep) {
            this.restep = restep;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public int getCheckId() {
            return checkId;
        }

        public void setCheckId(int checkId) {
            this.checkId = checkId;
        }

        public String getMoreinfo() {
            return moreinfo;
        }

        public void setMoreinfo(String moreinfo) {
            this.moreinfo = moreinfo;
        }

        public List<String> getCoverPath() {
            // Returns the same list object that setCoverPath stored, with no copy. Changes made
            // through the returned list show in this object, and the getter returns null until a
            // list is set.
            return coverPath;
        }

        public void setCoverPath(List<String> coverPath) {
            // Stores the caller's list reference itself, so later changes the caller makes to that
            // list are seen through getCoverPath.
            this.coverPath = coverPath;
        }
    }
}
