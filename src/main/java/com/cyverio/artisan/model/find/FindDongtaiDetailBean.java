/*
 * Holds one post as a single data object: poster logo, shopName and self description, publish
 * time, content, view count, a media type with picture paths or videoUrl and videoPic, a typed
 * comment list and praiseFlag. Unlike FindDongtaiBean, every field here has only a getter.
 */
package com.cyverio.artisan.model.find;

import java.util.List;

public class FindDongtaiDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String logoPath;
        private String shopName;
        private String selfDescription;
        private String publishTime;
        private String newsContent;
        private String viewsNum;
        /**
         * medieType is a String, so compare it as "0".equals(value) rather than as a number;
         * calling equals on a null medieType would throw.
         */
        private String medieType;// 0:图片 1:视频
        private List<String> mediePath;
        private String videoUrl;
        private String videoPic;
        /**
         * Each comment gives a nickname, photo path, review content and addTime, all strings.
         */
        private List<CommentListBean> commentList;
        /**
         * Read-only here, unlike the praiseFlag of FindDongtaiBean, which has a setter.
         */
        private int praiseFlag;// 1:已点赞

        public int getId() {
            return id;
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

        public String getMedieType() {
            return medieType;
        }

        public List<String> getMediePath() {
            return mediePath;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getPraiseFlag() {
            return praiseFlag;
        }

        public static class CommentListBean {
            private String nickname;
            private String photoPath;
            private String reviewContent;
            private String addTime;

            public String getNickname() {
                return nickname;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public String getReviewContent() {
                return reviewContent;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
