/*
 * Lists stored categories in two lists, income and expense, with two text tabs choosing which list
 * is visible. onCreate reads tur2 and no_ads_mode, loads a banner unless no_ads_mode is set, fills
 * both lists from DatabaseHelper sorted case-insensitively, and styles the tabs for tur2. Tapping
 * a tab, or the add button, stores tur2 and last_activity "Kategoriler1" in the "MyData"
 * preferences. KategoriEkle1 reads them to choose its spinner array and to return here after
 * saving. The add button opens KategoriEkle1, while back and home always go to Ayarlar1.
 */
package com.ixvolix.walleten;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public class Kategoriler extends AppCompatActivity {

    LinearLayout banner;
    AdView adView;

    TextView tv_gelir,tv_gider;
    Button btn_kategori_ekle;
    ListView lst_gelir_kategori,lst_gider_kategori;
    KategorilerAdapter kategorilerAdapter;
    KategorilerAdapter2 kategorilerAdapter2;

    /**
     * Only set inside bilgileriYaz, always to "Kategoriler1".
     */
    String last_activity;

    /**
     * 1 shows the income tab and list, 2 the expense ones; any other value leaves the tabs
     * unstyled.
     */
    int tur2;

    DatabaseHelper myDb;
    /**
     * Reused by both loaders; each builds a new array and hands it to its own adapter, so the two
     * lists hold separate arrays.
     */
    String[] categories;
    /**
     * Scratch counter shared by both loaders, reset at the start of each.
     */
    int sira;
    String category,type;

    boolean no_ads_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategoriler);

        //****** Toolbar başlangıç *********************************************************************************************************
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.categories);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //****** Toolbar bitiş *********************************************************************************************************

        bilgileriAl();

        //****** Reklam başlangıç *********************************************************************************************************
        if (!no_ads_mode) {

            // banner is looked up only when ads are shown, and load_banner needs it set first.
            banner = findViewById(R.id.banner);

            load_banner();

        }
        //****** Reklam bitiş *********************************************************************************************************

        //****** Tanıtımlar başlangıç *********************************************************************************************************
        tv_gelir = findViewById(R.id.tv_gelir);
        tv_gider = findViewById(R.id.tv_gider);
        // Created before get_income_categories and get_expense_categories, which query it.
        myDb = new DatabaseHelper(this);
        lst_gelir_kategori = findViewById(R.id.lst_gelir_kategori);
        lst_gider_kategori = findViewById(R.id.lst_gider_kategori);
        btn_kategori_ekle = findViewById(R.id.btn_kategori_ekle);

        // Runs after both lists are looked up because it toggles their visibility, and shows the
        // tab stored in preferences.
        buton_renkleri();

        get_income_categories();
        get_expense_categories();
        //****** Tanıtımlar bitiş *********************************************************************************************************


        //***** tv_gelir olayı ********************************************************************************************************
        tv_gelir.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tur2=1;
                        // Saved before restyling, so a later KategoriEkle1 starts with the spinner
                        // array that matches this tab.
                        bilgileriYaz();

                        buton_renkleri();

                    }
                });
        //***** tv_gelir olayı ********************************************************************************************************


        //***** tv_gider olayı ********************************************************************************************************
        tv_gider.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tur2=2;
                        bilgileriYaz();

                        buton_renkleri();

                    }
                });
        //***** tv_gider olayı ********************************************************************************************************


        //***** btn_kategori_ekle olayı ********************************************************************************************************
        btn_kategori_ekle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), KategoriEkle1.class);
                        // Writes last_activity "Kategoriler1" before starting KategoriEkle1, so
                        // that screen's save, back and home return here.
                        bilgileriYaz();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();

                    }
                });
        //***** btn_kategori_ekle olayı ********************************************************************************************************


    }

    /**
     * Selected tab gets bold text in the full color, the other plain text with a lower alpha byte.
     * INVISIBLE keeps the hidden list's layout space.
     */
    public void buton_renkleri() {

        if (tur2==1) {

            tv_gelir.setTextColor(0xff336b84);
            tv_gider.setTextColor(0x46336b84);
            tv_gelir.setTypeface(Typeface.DEFAULT_BOLD);
            tv_gider.setTypeface(Typeface.DEFAULT);

            lst_gelir_kategori.setVisibility(View.VISIBLE);
            lst_gider_kategori.setVisibility(View.INVISIBLE);

        } else if (tur2==2){

            tv_gelir.setTextColor(0x46336b84);
            tv_gider.setTextColor(0xff336b84);
            tv_gelir.setTypeface(Typeface.DEFAULT);
            tv_gider.setTypeface(Typeface.DEFAULT_BOLD);

            tv_gelir.setTextColor(0x46336b84);
            tv_gider.setTextColor(0xff336b84);

            lst_gelir_kategori.setVisibility(View.INVISIBLE);
            lst_gider_kategori.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Sets last_activity before writing, so every call records this screen together with the
     * current tur2.
     */
    public void bilgileriYaz(){

        last_activity="Kategoriler1";

        SharedPreferences.Editor kullaniciBilgileri = getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
        kullaniciBilgileri.putString("last_activity", last_activity);
        kullaniciBilgileri.putInt("tur2", tur2);
        kullaniciBilgileri.apply();

    }

    /**
     * Reads only tur2 (default 1) and no_ads_mode (default false); last_activity is not read back
     * here.
     */
    public void bilgileriAl(){
        SharedPreferences prefs = getSharedPreferences("MyData", Context.MODE_PRIVATE);

        tur2=prefs.getInt("tur2",1);

        no_ads_mode = prefs.getBoolean("no_ads_mode", false);

    }

    /**
     * Two passes over get_categories. The first counts the "Income" rows (column 1) to size
     * the array, and the second copies their names (column 2).
     */
    public void get_income_categories() {

        sira=0;

        Cursor res1 = myDb.get_categories();

        while (res1.moveToNext()) {
            type = res1.getString(1);
            category = res1.getString(2);
            if (type.equals("Income")) {sira++;}
        }
        res1.close();

        // The array is sized from the first pass, and the second pass fills it in cursor order.
        categories=new String[sira];
        sira=0;

        Cursor res2 = myDb.get_categories();

        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Income")) {sira++; categories[sira-1] = category;}
        }
        res2.close();

        // Sorted after filling, ignoring case; for example {"bills","Auto","car"} becomes
        // {"Auto","bills","car"}.
        Arrays.sort(categories,String.CASE_INSENSITIVE_ORDER);

        kategorilerAdapter = new KategorilerAdapter(this, R.layout.kategoriler_layout, categories);
        lst_gelir_kategori.setAdapter(kategorilerAdapter);

    }

    /**
     * Same two-pass load and sort as the income list, for "Expense" rows, shown through
     * KategorilerAdapter2 with its own row layout.
     */
    public void get_expense_categories() {

        sira=0;

        Cursor res1 = myDb.get_categories();

        while (res1.moveToNext()) {
            type = res1.getString(1);
            category = res1.getString(2);
            if (type.equals("Expense")) {sira++;}
        }
        res1.close();

        categories=new String[sira];
        sira=0;

        Cursor res2 = myDb.get_categories();

        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Expense")) {sira++; categories[sira-1] = category;}
        }
        res2.close();

        Arrays.sort(categories,String.CASE_INSENSITIVE_ORDER);

        kategorilerAdapter2 = new KategorilerAdapter2(this, R.layout.kategoriler_layout2, categories);
        lst_gider_kategori.setAdapter(kategorilerAdapter2);

    }

    @Override
    public void onBackPressed() {
        // Always returns to Ayarlar1, whatever is stored in last_activity.
        Intent intent = new Intent(getApplicationContext(),Ayarlar1.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    //****** Toolbar geri tuşu başlangıç ****************************************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow also goes to Ayarlar1; other menu items fall through to super.
        if(item.getItemId() == android.R.id.home) {

                Intent intent = new Intent(getApplicationContext(), Ayarlar1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

        }

        return super.onOptionsItemSelected(item);
    }
    //****** Toolbar geri tuşu bitiş ****************************************************************************************************************

    private void load_banner() {

        // Create an ad.
        adView = new AdView(this);
        // The ad unit id comes from a string resource; the size is set before loadAd.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));

        // Add the AdView to the view hierarchy.
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad.
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in density-independent units, truncated; for example 720 px at density 2.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
