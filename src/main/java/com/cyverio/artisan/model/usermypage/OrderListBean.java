/*
 * Read-only model of an order list reply: data is a list of orders, each with shop and contact
 * fields, a count and a subtotal as strings, int status, service and refund flags, and a list of
 * goods whose name, picture, price, quantity and service time are all strings. Getters return
 * fields as stored, so unfilled strings and lists are null.
 */
package com.cyverio.artisan.model.usermypage;

import java.util.List;

public class OrderListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        /**
         * Numeric code carried next to orderStatusName, which holds text for the same status;
         * nothing here keeps the two in step.
         */
        private int orderStatus;
        private String orderStatusName;
        private String addTime;
        private String craftsmanId;
        private String shopName;
        private String logoPath;
        private String firstClassify;
        private String imid;
        private String moblie;
        /**
         * goodsCount and subtotal are strings even though they hold a count and an amount.
         */
        private String goodsCount;
        private String subtotal;
        /**
         * Both flags are ints, so callers compare them as numbers rather than strings.
         */
        private int hadSevice;
        private int isRefund;
        private String invoiceNo;
        private List<GoodsListBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCraftsmanId() {
            return craftsmanId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public String getImid() {
            return imid;
        }

        public String getMoblie() {
            return moblie;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public int getHadSevice() {
            return hadSevice;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line of an order; unlike the detail model's goods entries it carries no goods
         * id or type.
         */
        public static class GoodsListBean {
            private String goodsName;
            private String goodsPicture;
            private String price;
            private String buyNum;
            private String serviceTime;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPicture() {
                return goodsPicture;
            }

            public String getPrice() {
                return price;
            }

            public String getBuyNum() {
                return buyNum;
            }

            public String getServiceTime() {
                return serviceTime;
            }
        }
    }
}
