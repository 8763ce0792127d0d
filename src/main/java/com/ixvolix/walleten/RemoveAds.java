/*
 * Builds a billing client with this activity as its purchase listener and starts the purchase flow
 * when the buy button is tapped. An OK result that lists the product writes a flag to the MyData
 * preferences and leaves the screen; any other result only shows a toast. The toolbar's up arrow
 * and the system back key both go through onBackPressed, which opens Ayarlar1 and finishes this
 * screen instead of popping the back stack.
 */
package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Sells the one-time "remove_ads" product through Google Play Billing. Only a completed purchase
 * stores no_ads_mode as true, which every screen reads to drop its ads.
 */
public class RemoveAds extends AppCompatActivity implements PurchasesUpdatedListener {

    BillingClient billingClient;
    Button btn_satin_al;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.remove_ads);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Registering this activity as the listener is what routes purchase results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        btn_satin_al = findViewById(R.id.btn_satin_al);
        btn_satin_al.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This product id must match the one onPurchasesUpdated looks for, or a completed
                // purchase is reported as not completed.
                billingClient.launchBillingFlow(RemoveAds.this, "remove_ads");
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> purchasedProducts) {
        // Both parts must hold: a failed response, or an OK response for some other product, takes
        // the else branch and writes nothing.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchasedProducts.contains("remove_ads")) {
            // The flag is written before navigating away, so it is already set when the next
            // screen opens.
            bilgileriYaz();
            Toast.makeText(this, R.string.ads_removed, Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
        }
    }

    public void bilgileriYaz() {
        // The MyData file and no_ads_mode key are the shared names other screens read; changing
        // either here breaks those readers.
        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        sp.edit().putBoolean("no_ads_mode", true).apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the same path as the back key, and this activity is already
            // finishing when super handles the item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Ayarlar1.class);
        startActivity(intent);
        // Called after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing this screen keeps it from staying under the new Ayarlar1 on the stack.
        finish();
    }
}
