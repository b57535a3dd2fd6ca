// Stand-in for the Maps SDK, which is not served here: told when the map can be used.
package r0;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
