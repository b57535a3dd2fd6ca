/*
 * onCreate wires the four buttons and asks only for the entries of PERMISSIONS not yet granted.
 * onResume returns early unless a location permission is held; otherwise, for each enabled
 * provider, it first pushes the last known fix through onLocationChanged and then subscribes this
 * activity to updates. onLocationChanged is the single writer of the shared fix and keeps the
 * newest one by timestamp. onDestroy unsubscribes.
 */
package com.briritec.currentmobiletrackerlocation;

import a1.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a button for each screen. While location is allowed it keeps
 * AppUtils.currentLocation at the newest fix, which MyLocationScreen reads.
 */
public class MainActivity extends AppCompatActivity implements LocationListener {

    /**
     * All three are requested together in onCreate, but only the two location entries decide
     * whether tracking starts in onResume.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        findViewById(R.id.myAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode goes to MyLocationScreen as the string "true" or "false", not as a
                // boolean extra: the address button sends "true" and the city button sends
                // "false".
                startActivity(new Intent(MainActivity.this, MyLocationScreen.class).putExtra("showaddress", "true"));
            }
        });
        findViewById(R.id.myCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyLocationScreen.class).putExtra("showaddress", "false"));
            }
        });
        findViewById(R.id.trafficMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TrafficMapActivity.class));
            }
        });
        findViewById(R.id.phoneInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Mobileinfo.class));
            }
        });

        // Only ungranted permissions are collected, so when all of them are held no dialog appears
        // at all.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
    }

    /**
     * Also runs when the permission dialog closes, so a fresh grant starts the updates.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // Either location permission is enough: the method returns only when fine and coarse are
        // both denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        // getProviders(true) lists only the enabled providers, so a disabled provider is neither
        // read nor subscribed.
        for (String provider : locationManager.getProviders(true)) {
            // getLastKnownLocation can give null for a provider without a fix; onLocationChanged
            // ignores that, so the stored fix stays as it was.
            onLocationChanged(locationManager.getLastKnownLocation(provider));
            // Asks for updates at most every 1000 ms, with no minimum distance between them.
            locationManager.requestLocationUpdates(provider, 1000, 0, this);
        }
    }

    /**
     * Keeps the newer of the stored fix and this one; null is ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
        // A tie in time replaces the stored fix. For example, with a stored time of 200, a fix at
        // 100 is dropped and a fix at 300 replaces it.
        if (location != null && (AppUtils.currentLocation == null || location.getTime() >= AppUtils.currentLocation.getTime()))
            AppUtils.currentLocation = location;
    }

    @Override
    protected void onDestroy() {
        // This removes this listener from every provider it was registered with in onResume.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
