/*
 * Read-only model of a withdrawal history reply: data holds a list of entries plus a separate
 * historyPay string, and each entry carries an id and the sum, type and status of one application,
 * all as strings.
 */
package com.cyverio.artisan.model.tixian;

import java.util.List;

public class HistoryWithd {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HistoryBean> history;
        private String historyPay;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public String getHistoryPay() {
            return historyPay;
        }

        public static class HistoryBean {
            private String id;
            /**
             * The only non-string field of an entry, read as a long with no conversion here.
             */
            private long applyTime;
            private String withdrawSum;
            private String withdrawType;
            private String applyStatus;

            public String getId() {
                return id;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public String getWithdrawSum() {
                return withdrawSum;
            }

            public String getWithdrawType() {
                return withdrawType;
            }

            public String getApplyStatus() {
                return applyStatus;
            }
        }
    }
}
