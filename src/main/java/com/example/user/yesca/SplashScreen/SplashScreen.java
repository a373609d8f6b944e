/*
 * Shows the welcome layout, then three seconds later opens the login screen and finishes itself,
 * so Back does not return here.
 */
package com.example.user.yesca.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.example.user.yesca.Activities.LoginActivity;
import com.example.user.yesca.R;

public class SplashScreen extends AppCompatActivity {
    /**
     * Milliseconds of delay before the login screen opens.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come_screen);
        // The no-argument Handler posts to the main looper; the runnable is never removed, so it
        // still fires if the screen is left before the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
