/*
 * Holds search results in two lists under data. craftsmanList gives each craftsman's id, picture,
 * name, description and labels; goodsList gives each item's id, picture, name, shop, price, sales
 * and type. Every field has only a getter.
 */
package com.cyverio.artisan.model.search;

import java.util.List;

public class SearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CraftsmanListBean> craftsmanList;
        private List<GoodsListBean> goodsList;

        public List<CraftsmanListBean> getCraftsmanList() {
            return craftsmanList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class CraftsmanListBean {
            /**
             * userId is a string here, while the home craftsman beans hold the id as a long, so
             * matching them needs conversion: "1024" becomes 1024L.
             */
            private String userId;
            private String pic;
            private String name;
            private String selfDescription;
            private List<String> craftsmanLabel;

            public String getUserId() {
                return userId;
            }

            public String getPic() {
                return pic;
            }

            public String getName() {
                return name;
            }

            public String getSelfDescription() {
                return selfDescription;
            }

            public List<String> getCraftsmanLabel() {
                return craftsmanLabel;
            }
        }

        public static class GoodsListBean {
            private String id;
            private String px200;
            private String name;
            private String shop;
            /**
             * price and salesNum are strings, as in the other goods beans; compared as text, "100"
             * sorts before "99", so numeric sorting needs parsing.
             */
            private String price;
            private String salesNum;
            /**
             * type is a string, while the recommendation bean holds its goods type as an int.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getPx200() {
                return px200;
            }

            public String getName() {
                return name;
            }

            public String getShop() {
                return shop;
            }

            public String getPrice() {
                return price;
            }

            public String getSalesNum() {
                return salesNum;
            }

            public String getType() {
                return type;
            }
        }
    }
}
