/*
 * Lets the user record an amount against an expense category, with a date, an optional description
 * and an optional monthly repeat, and stores it through DatabaseHelper as insert_expense or
 * insert_borc rows. onCreate first reads saved state from the "MyData" preferences with
 * bilgileriAl. It then builds the date text, the two radio buttons, the category spinner and the
 * repeat spinner, and wires the save button last through add_expense. The listeners share the
 * activity fields d, m, y, gelir, alacak, repeat and month_number, and bilgileriYaz writes
 * last_activity and gelir_tipi back so the screen can be restored after a trip to KategoriEkle1.
 * Each exit path starts Anasayfa1 and finishes this activity.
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

public class GiderEkle1 extends AppCompatActivity {

    EditText et_tutar,et_tarih,et_aciklama;
    Button btn_kaydet,btn_kategoriEkle;
    RadioButton rb_gelir,rb_alacak;
    Spinner sp_gelirKategori,sp_kac_ay;
    String type,category,expense_category;
    /**
     * adet is the number of "Expense" categories found by get_categories, and saving is blocked
     * while it is 0. sira is the counter get_categories reuses and leaves equal to that same
     * count. tur2 is only ever set to 2, just before it is stored.
     */
    int adet, sira, temp_id, tur2;
    DatabaseHelper myDb;
    DatePickerDialog datePicker;
    /**
     * Selected day, 1-based month and year. They start at today and are replaced by the date
     * picker, and every insert reads them.
     */
    int y, m, d;
    String eng_month,tarih;
    /**
     * Today's date, captured once in onCreate. current_month is 0-based as Calendar returns it, so
     * every comparison against m adds 1 to it.
     */
    int current_year,current_month,current_day;
    Double expense_amount;
    String gelir_tipi,last_activity,def_expense,last_expense_category;
    /**
     * kategori_sirasi is the spinner index of the category restored from preferences. month_number
     * is how many monthly entries a repeated save creates, set from the repeat spinner.
     */
    int kategori_sirasi,month_number;
    /**
     * gelir and alacak mirror the two radio buttons. Only alacak is read at save time, to choose
     * insert_borc over insert_expense.
     */
    boolean expenseIsInserted,gelir,alacak,borcIsInserted,no_ads_mode;
    String[] categories;
    /**
     * Database ids filled in step with categories by get_categories, before that name array is
     * sorted.
     */
    int[] id;
    LinearLayout linear_kac_ay,banner;
    CheckBox cb_tekrarla;
    boolean repeat;
    /**
     * Day, month and year of each entry in a repeated save, sized to month_number and rebuilt on
     * every save.
     */
    int[] repeat_day, repeat_month, repeat_year;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gider_ekle1);
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_gider_ekle1);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must run before anything below reads last_activity, gelir_tipi or last_expense_category,
        // because those fields are only filled here.
        bilgileriAl();

        // The banner container is looked up and filled only when the stored no_ads_mode flag is
        // false.
        if(!no_ads_mode){
            banner=findViewById(R.id.banner);
            load_banner();
        }

        Calendar calendar = Calendar.getInstance();

        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH);
        current_day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months run 0 to 11, so one is added to put m in 1 to 12, the range the month
        // chain below tests.
        d=current_day;
        m=current_month+1;
        y=current_year;

        // Maps m to a month-name string resource. With m in 1 to 12, exactly one branch matches.
        if(m==1){
            eng_month=getString(R.string.jan);
        }
        else if(m==2){
            eng_month=getString(R.string.feb);
        }
        else if(m==3){
            eng_month=getString(R.string.mar);
        }
        else if(m==4){
            eng_month=getString(R.string.apr);
        }
        else if(m==5){
            eng_month=getString(R.string.may);
        }
        else if(m==6){
            eng_month=getString(R.string.jun);
        }
        else if(m==7){
            eng_month=getString(R.string.jul);
        }
        else if(m==8){
            eng_month=getString(R.string.aug);
        }
        else if(m==9){
            eng_month=getString(R.string.sep);
        }
        else if(m==10){
            eng_month=getString(R.string.oct);
        }
        else if(m==11){
            eng_month=getString(R.string.nov);
        }
        else if(m==12){
            eng_month=getString(R.string.dec);
        }

        // Display text only: day 7 with m 4 gives "7 " + the apr string + " " + y. The inserts use
        // d, m and y, not this string.
        tarih=d+" "+eng_month+" "+y;

        // Created here, before get_categories and the save listener, which both query it.
        myDb = new DatabaseHelper(this);

        et_tarih=findViewById(R.id.et_tarih);
        et_tutar=findViewById(R.id.et_tutar);
        btn_kaydet=findViewById(R.id.btn_kaydet);
        btn_kategoriEkle=findViewById(R.id.btn_kategoriEkle);
        sp_gelirKategori=findViewById(R.id.sp_gelirKategori);
        et_aciklama=findViewById(R.id.et_aciklama);
        cb_tekrarla=findViewById(R.id.cb_tekrarla);
        linear_kac_ay=findViewById(R.id.linear_kac_ay);
        sp_kac_ay=findViewById(R.id.sp_kac_ay);

        rb_gelir=findViewById(R.id.rb_gelir);
        rb_alacak=findViewById(R.id.rb_alacak);

        // When the stored last_activity is "KategoriEkle1", the stored gelir_tipi decides which
        // radio button starts checked. Any other stored value takes the else branch and starts
        // with rb_gelir.
        if(last_activity.equals("KategoriEkle1")) {
            if (gelir_tipi.equals("gelir")) {
                rb_gelir.setChecked(true);
                rb_gelir.setEnabled(true);
                // The unselected choice is drawn in the same colour with a lower alpha and normal
                // weight, and the selected one opaque and bold. Every toggle below repeats this
                // pair.
                rb_alacak.setTextColor(Color.parseColor("#64336B84"));
                rb_alacak.setTypeface(Typeface.DEFAULT);
                rb_gelir.setTextColor(Color.parseColor("#336B84"));
                rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);

                gelir = true;
                alacak = false;

                gelir_tipi = "gelir";

                // Persists gelir_tipi so that a later bilgileriAl sees this choice.
                bilgileriYaz();
            } else if (gelir_tipi.equals("alacak")) {
                gelir = false;
                alacak = true;

                rb_alacak.setChecked(true);
                rb_gelir.setTextColor(Color.parseColor("#64336B84"));
                rb_gelir.setTypeface(Typeface.DEFAULT);
                rb_alacak.setTextColor(Color.parseColor("#336B84"));
                rb_alacak.setTypeface(Typeface.DEFAULT_BOLD);

                gelir_tipi = "alacak";

                bilgileriYaz();
            }
        }
        else{
            rb_gelir.setChecked(true);
            rb_gelir.setEnabled(true);
            rb_alacak.setTextColor(Color.parseColor("#64336B84"));
            rb_alacak.setTypeface(Typeface.DEFAULT);
            rb_gelir.setTextColor(Color.parseColor("#336B84"));
            rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);

            gelir=true;
            alacak=false;

            gelir_tipi = "gelir";

            // Default start, also persisted, so gelir_tipi in preferences becomes "gelir" on every
            // fresh entry.
            bilgileriYaz();
        }

        et_tarih.setText(tarih);

        // Acts only on becoming checked and ignores unchecking, so the flags, styles and stored
        // gelir_tipi always follow the button that became checked.
        rb_gelir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    gelir=true;
                    alacak=false;

                    rb_alacak.setTextColor(Color.parseColor("#64336B84"));
                    rb_alacak.setTypeface(Typeface.DEFAULT);
                    rb_gelir.setTextColor(Color.parseColor("#336B84"));
                    rb_gelir.setTypeface(Typeface.DEFAULT_BOLD);

                    gelir_tipi="gelir";

                    bilgileriYaz();
                }
            }
        });

        // Besides user taps, this also fires when the date picker checks rb_alacak for a future
        // date, which updates gelir_tipi and persists it.
        rb_alacak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    gelir=false;
                    alacak=true;

                    rb_gelir.setTextColor(Color.parseColor("#64336B84"));
                    rb_gelir.setTypeface(Typeface.DEFAULT);
                    rb_alacak.setTextColor(Color.parseColor("#336B84"));
                    rb_alacak.setTypeface(Typeface.DEFAULT_BOLD);

                    gelir_tipi="alacak";

                    bilgileriYaz();

                }
            }
        });

        // Fills categories and adet. It must come before the adapter, which shows the array in its
        // sorted order.
        get_categories();

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,categories);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_gelirKategori.setAdapter(spinnerArrayAdapter);

        // Finds the sorted index of last_expense_category. Here sira equals the category count,
        // because get_categories leaves it there. If the name is absent, kategori_sirasi keeps its
        // prior value, 0 on a fresh creation. With duplicate names, the last match wins.
        if(last_activity.equals("KategoriEkle1")) {
            int i;
            for (i = 0; i < sira; i++) {
                if (categories[i].equals(last_expense_category)) {
                    kategori_sirasi = i;
                }
            }
        }

        // Stores last_activity as "GiderEkle1" before leaving, then finishes, so this screen is
        // rebuilt from preferences rather than resumed.
        btn_kategoriEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), KategoriEkle1.class);
                last_activity="GiderEkle1";
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                finish();
            }
        });

        // Checking shows the month-count row. Unchecking hides it and resets the spinner to its
        // first entry, which maps back to month_number 2.
        cb_tekrarla.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb_tekrarla.setTypeface(Typeface.DEFAULT_BOLD);
                    cb_tekrarla.setTextColor(Color.WHITE);
                    linear_kac_ay.setVisibility(View.VISIBLE);
                    repeat=true;
                }
                else{
                    cb_tekrarla.setTypeface(Typeface.DEFAULT);
                    cb_tekrarla.setTextColor(Color.parseColor("#C8FFFFFF"));
                    linear_kac_ay.setVisibility(View.GONE);
                    sp_kac_ay.setSelection(0);
                    repeat=false;
                }
            }
        });

        // The month-count choices come from the kac_ay array resource.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.kac_ay, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_kac_ay.setAdapter(adapter);
        sp_kac_ay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id){
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#336B84"));
                ((TextView) parent.getChildAt(0)).setTextSize(15f);
                ((TextView)parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                // Position 0 means 2 entries, and position 3 means 5: the start month plus four
                // more.
                month_number=position+2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        et_tarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on today's date, not on the last picked one.
                datePicker=new DatePickerDialog(GiderEkle1.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        d = dayOfMonth;
                        m = month+1;
                        y = year;

                        // This write happens before the future-date check below. If that check
                        // switches to rb_alacak, its listener writes again with gelir_tipi
                        // "alacak".
                        bilgileriYaz();

                        if(m==1){
                            eng_month=getString(R.string.jan);
                        }
                        else if(m==2){
                            eng_month=getString(R.string.feb);
                        }
                        else if(m==3){
                            eng_month=getString(R.string.mar);
                        }
                        else if(m==4){
                            eng_month=getString(R.string.apr);
                        }
                        else if(m==5){
                            eng_month=getString(R.string.may);
                        }
                        else if(m==6){
                            eng_month=getString(R.string.jun);
                        }
                        else if(m==7){
                            eng_month=getString(R.string.jul);
                        }
                        else if(m==8){
                            eng_month=getString(R.string.aug);
                        }
                        else if(m==9){
                            eng_month=getString(R.string.sep);
                        }
                        else if(m==10){
                            eng_month=getString(R.string.oct);
                        }
                        else if(m==11){
                            eng_month=getString(R.string.nov);
                        }
                        else if(m==12){
                            eng_month=getString(R.string.dec);
                        }

                        tarih=d+" "+eng_month+" "+y;

                        et_tarih.setText(tarih);

                        // Compares year first, then month, then day. Any later date forces alacak
                        // and disables rb_gelir: with today the 15th, picking the 16th of this
                        // month hits the third branch. A past or current date re-enables rb_gelir
                        // but leaves the checked button as it was.
                        if(y>current_year){
                            alacak=true;
                            gelir=false;
                            rb_alacak.setChecked(true);
                            rb_gelir.setEnabled(false);
                        }
                        else if(y==current_year && m >(current_month+1)){
                            alacak=true;
                            gelir=false;
                            rb_alacak.setChecked(true);
                            rb_gelir.setEnabled(false);
                        }
                        else if (y==current_year && m == (current_month+1) && d > current_day) {
                            alacak=true;
                            gelir=false;
                            rb_alacak.setChecked(true);
                            rb_gelir.setEnabled(false);
                        } else {
                            rb_gelir.setEnabled(true);
                        }
                    }
                },current_year,current_month,current_day);
                datePicker.setTitle("Expense Date");
                // DatePickerDialog is itself a DialogInterface.OnClickListener, so passing it
                // keeps its own handling: the positive button delivers onDateSet and the negative
                // one dismisses.
                datePicker.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), datePicker);
                datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), datePicker);
                datePicker.show();
            }
        });

        add_expense();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The up arrow goes to Anasayfa1 and finishes. The super call below still runs for every
        // item.
        if(id==android.R.id.home){
            startActivity(new Intent(getApplicationContext(),Anasayfa1.class));
            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the first category selection and installs the category and save listeners. It must
     * run after get_categories and after kategori_sirasi is computed.
     */
    public void add_expense() {

        if(last_activity.equals("KategoriEkle1")){

            sp_gelirKategori.setSelection(kategori_sirasi);
        }
        else{
            sp_gelirKategori.setSelection(0);
        }

        // expense_category is set only through this listener. The spinner calls it for its first
        // selection as well as for user picks.
        sp_gelirKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#336B84"));
                ((TextView) parent.getChildAt(0)).setTextSize(15f);
                ((TextView)parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                // Indexes the same sorted array the adapter shows, so position and name agree.
                expense_category=categories[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                expense_category=categories[0];
            }
        });

        // Checks in order for no categories, empty amount text, and an amount that parses to zero.
        // Only when all three pass does it insert.
        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adet==0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(GiderEkle1.this);
                    alert.setTitle(R.string.there_is_no_category);
                    alert.setIcon(R.drawable.red_warning_icon);
                    alert.setMessage("\n"+getString(R.string.first_add_category));
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.show();
                }
                else if(et_tutar.length()==0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(GiderEkle1.this);
                    alert.setTitle(R.string.there_is_no_expense_amount);
                    alert.setIcon(R.drawable.red_warning_icon);
                    alert.setMessage("\n"+getString(R.string.please_enter_expense_amount));
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.show();
                }
                else{
                    try {
                        expense_amount=Double.parseDouble(et_tutar.getText().toString());
                    } catch (NumberFormatException e) {
                        expense_amount=0.0;   // no number, such as a lone ".": refused below
                    }

                    // Unboxed comparison: only an amount equal to zero is refused here.
                    if(expense_amount==0){
                        AlertDialog.Builder alert = new AlertDialog.Builder(GiderEkle1.this);
                        alert.setTitle(R.string.there_is_no_expense_amount);
                        alert.setIcon(R.drawable.red_warning_icon);
                        alert.setMessage("\n"+getString(R.string.please_enter_expense_amount));
                        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alert.show();
                    }
                    else{
                        // An empty description is stored as "".
                        if(et_aciklama.length()==0){
                            def_expense = "";
                        }
                        else{
                            def_expense = et_aciklama.getText().toString();
                        }

                        // With alacak set, every row goes through insert_borc, repeated or not,
                        // whatever the dates.
                        if(alacak){

                            if(!repeat){

                                borcIsInserted = myDb.insert_borc(d, m, y, expense_category, expense_amount,def_expense);

                                alacak=false;

                                Toast.makeText(GiderEkle1.this, R.string.debt_inserted, Toast.LENGTH_SHORT).show();

                                // Persists the current last_activity and gelir_tipi before leaving
                                // for Anasayfa1.
                                bilgileriYaz();

                                Intent intent=new Intent(getApplicationContext(),Anasayfa1.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                                finish();

                            }
                            else{
                                repeat_day=new int[month_number];
                                repeat_month=new int[month_number];
                                repeat_year=new int[month_number];

                                for(int i=0;i<month_number;i++){
                                    repeat_day[i]=0;
                                    repeat_month[i]=0;
                                    repeat_year[i]=0;
                                }

                                // Each pass starts again from the picked date and adds i months,
                                // so short months clamp without drifting. Starting on the 31st of
                                // January gives the 31st, then the last day of February, then the
                                // 31st of March.
                                for(int i=0;i<month_number;i++){

                                    Calendar c=Calendar.getInstance();
                                    c.set(y,(m-1),d);
                                    c.add(Calendar.MONTH,i);

                                    repeat_day[i]=c.get(Calendar.DAY_OF_MONTH);
                                    repeat_month[i]=c.get(Calendar.MONTH)+1;
                                    repeat_year[i]=c.get(Calendar.YEAR);

                                    borcIsInserted = myDb.insert_borc(repeat_day[i], repeat_month[i], repeat_year[i], expense_category, expense_amount,def_expense);

                                    // Reset on each pass; the loop itself never reads alacak.
                                    alacak=false;

                                }

                                Toast.makeText(GiderEkle1.this, R.string.debt_inserted, Toast.LENGTH_SHORT).show();
                                bilgileriYaz();

                                Intent intent=new Intent(getApplicationContext(),Anasayfa1.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                                finish();

                            }
                        }
                        else if(!repeat){
                            // A single row on the picked date. This branch is reachable only when
                            // rb_gelir was left checked.
                            expenseIsInserted = myDb.insert_expense(d, m, y, expense_category, expense_amount,def_expense);

                            Toast.makeText(GiderEkle1.this, R.string.expense_inserted, Toast.LENGTH_SHORT).show();

                            bilgileriYaz();

                            Intent intent=new Intent(getApplicationContext(),Anasayfa1.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                            finish();
                        }
                        else if(repeat){

                            repeat_day=new int[month_number];
                            repeat_month=new int[month_number];
                            repeat_year=new int[month_number];

                            for(int i=0;i<month_number;i++){
                                repeat_day[i]=0;
                                repeat_month[i]=0;
                                repeat_year[i]=0;
                            }

                            // Same month walk as the debt branch, but each entry is sorted by its
                            // own date. With today the 15th of March and a start on the 10th of
                            // March over 3 months, the March entry goes to insert_expense and the
                            // April and May entries go to insert_borc.
                            for(int i=0;i<month_number;i++){

                                Calendar c=Calendar.getInstance();
                                c.set(y,(m-1),d);
                                c.add(Calendar.MONTH,i);

                                repeat_day[i]=c.get(Calendar.DAY_OF_MONTH);
                                repeat_month[i]=c.get(Calendar.MONTH)+1;
                                repeat_year[i]=c.get(Calendar.YEAR);

                                // Past or current dates become expenses, future ones become debts
                                if(repeat_year[i]<current_year){
                                    expenseIsInserted = myDb.insert_expense(repeat_day[i], repeat_month[i], repeat_year[i], expense_category, expense_amount,def_expense);
                                }
                                else if(repeat_year[i]==current_year && repeat_month[i]<(current_month+1)){
                                    expenseIsInserted = myDb.insert_expense(repeat_day[i], repeat_month[i], repeat_year[i], expense_category, expense_amount,def_expense);
                                }
                                else if (repeat_year[i]==current_year && repeat_month[i] == (current_month+1) && repeat_day[i] <= current_day) {
                                    expenseIsInserted = myDb.insert_expense(repeat_day[i], repeat_month[i], repeat_year[i], expense_category, expense_amount,def_expense);
                                } else {
                                    borcIsInserted = myDb.insert_borc(repeat_day[i], repeat_month[i], repeat_year[i], expense_category, expense_amount,def_expense);
                                }

                                alacak=false;
                            }

                            // Shows the expense_inserted message even when some of the entries
                            // went to insert_borc.
                            Toast.makeText(GiderEkle1.this, R.string.expense_inserted, Toast.LENGTH_SHORT).show();
                            bilgileriYaz();

                            Intent intent=new Intent(getApplicationContext(),Anasayfa1.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes two passes over the cursor, because the arrays need their size first. The first pass
     * counts rows whose column 1 is "Expense". The second copies column 0 ids and column 2 names
     * into arrays of that size, and rows of other types are skipped both times.
     */
    public void get_categories(){
        sira=0;
        Cursor c = myDb.get_categories();
        while (c.moveToNext()) {
            type = c.getString(1);
            category = c.getString(2);

            if(type.equals("Expense")){
                sira++;
            }
        }
        c.close();

        categories=new String[sira];
        id=new int[sira];

        adet=sira;

        // Reset so the second pass can use sira as the fill position. It ends equal to adet again.
        sira=0;

        Cursor c1= myDb.get_categories();
        while (c1.moveToNext()) {
            temp_id = c1.getInt(0);
            type = c1.getString(1);
            category = c1.getString(2);

            if(type.equals("Expense")){
                sira++;
                categories[sira-1]=category;
                id[sira-1]=temp_id;
            }
        }
        c1.close();

        // Case-insensitive, so "apple" sorts before "Banana". The spinner, the restore loop in
        // onCreate and the selection listener all use this order.
        Arrays.sort(categories, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Back always goes to Anasayfa1 rather than the previous screen, with the same slide as the up
     * arrow.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Anasayfa1.class));
        overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_down);
        finish();
    }

    /**
     * Writes last_activity, gelir_tipi and the constant tur2 of 2 into "MyData". apply() updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    public void bilgileriYaz(){
        tur2=2;

        SharedPreferences sp = this.getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor Ed=sp.edit();
        Ed.putString("last_activity",last_activity);
        Ed.putInt("tur2",tur2);
        Ed.putString("gelir_tipi",gelir_tipi);
        Ed.apply();
    }

    /**
     * Each string read falls back to the field's current value, so a missing key leaves that field
     * unchanged, and no_ads_mode falls back to false. last_expense_category is only read in this
     * class, never written.
     */
    public void bilgileriAl(){
        SharedPreferences sp = this.getSharedPreferences("MyData", MODE_PRIVATE);
        last_activity = sp.getString("last_activity", last_activity);
        gelir_tipi = sp.getString("gelir_tipi", gelir_tipi);
        last_expense_category = sp.getString("last_expense_category", last_expense_category);
        no_ads_mode=sp.getBoolean("no_ads_mode",false);
    }

    /**
     * Attaches a new AdView to the banner container and gives it the ad unit id from a string
     * resource. Its size is set before loadAd, which the ads library requires.
     */
    private void load_banner() {

        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density 2.75
     * gives (int) 392.7, which is 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }
}
