/*
 * Holds a parsed list of first-level categories, each with a string id, classifyName and explain
 * text, plus a selected flag.
 */
package com.cyverio.artisan.model.apply;

import java.util.List;

public class FirstCategory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String classifyName;
        private String explain;
        /**
         * Only selected has a setter; it starts false and, unlike the other fields, can be changed
         * after parsing.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getExplain() {
            return explain;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
