// Stand-in for AMap location: reports the last known device fix (address via Geocoder), or a failure.
package com.amap.api.location;

/** Options are accepted and ignored: one last-known fix is all the stand-in gives. */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setKillProcess(boolean killProcess) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }
}
