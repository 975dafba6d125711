/*
 * Models the order preview. DataBean holds the shop groups, a total amount and tips. Each shop
 * group carries its prices as strings and a list of goods lines. remark is the only group field
 * with a setter, so it is the one value the shown code can change before the groups go to the
 * server. The outer class has no field of its own, so the reply's data is bound straight to
 * DataBean.
 */
package com.cyverio.artisan.model.pay;

import java.util.List;

/**
 * Order preview of shoppingcar/firmOrder; its data is read into DataBean.
 */
public class ConfirmOrder {
    public static class DataBean {
        private List<CarShopGoodsBean> carShopGoods;
        /**
         * Kept as a string; no method here sums the groups' subtotals into it.
         */
        private String totalAmount;
        private List<TipsBean> tips;

        public List<CarShopGoodsBean> getCarShopGoods() {
            return carShopGoods;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        /**
         * A shop's group of the order preview; the groups are posted back as JSON (goods)
         * to shoppingcar/promptOrder, so the field names are the server's keys.
         */
        public static class CarShopGoodsBean {
            private String shopName;
            private String logoPath;
            private String totalGoodsPrice;
            private String freight;
            private String visitingFee;
            /**
             * subtotal, like the other money fields, is text, so any arithmetic needs parsing:
             * "10.50" and "5" sum to 15.50.
             */
            private String subtotal;
            private List<CargsInfoListBean> cargsInfoList;
            private String remark;

            public String getShopName() {
                return shopName;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public String getTotalGoodsPrice() {
                return totalGoodsPrice;
            }

            public String getFreight() {
                return freight;
            }

            public String getVisitingFee() {
                return visitingFee;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public List<CargsInfoListBean> getCargsInfoList() {
                return cargsInfoList;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Stores remark for this group; since the groups are serialized under their field
             * names, the value goes back under the key remark.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * goodsId is read by no caller but travels back to the server with the group.
             */
            public static class CargsInfoListBean {
                private int goodsId;
                private String goodsName;
                private String goodsPictureOne;
                /**
                 * goodsType is an int here, while the amounts beside it are strings.
                 */
                private int goodsType;
                private String goodsPrice;
                /**
                 * buyNum is a string in the preview, while the cart list holds it as an int.
                 */
                private String buyNum;
                private String serviceTime;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsPictureOne() {
                    return goodsPictureOne;
                }

                public int getGoodsType() {
                    return goodsType;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getBuyNum() {
                    return buyNum;
                }

                public String getServiceTime() {
                    return serviceTime;
                }
            }
        }

        /**
         * Each tip pairs a picture with a message; unlike the other preview beans, it has setters
         * for both fields.
         */
        public static class TipsBean {
            private String goodsPictureOne;
            private String tips;

            public String getGoodsPictureOne() {
                return goodsPictureOne;
            }

            public void setGoodsPictureOne(String goodsPictureOne) {
                this.goodsPictureOne = goodsPictureOne;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }
    }
}
