/*
 * Shows the income entries of one category that fall within a date range, listing them newest
 * first and showing their total. The range and category come from the "MyData" shared preferences,
 * which bilgileriAl reads before the rest of onCreate runs. sum_income_categories reads the income
 * table twice: the first pass counts matching rows so it can size parallel arrays, and the second
 * fills them and adds up the total. It then sorts the arrays and hands them to GelirDetayAdapter.
 * Both back and toolbar-up open Anasayfa1 and finish this screen.
 */
package com.ixvolix.walleten;

import android.content.Context;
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

public class GelirDetay extends AppCompatActivity {



    TextView tv_title,tv_tutar;
    String category_name;
    /**
     * Inclusive range bounds (day, month, year) read from preferences; a missing key reads as 0.
     */
    int ilk_gun,son_gun,ilk_ay,son_ay,ilk_yil,son_yil;
    DatabaseHelper myDb;
    ListView lst_dokum;
    int sira;
    /**
     * Parallel arrays where index i of each describes the same income row; every swap must move
     * all six together.
     */
    Double[] tutar;
    int[] day,month,year,id;
    String[] def;
    /**
     * Temporaries used only while swapping two positions during the sort.
     */
    Double t_tutar;
    int t_day,t_month,t_id,t_year;
    String t_def;
    Double amount;
    String cat;
    /**
     * Groups thousands and always shows two decimals, so 1234.5 prints as "1,234.50" in a locale
     * that uses comma grouping.
     */
    DecimalFormat df=new DecimalFormat("###,###,###,##0.00");
    boolean ilk_kontrol,son_kontrol;
    /**
     * Per-row values copied from the cursor before the range and category check.
     */
    int temp_day,temp_month,temp_year,temp_id;
    Double temp_tutar;
    String temp_def,eng_month1,eng_month2;
    String tarih_ilk,tarih_son;
    AdView adView;
    LinearLayout banner;
    boolean no_ads_mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gelir_detay);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Must run first, because no_ads_mode is only known after the preferences are read.
        bilgileriAl();
        if(!no_ads_mode){
            banner=(LinearLayout)findViewById(R.id.banner);
            load_banner();}

        tv_title=findViewById(R.id.tv_title);
        lst_dokum=findViewById(R.id.lst_dokum);
        tv_tutar=findViewById(R.id.tv_tutar);

        // The database helper has to exist before sum_income_categories runs below.
        myDb=new DatabaseHelper(this);

        // Turns the numeric month into its localized name; only values 1 to 12 set eng_month1.
        if(ilk_ay==1){eng_month1=getString(R.string.jan);}
        else if(ilk_ay==2){eng_month1=getString(R.string.feb);}
        else if(ilk_ay==3){eng_month1=getString(R.string.mar);}
        else if(ilk_ay==4){eng_month1=getString(R.string.apr);}
        else if(ilk_ay==5){eng_month1=getString(R.string.may);}
        else if(ilk_ay==6){eng_month1=getString(R.string.jun);}
        else if(ilk_ay==7){eng_month1=getString(R.string.jul);}
        else if(ilk_ay==8){eng_month1=getString(R.string.aug);}
        else if(ilk_ay==9){eng_month1=getString(R.string.sep);}
        else if(ilk_ay==10){eng_month1=getString(R.string.oct);}
        else if(ilk_ay==11){eng_month1=getString(R.string.nov);}
        else if(ilk_ay==12){eng_month1=getString(R.string.dec);}
        // Builds a title part such as "15 Mar 2023" from day, month name and year.
        tarih_ilk=ilk_gun+" "+eng_month1+" "+ilk_yil;
        if(son_ay==1){eng_month2=getString(R.string.jan);}
        else if(son_ay==2){eng_month2=getString(R.string.feb);}
        else if(son_ay==3){eng_month2=getString(R.string.mar);}
        else if(son_ay==4){eng_month2=getString(R.string.apr);}
        else if(son_ay==5){eng_month2=getString(R.string.may);}
        else if(son_ay==6){eng_month2=getString(R.string.jun);}
        else if(son_ay==7){eng_month2=getString(R.string.jul);}
        else if(son_ay==8){eng_month2=getString(R.string.aug);}
        else if(son_ay==9){eng_month2=getString(R.string.sep);}
        else if(son_ay==10){eng_month2=getString(R.string.oct);}
        else if(son_ay==11){eng_month2=getString(R.string.nov);}
        else if(son_ay==12){eng_month2=getString(R.string.dec);}
        tarih_son=son_gun+" "+eng_month2+" "+son_yil;

        tv_title.setText(tarih_ilk +" - "+tarih_son);

        toolbar.setTitle(category_name);

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Fills amount as a side effect, so the total can only be formatted after this call.
        sum_income_categories(ilk_gun,ilk_ay,ilk_yil,son_gun,son_ay,son_yil);
        tv_tutar.setText(df.format(amount));
    }

    public void bilgileriAl(){
        SharedPreferences sharedPreferences=getSharedPreferences("MyData",Context.MODE_PRIVATE);
        ilk_gun  = sharedPreferences.getInt("detay_ilk_gun",0);
        ilk_ay   = sharedPreferences.getInt("detay_ilk_ay",0);
        ilk_yil   = sharedPreferences.getInt("detay_ilk_yil",0);

        son_gun   = sharedPreferences.getInt("detay_son_gun",0);
        son_ay   = sharedPreferences.getInt("detay_son_ay",0);
        son_yil   = sharedPreferences.getInt("detay_son_yil",0);
        // Falls back to the field's current value, which is still null on the first read.
        category_name   = sharedPreferences.getString("category",category_name);
        no_ads_mode=sharedPreferences.getBoolean("no_ads_mode",no_ads_mode);

    }

    /**
     * Parameters are first day, month, year (df, mf, yf) and last day, month, year (dl, ml, yl);
     * both ends are inclusive.
     */
    public void sum_income_categories( int df,int mf,int yf,int dl,int ml,int yl){

        // Counter of matching rows; it sizes the arrays, so it must count exactly what the second
        // pass stores.
        sira=0;

        // Counting pass, which uses only columns 1 to 4: day, month, year and category.
        Cursor sonuc= myDb.get_incomes();
        while(sonuc.moveToNext()){

            temp_day=sonuc.getInt(1);
            temp_month=sonuc.getInt(2);
            temp_year=sonuc.getInt(3);
            cat=sonuc.getString(4);

            ilk_kontrol=false;
            son_kontrol=false;

            // Lexicographic year-month-day comparison against the start. With a start of day 15,
            // month 3, an entry on day 15 of month 3 passes, and one on day 14 does not.
            if (temp_year>yf){ilk_kontrol=true;}
            else if(temp_year==yf){
                if (temp_month>mf){ilk_kontrol=true;}
                else if(temp_month==mf){
                    if (temp_day>=df){ilk_kontrol=true;}
                }
            }

            // Same comparison against the end. With an end of day 10, month 4, day 10 of month 4
            // passes, and day 11 fails.
            if (temp_year<yl){son_kontrol=true;}
            else if(temp_year==yl){
                if (temp_month<ml){son_kontrol=true;}
                else if(temp_month==ml){
                    if (temp_day<=dl){son_kontrol=true;}
                }
            }


            if (cat.equals(category_name)&&ilk_kontrol&&son_kontrol){sira+=1;}
        }
        sonuc.close();

        // Arrays hold exactly the rows counted above. The second pass applies the identical
        // filter, so k never exceeds sira.
        day=new int[sira];
        id=new int[sira];
        month=new int[sira];
        year=new int[sira];
        tutar=new Double[sira];
        def=new String[sira];

        for (int i=0;i<sira;i++){
            day[i]=0;
            month[i]=0;
            year[i]=0;
            id[i]=0;
            tutar[i]=0.0;
            def[i]="";
        }

        int k=0;
        // Reset here so the total reflects only this call's matches.
        amount=0.0;

        // Filling pass over the same query. Columns are read as 0 id, 1 day, 2 month, 3 year, 4
        // category, 5 amount, 6 description.
        Cursor sonuc1= myDb.get_incomes();

        while(sonuc1.moveToNext()){

            temp_id=sonuc1.getInt(0);
            temp_day=sonuc1.getInt(1);
            temp_month=sonuc1.getInt(2);
            temp_year=sonuc1.getInt(3);
            cat=sonuc1.getString(4);
            temp_tutar=sonuc1.getDouble(5);
            temp_def=sonuc1.getString(6);

            ilk_kontrol=false;
            son_kontrol=false;

            if (temp_year>yf){ilk_kontrol=true;}
            else if(temp_year==yf){
                if (temp_month>mf){ilk_kontrol=true;}
                else if(temp_month==mf){
                    if (temp_day>=df){ilk_kontrol=true;}
                }
            }

            if (temp_year<yl){son_kontrol=true;}
            else if(temp_year==yl){
                if (temp_month<ml){son_kontrol=true;}
                else if(temp_month==ml){
                    if (temp_day<=dl){son_kontrol=true;}
                }
            }

            // k advances only on a match, so matches land in indexes 0 to sira-1 in cursor order.
            if (cat.equals(category_name)&& ilk_kontrol&&son_kontrol){
                k+=1;
                day[k-1]=temp_day;
                month[k-1]=temp_month;
                year[k-1]=temp_year;
                tutar[k-1]=temp_tutar;
                id[k-1]=temp_id;
                def[k-1]=temp_def;
                amount+=temp_tutar;
            }
        }
        sonuc1.close();

        // Compares every pair (i, j) over the full range and swaps when entry i is later than
        // entry j. The key is year, then month, then day, then id. This leaves the arrays in
        // descending order. For example, years [1, 2] become [2, 1] when i=1 and j=0. The result
        // is newest first, and for the same day the higher id comes first.
        for (int i=0;i<sira;i++){
            for (int j=0;j<sira;j++){

                if(year[i]>year[j]){
                    t_day=day[i];
                    t_month=month[i];
                    t_year=year[i];
                    t_id=id[i];
                    t_tutar=tutar[i];
                    t_def=def[i];

                    day[i]=day[j];
                    month[i]=month[j];
                    year[i]=year[j];
                    id[i]=id[j];
                    tutar[i]=tutar[j];
                    def[i]=def[j];

                    day[j]=t_day;
                    month[j]=t_month;
                    year[j]=t_year;
                    id[j]=t_id;
                    tutar[j]=t_tutar;
                    def[j]=t_def;
                }
                else if(year[i]==year[j]){

                    if(month[i]>month[j]){
                        t_day=day[i];
                        t_month=month[i];
                        t_year=year[i];
                        t_id=id[i];
                        t_tutar=tutar[i];
                        t_def=def[i];

                        day[i]=day[j];
                        month[i]=month[j];
                        year[i]=year[j];
                        id[i]=id[j];
                        tutar[i]=tutar[j];
                        def[i]=def[j];

                        day[j]=t_day;
                        month[j]=t_month;
                        year[j]=t_year;
                        id[j]=t_id;
                        tutar[j]=t_tutar;
                        def[j]=t_def;
                    }
                    else if(month[i]==month[j]){
                        if(day[i]>day[j]){
                            t_day=day[i];
                            t_month=month[i];
                            t_year=year[i];
                            t_id=id[i];
                            t_tutar=tutar[i];
                            t_def=def[i];

                            day[i]=day[j];
                            month[i]=month[j];
                            year[i]=year[j];
                            id[i]=id[j];
                            tutar[i]=tutar[j];
                            def[i]=def[j];

                            day[j]=t_day;
                            month[j]=t_month;
                            year[j]=t_year;
                            id[j]=t_id;
                            tutar[j]=t_tutar;
                            def[j]=t_def;
                        }

                            else if(day[i]==day[j]){
                                if (id[i]>id[j]){
                                    t_day=day[i];
                                    t_month=month[i];
                                    t_year=year[i];
                                    t_id=id[i];
                                    t_tutar=tutar[i];
                                    t_def=def[i];

                                    day[i]=day[j];
                                    month[i]=month[j];
                                    year[i]=year[j];
                                    id[i]=id[j];
                                    tutar[i]=tutar[j];
                                    def[i]=def[j];

                                    day[j]=t_day;
                                    month[j]=t_month;
                                    year[j]=t_year;
                                    id[j]=t_id;
                                    tutar[j]=t_tutar;
                                    def[j]=t_def;
                                }
                        }
                    }
                }
            }
        }

        // The adapter receives the sorted parallel arrays; its rows follow their index order.
        GelirDetayAdapter gelirDetayAdapter=new GelirDetayAdapter(this,id,tutar,day,month,year,def);
        lst_dokum.setAdapter(gelirDetayAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled; any other item goes straight to the superclass.
        switch (menuItem.getItemId()){
            case android.R.id.home:
                // Opens Anasayfa1 anew and finishes this activity, instead of relying on the back
                // stack, with a slide animation. The call then falls through to the superclass
                // return.
                Intent k = new Intent(getApplicationContext(),Anasayfa1.class);
                startActivity(k);
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                finish();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the up arrow: Anasayfa1 is started explicitly and this screen is
        // finished.
        Intent k = new Intent(getApplicationContext(),Anasayfa1.class);
        startActivity(k);
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    private void load_banner(){

        // The ad unit id comes from a string resource. The view is added to the banner container
        // before its size is set and the ad is requested.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);

        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }
    /**
     * Converts the screen width from pixels to density-independent pixels. For example, 1080 px at
     * density 3.0 gives 360 dp. It then asks for an anchored adaptive banner of that width in the
     * current orientation.
     */
    private AdSize getAdSize(){
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics=new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixel=outMetrics.widthPixels;
        float density=outMetrics.density;
        int adWidth=(int)(widthPixel/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

}
