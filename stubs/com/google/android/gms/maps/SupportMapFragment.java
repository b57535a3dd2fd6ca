// Stand-in for the Maps SDK, which needs the Google Play services app: a fragment whose view is a
// GoogleMap's plain-text rendering.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;


public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        deliver();
    }

    /**
     * Hands the map to the callback on the main thread, once this fragment's view exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (getView() != null)
            deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (!callbacks.isEmpty())
                callbacks.remove(0).onMapReady(map);
        });
    }
}
