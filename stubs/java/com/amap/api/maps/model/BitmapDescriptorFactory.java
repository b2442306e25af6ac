// Stand-in for AMap's BitmapDescriptorFactory: wraps a drawable resource id as a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
