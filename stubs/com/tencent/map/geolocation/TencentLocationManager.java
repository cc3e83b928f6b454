// Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation, a
// location device with native code). The fix comes from the setting
// System.getProperty("charing.location", "lat,lng[,city]"); requestLocationUpdates delivers it once,
// on the main thread, to a listener that is still registered then.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {

    private static final String DEFAULT_LOCATION = "30.572816,104.066801,成都市";

    private static TencentLocationManager instance;

    private final Set<TencentLocationListener> listeners = new HashSet<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * This stub ignores the coordinate type, unlike the SDK, where it chooses the coordinate
     * system of the fixes it delivers.
     */
    public void setCoordinateType(int type) {
    }

    /** Returns 0: registered. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(currentFix(), 0, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private static TencentLocation currentFix() {
        String[] parts = System.getProperty("charing.location", DEFAULT_LOCATION).split(",", 3);
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 ? parts[2].trim() : "";
        return new TencentLocation() {
            public String getProvider() {
                return "gps";
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getAddress() {
                return city;
            }

            public String getCity() {
                return city;
            }
        };
    }
}
