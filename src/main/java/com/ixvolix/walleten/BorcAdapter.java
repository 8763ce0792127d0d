/*
 * Shows each debt as a list row and lets the user delete it, pay it in whole or in part, or edit
 * it, writing each change through DatabaseHelper. The constructor takes parallel arrays indexed by
 * list position, and getView reads the same index from each one to draw a row and to wire three
 * icon listeners that open full-screen dialogs. Dialog widgets and working values such as alinan,
 * kalan, partial and the new_ date fields live in adapter fields, so they belong to whichever
 * dialog was opened last. Every completed action starts Anasayfa1 and finishes the hosting
 * activity instead of changing the arrays.
 */
package com.ixvolix.walleten;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class BorcAdapter extends BaseAdapter  {

    /**
     * Views of the dialog opened last. Each icon click looks them up again in its new dialog and
     * overwrites these fields, and that dialog's listeners read them back from here.
     */
    Button btn_iptal_al, btn_odeme_al,btn_deleteCategory,btn_iptalDelete,btn_iptal_update,btn_update_alacak;
    TextView tv_al, tv_kalan,tv_reset;
    EditText et_alinan, et_alinan_tarih,et_tarih,et_tutar,et_aciklama;
    RadioButton rb_tumu, rb_kismi;
    Spinner sp_kategori;
    Dialog dialog_al;
    LinearLayout linear_kismi;
    DatePickerDialog datePicker;

    DatabaseHelper myDb;
    /**
     * Scratch strings shared by getView and all dialogs. tarih in particular is overwritten by the
     * row text, the pay dialog and both date pickers, so it only holds the last value written.
     */
    String eng_month,eng_month_new, eng_month_update, eng_month_gercek, category, new_category, new_def, type,tarih, tarih_gercek, tarih_update;
    String[] categories,def,categories2;
    double[] amount;
    /**
     * partial is 0 for a whole payment and 1 for a partial one; sira counts Expense categories in
     * get_categories; kategori_sirasi is the spinner index of the debt's own category.
     */
    int al_ay, al_yil, al_gun, new_gun, new_ay, new_yil, partial, sira, kategori_sirasi;
    /**
     * alinan is the sum typed for a partial payment, kalan what would remain of the debt after it,
     * and new_tutar the amount read back by the edit dialog.
     */
    double alinan, kalan, new_tutar;
    int[] id;
    int[] gun;
    int[] ay;
    int[] yil;
    Context context;
    LayoutInflater inflater;

    /**
     * Keeps the seven arrays as passed and never changes them. getCount uses categories.length, so
     * the other arrays must be at least that long, since every row and dialog reads all of them at
     * the same index.
     */
    public BorcAdapter(Context applicationContext, int[] id, int[] gun, int[] ay, int[] yil, String[] categories, double[] amount, String[] def) {
        this.context = applicationContext;
        this.id=id;
        this.gun = gun;
        this.ay = ay;
        this.yil = yil;
        this.categories = categories;
        this.amount = amount;
        this.def=def;
    }


    @Override
    public int getCount() {

        // Row count follows categories alone; an empty array gives an empty list.
        return categories.length;
    }


    /**
     * Formats amounts for display with thousands groups and always two decimals, so 1234.5 shows
     * as 1,234.50 with the default locale's separators. Double.parseDouble can't read that grouped
     * text back.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");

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

        // The passed view is not reused: a fresh row is inflated on each call, so each row gets
        // its own listeners bound to its own position.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Calendar c = Calendar.getInstance();

        // Today's date, read once per row. Calendar.MONTH is zero-based, hence the +1, so March
        // gives 3.
        final int current_year=c.get(Calendar.YEAR);
        final int current_month=c.get(Calendar.MONTH)+1;
        final int current_day=c.get(Calendar.DAY_OF_MONTH);

        // A new helper is made per row and stored in the shared myDb field, so the dialogs and
        // get_categories use the helper of the row drawn last.
        myDb = new DatabaseHelper(context);

        view = inflater.inflate(R.layout.borc_layout, parent, false);

        TextView tv_tarih = view.findViewById(R.id.tv_tarih);
        TextView tv_kategori = view.findViewById(R.id.tv_kategori);

        TextView tv_tutar = view.findViewById(R.id.tv_tutar);
        ImageView iv_ok = view.findViewById(R.id.iv_ok);
        ImageView iv_duzenle = view.findViewById(R.id.iv_duzenle);
        ImageView iv_sil = view.findViewById(R.id.iv_sil);
        TextView tv_def = view.findViewById(R.id.tv_def);

        // Maps a month number 1 to 12 to its string resource; any other value leaves eng_month as
        // an earlier call set it.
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

        // Example: gun 5 and ay 3 give 5, a space, the mar string, a space and the year.
        tarih = gun[position] + " " + eng_month + " " + yil[position];
        tv_tarih.setText(tarih);
        tv_kategori.setText(categories[position]);
        tv_tutar.setText(df.format(amount[position]));
        tv_def.setText(context.getString(R.string.notes) + ": " + def[position]);

        // Debts due today or earlier are shown in red
        if (yil[position] < current_year) {
            tv_tarih.setTextColor(Color.rgb(192, 0, 0));
            tv_kategori.setTextColor(Color.rgb(192, 0, 0));
            tv_tutar.setTextColor(Color.rgb(192, 0, 0));

            // Notes use the same red at alpha 100 of 255, so they read fainter than the other
            // three texts.
            tv_def.setTextColor(Color.argb(100, 192, 0, 0));
        } else if (yil[position] == current_year && ay[position] < current_month) {
            tv_tarih.setTextColor(Color.rgb(192, 0, 0));
            tv_kategori.setTextColor(Color.rgb(192, 0, 0));
            tv_tutar.setTextColor(Color.rgb(192, 0, 0));
            tv_def.setTextColor(Color.argb(100, 192, 0, 0));
        } else if (yil[position] == current_year && ay[position] == current_month && gun[position] <= current_day) {
            tv_tarih.setTextColor(Color.rgb(192, 0, 0));
            tv_kategori.setTextColor(Color.rgb(192, 0, 0));
            tv_tutar.setTextColor(Color.rgb(192, 0, 0));
            tv_def.setTextColor(Color.argb(100, 192, 0, 0));

        } else {
            // Later due dates get the blue that the dialogs also use for selected text.
            tv_tarih.setTextColor(Color.rgb(51, 107, 132));
            tv_kategori.setTextColor(Color.rgb(51, 107, 132));
            tv_tutar.setTextColor(Color.rgb(51, 107, 132));
            tv_def.setTextColor(Color.argb(100, 51, 107, 132));
        }

      // Delete: opens a confirmation dialog showing the row's date, category, amount and notes.
      iv_sil.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              final Dialog delete_borc = new Dialog(context);
              delete_borc.requestWindowFeature(Window.FEATURE_NO_TITLE);
              delete_borc.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
              delete_borc.setContentView(R.layout.delete_borc);

              tv_reset = delete_borc.findViewById(R.id.tv_reset);
              btn_iptalDelete = delete_borc.findViewById(R.id.btn_iptalDelete);
              btn_deleteCategory = delete_borc.findViewById(R.id.btn_deleteCategory);

              // Recomputed here because eng_month and tarih are shared and may have been
              // overwritten by another row or dialog since this row was drawn.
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
              tv_reset.setText(tarih + "  " + categories[position] + "  " + df.format(amount[position]) + "\n" + def[position]);

              delete_borc.show();

              btn_iptalDelete.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      delete_borc.dismiss();
                  }
              });

              btn_deleteCategory.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Deletes by id[position], passed as text; the database row is found by id,
                      // not by list position. The context is then cast to Activity, so the adapter
                      // must be built with an Activity even though the constructor parameter is
                      // named applicationContext.
                      myDb.delete_borc(String.valueOf(id[position]));
                      Intent intent = new Intent(context, Anasayfa1.class);
                      context.startActivity(intent);
                      ((Activity) context).finish();
                  }
              });

          }
      });


      // Pay: opens the payment dialog preset to a whole payment on today's date.
      iv_ok.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              dialog_al = new Dialog(context);
              dialog_al.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog_al.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
              dialog_al.setContentView(R.layout.borc_ode);

              tv_al = dialog_al.findViewById(R.id.tv_al);
              et_alinan = dialog_al.findViewById(R.id.et_alinan);
              et_alinan_tarih = dialog_al.findViewById(R.id.et_alinan_tarih);
              tv_kalan = dialog_al.findViewById(R.id.tv_kalan);
              rb_tumu = dialog_al.findViewById(R.id.rb_tumu);
              rb_kismi = dialog_al.findViewById(R.id.rb_kismi);
              btn_iptal_al = dialog_al.findViewById(R.id.btn_iptal_al);
              btn_odeme_al = dialog_al.findViewById(R.id.btn_odeme_al);
              linear_kismi = dialog_al.findViewById(R.id.linear_kismi);

              rb_tumu.setChecked(true);
              rb_tumu.setTypeface(Typeface.DEFAULT_BOLD);
              rb_tumu.setTextColor(Color.rgb(51, 107, 132));
              rb_kismi.setTextColor(Color.argb(150, 51, 107, 132));
              // Resets the shared payment state so values from a dialog opened earlier, possibly
              // for another row, don't carry over; kalan starts at the full debt.
              partial = 0;
              alinan = 0.00;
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

              tarih = gun[position]  + " " + eng_month + " " + yil[position];

              // Same month mapping, here for today's month, used in the default payment date text.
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


              // The payment date defaults to today, both in the field and in al_gun, al_ay and
              // al_yil, which are the values saved with the expense.
              et_alinan_tarih.setText(tarih_gercek);
              al_gun = current_day;
              al_ay = current_month;
              al_yil = current_year;

              et_alinan_tarih.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The picker always opens on today, not on a date chosen earlier in this
                      // dialog.
                      datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                          @Override
                          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                              al_gun = dayOfMonth;
                              al_ay = (monthOfYear+ 1);
                              al_yil = year;

                              // The picked date is shown as day.month.year with a two-digit day
                              // and month, so day 5 of month 3 reads 05.03. followed by the year.
                              // This differs from the day, month name, year form used for the
                              // default text.
                              if (al_gun <= 9 && al_ay <= 9) {
                                  tarih = "0" + al_gun + ".0" + al_ay + "." + al_yil;
                              } else if (al_gun <= 9) {
                                  tarih = "0" + al_gun + "." + al_ay + "." + al_yil;
                              } else if (al_ay <= 9) {
                                  tarih = al_gun + ".0" + al_ay + "." + al_yil;
                              } else {
                                  tarih = al_gun + "." + al_ay + "." + al_yil;
                              }
                              et_alinan_tarih.setText(tarih);
                          }

                      }, current_year, current_month-1, current_day);
                      datePicker.setTitle("Date of Payment");
                      // No day after the moment c was read in getView can be picked, so a payment
                      // can't be dated in the future.
                      datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
                      // DatePickerDialog is its own click listener: the positive button reports
                      // the date through onDateSet, and the negative one cancels without touching
                      // al_gun, al_ay or al_yil.
                      datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", datePicker);
                      datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", datePicker);
                      datePicker.show();
                  }
              });


              // Whole payment: hides the partial-amount section and sets partial to 0. A sum typed
              // earlier stays in alinan but is ignored when saving.
              rb_tumu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                      if (isChecked) {
                          rb_tumu.setTypeface(Typeface.DEFAULT_BOLD);
                          rb_kismi.setTypeface(Typeface.DEFAULT);
                          linear_kismi.setVisibility(View.GONE);
                          rb_tumu.setTextColor(Color.rgb(51, 107, 132));
                          rb_kismi.setTextColor(Color.argb(150, 51, 107, 132));
                          partial = 0;
                      }
                  }
              });

              // Partial payment: shows the amount section and sets partial to 1, so the typed sum
              // decides what is saved.
              rb_kismi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                      if (isChecked) {
                          rb_tumu.setTypeface(Typeface.DEFAULT);
                          rb_kismi.setTypeface(Typeface.DEFAULT_BOLD);
                          linear_kismi.setVisibility(View.VISIBLE);
                          rb_kismi.setTextColor(Color.rgb(51, 107, 132));
                          rb_tumu.setTextColor(Color.argb(150, 51, 107, 132));
                          partial = 1;
                      }
                  }
              });

              // tarih still holds the debt's own due date set above, because no picker callback
              // has run yet.
              tv_al.setText(tarih + "     " + categories[position] + "     " + df.format(amount[position]) + "\n" + def[position]);
              rb_tumu.setText(context.getString(R.string.pay_whole_amount) + " (" + df.format(amount[position]) + ")");
              tv_kalan.setText(df.format(amount[position]));

              btn_iptal_al.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      dialog_al.dismiss();
                  }
              });

              et_alinan.addTextChangedListener(new TextWatcher() {
                  @Override
                  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                  }

                  @Override
                  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                  }

                  @Override
                  public void afterTextChanged(Editable editable) {

                      // Recomputes the remainder on every edit. Example with a debt of 250: typing
                      // 100 gives kalan 150; typing 300 exceeds the debt, so kalan is 0 while
                      // alinan stays 300; clearing the field gives alinan 0 and kalan 250.
                      if (editable.length() > 0) {
                          try {
                              alinan = Double.parseDouble(editable.toString());
                          } catch (NumberFormatException e) {
                              alinan = 0;   // no number yet, such as a lone "."
                          }
                          if (alinan <= amount[position]) {
                              kalan = amount[position] - alinan;
                              tv_kalan.setText(df.format(kalan));
                          } else {
                              kalan = 0.00;
                              tv_kalan.setText(df.format(kalan));
                          }
                      } else {
                          alinan = 0.00;
                          kalan = amount[position] - alinan;
                          tv_kalan.setText(df.format(kalan));
                      }
                  }
              });

              // Saves the payment. The branch taken depends on partial and on alinan and kalan as
              // last set by the text watcher.
              btn_odeme_al.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {

                      // Whole payment: the full amount becomes an expense dated al_gun, al_ay,
                      // al_yil with the debt's category and notes, and then the debt is deleted.
                      if (partial == 0) {
                          myDb.insert_expense(al_gun, al_ay, al_yil, categories[position], amount[position], def[position]);
                          myDb.delete_borc(String.valueOf(id[position]));
                          Toast.makeText(context, R.string.debt_paid, Toast.LENGTH_SHORT).show();
                          Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                          context.startActivity(intent);
                          ((Activity) context).finish();
                      } else if (partial == 1) {
                          // A partial payment of 0 changes nothing in the database and only
                          // returns to the main screen. A negative sum matches none of the three
                          // branches, so the click does nothing.
                          if (alinan == 0) {

                              Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                              context.startActivity(intent);
                              ((Activity) context).finish();
                          } else if (alinan > 0 && kalan > 0) {
                              // Some debt left: the paid part becomes an expense on the payment
                              // date, and the debt keeps its due date, category and notes with
                              // kalan as its new amount. Example: 250 owed and 100 paid leave a
                              // debt of 150.
                              myDb.insert_expense(al_gun, al_ay, al_yil, categories[position], alinan, def[position]);
                              myDb.update_borc(id[position], gun[position], ay[position], yil[position], categories[position], kalan, def[position]);
                              Toast.makeText(context, R.string.debt_paid, Toast.LENGTH_SHORT).show();
                              Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                              context.startActivity(intent);
                              ((Activity) context).finish();
                          } else if (alinan > 0 && kalan == 0) {
                              // Nothing left: alinan is recorded as the expense and the debt is
                              // removed.
                              myDb.insert_expense(al_gun, al_ay, al_yil, categories[position], alinan, def[position]);
                              myDb.delete_borc(String.valueOf(id[position]));
                              Toast.makeText(context, R.string.debt_paid, Toast.LENGTH_SHORT).show();
                              Intent intent = new Intent(context.getApplicationContext(), Anasayfa1.class);
                              context.startActivity(intent);
                              ((Activity) context).finish();
                          }
                      }
                  }
              });

              // Back presses and outside taps don't close this dialog; btn_iptal_al dismisses it.
              dialog_al.setCancelable(false);
              dialog_al.show();

          }
      });


      // Edit: opens a form prefilled with the debt's date, amount, category and notes.
      iv_duzenle.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              final Dialog update_borc = new Dialog(context);
              update_borc.requestWindowFeature(Window.FEATURE_NO_TITLE);
              update_borc.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
              update_borc.setContentView(R.layout.update_borclar);

              et_tarih = update_borc.findViewById(R.id.et_tarih);
              et_tutar = update_borc.findViewById(R.id.et_tutar);
              sp_kategori = update_borc.findViewById(R.id.sp_kategori);
              et_aciklama = update_borc.findViewById(R.id.et_aciklama);
              btn_iptal_update = update_borc.findViewById(R.id.btn_iptal_update);
              btn_update_alacak = update_borc.findViewById(R.id.btn_update_alacak);

              update_borc.show();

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
              et_tarih.setText(tarih_update);
              // Uses the raw double text, such as 1250.5, not the df form 1,250.50, so
              // Double.parseDouble can read it back when saving.
              et_tutar.setText(String.valueOf(amount[position]));

              // Must run before the spinner adapter is built, since it fills categories2 and sets
              // sira, which the adapter and the loop below read. It queries myDb, the helper of
              // the row drawn last.
              get_categories();

              ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categories2);
              adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
              sp_kategori.setAdapter(adapter);

              // Only the first sira entries are filled by get_categories. If no category matches,
              // kategori_sirasi stays 0, the first category, whatever an earlier dialog chose.
              kategori_sirasi = 0;
              // Later matches overwrite earlier ones, so if a name appears twice the later sorted
              // index wins.
              for (int j = 0; j < sira; j++) {
                  if (categories2[j].equals(categories[position])) {
                      kategori_sirasi=j;
                  }
              }

              // Starts from the debt's own category, so saving without a spinner change keeps it.
              new_category = categories[position];

              // Posted to run after the current UI work instead of at once.
              sp_kategori.post(new Runnable() {
                  public void run() {
                      sp_kategori.setSelection(kategori_sirasi);
                  }
              });

              et_aciklama.setText(def[position]);

              sp_kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  // Inside this callback, position is the spinner's index and shadows the row's
                  // position, so categories2 is indexed by the picked entry. The cast of
                  // getChildAt(0) to TextView matches android.R.layout.simple_spinner_item, whose
                  // root is a TextView.
                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                      ((TextView) parent.getChildAt(0)).setTextColor(Color.rgb(51, 107, 132));
                      ((TextView) parent.getChildAt(0)).setTextSize(14);
                      ((TextView) parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);
                      new_category = categories2[position];

                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {

                  }
              });


              // Defaults to the debt's own date, so saving without opening the picker leaves the
              // date unchanged.
              new_gun = gun[position];
              new_ay = ay[position];
              new_yil = yil[position];

              et_tarih.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Opens on the debt's stored date. DatePickerDialog months are zero-based,
                      // so ay 3 is passed as 2 and monthOfYear comes back one lower, hence the +1
                      // below.
                      datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                          @Override
                          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                              new_gun = dayOfMonth;
                              new_ay = (monthOfYear + 1);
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

                              // Shown in the same day, month name, year form as the row, unlike
                              // the payment picker's dotted form.
                              tarih = new_gun + " " + eng_month_new + " " + new_yil;
                              et_tarih.setText(tarih);

                          }

                      }, yil[position], ay[position] - 1, gun[position]);
                      // There is no max date here, so a debt can be moved to a future day.
                      datePicker.setTitle("Date of Debt");
                      datePicker.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), datePicker);
                      datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), datePicker);
                      datePicker.show();
                  }
              });


              btn_iptal_update.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      update_borc.dismiss();
                  }
              });

              btn_update_alacak.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {

                      // new_def takes the notes text as it stands; an empty field gives an empty
                      // string.
                      if (et_aciklama.length() < 0) {
                          new_def = "";
                      } else {
                          new_def = et_aciklama.getText().toString();
                      }

                      // An empty amount is refused with a toast, and the dialog stays open.
                      if (et_tutar.length() > 0) {
                          try {
                              new_tutar = Double.parseDouble(et_tutar.getText().toString());
                          } catch (NumberFormatException e) {
                              // Text that is no number, such as a lone ".", is refused like an empty field.
                              Toast.makeText(context, R.string.amount_section_must_be_filled, Toast.LENGTH_SHORT).show();
                              return;
                          }
                          // Writes every field of the row, using new_ values that hold either the
                          // debt's originals or the user's changes.
                          myDb.update_borc(id[position], new_gun, new_ay, new_yil, new_category, new_tutar, new_def);
                          Toast.makeText(context, R.string.debt_edited, Toast.LENGTH_SHORT).show();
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



        // Returns the fresh row. The listeners capture position, so each icon acts on its own
        // row's array entries.
        return view;
    }

    /**
     * Builds categories2, the Expense category names sorted case-insensitively, in two passes over
     * the categories cursor: the first counts Expense rows to size the array, and the second fills
     * it. Column 1 is read as the type and column 2 as the name. Example: Expense names rent,
     * Bills, food give Bills, food, rent. sira ends equal to the array length.
     */
    public void get_categories(){

        sira=0;

        Cursor res=myDb.get_categories();
        while (res.moveToNext()) {
            type=res.getString(1);
            if (type.equals("Expense")) {
                sira++;
            }
        }
        res.close();
        categories2= new String[sira];

        sira=0;
        Cursor res1=myDb.get_categories();
        while (res1.moveToNext()) {
            type=res1.getString(1);
            category=res1.getString(2);

            if (type.equals("Expense")) {
                sira++;

                // sira is incremented first, so the nth Expense row lands at index n-1.
                categories2[sira-1]=category;
            }

        }
        res1.close();
        // Sorting happens after filling, so the indices the edit dialog finds refer to sorted
        // order, not cursor order.
        Arrays.sort(categories2,String.CASE_INSENSITIVE_ORDER);

    }

}
