/*
 * Lets the user add one income or expense category by name. onCreate reads tur2, last_activity and
 * the stored last category names from the "MyData" preferences. It then loads a banner unless
 * no_ads_mode is set, fills the type spinner from one of two resource arrays chosen by tur2, and
 * wires the save button. On save, the income and expense names are reloaded from DatabaseHelper
 * and the entered name is checked against the list for the chosen type. If it is new, a row is
 * inserted, the name is written to preferences, and the screen navigates to the one named by
 * last_activity, much as back and the toolbar home button do.
 */
package com.ixvolix.walleten;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class KategoriEkle1 extends AppCompatActivity {

    LinearLayout banner;
    AdView adView;

    Button btn_kaydet;
    Spinner sp_tur;
    EditText et_ad;

    String kategori_ad;
    String kategori_tur;
    /**
     * Passed unchanged as the third argument of insert_category for every category saved here.
     */
    String kategori_aciklama="cat";

    /**
     * last_activity chooses where save, back and home navigate; bilgileriAl fills it from
     * preferences, falling back to the field's current value when the key is absent.
     */
    String last_activity,last_expense_category,last_income_category;

    boolean no_ads_mode;

    DatabaseHelper myDb;
    /**
     * insert and insert2 mean "no duplicate found" for income and expense; the duplicate loops set
     * them false and the warning branches set them back to true, so each save starts from true.
     */
    boolean categoryIsInserted, insert=true, insert2=true;
    /**
     * categories/adet hold the income names and their count and categories2/adet2 the expense
     * ones; both are rebuilt on every save, and adet/adet2 bound the duplicate loops.
     */
    String[] categories,categories2;
    /**
     * sira is a scratch counter shared by both loaders, which is why each loader resets it before
     * use.
     */
    int adet,adet2,sira;
    String category,type,category2,type2;
    /**
     * Picks the spinner array and how spinner positions map to "Income" or "Expense"; 1 until
     * bilgileriAl reads the "tur2" preference, which Kategoriler writes.
     */
    int tur2=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori_ekle1);

        //****** Toolbar başlangıç *********************************************************************************************************
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_kategori_ekle1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //****** Toolbar bitiş *********************************************************************************************************

        bilgileriAl();

        //****** Reklam başlangıç *********************************************************************************************************
        if (!no_ads_mode) {

            // banner is looked up only when ads are shown; load_banner adds the AdView to it, so
            // this assignment must come first.
            banner = findViewById(R.id.banner);

            load_banner();

        }
        //****** Reklam bitiş *********************************************************************************************************

        //****** Tanıtımlar başlangıç *********************************************************************************************************
        sp_tur = findViewById(R.id.sp_tur);
        btn_kaydet = findViewById(R.id.btn_kaydet);
        et_ad = findViewById(R.id.et_ad);

        // Created before get_income_categories and get_expense_categories below, which query it.
        myDb = new DatabaseHelper(this);

        //kategori türü spinner *********************************************************************************************************
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this,R.array.kategori_turleri,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // With tur2 2 the listener maps position 0 to "Expense" and position 1 to "Income", so
        // this array's order must match that mapping.
        ArrayAdapter<CharSequence> adapter2=ArrayAdapter.createFromResource(this,R.array.kategori_turleri2,android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // A tur2 value other than 1 or 2 leaves the spinner without an adapter.
        if (tur2==1) {
            sp_tur.setAdapter(adapter);
        } else if (tur2==2) {
            sp_tur.setAdapter(adapter2);
        }

        //kategori türü spinner *********************************************************************************************************
        sp_tur.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // On each selection the closed spinner's visible text (child 0) is restyled, then
            // kategori_tur is set from position and tur2; for example tur2 2 and position 0 give
            // "Expense".
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long lid) {
                ((TextView)adapter.getChildAt(0)).setTextSize(15);
                ((TextView)adapter.getChildAt(0)).setTextColor(0xff336b84);
                ((TextView)adapter.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                // Positions above 1 leave kategori_tur as it was.
                if (position==0) {

                    if (tur2==1){
                        kategori_tur = "Income";
                    } else if (tur2==2) {
                        kategori_tur = "Expense";
                    }

                } else if (position==1) {

                    if (tur2==1){
                        kategori_tur = "Expense";
                    } else if (tur2==2) {
                        kategori_tur = "Income";
                    }

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        //kategori türü spinner *********************************************************************************************************


        get_income_categories();
        get_expense_categories();

        // Only attaches the save listener; nothing is written until the button is clicked.
        add_category();
        //****** Tanıtımlar bitiş *********************************************************************************************************

    }

    /**
     * Save handler: reloads both name lists, rejects an empty name or a duplicate of the chosen
     * type with a dialog, otherwise inserts, stores the name in preferences and navigates away.
     */
    public void add_category() {

        btn_kaydet.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reloaded on every click, so names added by earlier saves in this screen
                        // take part in the duplicate check.
                        get_income_categories();
                        get_expense_categories();

                        // length counts characters, so a name of only spaces is accepted.
                        if (et_ad.length()!=0) {

                            kategori_ad = et_ad.getText().toString();

                            // kategori_tur comes from the spinner listener and is compared as an
                            // exact string.
                            if (kategori_tur.equals("Income")) {

                                for (int i = 0; i < adet; i++) {

                                    // Comparison is exact and case-sensitive: with "Food" stored,
                                    // "food" is not treated as a duplicate.
                                    if (kategori_ad.equals(categories[i])) {
                                        insert = false;
                                    }
                                }

                                if (insert) {

                                    //******* Tabloya Kategori Ekleme Başlangıç *********************************************************************************************************************
                                    categoryIsInserted = myDb.insert_category(kategori_tur, kategori_ad, kategori_aciklama);

                                    // Only the income name changes; bilgileriYaz writes it with
                                    // the stored last_expense_category and last_activity.
                                    last_income_category = kategori_ad;
                                    bilgileriYaz();
                                    //******* Tabloya Kategori Ekleme Bitiş *********************************************************************************************************************

                                } else {

                                    //**** Uyarı penceresi başla ****
                                    AlertDialog.Builder builder = new AlertDialog.Builder(KategoriEkle1.this);
                                    builder.setTitle(R.string.warning);
                                    builder.setIcon(R.drawable.red_warning_icon);
                                    // Message is a leading newline, the entered name and the
                                    // was_added_before string.
                                    builder.setMessage("\n" + kategori_ad + " " + getString(R.string.was_added_before));
                                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    builder.show();
                                    //**** Uyarı penceresi bitiş ****

                                    insert = true;
                                }


                            } else if (kategori_tur.equals("Expense")) {

                                // Same check as the income branch, against categories2 bounded by
                                // adet2.
                                for (int i = 0; i < adet2; i++) {

                                    if (kategori_ad.equals(categories2[i])) {
                                        insert2 = false;
                                    }
                                }

                                if (insert2) {

                                    //******* Tabloya Kategori Ekleme Başlangıç *********************************************************************************************************************
                                    categoryIsInserted = myDb.insert_category(kategori_tur, kategori_ad, kategori_aciklama);

                                    // Only the expense name changes; last_income_category is
                                    // written back with its loaded value.
                                    last_expense_category = kategori_ad;
                                    bilgileriYaz();
                                    //******* Tabloya Kategori Ekleme Bitiş *********************************************************************************************************************

                                } else {

                                    //**** Uyarı penceresi başla ****
                                    AlertDialog.Builder builder = new AlertDialog.Builder(KategoriEkle1.this);
                                    builder.setTitle(R.string.warning);
                                    builder.setIcon(R.drawable.red_warning_icon);
                                    builder.setMessage("\n" + kategori_ad + " " + getString(R.string.was_added_before));
                                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    builder.show();
                                    //**** Uyarı penceresi bitiş ****

                                    insert2 = true;
                                }
                            }


                            // Success path clears the name field, shows a toast, then routes by
                            // last_activity.
                            if (categoryIsInserted) {

                                //**** Kategori girişi başarılı olursa ****
                                et_ad.setText(""); // yeni bir kategori için yazıyı siliyoruz.
                                Toast.makeText(KategoriEkle1.this, R.string.category_added, Toast.LENGTH_SHORT).show();

                                // For GelirEkle1 and GiderEkle1, last_activity is first stored as
                                // "KategoriEkle1" before that screen starts; for Kategoriler1 it
                                // is left as it was.
                                switch (last_activity) {

                                    case "GelirEkle1":
                                        //***** Son olarak GelirEkle1 aktivitesinden gelindiyse, bu aktiviteye yönlendiriyoruz *****
                                        last_activity = "KategoriEkle1";
                                        bilgileriYaz();

                                        Intent intent4 = new Intent(getApplicationContext(), GelirEkle1.class);
                                        startActivity(intent4);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        // finish removes this screen, so back from the target
                                        // screen does not return here.
                                        finish();
                                        break;

                                    case "GiderEkle1":
                                        //***** Son olarak GiderEkle1 aktivitesinden gelindiyse, bu aktiviteye yönlendiriyoruz *****
                                        last_activity = "KategoriEkle1";
                                        bilgileriYaz();

                                        Intent intent5 = new Intent(getApplicationContext(), GiderEkle1.class);
                                        startActivity(intent5);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        finish();
                                        break;

                                    case "Kategoriler1":
                                        //***** Son olarak Kategoriler aktivitesinden gelindiyse, bu aktiviteye yönlendiriyoruz *****
                                        Intent intent6 = new Intent(getApplicationContext(), Kategoriler.class);
                                        startActivity(intent6);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        finish();
                                        break;

                                    // Any other last_activity value goes to Anasayfa1, and without
                                    // the slide transition the other cases use.
                                    default:
                                        //***** Diğer durumlarda Anasayfa1 aktivitesine yönlendiriyoruz *****
                                        Intent intent3 = new Intent(getApplicationContext(), Anasayfa1.class);
                                        startActivity(intent3);
                                        finish();
                                }

                            } else {
                                //**** Kategori girişi hatalı olursa ****
                                et_ad.setText(""); // yeni bir kategori için yazıyı siliyoruz.
                            }

                        } else {

                            //**** Uyarı penceresi başla ****
                            AlertDialog.Builder builder = new AlertDialog.Builder(KategoriEkle1.this);
                            builder.setTitle(R.string.warning);
                            builder.setIcon(R.drawable.red_warning_icon);
                            builder.setMessage("\n" + getString(R.string.please_enter_a_category_name));
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.show();
                            //**** Uyarı penceresi bitiş ****

                        }

                    }
                });

    }

    /**
     * Loads the income names in two passes over get_categories. The first pass counts rows
     * whose column 1 is "Income" to size the array. The second fills it with column 2 in cursor
     * order. adet keeps the count that the duplicate loop uses. Example: rows Income/Salary,
     * Expense/Rent and Income/Gift give adet 2 and categories {"Salary","Gift"}.
     */
    public void get_income_categories() {

        // Reset because sira still holds the count left by the previous loader call.
        sira=0;

        Cursor res1 = myDb.get_categories();

        while (res1.moveToNext()) {
            type = res1.getString(1);
            category = res1.getString(2);
            if (type.equals("Income")) {sira++;}
        }
        // Closed before the second query, so only one of this method's cursors is open at a time.
        res1.close();

        categories=new String[sira];
        adet=sira;
        sira=0;

        Cursor res2 = myDb.get_categories();

        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Income")) {sira++; categories[sira-1] = category;}
        }
        res2.close();

    }

    /**
     * Same two-pass scheme as get_income_categories, but for "Expense" rows; it fills categories2
     * and adet2, which the expense duplicate loop reads.
     */
    public void get_expense_categories() {

        sira=0;

        Cursor res1 = myDb.get_categories();

        while (res1.moveToNext()) {
            type2 = res1.getString(1);
            category2 = res1.getString(2);
            if (type2.equals("Expense")) {sira++;}
        }
        res1.close();

        categories2=new String[sira];
        // Must equal the array length, since the duplicate loop indexes categories2 up to adet2.
        adet2=sira;
        sira=0;

        Cursor res2 = myDb.get_categories();

        while (res2.moveToNext()) {
            type2 = res2.getString(1);
            category2 = res2.getString(2);
            if (type2.equals("Expense")) {sira++; categories2[sira-1] = category2;}
        }
        res2.close();

    }

    /**
     * Reads the shared "MyData" preferences: tur2 defaults to 1, no_ads_mode to false, and the
     * three strings keep their current field values when absent.
     */
    public void bilgileriAl(){

        SharedPreferences prefs = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        tur2=prefs.getInt("tur2",1);
        last_activity = prefs.getString("last_activity", last_activity);
        // Both are written back by bilgileriYaz, so the type not added keeps its stored name.
        last_income_category = prefs.getString("last_income_category", last_income_category);
        last_expense_category = prefs.getString("last_expense_category", last_expense_category);

        no_ads_mode = prefs.getBoolean("no_ads_mode", false);

    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * activity started right after sees the new values.
     */
    public void bilgileriYaz(){

        SharedPreferences.Editor kullaniciBilgileri = getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
        kullaniciBilgileri.putString("last_activity", last_activity);
        kullaniciBilgileri.putString("last_income_category", last_income_category);
        kullaniciBilgileri.putString("last_expense_category", last_expense_category);
        kullaniciBilgileri.apply();
    }

    /**
     * Routes to the screen named by last_activity with a left slide; unlike the save path,
     * last_activity is not rewritten here.
     */
    @Override
    public void onBackPressed() {

        switch (last_activity) {

            case "GelirEkle1":
                Intent intent1 = new Intent(getApplicationContext(), GelirEkle1.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;

            case "GiderEkle1":
                Intent intent2 = new Intent(getApplicationContext(), GiderEkle1.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;

            case "Kategoriler1":
                Intent intent3 = new Intent(getApplicationContext(), Kategoriler.class);
                startActivity(intent3);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;

            default:
                Intent intent4 = new Intent(getApplicationContext(), Anasayfa1.class);
                startActivity(intent4);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
        }

    }


    //****** Toolbar geri tuşu başlangıç ****************************************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow follows the same routing as onBackPressed; other menu items fall
        // through to super.
        if(item.getItemId() == android.R.id.home) {

            switch (last_activity) {

                case "GelirEkle1":
                    Intent intent1 = new Intent(getApplicationContext(), GelirEkle1.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                    break;

                case "GiderEkle1":
                    Intent intent2 = new Intent(getApplicationContext(), GiderEkle1.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                    break;

                case "Kategoriler1":
                    Intent intent8 = new Intent(getApplicationContext(), Kategoriler.class);
                    startActivity(intent8);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                    break;

                default:
                    Intent intent3 = new Intent(getApplicationContext(), Anasayfa1.class);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
            }

        }

        // Reached even after finish on the home path; the result is whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }
    //****** Toolbar geri tuşu bitiş ****************************************************************************************************************

    private void load_banner() {

        // Create an ad.
        adView = new AdView(this);
        // The ad unit id comes from a string resource; the AdView is added to banner before its
        // size is set.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));

        // Add the AdView to the view hierarchy.
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd, as the ads library requires for a banner.
        adView.setAdSize(adSize);
        // Start loading the ad.
        adView.loadAd(adRequest);

    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, sized to the full
     * screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, truncating; for example 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
