package com.ixvolix.walleten;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // full screen ayarı
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Splash delay: after 1500 ms this thread opens Anasayfa1 and closes this screen.
        new Thread(){
            @Override
            public void run() {
                try {
                    sleep(1500);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                finally {
                    // Runs in finally, so Anasayfa1 opens even if the sleep is interrupted, but
                    // not once Back has closed the splash.
                    // Calling finish first does not stop the following startActivity.
                    if (!isFinishing()) {
                        Intent i = new Intent(getApplicationContext(), Anasayfa1.class);
                        finish();
                        startActivity(i);
                    }
                }
            }
        }.start();
    }
}
