/*
 * Holds a code, a message and one DataBean of integer counters and strings, laid out like
 * CraftsmanInfo in the same package. Both levels implement Serializable, and apart from the nested
 * bean they hold only ints and Strings. Accessors store and return values directly, with no
 * validation or conversion.
 */
package com.cyverio.artisan.model.usercenter;

import java.io.Serializable;

public class UserInfo implements Serializable {


    /**
     * code : string
     * data : {"followNum":0,"payAfter":0,"photoPath":"string","nickName":"string","takeAfter":0,"refunding":0,"appraiseAfter":0}
     * msg : string
     */

    private String code = "";
    /**
     * code and msg start as empty strings and data starts as null, so only data needs a null check
     * before use.
     */
    private String msg = "";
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * followNum : 0
         * payAfter : 0
         * photoPath : string
         * nickName : string
         * takeAfter : 0
         * refunding : 0
         * appraiseAfter : 0
         */

        private int isCheck = 0;
        /**
         * The counters followNum, refunding, appraiseAfter, takeAfter and payAfter start at 0 and
         * accept any int, including negatives, because the setters do not check their input.
         */
        private int followNum = 0;
        private int refunding = 0;
        private int appraiseAfter = 0;
        private String photoPath = "";
        private String nickName = "";
        private int takeAfter = 0;
        private int payAfter = 0;
        /**
         * All the String fields here start empty rather than null, so a default DataBean has no
         * null members.
         */
        private String checkInfo = "";
        /**
         * firstClassify is a String here but an int in ZuoPinHomePageBean.DataBean, so copying
         * between the two needs parsing, which fails on non-numeric text.
         */
        private String firstClassify = "";
        private String contactCustomer = "";
        private String classifyName = "";
        /**
         * mobileCode is stored as text, so leading zeros and any other characters are kept exactly
         * as set.
         */
        private String mobileCode="";

        public String getMobileCode() {
            return mobileCode;
        }

        public void setMobileCode(String mobileCode) {
            this.mobileCode = mobileCode;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getContactCustomer() {
            return contactCustomer;
        }

        public void setContactCustomer(String contactCustomer) {
            this.contactCustomer = contactCustomer;
        }

        /**
         * isCheck is an int here, while ZuoPinHomePageBean.DataBean keeps a String field of the
         * same name, so the two cannot be exchanged without conversion.
         */
        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getRefunding() {
            return refunding;
        }

        public void setRefunding(int refunding) {
            this.refunding = refunding;
        }

        public int getAppraiseAfter() {
            return appraiseAfter;
        }

        public void setAppraiseAfter(int appraiseAfter) {
            this.appraiseAfter = appraiseAfter;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getTakeAfter() {
            return takeAfter;
        }

        public void setTakeAfter(int takeAfter) {
            this.takeAfter = takeAfter;
        }

        public int getPayAfter() {
            return payAfter;
        }

        public void setPayAfter(int payAfter) {
            this.payAfter = payAfter;
        }

        public String getCheckInfo() {
            return checkInfo;
        }

        public void setCheckInfo(String checkInfo) {
            this.checkInfo = checkInfo;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public void setFirstClassify(String firstClassify) {
            this.firstClassify = firstClassify;
        }
    }
}
