/*
 * Holds a parsed list of goods rows. Each row has an int goodsId, a picture, names, a classify
 * name, price and sales as strings, goodsType, and service-time and service-area fields. The
 * fields and types match BrowseJZ.DataBean.ListBean one for one, so a change to one shape may be
 * wanted in the other.
 */
package com.cyverio.artisan.model.attention;

import java.util.List;

public class JZAtt {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goodsId;
        private String goodsPictureOne;
        private String goodsName;
        private String shopName;
        private String classifyName;
        /**
         * goodsPrice and salesNum are strings, so parse them before comparing or summing.
         */
        private String goodsPrice;
        private String salesNum;
        private String goodsType;
        /**
         * lastServiceTimeFlag and isServiceArea are plain ints whose values are not fixed here;
         * lastServiceTime is separate text.
         */
        private int lastServiceTimeFlag;
        private String lastServiceTime;
        private int isServiceArea;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsPictureOne() {
            return goodsPictureOne;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public int getLastServiceTimeFlag() {
            return lastServiceTimeFlag;
        }

        public String getLastServiceTime() {
            return lastServiceTime;
        }

        public int getIsServiceArea() {
            return isServiceArea;
        }
    }
}
