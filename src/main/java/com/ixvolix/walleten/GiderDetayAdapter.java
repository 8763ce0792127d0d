/*
 * Shows each expense of one category as a row with its date, amount and description, and lets the
 * user delete or edit it in full-screen dialogs. The constructor takes parallel arrays indexed by
 * row position, and getView reads the category name that GiderlerAdapter saved in preferences,
 * formats the row and wires two icons. Deleting or saving calls DatabaseHelper, then restarts
 * GiderDetay and finishes the current activity, so the list is rebuilt from the database rather
 * than changed in place. Dialog views, the chosen date and the chosen category live in adapter
 * fields shared by all rows, so they hold the state of the most recently opened dialog.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class GiderDetayAdapter extends BaseAdapter {

    /**
     * Created anew in every getView call; the delete and update listeners use whichever instance
     * was created last.
     */
    DatabaseHelper myDb;
    Context context;
    LayoutInflater inflater;
    /**
     * tutar, day, month, year, id and def are parallel: index i of each describes the same expense
     * row, and each must have at least day.length entries.
     */
    Double[] tutar;
    int[] day;
    int[] month;
    int[] year;
    int[] id;
    /**
     * Number of Expense categories after get_categories runs; it bounds the loop that finds the
     * current category's spinner index.
     */
    int sira;
    String[] def;
    /**
     * Category of the listed expenses, read from preferences in bilgileriAl and used to preselect
     * the spinner in the edit dialog.
     */
    String category_name;
    String eng_month;
    String eng_month_update;
    String eng_month_new;
    String category;
    String tarih;
    String tarih_update;

    /**
     * Date that the edit dialog will save, with a 1-based month; seeded from the row and
     * overwritten by the date picker.
     */
    int new_gun, new_ay, new_yil;
    /**
     * Spinner index of category_name within the sorted categories2.
     */
    int kategori_sirasi;
    String[] categories2;
    String type;
    Spinner sp_kategori;
    EditText et_tutar, et_tarih, et_aciklama;
    Button btn_iptal_update, btn_update_alacak;
    /**
     * Category that the edit dialog will save; starts as category_name and follows spinner
     * selections.
     */
    String new_category;
    Double new_tutar;
    String new_def;
    Button btn_delete_income, btn_iptal_delete;
    TextView tv_delete_income;
    /**
     * Two decimals with grouping, using the default locale's symbols; for example 1234.5 formats
     * as 1,234.50.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    DatePickerDialog datePicker;

    public GiderDetayAdapter(Context context, int[] id, Double[] tutar, int[] day, int[] month, int[] year, String[] def) {
        this.context = context;
        this.tutar = tutar;
        this.day = day;
        this.month = month;
        this.year = year;
        this.def = def;
        this.id = id;
    }

    @Override
    public int getCount() {
        // The row count comes from day alone, so the other parallel arrays must be at least as
        // long.
        return day.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows are never fetched through getItem or getItemId; getView indexes the arrays by
        // position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call and convertView is not reused, so each row gets
        // its own listeners bound to its position.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Calendar current = Calendar.getInstance();
        myDb = new DatabaseHelper(context);

        // Refreshes category_name before any dialog needs it for the spinner preselection.
        bilgileriAl();

        View rowView;

        rowView = inflater.inflate(R.layout.gider_detay_layout, parent, false);

        TextView tv_tarih = rowView.findViewById(R.id.tv_tarih);
        TextView tv_tutar= rowView.findViewById(R.id.tv_tutar);
        TextView tv_def= rowView.findViewById(R.id.tv_def);
        ImageView iv_update = rowView.findViewById(R.id.iv_update);
        ImageView iv_delete = rowView.findViewById(R.id.iv_delete);


        // Maps the 1-based month to its string resource; a value outside 1 to 12 leaves eng_month
        // at its previous value. Day 5 with month 3 yields "5 ", then the mar string, then a space
        // and the year.
        if (month[position] == 1){
            eng_month = context.getString(R.string.jan);
        } else if (month[position] == 2){
            eng_month = context.getString(R.string.feb);
        } else if (month[position] == 3){
            eng_month = context.getString(R.string.mar);
        } else if (month[position] == 4){
            eng_month = context.getString(R.string.apr);
        } else if (month[position] == 5){
            eng_month = context.getString(R.string.may);
        } else if (month[position] == 6){
            eng_month = context.getString(R.string.jun);
        } else if (month[position] == 7){
            eng_month = context.getString(R.string.jul);
        } else if (month[position] == 8){
            eng_month = context.getString(R.string.aug);
        } else if (month[position] == 9){
            eng_month = context.getString(R.string.sep);
        } else if (month[position] == 10){
            eng_month = context.getString(R.string.oct);
        } else if (month[position] == 11){
            eng_month = context.getString(R.string.nov);
        } else if (month[position] == 12){
            eng_month = context.getString(R.string.dec);
        }

        tarih = day[position] +" "+ eng_month +" "+ year[position];
        tv_tarih.setText(tarih);
        tv_tutar.setText(df.format(tutar[position]));
        tv_def.setText(def[position]);


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untitled, full-screen confirmation dialog that shows the row's date, amount and
                // description.
                final Dialog delete_expense = new Dialog(context);
                delete_expense.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = delete_expense.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                delete_expense.setContentView(R.layout.delete_expense);
                delete_expense.show();

                tv_delete_income = delete_expense.findViewById(R.id.tv_delete_income);
                btn_delete_income = delete_expense.findViewById(R.id.btn_delete_income);
                btn_iptal_delete = delete_expense.findViewById(R.id.btn_iptal_delete);

                // Rebuilt here because eng_month and tarih are shared fields that later getView
                // calls may have overwritten since this row was drawn.
                if (month[position] == 1){
                    eng_month = context.getString(R.string.jan);
                } else if (month[position] == 2){
                    eng_month = context.getString(R.string.feb);
                } else if (month[position] == 3){
                    eng_month = context.getString(R.string.mar);
                } else if (month[position] == 4){
                    eng_month = context.getString(R.string.apr);
                } else if (month[position] == 5){
                    eng_month =context.getString(R.string.may);
                } else if (month[position] == 6){
                    eng_month = context.getString(R.string.jun);
                } else if (month[position] == 7){
                    eng_month = context.getString(R.string.jul);
                } else if (month[position] == 8){
                    eng_month = context.getString(R.string.aug);
                } else if (month[position] == 9){
                    eng_month = context.getString(R.string.sep);
                } else if (month[position] == 10){
                    eng_month = context.getString(R.string.oct);
                } else if (month[position] == 11){
                    eng_month = context.getString(R.string.nov);
                } else if (month[position] == 12){
                    eng_month = context.getString(R.string.dec);
                }

                tarih = day[position] +" "+ eng_month +" "+ year[position];

                tv_delete_income.setText(tarih + "  " + df.format(tutar[position]) + "\n" + def[position]);

                btn_iptal_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete_expense.dismiss();

                    }
                });

                btn_delete_income.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletes by the row's database id, then starts a fresh GiderDetay and
                        // finishes this one, so the list reloads without the deleted row; context
                        // must be an Activity for the cast.
                        myDb.delete_expenses(String.valueOf(id[position]));
                        Intent intent = new Intent(context.getApplicationContext(), GiderDetay.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
            }
        });

        iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit dialog prefilled with the row's date, amount, category and description.
                final Dialog update_gider = new Dialog(context);
                update_gider.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = update_gider.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                update_gider.setContentView(R.layout.update_gider);

                et_tarih = update_gider.findViewById(R.id.et_tarih);
                et_tutar = update_gider.findViewById(R.id.et_tutar);
                sp_kategori = update_gider.findViewById(R.id.sp_kategori);
                et_aciklama = update_gider.findViewById(R.id.et_aciklama);
                btn_iptal_update = update_gider.findViewById(R.id.btn_iptal_update);
                btn_update_alacak = update_gider.findViewById(R.id.btn_update_alacak);

                update_gider.show();

                if (month[position] == 1){
                    eng_month_update = context.getString(R.string.jan);
                } else if (month[position] == 2){
                    eng_month_update = context.getString(R.string.feb);
                } else if (month[position] == 3){
                    eng_month_update = context.getString(R.string.mar);
                } else if (month[position] == 4){
                    eng_month_update = context.getString(R.string.apr);
                } else if (month[position] == 5){
                    eng_month_update =context.getString(R.string.may);
                } else if (month[position] == 6){
                    eng_month_update = context.getString(R.string.jun);
                } else if (month[position] == 7){
                    eng_month_update = context.getString(R.string.jul);
                } else if (month[position] == 8){
                    eng_month_update = context.getString(R.string.aug);
                } else if (month[position] == 9){
                    eng_month_update = context.getString(R.string.sep);
                } else if (month[position] == 10){
                    eng_month_update = context.getString(R.string.oct);
                } else if (month[position] == 11){
                    eng_month_update = context.getString(R.string.nov);
                } else if (month[position] == 12){
                    eng_month_update = context.getString(R.string.dec);
                }

                tarih_update = day[position] +" "+ eng_month_update +" "+ year[position];

                et_tarih.setText(tarih_update);
                // Uses the raw Double text rather than the grouped df format, so
                // Double.parseDouble can read it back on save; 1234.5 appears as 1234.5, not
                // 1,234.50.
                et_tutar.setText(String.valueOf(tutar[position]));

                // Fills categories2 and sira, which the spinner adapter and the index search below
                // need.
                get_categories();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, categories2);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                sp_kategori.setAdapter(adapter);

                // Finds category_name in the sorted list; with duplicates the last match wins, and
                // with no match kategori_sirasi keeps its earlier value.
                for(int i=0; i<sira; i++){
                    if(categories2[i].equals(category_name)) {
                        kategori_sirasi = i;
                    }
                }

                // Saving without touching the spinner keeps the original category.
                new_category = category_name;

                // The selection is posted to the UI thread's queue, so it runs after the adapter
                // is attached and the dialog is shown.
                sp_kategori.post(new Runnable() {
                    @Override
                    public void run() {
                        sp_kategori.setSelection(kategori_sirasi);
                    }
                });

                et_aciklama.setText(def[position]);

                sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Restyles child 0, the view shown in the closed spinner, on every selection,
                    // including the one posted above.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        ((TextView) parent.getChildAt(0)).setTextColor(0xFF336B84);
                        ((TextView) parent.getChildAt(0)).setTextSize(15);
                        ((TextView) parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                        // The picked name, including the initial selection, becomes the category
                        // to save.
                        new_category = categories2[pos];

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // If no date is picked, the row's own date is saved unchanged.
                new_gun = day[position];
                new_ay = month[position];
                new_yil = year[position];

                et_tarih.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // DatePicker months are 0-based, so the picker opens at month[position] -
                        // 1 and the chosen month is stored plus one; picking the third month
                        // reports 2 and stores 3.
                        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                new_gun = dayOfMonth;
                                new_ay = month + 1;
                                new_yil = year;

                                // Same month lookup as the row text, applied to the newly picked
                                // month.
                                if (new_ay == 1){
                                    eng_month_new = context.getString(R.string.jan);
                                } else if (new_ay == 2){
                                    eng_month_new = context.getString(R.string.feb);
                                } else if (new_ay == 3){
                                    eng_month_new = context.getString(R.string.mar);
                                } else if (new_ay == 4){
                                    eng_month_new = context.getString(R.string.apr);
                                } else if (new_ay == 5){
                                    eng_month_new =context.getString(R.string.may);
                                } else if (new_ay == 6){
                                    eng_month_new = context.getString(R.string.jun);
                                } else if (new_ay == 7){
                                    eng_month_new = context.getString(R.string.jul);
                                } else if (new_ay == 8){
                                    eng_month_new = context.getString(R.string.aug);
                                } else if (new_ay == 9){
                                    eng_month_new = context.getString(R.string.sep);
                                } else if (new_ay == 10){
                                    eng_month_new = context.getString(R.string.oct);
                                } else if (new_ay == 11){
                                    eng_month_new = context.getString(R.string.nov);
                                } else if (new_ay == 12){
                                    eng_month_new = context.getString(R.string.dec);
                                }

                                tarih = new_gun +" "+ eng_month_new +" "+ new_yil;
                                et_tarih.setText(tarih);
                            }
                        },year[position],month[position]-1,day[position]);

                        datePicker.setTitle("Expense Date");

                        // Dates after the moment getView ran cannot be picked.
                        datePicker.getDatePicker().setMaxDate(current.getTimeInMillis());
                        // The DatePickerDialog itself is the click listener for both buttons, so
                        // OK reports the date through onDateSet and Cancel does not.
                        datePicker.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), datePicker);

                        datePicker.show();
                    }

                });

                btn_iptal_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update_gider.dismiss();

                    }
                });

                btn_update_alacak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(et_aciklama.length()<0){
                            new_def = "";
                        } else {
                            new_def = et_aciklama.getText().toString();
                        }

                        // An empty amount field shows a toast and keeps the dialog open.
                        if(et_tutar.length()>0){
                            try {
                                new_tutar = Double.parseDouble(et_tutar.getText().toString());
                            } catch (NumberFormatException e) {
                                // Text that is no number, such as a lone ".", is refused like an empty field.
                                Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Writes every field of the row under its id, whether or not it
                            // changed.
                            myDb.update_expenses(id[position], new_gun, new_ay, new_yil, new_category, new_tutar, new_def);

                            Toast.makeText(context, R.string.expense_edited, Toast.LENGTH_SHORT).show();

                            // Restarts GiderDetay with a slide transition and finishes this
                            // activity, so the edited row is redrawn from the database.
                            Intent intent = new Intent(context.getApplicationContext(), GiderDetay.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            ((Activity) context).finish();

                        } else {
                            Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        return rowView;
    }

    /**
     * Makes two passes over get_categories(). The first counts rows whose column 1 is exactly
     * "Expense" so the array can be sized exactly; the second fills it from column 2. No matching
     * rows gives a zero-length array.
     */
    public void get_categories() {

        // In this first pass sira only counts matching rows.
        sira = 0;
        Cursor c2 = myDb.get_categories();
        while(c2.moveToNext()){
            type = c2.getString(1);
            if (type.equals("Expense")) sira++;
        }
        c2.close();

        // Sized from the first pass's count, which the second pass relies on matching.
        categories2 = new String[sira];

        // sira is reused as the next write position, so after this loop it again equals the array
        // length.
        sira = 0;
        Cursor c3 = myDb.get_categories();
        while(c3.moveToNext()) {
            type = c3.getString(1);
            category = c3.getString(2);
            if (type.equals("Expense")) {
                sira++;
                categories2[sira - 1] = category;
            }

        }
        c3.close();

        // Sorts ignoring case, so "bills" lists before "Food"; indices into categories2, including
        // kategori_sirasi and spinner positions, refer to this sorted order.
        Arrays.sort(categories2, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Preferences file "MyData" in private mode, the same file GiderlerAdapter.bilgileriYaz writes.
     */
    public void bilgileriAl() {
        SharedPreferences prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The current category_name is the default, so a missing key leaves it unchanged (null
        // before the first read).
        category_name = prefs.getString("category2", category_name);
    }

}
