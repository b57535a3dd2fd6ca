/*
 * Reports whether Wi-Fi, mobile data and Bluetooth are on, whether the platform is Android 8.0 or
 * later, and whether the app has any tasks. Each value is read fresh from a system service on
 * every call, through a helper built around the application context.
 */
package a1;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the state of the phone's radios and platform.
 */
public class DeviceStateHelper {

    private final Context context;

    private DeviceStateHelper(Context context) {
        // Holding the application context rather than the one passed in means a helper that
        // outlives an activity does not keep that activity alive.
        this.context = context.getApplicationContext();
    }

    public static DeviceStateHelper getInstance(Context context) {
        // Every call builds a new helper; nothing is cached or shared.
        return new DeviceStateHelper(context);
    }

    public boolean isFasterApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean hasHistory() {
        return !((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks().isEmpty();
    }

    public boolean isWifiEnabled() {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public boolean isMobileDataEnabled() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth hardware has no default adapter, and that case reports false
        // rather than throwing.
        return adapter != null && adapter.isEnabled();
    }
}
