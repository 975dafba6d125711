// Stand-in for AMap search's PoiItem: one place of the stand-in POI table (see PoiTable).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String adCode;

    public PoiItem(LatLonPoint point, String title, String snippet, String adCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.adCode = adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }
}
