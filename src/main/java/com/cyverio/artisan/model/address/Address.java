/*
 * Holds one delivery address: names and codes for province, city and district, street detail,
 * house number, coordinates and a default flag. A new Address starts with every String empty and
 * isDefault 0. The two static parsers turn fastjson text into Address objects and catch every
 * exception, so callers get an empty list or a blank Address instead of a throw.
 */
package com.cyverio.artisan.model.address;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;
import java.util.ArrayList;

public class Address implements Serializable {
    /**
     * With empty-string defaults, a freshly built Address prints and concatenates as blank text,
     * not "null"; setters can still store null.
     */
    private String id = "";
    private String name = "";// 收货人
    private String contactNum = "";// 联系电话
    private String provinceName = "";
    private String provinceCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String districtName = "";
    private String districtCode = "";
    private String addrOne = "";// 详细地址
    private String houseNum = "";// 门牌号
    /**
     * Coordinates are strings, so convert them, for example with Double.parseDouble, before any
     * math.
     */
    private String gpsX = "";// 经度
    private String gpsY = "";// 纬度
    private int isDefault = 0;// 1:默认地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddrOne() {
        return addrOne;
    }

    public void setAddrOne(String addrOne) {
        this.addrOne = addrOne;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getGpsX() {
        return gpsX;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public String getGpsY() {
        return gpsY;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Never throws: a parse failure is printed and an empty list is returned.
     */
    public static ArrayList<Address> parseJSONArrray(String info) {
        // Created first, so if parsing throws, this empty list is what gets returned.
        ArrayList<Address> list = new ArrayList<Address>();
        try {
            // The parsed list is copied into an ArrayList to match the return type. If parseArray
            // yields null, the constructor throws NullPointerException and the catch leaves the
            // empty list in place.
            list = new ArrayList<Address>(JSON.parseArray(info, Address.class));
        } catch (Exception e) {
            // A failure only prints a stack trace, so an empty reply and a malformed one look the
            // same to the caller.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Never throws: a parse failure is printed and an empty Address is returned.
     */
    public static Address parseDetail(String info) {
        Address result = new Address();
        try {
            result = JSON.parseObject(info, Address.class);
            // A null parse result is replaced too; with the preset above, the method never returns
            // null.
            if (result == null) {
                result = new Address();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
