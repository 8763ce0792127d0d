package com.ixvolix.walleten;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class Raporlar extends AppCompatActivity
{
    DatabaseHelper myDb;
    LinearLayout linear_donem,linear_toplamlar,linear12,linear11,linear10,linear9,linear8,linear7,linear6;
    LinearLayout linear5,linear4,linear3,linear2,linear1,banner,linear_tip,linear_year,linear_kategori_toplamlar,linear104,linear101,linear102;
    LinearLayout linear_kategori,linear103,linear105,linear106,linear107,linear108,linear109,linear110,linear111,linear112;
    AdView adView;
    int ilk_ay12,son_ay12,ilk_ay11,son_ay11,ilk_ay10,son_ay10,ilk_ay9,son_ay9,ilk_ay8,son_ay8,ilk_ay7,son_ay7,ilk_ay6,son_ay6;
    int ilk_ay5,son_ay5,ilk_ay4,son_ay4,ilk_ay3,son_ay3,ilk_ay2,son_ay2,ilk_ay1,son_ay1,ilk_gun12,son_gun12,ilk_gun11,son_gun11;
    int ilk_gun10,son_gun10,ilk_gun9,son_gun9,ilk_gun8,son_gun8,ilk_gun7,son_gun7,ilk_gun6,son_gun6,ilk_gun5,son_gun5,ilk_gun4,son_gun4;
    int ilk_gun3,son_gun3, ilk_gun2,son_gun2,ilk_gun1,son_gun1,ilk_yil1,son_yil1,ilk_yil2,son_yil2,ilk_yil3,son_yil3,ilk_yil4,son_yil4;
    int ilk_yil5,son_yil5,ilk_yil6,son_yil6,ilk_yil7,son_yil7,ilk_yil8,son_yil8,ilk_yil9,son_yil9,ilk_yil10,son_yil10,ilk_yil11,son_yil11;
    int ilk_yil12,son_yil12,rapor_donem,rapor_tipi,m,d,y,ay,kriter1,kriter2;
    /**
     * These are boxed Doubles and start as null, not 0.0. Any arithmetic or unboxing before
     * assignment throws NullPointerException.
     */
    Double gelir12,gelir11,gelir10,gelir9,gelir8,gelir7,gelir6,gelir5,gelir4,gelir3,gelir2,gelir1;
    Double gider12,gider11,gider10,gider9,gider8,gider7,gider6,gider5,gider4,gider3,gider2,gider1;
    Double net12,net11,net10,net9,net8,net7,net6,net5,net4,net3,net2,net1;
    TextView tv_donem12,tv_donem11,tv_donem10,tv_donem9,tv_donem8,tv_donem7,tv_donem6,tv_donem5,tv_donem4,tv_donem3,tv_donem2,tv_donem1;
    TextView tv_toplamlar,tv_gelir12,tv_gider12,tv_net12,tv_toplam_gelir,tv_toplam_gider,tv_toplam_net,tv_donemsel,tv_donem101,tv_donem102,tv_donem103;
    TextView tv_gelir11,tv_gider11,tv_net11,tv_gelir10,tv_gider10,tv_net10,tv_gelir9,tv_gider9,tv_net9,tv_gelir8,tv_gider8,tv_net8,tv_gelir7,tv_gider7;
    TextView tv_net7,tv_gelir6,tv_gider6,tv_net6,tv_gelir5,tv_gider5,tv_net5,tv_gelir4,tv_gider4,tv_net4,tv_gelir3,tv_gider3,tv_net3,tv_gelir2,tv_gider2;
    TextView tv_net2,tv_gelir1,tv_gider1,tv_net1,tv_tutar101,tv_tutar102,tv_tutar103,tv_donem104,tv_donem105,tv_donem106,tv_donem107,tv_donem108,tv_donem109,tv_donem110,tv_donem111,tv_donem112;
    TextView tv_tutar104,tv_tutar105,tv_tutar106,tv_tutar107,tv_tutar108,tv_tutar109,tv_tutar110,tv_tutar111,tv_tutar112,tv_kategori_bazli,tv_kategori_toplam_tutar;
    Spinner sp_tip,sp_year,sp_donem,sp_kategori;
    ScrollView scroll_donemsel,scroll_kategori_bazli;
    /**
     * The Calendar fields stay null until each is created.
     */
    Calendar date12_ilk,date12_son,date11_ilk,date11_son,date10_ilk,date10_son,date9_ilk,date9_son,date8_ilk,date8_son,date7_ilk,date7_son;
    Calendar date6_ilk,date6_son,date5_ilk,date5_son,date4_ilk,date4_son,date3_ilk,date3_son,date2_ilk,date2_son,date1_ilk,date1_son,date;
    String tarih12_ilk,tarih12_son,tarih11_ilk,tarih11_son,tarih10_ilk,tarih10_son,tarih9_ilk,tarih9_son,tarih8_ilk,tarih8_son,tarih7_ilk;
    String tarih7_son,tarih6_ilk,tarih6_son,tarih5_ilk,tarih5_son,tarih4_ilk,tarih4_son,tarih3_ilk,tarih3_son,tarih2_ilk,tarih2_son,tarih1_ilk;
    String tarih1_son,type,kriter3,category;
    /**
     * Fixed at three entries. Writing a fourth index throws ArrayIndexOutOfBoundsException.
     */
    String [] donemler = new String[3];
    /**
     * Only kat_donemler gets an array here; income_categories and expense_categories start as null
     * and must be assigned before they are indexed or measured.
     */
    String[] income_categories,expense_categories,kat_donemler = new String[3];
    /**
     * Same as the other Double fields: null until assigned. Summing into toplam_gelir or
     * kategori_toplam_tutar needs a starting value first.
     */
    Double toplam_gelir,toplam_gider,toplam_net,tutar12,tutar11,tutar10,tutar9,tutar8,tutar7,tutar6,tutar5;
    Double tutar4,tutar3,tutar2,tutar1,tutar,kategori_toplam_tutar;
    int sira,yil,gun,current_year,current_month,current_day,donem_ilk_gunu;

    String eng_month1_ilk, eng_month1_son, eng_month2_ilk, eng_month2_son, eng_month3_ilk, eng_month3_son, eng_month4_ilk, eng_month4_son;
    String eng_month5_ilk, eng_month5_son, eng_month6_ilk, eng_month6_son, eng_month7_ilk, eng_month7_son, eng_month8_ilk, eng_month8_son;
    String eng_month9_ilk, eng_month9_son,eng_month10_ilk, eng_month10_son,eng_month11_ilk, eng_month11_son,eng_month12_ilk, eng_month12_son;

    boolean no_ads_mode;

    /**
     * Always prints two decimals and at least one integer digit, with groups of three. With
     * English symbols, 1234567.5 gives "1,234,567.50" and 0.004 gives "0.00". Separators follow
     * the default locale. Rounding is half-even, so 0.125 gives "0.12".
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

}
