package com.ixvolix.walleten;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * This report screen shows twelve monthly income and expense totals, or a category-based view. All
 * figures come from DatabaseHelper and are written straight into text views.
 */
public class Raporlar extends AppCompatActivity {

    DatabaseHelper myDb;

    /**
     * Running totals for the twelve windows, where total n matches dateN_ilk and dateN_son.
     */
    Double gelir1, gelir2, gelir3, gelir4, gelir5, gelir6, gelir7, gelir8, gelir9, gelir10, gelir11, gelir12;
    Double gider1, gider2, gider3, gider4, gider5, gider6, gider7, gider8, gider9, gider10, gider11, gider12;

    TextView tv_donemsel, tv_kategori_bazli;
    TextView tv_gelir1, tv_gelir2, tv_gelir3, tv_gelir4, tv_gelir5, tv_gelir6, tv_gelir7, tv_gelir8, tv_gelir9, tv_gelir10, tv_gelir11, tv_gelir12;
    TextView tv_gider1, tv_gider2, tv_gider3, tv_gider4, tv_gider5, tv_gider6, tv_gider7, tv_gider8, tv_gider9, tv_gider10, tv_gider11, tv_gider12;
    LinearLayout linear_toplamlar, linear_kategori_toplamlar;
    LinearLayout linear_year, linear_donem, linear_tip, linear_kategori;
    ScrollView scroll_kategori_bazli, scroll_donemsel;

    /**
     * 0 selects the periodic layout and 1 the category-based one. rapor_duzeni changes nothing for
     * any other value.
     */
    int rapor_tipi = 0;

    int ay, gun, yil;
    String type, category;
    Double tutar;

    int rapor_donem=0;

    /**
     * These are the bounds of the twelve windows, shared by incomes_before and expenses_before.
     * Each of those methods rebuilds all twenty-four, so neither depends on the other having run.
     */
    Calendar date1_ilk, date1_son, date2_ilk, date2_son, date3_ilk, date3_son;
    Calendar date4_ilk, date4_son, date5_ilk, date5_son, date6_ilk, date6_son;
    Calendar date7_ilk, date7_son, date8_ilk, date8_son, date9_ilk, date9_son;
    Calendar date10_ilk, date10_son, date11_ilk, date11_son, date12_ilk, date12_son;
    Calendar date;

    /**
     * Anchor day, month (1-based) and year of the report. They must be set before incomes_before
     * or expenses_before runs.
     */
    int ilk_gun1 , ilk_ay1, ilk_yil1;

    String[] income_categories, expense_categories;
    int sira;

    /**
     * Always two decimals with grouping every three digits: 1234567.5 prints as 1,234,567.50 and 0
     * as 0.00. The separator characters come from the default locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

    public void incomes_before(){
        // Sums restart from zero on every call, so running this again does not double count.
        gelir1=gelir2=gelir3=gelir4=gelir5=gelir6=gelir7=gelir8=gelir9=gelir10=gelir11=gelir12=0.0;
        gun=0;
        ay=0;
        yil=0;
        tutar=0.0;

        // getInstance() carries the current time of day, and set(year, month, day) leaves hour,
        // minute, second and millisecond as they were. Every bound keeps that time, and
        // after/before compare it as well as the date.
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

        Calendar empty = Calendar.getInstance();

        // Calendar months are 0-based, hence ilk_ay1-1. The first window starts two years before
        // ilk_yil1. The calendar is lenient, so a day past the month's end rolls into the next
        // month.
        empty.set(ilk_yil1-2, ilk_ay1-1, ilk_gun1);

        date1_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        // The bound is one day before the window start because the test below uses the strict
        // after(). The start day itself then counts.
        date1_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        // The window runs one month on, less a day. For anchor day 15 of month 3, the first window
        // runs from day 15 of month 3 to day 14 of month 4.
        empty.add(Calendar.DATE,-1);
        date1_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        // The next window starts the day after this one ends, so windows sit back to back with no
        // gaps. add(MONTH, 1) clamps to the last day of a shorter month. An anchor on day 31 of
        // month 1 gives the second window a start on day 28 of month 2 in a non-leap year, and
        // every later window stays on day 28.
        empty.add(Calendar.DATE,1);

        date2_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date2_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date3_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date3_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date4_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date4_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date5_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date5_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date6_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date6_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date7_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date7_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date8_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date8_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date9_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date9_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date10_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date10_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date11_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date11_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date12_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        // No step forward after the last window, since empty is not used again.
        date12_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));

        // Columns are read by position: 1 day, 2 month (1-based), 3 year, 5 amount. get_incomes
        // has to keep these indexes.
        Cursor res = myDb.get_incomes();

        while (res.moveToNext()){
            tutar = res.getDouble(5);
            gun = res.getInt(1);
            ay = res.getInt(2);
            yil = res.getInt(3);

            // date must already hold a Calendar. set keeps date's own time of day, and that time
            // also takes part in the comparisons against the bounds.
            date.set(yil, ay-1, gun);

            // The first matching window wins. A row dated outside all twelve windows adds to no
            // total.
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

        // All twelve totals are written, zeros included, so every text view is refreshed on each
        // call.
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

    public void expenses_before(){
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

        Calendar empty = Calendar.getInstance();

        // These are the same windows as in incomes_before, built from the same anchor, so income
        // and expense total n cover the same month.
        empty.set(ilk_yil1-2, ilk_ay1-1, ilk_gun1);

        date1_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date1_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date1_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date2_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date2_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date2_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date3_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date3_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date3_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date4_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date4_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date4_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date5_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date5_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date5_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date6_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date6_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date6_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date7_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date7_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date7_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date8_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date8_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date8_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date9_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date9_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date9_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date10_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date10_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date10_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date11_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date11_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date11_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        empty.add(Calendar.DATE,1);

        date12_ilk.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));
        date12_ilk.add(Calendar.DATE, -1);
        empty.add(Calendar.MONTH,1);
        empty.add(Calendar.DATE,-1);
        date12_son.set(empty.get(Calendar.YEAR), empty.get(Calendar.MONTH), empty.get(Calendar.DAY_OF_MONTH));

        // Same column layout as get_incomes: 1 day, 2 month (1-based), 3 year, 5 amount.
        Cursor res = myDb.get_expenses();

        while (res.moveToNext()){
            tutar = res.getDouble(5);
            gun = res.getInt(1);
            ay = res.getInt(2);
            yil = res.getInt(3);

            date.set(yil, ay-1, gun);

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no break or early return, so after home is handled control falls through to the
        // superclass call, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Ayarlar1 is started and this activity is finished, so back from Ayarlar1 does
                // not return here. overridePendingTransition follows startActivity so the slide
                // applies.
                startActivity(new Intent(getApplicationContext(), Ayarlar1.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour. super is not called, so back always goes to
        // Ayarlar1 with the left slide.
        startActivity(new Intent(getApplicationContext(), Ayarlar1.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void bilgileriYaz(){
        SharedPreferences mypref = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor myeditor = mypref.edit();

        // Stored in "MyData". apply() writes to disk asynchronously.
        myeditor.putInt("rapor_donem",rapor_donem);
        myeditor.apply();
    }

    public void rapor_duzeni(){
        if(rapor_tipi==0){
            // The same colour is used at two alpha levels: 0xFF is opaque for the active tab, and
            // 0x46 dims the inactive one.
            tv_donemsel.setTextColor(0xFF336B84);
            tv_kategori_bazli.setTextColor(0x46336B84);
            tv_donemsel.setTypeface(Typeface.DEFAULT_BOLD);
            tv_kategori_bazli.setTypeface(Typeface.DEFAULT);
            linear_year.setVisibility(View.VISIBLE);
            scroll_donemsel.setVisibility(View.VISIBLE);
            linear_toplamlar.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden views' space in the layout. The two groups are switched
            // in opposite directions, so only one report shows at a time.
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

    public void get_income_categories(){
        sira=0;

        // This makes two passes over the category rows. The first counts Income rows to size the
        // array, and the second fills it.
        Cursor res = myDb.get_category_styles();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            // This is an exact, case-sensitive match, and a null type in column 1 throws here.
            if(type.equals("Income"))
                sira++;
        }

        income_categories = new String[sira];

        sira=0;

        // This is a fresh query for the fill pass. It must return the same Income rows as the
        // count pass, or sira-1 runs past the end of the array.
        res = myDb.get_category_styles();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Income")){
                sira++;
                income_categories[sira-1]=category;
            }
        }

        // Sorted case-insensitively. Duplicates stay, and with no Income rows the array is empty.
        Arrays.sort(income_categories, String.CASE_INSENSITIVE_ORDER);
    }

    public void get_expense_categories(){
        sira=0;

        // Same two-pass scheme as get_income_categories, counting and then filling Expense rows.
        Cursor res = myDb.get_category_styles();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Expense"))
                sira++;
        }

        expense_categories = new String[sira];

        sira=0;

        // The fill pass must see the same Expense rows as the count pass, or sira-1 runs past the
        // end of the array.
        res = myDb.get_category_styles();

        while(res.moveToNext()){
            type = res.getString(1);
            category = res.getString(2);

            if(type.equals("Expense")){
                sira++;
                expense_categories[sira-1]=category;
            }
        }

        Arrays.sort(expense_categories, String.CASE_INSENSITIVE_ORDER);
    }
}
