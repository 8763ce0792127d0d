package com.ixvolix.walleten;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Screen that totals stored incomes and expenses into twelve consecutive date windows and shows
 * each total in its own TextView, formatted with df.
 */
public class Raporlar extends AppCompatActivity {
    boolean no_ads_mode;
    DatabaseHelper myDb;
    int ilk_gun1,ilk_ay1,ilk_yil1,donem_ilk_gunu,gun,ay,yil,rapor_donem;
    TextView tv_gelir1,tv_gelir2,tv_gelir3,tv_gelir4, tv_gelir5,tv_gelir6,tv_gelir7,tv_gelir8,tv_gelir9,tv_gelir10,tv_gelir11,tv_gelir12;
    TextView tv_gider1,tv_gider2,tv_gider3,tv_gider4,tv_gider5,tv_gider6,tv_gider7,tv_gider8,tv_gider9,tv_gider10,tv_gider11,tv_gider12;
    /**
     * These are boxed Doubles, so each one must be set to a number before its first +=, or
     * unboxing null throws.
     */
    Double gelir1,gelir2,gelir3,gelir4,gelir5,gelir6,gelir7,gelir8,gelir9,gelir10,gelir11,gelir12;
    Double gider1,gider2,gider3,gider4,gider5,gider6,gider7,gider8,gider9,gider10,gider11,gider12,tutar;
    Calendar date,date1_ilk,date2_ilk,date3_ilk,date4_ilk,date5_ilk,date6_ilk,date7_ilk,date8_ilk,date9_ilk,date10_ilk,date11_ilk,date12_ilk;
    Calendar date1_son,date2_son,date3_son,date4_son,date5_son,date6_son,date7_son,date8_son,date9_son,date10_son,date11_son,date12_son;
    /**
     * The pattern groups digits in threes and always prints two decimals, with at least one
     * integer digit: 0 shows as "0.00" and 1234567.5 as "1,234,567.50". Separators follow the
     * default locale, and rounding is half-even.
     */
    DecimalFormat df=new DecimalFormat("###,###,###,##0.00");


    public void bilgileriAl(){
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // Missing keys read as 0 for both ints and false for no_ads_mode.
        donem_ilk_gunu=prefs.getInt("donem_ilk_gunu",0);
        rapor_donem=prefs.getInt("rapor_donem",0);
        no_ads_mode =prefs.getBoolean("no_ads_mode",false);

    }

    /**
     * Needs myDb, the tv_gelir views and the Calendar in date to be assigned, and ilk_yil1,
     * ilk_ay1 (1-based) and ilk_gun1 to hold the start of the first window.
     */
    public void incomes(){

        // Resetting on every call keeps a second call from adding onto the previous totals, and
        // gives the boxed fields a value before +=.
        gelir1=gelir2=gelir3=gelir4=gelir5=gelir6=gelir7=gelir8=gelir9=gelir10=gelir11=gelir12=0.0;
        gun=ay=yil=0;
        tutar=0.0;
        // Each bound needs its own instance because every bound is changed on its own. set() later
        // replaces only the year, month and day, so each bound keeps the time of day at which it
        // was created.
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

        Calendar takvim= Calendar.getInstance();
        // Calendar months are 0-based, hence the -1.
        takvim.set(ilk_yil1,(ilk_ay1-1),ilk_gun1);
        date1_ilk.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        // after() is strict, so the lower bound is moved to the day before the start. This lets a
        // record on the start day itself match.
        date1_ilk.add(Calendar.DATE,-1);
        // Adding one month and stepping back one day gives the last day of the window. Starting on
        // the 15th of month 3, the lower bound is the 14th, the end is the 14th of month 4, and
        // the next window starts on the 15th of month 4.
        takvim.add(Calendar.MONTH,1);
        takvim.add(Calendar.DATE,-1);
        date1_son.set(takvim.get(Calendar.YEAR),takvim.get(Calendar.MONTH),takvim.get(Calendar.DAY_OF_MONTH));
        // Stepping forward one day returns takvim to the next window's start, so each window
        // begins the day after the previous one ends. If the start day is missing in a shorter
        // month, adding a month clamps it. A start on 31 January gives an end of 27 February in a
        // non-leap year, and the second window starts on 28 February. From then on every window
        // starts on the 28th.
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

        // Columns read here are 1 day, 2 month (1-based), 3 year and 5 amount.
        Cursor result=myDb.get_incomes();
        while(result.moveToNext()){
            tutar=result.getDouble(5);
            gun=result.getInt(1);
            ay=result.getInt(2);
            yil=result.getInt(3);

            // One shared Calendar is reused for every row. Its time-of-day fields stay as they
            // were, and they take part in after()/before() along with the date.
            date.set(yil,ay-1,gun);

            // Both tests are strict and compare full instants, not just dates. The else-if chain
            // adds a record to at most one window, and a record outside all twelve windows is not
            // counted anywhere.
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

        // An empty cursor leaves every total at 0.0, shown as "0.00".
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
     * Same windows and matching rules as incomes(), applied to myDb.get_expenses() and written to
     * the tv_gider views. It has the same preconditions, with the tv_gider views in place of
     * tv_gelir.
     */
    public void expenses(){

        // As in incomes(), the reset prevents totals carrying over between calls and gives the
        // boxed fields a value before +=.
        gider1=gider2=gider3=gider4=gider5=gider6=gider7=gider8=gider9=gider10=gider11=gider12=0.0;
        gun=ay=yil=0;
        tutar=0.0;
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

        Calendar takvim= Calendar.getInstance();
        // Rebuilt here in the same way as in incomes(), so expense windows match income windows
        // only while ilk_yil1, ilk_ay1 and ilk_gun1 stay unchanged between the two calls.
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

        Cursor result=myDb.get_expenses();
        while(result.moveToNext()){
            // Expense rows are read with the same column positions as income rows.
            tutar=result.getDouble(5);
            gun=result.getInt(1);
            ay=result.getInt(2);
            yil=result.getInt(3);

            date.set(yil,ay-1,gun);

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
