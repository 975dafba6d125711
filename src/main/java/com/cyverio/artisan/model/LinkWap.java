/*
 * Holds a response of code, msg and a nested DataBean of ten String values, all reached through
 * plain getters and setters with no checks or derived data. String fields start as "" and data
 * starts null, so an empty bean reads as blank strings while a missing DataBean must be tested
 * before use.
 */
package com.cyverio.artisan.model;

import java.io.Serializable;

public class LinkWap implements Serializable {

    private String code = "";
    private String msg = "";
    /**
     * Stays null until setData runs; getData() then returns that same DataBean object.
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

    /**
     * Static and Serializable, so it can be created without an outer LinkWap and is written along
     * with it when the outer object is serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * Field and accessor names keep their underscores, so under JavaBeans naming
         * setHelp_center_url gives the property help_center_url; renaming a field or accessor
         * changes that property name.
         */
        private String relief_info_url = "";
        private String user_use_protocol_url = "";
        private String help_center_url = "";
        private String withdraw_money_protocol_url = "";
        private String regist_protocol_url = "";
        /**
         * version is a String, so it compares as text: "10" sorts before "9" under compareTo.
         */
        private String version = "";
        private String invite_craftsman_url = "";
        private String invite_friend_url = "";
        private String craftsman_service_url = "";
        private String cash_declaration_url = "";

        /**
         * Accessors follow a different order from the fields; each getter still returns only its
         * own field.
         */
        public String getCash_declaration_url() {
            return cash_declaration_url;
        }

        public void setCash_declaration_url(String cash_declaration_url) {
            this.cash_declaration_url = cash_declaration_url;
        }

        public String getCraftsman_service_url() {
            return craftsman_service_url;
        }

        public void setCraftsman_service_url(String craftsman_service_url) {
            this.craftsman_service_url = craftsman_service_url;
        }

        public String getInvite_craftsman_url() {
            return invite_craftsman_url;
        }

        public void setInvite_craftsman_url(String invite_craftsman_url) {
            this.invite_craftsman_url = invite_craftsman_url;
        }

        public String getInvite_friend_url() {
            return invite_friend_url;
        }

        public void setInvite_friend_url(String invite_friend_url) {
            this.invite_friend_url = invite_friend_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getWithdraw_money_protocol_url() {
            return withdraw_money_protocol_url;
        }

        public void setWithdraw_money_protocol_url(String withdraw_money_protocol_url) {
            this.withdraw_money_protocol_url = withdraw_money_protocol_url;
        }

        public String getRegist_protocol_url() {
            return regist_protocol_url;
        }

        public void setRegist_protocol_url(String regist_protocol_url) {
            this.regist_protocol_url = regist_protocol_url;
        }

        public String getRelief_info_url() {
            return relief_info_url;
        }

        public void setRelief_info_url(String relief_info_url) {
            this.relief_info_url = relief_info_url;
        }

        public String getUser_use_protocol_url() {
            return user_use_protocol_url;
        }

        /**
         * Setters store the argument unchecked, so null or any text replaces the "" default.
         */
        public void setUser_use_protocol_url(String user_use_protocol_url) {
            this.user_use_protocol_url = user_use_protocol_url;
        }

        public String getHelp_center_url() {
            return help_center_url;
        }

        public void setHelp_center_url(String help_center_url) {
            this.help_center_url = help_center_url;
        }
    }
}
