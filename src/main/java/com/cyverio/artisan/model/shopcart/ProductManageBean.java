/*
 * Holds a goods list with totalNum. Each item gives its name, picture, price, sales, goodsNum and
 * two state codes, all read-only.
 */
package com.cyverio.artisan.model.shopcart;

import java.util.List;

public class ProductManageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Comes with the reply rather than from list.size(); nothing here keeps the two equal.
         */
        private int totalNum;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public static class ListBean {
            private int goodsId;
            private String goodsName;
            private String goodsPicture;
            private String price;
            private String salesNum;
            private String goodsNum;
            /**
             * isStatus and isCheck are separate ints, so an item can read isStatus 1 with isCheck
             * 2; a reader must check both.
             */
            private int isStatus;// 1:提交审核 2:已下架
            private int isCheck;// 0:审核中 1:通过 2:驳回
            /**
             * An int flag whose values are not listed here; it reads 0 when unset.
             */
            private int noReasonReturn;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPicture() {
                return goodsPicture;
            }

            public String getPrice() {
                return price;
            }

            public String getSalesNum() {
                return salesNum;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public int getIsStatus() {
                return isStatus;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public int getNoReasonReturn() {
                return noReasonReturn;
            }
        }
    }
}
