package com.ixvolix.walleten;
import android.database.Cursor;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Screen that totals incomes and expenses into twelve consecutive month-long windows and shows
 * each total in its own TextView. Index N of gelirN, giderN, tv_gelirN, tv_giderN, dateN_ilk and
 * dateN_son all refer to window N.
 */
public class Raporlar extends AppCompatActivity {

    DatabaseHelper myDb;
    TextView tv_gelir1,tv_gelir2,tv_gelir3,tv_gelir4,tv_gelir5,tv_gelir6,tv_gelir7,tv_gelir8,tv_gelir9,tv_gelir10,tv_gelir11,tv_gelir12;
    TextView tv_gider1,tv_gider2,tv_gider3,tv_gider4,tv_gider5,tv_gider6,tv_gider7,tv_gider8,tv_gider9,tv_gider10,tv_gider11,tv_gider12;
    int gun, ay, yil;
    Double tutar;
    Calendar date,date1_ilk,date2_ilk,date3_ilk,date4_ilk,date5_ilk,date6_ilk,date7_ilk,date8_ilk,date9_ilk,date10_ilk,date11_ilk,date12_ilk;
    Calendar date1_son,date2_son,date3_son,date4_son,date5_son,date6_son,date7_son,date8_son,date9_son,date10_son,date11_son,date12_son;
    int ilk_ay1,ilk_gun1,ilk_yil1;

    Double gelir1, gelir2, gelir3, gelir4, gelir5, gelir6, gelir7, gelir8, gelir9, gelir10, gelir11, gelir12;
    Double gider1, gider2, gider3, gider4, gider5, gider6, gider7, gider8, gider9, gider10, gider11, gider12;

    /**
     * Groups digits in threes and always shows exactly two decimals, using the default locale's
     * separators. For example, 1234567.5 becomes "1,234,567.50" under English symbols.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

    /**
     * Sums every income row into the twelve windows that start one year before
     * ilk_yil1/ilk_ay1/ilk_gun1. Totals are reset on each call, so running it again redraws the
     * same figures instead of adding to them.
     */
    public void incomes_last_year() {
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

        // Fresh instances on every call, so the bounds always follow the current ilk_* values.
        // set(y, m, d) below changes only the date fields, so each bound keeps the time of day it
        // got here.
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
        // Start of window 1, one year before the ilk date. The month is shifted to the 0-based
        // Calendar index. The Calendar is lenient by default, so an out-of-range day rolls into
        // the next month instead of throwing.
        c2.set(ilk_yil1 - 1, ilk_ay1 - 1, ilk_gun1);

        // Each six-line block builds one window and leaves c2 on the next window's start. For
        // example, with ilk date 15.03.2024, c2 starts at 15.03.2023. Then date1_ilk is
        // 14.03.2023, date1_son is 14.04.2023, and c2 moves on to 15.04.2023.
        date1_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        // Set one day before the window start because after() is strict. Without this step,
        // records dated on the start day would fail the first test.
        date1_ilk.add(Calendar.DAY_OF_MONTH, -1);
        // add(MONTH, 1) clamps to the last day of a shorter month. A start day of 31 in January
        // gives 28 February, and every later window then begins on the 28th.
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date1_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        // Moves c2 back onto the month boundary, so the next window's ilk lands on this window's
        // son date.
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

        // Window 12 does not advance c2 afterwards, since no further window follows.
        date12_ilk.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DAY_OF_MONTH, -1);
        c2.add(Calendar.MONTH, 1);
        c2.add(Calendar.DAY_OF_MONTH, -1);
        date12_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));

        // Column 1 is the day, 2 the 1-based month, 3 the year and 5 the amount. Rows outside all
        // twelve windows are not counted anywhere.
        Cursor incomes = myDb.get_incomes();
        while (incomes.moveToNext()) {

            tutar = incomes.getDouble(5);
            gun = incomes.getInt(1);
            ay = incomes.getInt(2);
            yil = incomes.getInt(3);

            date.set(yil, ay - 1, gun); //Calendar ayları 0'dan başlar

            // after() and before() compare full instants, including time of day. The first
            // matching window wins, and since window N's son date equals window N+1's ilk date,
            // the order of this chain decides where a boundary-day row goes.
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

        // Written only after the cursor is exhausted. Windows with no rows show 0.00.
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
     * Same windowing as incomes_last_year, applied to expense rows. The date bounds are shared
     * fields that are rebuilt here, so either method can run alone or in any order.
     */
    public void expenses_last_year() {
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
        // Window 1 starts one year before the ilk date, with the month shifted to the 0-based
        // index. The expected columns, boundary handling and first-match order are the same as for
        // incomes.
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
        date12_son.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));

        // Expense rows are read with the same column layout as incomes: day, 1-based month, year
        // and amount at index 5.
        Cursor expenses = myDb.get_expenses();
        while (expenses.moveToNext()) {

            tutar = expenses.getDouble(5);
            gun = expenses.getInt(1);
            ay = expenses.getInt(2);
            yil = expenses.getInt(3);

            date.set(yil, ay - 1, gun); //Calendar ayları 0'dan başlar

            // The first window whose strict after/before test passes takes the row. A row on a
            // shared boundary day therefore goes to the earlier window when both tests allow it.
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

        // Written only after the cursor is exhausted. Windows with no expense rows show 0.00.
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
}
