// Stand-in for AMap location: reports the last known device fix (address via Geocoder), or a failure.
package com.amap.api.location;

import android.location.Address;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final Address address;

    AMapLocation(int errorCode, String errorInfo, Address address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    public String getAddress() {
        return address == null ? "" : s(address.getAddressLine(0));
    }

    public String getAdCode() {
        return address == null ? "" : s(address.getPostalCode());
    }

    public String getCityCode() {
        return "";
    }

    public String getProvince() {
        return address == null ? "" : s(address.getAdminArea());
    }

    public String getCity() {
        return address == null ? "" : s(address.getLocality());
    }

    public String getDistrict() {
        return address == null ? "" : s(address.getSubLocality());
    }
}
