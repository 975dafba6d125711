/*
 * Holds the search page's two string lists, hotsearch and userSearch, which are read only through
 * getters.
 */
package com.cyverio.artisan.model.search;

import java.util.List;

public class HotSearch {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null when unset, so a reader must check before iterating.
         */
        private List<String> hotsearch;
        private List<String> userSearch;

        public List<String> getHotsearch() {
            return hotsearch;
        }

        public List<String> getUserSearch() {
            return userSearch;
        }
    }
}
