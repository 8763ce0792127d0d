/*
 * Shows income and expense totals for twelve consecutive month-long windows that start on a
 * configured day of January and run through the chosen year, either for all rows or for one
 * selected category. onCreate loads the stored start day, year choice and ad flag, fixes the start
 * date, looks up every view and wires the listeners. The year spinner calls an income method and
 * then an expense method for year offset 0, 1 or 2, after which donemleri_yaz labels the windows
 * and the listener fills in the nets and grand totals. The type, year and category spinners share
 * one listener, which rebuilds the category list when the type changes and then calls
 * toplam_category_based. Every report method rebuilds the same twenty-four bound fields and reuses
 * the date Calendar and the scratch row fields, so the window labels always describe whichever
 * method ran last. The two tabs only toggle visibility between the layouts, and a banner ad is
 * loaded unless ads are switched off in the stored settings.
 */
package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * This report screen shows twelve monthly income and expense totals, or a category-based view. All
 * figures come from DatabaseHelper and are written straight into text views. It also hosts an
 * adaptive banner ad.
 */
public class Raporlar extends AppCompatActivity
{
    /**
     * Created in onCreate after bilgileriAl and the optional banner load, but before any spinner
     * gets a listener. Every report method and both category loaders query it, so they all find it
     * set.
     */
    DatabaseHelper myDb;
    /**
     * linear_donem and linear_toplamlar are the only containers on this line that onCreate looks
     * up. rapor_duzeni shows linear_toplamlar with the periodic layout and linear_donem with the
     * category layout, and hides each while the other layout is active.
     */
    LinearLayout linear_donem,linear_toplamlar,linear12,linear11,linear10,linear9,linear8,linear7,linear6;
    /**
     * banner is looked up only when ads are on, and it then receives the AdView built by
     * load_banner. linear_tip, linear_year and linear_kategori_toplamlar are looked up every time
     * and toggled by rapor_duzeni.
     */
    LinearLayout linear5,linear4,linear3,linear2,linear1,banner,linear_tip,linear_year,linear_kategori_toplamlar,linear104,linear101,linear102;
    LinearLayout linear_kategori,linear103,linear105,linear106,linear107,linear108,linear109,linear110,linear111,linear112;
    /**
     * Assigned only by load_banner, so it holds an AdView only when no_ads_mode was false during
     * onCreate and stays null otherwise.
     */
    AdView adView;
    /**
     * ilk_gun1, ilk_ay1 and ilk_yil1 hold the report start date, the first day of window 1, and
     * must be set before any report method runs. ilk_ay1 is 1-based (1 = January), because every
     * use subtracts 1 before handing it to Calendar.set.
     */
    int ilk_ay12,son_ay12,ilk_ay11,son_ay11,ilk_ay10,son_ay10,ilk_ay9,son_ay9,ilk_ay8,son_ay8,ilk_ay7,son_ay7,ilk_ay6,son_ay6;
    int ilk_ay5,son_ay5,ilk_ay4,son_ay4,ilk_ay3,son_ay3,ilk_ay2,son_ay2,ilk_ay1,son_ay1,ilk_gun12,son_gun12,ilk_gun11,son_gun11;
    int ilk_gun10,son_gun10,ilk_gun9,son_gun9,ilk_gun8,son_gun8,ilk_gun7,son_gun7,ilk_gun6,son_gun6,ilk_gun5,son_gun5,ilk_gun4,son_gun4;
    int ilk_gun3,son_gun3, ilk_gun2,son_gun2,ilk_gun1,son_gun1,ilk_yil1,son_yil1,ilk_yil2,son_yil2,ilk_yil3,son_yil3,ilk_yil4,son_yil4;
    int ilk_yil5,son_yil5,ilk_yil6,son_yil6,ilk_yil7,son_yil7,ilk_yil8,son_yil8,ilk_yil9,son_yil9,ilk_yil10,son_yil10,ilk_yil11,son_yil11;
    /**
     * rapor_tipi 0 selects the periodic layout and 1 the category-based one. rapor_duzeni changes
     * nothing for any other value.
     */
    int ilk_yil12,son_yil12,rapor_donem=0,rapor_tipi=0,m,d,y,ay,kriter1,kriter2;
    /**
     * These are boxed Doubles and start as null, not 0.0. Any arithmetic or unboxing before
     * assignment throws NullPointerException. gelirN and giderN are the running totals of window
     * N, matching dateN_ilk and dateN_son.
     */
    Double gelir12,gelir11,gelir10,gelir9,gelir8,gelir7,gelir6,gelir5,gelir4,gelir3,gelir2,gelir1;
    Double gider12,gider11,gider10,gider9,gider8,gider7,gider6,gider5,gider4,gider3,gider2,gider1;
    Double net12,net11,net10,net9,net8,net7,net6,net5,net4,net3,net2,net1;
    /**
     * The twelve periodic window labels, which donemleri_yaz writes in the order tv_donem1 to
     * tv_donem12. Label N therefore always sits beside the income, expense and net views of window
     * N.
     */
    TextView tv_donem12,tv_donem11,tv_donem10,tv_donem9,tv_donem8,tv_donem7,tv_donem6,tv_donem5,tv_donem4,tv_donem3,tv_donem2,tv_donem1;
    /**
     * tv_toplam_gelir, tv_toplam_gider and tv_toplam_net receive the sums over all twelve windows
     * from the year listener. tv_donem101 to tv_donem103 begin the category window labels, which
     * continue on the next lines up to tv_donem112.
     */
    TextView tv_toplamlar,tv_gelir12,tv_gider12,tv_net12,tv_toplam_gelir,tv_toplam_gider,tv_toplam_net,tv_donemsel,tv_donem101,tv_donem102,tv_donem103;
    TextView tv_gelir11,tv_gider11,tv_net11,tv_gelir10,tv_gider10,tv_net10,tv_gelir9,tv_gider9,tv_net9,tv_gelir8,tv_gider8,tv_net8,tv_gelir7,tv_gider7;
    TextView tv_net7,tv_gelir6,tv_gider6,tv_net6,tv_gelir5,tv_gider5,tv_net5,tv_gelir4,tv_gider4,tv_net4,tv_gelir3,tv_gider3,tv_net3,tv_gelir2,tv_gider2;
    /**
     * tv_tutar101 to tv_tutar112 show windows 1 to 12 of the category report.
     * toplam_category_based writes tutarN into tv_tutar(100+N); for example, tutar4 goes into
     * tv_tutar104.
     */
    TextView tv_net2,tv_gelir1,tv_gider1,tv_net1,tv_tutar101,tv_tutar102,tv_tutar103,tv_donem104,tv_donem105,tv_donem106,tv_donem107,tv_donem108,tv_donem109,tv_donem110,tv_donem111,tv_donem112;
    /**
     * tv_kategori_toplam_tutar shows the sum of the twelve category window totals.
     * tv_kategori_bazli is the second tab, and a click on it sets rapor_tipi to 1.
     */
    TextView tv_tutar104,tv_tutar105,tv_tutar106,tv_tutar107,tv_tutar108,tv_tutar109,tv_tutar110,tv_tutar111,tv_tutar112,tv_kategori_bazli,tv_kategori_toplam_tutar;
    /**
     * sp_year drives the periodic report, while sp_tip, sp_donem and sp_kategori share one
     * listener that drives the category report. Years are handled by position, not by item text,
     * so the position order must stay 0, 1 and 2 for the current year and the two before it.
     */
    Spinner sp_tip,sp_year,sp_donem,sp_kategori;
    /**
     * rapor_duzeni keeps exactly one of these two scroll areas visible when rapor_tipi is 0 or 1:
     * scroll_donemsel for the periodic table and scroll_kategori_bazli for the category table.
     */
    ScrollView scroll_donemsel,scroll_kategori_bazli;
    /**
     * The Calendar fields stay null until each is created. dateN_ilk is the day before window N's
     * first day and dateN_son is its last day; every report method rebuilds all twenty-four from
     * new instances, so none depends on another having run. date is reused for every cursor row
     * and no report method creates it, so it must already hold a Calendar when they run.
     */
    Calendar date12_ilk,date12_son,date11_ilk,date11_son,date10_ilk,date10_son,date9_ilk,date9_son,date8_ilk,date8_son,date7_ilk,date7_son;
    Calendar date6_ilk,date6_son,date5_ilk,date5_son,date4_ilk,date4_son,date3_ilk,date3_son,date2_ilk,date2_son,date1_ilk,date1_son,date;
    String tarih12_ilk,tarih12_son,tarih11_ilk,tarih11_son,tarih10_ilk,tarih10_son,tarih9_ilk,tarih9_son,tarih8_ilk,tarih8_son,tarih7_ilk;
    String tarih7_son,tarih6_ilk,tarih6_son,tarih5_ilk,tarih5_son,tarih4_ilk,tarih4_son,tarih3_ilk,tarih3_son,tarih2_ilk,tarih2_son,tarih1_ilk;
    /**
     * type and category are scratch fields. The category loaders overwrite them for each row, and
     * toplam_category_based reuses category for each row's category name, so after any call they
     * describe only the last row read.
     */
    String tarih1_son,type,kriter3,category;
    /**
     * Backs the year spinner adapter, so its three entries must be filled before the adapter is
     * built. Entry i is the year i years before ilk_yil1.
     */
    String [] donemler = new String[3];
    /**
     * Only kat_donemler is created here, with three slots for the category year spinner.
     * income_categories and expense_categories stay null until get_income_categories or
     * get_expense_categories builds them, which happens when sp_tip reports a selection.
     */
    String[] income_categories,expense_categories,kat_donemler = new String[3];
    /**
     * Same as the other Double fields: null until assigned. Summing into toplam_gelir or
     * kategori_toplam_tutar needs a starting value first. tutar holds the amount of the row being
     * read. tutar1 to tutar12 collect the totals of windows 1 to 12 and are set back to 0.0 at the
     * start of every toplam_category_based call, so repeated calls never add onto earlier results.
     */
    Double toplam_gelir,toplam_gider,toplam_net,tutar12,tutar11,tutar10,tutar9,tutar8,tutar7,tutar6,tutar5;
    Double tutar4,tutar3,tutar2,tutar1,tutar,kategori_toplam_tutar;
    /**
     * gun, ay and yil hold the current row's day, month (1-based, as stored) and year while a
     * cursor is walked.
     */
    int sira,yil,gun,current_year,current_month,current_day,donem_ilk_gunu;

    String eng_month1_ilk, eng_month1_son, eng_month2_ilk, eng_month2_son, eng_month3_ilk, eng_month3_son, eng_month4_ilk, eng_month4_son;
    String eng_month5_ilk, eng_month5_son, eng_month6_ilk, eng_month6_son, eng_month7_ilk, eng_month7_son, eng_month8_ilk, eng_month8_son;
    String eng_month9_ilk, eng_month9_son,eng_month10_ilk, eng_month10_son,eng_month11_ilk, eng_month11_son,eng_month12_ilk, eng_month12_son;

    /**
     * Read by bilgileriAl. When it is true, onCreate neither looks up the banner container nor
     * calls load_banner.
     */
    boolean no_ads_mode;

    /**
     * Every amount on screen goes through this pattern, which groups every three digits and always
     * shows exactly two decimals. For example, 1234567.5 becomes 1,234,567.50 and 0.0 becomes
     * 0.00. The grouping and decimal symbols come from the default locale, so a locale that groups
     * with dots prints 1.234.567,50.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

    /**
     * The order of steps in onCreate matters: preferences first, then the optional ad, then the
     * database and the start date, then every view lookup, and only then rapor_duzeni and the
     * listeners. The first spinner callbacks read all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raporlar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.income_and_expense_reports);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is installed, hence the check. When
        // there is one, the home button shows as an Up arrow, and its click arrives in
        // onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Sets donem_ilk_gunu, rapor_donem and no_ads_mode, so it runs before anything reads them.
        bilgileriAl();

        // In no-ads mode neither the banner container nor an AdView is set up, so banner and
        // adView both stay null.
        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
        }

        // Created before the first report call. Each report method opens and closes its own
        // cursors on it every time it runs.
        myDb = new DatabaseHelper(this);
        // Created before any window is built, so its time of day is earlier than every bound's: a
        // row on a window's last day is then before dateN_son, and a row on the day before the
        // window is not after dateN_ilk.
        date = Calendar.getInstance();
        // Window 1 starts on day donem_ilk_gunu+1 of January of the current year.
        ilk_gun1 = donem_ilk_gunu + 1;
        // The report year always starts in January, and only the day comes from settings. For
        // example, donem_ilk_gunu 14 makes window 1 start on day 15 of January and window 2 on day
        // 15 of February.
        ilk_ay1 = 1;
        // The year is read from date, the same Calendar that is later reused for each row, at the
        // moment onCreate runs. Year offsets 1 and 2 in the report methods count back from this
        // value.
        ilk_yil1 = date.get(Calendar.YEAR);

        // All lookups happen before rapor_duzeni runs and before any listener is attached. Both
        // read these fields, so a missing lookup would surface as a NullPointerException in the
        // first callback.
        tv_donemsel = findViewById(R.id.tv_donemsel);
        tv_kategori_bazli = findViewById(R.id.tv_kategori_bazli);
        linear_year = findViewById(R.id.linear_year);
        linear_toplamlar = findViewById(R.id.linear_toplamlar);
        linear_tip = findViewById(R.id.linear_tip);
        linear_donem = findViewById(R.id.linear_donem);
        linear_kategori = findViewById(R.id.linear_kategori);
        linear_kategori_toplamlar = findViewById(R.id.linear_kategori_toplamlar);
        scroll_donemsel = findViewById(R.id.scroll_donemsel);
        scroll_kategori_bazli = findViewById(R.id.scroll_kategori_bazli);
        sp_year = findViewById(R.id.sp_year);
        sp_tip = findViewById(R.id.sp_tip);
        sp_donem = findViewById(R.id.sp_donem);
        sp_kategori = findViewById(R.id.sp_kategori);
        tv_toplam_gelir = findViewById(R.id.tv_toplam_gelir);
        tv_toplam_gider = findViewById(R.id.tv_toplam_gider);
        tv_toplam_net = findViewById(R.id.tv_toplam_net);
        tv_kategori_toplam_tutar = findViewById(R.id.tv_kategori_toplam_tutar);
        // Each line wires one periodic window. Its label, income, expense and net views share the
        // same suffix N, which matches gelirN, giderN, dateN_ilk and dateN_son.
        tv_donem1 = findViewById(R.id.tv_donem1); tv_gelir1 = findViewById(R.id.tv_gelir1); tv_gider1 = findViewById(R.id.tv_gider1); tv_net1 = findViewById(R.id.tv_net1);
        tv_donem2 = findViewById(R.id.tv_donem2); tv_gelir2 = findViewById(R.id.tv_gelir2); tv_gider2 = findViewById(R.id.tv_gider2); tv_net2 = findViewById(R.id.tv_net2);
        tv_donem3 = findViewById(R.id.tv_donem3); tv_gelir3 = findViewById(R.id.tv_gelir3); tv_gider3 = findViewById(R.id.tv_gider3); tv_net3 = findViewById(R.id.tv_net3);
        tv_donem4 = findViewById(R.id.tv_donem4); tv_gelir4 = findViewById(R.id.tv_gelir4); tv_gider4 = findViewById(R.id.tv_gider4); tv_net4 = findViewById(R.id.tv_net4);
        tv_donem5 = findViewById(R.id.tv_donem5); tv_gelir5 = findViewById(R.id.tv_gelir5); tv_gider5 = findViewById(R.id.tv_gider5); tv_net5 = findViewById(R.id.tv_net5);
        tv_donem6 = findViewById(R.id.tv_donem6); tv_gelir6 = findViewById(R.id.tv_gelir6); tv_gider6 = findViewById(R.id.tv_gider6); tv_net6 = findViewById(R.id.tv_net6);
        tv_donem7 = findViewById(R.id.tv_donem7); tv_gelir7 = findViewById(R.id.tv_gelir7); tv_gider7 = findViewById(R.id.tv_gider7); tv_net7 = findViewById(R.id.tv_net7);
        tv_donem8 = findViewById(R.id.tv_donem8); tv_gelir8 = findViewById(R.id.tv_gelir8); tv_gider8 = findViewById(R.id.tv_gider8); tv_net8 = findViewById(R.id.tv_net8);
        tv_donem9 = findViewById(R.id.tv_donem9); tv_gelir9 = findViewById(R.id.tv_gelir9); tv_gider9 = findViewById(R.id.tv_gider9); tv_net9 = findViewById(R.id.tv_net9);
        tv_donem10 = findViewById(R.id.tv_donem10); tv_gelir10 = findViewById(R.id.tv_gelir10); tv_gider10 = findViewById(R.id.tv_gider10); tv_net10 = findViewById(R.id.tv_net10);
        tv_donem11 = findViewById(R.id.tv_donem11); tv_gelir11 = findViewById(R.id.tv_gelir11); tv_gider11 = findViewById(R.id.tv_gider11); tv_net11 = findViewById(R.id.tv_net11);
        tv_donem12 = findViewById(R.id.tv_donem12); tv_gelir12 = findViewById(R.id.tv_gelir12); tv_gider12 = findViewById(R.id.tv_gider12); tv_net12 = findViewById(R.id.tv_net12);
        // Rows of the category report: tv_donem(100+N) labels window N and tv_tutar(100+N) shows
        // its total.
        tv_donem101 = findViewById(R.id.tv_donem101); tv_tutar101 = findViewById(R.id.tv_tutar101);
        tv_donem102 = findViewById(R.id.tv_donem102); tv_tutar102 = findViewById(R.id.tv_tutar102);
        tv_donem103 = findViewById(R.id.tv_donem103); tv_tutar103 = findViewById(R.id.tv_tutar103);
        tv_donem104 = findViewById(R.id.tv_donem104); tv_tutar104 = findViewById(R.id.tv_tutar104);
        tv_donem105 = findViewById(R.id.tv_donem105); tv_tutar105 = findViewById(R.id.tv_tutar105);
        tv_donem106 = findViewById(R.id.tv_donem106); tv_tutar106 = findViewById(R.id.tv_tutar106);
        tv_donem107 = findViewById(R.id.tv_donem107); tv_tutar107 = findViewById(R.id.tv_tutar107);
        tv_donem108 = findViewById(R.id.tv_donem108); tv_tutar108 = findViewById(R.id.tv_tutar108);
        tv_donem109 = findViewById(R.id.tv_donem109); tv_tutar109 = findViewById(R.id.tv_tutar109);
        tv_donem110 = findViewById(R.id.tv_donem110); tv_tutar110 = findViewById(R.id.tv_tutar110);
        tv_donem111 = findViewById(R.id.tv_donem111); tv_tutar111 = findViewById(R.id.tv_tutar111);
        tv_donem112 = findViewById(R.id.tv_donem112); tv_tutar112 = findViewById(R.id.tv_tutar112);

        // rapor_tipi starts at 0, so the screen opens on the periodic report.
        rapor_duzeni();
        // One listener serves both tabs. A click on tv_donemsel selects the periodic layout, and
        // any other view it is attached to selects the category layout. Only visibility changes;
        // no total is recomputed.
        View.OnClickListener sekme = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rapor_tipi = (v == tv_donemsel) ? 0 : 1;
                rapor_duzeni();
            }
        };
        tv_donemsel.setOnClickListener(sekme);
        tv_kategori_bazli.setOnClickListener(sekme);

        // Position i is the year i years before ilk_yil1, as rapor_donem and donem_kat count.
        for (int i = 0; i < 3; i++){
            // Both arrays get the same strings, for example Y, Y-1 and Y-2 when ilk_yil1 is Y.
            // They stay separate objects, so each spinner has its own backing array.
            donemler[i] = kat_donemler[i] = String.valueOf(ilk_yil1 - i);
        }
        // simple_spinner_item draws the closed spinner, while the dropdown rows use the app's own
        // spinner_dropdown_item layout.
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, donemler);
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_year.setAdapter(yearAdapter);
        // Restores the year chosen on the last visit. setSelection runs before the listener is
        // attached, so the restore itself starts no computation at this point.
        sp_year.setSelection(rapor_donem);
        // Also runs once for the preselected year when the spinner is first laid out.
        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // rapor_donem is set and saved before any summing, so the next opening of the
                // screen preselects this year.
                rapor_donem = position;
                bilgileriYaz();
                // Each branch runs its income method before its expense method. Both rebuild the
                // same twelve bounds from the same start, so the bounds left for donemleri_yaz
                // belong to the selected year.
                if (rapor_donem == 0){
                    incomes();
                    expenses();
                } else if (rapor_donem == 1){
                    incomes_last_year();
                    expenses_last_year();
                } else {
                    incomes_before();
                    expenses_before();
                }
                // The labels are written after both sums because each report method replaces the
                // twelve bound pairs. This way the labels always match the windows just summed.
                donemleri_yaz(new TextView[]{tv_donem1, tv_donem2, tv_donem3, tv_donem4, tv_donem5, tv_donem6, tv_donem7, tv_donem8, tv_donem9, tv_donem10, tv_donem11, tv_donem12});
                TextView[] tv_netler = {tv_net1, tv_net2, tv_net3, tv_net4, tv_net5, tv_net6, tv_net7, tv_net8, tv_net9, tv_net10, tv_net11, tv_net12};
                // The arrays must be built after the report calls, because they copy the current
                // Double references. Built earlier, they would hold the previous selection's
                // totals, or null on the first run.
                Double[] gelirler = {gelir1, gelir2, gelir3, gelir4, gelir5, gelir6, gelir7, gelir8, gelir9, gelir10, gelir11, gelir12};
                Double[] giderler = {gider1, gider2, gider3, gider4, gider5, gider6, gider7, gider8, gider9, gider10, gider11, gider12};
                // Both totals restart at 0.0 for every selection. Without this reset a second
                // selection would add onto the first, and on the first run the null Doubles would
                // throw on +=.
                toplam_gelir = toplam_gider = 0.0;
                for (int i = 0; i < 12; i++){
                    // The net is computed here rather than in the report methods. For example,
                    // income 1,500.00 and expense 2,000.25 give -500.25, which goes into tv_netN
                    // for window N.
                    tv_netler[i].setText(df.format(gelirler[i] - giderler[i]));
                    toplam_gelir += gelirler[i];
                    toplam_gider += giderler[i];
                }
                // The grand totals are plain sums of the twelve window sums, so rows that fall
                // outside every window never reach them.
                tv_toplam_gelir.setText(df.format(toplam_gelir));
                tv_toplam_gider.setText(df.format(toplam_gider));
                // Shows the yearly net; for example, total income 18,000.00 and total expense
                // 15,250.50 give 2,749.50.
                tv_toplam_net.setText(df.format(toplam_gelir - toplam_gider));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The type list comes from the kategori_turleri array resource. When picking categories,
        // the shared listener treats position 0 as income and every other position as expense.
        ArrayAdapter<CharSequence> tipAdapter = ArrayAdapter.createFromResource(this, R.array.kategori_turleri, android.R.layout.simple_spinner_item);
        tipAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_tip.setAdapter(tipAdapter);
        // Like sp_year, this year spinner works by position: 0 is ilk_yil1, 1 the year before and
        // 2 two years before, matching donem_kat in toplam_category_based.
        ArrayAdapter<String> donemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, kat_donemler);
        donemAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_donem.setAdapter(donemAdapter);
        // One listener for sp_tip, sp_donem and sp_kategori. A new type first refills sp_kategori,
        // whose first entry is then selected; with no category of that type it selects nothing,
        // getSelectedItem gives null and every total shows 0.00.
        AdapterView.OnItemSelectedListener kategori_secimi = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only a change of type rebuilds the category list. A new year or category reuses
                // the list already in sp_kategori and just recomputes.
                if (adapterView == sp_tip){
                    if (position == 0){
                        // Both loaders replace the whole array, so the new adapter never shows
                        // categories of the other type.
                        get_income_categories();
                    } else {
                        get_expense_categories();
                    }
                    // The adapter wraps the freshly built array. The loader has already sorted it,
                    // so the dropdown lists names in case-insensitive order.
                    ArrayAdapter<String> kategoriAdapter = new ArrayAdapter<>(Raporlar.this, android.R.layout.simple_spinner_item, position == 0 ? income_categories : expense_categories);
                    kategoriAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sp_kategori.setAdapter(kategoriAdapter);
                }
                // All three inputs are read from the spinners at call time, not from the event.
                // Whichever spinner fired, the totals reflect the current combination of type,
                // year and category.
                toplam_category_based(sp_donem.getSelectedItemPosition(), sp_tip.getSelectedItemPosition(), (String) sp_kategori.getSelectedItem());
                // The labels follow the totals because toplam_category_based rebuilds the bound
                // fields for the chosen year. These twelve views are separate from the periodic
                // labels.
                donemleri_yaz(new TextView[]{tv_donem101, tv_donem102, tv_donem103, tv_donem104, tv_donem105, tv_donem106, tv_donem107, tv_donem108, tv_donem109, tv_donem110, tv_donem111, tv_donem112});
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
        // Because the listener is shared, a change on any of the three spinners triggers a full
        // recomputation of the category report.
        sp_tip.setOnItemSelectedListener(kategori_secimi);
        sp_donem.setOnItemSelectedListener(kategori_secimi);
        sp_kategori.setOnItemSelectedListener(kategori_secimi);
    }

    /**
     * Writes each window's first and last day, as "d Mon yyyy - d Mon yyyy", into the twelve given
     * views in window order. It reads the bounds left by the report method that ran last, and adds
     * one day to dateN_ilk on a copy, since that bound is the day before the window starts.
     */
    public void donemleri_yaz(TextView[] tv_donemler){
        // Month names come from string resources, so they follow the app's language.
        // Calendar.MONTH is 0-based, so index 0 is the jan string and index 11 the dec string.
        String[] aylar = {getString(R.string.jan), getString(R.string.feb), getString(R.string.mar), getString(R.string.apr), getString(R.string.may), getString(R.string.jun),
                getString(R.string.jul), getString(R.string.aug), getString(R.string.sep), getString(R.string.oct), getString(R.string.nov), getString(R.string.dec)};
        // Built at call time because the report methods assign new Calendar objects to these
        // fields; arrays made earlier would point at old bounds. Every field must be non-null,
        // which means some report method must already have run.
        Calendar[] ilk = {date1_ilk, date2_ilk, date3_ilk, date4_ilk, date5_ilk, date6_ilk, date7_ilk, date8_ilk, date9_ilk, date10_ilk, date11_ilk, date12_ilk};
        Calendar[] son = {date1_son, date2_son, date3_son, date4_son, date5_son, date6_son, date7_son, date8_son, date9_son, date10_son, date11_son, date12_son};
        for (int i = 0; i < 12; i++){
            // Cloning leaves the shared bound untouched, so formatting the labels cannot move the
            // boundaries that summing relies on.
            Calendar c = (Calendar) ilk[i].clone();
            c.add(Calendar.DATE, 1);
            // Take donem_ilk_gunu 14 and ilk_yil1 Y. Window 1 has its ilk bound on day 14 of
            // January and its son bound on day 14 of February, so the label reads 15 jan Y - 14
            // feb Y, using the jan and feb strings. Window 12 ends on day 14 of January of Y+1.
            tv_donemler[i].setText(c.get(Calendar.DATE)+" "+aylar[c.get(Calendar.MONTH)]+" "+c.get(Calendar.YEAR)+" - "+son[i].get(Calendar.DATE)+" "+aylar[son[i].get(Calendar.MONTH)]+" "+son[i].get(Calendar.YEAR));
        }
    }

    /**
     * Loads the three stored settings from the private MyData preferences. onCreate calls it first
     * because the banner decision, the start day and the preselected year all depend on it.
     */
    public void bilgileriAl(){
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // The default 0 makes the windows start on day 1, so they then match calendar months.
        donem_ilk_gunu=prefs.getInt("donem_ilk_gunu",0);
        // The default 0 preselects the current year. Values saved by bilgileriYaz are spinner
        // positions 0 to 2.
        rapor_donem=prefs.getInt("rapor_donem",0);
        // The default is false, so the banner is shown unless the flag was stored as true.
        no_ads_mode =prefs.getBoolean("no_ads_mode",false);

    }

    /**
     * Sums every income row into one of twelve windows of year ilk_yil1 and writes gelir1 to
     * gelir12 into tv_gelir1 to tv_gelir12. It reads ilk_gun1, ilk_ay1, ilk_yil1 and date, all set
     * by onCreate, and leaves the rebuilt bounds in the shared fields for donemleri_yaz.
     */
    public void incomes(){

        // The sums restart at 0.0 on each call, so reselecting the same year shows the same
        // figures instead of doubling them.
        gelir1=gelir2=gelir3=gelir4=gelir5=gelir6=gelir7=gelir8=gelir9=gelir10=gelir11=gelir12=0.0;
        gun=ay=yil=0;
        tutar=0.0;
        // Each bound gets a fresh Calendar holding the current moment. set(year, month, day) later
        // replaces only the date, so every bound keeps the time of day of this call.
        date1_ilk=Calendar.getInstance();
        date2_ilk=Calendar.getInstance();
        date3_ilk=Calendar.getInstance();
        date4_ilk=Calendar.getInstance();
        date5_ilk=Calendar.getInstance();
        date6_ilk=Calendar.getInstance();
        date7_ilk=Calendar.getInstance();
        date8_ilk=Calendar.getInstance();
        date9_ilk=Calendar.getInstance();
        date10_ilk=Calendar.getInstance();
        date11_ilk=Calendar.getInstance();
        date12_ilk=Calendar.getInstance();
        date1_son=Calendar.getInstance();
        date2_son=Calendar.getInstance();
        date3_son=Calendar.getInstance();
        date4_son=Calendar.getInstance();
        date5_son=Calendar.getInstance();
        date6_son=Calendar.getInstance();
        date7_son=Calendar.getInstance();
        date8_son=Calendar.getInstance();
        date9_son=Calendar.getInstance();
        date10_son=Calendar.getInstance();
        date11_son=Calendar.getInstance();
        date12_son=Calendar.getInstance();

        // takvim walks forward one window at a time. For each window it marks the day before the
        // start, moves to the last day and records it, then steps one day on to the next start.
        Calendar takvim= Calendar.getInstance();
        // With ilk_gun1 15, this places takvim on day 15 of January of ilk_yil1, the first day of
        // window 1.
        takvim.set(ilk_yil1,(ilk_ay1-1),ilk_gun1);
        date1_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        // Stepping back one day lets the strict after() test include the window's first day. A row
        // on day 15 is after the bound on day 14, while a row on day 14 belongs to the window
        // before.
        date1_ilk.add(Calendar.DATE,-1);
        // Adding one month and then subtracting one day gives the window's last day: from day 15
        // of January to day 15 of February, then back to day 14 of February. add clamps the day to
        // the month's length, so starting from day 31 of January the month step lands on
        // February's last day.
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date1_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        // Moves takvim from the last day of window 1 to the first day of window 2, for example
        // from day 14 to day 15 of February. Consecutive windows therefore share no day and leave
        // no gap.
        takvim.add(Calendar.DATE,1);
        date2_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date2_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date3_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date3_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date4_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date4_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date5_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date5_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date6_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date6_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date7_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date7_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date8_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date8_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date9_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date9_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date10_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date10_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date11_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date11_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date12_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        // The last window may end in the next year. If it starts on day 15 of December, it ends on
        // day 14 of January of ilk_yil1+1, so rows from early in that year count toward this
        // report.
        date12_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));

        // get_incomes takes no argument, so the window tests below decide which rows count. The
        // cursor is walked once and closed after the loop.
        Cursor result=myDb.get_incomes();
        while(result.moveToNext()){
            // Columns are read by index: 5 is the amount, 1 the day, 2 the month and 3 the year.
            // Every report method uses the same indexes, so a column change in the table has to be
            // mirrored in all of them.
            tutar=result.getDouble(5);
            gun=result.getInt(1);
            ay=result.getInt(2);
            yil=result.getInt(3);

            // date is lenient, as a default Calendar is, so an out-of-range stored value rolls
            // over; for example, month 13 becomes January of the next year. Its time of day stays
            // the one it had in onCreate.
            date.set(yil,ay-1,gun);

            // The else-if chain stops at the first matching window, so each row is added at most
            // once. A row outside all twelve windows is skipped without error.
            if(date.after(date1_ilk) && date.before(date1_son)){
                gelir1+=tutar;
            } else if(date.after(date2_ilk) && date.before(date2_son)){
                gelir2+=tutar;
            } else if(date.after(date3_ilk) && date.before(date3_son)){
                gelir3+=tutar;
            } else if(date.after(date4_ilk) && date.before(date4_son)){
                gelir4+=tutar;
            } else if(date.after(date5_ilk) && date.before(date5_son)){
                gelir5+=tutar;
            } else if(date.after(date6_ilk) && date.before(date6_son)){
                gelir6+=tutar;
            } else if(date.after(date7_ilk) && date.before(date7_son)){
                gelir7+=tutar;
            } else if(date.after(date8_ilk) && date.before(date8_son)){
                gelir8+=tutar;
            } else if(date.after(date9_ilk) && date.before(date9_son)){
                gelir9+=tutar;
            } else if(date.after(date10_ilk) && date.before(date10_son)){
                gelir10+=tutar;
            } else if(date.after(date11_ilk) && date.before(date11_son)){
                gelir11+=tutar;
            } else if(date.after(date12_ilk) && date.before(date12_son)){
                gelir12+=tutar;
            }
        }
        // Closed right after the walk. The sums are final at this point, and only the display
        // follows.
        result.close();

        // Each window's income is formatted with df; for example, 2500 shows as 2,500.00 with
        // comma grouping symbols.
        tv_gelir1.setText(df.format(gelir1));
        tv_gelir2.setText(df.format(gelir2));
        tv_gelir3.setText(df.format(gelir3));
        tv_gelir4.setText(df.format(gelir4));
        tv_gelir5.setText(df.format(gelir5));
        tv_gelir6.setText(df.format(gelir6));
        tv_gelir7.setText(df.format(gelir7));
        tv_gelir8.setText(df.format(gelir8));
        tv_gelir9.setText(df.format(gelir9));
        tv_gelir10.setText(df.format(gelir10));
        tv_gelir11.setText(df.format(gelir11));
        tv_gelir12.setText(df.format(gelir12));

    }

    /**
     * Same steps as incomes, but over the expense rows, filling gider1 to gider12 and tv_gider1 to
     * tv_gider12. The year listener calls it second, so the bounds it leaves are the ones
     * donemleri_yaz reads. They equal those of incomes because both start from ilk_gun1, ilk_ay1
     * and ilk_yil1.
     */
    public void expenses(){

        // Resetting to 0.0 also turns the initial nulls into numbers before the += below unboxes
        // them.
        gider1=gider2=gider3=gider4=gider5=gider6=gider7=gider8=gider9=gider10=gider11=gider12=0.0;
        gun=ay=yil=0;
        tutar=0.0;
        // Fresh objects replace the ones incomes just built. donemleri_yaz reads the fields at
        // call time, so it sees these new ones.
        date1_ilk=Calendar.getInstance();
        date2_ilk=Calendar.getInstance();
        date3_ilk=Calendar.getInstance();
        date4_ilk=Calendar.getInstance();
        date5_ilk=Calendar.getInstance();
        date6_ilk=Calendar.getInstance();
        date7_ilk=Calendar.getInstance();
        date8_ilk=Calendar.getInstance();
        date9_ilk=Calendar.getInstance();
        date10_ilk=Calendar.getInstance();
        date11_ilk=Calendar.getInstance();
        date12_ilk=Calendar.getInstance();
        date1_son=Calendar.getInstance();
        date2_son=Calendar.getInstance();
        date3_son=Calendar.getInstance();
        date4_son=Calendar.getInstance();
        date5_son=Calendar.getInstance();
        date6_son=Calendar.getInstance();
        date7_son=Calendar.getInstance();
        date8_son=Calendar.getInstance();
        date9_son=Calendar.getInstance();
        date10_son=Calendar.getInstance();
        date11_son=Calendar.getInstance();
        date12_son=Calendar.getInstance();

        // Same walk as in incomes, so for the same start fields the bounds of window N here equal
        // those of window N there.
        Calendar takvim= Calendar.getInstance();
        takvim.set(ilk_yil1,(ilk_ay1-1),ilk_gun1);
        date1_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date1_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date1_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date2_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date2_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date3_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date3_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date4_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date4_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date5_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date5_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date6_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date6_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date7_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date7_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date8_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date8_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date9_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date9_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date10_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date10_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date11_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date11_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);
        date12_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE,-1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date12_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));

        // Expense rows come from a separate query but share the column layout read below.
        Cursor result=myDb.get_expenses();
        while(result.moveToNext()){
            // Amounts are added as stored, so a negative stored amount lowers that window's
            // expense.
            tutar=result.getDouble(5);
            gun=result.getInt(1);
            ay=result.getInt(2);
            yil=result.getInt(3);

            date.set(yil,ay-1,gun);

            // A row dated outside the twelve consecutive windows, before window 1 or after window
            // 12, matches none of these tests and is left out of every total.
            if(date.after(date1_ilk) && date.before(date1_son)){
                gider1+=tutar;
            } else if(date.after(date2_ilk) && date.before(date2_son)){
                gider2+=tutar;
            } else if(date.after(date3_ilk) && date.before(date3_son)){
                gider3+=tutar;
            } else if(date.after(date4_ilk) && date.before(date4_son)){
                gider4+=tutar;
            } else if(date.after(date5_ilk) && date.before(date5_son)){
                gider5+=tutar;
            } else if(date.after(date6_ilk) && date.before(date6_son)){
                gider6+=tutar;
            } else if(date.after(date7_ilk) && date.before(date7_son)){
                gider7+=tutar;
            } else if(date.after(date8_ilk) && date.before(date8_son)){
                gider8+=tutar;
            } else if(date.after(date9_ilk) && date.before(date9_son)){
                gider9+=tutar;
            } else if(date.after(date10_ilk) && date.before(date10_son)){
                gider10+=tutar;
            } else if(date.after(date11_ilk) && date.before(date11_son)){
                gider11+=tutar;
            } else if(date.after(date12_ilk) && date.before(date12_son)){
                gider12+=tutar;
            }
        }
        result.close();

        // tv_giderN receives window N's expense. The year listener later subtracts these same
        // gider values from the gelir values to fill the nets.
        tv_gider1.setText(df.format(gider1));
        tv_gider2.setText(df.format(gider2));
        tv_gider3.setText(df.format(gider3));
        tv_gider4.setText(df.format(gider4));
        tv_gider5.setText(df.format(gider5));
        tv_gider6.setText(df.format(gider6));
        tv_gider7.setText(df.format(gider7));
        tv_gider8.setText(df.format(gider8));
        tv_gider9.setText(df.format(gider9));
        tv_gider10.setText(df.format(gider10));
        tv_gider11.setText(df.format(gider11));
        tv_gider12.setText(df.format(gider12));

    }

    /**
     * Same procedure as incomes, but for the year before ilk_yil1, chosen by sp_year position 1.
     * It fills gelir1 to gelir12 and the same tv_gelir views, replacing what incomes wrote.
     */
    public void incomes_last_year() {
        // The fields are reset one by one; for the boxed fields this also guarantees non-null
        // values before the additions.
        gelir1 = 0.0;
        gelir2 = 0.0;
        gelir3 = 0.0;
        gelir4 = 0.0;
        gelir5 = 0.0;
        gelir6 = 0.0;
        gelir7 = 0.0;
        gelir8 = 0.0;
        gelir9 = 0.0;
        gelir10 = 0.0;
        gelir11 = 0.0;
        gelir12 = 0.0;

        gun = 0;
        ay = 0;
        yil = 0;
        tutar = 0.0;

        // New Calendar objects again, so no state from a previous report leaks into these bounds.
        date1_ilk = Calendar.getInstance();
        date2_ilk = Calendar.getInstance();
        date3_ilk = Calendar.getInstance();
        date4_ilk = Calendar.getInstance();
        date5_ilk = Calendar.getInstance();
        date6_ilk = Calendar.getInstance();
        date7_ilk = Calendar.getInstance();
        date8_ilk = Calendar.getInstance();
        date9_ilk = Calendar.getInstance();
        date10_ilk = Calendar.getInstance();
        date11_ilk = Calendar.getInstance();
        date12_ilk = Calendar.getInstance();

        date1_son = Calendar.getInstance();
        date2_son = Calendar.getInstance();
        date3_son = Calendar.getInstance();
        date4_son = Calendar.getInstance();
        date5_son = Calendar.getInstance();
        date6_son = Calendar.getInstance();
        date7_son = Calendar.getInstance();
        date8_son = Calendar.getInstance();
        date9_son = Calendar.getInstance();
        date10_son = Calendar.getInstance();
        date11_son = Calendar.getInstance();
        date12_son = Calendar.getInstance();

        // c2 plays the role that takvim plays in incomes.
        Calendar c2 = Calendar.getInstance();
        // One year back: with ilk_yil1 Y and ilk_gun1 15, window 1 runs from day 15 of January to
        // day 14 of February of Y-1, and window 12 ends on day 14 of January of Y.
        c2.set(ilk_yil1 - 1, ilk_ay1 - 1, ilk_gun1);

        date1_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_MONTH and DATE are the same Calendar field, so this step behaves like the DATE
        // steps used in incomes.
        date1_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date1_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date2_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date2_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date3_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date3_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date4_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date4_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date5_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date5_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date6_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date6_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date7_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date7_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date8_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date8_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date9_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date9_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date10_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date10_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date11_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date11_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date12_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date12_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));

        // A fresh income cursor. Each report method queries the database itself instead of reusing
        // rows from another call.
        Cursor incomes = myDb.get_incomes();
        while (incomes.moveToNext()) {

            // Row values land in the shared fields gun, ay, yil and tutar. Every report method
            // overwrites them, so none of them carries meaning between calls.
            tutar = incomes.getDouble(5);
            gun = incomes.getInt(1);
            ay = incomes.getInt(2);
            yil = incomes.getInt(3);

            date.set(yil, ay - 1, gun); //Calendar ayları 0'dan başlar

            // With ilk_gun1 1 every window lies within Y-1. With a later start day, window 12
            // reaches into January of Y, so early-January rows of Y can count here.
            if (date.after(date1_ilk) && date.before(date1_son)) {
                gelir1 = gelir1 + tutar;

            } else if (date.after(date2_ilk) && date.before(date2_son)) {
                gelir2 = gelir2 + tutar;

            } else if (date.after(date3_ilk) && date.before(date3_son)) {
                gelir3 = gelir3 + tutar;

            } else if (date.after(date4_ilk) && date.before(date4_son)) {
                gelir4 = gelir4 + tutar;

            } else if (date.after(date5_ilk) && date.before(date5_son)) {
                gelir5 = gelir5 + tutar;

            } else if (date.after(date6_ilk) && date.before(date6_son)) {
                gelir6 = gelir6 + tutar;

            } else if (date.after(date7_ilk) && date.before(date7_son)) {
                gelir7 = gelir7 + tutar;

            } else if (date.after(date8_ilk) && date.before(date8_son)) {
                gelir8 = gelir8 + tutar;

            } else if (date.after(date9_ilk) && date.before(date9_son)) {
                gelir9 = gelir9 + tutar;

            } else if (date.after(date10_ilk) && date.before(date10_son)) {
                gelir10 = gelir10 + tutar;

            } else if (date.after(date11_ilk) && date.before(date11_son)) {
                gelir11 = gelir11 + tutar;

            } else if (date.after(date12_ilk) && date.before(date12_son)) {
                gelir12 = gelir12 + tutar;
            }
        }
        // Closed before the display step; no cursor stays open once the method returns.
        incomes.close();

        // These are the same views that incomes and incomes_before write, so the periodic table
        // shows only the year selected last.
        tv_gelir1.setText(df.format(gelir1));
        tv_gelir2.setText(df.format(gelir2));
        tv_gelir3.setText(df.format(gelir3));
        tv_gelir4.setText(df.format(gelir4));
        tv_gelir5.setText(df.format(gelir5));
        tv_gelir6.setText(df.format(gelir6));
        tv_gelir7.setText(df.format(gelir7));
        tv_gelir8.setText(df.format(gelir8));
        tv_gelir9.setText(df.format(gelir9));
        tv_gelir10.setText(df.format(gelir10));
        tv_gelir11.setText(df.format(gelir11));
        tv_gelir12.setText(df.format(gelir12));

    }

    /**
     * Expense counterpart of incomes_last_year for sp_year position 1. It runs after that method,
     * so its bounds are the ones donemleri_yaz labels.
     */
    public void expenses_last_year() {
        // Starting at 0.0 matters to the listener, which subtracts these values from the incomes
        // and adds them into toplam_gider.
        gider1 = 0.0;
        gider2 = 0.0;
        gider3 = 0.0;
        gider4 = 0.0;
        gider5 = 0.0;
        gider6 = 0.0;
        gider7 = 0.0;
        gider8 = 0.0;
        gider9 = 0.0;
        gider10 = 0.0;
        gider11 = 0.0;
        gider12 = 0.0;

        gun = 0;
        ay = 0;
        yil = 0;
        tutar = 0.0;

        // The bounds are rebuilt from scratch even though incomes_last_year has just built
        // identical ones, so this method also gives correct totals when called on its own.
        date1_ilk = Calendar.getInstance();
        date2_ilk = Calendar.getInstance();
        date3_ilk = Calendar.getInstance();
        date4_ilk = Calendar.getInstance();
        date5_ilk = Calendar.getInstance();
        date6_ilk = Calendar.getInstance();
        date7_ilk = Calendar.getInstance();
        date8_ilk = Calendar.getInstance();
        date9_ilk = Calendar.getInstance();
        date10_ilk = Calendar.getInstance();
        date11_ilk = Calendar.getInstance();
        date12_ilk = Calendar.getInstance();

        date1_son = Calendar.getInstance();
        date2_son = Calendar.getInstance();
        date3_son = Calendar.getInstance();
        date4_son = Calendar.getInstance();
        date5_son = Calendar.getInstance();
        date6_son = Calendar.getInstance();
        date7_son = Calendar.getInstance();
        date8_son = Calendar.getInstance();
        date9_son = Calendar.getInstance();
        date10_son = Calendar.getInstance();
        date11_son = Calendar.getInstance();
        date12_son = Calendar.getInstance();

        Calendar c2 = Calendar.getInstance();
        // Starts at ilk_yil1 - 1 with the same month and day. If ilk_gun1 exceeded January's
        // length, the lenient set would roll into February; for example, day 32 becomes day 1 of
        // February.
        c2.set(ilk_yil1 - 1, ilk_ay1 - 1, ilk_gun1);

        date1_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date1_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date1_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date2_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date2_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date3_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date3_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date4_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date4_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date5_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date5_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date6_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date6_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date7_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date7_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date8_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date8_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date9_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date9_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date10_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date10_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date11_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date11_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        c2.add(Calendar.DAY_OF_MONTH, 1);

        date12_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        // Window 12 of the year before ends in January of ilk_yil1 whenever ilk_gun1 is above 1;
        // for example, with ilk_gun1 10 it ends on day 9 of January.
        date12_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));

        // A separate expense cursor, read with the same column indexes as the income cursor.
        Cursor expenses = myDb.get_expenses();
        while (expenses.moveToNext()) {

            // Only amount, day, month and year are read. Unlike in toplam_category_based, the
            // category column is ignored here, so every expense row can count.
            tutar = expenses.getDouble(5);
            gun = expenses.getInt(1);
            ay = expenses.getInt(2);
            yil = expenses.getInt(3);

            date.set(yil, ay - 1, gun); //Calendar ayları 0'dan başlar

            // The twelve tests run in order and the first hit wins. Since the windows never
            // overlap, the order affects only how many comparisons a row costs.
            if (date.after(date1_ilk) && date.before(date1_son)) {
                gider1 = gider1 + tutar;

            } else if (date.after(date2_ilk) && date.before(date2_son)) {
                gider2 = gider2 + tutar;

            } else if (date.after(date3_ilk) && date.before(date3_son)) {
                gider3 = gider3 + tutar;

            } else if (date.after(date4_ilk) && date.before(date4_son)) {
                gider4 = gider4 + tutar;

            } else if (date.after(date5_ilk) && date.before(date5_son)) {
                gider5 = gider5 + tutar;

            } else if (date.after(date6_ilk) && date.before(date6_son)) {
                gider6 = gider6 + tutar;

            } else if (date.after(date7_ilk) && date.before(date7_son)) {
                gider7 = gider7 + tutar;

            } else if (date.after(date8_ilk) && date.before(date8_son)) {
                gider8 = gider8 + tutar;

            } else if (date.after(date9_ilk) && date.before(date9_son)) {
                gider9 = gider9 + tutar;

            } else if (date.after(date10_ilk) && date.before(date10_son)) {
                gider10 = gider10 + tutar;

            } else if (date.after(date11_ilk) && date.before(date11_son)) {
                gider11 = gider11 + tutar;

            } else if (date.after(date12_ilk) && date.before(date12_son)) {
                gider12 = gider12 + tutar;
            }
        }
        expenses.close();

        // Overwrites whatever expenses or expenses_before wrote into the same views.
        tv_gider1.setText(df.format(gider1));
        tv_gider2.setText(df.format(gider2));
        tv_gider3.setText(df.format(gider3));
        tv_gider4.setText(df.format(gider4));
        tv_gider5.setText(df.format(gider5));
        tv_gider6.setText(df.format(gider6));
        tv_gider7.setText(df.format(gider7));
        tv_gider8.setText(df.format(gider8));
        tv_gider9.setText(df.format(gider9));
        tv_gider10.setText(df.format(gider10));
        tv_gider11.setText(df.format(gider11));
        tv_gider12.setText(df.format(gider12));

    }

    /**
     * Same procedure as incomes, but for two years before ilk_yil1. It is chosen by sp_year
     * position 2, which reaches the year listener's final branch.
     */
    public void incomes_before(){
        // The chained assignment gives all twelve fields the same boxed 0.0. Each later addition
        // stores a new Double, so the windows never share a running total.
        gelir1=gelir2=gelir3=gelir4=gelir5=gelir6=gelir7=gelir8=gelir9=gelir10=gelir11=gelir12=0.0;
        gun=0;
        ay=0;
        yil=0;
        tutar=0.0;

        // Fresh bound objects replace those from any earlier report before the two-years-back walk
        // begins.
        date1_ilk = Calendar.getInstance();
        date2_ilk = Calendar.getInstance();
        date3_ilk = Calendar.getInstance();
        date4_ilk = Calendar.getInstance();
        date5_ilk = Calendar.getInstance();
        date6_ilk = Calendar.getInstance();
        date7_ilk = Calendar.getInstance();
        date8_ilk = Calendar.getInstance();
        date9_ilk = Calendar.getInstance();
        date10_ilk = Calendar.getInstance();
        date11_ilk = Calendar.getInstance();
        date12_ilk = Calendar.getInstance();

        date1_son = Calendar.getInstance();
        date2_son = Calendar.getInstance();
        date3_son = Calendar.getInstance();
        date4_son = Calendar.getInstance();
        date5_son = Calendar.getInstance();
        date6_son = Calendar.getInstance();
        date7_son = Calendar.getInstance();
        date8_son = Calendar.getInstance();
        date9_son = Calendar.getInstance();
        date10_son = Calendar.getInstance();
        date11_son = Calendar.getInstance();
        date12_son = Calendar.getInstance();

        Calendar takvim = Calendar.getInstance();

        // Two years back: with ilk_yil1 Y, window 1 starts on day ilk_gun1 of January of Y-2.
        takvim.set(ilk_yil1-2, ilk_ay1-1, ilk_gun1);

        // Only year, month and day are copied from takvim; date1_ilk keeps its own time of day
        // from getInstance above.
        date1_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date1_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date1_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date2_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date2_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date3_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date3_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date4_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date4_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date5_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date5_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date6_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date6_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date7_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date7_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date8_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date8_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date9_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date9_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date10_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date10_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date11_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date11_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        // With ilk_gun1 1, window 12 covers the whole of December of ilk_yil1-2: its lower bound
        // is day 30 of November and its last day is day 31 of December.
        date12_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        // No step forward after the last window, since takvim is not used again.
        date12_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));

        // get_incomes is called without arguments here as well, so only the window tests below
        // limit which rows reach gelir.
        Cursor res = myDb.get_incomes();

        while (res.moveToNext()){
            tutar = res.getDouble(5);
            gun = res.getInt(1);
            ay = res.getInt(2);
            yil = res.getInt(3);

            date.set(yil, ay-1, gun);

            // This chain has no braces but behaves like the braced ones above: for each row, at
            // most one gelirN grows.
            if(date.after(date1_ilk) && date.before(date1_son))
                gelir1=gelir1+tutar;
            else if(date.after(date2_ilk) && date.before(date2_son))
                gelir2=gelir2+tutar;
            else if(date.after(date3_ilk) && date.before(date3_son))
                gelir3=gelir3+tutar;
            else if(date.after(date4_ilk) && date.before(date4_son))
                gelir4=gelir4+tutar;
            else if(date.after(date5_ilk) && date.before(date5_son))
                gelir5=gelir5+tutar;
            else if(date.after(date6_ilk) && date.before(date6_son))
                gelir6=gelir6+tutar;
            else if(date.after(date7_ilk) && date.before(date7_son))
                gelir7=gelir7+tutar;
            else if(date.after(date8_ilk) && date.before(date8_son))
                gelir8=gelir8+tutar;
            else if(date.after(date9_ilk) && date.before(date9_son))
                gelir9=gelir9+tutar;
            else if(date.after(date10_ilk) && date.before(date10_son))
                gelir10=gelir10+tutar;
            else if(date.after(date11_ilk) && date.before(date11_son))
                gelir11=gelir11+tutar;
            else if(date.after(date12_ilk) && date.before(date12_son))
                gelir12=gelir12+tutar;

        }
        // Closing here keeps the cursor from outliving the walk, since the next selection opens a
        // new one.
        res.close();

        // Same views as incomes. After this call they hold the figures of two years before.
        tv_gelir1.setText(df.format(gelir1));
        tv_gelir2.setText(df.format(gelir2));
        tv_gelir3.setText(df.format(gelir3));
        tv_gelir4.setText(df.format(gelir4));
        tv_gelir5.setText(df.format(gelir5));
        tv_gelir6.setText(df.format(gelir6));
        tv_gelir7.setText(df.format(gelir7));
        tv_gelir8.setText(df.format(gelir8));
        tv_gelir9.setText(df.format(gelir9));
        tv_gelir10.setText(df.format(gelir10));
        tv_gelir11.setText(df.format(gelir11));
        tv_gelir12.setText(df.format(gelir12));

    }

    /**
     * Expense counterpart of incomes_before, run after it for sp_year position 2, so donemleri_yaz
     * labels the windows of two years before.
     */
    public void expenses_before(){
        // Reset for every call, so switching between years always starts from zero rather than
        // from another year's sums.
        gider1=gider2=gider3=gider4=gider5=gider6=gider7=gider8=gider9=gider10=gider11=gider12=0.0;
        gun=0;
        ay=0;
        yil=0;
        tutar=0.0;

        date1_ilk = Calendar.getInstance();
        date2_ilk = Calendar.getInstance();
        date3_ilk = Calendar.getInstance();
        date4_ilk = Calendar.getInstance();
        date5_ilk = Calendar.getInstance();
        date6_ilk = Calendar.getInstance();
        date7_ilk = Calendar.getInstance();
        date8_ilk = Calendar.getInstance();
        date9_ilk = Calendar.getInstance();
        date10_ilk = Calendar.getInstance();
        date11_ilk = Calendar.getInstance();
        date12_ilk = Calendar.getInstance();

        date1_son = Calendar.getInstance();
        date2_son = Calendar.getInstance();
        date3_son = Calendar.getInstance();
        date4_son = Calendar.getInstance();
        date5_son = Calendar.getInstance();
        date6_son = Calendar.getInstance();
        date7_son = Calendar.getInstance();
        date8_son = Calendar.getInstance();
        date9_son = Calendar.getInstance();
        date10_son = Calendar.getInstance();
        date11_son = Calendar.getInstance();
        date12_son = Calendar.getInstance();

        Calendar takvim = Calendar.getInstance();

        // With ilk_gun1 1 and ilk_yil1 Y, window 1 runs from day 1 to day 31 of January of Y-2,
        // and its lower bound is day 31 of December of Y-3.
        takvim.set(ilk_yil1-2, ilk_ay1-1, ilk_gun1);

        date1_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date1_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date1_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date2_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date2_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date3_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date3_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date4_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date4_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date5_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date5_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date6_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date6_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date7_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date7_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date8_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date8_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date9_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date9_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date10_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date10_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date11_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date11_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        takvim.add(Calendar.DATE,1);

        date12_ilk.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE, -1);
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date12_son.set(takvim.get(Calendar.YEAR), takvim.get(Calendar.MONTH), takvim.get(Calendar.DAY_OF_MONTH));

        // Expense rows are read afresh for this year; nothing from the income walk just before is
        // reused.
        Cursor res = myDb.get_expenses();

        while (res.moveToNext()){
            tutar = res.getDouble(5);
            gun = res.getInt(1);
            ay = res.getInt(2);
            yil = res.getInt(3);

            date.set(yil, ay-1, gun);

            // An expense row on a window's last day still counts in that window; a row one day
            // later falls through to the next window's test.
            if(date.after(date1_ilk) && date.before(date1_son))
                gider1=gider1+tutar;
            else if(date.after(date2_ilk) && date.before(date2_son))
                gider2=gider2+tutar;
            else if(date.after(date3_ilk) && date.before(date3_son))
                gider3=gider3+tutar;
            else if(date.after(date4_ilk) && date.before(date4_son))
                gider4=gider4+tutar;
            else if(date.after(date5_ilk) && date.before(date5_son))
                gider5=gider5+tutar;
            else if(date.after(date6_ilk) && date.before(date6_son))
                gider6=gider6+tutar;
            else if(date.after(date7_ilk) && date.before(date7_son))
                gider7=gider7+tutar;
            else if(date.after(date8_ilk) && date.before(date8_son))
                gider8=gider8+tutar;
            else if(date.after(date9_ilk) && date.before(date9_son))
                gider9=gider9+tutar;
            else if(date.after(date10_ilk) && date.before(date10_son))
                gider10=gider10+tutar;
            else if(date.after(date11_ilk) && date.before(date11_son))
                gider11=gider11+tutar;
            else if(date.after(date12_ilk) && date.before(date12_son))
                gider12=gider12+tutar;

        }
        res.close();

        // After this call, tv_gider and tv_gelir hold the figures of the same year, which the
        // listener then turns into nets.
        tv_gider1.setText(df.format(gider1));
        tv_gider2.setText(df.format(gider2));
        tv_gider3.setText(df.format(gider3));
        tv_gider4.setText(df.format(gider4));
        tv_gider5.setText(df.format(gider5));
        tv_gider6.setText(df.format(gider6));
        tv_gider7.setText(df.format(gider7));
        tv_gider8.setText(df.format(gider8));
        tv_gider9.setText(df.format(gider9));
        tv_gider10.setText(df.format(gider10));
        tv_gider11.setText(df.format(gider11));
        tv_gider12.setText(df.format(gider12));

    }

    /**
     * Handles only the toolbar's home item: it opens Ayarlar1 with a left slide, finishes this
     * screen, and still passes the item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is a single case and no break, so control falls out of the switch to the return
        // below.
        switch (item.getItemId()) {
            case android.R.id.home:
                // A new Ayarlar1 is started rather than returning to whatever screen came before.
                // finish then removes this screen from the back stack.
                startActivity(new Intent(getApplicationContext(), Ayarlar1.class));
                // Called right after startActivity so the slide animations apply to this
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
        }
        // For any item other than home, this just defers to AppCompatActivity's handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back takes the same path as the Up arrow: Ayarlar1 opens with the same animation and this
     * activity finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Ayarlar1.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Persists only rapor_donem; the other two keys read by bilgileriAl are not written here.
     */
    public void bilgileriYaz(){
        SharedPreferences mypref = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor myeditor = mypref.edit();

        myeditor.putInt("rapor_donem",rapor_donem);
        // apply writes asynchronously and returns at once, so the spinner callback does not wait
        // on storage.
        myeditor.apply();
    }

    /**
     * Switches the screen between the two layouts by toggling visibility. Nothing is recomputed,
     * so the hidden layout keeps its last figures until its tab is chosen again.
     */
    public void rapor_duzeni(){
        if(rapor_tipi==0){
            // The active tab is drawn bold in fully opaque 0xFF336B84. The other tab uses the same
            // colour with alpha byte 0x46, about 27 percent opacity, and a normal typeface.
            tv_donemsel.setTextColor(0xFF336B84);
            tv_kategori_bazli.setTextColor(0x46336B84);
            tv_donemsel.setTypeface(Typeface.DEFAULT_BOLD);
            tv_kategori_bazli.setTypeface(Typeface.DEFAULT);
            // INVISIBLE rather than GONE: hidden views keep their layout space, so switching tabs
            // does not shift the surrounding views.
            linear_year.setVisibility(View.VISIBLE);
            scroll_donemsel.setVisibility(View.VISIBLE);
            linear_toplamlar.setVisibility(View.VISIBLE);
            // The three category selectors and the category totals are hidden together with the
            // category table.
            linear_tip.setVisibility((View.INVISIBLE));
            linear_donem.setVisibility(View.INVISIBLE);
            linear_kategori.setVisibility((View.INVISIBLE));
            linear_kategori_toplamlar.setVisibility((View.INVISIBLE));
            scroll_kategori_bazli.setVisibility(View.INVISIBLE);
        }else if(rapor_tipi==1){
            tv_donemsel.setTextColor(0x46336B84);
            tv_kategori_bazli.setTextColor(0xFF336B84);
            tv_donemsel.setTypeface(Typeface.DEFAULT);
            tv_kategori_bazli.setTypeface(Typeface.DEFAULT_BOLD);
            linear_year.setVisibility(View.INVISIBLE);
            scroll_donemsel.setVisibility(View.INVISIBLE);
            linear_toplamlar.setVisibility(View.INVISIBLE);
            linear_tip.setVisibility((View.VISIBLE));
            linear_donem.setVisibility(View.VISIBLE);
            linear_kategori.setVisibility((View.VISIBLE));
            linear_kategori_toplamlar.setVisibility((View.VISIBLE));
            scroll_kategori_bazli.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds income_categories from every category whose type column reads exactly Income. It
     * makes two passes over get_categories, one to count and one to fill, because a Java array
     * needs its size up front.
     */
    public void get_income_categories(){
        // sira is a shared counter; it first counts the rows and then serves as the fill index in
        // the second pass.
        sira=0;

        Cursor res = myDb.get_categories();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            // The comparison is exact and case-sensitive, so a type stored as income would not
            // count. A null type would throw NullPointerException.
            if(type.equals("Income"))
                sira++;
        }

        // Sized by the first pass. With no income category the array is empty, and the category
        // spinner has nothing to select.
        income_categories = new String[sira];

        // Reset so the second pass can count again from zero.
        sira=0;

        // The first cursor is closed and a new one opened because the fill pass has to start again
        // from the first row.
        res.close();
        res = myDb.get_categories();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Income")){
                sira++;
                // sira is incremented first, so sira-1 is the 0-based slot and the first Income
                // row goes to index 0. Both passes must see the same Income rows, because the
                // array length comes from the first pass.
                income_categories[sira-1]=category;
            }
        }
        res.close();

        // Sorting ignores case, so alpha comes before Beta. Duplicate names stay as separate
        // entries.
        Arrays.sort(income_categories, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Same two-pass build as get_income_categories, but for rows whose type is exactly Expense; it
     * fills expense_categories.
     */
    public void get_expense_categories(){
        sira=0;

        Cursor res = myDb.get_categories();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Expense"))
                sira++;
        }

        // The length equals the number of Expense rows counted above, so the fill loop below
        // writes every slot exactly once.
        expense_categories = new String[sira];

        sira=0;

        res.close();
        res = myDb.get_categories();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Expense")){
                sira++;
                expense_categories[sira-1]=category;
            }
        }
        res.close();

        // Sorted the same case-insensitive way, so the spinner order does not depend on the order
        // in which rows come back.
        Arrays.sort(expense_categories, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Computes one category's totals over twelve windows. tur 0 reads income rows and tur 1
     * expense rows; donem_kat 0, 1 or 2 moves the start back that many years; category_based is
     * matched exactly against each row's category. The window totals go into tv_tutar101 to
     * tv_tutar112 and their sum into tv_kategori_toplam_tutar.
     */
    public void toplam_category_based(int donem_kat,int tur, String category_based) {



        tutar1 = 0.0;
        tutar2 = 0.0;
        tutar3 = 0.0;
        tutar4 = 0.0;
        tutar5 = 0.0;
        tutar6 = 0.0;
        tutar7 = 0.0;
        tutar8 = 0.0;
        tutar9 = 0.0;
        tutar10 = 0.0;
        tutar11 = 0.0;
        tutar12 = 0.0;

        gun=0;
        ay = 0;
        yil = 0;
        tutar = 0.0;

        // The bounds are renewed before the branch. For a tur or donem_kat other than the handled
        // values, nothing is summed or written and the bounds stay at the current moment, so
        // donemleri_yaz then shows tomorrow as the start and today as the end of each window.
        date1_ilk = Calendar.getInstance();
        date2_ilk = Calendar.getInstance();
        date3_ilk = Calendar.getInstance();
        date4_ilk = Calendar.getInstance();
        date5_ilk = Calendar.getInstance();
        date6_ilk = Calendar.getInstance();
        date7_ilk = Calendar.getInstance();
        date8_ilk = Calendar.getInstance();
        date9_ilk = Calendar.getInstance();
        date10_ilk = Calendar.getInstance();
        date11_ilk = Calendar.getInstance();
        date12_ilk = Calendar.getInstance();

        date1_son = Calendar.getInstance();
        date2_son = Calendar.getInstance();
        date3_son = Calendar.getInstance();
        date4_son = Calendar.getInstance();
        date5_son = Calendar.getInstance();
        date6_son = Calendar.getInstance();
        date7_son = Calendar.getInstance();
        date8_son = Calendar.getInstance();
        date9_son = Calendar.getInstance();
        date10_son = Calendar.getInstance();
        date11_son = Calendar.getInstance();
        date12_son = Calendar.getInstance();


        // tur picks the table: 0 for income rows and 1 for expense rows. Within each table, the
        // donem_kat branches differ only in the year offset of the start.
        if (tur == 0){
            if (donem_kat == 0) {

                Calendar calendar = Calendar.getInstance();
                // donem_kat 0 builds the same windows that incomes builds, starting on day
                // ilk_gun1 of January of ilk_yil1.
                calendar.set(ilk_yil1, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date1_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date2_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date2_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date3_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date3_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date4_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date4_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date5_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date5_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date6_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date6_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date7_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date7_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date8_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date8_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date9_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date9_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date10_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date10_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date11_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date11_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DATE, 1);
                date12_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                // As in the periodic methods, window 12 may end in January of the following year.
                date12_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


                // The whole income table is walked on every recomputation, even though only one
                // category is kept.
                Cursor res = myDb.get_incomes();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    // Column 4 holds the row's category name. It is compared exactly, so names
                    // that differ only in case or spacing count as different categories.
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // The date tests come first and && short-circuits, so category.equals runs
                    // only for rows inside the window being tested. A row in window 3 with another
                    // category fails every test and is skipped.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // The category total adds the twelve windows; for example, 100.00 in window 1 and
                // 250.50 in window 7 give 350.50.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));



            }
            else if(donem_kat == 1){

                Calendar calendar1 = Calendar.getInstance();
                // donem_kat 1 makes the same walk one year earlier, giving the windows
                // incomes_last_year uses.
                calendar1.set(ilk_yil1 -1, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date1_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date2_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date2_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date3_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date3_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date4_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date4_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date5_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date5_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date6_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date6_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date7_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date7_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date8_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date8_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date9_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date9_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date10_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date10_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date11_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date11_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                calendar1.add(Calendar.DATE, 1);
                date12_ilk.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar1.add(Calendar.MONTH, +1);
                calendar1.add(Calendar.DATE, -1);
                date12_son.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));


                Cursor res = myDb.get_incomes();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // Only rows of the year before ilk_yil1 can match here, plus early-January
                    // rows of ilk_yil1 when ilk_gun1 is above 1.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // The total is recomputed from the twelve fields rather than accumulated, so it
                // always equals the sum of the twelve unrounded window figures.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));


            }
            else if(donem_kat == 2){

                Calendar calendar2 = Calendar.getInstance();
                // donem_kat 2 goes two years back, giving the windows incomes_before uses.
                calendar2.set(ilk_yil1 -2, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date1_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date2_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date2_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date3_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date3_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date4_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date4_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date5_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date5_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date6_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date6_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date7_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date7_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date8_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date8_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date9_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date9_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date10_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date10_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date11_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date11_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                calendar2.add(Calendar.DATE, 1);
                date12_ilk.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar2.add(Calendar.MONTH, +1);
                calendar2.add(Calendar.DATE, -1);
                date12_son.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));


                Cursor res = myDb.get_incomes();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // Rows are tested against the windows of ilk_yil1-2; with ilk_gun1 1, only
                    // rows dated in that year can match.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // Written to the same total view as the other branches, so it always reflects the
                // latest selection.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));

            }

        } //if(tur==0) ends here
        else if(tur == 1){
            // Expense branch: the bounds for each donem_kat are built exactly as in the income
            // branch; only the cursor is different.
            if (donem_kat == 0) {

                Calendar calendar5 = Calendar.getInstance();
                // Starts in January of ilk_yil1 again, as expenses does.
                calendar5.set(ilk_yil1, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date1_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date2_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date2_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date3_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date3_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date4_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date4_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date5_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date5_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date6_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date6_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date7_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date7_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date8_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date8_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date9_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date9_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date10_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date10_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date11_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date11_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                calendar5.add(Calendar.DATE, 1);
                date12_ilk.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar5.add(Calendar.MONTH, +1);
                calendar5.add(Calendar.DATE, -1);
                date12_son.set(calendar5.get(Calendar.YEAR), calendar5.get(Calendar.MONTH), calendar5.get(Calendar.DAY_OF_MONTH));


                // Expense rows are read with the same column indexes as income rows: 1 day, 2
                // month, 3 year, 4 category and 5 amount.
                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // An expense row counts only when its category equals the selected name.
                    // sp_kategori was refilled with expense names when the type changed, so only
                    // those names are offered here.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // Same sum as in the income branches. The view itself does not say which type it
                // shows; that comes from sp_tip.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));



            }
            else if(donem_kat == 1){

                Calendar calendar6 = Calendar.getInstance();
                // One year back, giving the windows expenses_last_year uses.
                calendar6.set(ilk_yil1 -1, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date1_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date2_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date2_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date3_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date3_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date4_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date4_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date5_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date5_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date6_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date6_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date7_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date7_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date8_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date8_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date9_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date9_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date10_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date10_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date11_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date11_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                calendar6.add(Calendar.DATE, 1);
                date12_ilk.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar6.add(Calendar.MONTH, +1);
                calendar6.add(Calendar.DATE, -1);
                date12_son.set(calendar6.get(Calendar.YEAR), calendar6.get(Calendar.MONTH), calendar6.get(Calendar.DAY_OF_MONTH));


                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // A row whose category matches but whose date lies outside all twelve windows
                    // adds nothing.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // Summed only after the cursor is closed, from the same twelve fields the views
                // just received.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));


            }
            else if(donem_kat == 2){

                Calendar calendar7 = Calendar.getInstance();
                // Two years back, giving the windows expenses_before uses.
                calendar7.set(ilk_yil1 -2, ilk_ay1 -1, ilk_gun1);

                date1_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date1_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date1_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date2_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date2_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date2_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date3_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date3_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date3_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date4_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date4_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date4_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date5_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date5_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date5_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date6_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date6_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date6_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date7_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date7_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date7_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date8_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date8_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date8_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date9_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date9_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date9_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date10_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date10_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date10_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date11_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date11_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                date11_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                calendar7.add(Calendar.DATE, 1);
                date12_ilk.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));
                date12_ilk.add(Calendar.DATE, -1);
                calendar7.add(Calendar.MONTH, +1);
                calendar7.add(Calendar.DATE, -1);
                // The last bound of the last branch; as elsewhere, it may fall in January of the
                // following year.
                date12_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));


                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
                    // Each matching row adds to exactly one tutarN, since the windows do not
                    // overlap and the chain stops at the first hit.
                    if (date.after(date1_ilk) && date.before(date1_son) && category.equals(category_based)) tutar1 = tutar1 + tutar;
                    else if (date.after(date2_ilk) && date.before(date2_son) && category.equals(category_based)) tutar2 = tutar2 + tutar;
                    else if (date.after(date3_ilk) && date.before(date3_son) && category.equals(category_based)) tutar3 = tutar3 + tutar;
                    else if (date.after(date4_ilk) && date.before(date4_son) && category.equals(category_based)) tutar4 = tutar4 + tutar;
                    else if (date.after(date5_ilk) && date.before(date5_son) && category.equals(category_based)) tutar5 = tutar5 + tutar;
                    else if (date.after(date6_ilk) && date.before(date6_son) && category.equals(category_based)) tutar6 = tutar6 + tutar;
                    else if (date.after(date7_ilk) && date.before(date7_son) && category.equals(category_based)) tutar7 = tutar7 + tutar;
                    else if (date.after(date8_ilk) && date.before(date8_son) && category.equals(category_based)) tutar8 = tutar8 + tutar;
                    else if (date.after(date9_ilk) && date.before(date9_son) && category.equals(category_based)) tutar9 = tutar9 + tutar;
                    else if (date.after(date10_ilk) && date.before(date10_son) && category.equals(category_based)) tutar10 = tutar10 + tutar;
                    else if (date.after(date11_ilk) && date.before(date11_son) && category.equals(category_based)) tutar11 = tutar11 + tutar;
                    else if (date.after(date12_ilk) && date.before(date12_son) && category.equals(category_based)) tutar12 = tutar12 + tutar;}
                res.close();

                tv_tutar101.setText(df.format(tutar1));
                tv_tutar102.setText(df.format(tutar2));
                tv_tutar103.setText(df.format(tutar3));
                tv_tutar104.setText(df.format(tutar4));
                tv_tutar105.setText(df.format(tutar5));
                tv_tutar106.setText(df.format(tutar6));
                tv_tutar107.setText(df.format(tutar7));
                tv_tutar108.setText(df.format(tutar8));
                tv_tutar109.setText(df.format(tutar9));
                tv_tutar110.setText(df.format(tutar10));
                tv_tutar111.setText(df.format(tutar11));
                tv_tutar112.setText(df.format(tutar12));

                // The final write of this branch. The listener then labels tv_donem101 to
                // tv_donem112 from these same bounds.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));

            }

        } //else if(tur==1) ends here

    }

    /**
     * Creates the AdView in code, places it in banner, gives it an adaptive size and starts
     * loading. onCreate calls it only when ads are enabled.
     */
    private void load_banner() {
        // The new view is kept in adView, the only place where that field is assigned.
        adView = new AdView(this);
        // The ad unit id comes from a string resource.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        // The view is attached before the request is sent. banner must already be looked up, which
        // onCreate does just before calling this method.
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd, since an AdView needs its size before it loads.
        adView.setAdSize(adSize);
        // The request carries no extra options; loading runs asynchronously, and this method
        // returns at once.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, whose width is the
     * display width in dp, so the ad spans the screen.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics with the display size in pixels and its density.
        display.getMetrics(outMetrics);

        // Screen width in pixels and density, to get the width in dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives dp, and the cast truncates: 1080 pixels at density 2.75
        // give 392.7, so 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Returns Adaptive sized banner with the width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
