/*
 * Holds a parsed list of entries, each with a carryName and a choosed flag that starts false and
 * can be toggled through its setter.
 */
package com.cyverio.artisan.model.address;

import java.util.List;

public class KuaidiListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String carryName;
        private boolean choosed;

        public String getCarryName() {
            return carryName;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
