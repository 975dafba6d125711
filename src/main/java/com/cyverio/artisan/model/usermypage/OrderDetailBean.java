/*
 * Holds one order-detail response as a tree of plain mutable objects: a top level with a code, a
 * message and a data node; a data node with the order's own fields plus one shop node; and a shop
 * node with a list of item nodes. Nothing here computes, validates or converts. Each getter
 * returns the field exactly as last stored, and each setter overwrites it, so all values and all
 * nesting come from whoever fills the tree. Object fields start null and numeric fields start at 0
 * until a setter runs, so readers must expect null for any branch that was never filled.
 */
package com.cyverio.artisan.model.usermypage;

import java.util.List;

/**
 * Top-level envelope in which code, msg and data sit side by side. No check links them here, so
 * data can be null or unrelated to what code says; data stays null unless setData is called.
 */
public class OrderDetailBean {

    /**
     * Kept as a String rather than a number, so any check against an expected status value is a
     * string comparison made by the caller.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean also show
     * up in this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created and filled on its own, with no enclosing
     * OrderDetailBean instance, before setData attaches it.
     */
    public static class DataBean {

        /**
         * Most time and money values below are plain Strings with no format enforced. Any
         * arithmetic on them, such as adding goodsAmount and shippingFee, needs the caller to
         * parse the text first and to handle null or non-numeric values.
         */
        private String finishTime;
        /**
         * The int fields here (country, hadSevice, visitingFeeNum, payId) cannot hold null, so an
         * unset value reads as 0 and cannot be told apart from a real 0.
         */
        private int country;
        private String addTime;
        private String orderId;
        private String orderSn;
        private String nickName;
        private String payTime;
        private String postscript;
        private String goodsAmount;
        private String shipTime;
        /**
         * Only one shop node per order detail; it is null until setCarShopInfo runs.
         */
        private CarShopInfoBean carShopInfo;
        private String discount;
        private String invContent;
        private String orderBz;
        private String carryWay;
        private String imid;
        private String points;
        private String preferential;
        private String orderAmount;
        private String closeTime;
        private String invoiceNo;
        private String payName;
        private String firstClassify;
        private String address;
        private String consignee;
        private String isPay;
        private String buyerMsg;
        /**
         * The getter and setter repeat this exact spelling, so a rename has to change the field
         * and both accessor names together.
         */
        private int hadSevice;
        private String mobile;
        private String confirmTime;
        private String userId;
        private String invPayee;
        private String visitingFee;
        /**
         * Stored as a long, unlike the String time fields around it, so it can be compared or
         * subtracted numerically without parsing.
         */
        private long createdDate;
        private String shippingFee;
        private String isRefund;
        private String moneyPaid;
        /**
         * An int kept separately from the String visitingFee above and from the shop node's
         * visitingFee; nothing here keeps them consistent.
         */
        private int visitingFeeNum;
        private int payId;
        /**
         * setOrderStatus stores the given list reference and getOrderStatus hands back that same
         * list, so a caller that adds to or removes from it changes the stored state. The list may
         * also be null or empty.
         */
        private List<String> orderStatus;

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPostscript() {
            return postscript;
        }

        public void setPostscript(String postscript) {
            this.postscript = postscript;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getShipTime() {
            return shipTime;
        }

        public void setShipTime(String shipTime) {
            this.shipTime = shipTime;
        }

        public CarShopInfoBean getCarShopInfo() {
            return carShopInfo;
        }

        public void setCarShopInfo(CarShopInfoBean carShopInfo) {
            this.carShopInfo = carShopInfo;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getInvContent() {
            return invContent;
        }

        public void setInvContent(String invContent) {
            this.invContent = invContent;
        }

        public String getOrderBz() {
            return orderBz;
        }

        public void setOrderBz(String orderBz) {
            this.orderBz = orderBz;
        }

        public String getCarryWay() {
            return carryWay;
        }

        public void setCarryWay(String carryWay) {
            this.carryWay = carryWay;
        }

        public String getImid() {
            return imid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public void setFirstClassify(String firstClassify) {
            this.firstClassify = firstClassify;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getBuyerMsg() {
            return buyerMsg;
        }

        public void setBuyerMsg(String buyerMsg) {
            this.buyerMsg = buyerMsg;
        }

        public int getHadSevice() {
            return hadSevice;
        }

        public void setHadSevice(int hadSevice) {
            this.hadSevice = hadSevice;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getInvPayee() {
            return invPayee;
        }

        public void setInvPayee(String invPayee) {
            this.invPayee = invPayee;
        }

        public String getVisitingFee() {
            return visitingFee;
        }

        public void setVisitingFee(String visitingFee) {
            this.visitingFee = visitingFee;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(String isRefund) {
            this.isRefund = isRefund;
        }

        public String getMoneyPaid() {
            return moneyPaid;
        }

        public void setMoneyPaid(String moneyPaid) {
            this.moneyPaid = moneyPaid;
        }

        public int getVisitingFeeNum() {
            return visitingFeeNum;
        }

        public void setVisitingFeeNum(int visitingFeeNum) {
            this.visitingFeeNum = visitingFeeNum;
        }

        public int getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public List<String> getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(List<String> orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Shop-level node. Its visitingFee is a separate field from DataBean's visitingFee, and
         * its craftsmanId is separate from each item's craftsmanId, so every copy must be set
         * wherever they are expected to match.
         */
        public static class CarShopInfoBean {

            private String shopName;
            private String logoPath;
            private String craftsmanId;
            /**
             * Text like the other money fields, with no parsing or default applied; an unset value
             * is null, not "0".
             */
            private String freight;
            private String visitingFee;
            /**
             * Items are kept in whatever order the list was set. The list may be null or empty, so
             * loops over it need a null check first.
             */
            private List<CargsInfoListBean> cargsInfoList;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public void setLogoPath(String logoPath) {
                this.logoPath = logoPath;
            }

            public String getCraftsmanId() {
                return craftsmanId;
            }

            public void setCraftsmanId(String craftsmanId) {
                this.craftsmanId = craftsmanId;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getVisitingFee() {
                return visitingFee;
            }

            public void setVisitingFee(String visitingFee) {
                this.visitingFee = visitingFee;
            }

            public List<CargsInfoListBean> getCargsInfoList() {
                return cargsInfoList;
            }

            public void setCargsInfoList(List<CargsInfoListBean> cargsInfoList) {
                this.cargsInfoList = cargsInfoList;
            }

            /**
             * One line item. Static nesting again lets it be created without a shop or order
             * instance and added to cargsInfoList afterwards.
             */
            public static class CargsInfoListBean {

                private String goodsName;
                private String goodsPictureOne;
                /**
                 * isStatus and goodsNum are typed Object, so they accept any value stored (a
                 * string, a number or null). Callers must check the runtime type before casting.
                 */
                private Object isStatus;
                private Object goodsNum;
                /**
                 * An int, so a missing id reads as 0 rather than null.
                 */
                private int goodsId;
                /**
                 * Price kept as text. To combine it with buyNum the caller must parse it first:
                 * for example, "12.50" and a buyNum of 3 give 37.50. An empty or null value would
                 * fail a plain parse.
                 */
                private String goodsPrice;
                private String craftsmanId;
                private String serviceTime;
                private String goodsType;
                /**
                 * An int that defaults to 0 when unset, which is indistinguishable from an
                 * explicit zero.
                 */
                private int buyNum;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsPictureOne() {
                    return goodsPictureOne;
                }

                public void setGoodsPictureOne(String goodsPictureOne) {
                    this.goodsPictureOne = goodsPictureOne;
                }

                public Object getIsStatus() {
                    return isStatus;
                }

                public void setIsStatus(Object isStatus) {
                    this.isStatus = isStatus;
                }

                public Object getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(Object goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public String getCraftsmanId() {
                    return craftsmanId;
                }

                public void setCraftsmanId(String craftsmanId) {
                    this.craftsmanId = craftsmanId;
                }

                public String getServiceTime() {
                    return serviceTime;
                }

                public void setServiceTime(String serviceTime) {
                    this.serviceTime = serviceTime;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }
            }
        }
    }
}
