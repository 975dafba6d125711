// Stand-in for AMap location's AMapLocation: no location device here; the location comes from the
// system properties artisan.location.latitude and artisan.location.longitude (both required, decimal
// degrees) and the optional artisan.location.city, .district, .adcode, .street, .streetnum, .poiname.
// Without a valid latitude and longitude it carries error code 13 (no location source available).
package com.amap.api.location;

public class AMapLocation {

    private static final String PREFIX = "artisan.location.";

    private int errorCode;
    private String errorInfo = "success";
    private double latitude;
    private double longitude;
    private String city;
    private String district;
    private String adCode;
    private String street;
    private String streetNum;
    private String poiName;

    static AMapLocation fromSystemProperties() {
        AMapLocation loc = new AMapLocation();
        try {
            loc.latitude = Double.parseDouble(System.getProperty(PREFIX + "latitude"));
            loc.longitude = Double.parseDouble(System.getProperty(PREFIX + "longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            loc.errorCode = 13;
            loc.errorInfo = "定位失败，没有可用的定位来源（未设置 " + PREFIX + "latitude / " + PREFIX + "longitude）";
        }
        loc.city = System.getProperty(PREFIX + "city", "");
        loc.district = System.getProperty(PREFIX + "district", "");
        loc.adCode = System.getProperty(PREFIX + "adcode", "");
        loc.street = System.getProperty(PREFIX + "street", "");
        loc.streetNum = System.getProperty(PREFIX + "streetnum", "");
        loc.poiName = System.getProperty(PREFIX + "poiname", "");
        return loc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }
}
