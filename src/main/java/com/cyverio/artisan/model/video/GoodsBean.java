/*
 * Model of a goods list reply: data wraps a list whose entries hold a goods id, name, picture and
 * price, all as strings. The two wrapper levels are read-only, while each entry also has setters,
 * so entries can be built or edited in code.
 */
package com.cyverio.artisan.model.video;

import java.util.List;

public class GoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String goodsId;
            private String goodsName;
            private String goodsPicture;
            /**
             * Price is a string; sorting or summing entries needs it parsed first.
             */
            private String price;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPicture() {
                return goodsPicture;
            }

            public void setGoodsPicture(String goodsPicture) {
                this.goodsPicture = goodsPicture;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
