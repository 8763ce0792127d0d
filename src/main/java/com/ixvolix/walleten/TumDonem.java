/*
 * Lets the user choose the period used by TumGelirGider: either all time, or a custom range picked
 * through two full-screen dialogs shown one after the other. Each choice is written to the
 * "MyData" preferences by bilgileriYaz before TumGelirGider starts and this screen finishes. On
 * the custom path, the first date is stored in fields when the first dialog advances. The second
 * date is then checked against it before anything is saved.
 */
package com.ixvolix.walleten;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class TumDonem extends AppCompatActivity {

    TextView tv_tum_zamanlar, tv_ozel;
    /**
     * Set to 0 on the all-time path and to 1 on the custom path before being saved under
     * "tum_donem".
     */
    int tum_donem;
    /**
     * Months are held as 1 to 12. All six start at 0 and keep the last dates picked in this
     * instance.
     */
    int year_first, month_first, day_first, year_last, month_last, day_last;
    Button btn_onceki, btn_sonraki, btn_tamam, btn_iptal;
    Dialog time_dialog_ilk, time_dialog_son;
    DatePicker date_picker_ilk, date_picker_son;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tum_donem);

        tv_tum_zamanlar = findViewById(R.id.tv_tum_zamanlar);
        tv_ozel = findViewById(R.id.tv_ozel);

        tv_tum_zamanlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date fields are still written here, holding whatever was last picked on this
                // screen, or 0.
                tum_donem = 0;
                bilgileriYaz();
                Intent intent = new Intent(getApplicationContext(), TumGelirGider.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
                finish();
            }
        });

        tv_ozel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs are built fresh on each click, so no dialog state carries over from
                // an earlier click; only the date fields keep old values.
                time_dialog_ilk = new Dialog(TumDonem.this);
                time_dialog_ilk.requestWindowFeature(Window.FEATURE_NO_TITLE);
                time_dialog_ilk.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                time_dialog_ilk.setContentView(R.layout.time_dialog_ilk);

                time_dialog_son = new Dialog(TumDonem.this);
                time_dialog_son.requestWindowFeature(Window.FEATURE_NO_TITLE);
                time_dialog_son.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                time_dialog_son.setContentView(R.layout.time_dialog_son);

                date_picker_ilk = time_dialog_ilk.findViewById(R.id.date_picker_ilk);
                date_picker_son = time_dialog_son.findViewById(R.id.date_picker_son);
                Calendar calendar = Calendar.getInstance();
                // Both pickers are capped at the current moment, so neither date can be in the
                // future.
                date_picker_ilk.setMaxDate(calendar.getTimeInMillis());
                date_picker_son.setMaxDate(calendar.getTimeInMillis());

                btn_iptal = time_dialog_ilk.findViewById(R.id.btn_iptal);
                btn_sonraki = time_dialog_ilk.findViewById(R.id.btn_sonraki);
                btn_onceki = time_dialog_son.findViewById(R.id.btn_onceki);
                btn_tamam = time_dialog_son.findViewById(R.id.btn_tamam);

                // Only the first dialog is shown here; the second appears when next is pressed.
                time_dialog_ilk.show();

                btn_iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time_dialog_ilk.dismiss();
                    }
                });

                btn_sonraki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        year_first = date_picker_ilk.getYear();
                        // DatePicker months are 0-based, so 1 is added; for example, March is
                        // reported as 2 and stored as 3.
                        month_first = 1 + date_picker_ilk.getMonth();
                        day_first = date_picker_ilk.getDayOfMonth();
                        time_dialog_ilk.dismiss();
                        time_dialog_son.show();
                    }
                });

                btn_onceki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same first dialog is shown again, so its picker keeps the date
                        // already chosen; the first date is read again only when next is pressed.
                        time_dialog_son.dismiss();
                        time_dialog_ilk.show();
                    }
                });

                btn_tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        year_last = date_picker_son.getYear();
                        month_last = 1 + date_picker_son.getMonth();
                        day_last = date_picker_son.getDayOfMonth();
                        // Compares year, then month, then day, and accepts a last date equal to
                        // the first. For example, with the same year and month, days 10 and 10
                        // pass, while a first day of 10 and a last day of 9 show the toast.
                        if (year_last < year_first){
                            Toast.makeText(TumDonem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }else if (year_last == year_first && month_last < month_first){
                            Toast.makeText(TumDonem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }else if (year_last == year_first && month_last == month_first && day_last < day_first){
                            Toast.makeText(TumDonem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }else {
                            // Only a valid range closes the dialog, marks the period as custom and
                            // saves it.
                            time_dialog_son.dismiss();
                            tum_donem = 1;
                            bilgileriYaz();
                            Intent intent = new Intent(getApplicationContext(), TumGelirGider.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next screen can read the new values straight away.
     */
    public void bilgileriYaz(){
        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("tum_donem", tum_donem);
        editor.putInt("day_first", day_first);
        editor.putInt("month_first", month_first);
        editor.putInt("year_first", year_first);
        editor.putInt("day_last", day_last);
        editor.putInt("month_last", month_last);
        editor.putInt("year_last", year_last);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Back leaves without writing preferences, so the stored period stays as it was before
        // this screen opened.
        Intent intent = new Intent(getApplicationContext(), TumGelirGider.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
        finish();
    }
}
