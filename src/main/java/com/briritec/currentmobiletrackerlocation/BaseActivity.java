package com.briritec.currentmobiletrackerlocation;

import l.MapEventListener;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the screens share: the ad slot and short messages.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Puts the ad layout at the end of the group. No ad network is part of this build: the
     * layout is a plain placeholder.
     */
    public void loadNativeAd(int groupId, int layoutId) {
        getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(groupId), true);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onMapEvent(MapEventListener callback) {
    }
}
