/*
 * Carries the home screen's ad reply. data holds two lists of the same picture record: the banner
 * pictures in adOne and the tiles in adTwo. Every field has only a getter, so the app reads these
 * values but never changes them.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

public class BannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdOneBean> adOne;// 轮播
        private List<AdTwoBean> adTwo;

        public List<AdOneBean> getAdOne() {
            return adOne;
        }

        public List<AdTwoBean> getAdTwo() {
            return adTwo;
        }

        /**
         * Each entry pairs a picture with where a tap leads; recomType, relevanceId and forwardUrl
         * are kept as the strings received.
         */
        public static class AdOneBean {
            private String pictureUrl;
            private String recomType;
            private String relevanceId;
            private String adName;
            private String forwardUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getRecomType() {
                return recomType;
            }

            public String getRelevanceId() {
                return relevanceId;
            }

            public String getAdName() {
                return adName;
            }

            public String getForwardUrl() {
                return forwardUrl;
            }
        }

        /** The ad tiles under the banner; the same fields as a banner picture. */
        public static class AdTwoBean extends AdOneBean {
        }
    }
}
