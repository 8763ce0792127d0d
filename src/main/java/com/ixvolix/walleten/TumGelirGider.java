/*
 * Shows recorded incomes and expenses in two switchable lists, either for all time or for a stored
 * date range, with each list's total in its header. On creation the activity reads its settings
 * from the "MyData" preferences, adds a banner ad unless ads are turned off, then runs one income
 * loader and one expense loader. Each loader queries DatabaseHelper twice (once to count rows,
 * once to fill parallel arrays), sorts the arrays newest first and hands them to a list adapter.
 * The loaders share the array fields and the temp_ and t_ scratch fields, so they run one after
 * another, and they set the totals that onCreate formats afterwards. Tapping a header stores the
 * chosen tab and top_kontrol swaps the visible list; the period row and both back paths leave by
 * finishing this activity.
 */
package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class TumGelirGider extends AppCompatActivity{
    TextView tv_gelirler, tv_giderler, tv_donem;
    /**
     * Per-row flags set by the date-range loaders: ilk_kontrol is true when a row is on or after
     * the range start, son_kontrol when it is on or before the range end. no_ads_mode comes from
     * preferences and stops the banner from being created.
     */
    boolean son_kontrol, ilk_kontrol, no_ads_mode;
    /**
     * start_tarih and end_tarih hold the formatted range ends for tv_donem. The temp_ fields hold
     * the current cursor row and the t_ fields are the swap buffer for the sort; every loader
     * reuses them.
     */
    String start_tarih, end_tarih, eng_month_first, eng_month_last, temp_kategori, t_kategori, temp_aciklama,
            t_aciklama;
    DatabaseHelper myDb;
    LinearLayout linear_donem, banner;
    ListView lst_gelirler, lst_giderler;
    /**
     * tum_donem selects all-time mode (0) or date-range mode (1). The _first and _last ints are
     * the inclusive range bounds. baslik_secimi selects the visible list: 0 for incomes, 1 for
     * expenses.
     */
    int tum_donem, year_first, month_first, day_first, year_last, month_last, day_last, baslik_secimi, temp_id,
            temp_gun, temp_ay, temp_yil, t_id, t_yil, t_ay, t_gun;
    /**
     * The two totals are boxed Doubles that stay null until a loader sets them. onCreate formats
     * them only after the loaders have run.
     */
    Double temp_tutar, t_tutar, toplam_tutar_gelir, toplam_tutar_gider;
    /**
     * Groups digits by three and always prints two decimals with at least one integer digit, using
     * the default locale's symbols. With comma grouping, 1234567.5 prints as 1,234,567.50 and 0.5
     * prints as 0.50.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * sira is the row counter: first the number of matching rows, which sizes the arrays, then the
     * write position. Index i in all seven arrays describes the same row, so any reordering must
     * move every array together, as the sort does.
     */
    int sira, gun[], ay[], yil[], id[];
    String kategori[], aciklama[];
    Double tutar[];
    /**
     * Created only when ads are enabled, so it stays null in no-ads mode.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tum_gelir_gider);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.all_incomes_and_expenses);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only after this check;
        // onOptionsItemSelected handles that arrow as android.R.id.home.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        tv_gelirler = findViewById(R.id.tv_gelirler);
        tv_giderler = findViewById(R.id.tv_giderler);
        tv_donem = findViewById(R.id.tv_donem);
        linear_donem = findViewById(R.id.linear_donem);
        banner = findViewById(R.id.banner);
        lst_gelirler = findViewById(R.id.lst_gelirler);
        lst_giderler = findViewById(R.id.lst_giderler);
        // One helper serves both the income and expense queries; each loader opens and closes its
        // own cursors.
        myDb = new DatabaseHelper(this);
        // Settings must be read first, because no_ads_mode, tum_donem, the range bounds and
        // baslik_secimi drive every step below.
        bilgileriAl();
        if(!no_ads_mode){
            load_banner();
        }
        // Applies the saved tab immediately, so the remembered list is visible when the screen
        // opens.
        top_kontrol();
        // All-time mode. These loaders also set toplam_tutar_gelir and toplam_tutar_gider, which
        // the header text at the end of this method needs.
        if(tum_donem == 0){
            tv_donem.setText(R.string.all_times);
            get_incomes_all();
            get_expenses_all();
        }
        else if(tum_donem == 1){
            // Range mode: both loaders receive the same inclusive bounds, so both totals and both
            // lists cover the same period.
            get_incomes_donemsel(day_first, month_first, year_first, day_last, month_last, year_last);
            get_expenses_donemsel(day_first, month_first, year_first, day_last, month_last, year_last);
            // Maps month_first 1 to 12 onto a localized month string resource; any other value
            // matches no branch and leaves eng_month_first unchanged.
            if(month_first == 1){
                eng_month_first = getString(R.string.jan);
            }
            else if(month_first == 2){
                eng_month_first = getString(R.string.feb);
            }
            else if(month_first == 3){
                eng_month_first = getString(R.string.mar);
            }
            else if(month_first == 4){
                eng_month_first = getString(R.string.apr);
            }
            else if(month_first == 5){
                eng_month_first = getString(R.string.may);
            }
            else if(month_first == 6){
                eng_month_first = getString(R.string.jun);
            }
            else if(month_first == 7){
                eng_month_first = getString(R.string.jul);
            }
            else if(month_first == 8){
                eng_month_first = getString(R.string.aug);
            }
            else if(month_first == 9){
                eng_month_first = getString(R.string.sep);
            }
            else if(month_first == 10){
                eng_month_first = getString(R.string.oct);
            }
            else if(month_first == 11){
                eng_month_first = getString(R.string.nov);
            }
            else if(month_first == 12){
                eng_month_first = getString(R.string.dec);
            }
            // Start label is the day, month name and year separated by spaces, for example day 5,
            // month 3 and year Y become "5", the month-3 string and "Y" joined by single spaces.
            start_tarih = day_first + " " + eng_month_first + " " + year_first;
            // Same month mapping, applied to the range end.
            if(month_last == 1){
                eng_month_last = getString(R.string.jan);
            }
            else if(month_last == 2){
                eng_month_last = getString(R.string.feb);
            }
            else if(month_last == 3){
                eng_month_last = getString(R.string.mar);
            }
            else if(month_last == 4){
                eng_month_last = getString(R.string.apr);
            }
            else if(month_last == 5){
                eng_month_last = getString(R.string.may);
            }
            else if(month_last == 6){
                eng_month_last = getString(R.string.jun);
            }
            else if(month_last == 7){
                eng_month_last = getString(R.string.jul);
            }
            else if(month_last == 8){
                eng_month_last = getString(R.string.aug);
            }
            else if(month_last == 9){
                eng_month_last = getString(R.string.sep);
            }
            else if(month_last == 10){
                eng_month_last = getString(R.string.oct);
            }
            else if(month_last == 11){
                eng_month_last = getString(R.string.nov);
            }
            else if(month_last == 12){
                eng_month_last = getString(R.string.dec);
            }
            end_tarih = day_last + " " + eng_month_last + " " + year_last;
            // Range is shown as the start label and the end label joined by " - ".
            tv_donem.setText(start_tarih + " - " + end_tarih);
        }
        // Each header shows its label, a newline, then the total formatted with df. The totals
        // come from whichever pair of loaders ran above.
        tv_gelirler.setText(getString(R.string.incomes) + "\n" + df.format(toplam_tutar_gelir));
        tv_giderler.setText(getString(R.string.expenses) + "\n" + df.format(toplam_tutar_gider));
        // Header taps save the choice before switching lists, so the next onCreate restores the
        // same tab through bilgileriAl.
        tv_gelirler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baslik_secimi = 0;
                bilgileriYaz();
                top_kontrol();
            }
        });
        tv_giderler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baslik_secimi = 1;
                bilgileriYaz();
                top_kontrol();
            }
        });
        linear_donem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the period screen and finishes this one. Coming back to this screen
                // therefore means a new onCreate, which rereads the stored mode and range.
                Intent intent = new Intent(getApplicationContext(),TumDonem.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                finish();
            }
        });
    }



    /**
     * Shows one list based on baslik_secimi; values other than 0 and 1 change nothing. Both header
     * colours use RGB 0x336B84 and differ only in alpha: 0xFF is opaque for the active header, and
     * 0x46 (70 of 255, about 27%) dims the other one.
     */
    public void top_kontrol() {
        if (baslik_secimi == 0) {
            tv_gelirler.setTextColor(0xFF336B84);
            tv_giderler.setTextColor(0x46336B84);
            // INVISIBLE hides the other list but, unlike GONE, keeps its layout space.
            lst_gelirler.setVisibility(View.VISIBLE);
            lst_giderler.setVisibility(View.INVISIBLE);
        }
        else if (baslik_secimi == 1) {
            tv_gelirler.setTextColor(0x46336B84);
            tv_giderler.setTextColor(0xFF336B84);
            lst_gelirler.setVisibility(View.INVISIBLE);
            lst_giderler.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onBackPressed() {
        // Back and the toolbar up arrow both go to Ayarlar1 with the same slide animation and
        // finish this activity.
        Intent intent = new Intent(getApplicationContext(),Ayarlar1.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(),Ayarlar1.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            finish();
        }
        // The up-arrow case is not consumed here; the superclass result is still returned.
        return super.onOptionsItemSelected(item);

    }

    /**
     * The ad view is placed in the banner container, and both the ad unit id and the ad size are
     * set before loadAd, as the Mobile Ads SDK requires before loading.
     */
    private void load_banner() {
        AdRequest adRequest;
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest); }

    /**
     * Computes an anchored adaptive banner size for the current orientation from the screen width
     * in dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp by dividing by density and truncating; for example, a screen 1080
        // pixels wide at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth); }

    /**
     * Loads every income row into the shared arrays, totals toplam_tutar_gelir, sorts the rows and
     * binds them to lst_gelirler. Two passes over get_incomes are needed because the arrays have a
     * fixed size: the first pass only counts rows, the second fills them. An empty table gives
     * zero-length arrays, a total of 0.0 and an empty list.
     */
    public void get_incomes_all() {
        sira = 0;
        Cursor cursor = myDb.get_incomes();
        while (cursor.moveToNext()) {
            temp_id = cursor.getInt(0);
            sira++;
        }
        cursor.close();
        // New arrays are allocated rather than reused, so arrays already handed to an adapter by
        // an earlier loader are not overwritten.
        id = new int[sira];
        gun = new int[sira];
        ay = new int[sira];
        yil = new int[sira];
        kategori = new String[sira];
        tutar = new Double[sira];
        aciklama = new String[sira];

        // Gives every slot a value, since new Double and String arrays start as null while int
        // arrays start at 0.
        for (int i = 0; i < sira; i++) {
            id[i] = 0;
            gun[i] = 0;
            ay[i] = 0;
            yil[i] = 0;
            kategori[i] = "";
            tutar[i] = 0.0;
            aciklama[i] = "";
        }
        // Resets the counter to serve as the write position. Each row is stored at sira-1 after
        // the increment, so the first row lands at index 0.
        sira = 0;
        // The sum starts at 0.0, so a repeated call does not add to a previous total.
        toplam_tutar_gelir = 0.0;
        Cursor cursor2 = myDb.get_incomes();
        while (cursor2.moveToNext()) {
            // Columns are read by position: 0 into id, 1 into gun, 2 into ay, 3 into yil, 4 into
            // kategori, 5 into tutar and 6 into aciklama.
            temp_id = cursor2.getInt(0);
            temp_gun = cursor2.getInt(1);
            temp_ay = cursor2.getInt(2);
            temp_yil = cursor2.getInt(3);
            temp_kategori = cursor2.getString(4);
            temp_tutar = cursor2.getDouble(5);
            temp_aciklama = cursor2.getString(6);
            sira++;
            toplam_tutar_gelir = toplam_tutar_gelir + temp_tutar;
            id[sira-1] = temp_id;
            gun[sira-1] = temp_gun;
            ay[sira-1] = temp_ay;
            yil[sira-1] = temp_yil;
            kategori[sira-1] = temp_kategori;
            tutar[sira-1] = temp_tutar;
            aciklama[sira-1] = temp_aciklama;
        }
        cursor2.close();
        // Sort newest first: by year, month, day, then id
        for (int m = 0; m < sira; m++) {
            // Checks every ordered pair (m, n) and swaps whenever row m is later than row n, which
            // leaves the arrays in descending order. With yil values 1, 3, 2: m=1, n=0 swaps to 3,
            // 1, 2, then m=2, n=1 swaps to 3, 2, 1. Rows with equal year, month, day and id never
            // swap. The cost is sira squared comparisons.
            for (int n = 0; n < sira; n++) {
                // All four branches do the same seven-array swap; they differ only in which field
                // decides that row m is later.
                if (yil[m] > yil[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] > ay[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] > gun[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] == gun[n] && id[m] > id[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
            }
        }
        // TumGelirGiderAdapter receives the seven sorted arrays for the income list.
        TumGelirGiderAdapter lstAdapt = new TumGelirGiderAdapter(TumGelirGider.this, id, gun, ay, yil, kategori, tutar, aciklama);
        lst_gelirler.setAdapter(lstAdapt);

    }

    /**
     * Same count, fill, sort and bind steps as get_incomes_all, but reads get_expenses, totals
     * toplam_tutar_gider and binds a TumGelirGiderAdapter2 to lst_giderler. It reassigns the
     * shared array fields, so it runs after the income loader has passed its arrays to the
     * adapter.
     */
    public void get_expenses_all() {
        sira = 0;
        Cursor cursor = myDb.get_expenses();
        while (cursor.moveToNext()) {
            temp_id = cursor.getInt(0);
            sira++;
        }
        cursor.close();
        // New arrays again, so the income arrays already given to lst_gelirler keep their
        // contents.
        id = new int[sira];
        gun = new int[sira];
        ay = new int[sira];
        yil = new int[sira];
        kategori = new String[sira];
        tutar = new Double[sira];
        aciklama = new String[sira];

        for (int i = 0; i < sira; i++) {
            id[i] = 0;
            gun[i] = 0;
            ay[i] = 0;
            yil[i] = 0;
            kategori[i] = "";
            tutar[i] = 0.0;
            aciklama[i] = "";
        }
        sira = 0;
        toplam_tutar_gider = 0.0;
        Cursor cursor2 = myDb.get_expenses();
        while (cursor2.moveToNext()) {
            temp_id = cursor2.getInt(0);
            temp_gun = cursor2.getInt(1);
            temp_ay = cursor2.getInt(2);
            temp_yil = cursor2.getInt(3);
            temp_kategori = cursor2.getString(4);
            temp_tutar = cursor2.getDouble(5);
            temp_aciklama = cursor2.getString(6);
            sira++;
            toplam_tutar_gider = toplam_tutar_gider + temp_tutar;
            id[sira-1] = temp_id;
            gun[sira-1] = temp_gun;
            ay[sira-1] = temp_ay;
            yil[sira-1] = temp_yil;
            kategori[sira-1] = temp_kategori;
            tutar[sira-1] = temp_tutar;
            aciklama[sira-1] = temp_aciklama;
        }
        cursor2.close();
        // Sort newest first: by year, month, day, then id
        for (int m = 0; m < sira; m++) {
            // Same descending sort as in get_incomes_all. An ordering change has to be made in all
            // four loaders to keep every list consistent.
            for (int n = 0; n < sira; n++) {
                if (yil[m] > yil[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] > ay[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] > gun[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] == gun[n] && id[m] > id[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
            }
        }
        // TumGelirGiderAdapter2 is the adapter used for the expense list.
        TumGelirGiderAdapter2 lstAdapt = new TumGelirGiderAdapter2(TumGelirGider.this, id, gun, ay, yil, kategori, tutar, aciklama);
        lst_giderler.setAdapter(lstAdapt);
    }

    /**
     * Loads only incomes whose date falls in the inclusive range (d_first, m_first, y_first) to
     * (d_last, m_last, y_last), totals them into toplam_tutar_gelir and binds them to
     * lst_gelirler. The date test appears in both passes because the counting pass sizes the
     * arrays and must accept exactly the rows the filling pass stores.
     */
    public void get_incomes_donemsel(int d_first, int m_first, int y_first, int d_last, int m_last, int y_last) {
        sira = 0;
        Cursor cursor = myDb.get_incomes();
        while (cursor.moveToNext()) {
            // Only the three date columns are needed to count matches.
            temp_gun = cursor.getInt(1);
            temp_ay = cursor.getInt(2);
            temp_yil = cursor.getInt(3);
            // Flags are reset for each row; otherwise a true value left from the previous row
            // would let this row through.
            ilk_kontrol = false;
            son_kontrol = false;
            // The start test compares year, then month, then day, so a row passes when it is on or
            // after the start. With start (15, 3, Y): (15, 3, Y) passes on the day branch, (1, 4,
            // Y) passes on the month branch, and (14, 3, Y) fails all three.
            if(temp_yil > y_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay > m_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay == m_first && temp_gun >= d_first){
                ilk_kontrol = true;
            }
            // The end test mirrors the start with the comparisons reversed and includes the end
            // day. With end (10, 4, Y): (10, 4, Y) passes, (30, 3, Y) passes on the month branch,
            // and (11, 4, Y) fails.
            if(temp_yil < y_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay < m_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay == m_last && temp_gun <= d_last){
                son_kontrol = true;
            }
            // A row counts only when it passes both tests, so a start later than the end yields no
            // rows.
            if(ilk_kontrol && son_kontrol){
                sira++;
            }
        }
        cursor.close();
        id = new int[sira];
        gun = new int[sira];
        ay = new int[sira];
        yil = new int[sira];
        kategori = new String[sira];
        tutar = new Double[sira];
        aciklama = new String[sira];
        for (int i = 0; i < sira; i++) {
            id[i] = 0;
            gun[i] = 0;
            ay[i] = 0;
            yil[i] = 0;
            kategori[i] = "";
            tutar[i] = 0.0;
            aciklama[i] = "";
        }
        sira = 0;
        toplam_tutar_gelir = 0.0;
        Cursor cursor2 = myDb.get_incomes();
        while (cursor2.moveToNext()) {
            temp_id = cursor2.getInt(0);
            temp_gun = cursor2.getInt(1);
            temp_ay = cursor2.getInt(2);
            temp_yil = cursor2.getInt(3);
            temp_kategori = cursor2.getString(4);
            temp_tutar = cursor2.getDouble(5);
            temp_aciklama = cursor2.getString(6);
            ilk_kontrol = false;
            son_kontrol = false;
            if(temp_yil > y_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay > m_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay == m_first && temp_gun >= d_first){
                ilk_kontrol = true;
            }
            if(temp_yil < y_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay < m_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay == m_last && temp_gun <= d_last){
                son_kontrol = true;
            }
            // Only matching rows add to the total and take the next array slot, so the income
            // total covers the range, not the whole table.
            if(ilk_kontrol && son_kontrol){
                sira++;
                toplam_tutar_gelir = toplam_tutar_gelir + temp_tutar;
                id[sira-1] = temp_id;
                gun[sira-1] = temp_gun;
                ay[sira-1] = temp_ay;
                yil[sira-1] = temp_yil;
                kategori[sira-1] = temp_kategori;
                tutar[sira-1] = temp_tutar;
                aciklama[sira-1] = temp_aciklama;
            }
        }
        cursor2.close();
        // Sort newest first: by year, month, day, then id
        for (int m = 0; m < sira; m++) {
            // Same descending sort, applied only to the sira rows that matched the range.
            for (int n = 0; n < sira; n++) {
                if (yil[m] > yil[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] > ay[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] > gun[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] == gun[n] && id[m] > id[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
            }
        }
        // Binds the filtered, sorted incomes to the income list.
        TumGelirGiderAdapter lstAdapt = new TumGelirGiderAdapter(TumGelirGider.this, id, gun, ay, yil, kategori, tutar, aciklama);
        lst_gelirler.setAdapter(lstAdapt);
    }

    /**
     * Expense version of get_incomes_donemsel: it uses the same inclusive date test in both
     * passes, reads get_expenses, sums into toplam_tutar_gider and binds TumGelirGiderAdapter2 to
     * lst_giderler.
     */
    public void get_expenses_donemsel(int d_first, int m_first, int y_first, int d_last, int m_last, int y_last) {
        sira = 0;
        Cursor cursor = myDb.get_expenses();
        while (cursor.moveToNext()) {
            temp_gun = cursor.getInt(1);
            temp_ay = cursor.getInt(2);
            temp_yil = cursor.getInt(3);
            ilk_kontrol = false;
            son_kontrol = false;
            if(temp_yil > y_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay > m_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay == m_first && temp_gun >= d_first){
                ilk_kontrol = true;
            }
            if(temp_yil < y_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay < m_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay == m_last && temp_gun <= d_last){
                son_kontrol = true;
            }
            // This count must use the same test as the fill pass below, because the arrays are
            // sized from it and the fill writes one slot per match.
            if(ilk_kontrol && son_kontrol){
                sira++;
            }
        }
        cursor.close();
        id = new int[sira];
        gun = new int[sira];
        ay = new int[sira];
        yil = new int[sira];
        kategori = new String[sira];
        tutar = new Double[sira];
        aciklama = new String[sira];
        for (int i = 0; i < sira; i++) {
            id[i] = 0;
            gun[i] = 0;
            ay[i] = 0;
            yil[i] = 0;
            kategori[i] = "";
            tutar[i] = 0.0;
            aciklama[i] = "";
        }
        sira = 0;
        toplam_tutar_gider = 0.0;
        Cursor cursor2 = myDb.get_expenses();
        while (cursor2.moveToNext()) {
            temp_id = cursor2.getInt(0);
            temp_gun = cursor2.getInt(1);
            temp_ay = cursor2.getInt(2);
            temp_yil = cursor2.getInt(3);
            temp_kategori = cursor2.getString(4);
            temp_tutar = cursor2.getDouble(5);
            temp_aciklama = cursor2.getString(6);
            ilk_kontrol = false;
            son_kontrol = false;
            if(temp_yil > y_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay > m_first){
                ilk_kontrol = true;
            }
            else if(temp_yil == y_first && temp_ay == m_first && temp_gun >= d_first){
                ilk_kontrol = true;
            }
            if(temp_yil < y_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay < m_last){
                son_kontrol = true;
            }
            else if(temp_yil == y_last && temp_ay == m_last && temp_gun <= d_last){
                son_kontrol = true;
            }
            // Matching expense rows add to the range total and take the next slot.
            if(ilk_kontrol && son_kontrol){
                sira++;
                toplam_tutar_gider = toplam_tutar_gider + temp_tutar;
                id[sira-1] = temp_id;
                gun[sira-1] = temp_gun;
                ay[sira-1] = temp_ay;
                yil[sira-1] = temp_yil;
                kategori[sira-1] = temp_kategori;
                tutar[sira-1] = temp_tutar;
                aciklama[sira-1] = temp_aciklama;
            }
        }
        cursor2.close();
        // Sort newest first: by year, month, day, then id
        for (int m = 0; m < sira; m++) {
            // Same descending sort over the matching expense rows.
            for (int n = 0; n < sira; n++) {
                if (yil[m] > yil[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] > ay[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] > gun[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
                else if (yil[m] == yil[n] && ay[m] == ay[n] && gun[m] == gun[n] && id[m] > id[n]) {
                    t_id = id[m];
                    t_gun = gun[m];
                    t_ay = ay[m];
                    t_yil = yil[m];
                    t_kategori = kategori[m];
                    t_tutar = tutar[m];
                    t_aciklama = aciklama[m];
                    id[m] = id[n];
                    gun[m] = gun[n];
                    ay[m] = ay[n];
                    yil[m] = yil[n];
                    kategori[m] = kategori[n];
                    tutar[m] = tutar[n];
                    aciklama[m] = aciklama[n];
                    id[n] = t_id;
                    gun[n] = t_gun;
                    ay[n] = t_ay;
                    yil[n] = t_yil;
                    kategori[n] = t_kategori;
                    tutar[n] = t_tutar;
                    aciklama[n] = t_aciklama;
                }
            }
        }
        // Binds the filtered, sorted expenses to the expense list.
        TumGelirGiderAdapter2 lstAdapt = new TumGelirGiderAdapter2(TumGelirGider.this, id, gun, ay, yil, kategori, tutar, aciklama);
        lst_giderler.setAdapter(lstAdapt);
    }

    /**
     * Reads this screen's settings from the private "MyData" preferences file. Missing keys
     * default to 0, which means all-time mode and the income tab. no_ads_mode defaults to false,
     * so the banner shows.
     */
    public void bilgileriAl() {
        SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
        tum_donem = preferences.getInt("tum_donem", 0);
        // Range bounds are read even in all-time mode, where nothing uses them.
        day_first = preferences.getInt("day_first", 0);
        month_first = preferences.getInt("month_first", 0);
        year_first = preferences.getInt("year_first", 0);
        day_last = preferences.getInt("day_last", 0);
        month_last = preferences.getInt("month_last", 0);
        year_last = preferences.getInt("year_last", 0);
        baslik_secimi = preferences.getInt("baslik_secimi", 0);
        no_ads_mode = preferences.getBoolean("no_ads_mode", false);
    }

    /**
     * Saves only baslik_secimi, the one setting this screen changes. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void bilgileriYaz() {
        SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("baslik_secimi", baslik_secimi);
        editor.apply();
    }
}
