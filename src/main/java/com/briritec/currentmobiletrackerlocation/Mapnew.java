package com.briritec.currentmobiletrackerlocation;

import a1.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The traffic map, centred on the extras "lat" and "long" with a marker whose info window shows
 * "address".
 */
public class Mapnew extends TrafficMapActivity {

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		super.onMapReady(googleMap);
		LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("long", 0));
		googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(point).zoom(AppUtils.getMapZoom()).build()));
		googleMap.addMarker(new MarkerOptions().position(point).title("My Location").snippet(getIntent().getStringExtra("address"))).showInfoWindow();
	}
}
