/*
 * Records either an income or a receivable: the user picks a date, amount, income category,
 * optional description and an optional monthly repeat count, and on save the rows are written
 * through DatabaseHelper before the screen returns to Anasayfa1. onCreate first reads saved state
 * from the "MyData" SharedPreferences through bilgileriAl, builds today's date text, restores the
 * radio choice, wires the listeners and ends by calling add_income, which attaches the category
 * listener and the save handler. The flags gelir and alacak and the string gelir_tipi are shared
 * by the radio buttons, the date picker and the save handler. bilgileriYaz persists gelir_tipi and
 * last_activity whenever they change, so a round trip through KategoriEkle1 can restore them.
 * get_categories must run after myDb exists and before the category adapter and add_income, since
 * both read the categories array.
 */
package com.ixvolix.walleten;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Calendar;

public class GelirEkle1 extends AppCompatActivity {

    DatabaseHelper myDb;
    String category, type;
    /**
     * Database ids of the income categories, filled alongside categories in cursor order by
     * get_categories.
     */
    int id[];
    String categories[];
    /**
     * sira counts income categories while get_categories runs and keeps that count afterwards;
     * adet holds the same count, and the save button refuses to save while it is 0.
     */
    int sira, temp_id, adet;

    String def_income;
    Double income_amount;
    EditText et_tarih,et_tutar, et_aciklama;
    Button btn_kaydet, btn_kategoriEkle;
    String last_activity, last_income_category, income_category;

    /**
     * d, m and y hold the chosen date with a 1-based month, while current_month stays 0-based as
     * Calendar returns it, so every comparison against it uses current_month + 1.
     */
    int d,m,y;
    int current_day, current_month, current_year;

    String eng_month;
    String tarih;
    DatePickerDialog datePicker;

    Spinner sp_gelirKategori, sp_kac_ay;
    int kategori_sirasi;
    LinearLayout linear_kac_ay;

    boolean incomeIsInserted,alacakIsInserted;

    CheckBox cb_tekrarla;
    boolean repeat;
    /**
     * month_number is how many monthly rows a repeated save writes, set from sp_kac_ay; the repeat
     * arrays hold each occurrence's computed day, 1-based month and year.
     */
    int month_number, repeat_day[], repeat_month[], repeat_year[];

    LinearLayout banner;
    AdView adView;
    boolean no_ads_mode;


    /**
     * gelir and alacak are always set as opposites; alacak picks the receivable path on save, and
     * gelir_tipi is the string form ("gelir" or "alacak") that goes into preferences.
     */
    boolean alacak, gelir;
    String gelir_tipi;
    RadioButton rb_gelir, rb_alacak;

    /**
     * bilgileriYaz writes this as 1 each time it runs.
     */
    int tur2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gelir_ekle1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_gelir_ekle1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must run before the ad check and the last_activity branches below, since it fills
        // no_ads_mode, last_activity, gelir_tipi and last_income_category from preferences.
        bilgileriAl();

        // The banner container is looked up and loaded only when the saved no_ads_mode flag is
        // false.
        if (!no_ads_mode) {
            banner = findViewById(R.id.banner);
            load_banner();
        }

        // Calendar.MONTH is 0-based, so m adds one: a Calendar month of 0 gives m 1 and the jan
        // string. d, m and y start at today and change only through the date picker.
        Calendar c = Calendar.getInstance();
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH);
        d = current_day = c.get(Calendar.DAY_OF_MONTH);
        m = current_month + 1;
        y = current_year;

        // Maps the 1-based month to its month-name string resource. tarih is then day, name and
        // year joined by spaces, so d 5 and m 2 give "5 ", the feb string, a space, then the year.
        if (m == 1)
            eng_month = getString(R.string.jan);
        else if (m == 2)
            eng_month = getString(R.string.feb);
        else if (m == 3)
            eng_month = getString(R.string.mar);
        else if (m == 4)
            eng_month = getString(R.string.apr);
        else if (m == 5)
            eng_month = getString(R.string.may);
        else if (m == 6)
            eng_month = getString(R.string.jun);
        else if (m == 7)
            eng_month = getString(R.string.jul);
        else if (m == 8)
            eng_month = getString(R.string.aug);
        else if (m == 9)
            eng_month = getString(R.string.sep);
        else if (m == 10)
            eng_month = getString(R.string.oct);
        else if (m == 11)
            eng_month = getString(R.string.nov);
        else if (m == 12)
            eng_month = getString(R.string.dec);

        tarih = d + " " + eng_month + " " + y;

        myDb = new DatabaseHelper(this);

        et_tarih = findViewById(R.id.et_tarih);
        et_tutar = findViewById(R.id.et_tutar);
        btn_kaydet = findViewById(R.id.btn_kaydet);
        btn_kategoriEkle = findViewById(R.id.btn_kategoriEkle);
        sp_gelirKategori = findViewById(R.id.sp_gelirKategori);
        et_aciklama = findViewById(R.id.et_aciklama);
        cb_tekrarla = findViewById(R.id.cb_tekrarla);
        linear_kac_ay = findViewById(R.id.linear_kac_ay);
        sp_kac_ay = findViewById(R.id.sp_kac_ay);
        rb_gelir = findViewById(R.id.rb_gelir);
        rb_alacak = findViewById(R.id.rb_alacak);

        // Coming back from KategoriEkle1 restores the saved income type; any other caller starts
        // on plain income. Each branch calls bilgileriYaz again so the restored value stays saved.
        // If gelir_tipi holds neither string, no radio button is checked here and both flags keep
        // their default false.
        if (last_activity.equals("KategoriEkle1")) {
            if (gelir_tipi.equals("gelir")) {
                rb_gelir.setChecked(true);
                rb_gelir.setEnabled(true);
                // The unselected option uses the same RGB as the selected one with a smaller alpha
                // byte and normal weight; the selected option is fully opaque and bold.
                rb_alacak.setTextColor(0x64336b84);
                rb_alacak.setTypeface(Typeface.DEFAULT);
                rb_gelir.setTextColor(0xff336b84);
                rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);
                gelir = true;
                alacak = false;
                gelir_tipi = "gelir";
                bilgileriYaz();
            } else if (gelir_tipi.equals("alacak")) {
                gelir = false;
                alacak = true;
                rb_alacak.setChecked(true);
                rb_gelir.setTextColor(0x64336b84);
                rb_gelir.setTypeface(Typeface.DEFAULT);
                rb_alacak.setTextColor(0xff336b84);
                rb_alacak.setTypeface(Typeface.DEFAULT_BOLD);
                gelir_tipi = "alacak";
                bilgileriYaz();
            }
        } else {
            rb_gelir.setChecked(true);
            rb_gelir.setEnabled(true);
            rb_alacak.setTextColor(0x64336b84);
            rb_alacak.setTypeface(Typeface.DEFAULT);
            rb_gelir.setTextColor(0xff336b84);
            rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);
            gelir = true;
            alacak = false;
            gelir_tipi = "gelir";
            bilgileriYaz();
        }

        et_tarih.setText(tarih);

        // Switching options fires both listeners, but only the button that becomes checked acts,
        // so flags, styling and gelir_tipi are set once per switch and saved through bilgileriYaz.
        rb_gelir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gelir = true;
                    alacak = false;
                    rb_alacak.setTextColor(0x64336b84);
                    rb_alacak.setTypeface(Typeface.DEFAULT);
                    rb_gelir.setTextColor(0xff336b84);
                    rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);
                    gelir_tipi = "gelir";
                    bilgileriYaz();
                }
            }
        });


        rb_alacak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gelir = false;
                    alacak = true;
                    rb_gelir.setTextColor(0x64336b84);
                    rb_gelir.setTypeface(Typeface.DEFAULT);
                    rb_alacak.setTextColor(0xff336b84);
                    rb_alacak.setTypeface(Typeface.DEFAULT_BOLD);
                    gelir_tipi = "alacak";
                    bilgileriYaz();
                }
            }
        });



        // categories must be filled before the adapter is built; with no income categories the
        // spinner is empty and adet is 0, which makes the save button show a warning instead.
        get_categories();
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_gelirKategori.setAdapter(dataAdapter1);

        // After returning from category creation, finds the new category by name in the sorted
        // list so add_income can preselect it. If several names match, the last index wins; if
        // none match, kategori_sirasi keeps its default 0.
        if (last_activity.equals("KategoriEkle1")) {
            for (int i = 0 ; i < sira ; i++){
                if (categories[i].equals(last_income_category)){
                    kategori_sirasi = i;
                }
            }
        }

        // last_activity is set to "GelirEkle1" and saved before leaving, so it is in preferences
        // when KategoriEkle1 starts. This screen then finishes, so the date, amount and
        // description typed here are not kept.
        btn_kategoriEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), KategoriEkle1.class);
                last_activity = "GelirEkle1";
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        // Checking shows the repeat-count row; unchecking hides it and moves its spinner back to
        // the first entry. The save handler reads month_number only while repeat is true.
        cb_tekrarla.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb_tekrarla.setTypeface(Typeface.DEFAULT_BOLD);
                    cb_tekrarla.setTextColor(Color.WHITE);
                    linear_kac_ay.setVisibility(View.VISIBLE);
                    repeat = true;
                } else {
                    cb_tekrarla.setTypeface(Typeface.DEFAULT);
                    cb_tekrarla.setTextColor(0xc8ffffff);
                    linear_kac_ay.setVisibility(View.GONE);
                    sp_kac_ay.setSelection(0);
                    repeat = false;
                }
            }
        });

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.kac_ay, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_kac_ay.setAdapter(adapter);
        sp_kac_ay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(0xff336b84);
                ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                ((TextView) adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                // Position 0 maps to 2, so the first kac_ay entry means two occurrences; position
                // 4 would mean six rows, the start month included.
                month_number = position + 2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each tap builds a new dialog that opens on today's date, not on the last picked one.
        et_tarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = new DatePickerDialog(GelirEkle1.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month is 0-based like Calendar, so it is stored plus one to
                        // match m everywhere else.
                        d = dayOfMonth;
                        m = month + 1;
                        y = year;
                        bilgileriYaz();

                        if (m == 1)
                            eng_month = getString(R.string.jan);
                        else if (m == 2)
                            eng_month = getString(R.string.feb);
                        else if (m == 3)
                            eng_month = getString(R.string.mar);
                        else if (m == 4)
                            eng_month = getString(R.string.apr);
                        else if (m == 5)
                            eng_month = getString(R.string.may);
                        else if (m == 6)
                            eng_month = getString(R.string.jun);
                        else if (m == 7)
                            eng_month = getString(R.string.jul);
                        else if (m == 8)
                            eng_month = getString(R.string.aug);
                        else if (m == 9)
                            eng_month = getString(R.string.sep);
                        else if (m == 10)
                            eng_month = getString(R.string.oct);
                        else if (m == 11)
                            eng_month = getString(R.string.nov);
                        else if (m == 12)
                            eng_month = getString(R.string.dec);

                        tarih = d + " " + eng_month + " " + y;
                        et_tarih.setText(tarih);


                        // Any date after today forces receivable mode and disables the income
                        // option; today or earlier re-enables income but keeps the current choice.
                        // Example: with current_month 2 (so m 3) and current_day 10 in the current
                        // year, picking day 11 of m 3 fails the first two tests and passes the
                        // third, so it becomes alacak; day 10 falls to the final else.
                        if (y > current_year) {
                            alacak = true;
                            gelir = false;
                            rb_alacak.setChecked(true);
                            rb_gelir.setEnabled(false);
                            gelir_tipi = "alacak";
                            bilgileriYaz();
                        } else {
                            if (y == current_year && m > (current_month + 1)) {
                                alacak = true;
                                gelir = false;
                                rb_alacak.setChecked(true);
                                rb_gelir.setEnabled(false);
                                gelir_tipi = "alacak";
                                bilgileriYaz();
                            } else {
                                if (y == current_year && m == (current_month + 1) && d > current_day) {
                                    alacak = true;
                                    gelir = false;
                                    rb_alacak.setChecked(true);
                                    rb_gelir.setEnabled(false);
                                    gelir_tipi = "alacak";
                                    bilgileriYaz();
                                } else {
                                    rb_gelir.setEnabled(true);
                                }
                            }
                        }
                    }
                }, current_year, current_month, current_day);
                datePicker.setTitle("Income Date");
                // The dialog itself is the click listener for both buttons, so the positive button
                // delivers the date through onDateSet and the negative one leaves d, m and y
                // unchanged.
                datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.ok), datePicker);
                datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), datePicker);
                datePicker.show();
            }
        });

        // Needs categories, kategori_sirasi and last_activity already set, since add_income
        // selects the starting category from them.
        add_income();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes to Anasayfa1 the same way as the back button; the super result
        // is still returned for every item.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), Anasayfa1.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Preselects the category found in onCreate after a trip to KategoriEkle1, otherwise the first
     * sorted category, then registers the listeners. income_category is set only by the spinner
     * listener, which runs once the spinner reports its selection.
     */
    public void add_income() {
        if (last_activity.equals("KategoriEkle1"))
            sp_gelirKategori.setSelection(kategori_sirasi);
        else
            sp_gelirKategori.setSelection(0);

        sp_gelirKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(0xff336b84);
                ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                ((TextView) adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                // position indexes the sorted categories array the adapter was built from, so the
                // name saved is exactly what the spinner shows.
                income_category = categories[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                income_category = categories[0];
            }
        });

        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adet of 0 means no income category exists; the warning dialog shows and nothing
                // is written.
                if (adet == 0) {
                    AlertDialog.Builder uyarı = new AlertDialog.Builder(GelirEkle1.this);
                    uyarı.setTitle(R.string.there_is_no_category);
                    uyarı.setIcon(R.drawable.red_warning_icon);
                    uyarı.setMessage("\n" + getString(R.string.first_add_category));
                    uyarı.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    uyarı.show();
                } else {
                    // Rejects an empty amount field before parsing, then a parsed value of 0, or
                    // text that is no number, is rejected as well.
                    if (et_tutar.length() == 0) {
                        AlertDialog.Builder uyarı = new AlertDialog.Builder(GelirEkle1.this);
                        uyarı.setTitle(R.string.there_is_no_income_amount);
                        uyarı.setIcon(R.drawable.red_warning_icon);
                        uyarı.setMessage("\n" + getString(R.string.please_enter_income_amount));
                        uyarı.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        uyarı.show();
                    } else {
                        try {
                            income_amount = Double.parseDouble(et_tutar.getText().toString());
                        } catch (NumberFormatException e) {
                            income_amount = 0.0;   // no number, such as a lone ".": refused below
                        }
                        if (income_amount == 0) {
                            AlertDialog.Builder uyarı = new AlertDialog.Builder(GelirEkle1.this);
                            uyarı.setTitle(R.string.there_is_no_income_amount);
                            uyarı.setIcon(R.drawable.red_warning_icon);
                            uyarı.setMessage("\n" + getString(R.string.please_enter_income_amount));
                            uyarı.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            uyarı.show();
                        } else {
                            // An empty description is stored as an empty string.
                            if (et_aciklama.length() == 0)
                                def_income = "";
                            else
                                def_income = et_aciklama.getText().toString();

                            // Receivable path: without repeat, one row at the picked date; with
                            // repeat, month_number rows, all as receivables, whatever their dates.
                            if (alacak) {
                                if (!repeat) {
                                    alacakIsInserted = myDb.insert_alacak(d, m, y, income_category, income_amount, def_income);
                                    alacak = false;
                                    Toast.makeText(GelirEkle1.this, R.string.receivable_inserted, Toast.LENGTH_SHORT).show();
                                    bilgileriYaz();
                                    Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                                    finish();
                                } else {
                                    repeat_day = new int[month_number];
                                    repeat_month = new int[month_number];
                                    repeat_year = new int[month_number];

                                    for (int i = 0; i < month_number; i++) {
                                        repeat_day[i] = 0;
                                        repeat_month[i] = 0;
                                        repeat_year[i] = 0;
                                    }

                                    // Each occurrence restarts from the picked date and adds i
                                    // months, so a short month does not carry over: from day 31 of
                                    // month 1, i = 1 gives the last day of month 2 because
                                    // Calendar.add pins the day, and i = 2 gives day 31 of month
                                    // 3.
                                    for (int i = 0; i < month_number; i++) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(y, m - 1, d);
                                        calendar.add(Calendar.MONTH, i);

                                        repeat_day[i] = calendar.get(Calendar.DAY_OF_MONTH);
                                        repeat_month[i] = calendar.get(Calendar.MONTH) + 1;
                                        repeat_year[i] = calendar.get(Calendar.YEAR);

                                        alacakIsInserted = myDb.insert_alacak(repeat_day[i], repeat_month[i], repeat_year[i], income_category,
                                                income_amount, def_income);

                                        alacak = false;
                                    }
                                    Toast.makeText(GelirEkle1.this, R.string.receivable_inserted, Toast.LENGTH_SHORT).show();
                                    bilgileriYaz();
                                    Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                                    finish();
                                }
                            } else {
                                // Income path without repeat writes one income row at the picked
                                // date, which the picker rules keep at today or earlier while
                                // income is selectable.
                                if (!repeat) {
                                    incomeIsInserted = myDb.insert_income(d, m, y, income_category, income_amount, def_income);
                                    Toast.makeText(GelirEkle1.this, R.string.income_inserted, Toast.LENGTH_SHORT).show();
                                    bilgileriYaz();
                                    Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                                    finish();
                                } else {
                                    repeat_day = new int[month_number];
                                    repeat_month = new int[month_number];
                                    repeat_year = new int[month_number];

                                    for (int i = 0; i < month_number; i++) {
                                        repeat_day[i] = 0;
                                        repeat_month[i] = 0;
                                        repeat_year[i] = 0;
                                    }

                                    // Uses the same occurrence dates as the receivable loop, split
                                    // by the rule below. Example: starting on day 10 of the
                                    // current month with month_number 3 and current_day 15, i = 0
                                    // is written as income and i = 1 and i = 2, in later months,
                                    // as receivables.
                                    for (int i = 0; i < month_number; i++) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(y, m - 1, d);
                                        calendar.add(Calendar.MONTH, i);

                                        repeat_day[i] = calendar.get(Calendar.DAY_OF_MONTH);
                                        repeat_month[i] = calendar.get(Calendar.MONTH) + 1;
                                        repeat_year[i] = calendar.get(Calendar.YEAR);

                                        // Past or today's occurrences are income, future ones are receivables
                                        if (repeat_year[i] < current_year)
                                            incomeIsInserted = myDb.insert_income(repeat_day[i], repeat_month[i], repeat_year[i], income_category, income_amount, def_income);
                                        else if (repeat_year[i] == current_year && repeat_month[i] < current_month + 1)
                                            incomeIsInserted = myDb.insert_income(repeat_day[i], repeat_month[i], repeat_year[i], income_category, income_amount, def_income);
                                        else if (repeat_year[i] == current_year && repeat_month[i] == current_month + 1 && repeat_day[i] <= current_day)
                                            incomeIsInserted = myDb.insert_income(repeat_day[i], repeat_month[i], repeat_year[i], income_category, income_amount, def_income);
                                        else {
                                            alacakIsInserted = myDb.insert_alacak(repeat_day[i], repeat_month[i], repeat_year[i], income_category, income_amount, def_income);
                                        }

                                        alacak = false;
                                    }
                                    // The income toast shows even when some of the occurrences
                                    // went in as receivables.
                                    Toast.makeText(GelirEkle1.this, R.string.income_inserted, Toast.LENGTH_SHORT).show();
                                    bilgileriYaz();
                                    Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                                    finish();
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Makes two passes over the category cursor: the first counts rows whose type column (index 1)
     * is "Income" to size the arrays, the second fills names from column 2 and ids from column 0
     * in cursor order. The names are then sorted ignoring case, so "bonus", "Salary", "rent"
     * becomes "bonus", "rent", "Salary".
     */
    public void get_categories() {
        sira = 0;
        Cursor c = myDb.get_categories();
        while (c.moveToNext()) {
            type = c.getString(1);
            category = c.getString(2);
            if (type.equals("Income"))
                sira++;
        }
        c.close();
        categories = new String[sira];
        id = new int[sira];
        // adet keeps the count because sira is reused by the second pass.
        adet = sira;


        // sira restarts at 0 and ends equal to the count again, which onCreate uses as its loop
        // bound when searching categories.
        sira = 0;
        Cursor c1 = myDb.get_categories();
        while (c1.moveToNext()) {
            temp_id = c1.getInt(0);
            type = c1.getString(1);
            category = c1.getString(2);
            if (type.equals("Income")) {
                sira++;
                categories[sira-1] = category;
                id[sira-1] = temp_id;
            }
        }
        c1.close();

        // Sorting after the fill gives the spinner order and the indexes kategori_sirasi and
        // income_category rely on.
        Arrays.sort(categories, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Saves last_activity, gelir_tipi and tur2 to the "MyData" preferences; apply writes in the
     * background. The date, amount and category are not saved here.
     */
    public  void bilgileriYaz(){
        tur2 = 1;

        SharedPreferences ayarlar = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = ayarlar.edit();
        editor.putString("last_activity", last_activity);
        editor.putInt("tur2", tur2);
        editor.putString("gelir_tipi", gelir_tipi);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Anasayfa1.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        finish();
    }

    /**
     * Each string read falls back to the field's current value when its key is missing;
     * no_ads_mode falls back to false.
     */
    public void bilgileriAl() {
        SharedPreferences ayarlar = getSharedPreferences("MyData", MODE_PRIVATE);
        last_activity = ayarlar.getString("last_activity", last_activity);
        gelir_tipi = ayarlar.getString("gelir_tipi", gelir_tipi);
        last_income_category = ayarlar.getString("last_income_category", last_income_category);
        no_ads_mode = ayarlar.getBoolean("no_ads_mode", false);
    }

    /**
     * The ad view gets its unit id from a string resource and is added to the banner container
     * before its size is set and the request is loaded.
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

    /**
     * Converts the display width from pixels to dp, truncating: 1080 pixels at density 2.75 gives
     * 392.7, stored as 392. The anchored adaptive banner for the current orientation is sized for
     * that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
