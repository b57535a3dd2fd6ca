package com.briritec.currentmobiletrackerlocation;

import a1.AppUtils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import r0.CameraUpdateFactory;
import r0.GoogleMap;

/**
 * The traffic map, centred on the extras "lat" and "long" with a marker whose info window shows
 * "address".
 */
public class Mapnew extends TrafficMapActivity {

	@Override
	public void onMapReady(GoogleMap paramGoogleMap)
	{
		super.onMapReady(paramGoogleMap);
		LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("long", 0));
		paramGoogleMap.d(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(point).e(AppUtils.getMapZoom()).build()));
		paramGoogleMap.addMarker(new MarkerOptions().position(point).title("My Location").snippet(getIntent().getStringExtra("address"))).showInfoWindow();
	}
}
