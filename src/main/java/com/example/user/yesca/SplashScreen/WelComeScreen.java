package com.example.user.yesca.SplashScreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.example.user.yesca.Activities.LoginActivity;
import com.example.user.yesca.R;

public class WelComeScreen extends AppCompatActivity {
 SharedPreferences prefs;
    /**
     * Delay in milliseconds: 3000 ms keeps the first-run screen up for three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come_screen);
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // The flag is false only before the first timer completes; afterwards every launch goes
        // straight to SplashScreen.
        boolean previouslyStarted = prefs.getBoolean("start", false);
        if (!previouslyStarted) {
            // First run: show this screen for a fixed time, then go to login
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The flag is written only when the timer fires, so a process ended earlier
                    // leaves the next launch on the first-run path.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("start", Boolean.TRUE);
                    // commit() writes synchronously, so the flag is stored before login starts.
                    edit.commit();

                        // This method will be executed once the timer is over
                        // Start the login activity
                    Intent i = new Intent(getApplicationContext(),LoginActivity.class);
                        startActivity(i);
                        // close this activity
                        finish();
                    }
            }, SPLASH_TIME_OUT);
        }
     else {
            // Do something else on subsequent runs
        Intent i = new Intent(getApplicationContext(),SplashScreen.class);
        startActivity(i);
        // close this activity
        finish();
    }
    }
}
