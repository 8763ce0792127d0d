/*
 * Shows two reports of per-category totals: receivables grouped by income category and debts
 * grouped by expense category, with one list visible at a time. onCreate reads the no-ads flag and
 * builds the receivables list. It then wires the two tab labels so each click rebuilds that list
 * from the database, swaps visibility and shows the matching grand total. Both sum methods write
 * to the same field arrays and counters, so after either runs those fields hold its results. Home
 * and back both open Ayarlar1 and finish this screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class Raporlar2 extends AppCompatActivity {

    ListView lst_alacak, lst_borc;
    TextView tv_alacak, tv_borc, tv1, tv_toplam;

    /**
     * Created in onCreate before either sum method runs; both query it again on every tab click.
     */
    DatabaseHelper myDb;

    Double temp_amount;
    String temp_category;
    /**
     * Scratch arrays shared by both sum methods: categories and category_amount are sized to every
     * category of one type, categories_son and amount_son to just those whose total is above zero.
     */
    Double[] amount_son;
    Double[] category_amount;
    String[] categories, categories_son;
    int sira_son, sira;
    Double t_amount;
    String t_category;
    /**
     * Both stay null until the matching sum method assigns them, so formatting either one before
     * that would throw.
     */
    Double toplam_borc, toplam_alacak;
    /**
     * Groups digits and always shows two decimals, using the default locale's separators; for
     * example 1234567.5 becomes 1,234,567.50 in an English locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    String type, category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raporlar2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.all_receivables_and_debts);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must run before the ad check, because no_ads_mode is false until this reads it, so
        // skipping it would always load the banner.
        bilgileriAl();

        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
        }

        myDb = new DatabaseHelper(this);
        lst_alacak = findViewById(R.id.lst_alacak);
        lst_borc = findViewById(R.id.lst_borc);
        tv_alacak = findViewById(R.id.tv_alacak);
        tv_borc = findViewById(R.id.tv_borc);
        tv1 = findViewById(R.id.tv1);
        tv_toplam = findViewById(R.id.tv_toplam);

        // Receivables is the starting tab; the debts list is made invisible, which keeps its
        // layout space.
        lst_alacak.setVisibility(View.VISIBLE);
        lst_borc.setVisibility(View.INVISIBLE);

        // Builds the receivables adapter and assigns toplam_alacak before the total is formatted
        // just below.
        sum_income_categories();
        tv1.setText(R.string.all_receivables);
        tv_toplam.setText(df.format(toplam_alacak));

        tv_alacak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tab gets full-alpha text in bold; the other gets the same color at a
                // lower alpha in the normal face.
                tv_alacak.setTextColor(0xFF336B84);
                tv_alacak.setTypeface(Typeface.DEFAULT_BOLD);
                tv_borc.setTextColor(0x46336B84);
                tv_borc.setTypeface(Typeface.DEFAULT);
                // Recomputed from the database on every click, so the list reflects rows changed
                // since it was last built.
                sum_income_categories();
                lst_alacak.setVisibility(View.VISIBLE);
                lst_borc.setVisibility(View.INVISIBLE);
                tv1.setText(R.string.all_receivables);
                tv_toplam.setText(df.format(toplam_alacak));
            }
        });
        tv_borc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_borc.setTextColor(0xFF336B84);
                tv_borc.setTypeface(Typeface.DEFAULT_BOLD);
                tv_alacak.setTextColor(0x46336B84);
                tv_alacak.setTypeface(Typeface.DEFAULT);
                sum_expense_categories();
                lst_alacak.setVisibility(View.INVISIBLE);
                lst_borc.setVisibility(View.VISIBLE);
                tv1.setText(R.string.all_debts);
                tv_toplam.setText(df.format(toplam_borc));
            }
        });
    }

    /**
     * Builds the receivables list in four passes: count the income categories, collect their
     * names, add each get_alacak row's amount to the slot whose name matches its category, then
     * keep only positive totals and sort them. Rows whose category matches no income name are left
     * out of both the list and toplam_alacak.
     */
    public void sum_income_categories(){
        sira = 0;
        toplam_alacak = 0.0;
        // Column 1 of each category row holds its type and column 2 its name. The cursor is read
        // twice because the arrays are sized from the first count.
        Cursor res2 = myDb.get_categories();
        while (res2.moveToNext()){
            type = res2.getString(1);
            if (type.equals("Income")){
                sira++;
            }
        }
        // Every slot is pre-filled so none is null, since the += below unboxes each Double.
        categories = new String[sira];
        category_amount = new Double[sira];
        for (int j=0; j<sira; ++j){
            category_amount[j] = 0.0;
            categories[j] = "";
        }
        sira = 0;
        res2.close();
        res2 = myDb.get_categories();
        while (res2.moveToNext()){
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Income")){
                ++sira;
                categories[sira-1] = category;
            }
        }
        res2.close();
        Cursor res = myDb.get_alacak();
        while (res.moveToNext()){
            // In each receivable row, column 5 is the amount and column 4 the category name.
            temp_amount = res.getDouble(5);
            temp_category = res.getString(4);
            // Every slot is checked, so if a name is listed twice among income categories, the row
            // is added to both slots and counted twice in the total.
            for (int i=0; i<sira; ++i){
                if (temp_category.equals(categories[i])){
                    category_amount[i] += temp_amount;
                    toplam_alacak += temp_amount;
                }
            }
        }
        res.close();
        sira_son = 0;
        // Only categories with a total above zero are listed; zero or negative sums are dropped
        // from the list but are still included in toplam_alacak.
        for(int i=0; i<sira; ++i){
            if (category_amount[i] >0){
                ++sira_son;
            }
        }
        categories_son = new String[sira_son];
        amount_son = new Double[sira_son];
        for (int j=0; j<sira_son; ++j){
            categories_son[j] = "";
            amount_son[j] = 0.0;
        }
        sira_son = 0;
        for (int j=0; j<sira; ++j){
            if (category_amount[j] >0){
                ++sira_son;
                categories_son[sira_son-1] = categories[j];
                amount_son[sira_son-1] = category_amount[j];
            }
        }
        // sort by amount, largest first
        for(int i=0;i<sira_son;++i) {
            // For every pair i, j, the larger value moves to i, which leaves the arrays in
            // descending order. For example, 1,3,2 becomes 3,1,2 at i=1 and 3,2,1 at i=2. Each
            // name is swapped together with its amount so the two stay paired.
            for(int j=0;j< sira_son; ++j) {
                if(amount_son[i]>amount_son[j]){
                    t_amount = amount_son[i];
                    t_category = categories_son[i];
                    amount_son[i] = amount_son[j];
                    categories_son[i] = categories_son[j];
                    amount_son[j] = t_amount;
                    categories_son[j] = t_category;
                }
            }
        }
        // The adapter holds references to these arrays; the next call allocates new arrays instead
        // of overwriting these in place.
        RaporlarAdapter adapter = new RaporlarAdapter(this, categories_son, amount_son);
        lst_alacak.setAdapter(adapter);
        sira_son = 0;
    }

    /**
     * Same steps as sum_income_categories, but for "Expense" categories and get_borc rows, filling
     * lst_borc and toplam_borc. categories is reused here to hold expense names.
     */
    public void sum_expense_categories(){
        sira = 0;
        toplam_borc = 0.0;
        Cursor res2 = myDb.get_categories();
        while (res2.moveToNext()){
            type = res2.getString(1);
            if (type.equals("Expense")){
                ++sira;
            }
        }
        // Reuses the shared fields, replacing any receivables data left over from the other tab.
        categories = new String[sira];
        category_amount = new Double[sira];
        for (int j=0; j<sira; ++j){
            category_amount[j] = 0.0;
            categories[j] = "";
        }
        sira = 0;
        res2.close();
        res2 = myDb.get_categories();
        while (res2.moveToNext()){
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Expense")){
                ++sira;
                categories[sira-1] = category;
            }
        }
        res2.close();
        // Debt rows use the same column positions as receivables: 4 for the category and 5 for the
        // amount.
        Cursor res = myDb.get_borc();
        while (res.moveToNext()){
            temp_amount = res.getDouble(5);
            temp_category = res.getString(4);
            for (int i=0; i<sira; ++i){
                if (temp_category.equals(categories[i])){
                    category_amount[i] += temp_amount;
                    toplam_borc += temp_amount;
                }
            }
        }
        res.close();
        sira_son = 0;
        for(int i=0; i<sira; ++i){
            if (category_amount[i] >0){
                ++sira_son;
            }
        }
        categories_son = new String[sira_son];
        amount_son = new Double[sira_son];
        for (int j=0; j<sira_son; ++j){
            categories_son[j] = "";
            amount_son[j] = 0.0;
        }
        sira_son = 0;
        for (int j=0; j<sira; ++j){
            if (category_amount[j] >0){
                ++sira_son;
                categories_son[sira_son-1] = categories[j];
                amount_son[sira_son-1] = category_amount[j];
            }
        }
        // sort by amount, largest first
        for(int i=0;i<sira_son;++i) {
            for(int j=0;j< sira_son; ++j) {
                if(amount_son[i]>amount_son[j]){
                    t_amount = amount_son[i];
                    t_category = categories_son[i];
                    amount_son[i] = amount_son[j];
                    categories_son[i] = categories_son[j];
                    amount_son[j] = t_amount;
                    categories_son[j] = t_category;
                }
            }
        }
        RaporlarAdapter adapter = new RaporlarAdapter(this, categories_son, amount_son);
        // Goes to the debts list, which the click handler makes visible after this returns.
        lst_borc.setAdapter(adapter);
        sira_son = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled here; every item, home included, still reaches the
        // superclass call.
        if (item.getItemId() == android.R.id.home){
            Intent intent = new Intent(getApplicationContext(),Ayarlar1.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens Ayarlar1 rather than returning to the previous screen in the stack, then
        // finishes this one.
        Intent intent = new Intent(getApplicationContext(),Ayarlar1.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    AdView adView;
    LinearLayout banner;
    /**
     * Sets the ad unit and attaches the view to the banner container; the size has to be set
     * before loadAd.
     */
    private void load_banner(){
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the pixel width to density-independent pixels; for example, 1080 px at density
        // 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    boolean no_ads_mode;
    /**
     * Reads the flag from the "MyData" preferences, defaulting to false so the banner loads when
     * the flag was never saved.
     */
    public void bilgileriAl(){
        SharedPreferences sp = getSharedPreferences("MyData",MODE_PRIVATE);
        no_ads_mode = sp.getBoolean("no_ads_mode",false);
    }
}
