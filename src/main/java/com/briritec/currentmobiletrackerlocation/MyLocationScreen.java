/*
 * Shows the device's current position as text and lets the user open it on a map or share it.
 * onCreate reads the "showaddress" extra, which selects a full street address or a city-and-state
 * view, and starts GeocodeTask. That task waits, reads the shared AppUtils.currentLocation, stores
 * currentLatLng and reverse-geocodes up to three addresses; onPostExecute then writes the result
 * into addressView. Both buttons act only once AppUtils.currentLocation and currentLatLng are set.
 * They read addressText, locality and adminArea as the last geocoding run left them. addressText
 * and lastLatLng are static, so they outlive this screen.
 */
package com.briritec.currentmobiletrackerlocation;

import a1.NetworkChecker;
import a1.AppUtils;
import l.MapEventListener;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class MyLocationScreen extends BaseActivity
{
    /**
     * Replaced with a new builder for each geocoded address, so after a run it holds the lines of
     * the last result handled.
     */
    public static StringBuilder addressText = new StringBuilder();
    GeocodeTask geocodeTask;
    TextView addressView;
    Button shareButton;
    String shareText,showAddressFlag;
    Button mapButton;
    NetworkChecker shareHelper;
    LinearLayout progressLayout;
    /**
     * Written by GeocodeTask on its background thread and read by both click handlers and
     * onPostExecute; stays null while no location was available.
     */
    LatLng currentLatLng;
    ImageView attributionView ;
    private MapEventListener activeCallback = null;


    /**
     * Coordinates of the last address handled in onPostExecute; public static, so the value stays
     * set after this screen goes away.
     */
    public static LatLng lastLatLng;
    String locality,adminArea;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.mylocationscreen);
        addressView=(TextView)findViewById(R.id.showaddress);
        shareButton=(Button)findViewById(R.id.sharemysoul);
        mapButton=(Button)findViewById(R.id.mapclick);
        attributionView=(ImageView)findViewById(R.id.btnAttribution);

        attributionView.setVisibility(View.GONE);
        // Compared with equalsIgnoreCase("true") here, in both click handlers and in
        // onPostExecute; any other value means the city-and-state mode.
        showAddressFlag=getIntent().getStringExtra("showaddress");



        progressLayout= (LinearLayout) findViewById(R.id.progressLayout);
        loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_no_img);

        if(showAddressFlag.equalsIgnoreCase("true")){ shareButton.setBackgroundResource(R.drawable.share_address);}
        else {shareButton.setBackgroundResource(R.drawable.shareloc);}
        // Executed with no arguments; doInBackground ignores its params and reads the location
        // from AppUtils instead.
        geocodeTask = new GeocodeTask();
        geocodeTask.execute();


        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Both buttons need the location this screen geocoded; without it they only
                    // show a toast.
                    if (AppUtils.currentLocation != null && currentLatLng != null){
                    if(addressText!=null){
                        // Address mode passes the full multi-line address; the other mode passes
                        // city and state joined by a newline, and Java string concatenation writes
                        // "null" for a part the geocoder left empty.
                        if(showAddressFlag.equalsIgnoreCase("true")){
                            startActivity(new Intent(MyLocationScreen.this, Mapnew.class).
                                    putExtra("lat",currentLatLng.latitude).putExtra("long", currentLatLng.longitude).
                                    putExtra("address", addressText.toString()));
                        }else {
                            startActivity(new Intent(MyLocationScreen.this, Mapnew.class).
                                    putExtra("lat",currentLatLng.latitude).putExtra("long", currentLatLng.longitude).
                                    putExtra("address", locality+"\n"+adminArea));
                        }
                    }}
                    else{Toast.makeText(getApplicationContext(), "Please turn on Gps to get your current location on Map", Toast.LENGTH_SHORT).show();}
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {

                    if (AppUtils.currentLocation != null && currentLatLng != null) {
                        shareHelper = new NetworkChecker(getApplicationContext());
                        // With a network and address mode the share text is the geocoded address;
                        // in every other case, including address mode while offline, it is a map
                        // query link with latitude and longitude joined by a comma.
                        if (shareHelper.isNetworkAvailable()) {
                            if (showAddressFlag.equalsIgnoreCase("true"))
                                shareText = "Here is my Current Location Save it ==>>\n" + addressText.toString();
                            else
                                shareText = "Here is my Current Location Save it ==>>" + "http://maps.google.com/maps?q=" + currentLatLng.latitude + "," + currentLatLng.longitude + "&iwloc=A";
                        } else
                            shareText = "Here is my Current Location Save it ==>>" + "http://maps.google.com/maps?q=" + currentLatLng.latitude + "," + currentLatLng.longitude + "&iwloc=A";
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // EXTRA_TITLE carries the app name; the receiving app decides whether to
                        // use it.
                        sharingIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(
                                R.string.app_name));
                        startActivity(Intent.createChooser(sharingIntent,
                                "Share Current Location Address"));
                    }
                    else{Toast.makeText(getApplicationContext(), "Please turn on Gps to Share your address", Toast.LENGTH_SHORT).show();}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }



    /**
     * Declared with LatLng params but run with none; its List<Address> result goes to
     * onPostExecute and is null when nothing was found.
     */
    private class GeocodeTask extends AsyncTask<LatLng, Void, List<Address>>
    {



        @Override
        protected List<Address> doInBackground(LatLng... params)
        {

            // Uses the default locale, so address lines and country names come back in the device
            // language.
            Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
            List<Address> addresses = null;
            try
            {
                try {
                    // Waits three seconds before reading AppUtils.currentLocation, which this
                    // screen never sets itself; the progress layout stays visible meanwhile.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    if (AppUtils.currentLocation != null) {
                        currentLatLng = new LatLng(AppUtils.currentLocation.getLatitude(), AppUtils.currentLocation.getLongitude());
                        currentLatLng.toString();
                        currentLatLng = new LatLng(AppUtils.currentLocation.getLatitude(), AppUtils.currentLocation.getLongitude());

                        // Asks for at most three matches; the call throws IOException when the
                        // geocoding service cannot be reached, and the catch below then leaves
                        // addresses null.
                        addresses = geocoder.getFromLocation(AppUtils.currentLocation.getLatitude(),
                                AppUtils.currentLocation.getLongitude(), 3);
                    } else {

                        // Posted to the main thread because views may not be touched from this
                        // background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addressView.setText(Html.fromHtml("<br><br><br><h3>Gps is turned off, Kindly turn on Gps to fetch current location..."));
                                Toast.makeText(getApplicationContext(), "Please turn on Gps", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                 catch (Exception e){e.printStackTrace();}


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when there was no location, whose text is set above, or when geocoding failed;
            // onPostExecute treats that null and an empty list the same way.
            return addresses;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the progress layout is up during the
            // three-second wait.
            progressLayout.setVisibility(View.VISIBLE);

        }


        @Override
        protected void onPostExecute(List<Address> addresses)
        {
            // The progress layout is hidden one second after the result arrives, whichever branch
            // below runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            }, 1000);
            // Without a location the Gps text set in doInBackground stays.
            if (currentLatLng == null)
                return;
            if (addresses == null || addresses.size() == 0)
            {
                addressView.setText(Html.fromHtml("<br><br><br><h3>Unable to Locate your <b>Current Address</b>, Please Check <b>Internet</b>, and try again...</h3>"));
            }
            else
            {
                try{
                // Each pass rewrites addressText, lastLatLng and the view. With three results,
                // what remains is the lines of index 2 shown with the coordinates, city, state and
                // country of index 0, which are always read from the first result.
                for (int i = 0; i < addresses.size(); i++)
                {
                    Address address = addresses.get(i);
                    addressText = new StringBuilder();
                    lastLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                    String addressStr = String.format("%s, %s",
                            address.getMaxAddressLineIndex() > 0 ? address.getAddressLine(0) : "",
                            address.getCountryName());
                    addressText.append(address.getAddressLine(0));

                    addresses.toString();

                    for (int j = 1; j <= address.getMaxAddressLineIndex(); j++) {

                        addressText.append("\n").append(address.getAddressLine(j));

                    }

                    // locality and adminArea are fields because the map button sends them in the
                    // city-and-state mode.
                    locality = addresses.get(0).getLocality();

                    Double lati = addresses.get(0).getLatitude();
                    Double longi = addresses.get(0).getLongitude();

                     adminArea = addresses.get(0).getAdminArea();

                    String allCountry = addresses.get(0).getCountryName();

                    String pincd = addresses.get(0).getPostalCode();

                    String feature = addresses.get(0).getFeatureName();

                    // Both modes show coordinates, city, state and country and reveal the
                    // attribution image; only address mode adds the multi-line address.
                    if(showAddressFlag.equalsIgnoreCase("true")){
                    addressView.setText(Html.fromHtml(""
                            + "<b>Latitude :</b>" + lati.toString()
                            + "<b>Longitude : </b>" + longi.toString()
                            + "<br><br><b>Current Address :</b><br>" + addressText.toString()
                            + "<br><br><b>Current City : </b>" + "" + locality
                            + "<br><br><b>Current State : </b>" + adminArea
                            + "<br><br><b>Current Country : </b>" + allCountry
                            + "<br><br><br>"));
                        attributionView.setVisibility(View.VISIBLE);}


                    else{

                        addressView.setText(Html.fromHtml(""
                                + "<b>Latitude :</b>" + lati.toString()
                                + "<b>Longitude : </b>" + longi.toString()
                                + "<br><br><b>Current City : </b>" + "" + locality
                                + "<br><br><b>Current State : </b>" + adminArea
                                + "<br><br><b>Current Country : </b>" + allCountry
                                + "<br><br><br>"));
                        attributionView.setVisibility(View.VISIBLE);

                       }
                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        activeCallback = null;
        try {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no view of this
            // destroyed screen is written; true also interrupts a thread still sleeping or
            // geocoding.
            if (geocodeTask != null && geocodeTask.getStatus() != AsyncTask.Status.FINISHED) {
                geocodeTask.cancel(true);
            }
        }catch (Exception e){e.printStackTrace();}
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        activeCallback = null;
    }
}
