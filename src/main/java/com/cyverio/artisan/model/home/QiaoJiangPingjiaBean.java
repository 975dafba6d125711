/*
 * Holds a list of reviews. Each one joins the reviewer's name and photo, the review text, time and
 * pictures, and the goods the review belongs to.
 */
package com.cyverio.artisan.model.home;

import java.io.Serializable;
import java.util.List;

public class QiaoJiangPingjiaBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one review can be written out by Java serialization on its own; as a static
     * nested class it does not pull in the outer bean, which is not Serializable.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String photoPath;
        private String appraiseTime;
        private String appraiseContent;
        private List<String> pictureUrl;
        private String goodsName;
        private String goodsPictureOne;
        private String goodsPrice;

        public String getNickname() {
            return nickname;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getAppraiseTime() {
            return appraiseTime;
        }

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public List<String> getPictureUrl() {
            return pictureUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPictureOne() {
            return goodsPictureOne;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }
    }
}
