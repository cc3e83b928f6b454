// Stand-in for the Tencent map SDK's TencentMap (a native map renderer): keeps the markers in its
// MapView, the location source (activated while the my-location layer is on) and the marker
// click listener; styles and zoom are plain values.
package com.tencent.tencentmap.mapsdk.maps;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean activated;
    private OnMarkerClickListener markerClickListener;

    TencentMap(MapView view) {
        this.view = view;
    }

    public float getMinZoomLevel() {
        return 3f;
    }

    public float getMaxZoomLevel() {
        return 20f;
    }

    /**
     * This stub ignores the style, unlike the SDK, which draws the my-location layer with it.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        activate();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        activate();
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(view.getContext());
        // Each marker gets this fixed icon here; the SDK uses the icon set in the MarkerOptions.
        icon.setImageResource(android.R.drawable.ic_menu_mylocation);
        Marker marker = new Marker(options.getPosition(), icon);
        icon.setTag(marker);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        view.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        view.removeAllViews();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    private void activate() {
        if (myLocationEnabled && locationSource != null && !activated) {
            activated = true;
            // This stub drops the fixes it receives; the SDK shows them on the map.
            locationSource.activate(location -> { });
        }
    }

    void destroy() {
        if (activated) {
            activated = false;
            locationSource.deactivate();
        }
    }
}
