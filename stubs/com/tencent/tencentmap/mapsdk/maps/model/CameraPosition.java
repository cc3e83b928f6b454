// Stand-in for the Tencent map SDK's CameraPosition; the code builds one and never applies it.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
