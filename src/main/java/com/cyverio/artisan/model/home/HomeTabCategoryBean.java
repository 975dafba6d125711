/*
 * Holds the home tabs' first-level categories as one list, each entry pairing an id with the name
 * shown.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

/**
 * First-level craftsman categories (classify/firstCraftsmanClassify) of the home tabs.
 */
public class HomeTabCategoryBean {
    private List<DataBean> data;

    /**
     * Returns the list itself, or null while data has never been set, so check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String classifyName;

        public String getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
