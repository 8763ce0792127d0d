/*
 * Shows one expense category's entries for a saved date range, newest first, along with their
 * total. onCreate reads the category and a preliminary total from the launching Intent.
 * bilgileriAl then pulls the range bounds, a possible category override and the no-ads flag from
 * the "MyData" preferences, so it must run before the title, the banner check or the query.
 * sum_expense_categories scans the expense cursor twice: once to size parallel arrays, once to
 * fill them and rebuild amount. It then sorts the arrays together and hands them to
 * GiderDetayAdapter, and both Up and Back return to Anasayfa1 and close this screen.
 */
package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class GiderDetay extends AppCompatActivity {
    DatabaseHelper myDb;
    int t_id;
    int t_day;
    int t_month;
    int t_year;
    Double t_tutar;
    String t_def;
    Double amount;
    String category_name;
    TextView tv_title;
    ListView lst_dokum;
    int ilk_gun;
    int ilk_ay;
    int ilk_yil;
    int son_gun;
    int son_ay;
    int son_yil;
    String tarih_ilk;
    String tarih_son;
    String eng_month1;
    String eng_month2;
    int sira;
    int temp_id;
    int temp_day;
    int temp_month;
    int temp_year;
    String cat;
    Double temp_tutar;
    String temp_def;
    TextView tv_tutar;
    /**
     * Parallel arrays: index k in tutar, day, month, year, id and def all describe the same
     * expense row, so every swap in the sort moves all six together.
     */
    Double tutar[];
    int day[];
    int month[];
    int year[];
    int id[];
    String[] def;
    /**
     * Always two decimals, grouped in threes with the default locale's separators; with comma
     * grouping and dot decimals, 1234567.5 prints as 1,234,567.50.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    boolean no_ads_mode;
    /**
     * Per-row results of the lower and upper bound checks, reset to false before each row is
     * tested.
     */
    boolean ilk_kontrol;
    boolean son_kontrol;
    AdView adView;
    LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gider_detay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Intent intent = getIntent();
        category_name = intent.getStringExtra("category");
        // Falls back to 0 when the extra is absent; this value is only displayed until
        // sum_expense_categories recomputes it.
        amount = intent.getDoubleExtra("amount", 0);
        // Must come before the ads check and the title, since it sets no_ads_mode, the range
        // bounds and possibly category_name.
        bilgileriAl();
        if(!no_ads_mode) {
            banner = findViewById(R.id.banner);
            load_banner();
        }
        tv_title = findViewById(R.id.tv_title);
        lst_dokum = findViewById(R.id.lst_dokum);
        tv_tutar = findViewById(R.id.tv_tutar);

        myDb = new DatabaseHelper(this);
        // Maps months 1 to 12 to localized names; any other value, such as the 0 read for a
        // missing key, matches no branch and leaves eng_month1 null, which concatenates as the
        // text null.
        if(ilk_ay == 1)
            eng_month1 = getString(R.string.jan);
        else if(ilk_ay == 2)
            eng_month1 = getString(R.string.feb);
        else if(ilk_ay == 3)
            eng_month1 = getString(R.string.mar);
        else if(ilk_ay == 4)
            eng_month1 = getString(R.string.apr);
        else if(ilk_ay == 5)
            eng_month1 = getString(R.string.may);
        else if(ilk_ay == 6)
            eng_month1 = getString(R.string.jun);
        else if(ilk_ay == 7)
            eng_month1 = getString(R.string.jul);
        else if(ilk_ay == 8)
            eng_month1 = getString(R.string.aug);
        else if(ilk_ay == 9)
            eng_month1 = getString(R.string.sep);
        else if(ilk_ay == 10)
            eng_month1 = getString(R.string.oct);
        else if(ilk_ay == 11)
            eng_month1 = getString(R.string.nov);
        else if(ilk_ay == 12)
            eng_month1 = getString(R.string.dec);
        // For example, day 5, month 3, year 2024 gives 5, a space, the mar string, a space and
        // 2024.
        tarih_ilk = ilk_gun + " " + eng_month1 + " " + ilk_yil;

        if(son_ay == 1)
            eng_month2 = getString(R.string.jan);
        else if(son_ay == 2)
            eng_month2 = getString(R.string.feb);
        else if(son_ay == 3)
            eng_month2 = getString(R.string.mar);
        else if(son_ay == 4)
            eng_month2 = getString(R.string.apr);
        else if(son_ay == 5)
            eng_month2 = getString(R.string.may);
        else if(son_ay == 6)
            eng_month2 = getString(R.string.jun);
        else if(son_ay == 7)
            eng_month2 = getString(R.string.jul);
        else if(son_ay == 8)
            eng_month2 = getString(R.string.aug);
        else if(son_ay == 9)
            eng_month2 = getString(R.string.sep);
        else if(son_ay == 10)
            eng_month2 = getString(R.string.oct);
        else if(son_ay == 11)
            eng_month2 = getString(R.string.nov);
        else if(son_ay == 12)
            eng_month2 = getString(R.string.dec);
        tarih_son = son_gun + " " + eng_month2 + " " + son_yil;

        tv_title.setText(tarih_ilk + " - " + tarih_son);
        tv_tutar.setText(df.format(amount));

        toolbar.setTitle(category_name);
        setSupportActionBar(toolbar);
        // The Up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Recomputes amount from the database, so the next line replaces the Intent total with the
        // sum of the rows actually listed.
        sum_expense_categories(ilk_gun, ilk_ay, ilk_yil, son_gun, son_ay, son_yil);
        tv_tutar.setText(df.format(amount));
    }

    public void bilgileriAl() {
        // Every missing date key reads as 0.
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        ilk_gun = prefs.getInt("detay_ilk_gun", 0);
        ilk_ay = prefs.getInt("detay_ilk_ay", 0);
        ilk_yil = prefs.getInt("detay_ilk_yil", 0);
        son_gun = prefs.getInt("detay_son_gun", 0);
        son_ay = prefs.getInt("detay_son_ay", 0);
        son_yil = prefs.getInt("detay_son_yil", 0);
        // The Intent value read in onCreate is the default here, so a stored category2 overrides
        // it.
        category_name = prefs.getString("category2", category_name);
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

    /**
     * Both bounds are inclusive and compared as year, then month, then day. For day 10 month 1
     * year 2024 to day 5 month 3 year 2024: 31.12.2023 fails the lower check on year, 20.2.2024
     * passes both on month, and 6.3.2024 fails the upper check on day.
     */
    public void sum_expense_categories(int gun1, int ay1, int yil1, int gun2, int ay2, int yil2) {
        // first pass: count matching expenses in the date range
        sira = 0;
        // This pass only counts, because the arrays cannot be sized until all matching rows are
        // known.
        Cursor expenses = myDb.get_expenses();
        while(expenses.moveToNext()) {
            temp_day = expenses.getInt(1);
            temp_month = expenses.getInt(2);
            temp_year = expenses.getInt(3);
            cat = expenses.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;
            if(temp_year > yil1)
                ilk_kontrol = true;
            else if(temp_year == yil1 && temp_month > ay1)
                ilk_kontrol = true;
            else if(temp_year == yil1 && temp_month == ay1 && temp_day >= gun1)
                ilk_kontrol = true;
            if(temp_year < yil2)
                son_kontrol = true;
            else if(temp_year == yil2 && temp_month < ay2)
                son_kontrol = true;
            else if(temp_year == yil2 && temp_month== ay2 && temp_day <= gun2)
                son_kontrol = true;
            // A null category_name never matches, since equals returns false for a null argument,
            // which leaves the list empty.
            if (cat.equals(category_name) && ilk_kontrol && son_kontrol)
                sira++;
        }
        expenses.close();
        // Sized to the count; the fill pass needs the second query to yield the same matching
        // rows, as it writes one slot per match.
        day = new int[sira];
        id = new int[sira];
        month = new int[sira];
        year = new int[sira];
        tutar = new Double[sira];
        def = new String[sira];
        for(int i=0;i<sira;i++) {
            day[i] = 0;
            month[i] = 0;
            year[i] = 0;
            id[i] = 0;
            tutar[i] = 0.0;
            def[i] = "";
        }
        // second pass: fill the arrays and sum the amounts
        sira=0;
        // amount becomes the sum of exactly the rows stored in the arrays.
        amount = 0.0;
        // Column order read here: 0 id, 1 day, 2 month, 3 year, 4 category, 5 amount, 6
        // description.
        Cursor cursor = myDb.get_expenses();
        while(cursor.moveToNext()) {
            temp_id = cursor.getInt(0);
            temp_day = cursor.getInt(1);
            temp_month = cursor.getInt(2);
            temp_year = cursor.getInt(3);
            cat = cursor.getString(4);
            temp_tutar = cursor.getDouble(5);
            temp_def = cursor.getString(6);
            ilk_kontrol = false;
            son_kontrol = false;
            if(temp_year > yil1)
                ilk_kontrol = true;
            else if(temp_year == yil1 && temp_month > ay1)
                ilk_kontrol = true;
            else if(temp_year == yil1 && temp_month == ay1 && temp_day >= gun1)
                ilk_kontrol = true;
            if(temp_year < yil2)
                son_kontrol = true;
            else if(temp_year == yil2 && temp_month < ay2)
                son_kontrol = true;
            else if(temp_year == yil2 && temp_month== ay2 && temp_day <= gun2)
                son_kontrol = true;
            if (cat.equals(category_name) && ilk_kontrol && son_kontrol) {
                // Incremented first, so each row lands at sira-1 and the first match goes to index
                // 0.
                sira++;
                day[sira-1] = temp_day;
                month[sira-1] = temp_month;
                year[sira-1] = temp_year;
                tutar[sira-1] = temp_tutar;
                id[sira-1] = temp_id;
                def[sira-1] = temp_def;
                amount += temp_tutar;
            }
        }
        cursor.close();
        // sort entries by year, month, day and id
        for(int i=0;i<sira;i++) {
            for(int j=0;j<sira;j++) {
                if(year[i] > year[j]) {
                    t_day = day[i]; t_month = month[i]; t_year = year[i]; t_id = id[i]; t_tutar = tutar[i]; t_def = def[i];
                    day[i] = day[j]; month[i] = month[j]; year[i] = year[j]; id[i] = id[j]; tutar[i] = tutar[j]; def[i] = def[j];
                    day[j] = t_day; month[j] = t_month; year[j] = t_year; id[j] = t_id; tutar[j] = t_tutar; def[j] = t_def;
                }
                else if(year[i] == year[j] && month[i] > month[j]) {
                    t_day = day[i]; t_month = month[i]; t_year = year[i]; t_id = id[i]; t_tutar = tutar[i]; t_def = def[i];
                    day[i] = day[j]; month[i] = month[j]; year[i] = year[j]; id[i] = id[j]; tutar[i] = tutar[j]; def[i] = def[j];
                    day[j] = t_day; month[j] = t_month; year[j] = t_year; id[j] = t_id; tutar[j] = t_tutar; def[j] = t_def;
                }
                else if(year[i] == year[j] && month[i] == month[j] && day[i] > day[j]) {
                    t_day = day[i]; t_month = month[i]; t_year = year[i]; t_id = id[i]; t_tutar = tutar[i]; t_def = def[i];
                    day[i] = day[j]; month[i] = month[j]; year[i] = year[j]; id[i] = id[j]; tutar[i] = tutar[j]; def[i] = def[j];
                    day[j] = t_day; month[j] = t_month; year[j] = t_year; id[j] = t_id; tutar[j] = t_tutar; def[j] = t_def;
                }
                else if(year[i] == year[j] && month[i] == month[j] && day[i] == day[j] && id[i] > id[j]) {
                    t_day = day[i]; t_month = month[i]; t_year = year[i]; t_id = id[i]; t_tutar = tutar[i]; t_def = def[i];
                    day[i] = day[j]; month[i] = month[j]; year[i] = year[j]; id[i] = id[j]; tutar[i] = tutar[j]; def[i] = def[j];
                    day[j] = t_day; month[j] = t_month; year[j] = t_year; id[j] = t_id; tutar[j] = t_tutar; def[j] = t_def;
                }
            }
        }
        // The adapter receives the sorted arrays, so list position k shows the kth newest entry.
        GiderDetayAdapter ca = new GiderDetayAdapter(this, id, tutar, day, month, year, def);
        lst_dokum.setAdapter(ca);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens a new home screen with a left slide instead of only finishing, and still passes
        // the item on to super.
        if (id == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), Anasayfa1.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back is routed the same way as Up: a new Anasayfa1 with a left slide, then this activity
        // is finished.
        startActivity(new Intent(getApplicationContext(), Anasayfa1.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Runs only when no_ads_mode is false; the view is attached to the banner container before its
     * size is set and the request is sent.
     */
    private void load_banner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive anchored banner; for example,
     * 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
