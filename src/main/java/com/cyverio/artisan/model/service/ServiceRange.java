/*
 * Holds a service range: the city, working hours, days off and a list of covered areas with radii,
 * all read-only.
 */
package com.cyverio.artisan.model.service;

import java.util.List;

public class ServiceRange {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cityId;
        private String cityName;
        /**
         * startTime and endTime are kept as received; nothing here parses them or checks their
         * order, so an endTime before startTime passes through.
         */
        private String startTime;
        private String endTime;
        /**
         * A reader must split it: "6,7" gives "6" and "7".
         */
        private String dateOff;// 休息日,逗号分隔
        private List<ListBean> list;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDateOff() {
            return dateOff;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String coverageArea;
            /**
             * coveringRadius is a string, so a distance check needs parsing first; no unit is
             * given here.
             */
            private String coveringRadius;

            public int getId() {
                return id;
            }

            public String getCoverageArea() {
                return coverageArea;
            }

            public String getCoveringRadius() {
                return coveringRadius;
            }
        }
    }
}
