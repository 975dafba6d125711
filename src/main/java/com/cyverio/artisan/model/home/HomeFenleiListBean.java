/*
 * Holds a flat list of categories, each an id, a classifyName and a parentId, all read-only
 * strings.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

public class HomeFenleiListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String classifyName;
        /**
         * A string like id, so linking a child to its parent means comparing parentId with another
         * entry's id as text.
         */
        private String parentId;

        public String getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
