/*
 * Binds a list of receivables, held as parallel arrays of id, day, month, year, category, amount
 * and note, to list rows. Each row shows its date with a localized month name, and turns red when
 * that date is today or earlier. Each row also opens three dialogs: delete, receive a payment, and
 * edit. Dialog widgets and the values they gather live in shared fields that are reassigned on
 * every opening, so handlers read whatever the latest dialog set. Each database write is followed
 * by starting Anasayfa1 and finishing the current activity, so the list is rebuilt from the
 * database.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * No list of objects is kept: a position indexes straight into the arrays given to the
 * constructor.
 */
public class AlacakAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Parallel arrays, where entry n is id[n], gun[n], ay[n] and yil[n]. ay runs 1 to 12, as the
     * month lookups and the month - 1 passed to DatePickerDialog assume.
     */
    int[] id,gun, ay, yil;
    /**
     * categories holds one name per row. categories2 is the income-category list that
     * get_categories builds for the edit dialog's spinner.
     */
    String [] categories,categories2;
    double[] amount;
    String [] def;
    /**
     * Two decimals with grouping, so 1234567.5 shows as 1,234,567.50 in a locale that uses comma
     * grouping and a dot decimal.
     */
    DecimalFormat df = new DecimalFormat ("###,###,###,##0.00");
    /**
     * Widgets of the delete, receive and edit dialogs. They are looked up again on each opening,
     * and the listeners of that opening read these fields, so opening another dialog repoints
     * them.
     */
    TextView tv_al,tv_reset,tv_kalan;
    Dialog dialog_al;
    Button btn_iptal_al,btn_odeme_al,btn_deleteCategory,btn_iptalDelete,btn_update_alacak,btn_iptal_update;
    EditText et_alinan,et_alinan_tarih,et_tarih,et_tutar;
    RadioButton rb_tumu,rb_kismi;
    LinearLayout linear_kismi;
    /**
     * Amount typed in the receive dialog and the balance left after it. The text watcher rewrites
     * them and the payment button reads them.
     */
    double alinan,kalan;
    /**
     * partial is 0 for the whole amount and 1 for a part payment. al_* hold the receipt date and
     * new_* the edited due date. sira is a counter and write index inside get_categories, and
     * kategori_sirasi is the spinner position of the row's category.
     */
    int al_gun,al_ay,al_yil,partial,new_gun,new_ay,new_yil,kategori_sirasi,sira;
    DatabaseHelper myDb;
    DatePickerDialog datePicker;
    /**
     * Month names and date strings shared by all handlers. The row text, the delete dialog, the
     * receive dialog and its picker all reuse eng_month and tarih, so each writes them before
     * reading.
     */
    String tarih,tarih_gercek,eng_month,new_category,new_def,category,type,tarih_update,eng_month_gercek,eng_month_update,eng_month_new;
    EditText et_aciklama;
    double new_tutar;
    Spinner sp_kategori;
    /**
     * The arrays are stored as given, without copying, so later changes the caller makes to them
     * show in later getView calls. The (Activity) casts in the handlers need this context to be an
     * Activity.
     */
    public AlacakAdapter(Context applicationContext, int[] id, int[] gun, int[] ay, int[] yil, String[] categories, double[] amount, String[] def) {
        context = applicationContext;
        this.id = id;
        this.gun = gun;
        this.ay = ay;
        this.yil = yil;
        this.categories = categories;
        this.amount = amount;
        this.def = def;
    }
    @Override
    public int getCount() {
        // The row count comes from categories alone, so every other array must be at least as long
        // or getView throws ArrayIndexOutOfBoundsException.
        return categories.length;
    }
    /**
     * Rows are read by position inside getView, so no item object or id is handed out here.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Today's date is read once per row. The red-or-blue choice, the receive dialog's default
        // date and its picker limit all use this same instant, even when a dialog opens much
        // later.
        Calendar current = Calendar.getInstance();
        int current_year = current.get(Calendar.YEAR);
        int current_month = current.get(Calendar.MONTH) + 1;
        int current_day = current.get(Calendar.DAY_OF_MONTH);
        // A new helper is made for each row built, and the shared field keeps the last one; every
        // handler calls through that field.
        myDb = new DatabaseHelper(context);
        View itemView;
        // A fresh row is inflated on every call, so no colours or listeners carry over from a
        // recycled row.
        itemView = inflater.inflate(R.layout.alacak_layout, parent, false);
        TextView tv_tarih = itemView.findViewById(R.id.tv_tarih);
        TextView tv_kategori = itemView.findViewById(R.id.tv_kategori);
        TextView tv_tutar = itemView.findViewById(R.id.tv_tutar);
        ImageView iv_ok = itemView.findViewById(R.id.iv_ok);
        ImageView iv_duzenle = itemView.findViewById(R.id.iv_duzenle);
        ImageView iv_sil = itemView.findViewById(R.id.iv_sil);
        TextView tv_def = itemView.findViewById(R.id.tv_def);
        // Maps months 1 to 12 onto string resources. Any other value leaves eng_month as the
        // previous lookup left it.
        if (ay[position] == 1) {
            eng_month = context.getString(R.string.jan);
        } else if (ay[position] == 2) {
            eng_month = context.getString(R.string.feb);
        } else if (ay[position] == 3) {
            eng_month = context.getString(R.string.mar);
        } else if (ay[position] == 4) {
            eng_month = context.getString(R.string.apr);
        } else if (ay[position] == 5) {
            eng_month = context.getString(R.string.may);
        } else if (ay[position] == 6) {
            eng_month = context.getString(R.string.jun);
        } else if (ay[position] == 7) {
            eng_month = context.getString(R.string.jul);
        } else if (ay[position] == 8) {
            eng_month = context.getString(R.string.aug);
        } else if (ay[position] == 9) {
            eng_month = context.getString(R.string.sep);
        } else if (ay[position] == 10) {
            eng_month = context.getString(R.string.oct);
        } else if (ay[position] == 11) {
            eng_month = context.getString(R.string.nov);
        } else if (ay[position] == 12) {
            eng_month = context.getString(R.string.dec);
        }
        // Day 5 of month 3 gives "5 ", then the mar string, then a space and the year.
        tarih = gun[position] + " " + eng_month + " " + yil[position];
        tv_tarih.setText(tarih);
        tv_kategori.setText(categories[position]);
        tv_tutar.setText(df.format(amount[position]));
        tv_def.setText(context.getString(R.string.notes)+": " + def[position]);
        //red font
        if (yil[position] < current_year){
            tv_tarih.setTextColor(0xffc00000);
            tv_kategori.setTextColor(0xffc00000);
            tv_tutar.setTextColor(0xffc00000);
            // The note takes the same colour with alpha 0x64 instead of 0xff, so it is drawn
            // partly transparent.
            tv_def.setTextColor(0x64c00000);
        } else if (yil[position] == current_year && ay[position] < current_month) {
            tv_tarih.setTextColor(0xffc00000);
            tv_kategori.setTextColor(0xffc00000);
            tv_tutar.setTextColor(0xffc00000);
            tv_def.setTextColor(0x64c00000);
        } else if (yil[position] == current_year && ay[position] == current_month && gun[position] <= current_day){
            tv_tarih.setTextColor(0xffc00000);
            tv_kategori.setTextColor(0xffc00000);
            tv_tutar.setTextColor(0xffc00000);
            tv_def.setTextColor(0x64c00000);
        } else {
            tv_tarih.setTextColor(0xff336b84);
            tv_kategori.setTextColor(0xff336b84);
            tv_tutar.setTextColor(0xff336b84);
            tv_def.setTextColor(0x64336b84);
        }

        // Opens a confirmation showing date, category, formatted amount and note. Nothing is
        // removed until the delete button is tapped.
        iv_sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog delete_alacak = new Dialog(context);
                delete_alacak.requestWindowFeature(Window.FEATURE_NO_TITLE);
                delete_alacak.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                delete_alacak.setContentView(R.layout.delete_alacak);
                tv_reset = delete_alacak.findViewById(R.id.tv_reset);
                btn_iptalDelete = delete_alacak.findViewById(R.id.btn_iptalDelete);
                btn_deleteCategory = delete_alacak.findViewById(R.id.btn_deleteCategory);
                if (ay[position] == 1) {
                    eng_month = context.getString(R.string.jan);
                } else if (ay[position] == 2) {
                    eng_month = context.getString(R.string.feb);
                } else if (ay[position] == 3) {
                    eng_month = context.getString(R.string.mar);
                } else if (ay[position] == 4) {
                    eng_month = context.getString(R.string.apr);
                } else if (ay[position] == 5) {
                    eng_month = context.getString(R.string.may);
                } else if (ay[position] == 6) {
                    eng_month = context.getString(R.string.jun);
                } else if (ay[position] == 7) {
                    eng_month = context.getString(R.string.jul);
                } else if (ay[position] == 8) {
                    eng_month = context.getString(R.string.aug);
                } else if (ay[position] == 9) {
                    eng_month = context.getString(R.string.sep);
                } else if (ay[position] == 10) {
                    eng_month = context.getString(R.string.oct);
                } else if (ay[position] == 11) {
                    eng_month = context.getString(R.string.nov);
                } else if (ay[position] == 12) {
                    eng_month = context.getString(R.string.dec);
                }
                tarih = gun[position] + " " + eng_month + " " + yil[position];
                tv_reset.setText(tarih + "  "+categories[position]+"  "+df.format(amount[position]) + "\n"+def[position]);
                delete_alacak.show();
                btn_iptalDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete_alacak.dismiss();
                    }
                });
                btn_deleteCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the row's database id rather than its position. The activity
                        // is then restarted so the list reloads without the entry.
                        myDb.delete_alacak(String.valueOf(id[position]));
                        Intent intent = new Intent(context, Anasayfa1.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
            }
        });
        // Opens the receive dialog, where either the whole amount or a typed part is turned into
        // an income entry.
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_al = new Dialog(context);
                dialog_al.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_al.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog_al.setContentView(R.layout.alacak_al);
                tv_al = dialog_al.findViewById(R.id.tv_al);
                et_alinan = dialog_al.findViewById(R.id.et_alinan);
                et_alinan_tarih = dialog_al.findViewById(R.id.et_alinan_tarih);
                tv_kalan = dialog_al.findViewById(R.id.tv_kalan);
                rb_tumu = dialog_al.findViewById(R.id.rb_tumu);
                rb_kismi = dialog_al.findViewById(R.id.rb_kismi);
                btn_iptal_al = dialog_al.findViewById(R.id.btn_iptal_al);
                btn_odeme_al = dialog_al.findViewById(R.id.btn_odeme_al);
                linear_kismi = dialog_al.findViewById(R.id.linear_kismi);
                // rb_tumu is checked before its listener is set below, so this first setChecked
                // does not run that listener; the styling is therefore applied by hand here.
                rb_tumu.setChecked(true);
                rb_tumu.setTypeface(Typeface.DEFAULT_BOLD);
                rb_tumu.setTextColor(0xff336b84);
                rb_kismi.setTextColor(0x96336b84);
                // Each opening starts in whole-amount mode, with nothing typed for a part payment.
                partial = 0;
                alinan = 0;
                kalan = amount[position];
                if (ay[position] == 1) {
                    eng_month = context.getString(R.string.jan);
                } else if (ay[position] == 2) {
                    eng_month = context.getString(R.string.feb);
                } else if (ay[position] == 3) {
                    eng_month = context.getString(R.string.mar);
                } else if (ay[position] == 4) {
                    eng_month = context.getString(R.string.apr);
                } else if (ay[position] == 5) {
                    eng_month = context.getString(R.string.may);
                } else if (ay[position] == 6) {
                    eng_month = context.getString(R.string.jun);
                } else if (ay[position] == 7) {
                    eng_month = context.getString(R.string.jul);
                } else if (ay[position] == 8) {
                    eng_month = context.getString(R.string.aug);
                } else if (ay[position] == 9) {
                    eng_month = context.getString(R.string.sep);
                } else if (ay[position] == 10) {
                    eng_month = context.getString(R.string.oct);
                } else if (ay[position] == 11) {
                    eng_month = context.getString(R.string.nov);
                } else if (ay[position] == 12) {
                    eng_month = context.getString(R.string.dec);
                }
                // Builds the row's due date, used in the dialog header below.
                tarih = gun[position] + " " + eng_month + " " + yil[position];
                // The receipt date defaults to today, both in the field and in al_gun, al_ay and
                // al_yil. Tapping the payment button without opening the picker therefore records
                // today.
                if (current_month == 1) {
                    eng_month_gercek = context.getString(R.string.jan);
                } else if (current_month == 2) {
                    eng_month_gercek = context.getString(R.string.feb);
                } else if (current_month == 3) {
                    eng_month_gercek = context.getString(R.string.mar);
                } else if (current_month == 4) {
                    eng_month_gercek = context.getString(R.string.apr);
                } else if (current_month == 5) {
                    eng_month_gercek = context.getString(R.string.may);
                } else if (current_month == 6) {
                    eng_month_gercek = context.getString(R.string.jun);
                } else if (current_month == 7) {
                    eng_month_gercek = context.getString(R.string.jul);
                } else if (current_month == 8) {
                    eng_month_gercek = context.getString(R.string.aug);
                } else if (current_month == 9) {
                    eng_month_gercek = context.getString(R.string.sep);
                } else if (current_month == 10) {
                    eng_month_gercek = context.getString(R.string.oct);
                } else if (current_month == 11) {
                    eng_month_gercek = context.getString(R.string.nov);
                } else if (current_month == 12) {
                    eng_month_gercek = context.getString(R.string.dec);
                }
                tarih_gercek = current_day + " " + eng_month_gercek + " " + current_year;
                et_alinan_tarih.setText(tarih_gercek);
                al_gun = current_day;
                al_ay = current_month;
                al_yil = current_year;
                et_alinan_tarih.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today each time, not on a date chosen earlier. Its
                        // choice replaces al_* and the field text.
                        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                al_gun = day;
                                // DatePicker months run 0 to 11, so adding 1 matches the 1 to 12
                                // numbering used in ay.
                                al_ay = (month + 1);
                                al_yil = year;
                                if (al_ay == 1) {
                                    eng_month = context.getString(R.string.jan);
                                } else if (al_ay == 2) {
                                    eng_month = context.getString(R.string.feb);
                                } else if (al_ay == 3) {
                                    eng_month = context.getString(R.string.mar);
                                } else if (al_ay == 4) {
                                    eng_month = context.getString(R.string.apr);
                                } else if (al_ay == 5) {
                                    eng_month = context.getString(R.string.may);
                                } else if (al_ay == 6) {
                                    eng_month = context.getString(R.string.jun);
                                } else if (al_ay == 7) {
                                    eng_month = context.getString(R.string.jul);
                                } else if (al_ay == 8) {
                                    eng_month = context.getString(R.string.aug);
                                } else if (al_ay == 9) {
                                    eng_month = context.getString(R.string.sep);
                                } else if (al_ay == 10) {
                                    eng_month = context.getString(R.string.oct);
                                } else if (al_ay == 11) {
                                    eng_month = context.getString(R.string.nov);
                                } else if (al_ay == 12) {
                                    eng_month = context.getString(R.string.dec);
                                }
                                tarih = al_gun + " " + eng_month + " " + al_yil;
                                et_alinan_tarih.setText(tarih);
                            }
                        }, current_year, current_month - 1, current_day);
                        datePicker.setTitle("Date Received");
                        // No date after today can be picked. The limit is the instant read when
                        // the row was built.
                        datePicker.getDatePicker().setMaxDate(current.getTimeInMillis());
                        // DatePickerDialog is its own click listener, so setting it on the
                        // positive button keeps onDateSet firing on OK.
                        datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", datePicker);
                        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", datePicker);
                        datePicker.show();
                    }
                });
                rb_tumu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only a change to checked acts here; an uncheck call does nothing.
                        if (isChecked) {
                            rb_tumu.setTypeface(Typeface.DEFAULT_BOLD);
                            rb_kismi.setTypeface(Typeface.DEFAULT);
                            // Switching back to the whole amount hides the part field but leaves
                            // alinan and kalan as typed. The whole-amount branch of the payment
                            // button does not read them.
                            linear_kismi.setVisibility(View.GONE);
                            rb_tumu.setTextColor(0xff336b84);
                            rb_kismi.setTextColor(0x96336b84);
                            partial = 0;
                        }
                    }
                });
                rb_kismi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            rb_tumu.setTypeface(Typeface.DEFAULT);
                            rb_kismi.setTypeface(Typeface.DEFAULT_BOLD);
                            linear_kismi.setVisibility(View.VISIBLE);
                            rb_kismi.setTextColor(0xff336b84);
                            rb_tumu.setTextColor(0x96336b84);
                            partial = 1;
                        }
                    }
                });
                // tarih still holds the row's due date here. The picker, which overwrites tarih,
                // can only run after this line.
                tv_al.setText(tarih+"     "+categories[position]+"     "+df.format(amount[position]) + "\n"+def[position]);
                rb_tumu.setText(context.getString(R.string.get_whole_amount) + " (" + df.format(amount[position]) + ")");
                tv_kalan.setText(df.format(amount[position]));
                btn_iptal_al.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_al.dismiss();
                    }
                });
                // Each opening builds a new dialog and a new field, so one watcher acts per field.
                et_alinan.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // With 100 owed, typing 30 gives kalan 70. Typing 150 clamps kalan to 0
                        // while alinan stays 150. Clearing the field sets alinan to 0 and kalan
                        // back to 100.
                        if (editable.length() > 0) {
                            // Text that Double.parseDouble cannot read counts as nothing received.
                            try {
                                alinan = Double.parseDouble(editable.toString());
                            } catch (NumberFormatException e) {
                                alinan = 0;   // no number yet, such as a lone "."
                            }
                            if (alinan <= amount[position]) {
                                kalan = (amount[position] - alinan);
                                tv_kalan.setText(df.format(kalan));
                            } else {
                                kalan=0;
                                tv_kalan.setText(df.format(kalan));
                            }
                        } else {
                            alinan = 0;
                            kalan = (amount[position] - alinan);
                            tv_kalan.setText(df.format(kalan));
                        }
                    }
                });

                btn_odeme_al.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whole amount: an income entry for the full amount is added on the chosen
                        // receipt date, and the receivable is deleted. The typed text is not read.
                        if (partial == 0){
                            myDb.insert_income(al_gun,al_ay,al_yil,categories[position],amount[position],def[position]);
                            myDb.delete_alacak(String.valueOf(id[position]));
                            Toast.makeText(context, R.string.payment_received, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else if (partial == 1){
                            // alinan and kalan start at 0 and the whole amount on each opening,
                            // then the text watcher writes them. A value of 0, as when nothing is
                            // typed or after clearing the field, records nothing and just
                            // reloads the list. A negative value matches no branch, so the tap
                            // does nothing.
                            if (alinan == 0){
                                Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else if (alinan > 0 && kalan > 0){
                                // Part payment leaving a balance: income of alinan is added, and
                                // the receivable is rewritten under its id with the same due date,
                                // category and note but amount kalan. With 100 owed and 30 typed,
                                // this records income 30 and leaves a receivable of 70.
                                myDb.insert_income(al_gun,al_ay,al_yil,categories[position],alinan,def[position]);
                                myDb.update_alacak(id[position],gun[position],ay[position],yil[position],categories[position],kalan,def[position]);
                                Toast.makeText(context, R.string.payment_received, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else if (alinan > 0 && kalan == 0){
                                // Payment covering the rest: with 100 owed, typing 100 or 150
                                // gives kalan 0. Income of the typed value is added, so 150
                                // records 150, and the receivable is deleted.
                                myDb.insert_income(al_gun,al_ay,al_yil,categories[position],alinan,def[position]);
                                myDb.delete_alacak(String.valueOf(id[position]));
                                Toast.makeText(context, R.string.payment_received, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
                // The back key and outside touches no longer close the dialog; it closes through
                // its buttons or when the activity finishes.
                dialog_al.setCancelable(false);
                dialog_al.show();
            }
        });
        iv_duzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit dialog, seeded with the row's date, amount, category and note.
                // Saving rewrites the receivable under the same id.
                final Dialog update_alacak = new Dialog(context);
                update_alacak.requestWindowFeature(Window.FEATURE_NO_TITLE);
                update_alacak.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                update_alacak.setContentView(R.layout.update_alacak);
                et_tarih = update_alacak.findViewById(R.id.et_tarih);
                et_tutar = update_alacak.findViewById(R.id.et_tutar);
                sp_kategori = update_alacak.findViewById(R.id.sp_kategori);
                et_aciklama = update_alacak.findViewById(R.id.et_aciklama);
                btn_iptal_update = update_alacak.findViewById(R.id.btn_iptal_update);
                btn_update_alacak = update_alacak.findViewById(R.id.btn_update_alacak);
                update_alacak.show();

                //Gelen tarihi güncelleme penceresinde gostermek icin gerekli kodlar
                if (ay[position] == 1) {
                    eng_month_update = context.getString(R.string.jan);
                } else if (ay[position] == 2) {
                    eng_month_update = context.getString(R.string.feb);
                } else if (ay[position] == 3) {
                    eng_month_update = context.getString(R.string.mar);
                } else if (ay[position] == 4) {
                    eng_month_update = context.getString(R.string.apr);
                } else if (ay[position] == 5) {
                    eng_month_update = context.getString(R.string.may);
                } else if (ay[position] == 6) {
                    eng_month_update = context.getString(R.string.jun);
                } else if (ay[position] == 7) {
                    eng_month_update = context.getString(R.string.jul);
                } else if (ay[position] == 8) {
                    eng_month_update = context.getString(R.string.aug);
                } else if (ay[position] == 9) {
                    eng_month_update = context.getString(R.string.sep);
                } else if (ay[position] == 10) {
                    eng_month_update = context.getString(R.string.oct);
                } else if (ay[position] == 11) {
                    eng_month_update = context.getString(R.string.nov);
                } else if (ay[position] == 12) {
                    eng_month_update = context.getString(R.string.dec);
                }
                tarih_update = gun[position] + " " + eng_month_update + " " + yil[position];
                //Gelen tarih ve tutarı güncelleme penceresinde gostermek icin gerekli kodlar bitti
                et_tarih.setText(tarih_update);
                // The raw double, such as 1500.0, is shown instead of df's grouped text. The field
                // therefore parses back with Double.parseDouble when saved unchanged.
                et_tutar.setText(String.valueOf(amount[position]));
                //Kategoriyi guncellerken kullanılacak dizinin olusturulmasi icin gerekli kodlar
                get_categories();
                //Kategoriyi guncellerken kullanılacak dizinin olusturulmasi icin gerekli kodlar bitti
                ArrayAdapter<String> dataAdapter;
                // categories2 has just been filled by get_categories, so the spinner lists the
                // sorted income names.
                dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, categories2);
                dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_kategori.setAdapter(dataAdapter);
                //Kategori adina gore kategori sirasinin bulunmasi icin gerekli kodlar
                int i;
                // After get_categories, sira equals the length of categories2. If the name is not
                // found, kategori_sirasi stays 0, the first category, whatever an earlier dialog
                // chose. With duplicate names the last match wins.
                kategori_sirasi = 0;
                for (i = 0; i < sira; i++) {
                    if (categories2[i].equals(categories[position])) {
                        kategori_sirasi = i;
                    }
                }
                //Kategori adina gore kategori sirasinin bulunmasi icin gerekli kodlar bitti
                new_category = categories[position];
                // setSelection is posted to run later on the UI thread, and reads kategori_sirasi
                // at that time.
                sp_kategori.post(new Runnable() {
                    public void run() {
                        sp_kategori.setSelection(kategori_sirasi);
                    }
                });
                //Eger güncellenecek işlemde aciklama varsa gösteren kodlar
                et_aciklama.setText(def[position]);
                //Aciklamayi gosterme kodlari bitti
                //Kategori listesinde secili bir kategori varsa gostermek ve secilen yeni kategoriyi belirlemek icin gerekli kodlar
                sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        //seçilen elementi gösteren kod
                        ((TextView) parent.getChildAt(0)).setTextColor(0xff336b84);
                        ((TextView) parent.getChildAt(0)).setTextSize(14);
                        ((TextView) parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                        // pos indexes categories2, the array behind the spinner's adapter, so
                        // new_category matches the entry shown.
                        new_category = categories2[pos];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                //Secili bir kategori varsa gostermek ve secilen yeni kategoriyi belirlemek icin gerekli kodlar bitti
                new_gun = gun[position];
                new_ay = ay[position];
                new_yil = yil[position];
                et_tarih.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on the stored due date; ay - 1 gives the 0-based month
                        // DatePickerDialog expects. No maximum date is set here, so later dates
                        // can be chosen.
                        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                new_gun = day;
                                new_ay = (month + 1);
                                new_yil = year;
                                if (new_ay == 1) {
                                    eng_month_new = context.getString(R.string.jan);
                                } else if (new_ay == 2) {
                                    eng_month_new = context.getString(R.string.feb);
                                } else if (new_ay == 3) {
                                    eng_month_new = context.getString(R.string.mar);
                                } else if (new_ay == 4) {
                                    eng_month_new = context.getString(R.string.apr);
                                } else if (new_ay == 5) {
                                    eng_month_new = context.getString(R.string.may);
                                } else if (new_ay == 6) {
                                    eng_month_new = context.getString(R.string.jun);
                                } else if (new_ay == 7) {
                                    eng_month_new = context.getString(R.string.jul);
                                } else if (new_ay == 8) {
                                    eng_month_new = context.getString(R.string.aug);
                                } else if (new_ay == 9) {
                                    eng_month_new = context.getString(R.string.sep);
                                } else if (new_ay == 10) {
                                    eng_month_new = context.getString(R.string.oct);
                                } else if (new_ay == 11) {
                                    eng_month_new = context.getString(R.string.nov);
                                } else if (new_ay == 12) {
                                    eng_month_new = context.getString(R.string.dec);
                                }
                                tarih = new_gun + " " + eng_month_new + " " + new_yil;
                                et_tarih.setText(tarih);
                            }
                        }, yil[position], ay[position] - 1, gun[position]);
                        datePicker.setTitle("Receivable Date");
                        datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), datePicker);
                        datePicker.show();
                    }
                });


                btn_iptal_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update_alacak.dismiss();

                    }
                });
                btn_update_alacak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //yeni (belki eski aciklamadır) verilmisse almak için
                        if (et_aciklama.length()<0) {
                            new_def = "";
                        } else {
                            // The note is stored as typed, and an empty field gives an empty
                            // string.
                            new_def = et_aciklama.getText().toString();
                        }
                        //yeni (belki eski aciklamadır) verilmisse almak için bitti


                        if (et_tutar.length() > 0) {
                            // An empty amount, or text that is no number, is rejected with a toast.
                            // The whole row under the same id is rewritten with
                            // the edited date, category, amount and note.
                            try {
                                // new_tutar is parsed only after the length check, so an empty
                                // field never reaches the parse.
                                new_tutar = Double.parseDouble(et_tutar.getText().toString());
                            } catch (NumberFormatException e) {
                                // Text that is no number, such as a lone ".", is refused like an empty field.
                                Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // new_gun, new_ay, new_yil, new_category and new_def all come from
                            // this opening's seeding or the user's changes.
                            myDb.update_alacak(id[position],new_gun,new_ay,new_yil,new_category,new_tutar,new_def);
                            Toast.makeText(context, R.string.receivable_edited, Toast.LENGTH_SHORT).show();
                            // Restarting Anasayfa1 and finishing this activity reloads the list
                            // with the edited row.
                            Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return itemView;
    }
    /**
     * Fills categories2 with the names of "Income" categories, sorted case-insensitively, and
     * leaves sira equal to its length. Column 1 of get_categories holds the type and column 2
     * the name. A null type throws NullPointerException at equals.
     */
    public void get_categories(){
        // The first pass only counts income rows, so the array can be allocated at its exact size.
        sira = 0;
        Cursor res = myDb.get_categories();
        while (res.moveToNext()) {
            type = res.getString(1);
            if (type.equals("Income")){
                sira = sira + 1;
            }
        }
        res.close();
        // When no income category exists, the array is empty and the spinner shows nothing.
        categories2 = new String[sira];
        // sira is reset and reused as the write index. Each income row goes to slot sira-1 after
        // the increment, so the second pass ends with sira again equal to the count.
        sira = 0;
        Cursor res1 = myDb.get_categories();
        while (res1.moveToNext()) {
            type = res1.getString(1);
            category = res1.getString(2);
            if (type.equals("Income")){
                sira = sira + 1;
                // For rows (Expense, Food), (Income, salary) and (Income, Bonus), the first pass
                // counts 2 and the second fills [salary, Bonus].
                categories2[sira-1] = category;
            }
        }
        res1.close();
        // Sorting after filling means spinner positions and kategori_sirasi follow sorted order,
        // so [salary, Bonus] becomes [Bonus, salary].
        Arrays.sort(categories2, String.CASE_INSENSITIVE_ORDER);
    }
}
