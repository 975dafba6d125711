/*
 * The outer class has no members of its own. All values live in the nested DataBean: an access key
 * id and secret, a security token and an expiration string, each with a getter and a setter.
 */
package com.cyverio.artisan.model;

/**
 * videoUpload/assumeRole reply; its data is read into DataBean with fastjson.
 */
public class VideoBean {
    /**
     * Static, so fastjson can create it without an enclosing VideoBean instance.
     */
    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as text; nothing here parses it or checks it against the clock.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
