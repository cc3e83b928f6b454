// Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation): one fix.
package com.tencent.map.geolocation;

public interface TencentLocation {

    String getProvider();

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getCity();
}
