/*
 * Holds a parsed list of shops, each with a long userId, logo path, shopName, self description and
 * a list of craftsmanLabel strings. All fields are read only through getters.
 */
package com.cyverio.artisan.model.attention;

import java.util.List;

public class JKAttention {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long userId;
        private String logoPath;
        private String shopName;
        private String selfDescription;
        /**
         * A list of label strings, null when the reply has none.
         */
        private List<String> craftsmanLabel;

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
    }
}
