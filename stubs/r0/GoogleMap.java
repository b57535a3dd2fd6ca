// Stand-in for the Maps SDK, which is not served here. It draws no tiles: its view shows as text
// the state that the calls gave the map, each marker, and the info window of the marker shown.
package r0;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import t0.Marker;

public final class GoogleMap {
    private static final String[] MAP_TYPES = {"none", "normal", "satellite", "terrain", "hybrid"};

    public interface InfoWindowAdapter {
        View a(Marker marker);

        View b(Marker marker);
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

    public GoogleMap(LinearLayout view) {
        this.view = view;
    }

    public UiSettings f() {
        return uiSettings;
    }

    /** The map type. */
    public void h(int type) {
        set("map type", type >= 0 && type < MAP_TYPES.length ? MAP_TYPES[type] : type);
    }

    /** The traffic layer. */
    public void m(boolean enabled) {
        set("traffic layer", enabled);
    }

    /** The my-location layer. */
    public void i(boolean enabled) {
        set("my-location layer", enabled);
    }

    /** Moves the camera. */
    public void d(CameraUpdate update) {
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
            text.append("marker ").append(marker.c()).append(" at ").append(marker.options.position).append('\n');
        view.removeAllViews();
        view.addView(textView(text.toString().trim()));
        if (shownMarker == null)
            return;
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.a(shownMarker);
        if (window == null && infoWindowAdapter != null)
            window = infoWindowAdapter.b(shownMarker);
        view.addView(window != null ? window : textView(shownMarker.c() + "\n" + shownMarker.b()));
    }

    private TextView textView(String text) {
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        return textView;
    }
}
