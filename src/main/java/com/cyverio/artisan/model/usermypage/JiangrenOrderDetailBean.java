/*
 * Read-only model of one order's detail: data holds the order's ids, contact and address fields,
 * amount fields, status flags, a set of time strings and a list of goods in carShopInfo. Every
 * getter returns its field unchanged, so no value is parsed, defaulted or checked here, and a
 * missing list or string stays null. The order list model gives several of the same fields
 * different types, so code that moves values between the two must convert them.
 */
package com.cyverio.artisan.model.usermypage;

import java.util.List;

public class JiangrenOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list of strings here, whereas the order list model holds orderStatus as a single int,
         * so the two cannot be compared directly.
         */
        private List<String> orderStatus;
        private String orderId;
        private String orderSn;
        private String craftsmanId;
        private String nickName;
        private String consignee;
        private String mobile;
        private String address;
        private String buyerMsg;
        private String postscript;
        private String goodsAmount;
        private String freight;
        /**
         * The only number among the fee fields: visitingFeeNum is an int while visitingFee and the
         * other amounts are strings.
         */
        private int visitingFeeNum;
        private String visitingFee;
        private String preferential;
        private String moneyPaid;
        private int hadSevice;
        /**
         * A string here but an int in the order list model, so a check written for one does not
         * compile against the other.
         */
        private String isRefund;
        private String invoiceNo;
        private String imid;
        /**
         * All six time fields are strings, unlike the long times in the withdrawal models, so they
         * cannot be compared or formatted as numbers without parsing.
         */
        private String addTime;
        private String payTime;
        private String shipTime;
        private String confirmTime;
        private String finishTime;
        private String closeTime;
        private List<CarShopInfoBean> carShopInfo;

        public List<String> getOrderStatus() {
            return orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getCraftsmanId() {
            return craftsmanId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getBuyerMsg() {
            return buyerMsg;
        }

        public String getPostscript() {
            return postscript;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public String getFreight() {
            return freight;
        }

        public int getVisitingFeeNum() {
            return visitingFeeNum;
        }

        public String getVisitingFee() {
            return visitingFee;
        }

        public String getPreferential() {
            return preferential;
        }

        public String getMoneyPaid() {
            return moneyPaid;
        }

        public int getHadSevice() {
            return hadSevice;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getImid() {
            return imid;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getShipTime() {
            return shipTime;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public List<CarShopInfoBean> getCarShopInfo() {
            return carShopInfo;
        }

        public static class CarShopInfoBean {
            /**
             * An int here, while the video goods model keeps goodsId as a string.
             */
            private int goodsId;
            private String goodsName;
            private String goodsPictureOne;
            private String goodsType;
            private String goodsPrice;
            /**
             * Quantity kept as a string, like the price, so a line total such as 2 times 30.00
             * needs both parsed first.
             */
            private String buyNum;
            private String serviceTime;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPictureOne() {
                return goodsPictureOne;
            }

            public String getGoodsType() {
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
}
