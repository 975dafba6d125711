/*
 * Carries a located address with its coordinates as doubles and a district code, all fixed in the
 * constructor. Unlike AddAddressEvent it has no refresh flag and no type, so every field is always
 * set by its one constructor.
 */
package com.cyverio.artisan.event;

/**
 * 首页定位地址变更
 */
public class HomeAddressEvent {

    private String address;
    private double latitude;
    private double longitude;
    private String districtCode;

    public HomeAddressEvent(String address, double latitude, double longitude, String districtCode) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.districtCode = districtCode;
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
}
