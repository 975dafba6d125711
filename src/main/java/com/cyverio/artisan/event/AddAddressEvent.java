/*
 * Message object with two constructors. The one-int form sets only the refresh flag. The
 * five-argument form sets a picked address with its coordinates, district code and type. Fields
 * the chosen constructor does not set keep their defaults of 0, 0.0 or null.
 */
package com.cyverio.artisan.event;

/**
 * 地址变更：保存/编辑地址后用 (isRefresh) 通知刷新；选址页用 (地址, 纬度, 经度, 区县编码, type) 发出所选地址
 */
public class AddAddressEvent {

    private int isRefresh;
    private String address;
    private double latitude;
    private double longitude;
    private String districtCode;
    private int type;

    public AddAddressEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Coordinates are doubles here, whereas ServiceAddressEvent keeps them as strings.
     */
    public AddAddressEvent(String address, double latitude, double longitude, String districtCode, int type) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.districtCode = districtCode;
        this.type = type;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public int getType() {
        return type;
    }
}
