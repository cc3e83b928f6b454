// Stand-in for the Tencent map SDK's UiSettings (a native map renderer): the map has no controls.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
