/*
 * Holds one product as a single data object: name, two labels, first and second classify with the
 * second's name, price, goodsNum, noReasonReturn and two picture lists. Every field is exposed
 * only through getters.
 */
package com.cyverio.artisan.model;

import java.util.List;

public class EditProductBean {
    /**
     * A single object rather than a list; it stays null if the reply carried no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Two separate picture lists, goodsPicture and goodsDetailsPic, each null when missing
         * from the reply.
         */
        private List<String> goodsPicture;
        private String goodsDetails;
        private String goodsName;
        private String goodsLabelOne;
        private String goodsLabelTwo;
        private String firstClassify;
        private String secondClassify;
        private String secondClassifyName;
        /**
         * price, goodsNum and noReasonReturn are strings, so any arithmetic or flag test must
         * parse them first.
         */
        private String price;
        private String goodsNum;
        private String noReasonReturn;
        private List<String> goodsDetailsPic;

        public List<String> getGoodsPicture() {
            return goodsPicture;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLabelOne() {
            return goodsLabelOne;
        }

        public String getGoodsLabelTwo() {
            return goodsLabelTwo;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public String getSecondClassify() {
            return secondClassify;
        }

        public String getSecondClassifyName() {
            return secondClassifyName;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getNoReasonReturn() {
            return noReasonReturn;
        }

        public List<String> getGoodsDetailsPic() {
            return goodsDetailsPic;
        }
    }
}
