// Stand-in for the Maps SDK, which is not served here: a marker on a GoogleMap.
package t0;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.function.Consumer;

public final class Marker {
    public final MarkerOptions options;
    private final Consumer<Marker> onShowInfoWindow;

    public Marker(MarkerOptions options, Consumer<Marker> onShowInfoWindow) {
        this.options = options;
        this.onShowInfoWindow = onShowInfoWindow;
    }

    /** The snippet. */
    public String b() {
        return options.snippet;
    }

    /** The title. */
    public String c() {
        return options.title;
    }

    public void showInfoWindow() {
        onShowInfoWindow.accept(this);
    }
}
