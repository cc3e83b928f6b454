// Stand-in for the Tencent map SDK's Marker: a position with a tag, shown by an icon view in the
// MapView.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.widget.ImageView;

public class Marker {

    private final LatLng position;
    private final ImageView icon;
    private Object tag;

    public Marker(LatLng position, ImageView icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        descriptor.showIn(icon);
    }
}
