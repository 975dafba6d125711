/*
 * Holds a code, a message and one DataBean made up mostly of integer figures plus a few strings.
 * Both levels implement Serializable, and apart from the nested bean they hold only int and String
 * fields, so the whole tree can go through Java serialization. Getters and setters store and
 * return values as given, with no checks.
 */
package com.cyverio.artisan.model.usercenter;

import java.io.Serializable;

public class CraftsmanInfo implements Serializable {


    /**
     * code : string
     * data : {"craftsmanGrade":0,"fansNum":0,"followNum":0,"logoPath":"string","appraiseNum":0,"shopName":"string","praiseNum":0,"salesNum":0}
     * msg : string
     */

    private String code = "";
    /**
     * code and msg start as empty strings, so they stay non-null unless a setter is passed null.
     */
    private String msg = "";
    /**
     * Only data starts null, so callers of getData() must check it before reading any DataBean
     * field.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * craftsmanGrade : 0
         * fansNum : 0
         * followNum : 0
         * logoPath : string
         * appraiseNum : 0
         * shopName : string
         * praiseNum : 0
         * salesNum : 0
         */

        private int craftsmanGrade = 0;
        /**
         * Every DataBean field starts at 0 or an empty string, so a default instance reads as all
         * zeros and blanks, and a received 0 looks the same as a missing value.
         */
        private int fansNum = 0;
        private int followNum = 0;
        private String logoPath = "";
        private int appraiseNum = 0;
        private String shopName = "";
        private int praiseNum = 0;
        private int salesNum = 0;
        /**
         * craftsmanGradeScore is stored apart from craftsmanGrade, and neither setter touches the
         * other field, so the two can disagree unless the code that sets them keeps them in step.
         */
        private int craftsmanGradeScore = 0;
        private String contactCustomer = "";
        /**
         * shopSetUp has no range check, so any int passed to setShopSetUp is kept as is.
         */
        private int shopSetUp = 0;

        public int getShopSetUp() {
            return shopSetUp;
        }

        public void setShopSetUp(int shopSetUp) {
            this.shopSetUp = shopSetUp;
        }

        public String getContactCustomer() {
            return contactCustomer;
        }

        public void setContactCustomer(String contactCustomer) {
            this.contactCustomer = contactCustomer;
        }

        public int getCraftsmanGradeScore() {
            return craftsmanGradeScore;
        }

        public void setCraftsmanGradeScore(int craftsmanGradeScore) {
            this.craftsmanGradeScore = craftsmanGradeScore;
        }

        public int getCraftsmanGrade() {
            return craftsmanGrade;
        }

        public void setCraftsmanGrade(int craftsmanGrade) {
            this.craftsmanGrade = craftsmanGrade;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public int getAppraiseNum() {
            return appraiseNum;
        }

        public void setAppraiseNum(int appraiseNum) {
            this.appraiseNum = appraiseNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(int salesNum) {
            this.salesNum = salesNum;
        }
    }
}
