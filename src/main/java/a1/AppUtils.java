package a1;

import android.location.Location;

/**
 * State and settings shared by the screens.
 */
public class AppUtils {

    /**
     * The newest fix that MainActivity has received; null until the first one.
     */
    public static Location currentLocation;

    /**
     * The zoom level both maps open at.
     */
    public static float getMapZoom() {
        return 15f;
    }
}
