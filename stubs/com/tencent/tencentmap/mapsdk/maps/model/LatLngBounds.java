// Stand-in for the Tencent map SDK's LatLngBounds; the code builds one and never applies it.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class LatLngBounds {

    public static final class Builder {

        public Builder include(List<LatLng> points) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
