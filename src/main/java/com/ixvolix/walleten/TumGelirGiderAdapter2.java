/*
 * Binds parallel arrays of expense records to list rows that show the date, category, notes and
 * formatted amount, with delete and edit icons. Each index across id, gun, ay, yil, kategori,
 * tutar and aciklama describes one record. getView builds a fresh row and wires a delete dialog,
 * which removes the record by id, and an edit dialog, which fills in the record, lets the user
 * pick a new date and category, and writes the change. After either write, the adapter starts
 * TumGelirGider and finishes the current Activity, so the list is rebuilt from the database rather
 * than changed in place. Fields such as eng_month, tarih, sira, categories and the new_ values are
 * shared by every row and dialog, so they hold whatever the most recent row or dialog put in them.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class TumGelirGiderAdapter2 extends BaseAdapter {

    Context context;
    /**
     * Database row ids. delete_expenses gets them as strings and update_expenses gets them as
     * ints, and the length of this array alone sets the row count.
     */
    int [] id;
    int [] gun;
    /**
     * Month numbers in the range 1 to 12, as the month chains below expect. The date picker is
     * given ay minus one because its months are zero-based.
     */
    int [] ay;
    int [] yil;
    String [] kategori;
    /**
     * Index into the sorted categories array of the row's current category, used when the spinner
     * selection is posted.
     */
    int kategori_sirasi;
    Double [] tutar;
    String [] aciklama;
    LayoutInflater inflater;
    String tarih;
    DatabaseHelper myDb;
    DatePickerDialog datePicker;
    /**
     * Groups thousands and always shows two decimals. For example, 1234.5 is shown as 1,234.50
     * when the default locale uses comma grouping and a dot for decimals.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    String eng_month_new;
    String eng_month_update;
    /**
     * After get_categories, this holds the number of Expense categories and serves as the loop
     * bound when matching the row's category.
     */
    int sira;
    String eng_month;
    String type,category;
    String[] categories;
    /**
     * Values the update button writes. The date parts and new_category start as the row's own
     * values and change only when the picker or spinner reports a new choice.
     */
    String tarih_update,new_category,new_def;
    int new_gun,new_ay,new_yil;
    Double new_tutar;

    public TumGelirGiderAdapter2(Context context, int [] id, int [] gun, int [] ay, int [] yil, String [] kategori, Double [] tutar, String [] aciklama) {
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
        // getView indexes every array by position, so each array must be at least as long as id.
        return id.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is returned, so the listeners below reach the record only
        // through position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new DatabaseHelper is stored in the shared myDb field on every call. The listeners
        // below read that field when clicked, so they use the helper from the latest getView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myDb = new DatabaseHelper(context);
        // Captured when the row is built. The edit dialog's date picker uses it as the latest date
        // that can be chosen.
        Calendar current = Calendar.getInstance();
        // convertView is not reused, so each call inflates a new row.
        View view = inflater.inflate(R.layout.tum_gelir_gider_layout,parent,false);
        final TextView tv_tarih = view.findViewById(R.id.tv_tarih);
        final TextView tv_kategori = view.findViewById(R.id.tv_kategori);
        final TextView tv_def = view.findViewById(R.id.tv_def);
        final TextView tv_tutar = view.findViewById(R.id.tv_tutar);
        final ImageView iv_duzenle = view.findViewById(R.id.iv_duzenle);
        final ImageView iv_sil = view.findViewById(R.id.iv_sil);


        // Maps months 1 to 12 to localized month names. For any other value, eng_month keeps the
        // text from its last assignment by any row.
        if(ay[position] == 1){
            eng_month = context.getString(R.string.jan);
        }else if(ay[position] == 2){
            eng_month = context.getString(R.string.feb);
        }else if(ay[position] == 3){
            eng_month = context.getString(R.string.mar);
        }else if(ay[position] == 4){
            eng_month = context.getString(R.string.apr);
        }else if(ay[position] == 5){
            eng_month = context.getString(R.string.may);
        }else if(ay[position] == 6){
            eng_month = context.getString(R.string.jun);
        }else if(ay[position] == 7){
            eng_month = context.getString(R.string.jul);
        }else if(ay[position] == 8){
            eng_month = context.getString(R.string.aug);
        }else if(ay[position] == 9){
            eng_month = context.getString(R.string.sep);
        }else if(ay[position] == 10){
            eng_month = context.getString(R.string.oct);
        }else if(ay[position] == 11){
            eng_month = context.getString(R.string.nov);
        }else if(ay[position] == 12){
            eng_month = context.getString(R.string.dec);
        }
        // Also stores the text in the shared tarih field. For example, gun 5 and ay 3 give 5, then
        // the mar string, then the year.
        tv_tarih.setText(tarih = gun[position] + " " + eng_month + " " + yil[position]);
        tv_kategori.setText(kategori[position]);
        tv_def.setText(context.getString(R.string.notes) + ": " + aciklama[position]);
        tv_tutar.setText(df.format(tutar[position]));

        iv_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog fills the screen and has no title bar. Its views are
                // looked up after show(), which works because setContentView has already inflated
                // them.
                final Dialog delete_expense = new Dialog(context);
                delete_expense.requestWindowFeature(Window.FEATURE_NO_TITLE);
                delete_expense.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                delete_expense.setContentView(R.layout.delete_expense);
                delete_expense.show();

                TextView tv_delete_income  = delete_expense.findViewById(R.id.tv_delete_income);
                Button btn_delete_income = delete_expense.findViewById(R.id.btn_delete_income);
                Button btn_iptal_delete = delete_expense.findViewById(R.id.btn_iptal_delete);

                // The month name is computed again at click time because other rows may have
                // changed the shared eng_month since this row was built.
                if(ay[position] == 1){
                    eng_month = context.getString(R.string.jan);
                }else if(ay[position] == 2){
                    eng_month = context.getString(R.string.feb);
                }else if(ay[position] == 3){
                    eng_month = context.getString(R.string.mar);
                }else if(ay[position] == 4){
                    eng_month = context.getString(R.string.apr);
                }else if(ay[position] == 5){
                    eng_month = context.getString(R.string.may);
                }else if(ay[position] == 6){
                    eng_month = context.getString(R.string.jun);
                }else if(ay[position] == 7){
                    eng_month = context.getString(R.string.jul);
                }else if(ay[position] == 8){
                    eng_month = context.getString(R.string.aug);
                }else if(ay[position] == 9){
                    eng_month = context.getString(R.string.sep);
                }else if(ay[position] == 10){
                    eng_month = context.getString(R.string.oct);
                }else if(ay[position] == 11){
                    eng_month = context.getString(R.string.nov);
                }else if(ay[position] == 12){
                    eng_month = context.getString(R.string.dec);
                }

                tarih = gun[position] + " " + eng_month + " " +yil[position];

                // Puts the date, category and amount on one line and the notes below them.
                tv_delete_income.setText(tarih + "  " + kategori[position] + "  " + df.format(tutar[position]) + "\n" + aciklama[position]);

                btn_iptal_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete_expense.dismiss();
                    }
                });

                btn_delete_income.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by the row's database id as a string. Nothing here updates the
                        // arrays, so the reload below is what removes the row from view.
                        myDb.delete_expenses(String.valueOf(id[position]));


                        // Starts a new TumGelirGider and finishes the current Activity so the list
                        // is read again from the database. The casts require the adapter's context
                        // to be an Activity.
                        Intent intent = new Intent(context.getApplicationContext(), TumGelirGider.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        ((Activity) context).finish();

                    }
                });
            }
        });

        iv_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog update_expense = new Dialog(context);
                update_expense.requestWindowFeature(Window.FEATURE_NO_TITLE);
                update_expense.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The edit dialog also fills the screen with no title. Every view is looked up
                // before show(), and the listeners below capture them.
                update_expense.setContentView(R.layout.update_gider);
                final EditText et_tarih = update_expense.findViewById(R.id.et_tarih);
                final EditText et_tutar = update_expense.findViewById(R.id.et_tutar);
                final Spinner sp_kategori = update_expense.findViewById(R.id.sp_kategori);
                final EditText et_aciklama = update_expense.findViewById(R.id.et_aciklama);
                final Button btn_iptal_update = update_expense.findViewById(R.id.btn_iptal_update);
                final Button btn_update_alacak = update_expense.findViewById(R.id.btn_update_alacak);
                update_expense.show();

                // Uses its own field, eng_month_update, so the date text here does not depend on
                // what the row or delete dialog last wrote to eng_month.
                if(ay[position] == 1){
                    eng_month_update = context.getString(R.string.jan);
                }else if(ay[position] == 2){
                    eng_month_update = context.getString(R.string.feb);
                }else if(ay[position] == 3){
                    eng_month_update = context.getString(R.string.mar);
                }else if(ay[position] == 4){
                    eng_month_update = context.getString(R.string.apr);
                }else if(ay[position] == 5){
                    eng_month_update = context.getString(R.string.may);
                }else if(ay[position] == 6){
                    eng_month_update = context.getString(R.string.jun);
                }else if(ay[position] == 7){
                    eng_month_update = context.getString(R.string.jul);
                }else if(ay[position] == 8){
                    eng_month_update = context.getString(R.string.aug);
                }else if(ay[position] == 9){
                    eng_month_update = context.getString(R.string.sep);
                }else if(ay[position] == 10){
                    eng_month_update = context.getString(R.string.oct);
                }else if(ay[position] == 11){
                    eng_month_update = context.getString(R.string.nov);
                }else if(ay[position] == 12){
                    eng_month_update = context.getString(R.string.dec);
                }

                tarih_update = gun[position] + " " + eng_month_update + " " + yil[position];
                et_tarih.setText(tarih_update);
                // Shows the stored Double as String.valueOf prints it, for example 12.5, without
                // the grouping df adds, so that Double.parseDouble can read it back on save.
                et_tutar.setText(String.valueOf(tutar[position]));

                // Refills categories and sira, which the spinner adapter and the lookup loop
                // below both read.
                get_categories();

                // categories has been sorted without regard to case, so the spinner lists names in
                // that order, not database order.
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,categories);
                arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_kategori.setAdapter(arrayAdapter);

                // Looks up the row's category in the sorted list with a case-sensitive match. With
                // no match, kategori_sirasi stays 0, the first category, whatever an earlier
                // dialog chose.
                kategori_sirasi=0;
                for(int i=0; i<sira; i++){
                    if(categories[i].equals(kategori[position])){
                        kategori_sirasi=i;
                    }
                }

                // Start value, so saving without touching the spinner keeps the row's category.
                // The listener below overwrites it whenever the spinner reports a selection.
                new_category = kategori[position];

                // The selection goes onto the spinner's message queue, so it runs after this click
                // handler returns and after the adapter set above is in place.
                sp_kategori.post(new Runnable() {
                    public void run() {
                        sp_kategori.setSelection(kategori_sirasi);
                    }
                });

                et_aciklama.setText(aciklama[position]);

                // Restyles the closed spinner's shown item, child 0, with a fixed color, size 15
                // and bold, then records the chosen name from categories at the same index.
                sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ((TextView)adapterView.getChildAt(0)).setTextColor(-13407356);
                        ((TextView)adapterView.getChildAt(0)).setTextSize(15);
                        ((TextView)adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                        new_category = categories[i];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // The date defaults to the stored date, so saving without opening the picker keeps
                // it.
                new_gun = gun[position];
                new_ay = ay[position] ;
                new_yil = yil[position];

               et_tarih.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The picker opens on the stored date, with the month turned zero-based.
                       // onDateSet adds one to turn it back, so choosing the third month gives
                       // mMonth 2 and new_ay 3.
                       datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                           @Override
                           public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDayOfMonth) {

                               new_gun = mDayOfMonth;
                               new_ay = mMonth+1;
                               new_yil = mYear;
                               if(new_ay == 1){
                                   eng_month_new = context.getString(R.string.jan);
                               }else if(new_ay == 2){
                                   eng_month_new = context.getString(R.string.feb);
                               }else if(new_ay == 3){
                                   eng_month_new = context.getString(R.string.mar);
                               }else if(new_ay == 4){
                                   eng_month_new = context.getString(R.string.apr);
                               }else if(new_ay == 5){
                                   eng_month_new = context.getString(R.string.may);
                               }else if(new_ay == 6){
                                   eng_month_new = context.getString(R.string.jun);
                               }else if(new_ay == 7){
                                   eng_month_new = context.getString(R.string.jul);
                               }else if(new_ay == 8){
                                   eng_month_new = context.getString(R.string.aug);
                               }else if(new_ay == 9){
                                   eng_month_new = context.getString(R.string.sep);
                               }else if(new_ay == 10){
                                   eng_month_new = context.getString(R.string.oct);
                               }else if(new_ay == 11){
                                   eng_month_new = context.getString(R.string.nov);
                               }else if(new_ay == 12){
                                   eng_month_new = context.getString(R.string.dec);
                               }

                               // Writes the shared tarih field, but only et_tarih shows it. The
                               // row text is refreshed only by the reload after saving.
                               tarih = new_gun + " " + eng_month_new + " " + new_yil;

                               et_tarih.setText(tarih);
                           }
                       }, yil[position], ay[position] - 1, gun[position]);
                       datePicker.setTitle("Expense Date");
                       // Days after the moment this row was built cannot be chosen.
                       datePicker.getDatePicker().setMaxDate(current.getTimeInMillis());
                       // The DatePickerDialog itself is the click listener for both buttons, so OK
                       // and Cancel get the dialog's own handling, which calls onDateSet on OK.
                       datePicker.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                       datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),datePicker);
                       datePicker.show();
                   }
               });

               // Cancelling only closes the dialog. Any date or category already chosen stays in
               // the shared new_ fields until the next edit dialog resets them.
               btn_iptal_update.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       update_expense.dismiss();
                   }
               });

                btn_update_alacak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(et_aciklama.length()<0) {
                            new_def = "";
                        } else {
                            new_def = et_aciklama.getText().toString();
                        }

                        // The amount is required. Text that parseDouble cannot read, such as a
                        // lone ".", is refused like an empty field.
                        if(et_tutar.length()>0) {
                            try {
                                new_tutar = Double.parseDouble(et_tutar.getText().toString());
                            } catch (NumberFormatException e) {
                                // Text that is no number, such as a lone ".", is refused like an empty field.
                                Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Writes by id the date from the picker or the original, the category
                            // from the spinner or the original, the parsed amount and the notes.
                            // Zero and negative amounts pass, because only empty and unparsable
                            // text is refused.
                            myDb.update_expenses(id[position],new_gun,new_ay,new_yil,new_category,new_tutar,new_def);
                            Toast.makeText(context, R.string.expense_edited, Toast.LENGTH_SHORT).show();

                            // The same reload as after a delete, so the edited values appear only
                            // through the rebuilt list.
                            Intent intent = new Intent(context.getApplicationContext(), TumGelirGider.class);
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

        return view;
    }

    /**
     * Reads the categories cursor twice. The first pass counts rows whose column 1 equals Expense
     * to size the array, and the second copies their column 2 names in cursor order. The names are
     * then sorted. With no Expense rows, categories is empty and sira stays 0.
     */
    public void get_categories() {
        sira=0;
        Cursor res = myDb.get_categories();
        while (res.moveToNext()) {
            type = res.getString(1);
            if (type.equals("Expense")) {
                ++sira;
            }
        }
        res.close();
        // The array size comes from the first query, so the second pass relies on finding the same
        // number of Expense rows.
        categories = new String[sira];

        sira=0;
        Cursor res2 = myDb.get_categories();
        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);

            if (type.equals("Expense")) {
                // This stores at the old value of sira and then advances it. For example, the
                // third match goes to index 2 and leaves sira at 3, so afterwards sira equals
                // categories.length.
                categories[++sira-1] = category;

            }
        }
        res2.close();

        // Names that differ only in case, such as food and Food, compare equal and keep their
        // cursor order, since Arrays.sort on objects is stable.
        Arrays.sort(categories, String.CASE_INSENSITIVE_ORDER);
    }

}
