/*
 * Holds a list of theme entries, each an int id, a name, a picture URL and an article URL, all
 * read-only.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

/**
 * Themes about a craftsman (article/findTheme), shown by QiaoJiangZhuantiAdapter.
 */
public class QiaoJiangXiangguanzhuantiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String themeName;
        private String pictureUrl;
        private String articleUrl;

        public int getId() {
            return id;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        /**
         * The article is held only as a URL; its content is not part of this bean.
         */
        public String getArticleUrl() {
            return articleUrl;
        }
    }
}
