// Stand-in for the Maps SDK, which needs the Google Play services app: a marker on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    public final MarkerOptions options;
    private final Consumer<Marker> onShowInfoWindow;

    public Marker(MarkerOptions options, Consumer<Marker> onShowInfoWindow) {
        this.options = options;
        this.onShowInfoWindow = onShowInfoWindow;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        onShowInfoWindow.accept(this);
    }
}
