/*
 * Each test drives a screen of the app through a simulated phone. setUp grants everything
 * MainActivity asks for, empties the fake geocoder's answer list and clears
 * AppUtils.currentLocation, so every test starts with no fix and no address. A test then adds a
 * fix or an address with fix or phoneAtHome, launches an activity, runs the main looper with idle,
 * and checks the screen text, the next started activity, or the toasts and dialogs. Map screens
 * are checked through the text that the GoogleMap stub renders, read with Start.texts.
 */
package com.briritec.currentmobiletrackerlocation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a1.AppUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The jobs of the app, with Robolectric as the phone: its permissions, location, geocoder, SIM,
 * battery and network are set up as a phone's would be.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobsTest.PhoneGeocoder.class)
public class JobsTest {

    /** The phone's geocoder service: it answers with what a test gives it. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * The list is static so that a test can fill it before an activity creates its own
         * Geocoder; setUp replaces it with an empty list before each test.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Caps the answer at maxResults: with one stored address and maxResults 1, the answer
            // is that one address. An empty list gives an empty answer.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }
    }

    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = app.getSystemService(LocationManager.class);
        // With all three permissions granted up front, MainActivity requests nothing and starts
        // tracking; a test that needs a denial revokes permissions after this.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        PhoneGeocoder.addresses = new ArrayList<>();
        // currentLocation is static, so without this reset a fix set in one test would still be
        // there in the next.
        AppUtils.currentLocation = null;
    }

    /**
     * The time field is what MainActivity.onLocationChanged compares, so tests choose times to
     * decide which fix wins.
     */
    private static Location fix(String provider, double latitude, double longitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    /** The phone is at 12.5, 77.25, and the geocoder knows its address. */
    private void phoneAtHome() {
        // The fix is set straight into AppUtils, so MyLocationScreen finds it without a
        // MainActivity ever running.
        AppUtils.currentLocation = fix(LocationManager.GPS_PROVIDER, 12.5, 77.25, 1);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Road");
        address.setLocality("Bengaluru");
        address.setAdminArea("Karnataka");
        address.setCountryName("India");
        address.setLatitude(12.5);
        address.setLongitude(77.25);
        PhoneGeocoder.addresses.add(address);
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, such as posted map callbacks, so their
        // effects exist before the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so successive calls check successive starts
        // in order. If nothing was started it returns null, and the next line then fails with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String chooserText(Activity activity) {
        // Share actions must wrap their send intent in a chooser; the text is read from the
        // wrapped intent, not from the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private MyLocationScreen openLocationScreen(String showAddress) throws Exception {
        MyLocationScreen screen = Robolectric.buildActivity(MyLocationScreen.class,
                new Intent(app, MyLocationScreen.class).putExtra("showaddress", showAddress)).setup().get();
        // The geocoding runs as an AsyncTask: get() waits for its background work, and idle() then
        // runs the result delivery on the main thread, so the address view is final when this
        // returns.
        AsyncTask<?, ?, ?> geocodeTask = screen.geocodeTask;
        geocodeTask.get();
        idle();
        return screen;
    }

    @Test
    public void firstRunShowsNoticeAndButtonStoresCheckAndOpensMain() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals(View.VISIBLE, privacy.privacyLayout.getVisibility());
        assertEquals("By continuing you accept Privacy Policy", privacy.privacyTextView.getText().toString());
        // The notice text must carry exactly one link span.
        assertEquals(1, privacy.privacyTextView.getUrls().length);

        privacy.getStartButton.performClick();
        // The acceptance flag lives in preferences named after the package, opened with mode 0.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("privacycheck", false));
        started(privacy, MainActivity.class);
        // After the click, PrivacyActivity must be finishing as well as having started
        // MainActivity.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void laterRunHidesNoticeAndOpensMainAfterThreeSeconds() throws Exception {
        // commit() writes synchronously, so the flag is stored before PrivacyActivity reads it and
        // takes its returning-user path.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("privacycheck", true).commit();
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals(View.GONE, privacy.privacyLayout.getVisibility());
        // The two sleeps bracket the three-second delay: nothing may be started at 2.5 s, and
        // MainActivity must be started by 3.5 s.
        Thread.sleep(2500);
        idle();
        assertNull(shadowOf(privacy).getNextStartedActivity());
        Thread.sleep(1000);
        idle();
        started(privacy, MainActivity.class);
    }

    @Test
    public void mainScreenOpensEachScreenAndKeepsTheNewestFix() {
        // The GPS fix at time 200 is newer than the network fix at time 100, so whichever order
        // onResume visits the providers in, latitude 1 must win.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 1, 200));
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 2, 2, 100));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Every permission was granted in setUp, so no request may be made.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(1, AppUtils.currentLocation.getLatitude(), 0);
        // Time 300 beats the stored 200, so once idle delivers this update it replaces the stored
        // fix.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 3, 3, 300));
        idle();
        assertEquals(3, AppUtils.currentLocation.getLatitude(), 0);

        main.findViewById(R.id.myAddress).performClick();
        assertEquals("true", started(main, MyLocationScreen.class).getStringExtra("showaddress"));
        main.findViewById(R.id.myCity).performClick();
        assertEquals("false", started(main, MyLocationScreen.class).getStringExtra("showaddress"));
        main.findViewById(R.id.trafficMap).performClick();
        started(main, TrafficMapActivity.class);
        main.findViewById(R.id.phoneInfo).performClick();
        started(main, Mobileinfo.class);
    }

    @Test
    public void mainScreenAsksForWhatIsNotGrantedAndTracksNothingWithoutLocation() {
        // Only the location pair is denied and READ_PHONE_STATE stays granted, so the request must
        // list exactly those two, in their PERMISSIONS order.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 1, 200));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // A last known fix exists, but with both location permissions denied onResume returns
        // before reading it.
        assertNull(AppUtils.currentLocation);
    }

    @Test
    public void myAddressShowsTheGeocodedAddress() throws Exception {
        phoneAtHome();
        String text = openLocationScreen("true").addressView.getText().toString();
        // These substrings pin the screen's exact labels and spacing, so any change to the text
        // format breaks them.
        assertTrue(text, text.contains("Latitude :12.5Longitude : 77.25"));
        assertTrue(text, text.contains("Current Address :\n1 Main Road"));
        assertTrue(text, text.contains("Current City : Bengaluru"));
        assertTrue(text, text.contains("Current State : Karnataka"));
        assertTrue(text, text.contains("Current Country : India"));
    }

    @Test
    public void myCityShowsNoAddressLines() throws Exception {
        phoneAtHome();
        String text = openLocationScreen("false").addressView.getText().toString();
        assertTrue(text, text.contains("Current City : Bengaluru"));
        // The "false" mode must still show the locality but must leave out the address line.
        assertFalse(text, text.contains("1 Main Road"));
    }

    @Test
    public void withoutGeocoderResultTheAddressIsUnableToLocate() throws Exception {
        // There is a fix but no geocoder address: the empty list from setUp must produce the
        // fallback text.
        AppUtils.currentLocation = fix(LocationManager.GPS_PROVIDER, 12.5, 77.25, 1);
        String text = openLocationScreen("true").addressView.getText().toString();
        assertTrue(text, text.contains("Unable to Locate your Current Address"));
    }

    @Test
    public void withoutLocationTheScreenAndItsButtonsAskForGps() throws Exception {
        // phoneAtHome is not called, so currentLocation is still null from setUp.
        MyLocationScreen screen = openLocationScreen("true");
        assertTrue(screen.addressView.getText().toString().contains("Gps is turned off"));
        assertEquals("Please turn on Gps", ShadowToast.getTextOfLatestToast());
        screen.shareButton.performClick();
        assertEquals("Please turn on Gps to Share your address", ShadowToast.getTextOfLatestToast());
        screen.mapButton.performClick();
        assertEquals("Please turn on Gps to get your current location on Map", ShadowToast.getTextOfLatestToast());
        // Without a fix, neither button may start an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheAddressOrWithoutNetworkAMapsLink() throws Exception {
        phoneAtHome();
        MyLocationScreen screen = openLocationScreen("true");
        screen.shareButton.performClick();
        // With a network, the shared text must end with the first address line.
        assertTrue(chooserText(screen).endsWith("==>>\n1 Main Road"));

        // Clearing the active network makes NetworkChecker report unavailable. The shared text
        // must then switch to a maps link built from the fix, 12.5 and 77.25.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.shareButton.performClick();
        assertTrue(chooserText(screen).endsWith("==>>http://maps.google.com/maps?q=12.5,77.25&iwloc=A"));
    }

    @Test
    public void mapButtonShowsTheLocationAndAddressOnAMap() throws Exception {
        phoneAtHome();
        shadowOf(locationManager).simulateLocation(AppUtils.currentLocation);
        MyLocationScreen screen = openLocationScreen("true");
        screen.mapButton.performClick();
        // The intent that MyLocationScreen started is reused to launch Mapnew, so the lat, long
        // and address extras come from that screen.
        Intent intent = started(screen, Mapnew.class);

        Mapnew map = Robolectric.buildActivity(Mapnew.class, intent).setup().get();
        // Runs the onMapReady callback that the stub SupportMapFragment posts to the main looper.
        idle();
        String texts = Start.texts(map.findViewById(R.id.map));
        // Zoom 15.0 comes from AppUtils.getMapZoom. The text must end with the shown marker's info
        // window, which is the title followed by the snippet, here the address line.
        assertTrue(texts, texts.contains("camera: 12.5, 77.25 at zoom 15.0"));
        assertTrue(texts, texts.endsWith("My Location\n1 Main Road\n"));
    }

    @Test
    public void trafficMapShowsTrafficAtTheLastFixAndGoesUpToMain() {
        // Takes whichever provider the shadow lists first as the one holding the last known fix.
        String first = locationManager.getProviders(true).get(0);
        shadowOf(locationManager).setLastKnownLocation(first, fix(first, 12.5, 77.25, 1));
        TrafficMapActivity traffic = Robolectric.setupActivity(TrafficMapActivity.class);
        idle();
        String texts = Start.texts(traffic.findViewById(R.id.map));
        // The three lines must appear in this order, which is the order in which the activity
        // first set each key in the stub's insertion-ordered state.
        assertTrue(texts, texts.contains("traffic layer: true\nmy-location layer: true\ncamera: 12.5, 77.25 at zoom 15.0"));

        // The Home item must be handled, so clickMenuItem returns true, and the declared parent
        // must be MainActivity.
        assertTrue(shadowOf(traffic).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), traffic.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void trafficMapWithoutAFixSaysSoForEachProvider() {
        TrafficMapActivity traffic = Robolectric.setupActivity(TrafficMapActivity.class);
        idle();
        // There must be one toast for each enabled provider that has no last fix, and no camera
        // move at all.
        assertEquals(locationManager.getProviders(true).size(), ShadowToast.shownToastCount());
        assertEquals("Location not available...", ShadowToast.getTextOfLatestToast());
        assertFalse(Start.texts(traffic.findViewById(R.id.map)).contains("camera"));
    }

    @Test
    public void phoneInfoListsElevenRowsWithIconsAndClosesTheDialogAfterSevenSeconds() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The SIM and device values that the first five rows must show.
        shadowOf(telephony).setSimSerialNumber("8991");
        shadowOf(telephony).setDeviceId("3569");
        shadowOf(telephony).setSimCountryIso("in");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setSimOperatorName("Airtel");
        // In the sticky battery broadcast, level 3 of scale 4 gives 75%, and the status FULL is
        // expected to read "Charging!".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 3)
                .putExtra(BatteryManager.EXTRA_SCALE, 4).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        Mobileinfo info = Robolectric.setupActivity(Mobileinfo.class);
        // Mobileinfo must show a dialog as it opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ListView list = info.findViewById(R.id.list);
        // Rows six to nine depend on the runtime, so only their labels are checked.
        String[] texts = {"Serial Number : 8991", "IMEI Number : 3569", "Sim country : in", "Phone Network Type : GSM",
                "Sim Operator Name : Airtel", "Os Time", "Brand", "Build Release", "Build Model",
                "Battery Level : 75%", "Battery Status : Charging!"};
        assertEquals(texts.length, list.getAdapter().getCount());
        for (int i = 0; i < texts.length; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertTrue(row.getText().toString(), row.getText().toString().contains(texts[i]));
            // Each row's left compound drawable must come from the icon at the same index in
            // infoIcons.
            assertEquals(info.infoIcons[i], shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
        }

        // Waits past seven seconds; by then the dialog must be closed.
        Thread.sleep(7200);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A phone on a current Android version: only privileged apps may read its identifiers. */
    @Implements(TelephonyManager.class)
    public static class IdentifiersRefused extends ShadowTelephonyManager {
        @Implementation
        protected String getDeviceId() {
            // Throws the way the platform does for an app that lacks the privileged permission, so
            // Mobileinfo's fallback text is exercised.
            throw new SecurityException();
        }

        @Implementation
        protected String getSimSerialNumber() {
            // Throws for the SIM serial for the same reason, which covers the second identifier
            // row.
            throw new SecurityException();
        }
    }

    @Test
    @Config(shadows = IdentifiersRefused.class)
    public void phoneInfoOpensWhereThePlatformRefusesTheIdentifiers() {
        // This broadcast carries no extras; the test only checks the identifier rows.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        ListView list = Robolectric.setupActivity(Mobileinfo.class).findViewById(R.id.list);
        // All eleven rows must still appear, with "Not Available" in place of each refused
        // identifier.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("Serial Number : Not Available"));
        assertTrue(list.getAdapter().getItem(1).toString().contains("IMEI Number : Not Available"));
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        // As in the other Mobileinfo tests, a battery broadcast is sent before the screen opens.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        Mobileinfo info = Robolectric.setupActivity(Mobileinfo.class);
        shadowOf(info).clickMenuItem(R.id.action_share);
        // The store link must end with the app's package id.
        assertTrue(chooserText(info).endsWith("https://play.google.com/store/apps/details?id=com.briritec.currentmobiletrackerlocation"));
    }
}
