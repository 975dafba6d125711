/*
 * Nests three levels: data holds a version string and a list of provinces, each province lists its
 * cities, and each city lists its districts, with an int id and a name at every level. No field
 * has an initializer and there are no setters, so any list or name never filled in stays null, and
 * getters hand back the stored list itself.
 */
package com.cyverio.artisan.model.tixian;

import java.io.Serializable;
import java.util.List;

/**
 * Province, city and district tree of location/getAllCity; kept in the cache.
 */
public class ProvinceCity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested class implements Serializable too, because Java serialization writes every
     * object reachable from the outer one; dropping it from any level would make writing the tree
     * throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String version;
        private List<ListBean> list;

        public String getVersion() {
            return version;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private List<CityListBean> cityList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public static class CityListBean implements Serializable {
                private int id;
                private String name;
                private List<DistrictListBean> districtList;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<DistrictListBean> getDistrictList() {
                    return districtList;
                }

                public static class DistrictListBean implements Serializable {
                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
