// Stand-in for the Maps SDK, which is not served here: a camera move for GoogleMap.d.
package r0;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
