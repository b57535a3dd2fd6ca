/*
 * Builds a one-screen list of device details: SIM and phone identifiers, network type, OS build
 * data, and battery level and charging state. onCreate gathers the values and probes the telephony
 * identifiers once. A refusal is recorded in identifiersRefused, so later reads show a placeholder
 * instead of throwing. Eleven HTML-styled labels are then paired by index with eleven icons in
 * InfoListAdapter. getBatteryLevel must run before chargingStatus is chosen, because it sets the
 * static isCharging as a side effect. A progress dialog covers the screen for seven seconds on a
 * background timer while the list is already filled.
 */
package com.briritec.currentmobiletrackerlocation;

import a1.InfoListAdapter;
import a1.DeviceStateHelper;
import l.MapEventListener;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Mobileinfo extends AppCompatActivity {


    boolean       isWifiOn;
    boolean       isMobileOn;
    TelephonyManager telephonyManager;
    DisplayMetrics displayMetrics;
    /**
     * Static and written only by getBatteryLevel, so it holds what the latest call from any caller
     * found; read it only after such a call.
     */
    public static boolean isCharging;
    ProgressDialog loadingDialog;
    int[]infoIcons;
    CharSequence[]infoItems;
    ListView infoList;
    /**
     * Set in onCreate when the identifier probe throws SecurityException; the serial and IMEI
     * labels check it before calling the identifier getters.
     */
    boolean identifiersRefused;
    private MapEventListener activeCallback = null;






    /**
     * Reads the sticky battery broadcast that registerReceiver returns when given a null receiver,
     * so nothing stays registered. The percentage uses integer math: level 150 on scale 200 gives
     * 15000 / 200 = 75, shown as "75%", and 199 of 200 truncates to 99%. Status FULL counts as
     * charging alongside CHARGING.
     */
    public static String getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        return String.valueOf(((level * 100) / scale)) + "%";
    }

    String chargingStatus="Not Charging!";


    /**
     * Maps the radio type to a label; any type other than CDMA, GSM or NONE falls to "UNKNOWN".
     */
    String getNetworkType(TelephonyManager telephomgr)
    {
        String deviceId = identifiersRefused ? null : telephomgr.getDeviceId();
        int phoneType = telephomgr.getPhoneType();
        switch(phoneType)
        {
            case (TelephonyManager.PHONE_TYPE_CDMA):
                return "CDMA";
            case (TelephonyManager.PHONE_TYPE_GSM):
                return "GSM";
            case (TelephonyManager.PHONE_TYPE_NONE):
                return "NONE: ";
            default:
                return "UNKNOWN";
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.infomobile);

        //for display Metrics
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //for ram memory
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Divides by 1024 * 1024 to turn bytes into whole megabytes, dropping any remainder.
        long availableMegs = mi.availMem / 1048576L;

        //for imei and sim details
        telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone permission, and on newer Android versions for all but privileged apps,
        // the platform refuses the IMEI, SIM serial and phone number with a SecurityException.
        try {
            // Both calls are only probes whose results are discarded; a throw from either one
            // marks every identifier as refused.
            telephonyManager.getDeviceId();
            telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            identifiersRefused = true;
        }
        telephonyManager.getSimCountryIso();
        telephonyManager.getSimOperator();
        telephonyManager.getSimState();

        //for heap
        Runtime info = Runtime.getRuntime();
        long allocatedMemory =
                (info.totalMemory() - info.freeMemory()) / 1048576L;
        long memoryUseLimit = info.maxMemory() / 1048576L;

        // Indeterminate dialog; the thread below dismisses it after seven seconds whether or not
        // anything has finished, posting the dismissal to the UI thread because dialogs may only
        // be touched there.
        loadingDialog=ProgressDialog.show(this, "Please Wait", "Loading...", true);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(7000);
                } catch (Exception e) {

                }
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        try
                        {
                            // Dismissing after the window is gone can throw; the catch turns that
                            // into a logged trace.
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

        DeviceStateHelper dsh = DeviceStateHelper.getInstance(Mobileinfo.this);

        dsh.isFasterApi();

        dsh.hasHistory();

        isWifiOn=dsh.isWifiEnabled();

        isMobileOn=dsh.isMobileDataEnabled();

        dsh.isBluetoothEnabled();

        infoList=(ListView)findViewById(R.id.list);

        // refreshes isCharging
        getBatteryLevel(this);

        // Both branches assign chargingStatus, so the field's initial "Not Charging!" is never
        // what the list shows.
        if (isCharging) {


            chargingStatus = "Charging!";

        } else
            chargingStatus = "Not Charging";

        // Entry i is drawn with infoIcons[i], so both arrays must keep eleven entries in the same
        // order. When identifiers were refused, the serial and IMEI rows show "Not Available"
        // instead of calling getters that would throw. Os Time formats Build.TIME, the build
        // timestamp, on a 12-hour clock with an AM/PM marker.
        infoItems = new CharSequence[]
                {
                        Html.fromHtml("<b> Serial Number :</b> " + (identifiersRefused ? "Not Available" : telephonyManager.getSimSerialNumber())),
                        Html.fromHtml("<b> IMEI Number : </b> " + (identifiersRefused ? "Not Available" : telephonyManager.getDeviceId())),
                        Html.fromHtml("<b> Sim country : </b> " + telephonyManager.getSimCountryIso()),
                        Html.fromHtml("<b> Phone Network Type : </b> " + getNetworkType(telephonyManager)),
                        Html.fromHtml("<b> Sim Operator Name :</b> " + telephonyManager.getSimOperatorName()),
                        Html.fromHtml("<b> Os Time :</b> "
                              +new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date(Build.TIME))),
                        Html.fromHtml("<b> Brand  : </b> " + Build.BRAND),
                        Html.fromHtml("<b>  Build Release :</b> " + Build.VERSION.RELEASE),
                        Html.fromHtml("<b>  Build Model :</b> " + Build.MODEL),
                        Html.fromHtml("<b> Battery Level :</b> " + getBatteryLevel(this)),
                        Html.fromHtml("<b> Battery Status :</b> " + chargingStatus)
                };

        // Aligned with infoItems: sim for the serial, mob for IMEI, os for brand and release, and
        // the last two bat entries for battery level and status.
        infoIcons=new int[]{
                R.drawable.sim,
                R.drawable.mob,
                R.drawable.sim,
                R.drawable.mob,
                R.drawable.sim,
                R.drawable.sim,
                R.drawable.os,
                R.drawable.os,
                R.drawable.mob,
                R.drawable.bat,
                R.drawable.bat
        };
        InfoListAdapter adapter = new InfoListAdapter(this,infoItems,infoIcons);
        infoList.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the share item is handled here; returning true marks it consumed, and every other
        // item goes to the superclass.
        if (id == R.id.action_share)
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download  this cool app to get to know about your current Location: https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
            // createChooser makes the system show an app picker each time instead of a remembered
            // default.
            startActivity(Intent.createChooser(shareIntent,"Send Message Via... "));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
	protected void onDestroy() {
		super.onDestroy();
		activeCallback = null;
	}



	@Override
	protected void onPause() {
		super.onPause();
		activeCallback = null;
	}
}
