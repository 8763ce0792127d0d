/*
 * Lists income records held in parallel arrays, one row per index, and lets each row be deleted or
 * edited through full-screen dialogs. getView builds each row from the arrays: the date as day,
 * localized month name and year, then the category, the note and an amount formatted by df. The
 * delete icon opens a summary dialog whose button removes the record by id. The edit icon opens a
 * form prefilled from the arrays, with a spinner of income categories filled by get_categories and
 * a date picker. Both paths write through DatabaseHelper, then start TumGelirGider anew and finish
 * the current activity, while text and pending edit values live in adapter fields shared by every
 * row.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

public class TumGelirGiderAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    DatabaseHelper myDb;
    /**
     * Scratch values shared by every row and dialog: tarih and the month names are rewritten
     * whenever a date is shown, and the new_ fields hold the edit form's pending values from the
     * moment an edit dialog opens until its save button runs.
     */
    String tarih, tarih_update, new_category, new_def, eng_month, eng_month_new, eng_month_update;
    Double new_tutar;
    /**
     * kategori_sirasi is the spinner index to preselect in the edit form; sira is left by
     * get_categories as the number of income categories.
     */
    int new_gun, new_ay, new_yil, kategori_sirasi, sira;

    /**
     * Parallel arrays indexed by list position. getCount uses the length of id, so every other
     * array must be at least as long, and ay is read as a month from 1 to 12.
     */
    int id[], gun[], ay[], yil[];
    String kategori[];
    Double tutar[];
    String aciklama[];

    /**
     * Holds only the most recently opened date picker.
     */
    DatePickerDialog datePicker;

    String type, category;
    /**
     * Filled and sorted by get_categories, then used both as the spinner's items and to turn a
     * selected index back into a category name.
     */
    String[] categories;

    /**
     * Two decimals with grouping, using the default locale's symbols: 1234.5 prints as 1,234.50,
     * and 0.2 as 0.20 because the 0 before the point always keeps one leading digit.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * Stores the caller's arrays directly rather than copying them, so the adapter reads whatever
     * those arrays hold when a row is drawn.
     */
    public TumGelirGiderAdapter(Context context, int[]id, int[]gun, int[]ay, int[]yil, String[]kategori, Double tutar[], String[]aciklama){
        this.context = context;
        this.id = id;
        this.gun = gun;
        this.ay = ay;
        this.yil = yil;
        this.kategori = kategori;
        this.tutar = tutar;
        this.aciklama = aciklama;
    }

    @Override
    public int getCount() {
        // One row per id; every other array is read at the same position.
        return id.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The inflater and a new DatabaseHelper are stored in fields on every call, so the click
        // handlers use the helper created by the most recent getView.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myDb = new DatabaseHelper(context);

        // Taken once when the row is built; the edit dialog's date picker uses it as the latest
        // date that can be chosen, so future dates cannot be picked.
        final Calendar current = Calendar.getInstance();

        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View view1 = inflater.inflate(R.layout.tum_gelir_gider_layout, viewGroup, false);
        TextView tvTarih = view1.findViewById(R.id.tv_tarih);
        TextView tvKategori = view1.findViewById(R.id.tv_kategori);
        TextView tvNotes = view1.findViewById(R.id.tv_def);
        TextView tvTutar = view1.findViewById(R.id.tv_tutar);
        ImageView ivDuzenle = view1.findViewById(R.id.iv_duzenle);
        ImageView ivSil = view1.findViewById(R.id.iv_sil);

        // Maps the month number to a localized name: ay 3 picks R.string.mar, and tarih becomes
        // the day, that name and the year joined by single spaces.
        if (ay[position] == 1){
            eng_month = context.getString(R.string.jan);
        }
        else if (ay[position] == 2){
            eng_month = context.getString(R.string.feb);
        }
        else if (ay[position] == 3){
            eng_month = context.getString(R.string.mar);
        }
        else if (ay[position] == 4){
            eng_month = context.getString(R.string.apr);
        }
        else if (ay[position] == 5){
            eng_month = context.getString(R.string.may);
        }
        else if (ay[position] == 6){
            eng_month = context.getString(R.string.jun);
        }
        else if (ay[position] == 7){
            eng_month = context.getString(R.string.jul);
        }
        else if (ay[position] == 8){
            eng_month = context.getString(R.string.aug);
        }
        else if (ay[position] == 9){
            eng_month = context.getString(R.string.sep);
        }
        else if (ay[position] == 10){
            eng_month = context.getString(R.string.oct);
        }
        else if (ay[position] == 11){
            eng_month = context.getString(R.string.nov);
        }
        else if (ay[position] == 12){
            eng_month = context.getString(R.string.dec);
        }
        tarih = gun[position] + " " + eng_month + " " + yil[position];
        tvTarih.setText(tarih);
        tvKategori.setText(kategori[position]);
        // The note is shown after the localized notes label and a colon.
        tvNotes.setText(context.getString(R.string.notes) + ": " + aciklama[position]);
        tvTutar.setText(df.format(tutar[position]));

        // Delete path: show the record's details for confirmation, then remove it by id.
        ivSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog delete_income = new Dialog(context);
                delete_income.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Fills the screen; the no-title feature is requested before setContentView, as
                // the window requires.
                delete_income.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                delete_income.setContentView(R.layout.delete_income);
                delete_income.show();

                TextView tv_delete = delete_income.findViewById(R.id.tv_delete_income);
                Button btn_delete = delete_income.findViewById(R.id.btn_delete_income);
                Button btn_iptal = delete_income.findViewById(R.id.btn_iptal_delete);

                // The month name is worked out again here because tarih and eng_month are shared
                // fields that rows drawn later may have overwritten.
                if (ay[position] == 1){
                    eng_month = context.getString(R.string.jan);
                }
                else if (ay[position] == 2){
                    eng_month = context.getString(R.string.feb);
                }
                else if (ay[position] == 3){
                    eng_month = context.getString(R.string.mar);
                }
                else if (ay[position] == 4){
                    eng_month = context.getString(R.string.apr);
                }
                else if (ay[position] == 5){
                    eng_month = context.getString(R.string.may);
                }
                else if (ay[position] == 6){
                    eng_month = context.getString(R.string.jun);
                }
                else if (ay[position] == 7){
                    eng_month = context.getString(R.string.jul);
                }
                else if (ay[position] == 8){
                    eng_month = context.getString(R.string.aug);
                }
                else if (ay[position] == 9){
                    eng_month = context.getString(R.string.sep);
                }
                else if (ay[position] == 10){
                    eng_month = context.getString(R.string.oct);
                }
                else if (ay[position] == 11){
                    eng_month = context.getString(R.string.nov);
                }
                else if (ay[position] == 12){
                    eng_month = context.getString(R.string.dec);
                }
                tarih = gun[position] + " " + eng_month + " " + yil[position];
                // Date, category and formatted amount separated by two spaces, with the note on a
                // second line.
                tv_delete.setText(tarih + "  " + kategori[position] + "  " + df.format(tutar[position]) + "\n" + aciklama[position]);

                btn_iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete_income.dismiss();
                    }
                });

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is passed as a string. This adapter's arrays are left unchanged;
                        // the screen is shown again by starting TumGelirGider anew and finishing
                        // this activity. Because context is cast to Activity here, the adapter
                        // must be built with an Activity.
                        myDb.delete_incomes(String.valueOf(id[position]));
                        Intent intent = new Intent(context.getApplicationContext(), TumGelirGider.class);
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        ((Activity)context).finish();
                    }
                });
            }
        });

        // Edit path: a full-screen form prefilled from this row and saved through update_incomes.
        ivDuzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog update_income = new Dialog(context);
                update_income.requestWindowFeature(Window.FEATURE_NO_TITLE);
                update_income.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                update_income.setContentView(R.layout.update_gelir);
                final EditText et_tarih = update_income.findViewById(R.id.et_tarih);
                final EditText et_tutar = update_income.findViewById(R.id.et_tutar);
                final Spinner sp_kategori = update_income.findViewById(R.id.sp_kategori);
                final EditText et_aciklama = update_income.findViewById(R.id.et_aciklama);
                final Button btn_iptal = update_income.findViewById(R.id.btn_iptal_update);
                final Button btn_update = update_income.findViewById(R.id.btn_update_alacak);
                update_income.show();

                if (ay[position] == 1){
                    eng_month_update = context.getString(R.string.jan);
                }
                else if (ay[position] == 2){
                    eng_month_update = context.getString(R.string.feb);
                }
                else if (ay[position] == 3){
                    eng_month_update = context.getString(R.string.mar);
                }
                else if (ay[position] == 4){
                    eng_month_update = context.getString(R.string.apr);
                }
                else if (ay[position] == 5){
                    eng_month_update = context.getString(R.string.may);
                }
                else if (ay[position] == 6){
                    eng_month_update = context.getString(R.string.jun);
                }
                else if (ay[position] == 7){
                    eng_month_update = context.getString(R.string.jul);
                }
                else if (ay[position] == 8){
                    eng_month_update = context.getString(R.string.aug);
                }
                else if (ay[position] == 9){
                    eng_month_update = context.getString(R.string.sep);
                }
                else if (ay[position] == 10){
                    eng_month_update = context.getString(R.string.oct);
                }
                else if (ay[position] == 11){
                    eng_month_update = context.getString(R.string.nov);
                }
                else if (ay[position] == 12){
                    eng_month_update = context.getString(R.string.dec);
                }

                tarih_update = gun[position] + " " + eng_month_update + " " + yil[position];
                et_tarih.setText(tarih_update);
                // The raw double is shown rather than df's format, so Double.parseDouble can read
                // it back on save: 1234.5 appears as 1234.5, whereas the grouped text 1,234.50
                // would fail to parse.
                et_tutar.setText(String.valueOf(tutar[position]));

                // Must run before the spinner adapter is built: it fills categories and leaves
                // sira equal to its length, which the search below uses as its bound.
                get_categories();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_item,categories);

                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_kategori.setAdapter(adapter);

                // The last match wins. If the stored category is not among the income categories,
                // kategori_sirasi stays 0, the first category, whatever an earlier dialog chose.
                kategori_sirasi = 0;
                for (int l=0; l < sira; l++){
                    if (categories[l].equals(kategori[position])){
                        kategori_sirasi = l;
                    }
                }
                // Starts as the stored category; the spinner listener replaces it with whichever
                // entry becomes selected.
                new_category = kategori[position];
                // Posting delays the selection until the spinner has taken its new adapter;
                // kategori_sirasi is read only when the runnable runs.
                sp_kategori.post(new Runnable() {
                    @Override
                    public void run() {
                        sp_kategori.setSelection(kategori_sirasi);
                    }
                });
                et_aciklama.setText(aciklama[position]);

                // Restyles the text the closed spinner shows each time an entry is chosen.
                sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(0xFF336B84);
                        ((TextView) adapterView.getChildAt(0)).setTextSize(15);
                        ((TextView) adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                        // Index i matches categories because the spinner adapter was built from
                        // that same sorted array.
                        new_category = categories[i];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Start from the row's own date, so saving without opening the picker keeps the
                // date unchanged.
                new_gun = gun[position];
                new_ay = ay[position];
                new_yil = yil[position];

                et_tarih.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePickerDialog counts months from zero, so +1 is added on the way in
                        // and ay-1 is used as the initial month: choosing March arrives as 2 and
                        // is stored as 3.
                        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                new_gun = dayOfMonth;
                                new_ay = month +1;
                                new_yil = year;

                                if (new_ay == 1){
                                    eng_month_new = context.getString(R.string.jan);
                                }
                                else if (new_ay == 2){
                                    eng_month_new = context.getString(R.string.feb);
                                }
                                else if (new_ay == 3){
                                    eng_month_new = context.getString(R.string.mar);
                                }
                                else if (new_ay == 4){
                                    eng_month_new = context.getString(R.string.apr);
                                }
                                else if (new_ay == 5){
                                    eng_month_new = context.getString(R.string.may);
                                }
                                else if (new_ay == 6){
                                    eng_month_new = context.getString(R.string.jun);
                                }
                                else if (new_ay == 7){
                                    eng_month_new = context.getString(R.string.jul);
                                }
                                else if (new_ay == 8){
                                    eng_month_new = context.getString(R.string.aug);
                                }
                                else if (new_ay == 9){
                                    eng_month_new = context.getString(R.string.sep);
                                }
                                else if (new_ay == 10){
                                    eng_month_new = context.getString(R.string.oct);
                                }
                                else if (new_ay == 11){
                                    eng_month_new = context.getString(R.string.nov);
                                }
                                else if (new_ay == 12){
                                    eng_month_new = context.getString(R.string.dec);
                                }
                                // Only the text field shows the new date; the saved values come
                                // from new_gun, new_ay and new_yil.
                                tarih = new_gun + " " + eng_month_new + " " + new_yil;
                                et_tarih.setText(tarih);
                            }
                        }, yil[position], ay[position]-1, gun[position]);
                        datePicker.setTitle("Income Date");
                        datePicker.getDatePicker().setMaxDate(current.getTimeInMillis());
                        // Passing the dialog itself as listener keeps its normal handling: the
                        // positive button delivers the date to onDateSet and the negative one
                        // closes the picker. Only the labels change, to localized strings.
                        datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), datePicker);
                        datePicker.show();
                    }
                });

                btn_iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        update_income.dismiss();
                    }
                });

                btn_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (et_aciklama.length() < 0){
                            new_def = "";
                        }
                        else {
                            new_def = et_aciklama.getText().toString();
                        }
                        // Only a non-empty amount that parses as a double is saved.
                        if (et_tutar.length() > 0){
                            try {
                                new_tutar = Double.parseDouble(et_tutar.getText().toString());
                            } catch (NumberFormatException e) {
                                // Text that is no number, such as a lone ".", is refused like an empty field.
                                Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Saves the picked date, the chosen category, the parsed amount and
                            // the note against this row's id, then shows the list again the same
                            // way the delete path does.
                            myDb.update_incomes(id[position], new_gun, new_ay, new_yil, new_category, new_tutar, new_def);
                            Toast.makeText(context, R.string.income_edited, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context.getApplicationContext(), TumGelirGider.class);
                            context.startActivity(intent);
                            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            ((Activity)context).finish();
                        }
                        else {
                            Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return view1;
    }

    /**
     * Builds categories from get_categories in two passes. The first pass counts rows whose
     * column 1 equals "Income" to size the array; the second copies column 2 of those rows. No
     * income rows gives an empty array and sira 0.
     */
    public void get_categories(){
        // Reset on every call, because each edit dialog the adapter opens runs this again.
        sira = 0;
        Cursor res = myDb.get_categories();
        while (res.moveToNext()) {
            type = res.getString(1);
            if (type.equals("Income")){
                sira++;
            }
        }
        res.close();
        categories = new String[sira];
        // Reused as the write index for the second pass; it ends equal to categories.length again.
        sira = 0;

        Cursor res2 = myDb.get_categories();
        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);
            if (type.equals("Income")){
                sira++;
                // Incrementing first and writing at sira-1 fills indexes 0, 1, 2 and so on in
                // cursor order.
                categories[sira-1] = category;
            }
        }
        res2.close();
        // Sorted after filling, so the spinner's order ignores case: Bonus, gift, Salary instead
        // of the plain order Bonus, Salary, gift.
        Arrays.sort(categories,String.CASE_INSENSITIVE_ORDER);
    }
}
