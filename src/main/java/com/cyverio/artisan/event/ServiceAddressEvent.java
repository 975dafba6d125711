/*
 * Message object with two forms. The int constructor sets only the refresh flag and leaves every
 * address field null. The four-string constructor sets the address fields and leaves the flag at
 * 0.
 */
package com.cyverio.artisan.event;

/**
 * 服务范围地址：保存后用 (isRefresh) 通知刷新；输入提示页用 (地址, 纬度, 经度, adcode) 发出所选地址
 */
public class ServiceAddressEvent {

    private int isRefresh;
    private String address;
    private String latitude;
    private String longitude;
    private String adcode;

    public ServiceAddressEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Latitude and longitude stay strings here, not doubles, so a receiver that needs numbers must
     * parse them.
     */
    public ServiceAddressEvent(String address, String latitude, String longitude, String adcode) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adcode = adcode;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAdcode() {
        return adcode;
    }
}
