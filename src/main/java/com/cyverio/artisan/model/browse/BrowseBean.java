/*
 * Holds a two-level list: each DataBean groups the ListBean rows viewed on one viewDate. Each row
 * describes a shop with its userId, logo path, shopName, self description and three counts. All
 * values are strings and are exposed only through getters.
 */
package com.cyverio.artisan.model.browse;

import java.util.List;

public class BrowseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String viewDate;
        /**
         * Rows for this date; null if the reply gave none.
         */
        private List<ListBean> list;

        public String getViewDate() {
            return viewDate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userId;
            private String logoPath;
            private String shopName;
            private String selfDescription;
            /**
             * followSize, goodsSize and newSize are counts kept as strings, so parse them before
             * any arithmetic.
             */
            private String followSize;
            private String goodsSize;
            private String newSize;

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

            public String getFollowSize() {
                return followSize;
            }

            public String getGoodsSize() {
                return goodsSize;
            }

            public String getNewSize() {
                return newSize;
            }
        }
    }
}
