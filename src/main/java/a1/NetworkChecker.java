/*
 * Tells whether the device has a connected active network, asking ConnectivityManager afresh on
 * each call.
 */
package a1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * True when there is an active network and it is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A missing active network gives null and counts as unavailable; a network that is still
        // connecting counts as unavailable too.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
