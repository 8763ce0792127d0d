package com.ixvolix.walleten;

import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Report screen for one category. It splits income or expense records into twelve consecutive
 * monthly windows, shows each window's total in its own TextView and the sum of all twelve below
 * them, and hosts an adaptive banner ad.
 */
public class Raporlar extends AppCompatActivity {
    /**
     * tv_tutar101 to tv_tutar112 show windows 1 to 12 in order. tv_kategori_toplam_tutar shows
     * their sum.
     */
    TextView tv_tutar101,tv_tutar102,tv_tutar103,tv_tutar104,tv_tutar105,tv_tutar106,tv_tutar107,tv_tutar108,
            tv_tutar109, tv_tutar110,tv_tutar111,tv_tutar112,tv_kategori_toplam_tutar;
    /**
     * tutar holds the amount of the row being read. tutar1 to tutar12 collect the totals of
     * windows 1 to 12 and are set back to 0.0 at the start of every toplam_category_based call, so
     * repeated calls never add onto earlier results.
     */
    Double tutar,tutar1,tutar2,tutar3,tutar4,tutar5,tutar6,tutar7,tutar8,tutar9,tutar10,tutar11,tutar12,kategori_toplam_tutar;
    /**
     * gun, ay and yil hold the current row's day, month (1-based, as stored) and year while the
     * cursor is walked.
     */
    int gun,ay,yil;
    /**
     * date is reused for every cursor row, and toplam_category_based never creates it, so it must
     * already hold a Calendar when that method runs. dateN_ilk is the day before window N's first
     * day.
     */
    Calendar date,date1_ilk,date2_ilk,date3_ilk,date4_ilk,date5_ilk,date6_ilk,date7_ilk,date8_ilk,date9_ilk,date10_ilk,date11_ilk,date12_ilk;
    /**
     * dateN_son is the last day of window N. Both sets of bounds are rebuilt from new instances on
     * every call.
     */
    Calendar date1_son,date2_son,date3_son,date4_son,date5_son,date6_son,date7_son,date8_son,date9_son,date10_son,date11_son,date12_son;
    String category;
    /**
     * Report start date. ilk_ay1 is 1-based (1 = January), because every use subtracts 1 before
     * handing it to Calendar.set.
     */
    int ilk_yil1,ilk_ay1,ilk_gun1;
    DatabaseHelper myDb;
    AdView adView;
    LinearLayout banner;
    /**
     * Always two decimals with thousands grouping, e.g. 1234.5 -> "1,234.50". The separators
     * follow the default locale. DecimalFormat rounds half-even, so 0.125 -> "0.12".
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

    /**
     * Fills the twelve window totals and their sum for category_based. tur picks the source: 0
     * reads get_incomes and 1 reads get_expenses. donem_kat moves the first window back: 0 starts
     * at ilk_yil1, 1 starts one year earlier and 2 starts two years earlier. For any other tur or
     * donem_kat, the totals and bounds are still reset but no TextView is written, so the screen
     * keeps the figures it already showed. The six branches differ only in the cursor and the year
     * offset, so any change to the window or matching logic must be made in all six.
     */
    public void toplam_category_based(int donem_kat,int tur, String category_based) {



        // Reset before any branch runs. A call whose branch does nothing still leaves these at
        // zero rather than at the previous call's values.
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

        // Cleared for the same reason. They are overwritten by every row anyway, so after an empty
        // cursor they stay 0.
        gun=0;
        ay = 0;
        yil = 0;
        tutar = 0.0;

        // New instances on each call. Only their year, month and day are overwritten below, so
        // each one keeps the time of day at which it was created.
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


        // tur 0 reports income records.
        if (tur == 0){
            // donem_kat 0: window 1 starts on the report start date itself.
            if (donem_kat == 0) {

                Calendar calendar = Calendar.getInstance();
                // Calendar is lenient by default, so a day past the month's end rolls forward. For
                // example, ilk_gun1 = 31 with ilk_ay1 = 4 gives 1 May.
                calendar.set(ilk_yil1, ilk_ay1 -1, ilk_gun1);

                // Window chain. Here calendar always holds the first day of the next window. Each
                // step copies that day into dateN_ilk and moves it back one day. It then moves
                // calendar forward one month less one day to get dateN_son, and one more day to
                // reach the next start. For example, with a start of 15/3: date1_ilk = 14/3,
                // date1_son = 14/4, the next start is 15/4, date2_ilk = 14/4 and date2_son = 14/5.
                date1_ilk.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // One day back because the row test uses the strict after(). This way a row dated
                // on the window's first day still lies after this bound.
                date1_ilk.add(Calendar.DATE, -1);
                // add(MONTH) clamps to the length of the target month, and the clamped day then
                // carries on. Starting on 31/1 in a non-leap year gives 28/2, so date1_son = 27/2
                // and the next start is 28/2. Every later window then runs from the 28th.
                calendar.add(Calendar.MONTH, +1);
                calendar.add(Calendar.DATE, -1);
                date1_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Step past date1_son so calendar again holds the first day of the next window.
                // Leaving this out would make each window start on the previous window's last day.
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
                date12_son.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


                // Rows are read by column index: 1 is day, 2 is month (1-based), 3 is year, 4 is
                // category and 5 is amount. Column 0 is not read.
                Cursor res = myDb.get_incomes();
                // moveToNext returns false at once on an empty cursor. In that case every total
                // stays 0.0 and each view shows zero formatted by df.
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    // Only year, month and day are replaced. date keeps whatever time of day it
                    // already held, and the strict before() test against dateN_son compares that
                    // time as well.
                    date.set(yil, ay -1, gun);
                    // Windows are tried in order, and the else-if chain stops at the first match,
                    // so a row adds to at most one total. Rows outside all twelve windows, or in
                    // another category, add to none. The category match uses String.equals, so it
                    // is exact and case-sensitive. Column 4 must be non-null, because
                    // category.equals is called on the value read from it.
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

                // Written only after the whole cursor has been read, so each view shows the
                // finished total for its window.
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

                // The sum covers only the twelve window totals. It counts rows that fell inside a
                // window, never the category's full history.
                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));



            }
            else if(donem_kat == 1){

                // donem_kat 1: the same window chain as the donem_kat 0 branch, starting one year
                // before the report start date.
                Calendar calendar1 = Calendar.getInstance();
                // Month and day are kept and only the year changes. A start of 29/2 lands on a
                // non-leap year here and, under lenient Calendar, becomes 1/3.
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


                // Same income cursor and the same matching as the donem_kat 0 branch. Only the
                // window bounds differ.
                Cursor res = myDb.get_incomes();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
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

                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));


            }
            else if(donem_kat == 2){

                // donem_kat 2: the same window chain, starting two years before the report start
                // date.
                Calendar calendar2 = Calendar.getInstance();
                // As with the one-year offset, a start of 29/2 that lands on a non-leap year rolls
                // to 1/3.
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


                // Same income cursor and matching. Only the window bounds differ.
                Cursor res = myDb.get_incomes();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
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

                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));

            }

        } //if(tur==0) ends here
        else if(tur == 1){
            // tur 1 reports expense records. The windows, matching and display are the same as for
            // tur 0; only the cursor source differs. donem_kat 0 starts on the report start date.
            if (donem_kat == 0) {

                Calendar calendar5 = Calendar.getInstance();
                // The same lenient roll-over applies as in the income branch: ilk_gun1 = 31 with
                // ilk_ay1 = 4 gives 1 May.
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


                // Read with the same column indices as the income cursor, so get_expenses must
                // also return day, month, year, category and amount at indices 1 to 5.
                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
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

                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));



            }
            else if(donem_kat == 1){

                // donem_kat 1 for expenses: starts one year before the report start date. As with
                // income, a start of 29/2 in a non-leap target year becomes 1/3.
                Calendar calendar6 = Calendar.getInstance();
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


                // Same expense cursor and matching as the donem_kat 0 expense branch. Only the
                // window bounds differ.
                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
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

                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));


            }
            else if(donem_kat == 2){

                // donem_kat 2 for expenses: starts two years before the report start date.
                Calendar calendar7 = Calendar.getInstance();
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
                date12_son.set(calendar7.get(Calendar.YEAR), calendar7.get(Calendar.MONTH), calendar7.get(Calendar.DAY_OF_MONTH));


                // Same expense cursor and matching. Only the window bounds differ.
                Cursor res = myDb.get_expenses();
                while (res.moveToNext()) {
                    tutar = res.getDouble(5);
                    gun = res.getInt(1);
                    ay = res.getInt(2);
                    yil = res.getInt(3);
                    category = res.getString(4);
                    date.set(yil, ay -1, gun);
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

                kategori_toplam_tutar = tutar1 + tutar2 + tutar3 + tutar4 + tutar5 + tutar6 + tutar7 + tutar8 + tutar9 + tutar10 + tutar11 + tutar12;
                tv_kategori_toplam_tutar.setText(df.format(kategori_toplam_tutar));

            }

        } //else if(tur==1) ends here

    }

    /**
     * Builds a new AdView on each call and appends it to banner, so calling this twice puts two ad
     * views in the layout. banner must already refer to the layout before this runs.
     */
    private void load_banner() {
        adView = new AdView(this);
        // The ad unit id can be set only once per AdView. Creating a new AdView on every call
        // keeps that rule.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The Mobile Ads SDK needs both the ad size and the ad unit id set before loadAd is
        // called, so these must stay above adView.loadAd.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with its width taken
     * from the whole display in dp rather than from the banner layout.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Screen width in pixels and density, to get the width in dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels to dp, truncated toward zero. For example, 1080 px at density 2.625 gives 411 dp
        // (411.43 cut down).
        int adWidth = (int) (widthPixels / density);

        // Returns Adaptive sized banner with the width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
