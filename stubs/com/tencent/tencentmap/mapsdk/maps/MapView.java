// Stand-in for the Tencent map SDK's MapView (com.tencent.map:tencent-map-vector-sdk, a native map
// renderer): a FrameLayout that shows each added marker as an icon child, spread over the markers'
// bounds, and passes a tap on one to the map's OnMarkerClickListener.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends FrameLayout {

    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike the SDK's MapView, which passes each
     * one on to its map renderer.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int i = 0; i < getChildCount(); i++) {
            LatLng p = ((Marker) getChildAt(i).getTag()).getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        int w = right - left, h = bottom - top, pad = Math.min(w, h) / 8;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = ((Marker) child.getTag()).getPosition();
            int x = maxLng > minLng ? pad + (int) ((p.longitude - minLng) / (maxLng - minLng) * (w - 2 * pad)) : w / 2;
            int y = maxLat > minLat ? pad + (int) ((maxLat - p.latitude) / (maxLat - minLat) * (h - 2 * pad)) : h / 2;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            child.layout(x - cw / 2, y - ch, x + cw / 2, y);
        }
    }
}
