/*
 * Shows a map with the traffic layer on, centred on the device's last known location. onCreate
 * loads the map fragment and requests the map asynchronously. onMapReady stores the map and calls
 * initMap, which configures it and installs an info window showing a marker's title and snippet.
 * initMap then scans the enabled location providers in order until one reports a last position for
 * the camera. Everything that touches googleMap runs after onMapReady, since the field is null
 * before then.
 */
package com.briritec.currentmobiletrackerlocation;

import a1.AppUtils;
import l.MapEventListener;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class TrafficMapActivity extends BaseActivity implements
		OnMapReadyCallback {



	SharedPreferences prefs;
	protected LocationManager locationManager;
	private SupportMapFragment mapFragment;
	private GoogleMap googleMap;
	private Location lastLocation;


	private void setupInfoWindow()
	{
		// Because getInfoWindow always returns a view, the map uses it as the whole window and
		// getInfoContents is not consulted.
		this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			// custom view with title and address of the marker
			@Override
			public View getInfoWindow(Marker marker) {
				View infoWindow = TrafficMapActivity.this.getLayoutInflater().inflate(R.layout.mapcustominfowindow, null);
				((TextView)infoWindow.findViewById(R.id.tv_title)).setText(marker.getTitle());
				((TextView)infoWindow.findViewById(R.id.tv_address)).setText(marker.getSnippet());
				return infoWindow;
			}
			
			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});
	}

	private void initMap()
	{
		this.googleMap.getUiSettings().c(true);
		this.googleMap.getUiSettings().e(true);
		this.googleMap.getUiSettings().b(true);
		this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		this.googleMap.setTrafficEnabled(true);
		setupInfoWindow();
		this.locationManager = ((LocationManager)getSystemService(LOCATION_SERVICE));
		// getProviders(true) lists only enabled providers; with none enabled the loop body never
		// runs and the camera stays where it was.
		List<String> providersList = this.locationManager.getProviders(true);
		for (int i = 0; i < providersList.size(); i++)
		{
			// The first provider with a cached fix wins; each provider tried before it shows the
			// "Location not available..." message once.
			this.lastLocation = this.locationManager.getLastKnownLocation(providersList.get(i));
			if (this.lastLocation != null) {
				(this.prefs = getSharedPreferences("prefs", MODE_PRIVATE)).edit();
				CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude())).zoom(AppUtils.getMapZoom()).build();
				// Turning on the my-location layer requires location permission; without it the
				// map throws SecurityException.
				this.googleMap.setMyLocationEnabled(true);
				this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				break;
			}
			showMessage("Location not available...");
		}
	}




	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		this.googleMap = googleMap;
		initMap();
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onMapEvent(MapEventListener callback) {

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_map);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);



		this.mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
		// onMapReady is called back on the UI thread once the map is ready.
		this.mapFragment.getMapAsync(this);


		loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_no_img);


	}

}
