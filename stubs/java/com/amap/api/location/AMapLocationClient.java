// Stand-in for AMap location: reports the last known device fix (address via Geocoder), or a failure.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started && listener != null) listener.onLocationChanged(result);
                    }
                });
            }
        }).start();
    }

    private AMapLocation locate() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
            if (fix == null) return new AMapLocation(13, "no location fix", null);
            List<Address> list = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list == null || list.isEmpty()) return new AMapLocation(13, "no address for the fix", null);
            return new AMapLocation(0, "success", list.get(0));
        } catch (SecurityException e) {
            return new AMapLocation(12, "no location permission", null);
        } catch (Exception e) {
            return new AMapLocation(13, String.valueOf(e), null);
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
