// Stand-in for AMap location's AMapLocationListener: receives the stand-in client's reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
