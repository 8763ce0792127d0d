/*
 * Shows income, expense, alacak and borc totals and lists for a pay period that starts on a saved
 * day of the month. onCreate reads saved state through bilgileriAl, works out the current period
 * and the periods around it, builds their labels, then fills one of five views chosen by
 * son_donem. The sum_ methods scan DatabaseHelper cursors in full, keep the rows inside a date
 * range and leave their results in shared fields, which callers read right after each call.
 * buton_renkleri shows one list per tab, bilgileriYaz saves view and tab state, and a loaded
 * interstitial moves each screen switch into its dismiss callback.
 */
package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * All state lives in instance fields, and many of them are scratch space that several methods
 * overwrite: the row fields, the category and detail arrays, sira and the *_sum outputs. A method
 * hands its result back through a field, so the caller must read it before the next sum or list
 * call replaces it. Each move to another screen finishes this activity, so a later showing of this
 * screen is a new instance that runs onCreate again from the saved preferences.
 */
public class Anasayfa1 extends AppCompatActivity {

    /**
     * Names the screen to open after an interstitial closes. gelir_ekle, gider_ekle and settings
     * each assign it before they may call show. The dismiss callback in loadAd compares it with
     * "settings", "gelir_ekle" and "gider_ekle", so it always sees the value set by the tap that
     * showed the ad.
     */
    String ad_direction;
    DatabaseHelper myDb;
    /**
     * Bounds of the current period, with months 1 to 12 and son_* as the inclusive last day.
     * onCreate computes them once from today and donem_ilk_gunu, and the branches for views 0, 2
     * and 3 step from ilk_* to reach their own periods. For example, donem_ilk_gunu 14 (start day
     * 15) and today 10 Mar 2024 give 15 Feb 2024 to 14 Mar 2024.
     */
    int son_yil,son_ay,son_gun,ilk_gun,ilk_ay,ilk_yil;
    /**
     * gecen_* is the period before the current one, gelecek_* the one after it, and sonraki_* only
     * the first day of the period after that. They are used to build the seven label strings that
     * a tap on linear_tarih passes to Donem. With the example above they are 15 Jan to 14 Feb, 15
     * Mar to 14 Apr, and 15 Apr 2024.
     */
    int gelecek_ilk_gun,gelecek_ilk_ay,gelecek_ilk_yil,gelecek_son_gun,gelecek_son_ay,gelecek_son_yil;
    int sonraki_ilk_gun,sonraki_ilk_ay,sonraki_ilk_yil;
    int gecen_ilk_gun,gecen_ilk_ay,gecen_ilk_yil,gecen_son_gun,gecen_son_ay,gecen_son_yil;
    /**
     * son_donem holds the selected view 0 to 4 and is read back in bilgileriAl with default 1.
     * sira and sira_son are scratch counters shared by the list builders.
     */
    int donem_ilk_gunu,son_donem,sira_son,sira;
    /**
     * These start as a copy of the current period. Each son_donem branch except 4 then overwrites
     * them with the range it shows and passes that range to the sum and list methods. The current
     * period stays in ilk_* and son_*, which is why the branches step from those and not from
     * bu_*.
     */
    int bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil;
    /**
     * secim is the view on screen and selects the branch in buton_renkleri: 0 is labelled
     * last_period, 1 this_period, 2 next_period, 3 later_periods and 4 custom. buton_gecis is the
     * chosen tab: 0 gelirler, 1 giderler, 2 alacaklar, 3 borclar. buton_gecis is saved by
     * bilgileriYaz and read back by bilgileriAl, so the tab is restored when onCreate runs again.
     */
    int secim,buton_gecis = 0;
    int en_son_gun,en_son_ay,en_son_yil;
    /**
     * The *_sum fields are outputs of the sum_ methods. Each call overwrites them, so readers
     * take the value straight after the matching call.
     */
    Double current,expense_sum, income_sum, net_amount1;
    /**
     * The text views show the totals written by onCreate and net_amount. The four btn_* text views
     * act as the tab buttons, and their colour and weight mark the chosen tab.
     */
    TextView tv_expenseAmount,tv_incomeAmount,tv_netAmount,tv_tarih,btn_gelirler,btn_giderler,btn_alacaklar,btn_borclar,tv_devreden,tv_aysonu;
    TextView tv1,tv2,tv3,tv4,tv_current,tv_alacak_amount,tv_borc_amount;
    LinearLayout linear_tarih,linear_giderler,linear_gelirler,linear_alacaklar,linear_borclar,linear_gelir_gider,linear_alacak_borc;
    /**
     * Final list data for the adapter built last. They hold only categories with a total above 0,
     * sorted by amount from largest to smallest, and every swap keeps amount_son, categories_son
     * and percent_son aligned at the same index.
     */
    Double[] amount_son,percent_son;
    String[] categories_son;
    GelirlerAdapter gelirlerAdapter;
    /**
     * One list per tab. The sum_*_categories and sum_*_details methods give each list a new
     * adapter, and buton_renkleri makes one of them visible.
     */
    ListView lst_gelirler,lst_giderler,lst_alacaklar,lst_borclar;
    /**
     * Scratch arrays that each list call fills again: categories, category_amount and percent come
     * from the two *_categories methods, and the *_al arrays with id come from the two *_details
     * methods. Each call assigns new arrays sized by its own count, so a call always starts from
     * empty entries.
     */
    String[] categories,category_al,def_al;
    Double[] category_amount,percent;
    double[] amount_al;
    int[] gun_al,ay_al,yil_al,id,month,year;
    /**
     * Fields written for each cursor row inside the scan loops. Most scans use the row* set, while
     * sum_expenses and sum_borcs use the expRow* set. No value keeps a meaning past the loop that
     * wrote it.
     */
    int todayDay,expRowDay,rowDay;
    int todayMonth,expRowMonth,rowMonth;
    int todayYear,expRowYear,rowYear;
    String expRowCategory,rowCategory;
    Double expRowAmount=0.0,rowAmount=0.0;
    /**
     * The range last shown. The branches for views 0 to 3 copy it from bu_*, and bilgileriYaz
     * saves it. View 4 reads it back from preferences and sums over it as stored, so the custom
     * range is whatever was last saved under these keys.
     */
    int detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil;
    int current_year,current_month,current_day;
    /**
     * Flags of the per-row date test. ilk_kontrol is set when the row falls on or after the range
     * start. son_kontrol is set when it falls on or before the end, or strictly before the end in
     * the devreden scans. Both are reset to false for each row before the checks.
     */
    boolean ilk_kontrol,son_kontrol;
    /**
     * Outputs of sum_alacaks and sum_borcs, which net_amount also reads. They start at 0.0, so
     * unboxing them never meets null.
     */
    Double alacak_sum=0.0,borc_sum=0.0;
    String type,category;
    double t_amount;
    int t_ay,t_gun,t_yil,t_id,temp_id;
    LinearLayout banner;
    AdView adView;
    String temp_def,t_category,t_def;
    String gecen_donem2,bu_donem2,gelecek_donem2,sonraki_donem1,gecen_donem1,bu_donem1,gelecek_donem1, eng_month2, eng_month_gecen_donem2,eng_month_bu_donem2,eng_month_gelecek_donem2,eng_month_sonraki_donem1,eng_month_gecen_donem1,eng_month_bu_donem1,eng_month_gelecek_donem1,donem_goruntusu1,donem_goruntusu2,eng_month1;
    /**
     * Null until onAdLoaded stores a loaded ad. It goes back to null after a dismiss, a failure to
     * show or a failure to load. gelir_ekle, gider_ekle and settings test it: null means they
     * switch screens at once; otherwise they show the ad and the switch waits for the dismiss
     * callback. With no_ads_mode on, loadAd never runs, so it stays null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Read in bilgileriAl with default false. When true, onCreate skips both the banner and the
     * interstitial load.
     */
    boolean no_ads_mode;
    /**
     * devreden is the net income before the current period starts: sum_devreden_gelir minus
     * sum_devreden_gider. The bu_ay_* values copy the current-period sums right after each call in
     * onCreate, and bu_ay_sonu is the period-end figure that adds alacak and subtracts borc.
     */
    double devreden;
    double bu_ay_gelir,bu_ay_gider,bu_ay_alacak,bu_ay_borc;
    Double devreden_gelir,devreden_gider,bu_ay_sonu;
    Double temp_amount=0.0,temp_percent=0.0;
    String temp_category;
    /**
     * Two decimals with grouping every three digits. In a locale that uses a comma for grouping
     * and a dot for decimals, 1234567.5 shows as 1,234,567.50 and -42 as -42.00. The separators
     * follow the device locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * Saved under the key last_activity by every bilgileriYaz call.
     */
    String last_activity = "Anasayfa1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anasayfa1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_anasayfa1);
        setSupportActionBar(toolbar);

        // bilgileriAl must run first: no_ads_mode decides the ad setup just below, and
        // donem_ilk_gunu, son_donem, buton_gecis and detay_* drive the period math and the choice
        // of view branch.
        bilgileriAl();

        // load_banner needs banner, which is looked up here first. loadAd then fetches the
        // interstitial that gelir_ekle, gider_ekle and settings may show.
        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
            loadAd();
        }



        // The helper must exist before the first sum_ call below, because each of them opens a
        // cursor through it.
        myDb = new DatabaseHelper(this);
        tv_expenseAmount = findViewById(R.id.tv_expenseAmount);
        tv_incomeAmount = findViewById(R.id.tv_incomeAmount);
        tv_netAmount = findViewById(R.id.tv_netAmount);
        tv_tarih = findViewById(R.id.tv_tarih);
        linear_tarih = findViewById(R.id.linear_tarih);
        btn_gelirler = findViewById(R.id.btn_gelirler);
        btn_giderler = findViewById(R.id.btn_giderler);
        btn_alacaklar = findViewById(R.id.btn_alacaklar);
        btn_borclar = findViewById(R.id.btn_borclar);
        tv_devreden = findViewById(R.id.tv_devreden);
        tv_aysonu = findViewById(R.id.tv_ay_sonu);
        tv_alacak_amount = findViewById(R.id.tv_alacak_amount);
        tv_borc_amount = findViewById(R.id.tv_borc_amount);
        linear_giderler = findViewById(R.id.linear_giderler);
        linear_gelirler = findViewById(R.id.linear_gelirler);
        linear_alacaklar = findViewById(R.id.linear_alacaklar);
        linear_borclar = findViewById(R.id.linear_borclar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv_current = findViewById(R.id.tv_current);
        linear_gelir_gider = findViewById(R.id.linear_gelir_gider);
        linear_alacak_borc = findViewById(R.id.linear_alacak_borc);
        lst_gelirler = findViewById(R.id.lst_gelirler);
        lst_giderler = findViewById(R.id.lst_giderler);
        lst_alacaklar = findViewById(R.id.lst_alacaklar);
        lst_borclar = findViewById(R.id.lst_borclar);


        // c starts at the current date and time. Calendar.MONTH counts from 0, so 1 is added;
        // every month field set in this class is then 1 to 12.
        Calendar c = Calendar.getInstance();
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH) + 1;
        current_day = c.get(Calendar.DATE);
        todayDay = current_day;
        todayMonth = current_month;
        todayYear = current_year;

        //dönemin ilk günü: bugün dönem başlangıcından sonraysa bu ay, değilse geçen ay
        // A month shorter than the start day starts its period on its last day.
        if(Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)) <= current_day){
            // Case where the period began this month. ilk_gun can still be larger than the month's
            // length here, for example 31 in April. The clamp that follows both branches brings it
            // down to the month's last day.
            ilk_gun = donem_ilk_gunu+1;
            ilk_ay = current_month;
            ilk_yil = current_year;
        }
        else {
            // Today is before this month's start day, so the period began last month. For example,
            // start day 15 and today 10 Mar 2024 give ilk_ay 2 and ilk_yil 2024.
            ilk_gun = donem_ilk_gunu+1;
            // January steps back to December of the year before. Today 10 Jan 2024 with start day
            // 15 gives a period starting 15 Dec 2023.
            if(current_month == 1){
                ilk_ay = 12;
                ilk_yil = current_year - 1;
            }
            else {
                ilk_ay = current_month - 1;
                ilk_yil = current_year;
            }
        }

        // Calendar months are 0-based, hence ilk_ay-1. The end is the day before the next
        // period's start: 15 Feb 2024 gives 14 Mar 2024, and 1 Jan gives 31 Jan. A start day past
        // a month's length falls on its last day, here and after each month step below, so with
        // day 31 a start of 31 Jan 2023 ends 27 Feb and 28 Feb ends 30 Mar. c still carries
        // today's time of day, but only date fields are read.
        c.set(ilk_yil,ilk_ay-1,1);
        ilk_gun = Math.min(ilk_gun, c.getActualMaximum(Calendar.DATE));
        c.set(ilk_yil,ilk_ay-1,ilk_gun);
        c.add(Calendar.MONTH,+1);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        c.add(Calendar.DATE,-1);
        son_gun = c.get(Calendar.DATE);
        son_ay = c.get(Calendar.MONTH) + 1;
        son_yil = c.get(Calendar.YEAR);

        //bu ay ise
        bu_ilk_gun = ilk_gun;
        bu_ilk_ay = ilk_ay;
        bu_ilk_yil = ilk_yil;
        bu_son_gun = son_gun;
        bu_son_ay = son_ay;
        bu_son_yil = son_yil;

        //geçen ay için
        c.set(bu_ilk_yil,bu_ilk_ay-1,bu_ilk_gun);
        c.add(Calendar.MONTH,-1);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        gecen_ilk_gun = c.get(Calendar.DATE);
        gecen_ilk_ay = c.get(Calendar.MONTH) + 1;
        gecen_ilk_yil = c.get(Calendar.YEAR);
        c.add(Calendar.MONTH,+1);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        c.add(Calendar.DATE,-1);
        gecen_son_gun = c.get(Calendar.DATE);
        gecen_son_ay = c.get(Calendar.MONTH) + 1;
        gecen_son_yil = c.get(Calendar.YEAR);
        // Maps the month number to a month-name string resource, and the same twelve-way chain
        // repeats for every label below. A month outside 1 to 12 matches no branch and leaves the
        // name field as it was, but every month computed in this section comes from Calendar and
        // stays in range.
        if(gecen_ilk_ay == 1){
            eng_month_gecen_donem1 = getString(R.string.jan);
        }
        else if(gecen_ilk_ay == 2) {
            eng_month_gecen_donem1 = getString(R.string.feb);
        }
        else if(gecen_ilk_ay == 3) {
            eng_month_gecen_donem1 = getString(R.string.mar);
        }
        else if(gecen_ilk_ay == 4) {
            eng_month_gecen_donem1 = getString(R.string.apr);
        }
        else if(gecen_ilk_ay == 5) {
            eng_month_gecen_donem1 = getString(R.string.may);
        }
        else if(gecen_ilk_ay == 6) {
            eng_month_gecen_donem1 = getString(R.string.jun);
        }
        else if(gecen_ilk_ay == 7) {
            eng_month_gecen_donem1 = getString(R.string.jul);
        }
        else if(gecen_ilk_ay == 8) {
            eng_month_gecen_donem1 = getString(R.string.aug);
        }
        else if(gecen_ilk_ay == 9) {
            eng_month_gecen_donem1 = getString(R.string.sep);
        }
        else if(gecen_ilk_ay == 10) {
            eng_month_gecen_donem1 = getString(R.string.oct);
        }
        else if(gecen_ilk_ay == 11) {
            eng_month_gecen_donem1 = getString(R.string.nov);
        }
        else if(gecen_ilk_ay == 12) {
            eng_month_gecen_donem1 = getString(R.string.dec);
        }
        // Labels join day, month name and year with single spaces. A start on 15 Jan 2024 gives
        // 15, the jan string and 2024. Donem receives these labels as intent extras.
        gecen_donem1 = gecen_ilk_gun+" "+eng_month_gecen_donem1+" "+gecen_ilk_yil;

        if(gecen_son_ay == 1){
            eng_month_gecen_donem2 = getString(R.string.jan);
        }
        else if(gecen_son_ay == 2) {
            eng_month_gecen_donem2 = getString(R.string.feb);
        }
        else if(gecen_son_ay == 3) {
            eng_month_gecen_donem2 = getString(R.string.mar);
        }
        else if(gecen_son_ay == 4) {
            eng_month_gecen_donem2 = getString(R.string.apr);
        }
        else if(gecen_son_ay == 5) {
            eng_month_gecen_donem2 = getString(R.string.may);
        }
        else if(gecen_son_ay == 6) {
            eng_month_gecen_donem2 = getString(R.string.jun);
        }
        else if(gecen_son_ay == 7) {
            eng_month_gecen_donem2 = getString(R.string.jul);
        }
        else if(gecen_son_ay == 8) {
            eng_month_gecen_donem2 = getString(R.string.aug);
        }
        else if(gecen_son_ay == 9) {
            eng_month_gecen_donem2 = getString(R.string.sep);
        }
        else if(gecen_son_ay == 10) {
            eng_month_gecen_donem2 = getString(R.string.oct);
        }
        else if(gecen_son_ay == 11) {
            eng_month_gecen_donem2 = getString(R.string.nov);
        }
        else if(gecen_son_ay == 12) {
            eng_month_gecen_donem2 = getString(R.string.dec);
        }
        gecen_donem2 = gecen_son_gun+" "+eng_month_gecen_donem2+" "+gecen_son_yil;

        //bu ay için

        if(bu_ilk_ay == 1){
            eng_month_bu_donem1 = getString(R.string.jan);
        }
        else if(bu_ilk_ay == 2) {
            eng_month_bu_donem1 = getString(R.string.feb);
        }
        else if(bu_ilk_ay == 3) {
            eng_month_bu_donem1 = getString(R.string.mar);
        }
        else if(bu_ilk_ay == 4) {
            eng_month_bu_donem1 = getString(R.string.apr);
        }
        else if(bu_ilk_ay == 5) {
            eng_month_bu_donem1 = getString(R.string.may);
        }
        else if(bu_ilk_ay == 6) {
            eng_month_bu_donem1 = getString(R.string.jun);
        }
        else if(bu_ilk_ay == 7) {
            eng_month_bu_donem1 = getString(R.string.jul);
        }
        else if(bu_ilk_ay == 8) {
            eng_month_bu_donem1 = getString(R.string.aug);
        }
        else if(bu_ilk_ay == 9) {
            eng_month_bu_donem1 = getString(R.string.sep);
        }
        else if(bu_ilk_ay == 10) {
            eng_month_bu_donem1 = getString(R.string.oct);
        }
        else if(bu_ilk_ay == 11) {
            eng_month_bu_donem1 = getString(R.string.nov);
        }
        else if(bu_ilk_ay == 12) {
            eng_month_bu_donem1 = getString(R.string.dec);
        }
        bu_donem1 = bu_ilk_gun+" "+eng_month_bu_donem1+" "+bu_ilk_yil;

        if(bu_son_ay == 1){
            eng_month_bu_donem2 = getString(R.string.jan);
        }
        else if(bu_son_ay == 2) {
            eng_month_bu_donem2 = getString(R.string.feb);
        }
        else if(bu_son_ay == 3) {
            eng_month_bu_donem2 = getString(R.string.mar);
        }
        else if(bu_son_ay == 4) {
            eng_month_bu_donem2 = getString(R.string.apr);
        }
        else if(bu_son_ay == 5) {
            eng_month_bu_donem2 = getString(R.string.may);
        }
        else if(bu_son_ay == 6) {
            eng_month_bu_donem2 = getString(R.string.jun);
        }
        else if(bu_son_ay == 7) {
            eng_month_bu_donem2 = getString(R.string.jul);
        }
        else if(bu_son_ay == 8) {
            eng_month_bu_donem2 = getString(R.string.aug);
        }
        else if(bu_son_ay == 9) {
            eng_month_bu_donem2 = getString(R.string.sep);
        }
        else if(bu_son_ay == 10) {
            eng_month_bu_donem2 = getString(R.string.oct);
        }
        else if(bu_son_ay == 11) {
            eng_month_bu_donem2 = getString(R.string.nov);
        }
        else if(bu_son_ay == 12) {
            eng_month_bu_donem2 = getString(R.string.dec);
        }
        bu_donem2 = bu_son_gun+" "+eng_month_bu_donem2+" "+bu_son_yil;

        //gelecek ay için
        c.set(ilk_yil,ilk_ay-1,ilk_gun);
        // Next period: the month after the current start, with the start day clamped again, ending
        // on the day before the period after it. A current period of 15 Feb to 14 Mar 2024 gives
        // 15 Mar to 14 Apr 2024. c is reset from ilk_* because the blocks above moved it.
        c.add(Calendar.MONTH,+1);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        gelecek_ilk_gun = c.get(Calendar.DATE);
        gelecek_ilk_ay = c.get(Calendar.MONTH) + 1;
        gelecek_ilk_yil = c.get(Calendar.YEAR);
        c.add(Calendar.MONTH,+1);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        c.add(Calendar.DATE,-1);
        gelecek_son_gun = c.get(Calendar.DATE);
        gelecek_son_ay = c.get(Calendar.MONTH) + 1;
        gelecek_son_yil = c.get(Calendar.YEAR);
        if(gelecek_ilk_ay == 1){
            eng_month_gelecek_donem1 = getString(R.string.jan);
        }
        else if(gelecek_ilk_ay == 2) {
            eng_month_gelecek_donem1 = getString(R.string.feb);
        }
        else if(gelecek_ilk_ay == 3) {
            eng_month_gelecek_donem1 = getString(R.string.mar);
        }
        else if(gelecek_ilk_ay == 4) {
            eng_month_gelecek_donem1 = getString(R.string.apr);
        }
        else if(gelecek_ilk_ay == 5) {
            eng_month_gelecek_donem1 = getString(R.string.may);
        }
        else if(gelecek_ilk_ay == 6) {
            eng_month_gelecek_donem1 = getString(R.string.jun);
        }
        else if(gelecek_ilk_ay == 7) {
            eng_month_gelecek_donem1 = getString(R.string.jul);
        }
        else if(gelecek_ilk_ay == 8) {
            eng_month_gelecek_donem1 = getString(R.string.aug);
        }
        else if(gelecek_ilk_ay == 9) {
            eng_month_gelecek_donem1 = getString(R.string.sep);
        }
        else if(gelecek_ilk_ay == 10) {
            eng_month_gelecek_donem1 = getString(R.string.oct);
        }
        else if(gelecek_ilk_ay == 11) {
            eng_month_gelecek_donem1 = getString(R.string.nov);
        }
        else if(gelecek_ilk_ay == 12) {
            eng_month_gelecek_donem1 = getString(R.string.dec);
        }
        gelecek_donem1 = gelecek_ilk_gun+" "+eng_month_gelecek_donem1+" "+gelecek_ilk_yil;
        if(gelecek_son_ay == 1){
            eng_month_gelecek_donem2 = getString(R.string.jan);
        }
        else if(gelecek_son_ay == 2) {
            eng_month_gelecek_donem2 = getString(R.string.feb);
        }
        else if(gelecek_son_ay == 3) {
            eng_month_gelecek_donem2 = getString(R.string.mar);
        }
        else if(gelecek_son_ay == 4) {
            eng_month_gelecek_donem2 = getString(R.string.apr);
        }
        else if(gelecek_son_ay == 5) {
            eng_month_gelecek_donem2 = getString(R.string.may);
        }
        else if(gelecek_son_ay == 6) {
            eng_month_gelecek_donem2 = getString(R.string.jun);
        }
        else if(gelecek_son_ay == 7) {
            eng_month_gelecek_donem2 = getString(R.string.jul);
        }
        else if(gelecek_son_ay == 8) {
            eng_month_gelecek_donem2 = getString(R.string.aug);
        }
        else if(gelecek_son_ay == 9) {
            eng_month_gelecek_donem2 = getString(R.string.sep);
        }
        else if(gelecek_son_ay == 10) {
            eng_month_gelecek_donem2 = getString(R.string.oct);
        }
        else if(gelecek_son_ay == 11) {
            eng_month_gelecek_donem2 = getString(R.string.nov);
        }
        else if(gelecek_son_ay == 12) {
            eng_month_gelecek_donem2 = getString(R.string.dec);
        }
        gelecek_donem2 = gelecek_son_gun+" "+eng_month_gelecek_donem2+" "+gelecek_son_yil;

        //sonraki ay için
        c.set(ilk_yil,ilk_ay-1,ilk_gun);
        // Only the start of the period two steps ahead is computed, because view 3 runs from that
        // day with no end. From a current start of 15 Feb 2024 this gives 15 Apr 2024.
        c.add(Calendar.MONTH,+2);
        c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
        sonraki_ilk_gun = c.get(Calendar.DATE);
        sonraki_ilk_ay = c.get(Calendar.MONTH) + 1;
        sonraki_ilk_yil = c.get(Calendar.YEAR);
        if(sonraki_ilk_ay == 1){
            eng_month_sonraki_donem1 = getString(R.string.jan);
        }
        else if(sonraki_ilk_ay == 2) {
            eng_month_sonraki_donem1 = getString(R.string.feb);
        }
        else if(sonraki_ilk_ay == 3) {
            eng_month_sonraki_donem1 = getString(R.string.mar);
        }
        else if(sonraki_ilk_ay == 4) {
            eng_month_sonraki_donem1 = getString(R.string.apr);
        }
        else if(sonraki_ilk_ay == 5) {
            eng_month_sonraki_donem1 = getString(R.string.may);
        }
        else if(sonraki_ilk_ay == 6) {
            eng_month_sonraki_donem1 = getString(R.string.jun);
        }
        else if(sonraki_ilk_ay == 7) {
            eng_month_sonraki_donem1 = getString(R.string.jul);
        }
        else if(sonraki_ilk_ay == 8) {
            eng_month_sonraki_donem1 = getString(R.string.aug);
        }
        else if(sonraki_ilk_ay == 9) {
            eng_month_sonraki_donem1 = getString(R.string.sep);
        }
        else if(sonraki_ilk_ay == 10) {
            eng_month_sonraki_donem1 = getString(R.string.oct);
        }
        else if(sonraki_ilk_ay == 11) {
            eng_month_sonraki_donem1 = getString(R.string.nov);
        }
        else if(sonraki_ilk_ay == 12) {
            eng_month_sonraki_donem1 = getString(R.string.dec);
        }
        sonraki_donem1 = sonraki_ilk_gun+" "+eng_month_sonraki_donem1+" "+sonraki_ilk_yil;


        // The current-period figures are taken here whatever view is saved. The carried balance,
        // current amount and period-end amount shown at the top always describe the current
        // period, even when the lists below show another range.
        sum_incomes(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
        // income_sum and expense_sum are shared output fields that every later sum call
        // overwrites, so they are copied right after each call.
        bu_ay_gelir = income_sum;
        sum_expenses(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
        bu_ay_gider = expense_sum;

        // alacak and borc use a range from 1 Jan 1900 to the current period's end, so every entry
        // up to that day counts, including ones dated in earlier periods. Rows dated before 1900
        // fall outside the range.
        sum_alacaks(1,1,1900,bu_son_gun,bu_son_ay,bu_son_yil);
        bu_ay_alacak = alacak_sum;
        sum_borcs(1,1,1900,bu_son_gun,bu_son_ay,bu_son_yil);
        bu_ay_borc = borc_sum;

        //devreden hesapla
        sum_devreden_gelir(1,1,1900,ilk_gun,ilk_ay,ilk_yil);
        sum_devreden_gider(1,1,1900,ilk_gun,ilk_ay,ilk_yil);
        // The devreden scans end before ilk_gun rather than on it. The carried amount therefore
        // covers every income and expense dated from 1 Jan 1900 up to the day before the period
        // starts. For example, income 1000 and expense 700 dated before 15 Feb give 300.
        devreden = devreden_gelir - devreden_gider;
        // current adds this period's income and subtracts its expense: 300 carried, 2000 income
        // and 1200 expense give 1100. bu_ay_sonu then adds alacak and subtracts borc up to the
        // period end, so 400 alacak and 150 borc make it 1350.
        current = devreden + bu_ay_gelir - bu_ay_gider;
        bu_ay_sonu = devreden + bu_ay_gelir - bu_ay_gider + bu_ay_alacak - bu_ay_borc;

        tv_devreden.setText(df.format(devreden));
        tv_current.setText(df.format(current));
        tv_aysonu.setText(df.format(bu_ay_sonu));
        // The same three-way colouring by sign is applied to devreden, bu_ay_sonu and current, and
        // again to the net amount inside net_amount.
        if(devreden > 0){
            tv_devreden.setTextColor(0xff01B050);//green
        }
        else if(devreden < 0) {
            tv_devreden.setTextColor(0xffC00000);//red
        }
        else {
            tv_devreden.setTextColor(0xff336B84);//blue
        }

        if(bu_ay_sonu > 0){
            tv_aysonu.setTextColor(0xff01B050);//green
        }
        else if(bu_ay_sonu < 0) {
            tv_aysonu.setTextColor(0xffC00000);//red
        }
        else {
            tv_aysonu.setTextColor(0xff336B84);//blue
        }

        if(current > 0){
            tv_current.setTextColor(0xff01B050);//green
        }
        else if(current < 0) {
            tv_current.setTextColor(0xffC00000);//red
        }
        else {
            tv_current.setTextColor(0xff336B84);//blue
        }

        // son_donem 0, labelled with R.string.last_period, is the previous period. The bu_* fields
        // are reused for its bounds; the current-period figures already taken into bu_ay_* and
        // devreden stay as shown. Only income and expense are summed again. alacak_sum and
        // borc_sum keep their current-period values while their panel is hidden.
        if(son_donem==0){
            c.set(ilk_yil,ilk_ay-1,ilk_gun);
            c.add(Calendar.MONTH,-1);
            c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
            bu_ilk_gun = c.get(Calendar.DATE);
            bu_ilk_ay = c.get(Calendar.MONTH) + 1;
            bu_ilk_yil = c.get(Calendar.YEAR);
            c.add(Calendar.MONTH,+1);
            c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
            c.add(Calendar.DATE,-1);
            bu_son_gun = c.get(Calendar.DATE);
            bu_son_ay = c.get(Calendar.MONTH) + 1;
            bu_son_yil = c.get(Calendar.YEAR);
            sum_incomes(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_expenses(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            net_amount();
            sum_income_categories(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_expense_categories(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            linear_alacak_borc.setVisibility(View.GONE);
            linear_gelir_gider.setVisibility(View.VISIBLE);
            if(bu_ilk_ay == 1){
                eng_month1 = getString(R.string.jan);
            }
            else if(bu_ilk_ay == 2) {
                eng_month1 = getString(R.string.feb);
            }
            else if(bu_ilk_ay == 3) {
                eng_month1 = getString(R.string.mar);
            }
            else if(bu_ilk_ay == 4) {
                eng_month1 = getString(R.string.apr);
            }
            else if(bu_ilk_ay == 5) {
                eng_month1 = getString(R.string.may);
            }
            else if(bu_ilk_ay == 6) {
                eng_month1 = getString(R.string.jun);
            }
            else if(bu_ilk_ay == 7) {
                eng_month1 = getString(R.string.jul);
            }
            else if(bu_ilk_ay == 8) {
                eng_month1 = getString(R.string.aug);
            }
            else if(bu_ilk_ay == 9) {
                eng_month1 = getString(R.string.sep);
            }
            else if(bu_ilk_ay == 10) {
                eng_month1 = getString(R.string.oct);
            }
            else if(bu_ilk_ay == 11) {
                eng_month1 = getString(R.string.nov);
            }
            else if(bu_ilk_ay == 12) {
                eng_month1 = getString(R.string.dec);
            }
            donem_goruntusu1 = bu_ilk_gun + " " +eng_month1+" "+bu_ilk_yil;
            if(bu_son_ay == 1){
                eng_month2 = getString(R.string.jan);
            }
            else if(bu_son_ay == 2) {
                eng_month2 = getString(R.string.feb);
            }
            else if(bu_son_ay == 3) {
                eng_month2 = getString(R.string.mar);
            }
            else if(bu_son_ay == 4) {
                eng_month2 = getString(R.string.apr);
            }
            else if(bu_son_ay == 5) {
                eng_month2 = getString(R.string.may);
            }
            else if(bu_son_ay == 6) {
                eng_month2 = getString(R.string.jun);
            }
            else if(bu_son_ay == 7) {
                eng_month2 = getString(R.string.jul);
            }
            else if(bu_son_ay == 8) {
                eng_month2 = getString(R.string.aug);
            }
            else if(bu_son_ay == 9) {
                eng_month2 = getString(R.string.sep);
            }
            else if(bu_son_ay == 10) {
                eng_month2 = getString(R.string.oct);
            }
            else if(bu_son_ay == 11) {
                eng_month2 = getString(R.string.nov);
            }
            else if(bu_son_ay == 12) {
                eng_month2 = getString(R.string.dec);
            }
            donem_goruntusu2 = bu_son_gun+" "+eng_month2+" "+bu_son_yil;
            tv_tarih.setText(getString(R.string.last_period)+" ("+donem_goruntusu1+" - "+donem_goruntusu2+")");
            // buton_renkleri has no case for view 0 with tab 2 or 3, and the alacak and borc
            // buttons are removed there. A saved tab above 1 is therefore reset to 0 before the
            // colours are applied; otherwise buton_renkleri would change no view.
            if(buton_gecis>1){
                buton_gecis=0;
            }
            // secim must be set before buton_renkleri, which branches on it. son_donem is stored
            // again so that bilgileriYaz below saves the view that was shown.
            secim = 0;
            buton_renkleri();
            son_donem = 0;

            // detay_* is set to the shown range so that bilgileriYaz stores it. View 4 later reads
            // these same keys.
            detay_ilk_gun = bu_ilk_gun;
            detay_ilk_ay = bu_ilk_ay;
            detay_ilk_yil = bu_ilk_yil;
            detay_son_gun = bu_son_gun;
            detay_son_ay = bu_son_ay;
            detay_son_yil = bu_son_yil;

            // Saving here also stores the adjusted buton_gecis, so a tab reset above carries into
            // the next onCreate.
            bilgileriYaz();

        }

        else if(son_donem==1) {
            // View 1 restores bu_* from ilk_* and son_*, the current period. The sums repeat those
            // taken above, and this time both panels and all four lists are filled.
            bu_ilk_gun = ilk_gun;
            bu_ilk_ay = ilk_ay;
            bu_ilk_yil = ilk_yil;
            bu_son_gun = son_gun;
            bu_son_ay = son_ay;
            bu_son_yil = son_yil;
            sum_incomes(bu_ilk_gun, bu_ilk_ay, bu_ilk_yil, bu_son_gun, bu_son_ay, bu_son_yil);
            sum_expenses(bu_ilk_gun, bu_ilk_ay, bu_ilk_yil, bu_son_gun, bu_son_ay, bu_son_yil);
            sum_alacaks(1, 1, 1900, bu_son_gun, bu_son_ay, bu_son_yil);
            sum_borcs(1, 1, 1900, bu_son_gun, bu_son_ay, bu_son_yil);
            net_amount();
            sum_income_categories(bu_ilk_gun, bu_ilk_ay, bu_ilk_yil, bu_son_gun, bu_son_ay, bu_son_yil);
            sum_expense_categories(bu_ilk_gun, bu_ilk_ay, bu_ilk_yil, bu_son_gun, bu_son_ay, bu_son_yil);
            // The alacak and borc lists use the same cumulative range as their totals, from 1 Jan
            // 1900 to the period end. Entries dated before the period start therefore appear in
            // the lists of the current view.
            sum_alacak_details(1, 1, 1900, bu_son_gun, bu_son_ay, bu_son_yil);
            sum_borc_details(1, 1, 1900, bu_son_gun, bu_son_ay, bu_son_yil);
            linear_alacak_borc.setVisibility(View.VISIBLE);
            linear_gelir_gider.setVisibility(View.VISIBLE);
            if(bu_ilk_ay == 1){
                eng_month1 = getString(R.string.jan);
            }
            else if(bu_ilk_ay == 2) {
                eng_month1 = getString(R.string.feb);
            }
            else if(bu_ilk_ay == 3) {
                eng_month1 = getString(R.string.mar);
            }
            else if(bu_ilk_ay == 4) {
                eng_month1 = getString(R.string.apr);
            }
            else if(bu_ilk_ay == 5) {
                eng_month1 = getString(R.string.may);
            }
            else if(bu_ilk_ay == 6) {
                eng_month1 = getString(R.string.jun);
            }
            else if(bu_ilk_ay == 7) {
                eng_month1 = getString(R.string.jul);
            }
            else if(bu_ilk_ay == 8) {
                eng_month1 = getString(R.string.aug);
            }
            else if(bu_ilk_ay == 9) {
                eng_month1 = getString(R.string.sep);
            }
            else if(bu_ilk_ay == 10) {
                eng_month1 = getString(R.string.oct);
            }
            else if(bu_ilk_ay == 11) {
                eng_month1 = getString(R.string.nov);
            }
            else if(bu_ilk_ay == 12) {
                eng_month1 = getString(R.string.dec);
            }
            donem_goruntusu1 = bu_ilk_gun + " " +eng_month1+" "+bu_ilk_yil;
            if(bu_son_ay == 1){
                eng_month2 = getString(R.string.jan);
            }
            else if(bu_son_ay == 2) {
                eng_month2 = getString(R.string.feb);
            }
            else if(bu_son_ay == 3) {
                eng_month2 = getString(R.string.mar);
            }
            else if(bu_son_ay == 4) {
                eng_month2 = getString(R.string.apr);
            }
            else if(bu_son_ay == 5) {
                eng_month2 = getString(R.string.may);
            }
            else if(bu_son_ay == 6) {
                eng_month2 = getString(R.string.jun);
            }
            else if(bu_son_ay == 7) {
                eng_month2 = getString(R.string.jul);
            }
            else if(bu_son_ay == 8) {
                eng_month2 = getString(R.string.aug);
            }
            else if(bu_son_ay == 9) {
                eng_month2 = getString(R.string.sep);
            }
            else if(bu_son_ay == 10) {
                eng_month2 = getString(R.string.oct);
            }
            else if(bu_son_ay == 11) {
                eng_month2 = getString(R.string.nov);
            }
            else if(bu_son_ay == 12) {
                eng_month2 = getString(R.string.dec);
            }
            donem_goruntusu2 = bu_son_gun+" "+eng_month2+" "+bu_son_yil;
            tv_tarih.setText(getString(R.string.this_period)+" ("+donem_goruntusu1+" - "+donem_goruntusu2+")");
            // buton_renkleri handles all four tabs for view 1, so buton_gecis needs no adjustment
            // here.
            secim = 1;
            buton_renkleri();
            son_donem = 1;
            detay_ilk_gun = bu_ilk_gun;
            detay_ilk_ay = bu_ilk_ay;
            detay_ilk_yil = bu_ilk_yil;
            detay_son_gun = bu_son_gun;
            detay_son_ay = bu_son_ay;
            detay_son_yil = bu_son_yil;
            bilgileriYaz();
        }

        else if(son_donem==2) {
            // son_donem 2, labelled with R.string.next_period, is the period after the current
            // one. Only alacak and borc are summed and listed, limited to that period alone. The
            // gelir/gider panel is hidden, and net_amount writes the current-period income_sum
            // and expense_sum into it.
            c.set(ilk_yil, ilk_ay - 1, ilk_gun);
            c.add(Calendar.MONTH, +1);
            c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
            bu_ilk_gun = c.get(Calendar.DATE);
            bu_ilk_ay = c.get(Calendar.MONTH) + 1;
            bu_ilk_yil = c.get(Calendar.YEAR);
            c.add(Calendar.MONTH, +1);
            c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
            c.add(Calendar.DATE, -1);
            bu_son_gun = c.get(Calendar.DATE);
            bu_son_ay = c.get(Calendar.MONTH) + 1;
            bu_son_yil = c.get(Calendar.YEAR);
            // Here the range is the next period alone, from its first day to its last, unlike the
            // cumulative range used for the current period. With a current period of 15 Feb to 14
            // Mar 2024, an alacak dated 20 Mar counts and one dated 10 Mar does not.
            sum_alacaks(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_borcs(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            net_amount();
            sum_alacak_details(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_borc_details(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            // Panel visibility matches the tabs buton_renkleri allows for this view: the alacak
            // and borc panel is shown and the gelir and gider panel is removed.
            linear_alacak_borc.setVisibility(View.VISIBLE);
            linear_gelir_gider.setVisibility(View.GONE);
            if(bu_ilk_ay == 1){
                eng_month1 = getString(R.string.jan);
            }
            else if(bu_ilk_ay == 2) {
                eng_month1 = getString(R.string.feb);
            }
            else if(bu_ilk_ay == 3) {
                eng_month1 = getString(R.string.mar);
            }
            else if(bu_ilk_ay == 4) {
                eng_month1 = getString(R.string.apr);
            }
            else if(bu_ilk_ay == 5) {
                eng_month1 = getString(R.string.may);
            }
            else if(bu_ilk_ay == 6) {
                eng_month1 = getString(R.string.jun);
            }
            else if(bu_ilk_ay == 7) {
                eng_month1 = getString(R.string.jul);
            }
            else if(bu_ilk_ay == 8) {
                eng_month1 = getString(R.string.aug);
            }
            else if(bu_ilk_ay == 9) {
                eng_month1 = getString(R.string.sep);
            }
            else if(bu_ilk_ay == 10) {
                eng_month1 = getString(R.string.oct);
            }
            else if(bu_ilk_ay == 11) {
                eng_month1 = getString(R.string.nov);
            }
            else if(bu_ilk_ay == 12) {
                eng_month1 = getString(R.string.dec);
            }
            donem_goruntusu1 = bu_ilk_gun + " " +eng_month1+" "+bu_ilk_yil;
            if(bu_son_ay == 1){
                eng_month2 = getString(R.string.jan);
            }
            else if(bu_son_ay == 2) {
                eng_month2 = getString(R.string.feb);
            }
            else if(bu_son_ay == 3) {
                eng_month2 = getString(R.string.mar);
            }
            else if(bu_son_ay == 4) {
                eng_month2 = getString(R.string.apr);
            }
            else if(bu_son_ay == 5) {
                eng_month2 = getString(R.string.may);
            }
            else if(bu_son_ay == 6) {
                eng_month2 = getString(R.string.jun);
            }
            else if(bu_son_ay == 7) {
                eng_month2 = getString(R.string.jul);
            }
            else if(bu_son_ay == 8) {
                eng_month2 = getString(R.string.aug);
            }
            else if(bu_son_ay == 9) {
                eng_month2 = getString(R.string.sep);
            }
            else if(bu_son_ay == 10) {
                eng_month2 = getString(R.string.oct);
            }
            else if(bu_son_ay == 11) {
                eng_month2 = getString(R.string.nov);
            }
            else if(bu_son_ay == 12) {
                eng_month2 = getString(R.string.dec);
            }
            donem_goruntusu2 = bu_son_gun+" "+eng_month2+" "+bu_son_yil;
            tv_tarih.setText(getString(R.string.next_period)+" ("+donem_goruntusu1+" - "+donem_goruntusu2+")");
            // For views 2 and 3, buton_renkleri handles only tabs 2 and 3, and the gelirler and
            // giderler buttons are removed. A saved tab of 0 or 1 is therefore raised to 2.
            if(buton_gecis<2){
                buton_gecis=2;
            }
            secim = 2;
            buton_renkleri();
            son_donem = 2;
            detay_ilk_gun = bu_ilk_gun;
            detay_ilk_ay = bu_ilk_ay;
            detay_ilk_yil = bu_ilk_yil;
            detay_son_gun = bu_son_gun;
            detay_son_ay = bu_son_ay;
            detay_son_yil = bu_son_yil;

            bilgileriYaz();
        }

        else if(son_donem==3) {
            // View 3 covers all alacak and borc dated from the start of the period after next
            // onwards. The start comes from ilk_* plus two months with the start day clamped, the
            // same way as sonraki_*.
            c.set(ilk_yil, ilk_ay - 1, ilk_gun);
            c.add(Calendar.MONTH, +2);
            c.set(Calendar.DATE, Math.min(donem_ilk_gunu+1, c.getActualMaximum(Calendar.DATE)));
            bu_ilk_gun = c.get(Calendar.DATE);
            bu_ilk_ay = c.get(Calendar.MONTH) + 1;
            bu_ilk_yil = c.get(Calendar.YEAR);
            // The fixed end of 31 Dec 3000 serves as the open end. Every row dated up to that day
            // passes the son_kontrol test.
            bu_son_gun = 31;
            bu_son_ay = 12;
            bu_son_yil = 3000;
            sum_alacaks(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_borcs(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            net_amount();
            sum_alacak_details(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            sum_borc_details(bu_ilk_gun,bu_ilk_ay,bu_ilk_yil,bu_son_gun,bu_son_ay,bu_son_yil);
            linear_alacak_borc.setVisibility(View.VISIBLE);
            linear_gelir_gider.setVisibility(View.GONE);
            if(bu_ilk_ay == 1){
                eng_month1 = getString(R.string.jan);
            }
            else if(bu_ilk_ay == 2) {
                eng_month1 = getString(R.string.feb);
            }
            else if(bu_ilk_ay == 3) {
                eng_month1 = getString(R.string.mar);
            }
            else if(bu_ilk_ay == 4) {
                eng_month1 = getString(R.string.apr);
            }
            else if(bu_ilk_ay == 5) {
                eng_month1 = getString(R.string.may);
            }
            else if(bu_ilk_ay == 6) {
                eng_month1 = getString(R.string.jun);
            }
            else if(bu_ilk_ay == 7) {
                eng_month1 = getString(R.string.jul);
            }
            else if(bu_ilk_ay == 8) {
                eng_month1 = getString(R.string.aug);
            }
            else if(bu_ilk_ay == 9) {
                eng_month1 = getString(R.string.sep);
            }
            else if(bu_ilk_ay == 10) {
                eng_month1 = getString(R.string.oct);
            }
            else if(bu_ilk_ay == 11) {
                eng_month1 = getString(R.string.nov);
            }
            else if(bu_ilk_ay == 12) {
                eng_month1 = getString(R.string.dec);
            }
            donem_goruntusu1 = bu_ilk_gun + " " +eng_month1+" "+bu_ilk_yil;
            // Only the start date is shown, followed by the and_later_on string, because this
            // range has no end in view.
            tv_tarih.setText(getString(R.string.later_periods)+" ("+donem_goruntusu1+" "+getString(R.string.and_later_on)+")");
            if(buton_gecis < 2){
                buton_gecis=2;
            }

            secim = 3;
            buton_renkleri();
            son_donem = 3;

            // detay_* receives the 3000 end as well. View 4, reading these keys unchanged, would
            // run to that same end.
            detay_ilk_gun = bu_ilk_gun;
            detay_ilk_ay = bu_ilk_ay;
            detay_ilk_yil = bu_ilk_yil;
            detay_son_gun = bu_son_gun;
            detay_son_ay = bu_son_ay;
            detay_son_yil = bu_son_yil;

            bilgileriYaz();
        }

        else if(son_donem==4) {
            // View 4 sums all four kinds over the saved detay_* range, each limited to that range
            // alone, and does not set detay_* itself. With the default 0 values from bilgileriAl
            // the range ends in year 0, so no row from a later year matches.
            sum_incomes(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_expenses(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_alacaks(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_borcs(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            net_amount();
            sum_income_categories(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_expense_categories(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_alacak_details(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            sum_borc_details(detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil);
            linear_alacak_borc.setVisibility(View.VISIBLE);
            linear_gelir_gider.setVisibility(View.VISIBLE);
            if(detay_ilk_ay == 1){
                eng_month1 = getString(R.string.jan);
            }
            else if(detay_ilk_ay == 2) {
                eng_month1 = getString(R.string.feb);
            }
            else if(detay_ilk_ay == 3) {
                eng_month1 = getString(R.string.mar);
            }
            else if(detay_ilk_ay == 4) {
                eng_month1 = getString(R.string.apr);
            }
            else if(detay_ilk_ay == 5) {
                eng_month1 = getString(R.string.may);
            }
            else if(detay_ilk_ay == 6) {
                eng_month1 = getString(R.string.jun);
            }
            else if(detay_ilk_ay == 7) {
                eng_month1 = getString(R.string.jul);
            }
            else if(detay_ilk_ay == 8) {
                eng_month1 = getString(R.string.aug);
            }
            else if(detay_ilk_ay == 9) {
                eng_month1 = getString(R.string.sep);
            }
            else if(detay_ilk_ay == 10) {
                eng_month1 = getString(R.string.oct);
            }
            else if(detay_ilk_ay == 11) {
                eng_month1 = getString(R.string.nov);
            }
            else if(detay_ilk_ay == 12) {
                eng_month1 = getString(R.string.dec);
            }
            donem_goruntusu1 = detay_ilk_gun + " " +eng_month1+" "+detay_ilk_yil;
            if(detay_son_ay == 1){
                eng_month2 = getString(R.string.jan);
            }
            else if(detay_son_ay == 2) {
                eng_month2 = getString(R.string.feb);
            }
            else if(detay_son_ay == 3) {
                eng_month2 = getString(R.string.mar);
            }
            else if(detay_son_ay == 4) {
                eng_month2 = getString(R.string.apr);
            }
            else if(detay_son_ay == 5) {
                eng_month2 = getString(R.string.may);
            }
            else if(detay_son_ay == 6) {
                eng_month2 = getString(R.string.jun);
            }
            else if(detay_son_ay == 7) {
                eng_month2 = getString(R.string.jul);
            }
            else if(detay_son_ay == 8) {
                eng_month2 = getString(R.string.aug);
            }
            else if(detay_son_ay == 9) {
                eng_month2 = getString(R.string.sep);
            }
            else if(detay_son_ay == 10) {
                eng_month2 = getString(R.string.oct);
            }
            else if(detay_son_ay == 11) {
                eng_month2 = getString(R.string.nov);
            }
            else if(detay_son_ay == 12) {
                eng_month2 = getString(R.string.dec);
            }
            donem_goruntusu2 = detay_son_gun+" "+eng_month2+" "+detay_son_yil;
            tv_tarih.setText(getString(R.string.custom)+" ("+donem_goruntusu1+" - "+donem_goruntusu2+")");
            // The custom view keeps buton_gecis as saved, because buton_renkleri has a case for
            // each of the four tabs here.
            secim = 4;
            buton_renkleri();
            son_donem = 4;
            bilgileriYaz();
        }

        linear_tarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the period picker with the seven label strings computed above, under the
                // keys gecen1, gecen2, bu1, bu2, gelecek1, gelecek2 and sonraki1. It then finishes
                // this screen, so these labels are the only extras carried in the intent.
                Intent intent = new Intent(getApplicationContext(), Donem.class);
                intent.putExtra("gecen1",gecen_donem1);
                intent.putExtra("gecen2",gecen_donem2);
                intent.putExtra("bu1",bu_donem1);
                intent.putExtra("bu2",bu_donem2);
                intent.putExtra("gelecek1",gelecek_donem1);
                intent.putExtra("gelecek2",gelecek_donem2);
                intent.putExtra("sonraki1",sonraki_donem1);
                startActivity(intent);
                // overridePendingTransition follows startActivity, so the slide animations apply
                // to this switch.
                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                Anasayfa1.this.finish();
            }
        });

        btn_gelirler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab handler sets buton_gecis first and saves it with bilgileriYaz, so the
                // next onCreate restores the tab. It then redraws the tabs and lists with
                // buton_renkleri. Tabs removed with GONE for the current view cannot be tapped, so
                // no handler needs to check secim.
                buton_gecis = 0;
                bilgileriYaz();
                buton_renkleri();
            }
        });
        btn_giderler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buton_gecis = 1;
                bilgileriYaz();
                buton_renkleri();
            }
        });
        btn_alacaklar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buton_gecis = 2;
                bilgileriYaz();
                buton_renkleri();
            }
        });
        btn_borclar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buton_gecis = 3;
                bilgileriYaz();
                buton_renkleri();
            }
        });
    }


    /**
     * Opens the income entry screen. When an interstitial is loaded, it is shown first on about
     * one tap in three. In that case ad_direction makes the dismiss callback open GelirEkle1
     * instead of this method.
     */
    public void gelir_ekle(View view){
        ad_direction="gelir_ekle";
        Random rand = new Random();
        // nextInt(3) yields 0 to 2, so reklam_zamani is 1, 2 or 3 with equal chance, and only 2
        // tries the ad. If no ad is loaded, that case takes the same direct switch as the others.
        int reklam_zamani = rand.nextInt(3) + 1;
        if(reklam_zamani==2){
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            else {
                Intent intent = new Intent(getApplicationContext(), GelirEkle1.class);
                // bilgileriYaz runs before leaving, so the view, tab and range are saved with
                // last_activity set to this screen.
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                Anasayfa1.this.finish();
            }
        }
        else{
            Intent intent = new Intent(getApplicationContext(), GelirEkle1.class);
            bilgileriYaz();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
            Anasayfa1.this.finish();
        }

    }

    /**
     * Opens Ayarlar1. Unlike the add buttons, every tap shows the interstitial when one is loaded;
     * the dismiss callback then opens Ayarlar1 because ad_direction is settings.
     */
    public void settings(View view){
        ad_direction="settings";
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), Ayarlar1.class);
            bilgileriYaz();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
            Anasayfa1.this.finish();
        }

    }

    /**
     * Same flow as gelir_ekle, with GiderEkle1 as the target and gider_ekle as the ad_direction
     * value.
     */
    public void gider_ekle(View view){
        ad_direction="gider_ekle";
        Random rand = new Random();
        int reklam_zamani = rand.nextInt(3) + 1;
        if(reklam_zamani==2){
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            else {
                Intent intent = new Intent(getApplicationContext(), GiderEkle1.class);
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                Anasayfa1.this.finish();
            }
        }
        else{
            Intent intent = new Intent(getApplicationContext(), GiderEkle1.class);
            bilgileriYaz();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
            Anasayfa1.this.finish();
        }

    }

    /**
     * Shows the list for buton_gecis, hides the other three, shows only the tab buttons that secim
     * allows, and marks the chosen tab bold in full blue. View 0 handles tabs 0 and 1, views 2 and
     * 3 handle tabs 2 and 3, and views 1 and 4 handle all four. Any other pair matches no branch
     * and leaves every view unchanged, which is why onCreate adjusts buton_gecis before calling
     * this.
     */
    public void buton_renkleri() {

        //GEÇEN DÖNEM
        if(secim==0) {

            if (buton_gecis == 0) {
                // Lists use INVISIBLE, which keeps their layout space. Unused tab buttons use
                // GONE, which removes them from the layout and from taps.
                lst_gelirler.setVisibility(View.VISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.GONE);
                btn_borclar.setVisibility(View.GONE);
                // The faded colour differs only in its alpha byte, 0x46 instead of 0xFF, which is
                // about 27 percent opacity.
                btn_gelirler.setTextColor(0xFF336B84);//blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT_BOLD);
                btn_giderler.setTypeface(Typeface.DEFAULT);
            }
            else if (buton_gecis == 1) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.VISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.GONE);
                btn_borclar.setVisibility(View.GONE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0xFF336B84);//blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        //BU DÖNEM
        else if (secim==1) {

            if (buton_gecis == 0) {
                lst_gelirler.setVisibility(View.VISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0xFF336B84);//blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT_BOLD);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT);

            }
            else if (buton_gecis == 1) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.VISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0xFF336B84);//blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT_BOLD);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT);

            } else if (buton_gecis == 2) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.VISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0xFF336B84);//blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT_BOLD);
                btn_borclar.setTypeface(Typeface.DEFAULT);
            }
                else if (buton_gecis == 3) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0xFF336B84);//blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        //GELECEK DÖNEM
        else if (secim==2) {

            // Only the alacak and borc tabs exist for the next period. This matches the branch in
            // onCreate that removes the gelir and gider panel for this view.
            if (buton_gecis == 2) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.VISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.GONE);
                btn_giderler.setVisibility(View.GONE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_alacaklar.setTextColor(0xFF336B84);//blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTypeface(Typeface.DEFAULT_BOLD);
                btn_borclar.setTypeface(Typeface.DEFAULT);
            } else if (buton_gecis == 3) {

                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setVisibility(View.GONE);
                btn_giderler.setVisibility(View.GONE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0xFF336B84);//blue
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT_BOLD);

            }

        }

        //SONRAKİ DÖNEMLER
        else if (secim==3) {

            if (buton_gecis == 2) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.VISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.GONE);
                btn_giderler.setVisibility(View.GONE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_alacaklar.setTextColor(0xFF336B84);//blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTypeface(Typeface.DEFAULT_BOLD);
                btn_borclar.setTypeface(Typeface.DEFAULT);
            } else if (buton_gecis == 3) {

                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setVisibility(View.GONE);
                btn_giderler.setVisibility(View.GONE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0xFF336B84);//blue
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        //ÖZEL DÖNEM
        else if (secim==4) {

            // The custom view shows all four tabs, as view 1 does, so each tab value has its own
            // case.
            if (buton_gecis == 0) {
                lst_gelirler.setVisibility(View.VISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0xFF336B84);//blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT_BOLD);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT);
            }
            else if (buton_gecis == 1) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.VISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0xFF336B84);//blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT_BOLD);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT);

            }
            else if (buton_gecis == 2) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.VISIBLE);
                lst_borclar.setVisibility(View.INVISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0xFF336B84);//blue
                btn_borclar.setTextColor(0x46336B84);//faded blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT_BOLD);
                btn_borclar.setTypeface(Typeface.DEFAULT);

            }
            else if (buton_gecis == 3) {
                lst_gelirler.setVisibility(View.INVISIBLE);
                lst_giderler.setVisibility(View.INVISIBLE);
                lst_alacaklar.setVisibility(View.INVISIBLE);
                lst_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setVisibility(View.VISIBLE);
                btn_giderler.setVisibility(View.VISIBLE);
                btn_alacaklar.setVisibility(View.VISIBLE);
                btn_borclar.setVisibility(View.VISIBLE);
                btn_gelirler.setTextColor(0x46336B84);//faded blue
                btn_giderler.setTextColor(0x46336B84);//faded blue
                btn_alacaklar.setTextColor(0x46336B84);//faded blue
                btn_borclar.setTextColor(0xFF336B84);//blue
                btn_gelirler.setTypeface(Typeface.DEFAULT);
                btn_giderler.setTypeface(Typeface.DEFAULT);
                btn_alacaklar.setTypeface(Typeface.DEFAULT);
                btn_borclar.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    /**
     * Saves view, tab and shown range to the MyData preferences, and the next onCreate restores
     * them through bilgileriAl. donem_ilk_gunu and no_ads_mode are read by bilgileriAl but never
     * written here.
     */
    public void bilgileriYaz(){
        SharedPreferences pref = getSharedPreferences("MyData",MODE_PRIVATE);

        SharedPreferences.Editor ed = pref.edit();
        ed.putInt("son_donem",son_donem);
        ed.putInt("buton_gecis",buton_gecis);
        ed.putInt("detay_ilk_gun",detay_ilk_gun);
        ed.putInt("detay_ilk_ay",detay_ilk_ay);
        ed.putInt("detay_ilk_yil",detay_ilk_yil);
        ed.putInt("detay_son_gun",detay_son_gun);
        ed.putInt("detay_son_ay",detay_son_ay);
        ed.putInt("detay_son_yil",detay_son_yil);
        ed.putString("last_activity",last_activity);

        // apply returns before the disk write completes. The new values are visible at once to
        // later reads of the same preferences in this process.
        ed.apply();
    }

    /**
     * Reads the saved settings and view state. Missing keys fall back to a start-day value of 0
     * (periods begin on day 1), tab 0, view 1 (the current period), a detay_* range of zeros, and
     * ads on.
     */
    public void bilgileriAl(){
        SharedPreferences pref = getSharedPreferences("MyData",MODE_PRIVATE);
        // donem_ilk_gunu is one less than the period's first day, and every use adds 1. A stored
        // 14 means periods start on the 15th.
        donem_ilk_gunu = pref.getInt("donem_ilk_gunu",0);
        buton_gecis = pref.getInt("buton_gecis",0);
        son_donem = pref.getInt("son_donem",1);
        detay_ilk_gun = pref.getInt("detay_ilk_gun",0);
        detay_ilk_ay = pref.getInt("detay_ilk_ay",0);
        detay_ilk_yil = pref.getInt("detay_ilk_yil",0);
        detay_son_gun = pref.getInt("detay_son_gun",0);
        detay_son_ay = pref.getInt("detay_son_ay",0);
        detay_son_yil = pref.getInt("detay_son_yil",0);
        no_ads_mode = pref.getBoolean("no_ads_mode",false);

    }

    /**
     * Full scan of get_incomes using column 1 day, 2 month, 3 year and 5 amount. The range is
     * inclusive at both ends, compared by year, then month, then day. For example, 15.2.2024 to
     * 14.3.2024 includes a row of 14 Mar 2024 and excludes one of 15 Mar. An empty table or no
     * match leaves income_sum at 0.0.
     */
    public void sum_incomes(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        // The sum is reset before the scan, so each call reports only its own range.
        income_sum=0.0;
        Cursor c = myDb.get_incomes();
        while (c.moveToNext()) {
            rowAmount = c.getDouble(5);
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            rowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            // Dates compare by year first, then month, then day. With a start of 15.2.2024, a row
            // of 3.3.2024 passes on the month test, and one of 20.1.2024 fails all three tests.
            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if(rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu){
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                income_sum = income_sum + rowAmount;
            }

        }
        c.close();
    }

    /**
     * Same inclusive range rule as sum_incomes, over get_expenses, with the result in
     * expense_sum.
     */
    public void sum_expenses(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        expense_sum=0.0;
        Cursor c = myDb.get_expenses();
        while (c.moveToNext()) {
            expRowAmount = c.getDouble(5);
            expRowDay = c.getInt(1);
            expRowMonth = c.getInt(2);
            expRowYear = c.getInt(3);
            expRowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            if (expRowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (expRowYear == ilk_yili && expRowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if (expRowYear == ilk_yili && expRowMonth == ilk_ayi && expRowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (expRowYear < son_yili) {
                son_kontrol = true;
            }
            else if (expRowYear == son_yili && expRowMonth < son_ayi) {
                son_kontrol = true;
            }
            else if (expRowYear == son_yili && expRowMonth == son_ayi && expRowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {

                expense_sum = expense_sum + expRowAmount;
            }

        }
        c.close();
    }

    /**
     * Same inclusive range rule over get_alacak, with the result in alacak_sum. Only the total is
     * built; sum_alacak_details builds the list.
     */
    public void sum_alacaks(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        alacak_sum=0.0;
        Cursor c = myDb.get_alacak();
        while (c.moveToNext()) {
            rowAmount = c.getDouble(5);
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            rowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if(rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu){
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                alacak_sum = alacak_sum + rowAmount;
            }

        }
        c.close();
    }

    /**
     * Same inclusive range rule over get_borc, with the result in borc_sum. It reuses the expRow*
     * fields that sum_expenses also writes; their values matter only inside each loop.
     */
    public void sum_borcs(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        borc_sum=0.0;
        Cursor c = myDb.get_borc();
        while (c.moveToNext()) {
            expRowAmount = c.getDouble(5);
            expRowDay = c.getInt(1);
            expRowMonth = c.getInt(2);
            expRowYear = c.getInt(3);
            expRowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            if (expRowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (expRowYear == ilk_yili && expRowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if (expRowYear == ilk_yili && expRowMonth == ilk_ayi && expRowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (expRowYear < son_yili) {
                son_kontrol = true;
            }
            else if (expRowYear == son_yili && expRowMonth < son_ayi) {
                son_kontrol = true;
            }
            else if (expRowYear == son_yili && expRowMonth == son_ayi && expRowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                borc_sum = borc_sum + expRowAmount;
            }

        }
        c.close();
    }

    /**
     * Writes the five shared totals to their text views and colours the net amount by sign. It
     * reads whatever the last sum calls left, so each view branch calls it only after its own
     * sums.
     */
    public void net_amount() {
        // net_amount1 is income minus expense only; alacak and borc are displayed but not netted
        // in. For example, income 2000 and expense 1200 give 800.
        net_amount1 = income_sum-expense_sum;
        tv_expenseAmount.setText(df.format(expense_sum));
        tv_incomeAmount.setText(df.format(income_sum));
        tv_netAmount.setText(df.format(net_amount1));
        tv_alacak_amount.setText(df.format(alacak_sum));
        tv_borc_amount.setText(df.format(borc_sum));
        if (net_amount1<0){
            tv_netAmount.setTextColor(0xffC00000);//kirmizi
        }
        else if (net_amount1>0){
            tv_netAmount.setTextColor(0xff01B050);//green
        }
        else if (net_amount1==0){
            tv_netAmount.setTextColor(0xff336B84);//blue
        }
    }

    /**
     * Builds the gelirler list. The first pass over get_categories counts rows whose type
     * (column 1) equals exactly "Income" to size the arrays. The second pass fills in the names
     * (column 2) in that order. A name listed twice gets each matching row added to both entries.
     * Categories whose total is not above 0 are dropped, so a period with no income gives an empty
     * list.
     */
    public void sum_income_categories(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili){
        sira = 0;
        Cursor c = myDb.get_categories();
        while (c.moveToNext()) {
            type = c.getString(1);
            if (type.equals("Income")) {
                sira++;
            }
        }
        c.close();

        // The count from the first pass sizes the arrays. The second pass, over a fresh cursor,
        // fills the names at index sira-1 in the same row order, starting from empty names and
        // zero amounts.
        categories = new String [sira];
        category_amount = new Double [sira];
        percent = new Double [sira];
        for(int i=0;i<sira;i++){
            category_amount[i]=0.0;
            categories[i]="";
            percent[i]=0.0;
        }

        sira =0;
        Cursor c2 = myDb.get_categories();
        while (c2.moveToNext()) {
            type = c2.getString(1);
            category = c2.getString(2);
            if (type.equals("Income")) {
                sira++;
                categories[sira-1]=category;
            }
        }
        c2.close();

        Cursor c3 = myDb.get_incomes();
        while (c3.moveToNext()) {
            rowAmount = c3.getDouble(5);
            rowDay = c3.getInt(1);
            rowMonth = c3.getInt(2);
            rowYear = c3.getInt(3);
            rowCategory = c3.getString(4);

            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if(rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu){
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                // Each matching row is compared with every category name by exact, case-sensitive
                // string equality. A row whose category matches no name adds to no entry.
                for(int i=0;i<sira;i++){
                    if (rowCategory.equals(categories[i])) {
                        category_amount[i]=category_amount[i]+rowAmount;
                        // percent divides by income_sum, which holds whatever the last
                        // sum_incomes call left there. So sum_incomes must run over the same range
                        // before this method. Rows whose category has no "Income" entry in the
                        // styles table count in that total but in no category, so the percents can
                        // add up to less than 100. For example, 300 in a listed category and 100
                        // in an unlisted one give 75 for the listed one.
                        percent[i] = (category_amount[i]/income_sum)*100;
                    }
                }
            }

        }
        c3.close();



        // Categories whose total is 0 or below are left out. The kept ones are counted first to
        // size the output arrays, then copied in table order with amount and percent at the same
        // index. For example, totals of 0, 250 and 100 leave two entries, 250 and 100.
        sira_son=0;
        for(int i=0;i<sira;i++){
            if(category_amount[i]>0){
                sira_son++;
            }
        }
        categories_son = new String[sira_son];
        amount_son = new Double[sira_son];
        percent_son = new Double[sira_son];
        for(int i=0;i<sira_son;i++){
            categories_son[i]="";
            amount_son[i]=0.0;
            percent_son[i]=0.0;
        }

        sira_son=0;
        for(int i=0;i<sira;i++){
            if(category_amount[i]>0){
                sira_son++;
                categories_son[sira_son-1]=categories[i];
                amount_son[sira_son-1]=category_amount[i];
                percent_son[sira_son-1]=percent[i];
            }
        }

        // tutara göre büyükten küçüğe sırala
        for (int i = 0; i < sira_son; i++) {
            // For each i, k runs over every index, and the pair swaps when amount_son[i] is the
            // larger; this leaves the arrays in descending order. Trace for 100, 300, 200: i=0
            // changes nothing, i=1 swaps with k=0 giving 300, 100, 200, and i=2 swaps with k=1
            // giving 300, 200, 100.
            for (int k = 0; k < sira_son; k++) {
                if (amount_son[i] > amount_son[k]) {
                    // Swap data ...
                    temp_amount=amount_son[i];
                    temp_category=categories_son[i];
                    temp_percent=percent_son[i];
                    amount_son[i]=amount_son[k];
                    categories_son[i]=categories_son[k];
                    percent_son[i]=percent_son[k];
                    amount_son[k]=temp_amount;
                    categories_son[k]=temp_category;
                    percent_son[k]=temp_percent;
                }
            }
        }

        // The adapter receives the filtered, sorted arrays. sira_son is then reset, so the next
        // list call starts its count from zero.
        gelirlerAdapter = new GelirlerAdapter(this,categories_son,amount_son,percent_son);
        lst_gelirler.setAdapter(gelirlerAdapter);
        sira_son=0;
    }

    /**
     * Mirror of sum_income_categories over get_expenses. It keeps categories whose type is exactly
     * "Expense" and fills lst_giderler, with the same rules for exact matching, dropping totals at
     * or below 0, and sorting from largest to smallest.
     */
    public void sum_expense_categories(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili){
        sira = 0;
        Cursor c = myDb.get_categories();
        while (c.moveToNext()) {
            type = c.getString(1);
            if (type.equals("Expense")) {
                sira++;
            }
        }
        c.close();

        categories = new String [sira];
        category_amount = new Double [sira];
        percent = new Double [sira];
        for(int i=0;i<sira;i++){
            category_amount[i]=0.0;
            categories[i]="";
            percent[i]=0.0;
        }

        sira =0;
        Cursor c2 = myDb.get_categories();
        while (c2.moveToNext()) {
            type = c2.getString(1);
            category = c2.getString(2);
            if (type.equals("Expense")) {
                sira++;
                categories[sira-1]=category;
            }
        }
        c2.close();

        Cursor c3 = myDb.get_expenses();
        while (c3.moveToNext()) {
            rowAmount = c3.getDouble(5);
            rowDay = c3.getInt(1);
            rowMonth = c3.getInt(2);
            rowYear = c3.getInt(3);
            rowCategory = c3.getString(4);

            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                for(int i=0;i<sira;i++){
                    if (rowCategory.equals(categories[i])) {
                        category_amount[i]=category_amount[i]+rowAmount;
                        // percent divides by expense_sum, so sum_expenses must run first over the
                        // same range. Rows in categories without an "Expense" style entry count in
                        // the total but not here, so the percents can add up to less than 100.
                        percent[i] = (category_amount[i]/expense_sum)*100;
                    }
                }
            }

        }
        c3.close();




        sira_son=0;
        for(int i=0;i<sira;i++){
            if(category_amount[i]>0){
                sira_son++;
            }
        }
        categories_son = new String[sira_son];
        amount_son = new Double[sira_son];
        percent_son = new Double[sira_son];
        for(int i=0;i<sira_son;i++){
            categories_son[i]="";
            amount_son[i]=0.0;
            percent_son[i]=0.0;
        }

        sira_son=0;
        for(int i=0;i<sira;i++){
            if(category_amount[i]>0){
                sira_son++;
                categories_son[sira_son-1]=categories[i];
                amount_son[sira_son-1]=category_amount[i];
                percent_son[sira_son-1]=percent[i];
            }
        }


        // tutara göre büyükten küçüğe sırala
        for (int i = 0; i < sira_son; i++) {
            for (int k = 0; k < sira_son; k++) {
                if (amount_son[i] > amount_son[k]) {
                    // Swap data ...
                    temp_amount=amount_son[i];
                    temp_category=categories_son[i];
                    temp_percent=percent_son[i];
                    amount_son[i]=amount_son[k];
                    categories_son[i]=categories_son[k];
                    percent_son[i]=percent_son[k];
                    amount_son[k]=temp_amount;
                    categories_son[k]=temp_category;
                    percent_son[k]=temp_percent;
                }
            }
        }

        // GiderlerAdapter takes the same three aligned arrays as GelirlerAdapter, already filtered
        // and sorted largest first.
        GiderlerAdapter giderlerAdapter = new GiderlerAdapter(this,categories_son,amount_son,percent_son);
        lst_giderler.setAdapter(giderlerAdapter);
        sira_son=0;
    }

    /**
     * Sums income from the start date up to the day before the end date, because the day test uses
     * rowDay < son_gunu where the other scans use <=. onCreate passes the current period's first
     * day as the end. With a start of 15 Feb 2024, a row of 14 Feb counts here, while one of 15
     * Feb is left to the period's own sum.
     */
    public void sum_devreden_gelir(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        devreden_gelir=0.0;
        Cursor c = myDb.get_incomes();
        while (c.moveToNext()) {
            rowAmount = c.getDouble(5);
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            rowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if(rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu){
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay < son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                devreden_gelir = devreden_gelir + rowAmount;
            }

        }
        c.close();
    }

    /**
     * Same exclusive end as sum_devreden_gelir, over get_expenses, with the result in
     * devreden_gider. onCreate subtracts it from devreden_gelir to form devreden.
     */
    public void sum_devreden_gider(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        devreden_gider=0.0;
        Cursor c = myDb.get_expenses();
        while (c.moveToNext()) {
            rowAmount = c.getDouble(5);
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            rowCategory = c.getString(4);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            }
            else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            }
            else if(rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu){
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay < son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                devreden_gider = devreden_gider + rowAmount;
            }

        }
        c.close();
    }

    /**
     * Builds the alacak list for an inclusive range in two passes. The first counts matching rows
     * to size seven parallel arrays. The second copies id (column 0), date, category, amount and
     * description (column 6) into them in cursor order. The arrays are then sorted by date, oldest
     * first, and handed to AlacakAdapter. No match gives empty arrays and an empty list.
     */
    public void sum_alacak_details(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        sira = 0;
        Cursor c = myDb.get_alacak();
        while (c.moveToNext()) {
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                sira++;
            }
        }
        c.close();

        id = new int[sira];
        category_al = new String [sira];
        amount_al = new double [sira];
        gun_al = new int [sira];
        ay_al = new int [sira];
        yil_al = new int [sira];
        def_al = new String [sira];
        for(int i=0;i<sira;i++){
            amount_al[i]=0.0;
            category_al[i]="";
            gun_al[i]=0;
            ay_al[i]=0;
            yil_al[i]=0;
            id[i]=0;
            def_al[i]="";
        }

        sira =0;
        Cursor c2 = myDb.get_alacak();
        while (c2.moveToNext()) {
            temp_id = c2.getInt(0);
            rowDay = c2.getInt(1);
            rowMonth = c2.getInt(2);
            rowYear = c2.getInt(3);
            category = c2.getString(4);
            rowAmount = c2.getDouble(5);
            temp_def = c2.getString(6);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            // sira advances before the write, so sira-1 is the next free slot. The count from the
            // first pass bounds it when both passes see the same rows.
            if (ilk_kontrol == true && son_kontrol == true) {
                sira++;
                category_al[sira-1]=category;
                gun_al[sira-1]=rowDay;
                ay_al[sira-1]=rowMonth;
                yil_al[sira-1]=rowYear;
                amount_al[sira-1]=rowAmount;
                id[sira-1]=temp_id;
                def_al[sira-1]=temp_def;
            }
        }
        c2.close();

        // tarihe göre sırala
        for (int i = 0; i < sira; i++) {
            // The pair swaps when row i is dated earlier than row k by year, then month, then day.
            // With every k visited for each i, this leaves the rows oldest first. For 5.3.2024
            // followed by 1.2.2024, i=1 meets k=0 with an earlier month and swaps, giving 1.2.2024
            // then 5.3.2024. Two rows with the same date never trigger a swap between them.
            for (int k = 0; k < sira; k++) {
                if (yil_al[i] < yil_al[k]) {
                    // Swap data ...
                    t_category=category_al[i];
                    t_gun=gun_al[i];
                    t_ay=ay_al[i];
                    t_yil=yil_al[i];
                    t_amount=amount_al[i];
                    t_id=id[i];
                    t_def=def_al[i];

                    // All seven arrays swap at the same pair of indexes, so each row's id, date,
                    // category, amount and description stay together. A new parallel array has to
                    // be added to all three swap blocks.
                    category_al[i]=category_al[k];
                    gun_al[i]=gun_al[k];
                    ay_al[i]=ay_al[k];
                    yil_al[i]=yil_al[k];
                    amount_al[i]=amount_al[k];
                    id[i]=id[k];
                    def_al[i]=def_al[k];

                    category_al[k]=t_category;
                    gun_al[k]=t_gun;
                    ay_al[k]=t_ay;
                    yil_al[k]=t_yil;
                    amount_al[k]=t_amount;
                    id[k]=t_id;
                    def_al[k]=t_def;
                }
                else if(yil_al[i] == yil_al[k] && ay_al[i] < ay_al[k]) {
                    // Swap data ...
                    t_category = category_al[i];
                    t_gun = gun_al[i];
                    t_ay = ay_al[i];
                    t_yil = yil_al[i];
                    t_amount = amount_al[i];
                    t_id = id[i];
                    t_def = def_al[i];

                    category_al[i] = category_al[k];
                    gun_al[i] = gun_al[k];
                    ay_al[i] = ay_al[k];
                    yil_al[i] = yil_al[k];
                    amount_al[i] = amount_al[k];
                    id[i] = id[k];
                    def_al[i] = def_al[k];

                    category_al[k] = t_category;
                    gun_al[k] = t_gun;
                    ay_al[k] = t_ay;
                    yil_al[k] = t_yil;
                    amount_al[k] = t_amount;
                    id[k] = t_id;
                    def_al[k] = t_def;
                }
                else if(yil_al[i] == yil_al[k]) {
                    if (ay_al[i] == ay_al[k]) {
                        if (gun_al[i] < gun_al[k]) {
                            // Swap data ...
                            t_category = category_al[i];
                            t_gun = gun_al[i];
                            t_ay = ay_al[i];
                            t_yil = yil_al[i];
                            t_amount = amount_al[i];
                            t_id = id[i];
                            t_def = def_al[i];

                            category_al[i] = category_al[k];
                            gun_al[i] = gun_al[k];
                            ay_al[i] = ay_al[k];
                            yil_al[i] = yil_al[k];
                            amount_al[i] = amount_al[k];
                            id[i] = id[k];
                            def_al[i] = def_al[k];

                            category_al[k] = t_category;
                            gun_al[k] = t_gun;
                            ay_al[k] = t_ay;
                            yil_al[k] = t_yil;
                            amount_al[k] = t_amount;
                            id[k] = t_id;
                            def_al[k] = t_def;
                        }
                    }
                }
            }
        }

        // The adapter receives all seven parallel arrays, ids included, in their sorted order.
        AlacakAdapter alacakAdapter = new AlacakAdapter(this,id,gun_al,ay_al,yil_al,category_al,amount_al,def_al);
        lst_alacaklar.setAdapter(alacakAdapter);
    }

    /**
     * Mirror of sum_alacak_details over get_borc, feeding BorcAdapter and lst_borclar. It
     * reassigns the same shared id, *_al and def_al fields, so after both calls those fields hold
     * the borc data.
     */
    public void sum_borc_details(int ilk_gunu,int ilk_ayi, int ilk_yili, int son_gunu, int son_ayi, int son_yili) {
        sira = 0;
        Cursor c = myDb.get_borc();
        while (c.moveToNext()) {
            rowDay = c.getInt(1);
            rowMonth = c.getInt(2);
            rowYear = c.getInt(3);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                sira++;
            }
        }
        c.close();

        id = new int[sira];
        category_al = new String [sira];
        amount_al = new double [sira];
        gun_al = new int [sira];
        ay_al = new int [sira];
        yil_al = new int [sira];
        def_al = new String [sira];
        for(int i=0;i<sira;i++){
            amount_al[i]=0.0;
            category_al[i]="";
            gun_al[i]=0;
            ay_al[i]=0;
            yil_al[i]=0;
            id[i]=0;
            def_al[i]="";
        }

        sira =0;
        Cursor c2 = myDb.get_borc();
        while (c2.moveToNext()) {
            temp_id = c2.getInt(0);
            rowDay = c2.getInt(1);
            rowMonth = c2.getInt(2);
            rowYear = c2.getInt(3);
            category = c2.getString(4);
            rowAmount = c2.getDouble(5);
            temp_def = c2.getString(6);
            ilk_kontrol = false;
            son_kontrol = false;

            if (rowYear > ilk_yili) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth > ilk_ayi) {
                ilk_kontrol = true;
            } else if (rowYear == ilk_yili && rowMonth == ilk_ayi && rowDay >= ilk_gunu) {
                ilk_kontrol = true;
            }

            if (rowYear < son_yili) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth < son_ayi) {
                son_kontrol = true;
            } else if (rowYear == son_yili && rowMonth == son_ayi && rowDay <= son_gunu){
                son_kontrol = true;
            }

            if (ilk_kontrol == true && son_kontrol == true) {
                sira++;
                category_al[sira-1]=category;
                gun_al[sira-1]=rowDay;
                ay_al[sira-1]=rowMonth;
                yil_al[sira-1]=rowYear;
                amount_al[sira-1]=rowAmount;
                id[sira-1]=temp_id;
                def_al[sira-1]=temp_def;
            }
        }
        c2.close();

        // tarihe göre sırala
        for (int i = 0; i < sira; i++) {
            for (int k = 0; k < sira; k++) {
                if (yil_al[i] < yil_al[k]) {
                    // Swap data ...
                    t_category=category_al[i];
                    t_gun=gun_al[i];
                    t_ay=ay_al[i];
                    t_yil=yil_al[i];
                    t_amount=amount_al[i];
                    t_id=id[i];
                    t_def=def_al[i];

                    category_al[i]=category_al[k];
                    gun_al[i]=gun_al[k];
                    ay_al[i]=ay_al[k];
                    yil_al[i]=yil_al[k];
                    amount_al[i]=amount_al[k];
                    id[i]=id[k];
                    def_al[i]=def_al[k];

                    category_al[k]=t_category;
                    gun_al[k]=t_gun;
                    ay_al[k]=t_ay;
                    yil_al[k]=t_yil;
                    amount_al[k]=t_amount;
                    id[k]=t_id;
                    def_al[k]=t_def;
                }
                else if(yil_al[i] == yil_al[k] && ay_al[i] < ay_al[k]) {
                    // Swap data ...
                    t_category = category_al[i];
                    t_gun = gun_al[i];
                    t_ay = ay_al[i];
                    t_yil = yil_al[i];
                    t_amount = amount_al[i];
                    t_id = id[i];
                    t_def = def_al[i];

                    category_al[i] = category_al[k];
                    gun_al[i] = gun_al[k];
                    ay_al[i] = ay_al[k];
                    yil_al[i] = yil_al[k];
                    amount_al[i] = amount_al[k];
                    id[i] = id[k];
                    def_al[i] = def_al[k];

                    category_al[k] = t_category;
                    gun_al[k] = t_gun;
                    ay_al[k] = t_ay;
                    yil_al[k] = t_yil;
                    amount_al[k] = t_amount;
                    id[k] = t_id;
                    def_al[k] = t_def;
                }
                else if(yil_al[i] == yil_al[k]) {
                    if (ay_al[i] == ay_al[k]) {
                        if (gun_al[i] < gun_al[k]) {
                            // Swap data ...
                            t_category = category_al[i];
                            t_gun = gun_al[i];
                            t_ay = ay_al[i];
                            t_yil = yil_al[i];
                            t_amount = amount_al[i];
                            t_id = id[i];
                            t_def = def_al[i];

                            category_al[i] = category_al[k];
                            gun_al[i] = gun_al[k];
                            ay_al[i] = ay_al[k];
                            yil_al[i] = yil_al[k];
                            amount_al[i] = amount_al[k];
                            id[i] = id[k];
                            def_al[i] = def_al[k];

                            category_al[k] = t_category;
                            gun_al[k] = t_gun;
                            ay_al[k] = t_ay;
                            yil_al[k] = t_yil;
                            amount_al[k] = t_amount;
                            id[k] = t_id;
                            def_al[k] = t_def;
                        }
                    }
                }
            }
        }

        BorcAdapter borcAdapter = new BorcAdapter(this,id,gun_al,ay_al,yil_al,category_al,amount_al,def_al);
        lst_borclar.setAdapter(borcAdapter);
    }

    /**
     * Creates an adaptive banner in the banner container, using the unit id from a string
     * resource. It sizes the banner to the screen width through getAdSize, then requests an ad.
     * The size is set before loadAd, because an AdView needs its size before it loads.
     */
    private void load_banner() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = getAdSize();
        // Set the ad size.
        adView.setAdSize(adSize);
        // Load the adView with the ad request.
        adView.loadAd(adRequest);



    }

    /**
     * Converts the display width from pixels to density-independent units, the width the adaptive
     * banner size takes. 1080 pixels at density 3.0 give 360; the int cast truncates, so 1080 at
     * density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests one interstitial. On load it stores the ad and attaches its full-screen callbacks.
     * On dismiss it clears the reference and opens the screen named by ad_direction, finishing
     * this one. loadAd runs once per onCreate, and nothing requests another ad after the reference
     * is cleared.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = mInterstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The reference is cleared first, because an interstitial can be
                                // shown only once. ad_direction, set by the tap that showed the
                                // ad, then picks the target screen.
                                interstitialAd = null;
                                if (ad_direction.equals("settings")) {
                                    Intent intent = new Intent(getApplicationContext(), Ayarlar1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                                    Anasayfa1.this.finish();
                                }
                                else if (ad_direction.equals("gelir_ekle")){
                                    Intent intent = new Intent(getApplicationContext(), GelirEkle1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                                    Anasayfa1.this.finish();
                                }
                                else if (ad_direction.equals("gider_ekle")){
                                    Intent intent = new Intent(getApplicationContext(), GiderEkle1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                                    Anasayfa1.this.finish();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // With the ad unusable, the reference is cleared and the screen
                                // stays as it is. The next tap on any of the three buttons finds
                                // null and switches directly.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the reference null, so every later tap takes the
                        // direct path, and no retry is made.
                        interstitialAd = null;
                    }
                });
    }







}
