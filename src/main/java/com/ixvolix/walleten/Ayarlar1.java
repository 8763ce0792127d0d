package com.ixvolix.walleten;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class Ayarlar1 extends AppCompatActivity {

    DatabaseHelper myDb;
    int d_excel, m_excel, y_excel;
    String kategori_excel, def_excel;
    Double tutar_excel;
    boolean no_ads_mode;
    LinearLayout banner, linear_remove_ads;
    Button btn_donem_iptal, btn_iptal, btn_donemi_sec, btn_aktar;
    Spinner sp_donem_ilk_gunu;
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    AdView adView;
    int donem_ilk_gunu, tum_donem, tur2 = 1;
    String last_activity, where;
    TextView tv_hesap_donemi;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // Must run before the no_ads_mode check and before the label text below, since both use
        // the values loaded here.
        bilgileriAl();



        // The banner container is only looked up when ads are shown, so banner stays null in
        // no-ads mode.
        if (!no_ads_mode) {
            banner = (LinearLayout) findViewById(R.id.banner);
            load_banner();
        }

        tv_hesap_donemi = findViewById(R.id.tv_hesap_donemi);
        linear_remove_ads = (LinearLayout) findViewById(R.id.linear_remove_ads);



        myDb = new DatabaseHelper(this);

        // donem_ilk_gunu holds a zero-based spinner position, so one is added for display: a
        // stored 0 is shown as day 1 and a stored 27 as day 28.
        tv_hesap_donemi.setText(getString(R.string.first_day_of_the_period)+" ("+getString(R.string.day)+" "+(donem_ilk_gunu+1)+" "+getString(R.string.of_each_month)+")");

        if (no_ads_mode){
            linear_remove_ads.setVisibility(View.GONE);
        }else{
            linear_remove_ads.setVisibility(View.VISIBLE);
        }
    }


    public void kategoriler (View view){
        Intent intent = new Intent(getApplicationContext(), Kategoriler.class);
        // tur2 is set before bilgileriYaz so the next screen reads 1 from preferences.
        tur2 = 1;
        bilgileriYaz();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    public void tum_gelir_gider(View view) {
        // Reset before saving so TumGelirGider starts from a tum_donem of 0.
        tum_donem = 0;
        bilgileriYaz();
        Intent intent = new Intent(getApplicationContext(), TumGelirGider.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
    public void raporlar_gelir_gider(View view) {
        Intent intent = new Intent(getApplicationContext(), Raporlar.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
    public void raporlar_alacak_borc(View view) {
        Intent intent = new Intent(getApplicationContext(), Raporlar2.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }


    public void yedekle(View view) {
        exportUserContent();
    }

    public void geri_yukle(View view) {
        importUserContent();
    }



    public void tum_veri_sil(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getString(R.string.delete_all_data));
        adb.setMessage(getString(R.string.delete_all_desc));
        adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        adb.setPositiveButton(R.string.delete_all_data, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Runs only from the positive button; the negative button does nothing beyond
                // closing the dialog.
                myDb.delete_all();
                Toast.makeText(Ayarlar1.this, R.string.all_data_deleted, Toast.LENGTH_SHORT).show();

            }
        });
        adb.show();
    }



    public void excel(View view) {
        excel();
    }



    public void hesap_gunu(View view) {
        final Dialog hesap_gunu = new Dialog(this);
        hesap_gunu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the period dialog fill the window.
        hesap_gunu.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        hesap_gunu.setContentView(R.layout.hesap_gunu);
        hesap_gunu.show();

        sp_donem_ilk_gunu = hesap_gunu.findViewById(R.id.sp_donem_ilk_gunu);
        btn_donem_iptal = hesap_gunu.findViewById(R.id.btn_iptal_donem);
        btn_donemi_sec = hesap_gunu.findViewById(R.id.btn_donemi_sec);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.donem_basi,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_donem_ilk_gunu.setAdapter(adapter);
        sp_donem_ilk_gunu.setSelection(donem_ilk_gunu);

        sp_donem_ilk_gunu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#336b84"));
                ((TextView) adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) adapterView.getChildAt(0)).setGravity(Gravity.CENTER);
                // The position is kept as is and later saved, so the order of R.array.donem_basi
                // must match the stored values.
                donem_ilk_gunu = pos;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Cancel, Back and a tap outside all throw the pick away; only OK keeps it.
        hesap_gunu.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bilgileriAl();
            }
        });

        btn_donem_iptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hesap_gunu.cancel();
            }
        });

        btn_donemi_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written first, then the activity restarts itself, so onCreate
                // reads the new value back through bilgileriAl and redraws the period label.
                bilgileriYaz();
                hesap_gunu.dismiss();
                Intent intent = new Intent(getApplicationContext(), Ayarlar1.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Every call writes all five keys together. no_ads_mode is written back unchanged from what
     * bilgileriAl read, and last_activity is always "Ayarlar1".
     */
    public void bilgileriYaz(){
        last_activity = "Ayarlar1";

        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor data = sp.edit();

        data.putInt("tur2", tur2);
        data.putInt("donem_ilk_gunu", donem_ilk_gunu);
        data.putInt("tum_donem", tum_donem);
        data.putString("last_activity", last_activity);
        data.putBoolean("no_ads_mode", no_ads_mode);

        data.apply();
    }

    /**
     * If a key is missing, the period starts at position 0 and ads are shown.
     */
    public void bilgileriAl(){
        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        donem_ilk_gunu = sp.getInt("donem_ilk_gunu", 0);
        no_ads_mode = sp.getBoolean("no_ads_mode", false);
    }

    @Override
    public void onBackPressed() {
        // Back always opens Anasayfa1 and finishes this activity, rather than returning to
        // whatever screen came before.
        Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow does the same as back.
        if (item.getItemId() == android.R.id.home){

            Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
            finish();
        }
        // The super result is returned even after home has been handled.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shares the URI returned by getDatabaseURI through a chooser, after granting read and write
     * access on it to each package that can handle the chooser.
     */
    private void exportUserContent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        String fileName = "Share File";
        Uri uri = new FileProvider().getDatabaseURI(this);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent = Intent.createChooser(intent, fileName);

        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, new FileProvider().getDatabaseURI(this), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }

    private void importUserContent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/octet-stream");
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in importUserContent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

            // Replace the local database with the chosen backup file
            Uri uri = data.getData();
            InputStream input = null;
            try {
                input = getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.backup_not_restored, Toast.LENGTH_SHORT).show();
                return;
            }
            // The backup is copied beside Wallet.db first, and replaces it below only once the
            // whole copy is there and it is an SQLite database.
            File restored = new File(getDatabasePath(DatabaseHelper.database_name) + ".restore");
            boolean copied = true;
            FileOutputStream output = null;
            try {
                // The chosen file's bytes are copied as is.
                output = new FileOutputStream(restored);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                copied = false;
            }

            // The copy uses 1024-byte chunks: a 2500-byte file is written as 1024, 1024 and 452
            // bytes.
            byte[] buffer = new byte[1024];
            try {
                int size = 0;
                // read returns -1 at the end of the stream, which ends the loop, as does a
                // failed write.
                while (copied && (size = input.read(buffer)) > 0) {
                    try {
                        output.write(buffer, 0, size);
                    } catch (IOException e) {
                        e.printStackTrace();
                        copied = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input be closed.
            try {
                if (output != null) output.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                copied = false;
            }
            try {
                input.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // An SQLite database starts with these 16 bytes.
            byte[] header = new byte[16];
            try (InputStream check = new FileInputStream(restored)) {
                copied = copied && check.read(header) == 16 && new String(header, "US-ASCII").equals("SQLite format 3\u0000");
            } catch (IOException e3) {
                copied = false;
            }
            // The helper is closed and the old file removed with its journals, so no open
            // connection or old journal writes into the restored file.
            if (copied) {
                myDb.close();
                deleteDatabase(DatabaseHelper.database_name);
                copied = restored.renameTo(getDatabasePath(DatabaseHelper.database_name));
            }
            if (!copied) {
                restored.delete();
                Toast.makeText(this, R.string.backup_not_restored, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds one workbook with four sheets (incomes, expenses, receivables, debts) that share the
     * same six-column layout, then offers it through a share chooser. Cursor column 0 is skipped;
     * columns 1 to 6 become day, month, year, category, amount and notes.
     */
    public void excel(){
        Cursor incomes = myDb.get_incomes();
        Cursor expenses = myDb.get_expenses();
        Cursor alacak = myDb.get_alacak();
        Cursor borc = myDb.get_borc();

        File cacheDir = getCacheDir();
        // The export goes into the cache directory under a fixed name, so each export overwrites
        // the previous file.
        File fPath = new File(cacheDir, "Wallet.xls");

        FileOutputStream fileOut = null;
        try {

            fileOut = new FileOutputStream(fPath);
            WorkbookSettings wbSettings = new WorkbookSettings();
            Locale locale = Locale.getDefault();
            wbSettings.setLocale(locale);
            WritableWorkbook workbook = Workbook.createWorkbook(fileOut, wbSettings);
            WritableSheet sheet1 = workbook.createSheet("Incomes", 0);

            sheet1.addCell(new Label(0, 0, "Day"));
            sheet1.addCell(new Label(1, 0, "Month"));
            sheet1.addCell(new Label(2, 0, "Year"));
            sheet1.addCell(new Label(3, 0, "Category"));
            sheet1.addCell(new Label(4, 0, "Amount"));
            sheet1.addCell(new Label(5, 0, "Notes"));


            if (incomes.moveToFirst()) {
                do {
                    d_excel = incomes.getInt(1);
                    m_excel = incomes.getInt(2);
                    y_excel = incomes.getInt(3);
                    kategori_excel = incomes.getString(4);
                    tutar_excel = incomes.getDouble(5);
                    def_excel = incomes.getString(6);

                    // Row 0 holds the headers, so cursor position 0 goes to sheet row 1.
                    int i = incomes.getPosition() + 1;
                    sheet1.addCell(new Label(0, i, String.valueOf(d_excel)));
                    sheet1.addCell(new Label(1, i, String.valueOf(m_excel)));
                    sheet1.addCell(new Label(2, i, String.valueOf(y_excel)));
                    sheet1.addCell(new Label(3, i, kategori_excel));
                    // Amounts are written as text labels, not numbers. With the pattern on df,
                    // 1234567.5 becomes "1,234,567.50", and the separators follow the default
                    // locale's symbols.
                    sheet1.addCell(new Label(4, i, df.format(tutar_excel)));
                    sheet1.addCell(new Label(5, i, def_excel));

                } while (incomes.moveToNext());
            }

            incomes.close();

            WritableSheet sheet2 = workbook.createSheet("Expenses", 1);
            sheet2.addCell(new Label(0, 0, "Day"));
            sheet2.addCell(new Label(1, 0, "Month"));
            sheet2.addCell(new Label(2, 0, "Year"));
            sheet2.addCell(new Label(3, 0, "Category"));
            sheet2.addCell(new Label(4, 0, "Amount"));
            sheet2.addCell(new Label(5, 0, "Notes"));


            if (expenses.moveToFirst()) {
                do {
                    d_excel = expenses.getInt(1);
                    m_excel = expenses.getInt(2);
                    y_excel = expenses.getInt(3);
                    kategori_excel = expenses.getString(4);
                    tutar_excel = expenses.getDouble(5);
                    def_excel = expenses.getString(6);

                    int i = expenses.getPosition() + 1;
                    sheet2.addCell(new Label(0, i, String.valueOf(d_excel)));
                    sheet2.addCell(new Label(1, i, String.valueOf(m_excel)));
                    sheet2.addCell(new Label(2, i, String.valueOf(y_excel)));
                    sheet2.addCell(new Label(3, i, kategori_excel));
                    sheet2.addCell(new Label(4, i, df.format(tutar_excel)));
                    sheet2.addCell(new Label(5, i, def_excel));

                } while (expenses.moveToNext());
            }

            expenses.close();

            WritableSheet sheet3 = workbook.createSheet("Receivables", 2);
            sheet3.addCell(new Label(0, 0, "Day"));
            sheet3.addCell(new Label(1, 0, "Month"));
            sheet3.addCell(new Label(2, 0, "Year"));
            sheet3.addCell(new Label(3, 0, "Category"));
            sheet3.addCell(new Label(4, 0, "Amount"));
            sheet3.addCell(new Label(5, 0, "Notes"));


            if (alacak.moveToFirst()) {
                do {
                    d_excel = alacak.getInt(1);
                    m_excel = alacak.getInt(2);
                    y_excel = alacak.getInt(3);
                    kategori_excel = alacak.getString(4);
                    tutar_excel = alacak.getDouble(5);
                    def_excel = alacak.getString(6);

                    int i = alacak.getPosition() + 1;
                    sheet3.addCell(new Label(0, i, String.valueOf(d_excel)));
                    sheet3.addCell(new Label(1, i, String.valueOf(m_excel)));
                    sheet3.addCell(new Label(2, i, String.valueOf(y_excel)));
                    sheet3.addCell(new Label(3, i, kategori_excel));
                    sheet3.addCell(new Label(4, i, df.format(tutar_excel)));
                    sheet3.addCell(new Label(5, i, def_excel));

                } while (alacak.moveToNext());
            }

            alacak.close();

            WritableSheet sheet4 = workbook.createSheet("Debts", 3);
            sheet4.addCell(new Label(0, 0, "Day"));
            sheet4.addCell(new Label(1, 0, "Month"));
            sheet4.addCell(new Label(2, 0, "Year"));
            sheet4.addCell(new Label(3, 0, "Category"));
            sheet4.addCell(new Label(4, 0, "Amount"));
            sheet4.addCell(new Label(5, 0, "Notes"));


            if (borc.moveToFirst()) {
                do {
                    d_excel = borc.getInt(1);
                    m_excel = borc.getInt(2);
                    y_excel = borc.getInt(3);
                    kategori_excel = borc.getString(4);
                    tutar_excel = borc.getDouble(5);
                    def_excel = borc.getString(6);

                    int i = borc.getPosition() + 1;
                    sheet4.addCell(new Label(0, i, String.valueOf(d_excel)));
                    sheet4.addCell(new Label(1, i, String.valueOf(m_excel)));
                    sheet4.addCell(new Label(2, i, String.valueOf(y_excel)));
                    sheet4.addCell(new Label(3, i, kategori_excel));
                    sheet4.addCell(new Label(4, i, df.format(tutar_excel)));
                    sheet4.addCell(new Label(5, i, def_excel));

                } while (borc.moveToNext());
            }

            borc.close();



            // write must come before close, and both must finish before the file is shared, or the
            // receiving app could read an incomplete workbook.
            workbook.write();
            workbook.close();
            // The workbook does not close a stream it was handed.
            fileOut.close();

            // The authority string must be one the provider is declared with, and that declaration
            // must cover the cache directory, or getUriForFile throws and the catch below ends the
            // export without sharing.
            Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    this,
                    "com.ixvolix.walleten.fileprovider",
                    fPath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            intent.setType("application/octet-stream");
            Intent chooser = Intent.createChooser(intent, "Share File");

            // Read and write access is granted to every package that can handle the chooser,
            // because receivers open the file through this content URI.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(chooser);

        }  catch (Exception e) {
            e.printStackTrace();
            // A failed export still releases the cursors and the file it opened.
            incomes.close();
            expenses.close();
            alacak.close();
            borc.close();
            try {
                if (fileOut != null) fileOut.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    private void load_banner() {
        adView = new AdView(this);
        // The view is added to the container and given its size before loadAd is called.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive banner: 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void other_apps (View view) {
        Intent OA = new Intent(Intent.ACTION_VIEW);
        OA.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        startActivity(OA);
    }

    public void remove_ads(View view) {
        Intent intent = new Intent(getApplicationContext(), RemoveAds.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
