/*
 * Shows one row per income record of the category chosen on the previous screen, with a formatted
 * date, amount and description, and lets the user delete or edit each record in full-screen
 * dialogs. getView reads the chosen category from shared preferences, fills the row, and wires the
 * delete and edit icons. Both dialogs write through DatabaseHelper, then start GelirDetay again
 * and finish the current activity, so the list is rebuilt from the database. The many fields are
 * shared scratch state that each row or dialog overwrites, so a dialog recomputes what it needs
 * instead of trusting what getView left behind.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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

public class GelirDetayAdapter extends BaseAdapter {
    Context context;
    /**
     * id, tutar, day, month, year and def are parallel arrays read at the same position; getCount
     * uses day.length, so every other array must be at least that long.
     */
    int[] id;
    Double[] tutar;
    int[] day;
    int[] month;
    int[] year;
    String[] def;
    String eng_month, eng_month_update, eng_month_new;
    LayoutInflater inflater;
    TextView tv_delete_income;
    String tarih, tarih_update;
    DatabaseHelper myDb;
    Button btn_delete_income, btn_iptal_delete, btn_iptal_update, btn_update_alacak;
    /**
     * Always two decimals with grouping, so 1234.5 shows as "1,234.50" where the default locale
     * groups with commas and uses a dot for decimals.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    DatePickerDialog datePicker;
    EditText et_tarih, et_tutar, et_aciklama;
    Spinner sp_kategori;
    /**
     * After get_categories, sira holds the number of income categories and sizes categories2;
     * kategori_sirasi is the index of the record's current category in that sorted array.
     */
    int sira, kategori_sirasi;
    String new_category;
    String category_name, type, category;
    String[] categories2;
    String new_def;
    /**
     * The date being edited, seeded from the record and replaced by the date picker; new_ay is
     * 1-based like the month array.
     */
    int new_gun, new_ay, new_yil;
    Double new_tutar;

    /**
     * The arrays are stored as given, so they are read when rows are drawn and any later change to
     * them shows on the next redraw.
     */
    public GelirDetayAdapter(Context context, int[] id, Double[] tutar, int[] day, int[] month, int[] year, String[] def) {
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
        return day.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each row gets new
        // views and new listeners bound to its own position.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Calendar current = Calendar.getInstance();
        myDb = new DatabaseHelper(context);
        // Refreshes category_name on every row build so the edit dialog can preselect the category
        // the user opened.
        bilgileriAl();
        convertView = inflater.inflate(R.layout.gelir_detay_layout, parent, false);

        final TextView tvTarih = convertView.findViewById(R.id.tv_tarih);
        final TextView tvTutar = convertView.findViewById(R.id.tv_tutar);
        final TextView tvDef = convertView.findViewById(R.id.tv_def);
        final ImageView ivUpdate = convertView.findViewById(R.id.iv_update);
        final ImageView ivDelete = convertView.findViewById(R.id.iv_delete);

        // Months are 1-based (1 is January); a value outside 1 to 12 leaves eng_month at whatever
        // an earlier row set, or null before any row set it.
        if (month[position] == 1) {
            eng_month = context.getString(R.string.jan);
        } else if (month[position] == 2) {
            eng_month = context.getString(R.string.feb);
        } else if (month[position] == 3) {
            eng_month = context.getString(R.string.mar);
        } else if (month[position] == 4) {
            eng_month = context.getString(R.string.apr);
        } else if (month[position] == 5) {
            eng_month = context.getString(R.string.may);
        } else if (month[position] == 6) {
            eng_month = context.getString(R.string.jun);
        } else if (month[position] == 7) {
            eng_month = context.getString(R.string.jul);
        } else if (month[position] == 8) {
            eng_month = context.getString(R.string.aug);
        } else if (month[position] == 9) {
            eng_month = context.getString(R.string.sep);
        } else if (month[position] == 10) {
            eng_month = context.getString(R.string.oct);
        } else if (month[position] == 11) {
            eng_month = context.getString(R.string.nov);
        } else if (month[position] == 12) {
            eng_month = context.getString(R.string.dec);
        }

        // For day 5 and month 3 this gives "5 ", then the localized March string, a space and the
        // year.
        tarih = day[position] + " " + eng_month + " " + year[position];
        tvTarih.setText(tarih);
        tvTutar.setText(df.format(tutar[position]));
        tvDef.setText(def[position]);

        ivDelete.setOnClickListener(v -> {
            final Dialog delete_income = new Dialog(context);
            delete_income.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window is stretched to full screen before the content is set, so the dialog
            // layout fills the display.
            delete_income.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            delete_income.setContentView(R.layout.delete_income);
            delete_income.show();

            tv_delete_income = delete_income.findViewById(R.id.tv_delete_income);
            btn_delete_income = delete_income.findViewById(R.id.btn_delete_income);
            btn_iptal_delete = delete_income.findViewById(R.id.btn_iptal_delete);

            // eng_month is shared and was last set by whichever row was built most recently, so it
            // is recomputed from this row's month before building the summary text.
            if (month[position] == 1) {
                eng_month = context.getString(R.string.jan);
            } else if (month[position] == 2) {
                eng_month = context.getString(R.string.feb);
            } else if (month[position] == 3) {
                eng_month = context.getString(R.string.mar);
            } else if (month[position] == 4) {
                eng_month = context.getString(R.string.apr);
            } else if (month[position] == 5) {
                eng_month = context.getString(R.string.may);
            } else if (month[position] == 6) {
                eng_month = context.getString(R.string.jun);
            } else if (month[position] == 7) {
                eng_month = context.getString(R.string.jul);
            } else if (month[position] == 8) {
                eng_month = context.getString(R.string.aug);
            } else if (month[position] == 9) {
                eng_month = context.getString(R.string.sep);
            } else if (month[position] == 10) {
                eng_month = context.getString(R.string.oct);
            } else if (month[position] == 11) {
                eng_month = context.getString(R.string.nov);
            } else if (month[position] == 12) {
                eng_month = context.getString(R.string.dec);
            }

            tarih = day[position] + " " + eng_month + " " + year[position];
            tv_delete_income.setText(tarih + "  " + df.format(tutar[position]) + "\n" + def[position]);

            btn_iptal_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete_income.dismiss();
                }
            });

            btn_delete_income.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the record's database id given as text, then restarts the screen
                    // so the removed row disappears.
                    myDb.delete_incomes(String.valueOf(id[position]));
                    Intent intent = new Intent(context.getApplicationContext(), GelirDetay.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        });

        ivUpdate.setOnClickListener(v -> {
            final Dialog update_gelir = new Dialog(context);
            update_gelir.requestWindowFeature(Window.FEATURE_NO_TITLE);
            update_gelir.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            update_gelir.setContentView(R.layout.update_gelir);

            et_tarih = update_gelir.findViewById(R.id.et_tarih);
            et_tutar = update_gelir.findViewById(R.id.et_tutar);
            sp_kategori = update_gelir.findViewById(R.id.sp_kategori);
            et_aciklama = update_gelir.findViewById(R.id.et_aciklama);
            btn_iptal_update = update_gelir.findViewById(R.id.btn_iptal_update);
            btn_update_alacak = update_gelir.findViewById(R.id.btn_update_alacak);
            update_gelir.show();

            // A separate field is used so the date text in the edit dialog does not depend on
            // eng_month, which other rows overwrite.
            if (month[position] == 1) {
                eng_month_update = context.getString(R.string.jan);
            } else if (month[position] == 2) {
                eng_month_update = context.getString(R.string.feb);
            } else if (month[position] == 3) {
                eng_month_update = context.getString(R.string.mar);
            } else if (month[position] == 4) {
                eng_month_update = context.getString(R.string.apr);
            } else if (month[position] == 5) {
                eng_month_update = context.getString(R.string.may);
            } else if (month[position] == 6) {
                eng_month_update = context.getString(R.string.jun);
            } else if (month[position] == 7) {
                eng_month_update = context.getString(R.string.jul);
            } else if (month[position] == 8) {
                eng_month_update = context.getString(R.string.aug);
            } else if (month[position] == 9) {
                eng_month_update = context.getString(R.string.sep);
            } else if (month[position] == 10) {
                eng_month_update = context.getString(R.string.oct);
            } else if (month[position] == 11) {
                eng_month_update = context.getString(R.string.nov);
            } else if (month[position] == 12) {
                eng_month_update = context.getString(R.string.dec);
            }

            tarih_update = day[position] + " " + eng_month_update + " " + year[position];
            et_tarih.setText(tarih_update);
            // String.valueOf gives plain text such as "1500.0" without grouping, so
            // Double.parseDouble can read it back unchanged on save.
            et_tutar.setText(String.valueOf(tutar[position]));

            // Fills categories2 and sira; the spinner adapter and the search loop below both need
            // them first.
            get_categories();

            ArrayAdapter<String> dataAdapter_kategori = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, categories2);
            dataAdapter_kategori.setDropDownViewResource(R.layout.spinner_dropdown_item);
            sp_kategori.setAdapter(dataAdapter_kategori);

            // Linear search for the stored category name; with duplicate names the last match
            // wins, and if none matches kategori_sirasi keeps its earlier value (0 on first use).
            for (int i = 0; i < sira; i++) {
                if (categories2[i].equals(category_name)) {
                    kategori_sirasi = i;
                }
            }
            // Defaults to the current category so saving without touching the spinner keeps it.
            new_category = category_name;

            // Select the current category once the spinner has been laid out
            sp_kategori.post(new Runnable() {
                @Override
                public void run() {
                    sp_kategori.setSelection(kategori_sirasi);
                }
            });

            et_aciklama.setText(def[position]);

            sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((TextView) parent.getChildAt(0)).setTextColor(0xFF336B84);
                    ((TextView) parent.getChildAt(0)).setTextSize(15.f);
                    ((TextView) parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                    // This position is the spinner's item index, which shadows the row position of
                    // the enclosing getView.
                    new_category = categories2[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Seeded with the record's own date so saving without opening the picker keeps it.
            new_gun = day[position];
            new_ay = month[position];
            new_yil = year[position];

            et_tarih.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePickerDialog counts months from 0, hence month+1 when a date is set and
                    // month[position]-1 when the picker opens.
                    datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            new_gun = dayOfMonth;
                            // For example, a picked month of 0 becomes new_ay 1 and picks the
                            // January string.
                            new_ay = month+1;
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
                    }, year[position], month[position]-1, day[position]);

                    datePicker.setTitle("Income Date");
                    // current was captured when the row was built, so dates after that moment
                    // cannot be picked.
                    datePicker.getDatePicker().setMaxDate(current.getTimeInMillis());
                    // The dialog is passed as its own click listener, so only the button labels
                    // change to the localized strings and the default set and cancel handling
                    // remains.
                    datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                    datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), datePicker);
                    datePicker.show();
                }
            });

            btn_iptal_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update_gelir.dismiss();
                }
            });

            btn_update_alacak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_aciklama.length() < 0) {
                        new_def = "";
                    } else {
                        new_def = et_aciklama.getText().toString();
                    }
                    // The amount is required; an empty field, or text that Double.parseDouble
                    // can't read, only shows a toast and the dialog stays open.
                    if (et_tutar.length() > 0) {
                        try {
                            new_tutar = Double.parseDouble(et_tutar.getText().toString());
                        } catch (NumberFormatException e) {
                            // Text that is no number, such as a lone ".", is refused like an empty field.
                            Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Writes the chosen date, category, parsed amount and description over the
                        // record with this id.
                        myDb.update_incomes(id[position], new_gun, new_ay, new_yil, new_category, new_tutar, new_def);
                        Toast.makeText(context, R.string.income_edited, Toast.LENGTH_SHORT).show();
                        // Restarting GelirDetay with a slide transition rebuilds the list with the
                        // edited values.
                        Intent intent = new Intent(context.getApplicationContext(), GelirDetay.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        ((Activity) context).finish();
                    } else {
                        Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

        return convertView;
    }

    // Collects the names of all income categories, sorted case-insensitively
    public void get_categories() {
        // Two passes over the categories: the first counts rows whose column 1 equals "Income" so
        // the array can be sized, the second copies column 2 of those rows into it.
        sira = 0;
        Cursor res3 = myDb.get_categories();
        while (res3.moveToNext()) {
            type = res3.getString(1);

            if (type.equals("Income")) {
                sira = sira + 1;
            }
        }
        res3.close();
        // Sized from the first pass, so the second query must return the same income rows to fill
        // it exactly.
        categories2 = new String[sira];
        sira = 0;
        Cursor res4 = myDb.get_categories();
        while (res4.moveToNext()) {
            type = res4.getString(1);
            category = res4.getString(2);

            if (type.equals("Income")) {
                sira = sira + 1;
                categories2[sira-1] = category;
            }
        }
        res4.close();
        // The sort runs before the spinner adapter and the search loop read the array, so the
        // selected index matches what the spinner shows.
        Arrays.sort(categories2, String.CASE_INSENSITIVE_ORDER);
    }

    public void bilgileriAl() {
        // This reads the "category" key that GelirlerAdapter.bilgileriYaz writes.
        SharedPreferences prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The current field value is the default, so when the key is absent category_name is
        // unchanged (null before it was ever set).
        category_name = prefs.getString("category", category_name);
    }
}
