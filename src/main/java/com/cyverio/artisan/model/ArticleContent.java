/*
 * Holds a parsed reply whose data is a list of articles, each with an int id, a theme name, an
 * article link and a list of picture links.
 */
package com.cyverio.artisan.model;

import java.util.List;

public class ArticleContent {
    /**
     * Stays null unless the reply filled it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> pictureUrl;
        private String themeName;
        private String articleUrl;
        private int id;

        public List<String> getPictureUrl() {
            return pictureUrl;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public int getId() {
            return id;
        }
    }
}
