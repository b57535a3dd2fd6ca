// Stand-in for the Maps SDK, which needs the Google Play services app: told when the map can be
// used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
