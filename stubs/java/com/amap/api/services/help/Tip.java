// Stand-in for AMap search's Tip: one input tip, a place of the stand-in POI table.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final String adcode;
    private final String typeCode;
    private final LatLonPoint point;

    Tip(String name, String district, String adcode, String typeCode, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.typeCode = typeCode;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    @Override
    public String toString() {
        return "name:" + name + " district:" + district + " adcode:" + adcode;
    }
}
