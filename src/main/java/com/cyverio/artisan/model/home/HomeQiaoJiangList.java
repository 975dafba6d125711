/*
 * Holds a list of craftsman entries with shop details, labels and a follow state; only follow can
 * be changed after the data arrives.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

public class HomeQiaoJiangList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long userId;
        private String logoPath;
        private String shopName;
        private String selfDescription;
        private List<String> craftsmanLabel;
        private int follow;// 1:已关注

        public long getUserId() {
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

        public List<String> getCraftsmanLabel() {
            return craftsmanLabel;
        }

        public int getFollow() {
            return follow;
        }

        /**
         * Changes the stored value in place, so a later getFollow call reads what was written
         * here; with 1 meaning followed, writing 1 or 0 flips the state.
         */
        public void setFollow(int follow) {
            this.follow = follow;
        }
    }
}
