/*
 * Each DataBean describes one form field. isNotnul, infoType, moreinfoName and moreinfoKey have
 * only getters, while pId, list, selectIndex and path have setters. The same object therefore
 * carries both the server's description and the values the client fills in before writing it out.
 */
package com.cyverio.artisan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Extra application fields of a category (craftsmanSet/moreInfoList). DataBean is sent back
 * as JSON (moreinfo), so its field names are the server's keys.
 */
public class ExtrMoreInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, and so is KeyValueBean; Java serialization of a DataBean whose list is not
     * empty needs both.
     */
    public static class DataBean implements Serializable {
        private int isNotnul;// 0:必填
        private String moreinfoName;
        private int infoType;// 0:文字 其他:图片
        private String pId;
        private List<KeyValueBean> list;
        /**
         * Defaults to 0, the first index of list, until setSelectIndex is called.
         */
        private int selectIndex;
        private String path;
        private String moreinfoKey;

        public int getIsNotnul() {
            return isNotnul;
        }

        public String getMoreinfoName() {
            return moreinfoName;
        }

        public int getInfoType() {
            return infoType;
        }

        /**
         * The accessor names keep the lowercase p of pId; fastjson takes property names from
         * getters, so renaming them can change the key that is written.
         */
        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public List<KeyValueBean> getList() {
            return list;
        }

        public void setList(List<KeyValueBean> list) {
            this.list = list;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMoreinfoKey() {
            return moreinfoKey;
        }

        /**
         * One choice: an infoKey paired with its infoValue, both settable after parsing.
         */
        public static class KeyValueBean implements Serializable {
            private String infoKey;
            private String infoValue;

            public String getInfoKey() {
                return infoKey;
            }

            public void setInfoKey(String infoKey) {
                this.infoKey = infoKey;
            }

            public String getInfoValue() {
                return infoValue;
            }

            public void setInfoValue(String infoValue) {
                this.infoValue = infoValue;
            }
        }
    }
}
