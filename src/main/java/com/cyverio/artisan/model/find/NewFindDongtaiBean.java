/*
 * Holds a parsed list of feed rows, each tagged by an int type. A row has a long id and userId,
 * the poster's photo, shopName and description, a follow flag, content, time, pictures, videoPic,
 * counts as strings, a label, and article picture, link and mediaHome.
 */
package com.cyverio.artisan.model.find;

import java.util.List;

public class NewFindDongtaiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and userId are long, unlike the int id and String userId of FindDongtaiBean.
         */
        private long id;
        private int type;// 1:匠人 2:自媒体
        private long userId;
        private String photo;
        private String shopName;
        private String selfDescription;
        /**
         * followFlag is the only field with a setter, so it alone can change after parsing.
         */
        private int followFlag;
        private String content;
        private String time;
        private List<String> picture;
        private String videoPic;
        /**
         * viewsNum, commentCount and likeNum are strings, so parse them before any arithmetic.
         */
        private String viewsNum;
        private String commentCount;
        private String likeNum;
        private String label;
        /**
         * articlePic, articleUrl and mediaHome are plain strings; nothing here checks a row's type
         * before they are read.
         */
        private String articlePic;
        private String articleUrl;
        private String mediaHome;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public int getFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public List<String> getPicture() {
            return picture;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getViewsNum() {
            return viewsNum;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getLabel() {
            return label;
        }

        public String getArticlePic() {
            return articlePic;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getMediaHome() {
            return mediaHome;
        }
    }
}
