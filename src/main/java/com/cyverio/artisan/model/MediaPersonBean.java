/*
 * Holds a parsed list of media users, each with a logo path, name, self description, mediaHome and
 * a mediaUserId kept as a string; only getters are exposed.
 */
package com.cyverio.artisan.model;

import java.util.List;

public class MediaPersonBean {
    /**
     * Null unless the reply filled it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logoPath;
        private String mediaUserName;
        private String selfDescription;
        private String mediaHome;
        private String mediaUserId;

        public String getLogoPath() {
            return logoPath;
        }

        public String getMediaUserName() {
            return mediaUserName;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public String getMediaHome() {
            return mediaHome;
        }

        public String getMediaUserId() {
            return mediaUserId;
        }
    }
}
