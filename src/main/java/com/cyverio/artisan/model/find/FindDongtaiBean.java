/*
 * Holds a parsed list of posts. Each post has an int id, the poster's userId, logo, shopName and
 * self description, publish time, content, view count, media paths, firstClassify and comments.
 * praiseFlag, newsCount and likeNum have setters, so a row can be updated in place after parsing.
 */
package com.cyverio.artisan.model.find;

import java.util.List;

public class FindDongtaiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String userId;
        private String logoPath;
        private String shopName;
        private String selfDescription;
        private String publishTime;
        private String newsContent;
        private String viewsNum;
        /**
         * A list of media path strings, null when the reply has none.
         */
        private List<String> mediePath;
        private String firstClassify;
        /**
         * Typed Object, so each element is whatever generic object the parser built and must be
         * cast or converted before use; FindDongtaiDetailBean types its comments as
         * CommentListBean instead.
         */
        private List<Object> commentList;
        private int praiseFlag;// 1:已点赞
        private int newsCount;
        /**
         * likeNum is an int here, unlike the String likeNum of NewFindDongtaiBean.
         */
        private int likeNum;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public String getViewsNum() {
            return viewsNum;
        }

        public List<String> getMediePath() {
            return mediePath;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public List<Object> getCommentList() {
            return commentList;
        }

        public int getPraiseFlag() {
            return praiseFlag;
        }

        public void setPraiseFlag(int praiseFlag) {
            this.praiseFlag = praiseFlag;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
