// Stand-in for AMap location: reports the last known device fix (address via Geocoder), or a failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
