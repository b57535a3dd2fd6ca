// Stand-in for the Maps SDK, which needs the Google Play services app. It draws no tiles: its
// view shows as text the state that the calls gave the map, each marker, and the info window of
// the marker shown.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final String[] MAP_TYPES = {"none", "normal", "satellite", "terrain", "hybrid"};

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final class UiSettings {
        public void b(boolean enabled) {
            set("ui setting b", enabled);
        }

        public void c(boolean enabled) {
            set("ui setting c", enabled);
        }

        public void e(boolean enabled) {
            set("ui setting e", enabled);
        }
    }

    private final LinearLayout view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<String, Object> state = new LinkedHashMap<>();
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private Marker shownMarker;

    /**
     * The Maps SDK gives GoogleMap no public constructor; this stub is built straight on a
     * LinearLayout and fills it with text in place of map tiles.
     */
    public GoogleMap(LinearLayout view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        set("map type", type >= 0 && type < MAP_TYPES.length ? MAP_TYPES[type] : type);
    }

    public void setTrafficEnabled(boolean enabled) {
        set("traffic layer", enabled);
    }

    /**
     * The Maps SDK throws a SecurityException here unless a location permission is held; this stub
     * has no such check and only records the value.
     */
    public void setMyLocationEnabled(boolean enabled) {
        set("my-location layer", enabled);
    }

    public void moveCamera(CameraUpdate update) {
        set("camera", update.position.target + " at zoom " + update.position.zoom);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, shown -> {
            shownMarker = shown;
            render();
        });
        markers.add(marker);
        render();
        return marker;
    }

    private void set(String key, Object value) {
        state.put(key, value);
        render();
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : state.entrySet())
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        for (Marker marker : markers)
            text.append("marker ").append(marker.getTitle()).append(" at ").append(marker.options.position).append('\n');
        view.removeAllViews();
        view.addView(textView(text.toString().trim()));
        if (shownMarker == null)
            return;
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(shownMarker);
        if (window == null && infoWindowAdapter != null)
            window = infoWindowAdapter.getInfoContents(shownMarker);
        view.addView(window != null ? window : textView(shownMarker.getTitle() + "\n" + shownMarker.getSnippet()));
    }

    private TextView textView(String text) {
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        return textView;
    }
}
