// Stand-in for the Maps SDK, which is not served here: a point, b its latitude, c its longitude.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double b;
    public final double c;

    public LatLng(double latitude, double longitude) {
        b = latitude;
        c = longitude;
    }

    @Override
    public String toString() {
        return b + ", " + c;
    }
}
