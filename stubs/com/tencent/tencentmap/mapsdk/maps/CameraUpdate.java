// Stand-in for the Tencent map SDK's CameraUpdate (a native map renderer); the code never applies one.
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdate {
}
