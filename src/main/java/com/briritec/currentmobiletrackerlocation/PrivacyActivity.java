/*
 * Gate shown before the main screen: the first launch shows the privacy notice with a get-started
 * button, and later launches skip it. Acceptance is a boolean "privacycheck" stored in the
 * SharedPreferences file named after the package. When it is already true, SplashTask waits three
 * seconds and then opens MainActivity. Otherwise the notice layout is made visible, and the button
 * stores the flag and opens MainActivity. Either path finishes this activity so it does not stay
 * on the back stack.
 */
package com.briritec.currentmobiletrackerlocation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {


    TextView privacyTextView;
    Button getStartButton;
    RelativeLayout privacyLayout;
    SplashTask splashTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        privacyTextView=(TextView)findViewById(R.id.myprivacytext);

        final SharedPreferences mSettings = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        getStartButton=(Button)findViewById(R.id.getstart);
        privacyLayout=(RelativeLayout)findViewById(R.id.privacyLayout);
        privacyLayout.setVisibility(View.GONE);

        privacyTextView.setClickable(true);
        // LinkMovementMethod makes the anchor in the HTML text open on tap; without it the link
        // would only be styled.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        String text = "By continuing you accept <a href='http://developer.example/number/privacypolicy.html'> Privacy Policy</a>";

        privacyTextView.setText( Html.fromHtml(text));

        boolean privacyCheck = mSettings.getBoolean("privacycheck", false);
        if (privacyCheck){


            splashTask = new SplashTask();
            // Runs on the thread pool rather than AsyncTask's default serial executor, so the wait
            // is not queued behind other tasks.
            splashTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }else{privacyLayout.setVisibility(View.VISIBLE);}

         getStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                editor.putBoolean("privacycheck", true);
                // commit writes synchronously, so the flag is stored before MainActivity starts.
                editor.commit();

                startActivity(new Intent(PrivacyActivity.this,MainActivity.class));
                finish();
            }
        });


    }


    class SplashTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {

                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // finish only schedules the teardown, so startActivity on the next line still launches
            // MainActivity.
            finish();
            startActivity(new Intent(PrivacyActivity.this, MainActivity.class));
        }
    }



    /** A screen left during the wait opens nothing: the cancelled task gets no onPostExecute. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashTask != null) splashTask.cancel(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
