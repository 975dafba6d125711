/*
 * Holds a list of posts, each with media, text, counts and a like state. Only likeNum and
 * praiseFlag have setters, so a like can be shown without fetching the list again.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

public class QiaoJiangDongtaiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String userId;
        /**
         * Kept as a string, so the codes in the note compare as "0" and "1", not as numbers.
         */
        private String medieType;// 0:图片 1:视频
        private String videoPic;
        private List<String> mediePath;
        private String newsContent;
        private String publishTime;
        private String newsCount;
        private String likeNum;
        private int praiseFlag;// 是否点过赞(0:未点, 1:已点)

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getMedieType() {
            return medieType;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public List<String> getMediePath() {
            return mediePath;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getNewsCount() {
            return newsCount;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * likeNum is text, so a caller that adjusts it must parse and format it: "12" becomes 12,
         * plus one is 13, and "13" is stored.
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public int getPraiseFlag() {
            return praiseFlag;
        }

        public void setPraiseFlag(int praiseFlag) {
            this.praiseFlag = praiseFlag;
        }
    }
}
