/*
 * Stand-in for the Baidu location SDK's client. There is no positioning here: the location it reports
 * comes from a setting, the shared preferences "com.baidu.location" (country, province, city, district,
 * longitude, latitude); without one it reports no fix (0, 0). Fixes are posted to the main thread,
 * one per start, then every scan span (1000 ms or more) until stop.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTINGS = "com.baidu.location";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = read();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation read() {
        SharedPreferences s = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        BDLocation fix = new BDLocation();
        fix.longitude = Double.parseDouble(s.getString("longitude", "0"));
        fix.latitude = Double.parseDouble(s.getString("latitude", "0"));
        if (option.needAddress) {
            fix.country = s.getString("country", null);
            fix.province = s.getString("province", null);
            fix.city = s.getString("city", null);
            fix.district = s.getString("district", null);
        }
        return fix;
    }
}
