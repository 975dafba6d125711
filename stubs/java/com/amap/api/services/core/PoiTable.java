// Part of the stand-in for AMap search (no map server here): the small POI table that the stand-in POI
// search and input tips search, a few places in a few Chinese cities, and the matching they share.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public class PoiTable {

    /** city | city code | city adcode | district | district adcode | type code | latitude | longitude | name | address */
    private static final String[] DATA = {
            "合肥市|0551|340100|包河区|340111|150200|31.7987|117.2906|合肥南站|包河区站前路",
            "合肥市|0551|340100|瑶海区|340102|150200|31.8826|117.3148|合肥站|瑶海区站前路1号",
            "合肥市|0551|340100|蜀山区|340104|110000|31.8220|117.2336|天鹅湖|蜀山区天鹅湖路",
            "合肥市|0551|340100|蜀山区|340104|130100|31.8207|117.2272|合肥市政府|蜀山区东流路100号",
            "合肥市|0551|340100|蜀山区|340104|140100|31.8247|117.2269|安徽博物院|蜀山区怀宁路268号",
            "合肥市|0551|340100|庐阳区|340103|110101|31.8694|117.2952|逍遥津公园|庐阳区寿春路",
            "合肥市|0551|340100|庐阳区|340103|060000|31.8655|117.2742|三孝口|庐阳区长江中路",
            "合肥市|0551|340100|包河区|340111|141201|31.8389|117.2650|中国科学技术大学|包河区金寨路96号",
            "合肥市|0551|340100|包河区|340111|141201|31.8460|117.2967|合肥工业大学|包河区屯溪路193号",
            "合肥市|0551|340100|包河区|340111|060100|31.8390|117.3216|万达广场(包河店)|包河区马鞍山路130号",
            "北京市|010|110000|东城区|110101|110000|39.9087|116.3975|天安门|东城区东长安街",
            "北京市|010|110000|东城区|110101|150200|39.9029|116.4270|北京站|东城区毛家湾胡同甲13号",
            "北京市|010|110000|东城区|110101|060000|39.9149|116.4105|王府井|东城区王府井大街",
            "北京市|010|110000|海淀区|110108|141201|39.9929|116.3109|北京大学|海淀区颐和园路5号",
            "北京市|010|110000|朝阳区|110105|060100|39.9088|116.4597|国贸|朝阳区建国门外大街1号",
            "上海市|021|310000|黄浦区|310101|110000|31.2405|121.4901|外滩|黄浦区中山东一路",
            "上海市|021|310000|黄浦区|310101|110000|31.2317|121.4752|人民广场|黄浦区人民大道",
            "上海市|021|310000|浦东新区|310115|110000|31.2397|121.4998|东方明珠|浦东新区世纪大道1号",
            "上海市|021|310000|闵行区|310112|150200|31.1942|121.3201|上海虹桥站|闵行区申贵路1500号",
            "杭州市|0571|330100|西湖区|330106|110000|30.2425|120.1484|西湖|西湖区龙井路1号",
            "杭州市|0571|330100|上城区|330102|150200|30.2907|120.2130|杭州东站|上城区天城路1号",
            "杭州市|0571|330100|西湖区|330106|110000|30.2413|120.1012|灵隐寺|西湖区法云弄1号",
    };

    public static class Row {
        public final String city, cityCode, cityAdCode, district, adCode, typeCode, name, address;
        public final LatLonPoint point;

        Row(String[] f) {
            city = f[0];
            cityCode = f[1];
            cityAdCode = f[2];
            district = f[3];
            adCode = f[4];
            typeCode = f[5];
            point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
            name = f[8];
            address = f[9];
        }

        /** An empty city means the whole country; a city is named by its name (with or without 市), city code or adcode. */
        public boolean inCity(String c) {
            return c == null || c.isEmpty() || city.startsWith(c) || c.equals(cityCode) || c.equals(cityAdCode);
        }

        /** An empty keyword matches every place. */
        public boolean matches(String keyword) {
            return keyword == null || keyword.isEmpty() || name.contains(keyword) || address.contains(keyword);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(point, name, address, adCode);
        }
    }

    public static List<Row> rows() {
        List<Row> rows = new ArrayList<>();
        for (String line : DATA) {
            rows.add(new Row(line.split("\\|")));
        }
        return rows;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
