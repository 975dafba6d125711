/*
 * Holds one user's account, profile, shop, review and login data as plain mutable fields. Each
 * field is read and written through its own getter and setter, with no validation or conversion.
 * Every field starts at a non-null default (an empty string, "0" or 0), so a freshly built object
 * returns no nulls until a setter is handed null. Status and type codes are kept as raw strings or
 * ints, and their meanings live only in the field comments; nothing here checks or maps them. The
 * class is Serializable and declares no serialVersionUID, so its serialized identity follows the
 * field list.
 */
package com.cyverio.artisan.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

    /**
     * Ids and codes such as userId, userType, restep and isCheck are strings, so comparisons need
     * equals rather than ==, and the empty string is the unset state rather than null.
     */
    private String userId = "";// 用户ID

    private String nickname = "";// 用户昵称

    private String loginName = "";// 用户登录号码

    /**
     * Defaults to "0", so an object whose type was never set reads as the first listed type rather
     * than as unknown.
     */
    private String userType = "0";// 用户类型 0:匠人 1:顾客

    private String photoPath = "";// 用户头像路径

    /**
     * Any int is accepted; the default 0 matches the first listed code, so an unset sex and an
     * explicit 0 cannot be told apart.
     */
    private int sex = 0;// 用户性别 0:保密 1:男 2:女

    private String birthday = "";// 用户生日

    private String mobileCode = "";// 验证码

    private String idCardUser = "";// 用户身份证号码

    /**
     * The three classify ids and their three name fields are independent and never kept in step
     * here. Setting firstClassify leaves firstClassifyName as it was, so callers set each id
     * together with its name.
     */
    private int secondClassify = 0;// 二级分类

    private String workCity = "";// 用户工作城市

    private String tip = "";// 提示语

    private String elseContact = "";// 其他联系方式

    private String thirdClassifyName = "";// 三级分类名字

    private String registerIp = "";// 注册IP

    private String registerMetho = "";// 注册方式

    /**
     * registerTime, checkTime, lastLoginDate and createdDate are longs that default to 0, and 0 is
     * the only sign that a time was never set; this class does not fix their unit.
     */
    private long registerTime = 0;// 注册时间

    private String logoPath = "";// 用户店铺logo路径

    private String wechatPublicNumber = "";// 用户微信公众号

    private String selfDescription = "";// 用户工作描述

    private String videoPath = "";// 用户视频路径

    /**
     * Starts as "", which equals none of the listed codes. A check such as "1".equals(restep) is
     * therefore false for an object that was never given a status.
     */
    private String restep = "";// 用户审核状态 0-申请中 1-通过 2-默认
                               // 99-升级申请队列中
                               // 90-系统后台删除用户

    private long checkTime = 0;// 审核时间

    /**
     * The shop covers are four separate fields, One to Four, declared out of order. Code that
     * needs them as a sequence must call each getter in turn, unlike the single list held in the
     * home-page DataBean coverPath.
     */
    private String coverPathThree = "";// 用户店铺封面路径3

    private String coverPathFour = "";// 用户店铺封面路径4

    private String registerChannel = "";// 注册渠道（注册应用）

    private String coverPathTwo = "";// 用户店铺封面路径2

    private String coverPathOne = "";// 用户店铺封面路径1

    /**
     * freight and tip are Strings here, while the home-page DataBean keeps both as ints. Copying
     * between the two needs a parse, e.g. "12" to 12. An empty string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String freight = "";// 运费

    private String craftsmanName = "";// 匠人真实姓名

    private String shopName = "";// 店铺名称

    private String firstClassifyName = "";// 一级分类名字

    private String serviceHotline = "";// 服务热线

    private long lastLoginDate = 0;// 上次登录时间

    private String isInvite = "";// 是否已被邀请

    private String craftsmanLabel = "";// 匠人标签

    /**
     * The platform code is digits inside a string, so it must be compared with a string such as
     * "5", not with the int 5.
     */
    private String registerPlatform = "";// 注册平台 0：微信，1：微博,3：支付宝，5：手机

    private String secondClassifyName = "";// 二级分类名字

    private int sequenceNo = 0;// 精品序列号

    private String sinaCode = "";// 新浪微博号

    private int firstClassify = 0;// 一级分类

    private String checkInfo = "";// 用户审核结果描述

    private String workTelephone = "";// 用户工作手机号

    private String workProvince = "";// 用户工作省

    private int thirdClassify = 0;// 三级分类

    private String imId = "";// 环信ID

    /**
     * Unlike the string codes, the grade is an int; its default 0 is the first listed grade.
     */
    private int craftsmanGrade = 0;// 匠人等级 0：未等级 1：城市级...

    /**
     * The listed codes include "-1", so this stays a signed value written as text. Test it with
     * "-1".equals(isCheck); the default "" matches no listed code.
     */
    private String isCheck = "";// 0:商户待审核，-1：驳回，1：系统自动分配，2后台人工审核，5：通过

    private long createdDate = 0;// 创建时间

    private String idCardNum = "";// 用户身份证

    private int checkId = 0;// 用户审核id

    private int shopSetUp = 0;//是跳转发布秀还是跳装修店铺 0：装修 5：发布秀

    /**
     * setToken replaces the previous value and nothing in this class clears it, so an object keeps
     * the last token it was given.
     */
    private String token = "";// 通讯凭证，每次登陆会生成

    /**
     * Until set, isPause is 0, which matches neither listed code, so a test for 1 and a test for 2
     * are both false.
     */
    private int isPause = 0;//是否暂停   1暂停 2不暂停

    /**
     * Each getter returns its field as stored and each setter overwrites it without checks.
     * Passing null to a String setter replaces the "" default, after which that getter returns
     * null.
     */
    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getShopSetUp() {
        return shopSetUp;
    }

    public void setShopSetUp(int shopSetUp) {
        this.shopSetUp = shopSetUp;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    /**
     * The verification code is stored beside the profile fields and is serialized with them like
     * any other field.
     */
    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdCardUser() {
        return idCardUser;
    }

    public void setIdCardUser(String idCardUser) {
        this.idCardUser = idCardUser;
    }

    public int getSecondClassify() {
        return secondClassify;
    }

    public void setSecondClassify(int secondClassify) {
        this.secondClassify = secondClassify;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getElseContact() {
        return elseContact;
    }

    public void setElseContact(String elseContact) {
        this.elseContact = elseContact;
    }

    public String getThirdClassifyName() {
        return thirdClassifyName;
    }

    public void setThirdClassifyName(String thirdClassifyName) {
        this.thirdClassifyName = thirdClassifyName;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getRegisterMetho() {
        return registerMetho;
    }

    public void setRegisterMetho(String registerMetho) {
        this.registerMetho = registerMetho;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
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

    public String getRestep() {
        return restep;
    }

    public void setRestep(String restep) {
        this.restep = restep;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getCoverPathThree() {
        return coverPathThree;
    }

    public void setCoverPathThree(String coverPathThree) {
        this.coverPathThree = coverPathThree;
    }

    public String getCoverPathFour() {
        return coverPathFour;
    }

    public void setCoverPathFour(String coverPathFour) {
        this.coverPathFour = coverPathFour;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getCoverPathTwo() {
        return coverPathTwo;
    }

    public void setCoverPathTwo(String coverPathTwo) {
        this.coverPathTwo = coverPathTwo;
    }

    public String getCoverPathOne() {
        return coverPathOne;
    }

    public void setCoverPathOne(String coverPathOne) {
        this.coverPathOne = coverPathOne;
    }

    public String getCraftsmanName() {
        return craftsmanName;
    }

    public void setCraftsmanName(String craftsmanName) {
        this.craftsmanName = craftsmanName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    public void setFirstClassifyName(String firstClassifyName) {
        this.firstClassifyName = firstClassifyName;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public void setServiceHotline(String serviceHotline) {
        this.serviceHotline = serviceHotline;
    }

    public long getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(long lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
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

    public String getRegisterPlatform() {
        return registerPlatform;
    }

    public void setRegisterPlatform(String registerPlatform) {
        this.registerPlatform = registerPlatform;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getSinaCode() {
        return sinaCode;
    }

    public void setSinaCode(String sinaCode) {
        this.sinaCode = sinaCode;
    }

    public int getFirstClassify() {
        return firstClassify;
    }

    public void setFirstClassify(int firstClassify) {
        this.firstClassify = firstClassify;
    }

    public String getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(String checkInfo) {
        this.checkInfo = checkInfo;
    }

    public String getWorkTelephone() {
        return workTelephone;
    }

    public void setWorkTelephone(String workTelephone) {
        this.workTelephone = workTelephone;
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

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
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
}
