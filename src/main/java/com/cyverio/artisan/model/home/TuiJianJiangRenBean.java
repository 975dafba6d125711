/*
 * Holds a list of recommendation entries whose fields cover both replies. The craftsman fields are
 * craftsmanId, logo, shopName, selfDescription, the classify names and follow; the goods fields
 * are goodsId, pictureUrl, goodsType and collect.
 */
package com.cyverio.artisan.model.home;

import java.util.List;

/**
 * Reply of index/recommendCraftsman (craftsmen) and index/recommendGoods (works).
 */
public class TuiJianJiangRenBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any field left unset reads as null for strings and 0 for numbers, so a goods entry reads
         * follow as 0 and a craftsman entry reads goodsId as 0.
         */
        private long craftsmanId;
        private String logo;
        private String shopName;
        private String selfDescription;
        private String classifyName;
        private String firstClassify;
        private int follow;// 1:已关注
        private int goodsId;
        private String pictureUrl;
        private int goodsType;// 商品类型(2:服务/技能, 其他:产品)
        private int collect;

        public long getCraftsmanId() {
            return craftsmanId;
        }

        public String getLogo() {
            return logo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getFirstClassify() {
            return firstClassify;
        }

        public int getFollow() {
            return follow;
        }

        /**
         * Changes only this local copy; follow is the only field with a setter.
         */
        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getCollect() {
            return collect;
        }
    }
}
