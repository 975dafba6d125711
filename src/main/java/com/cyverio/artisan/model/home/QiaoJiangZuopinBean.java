/*
 * Holds a list of goods records, each with picture, shop, category, price, sales and service
 * details; every field has only a getter.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

public class QiaoJiangZuopinBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goodsId;
        private String goodsName;
        /**
         * goodsPicture and picCut are two separate picture strings; which one to show is up to the
         * reader.
         */
        private String goodsPicture;
        private String picCut;
        private String shopName;
        private String classifyName;
        /**
         * price and salesNum are strings, so sorting or summing them needs parsing first; as text,
         * "9" sorts after "10".
         */
        private String price;
        private String salesNum;
        private String goodsType;
        private String serviceTime;
        /**
         * An int that reads 0 when unset, unlike the string fields, which read null.
         */
        private int serviceFlag;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public String getPicCut() {
            return picCut;
        }

        public String getShopName() {
            return shopName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getPrice() {
            return price;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public int getServiceFlag() {
            return serviceFlag;
        }
    }
}
