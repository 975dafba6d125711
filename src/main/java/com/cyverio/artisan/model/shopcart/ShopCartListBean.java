/*
 * Holds the cart grouped by shop: each DataBean is one shop with its goods lines. Both levels also
 * keep local state that starts false and has setters: a choosed flag on each shop and line, and an
 * isEdtor flag on each shop. This lets selection and editing be tracked on the same objects the
 * list shows.
 */
package com.cyverio.artisan.model.shopcart;

import java.util.List;

public class ShopCartListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long craftsmanId;
        private String shopName;
        private String logoPath;
        private String firstClassify;
        private String isStatus;
        private List<CargsInfoListBean> cargsInfoList;
        /**
         * Nothing in this class ties a shop's choosed flag to its lines' flags, so a caller must
         * keep them in step, for example by setting every line when the shop is set.
         */
        private boolean choosed;
        private boolean isEdtor;

        public long getCraftsmanId() {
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

        public String getIsStatus() {
            return isStatus;
        }

        public List<CargsInfoListBean> getCargsInfoList() {
            return cargsInfoList;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public boolean isEdtor() {
            return isEdtor;
        }

        public void setIsEdtor(boolean isEdtor) {
            this.isEdtor = isEdtor;
        }

        public static class CargsInfoListBean {
            private int goodsId;
            private String goodsName;
            private String goodsPictureOne;
            /**
             * goodsPrice is a double, so a line total is goodsPrice times buyNum: 12.5 times 3
             * gives 37.5.
             */
            private double goodsPrice;
            private int buyNum;
            private int goodsNum;// 库存
            private String serviceTime;
            private String isStatus;
            /**
             * invaildType and desc are read as received; invaildType reads 0 when unset.
             */
            private int invaildType;
            private String desc;
            private boolean choosed;
            private int count;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPictureOne() {
                return goodsPictureOne;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getBuyNum() {
                return buyNum;
            }

            /**
             * Stores the value as given; no check against goodsNum or against zero happens here,
             * so the caller must keep it in range.
             */
            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getIsStatus() {
                return isStatus;
            }

            public int getInvaildType() {
                return invaildType;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
