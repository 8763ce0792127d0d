/*
 * Lets the user choose which period Anasayfa1 is opened for. The choices are four preset periods,
 * whose start and end labels arrive as intent extras, or a custom range picked in two full-screen
 * date dialogs one after the other. Each confirmed choice sets son_donem to a code from 0 to 4,
 * writes it with the six custom-range fields to the "MyData" preferences through bilgileriYaz,
 * then starts Anasayfa1 and finishes this screen. Only the custom path fills the range fields, so
 * every preset choice stores zeros for them.
 */
package com.ixvolix.walleten;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Donem extends AppCompatActivity {
    /**
     * The four preset views map to son_donem codes 0, 1, 2 and 3 in this order, and tv_ozel leads
     * to code 4.
     */
    TextView tv_gecen_donem,tv_bu_donem,tv_gelecek_donem,tv_sonraki_donemler,tv_ozel;
    String gecen_donem1,gecen_donem2,bu_donem1,bu_donem2,gelecek_donem1,gelecek_donem2,sonraki_donem1,start_tarih,end_tarih;
    /**
     * The detay_* fields keep their default 0 unless a custom range passes validation, and
     * bilgileriYaz always writes them. Choosing a preset therefore overwrites any stored custom
     * range with zeros.
     */
    int son_donem,detay_ilk_gun,detay_ilk_ay,detay_ilk_yil,detay_son_gun,detay_son_ay,detay_son_yil;

    Dialog time_dialog_ilk,time_dialog_son;
    Button btn_iptal,btn_onceki,btn_sonraki,btn_tamam;
    DatePicker date_picker_ilk,date_picker_son;
    /**
     * Dates read from the pickers, with months already shifted to 1–12. The *_first values persist
     * between the two dialogs, so the second dialog is validated against them.
     */
    int year_first,month_first,day_first,year_last,month_last,day_last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donem);

        tv_gecen_donem=findViewById(R.id.tv_gecen_donem);
        tv_bu_donem=findViewById(R.id.tv_bu_donem);
        tv_gelecek_donem=findViewById(R.id.tv_gelecek_donem);
        tv_sonraki_donemler=findViewById(R.id.tv_sonraki_donemler);
        tv_ozel=findViewById(R.id.tv_ozel);

        Intent intent=getIntent();
        // The extras are ready-made display strings. A missing extra returns null, and string
        // concatenation shows it as the text "null" in the label.
        gecen_donem1=intent.getStringExtra("gecen1");
        gecen_donem2=intent.getStringExtra("gecen2");
        bu_donem1=intent.getStringExtra("bu1");
        bu_donem2=intent.getStringExtra("bu2");
        gelecek_donem1=intent.getStringExtra("gelecek1");
        gelecek_donem2=intent.getStringExtra("gelecek2");
        sonraki_donem1=intent.getStringExtra("sonraki1");

        // Each label is the period name from string resources followed by its range in
        // parentheses.
        tv_gecen_donem.setText(getString(R.string.last_period)+" ("+gecen_donem1+" - "+gecen_donem2+")");
        tv_bu_donem.setText(getString(R.string.this_period)+" ("+bu_donem1+" - "+bu_donem2+")");
        tv_gelecek_donem.setText(getString(R.string.next_period)+" ("+gelecek_donem1+" - "+gelecek_donem2+")");
        tv_sonraki_donemler.setText(getString(R.string.later_periods)+" ("+
                sonraki_donem1+" "+getString(R.string.and_later_on)+")");

        // Code 0. bilgileriYaz runs before startActivity because apply updates the in-memory
        // preferences at once, so the next screen already reads the new code even if the disk
        // write is still pending.
        tv_gecen_donem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Anasayfa1.class);
                son_donem=0;
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                // finish removes this screen, so pressing back in Anasayfa1 does not return here.
                finish();
            }
        });

        // Code 1, with the same write-then-start order as code 0.
        tv_bu_donem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Anasayfa1.class);
                son_donem=1;
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                finish();
            }
        });

        // Code 2, with the same write-then-start order.
        tv_gelecek_donem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Anasayfa1.class);
                son_donem=2;
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                finish();
            }
        });

        // Code 3, with the same write-then-start order.
        tv_sonraki_donemler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Anasayfa1.class);
                son_donem=3;
                bilgileriYaz();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
                finish();
            }
        });

        tv_ozel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs and their views are rebuilt on every tap, so the pickers start from
                // their default date each time and earlier dialog objects are dropped.
                time_dialog_ilk=new Dialog(Donem.this);
                time_dialog_ilk.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window is sized to MATCH_PARENT in both directions so the dialog fills the
                // screen.
                time_dialog_ilk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                time_dialog_ilk.setContentView(R.layout.time_dialog_ilk);

                time_dialog_son=new Dialog(Donem.this);
                time_dialog_son.requestWindowFeature(Window.FEATURE_NO_TITLE);
                time_dialog_son.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                time_dialog_son.setContentView(R.layout.time_dialog_son);

                date_picker_ilk=time_dialog_ilk.findViewById(R.id.date_picker_ilk);
                date_picker_son=time_dialog_son.findViewById(R.id.date_picker_son);

                btn_iptal=time_dialog_ilk.findViewById(R.id.btn_iptal);
                btn_sonraki=time_dialog_ilk.findViewById(R.id.btn_sonraki);

                btn_onceki=time_dialog_son.findViewById(R.id.btn_onceki);
                btn_tamam=time_dialog_son.findViewById(R.id.btn_tamam);

                // Only the first-date dialog is shown here; the second appears when btn_sonraki is
                // pressed.
                time_dialog_ilk.show();
                btn_iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time_dialog_ilk.dismiss();
                        // Cancelling stores code 1 and the current range fields but stays on this
                        // screen without opening Anasayfa1.
                        son_donem=1;
                        bilgileriYaz();
                    }
                });

                btn_sonraki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        year_first=date_picker_ilk.getYear();
                        month_first=date_picker_ilk.getMonth();
                        // DatePicker.getMonth is zero-based, so adding 1 gives 1–12; for example,
                        // a March pick returns 2 and is stored as 3.
                        month_first=month_first+1;
                        day_first=date_picker_ilk.getDayOfMonth();
                        time_dialog_ilk.dismiss();
                        time_dialog_son.show();
                    }
                });

                btn_onceki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the same first dialog object, so its picker still shows the
                        // earlier choice. year_first and its siblings are read again on the next
                        // btn_sonraki press.
                        time_dialog_son.dismiss();
                        time_dialog_ilk.show();
                    }
                });

                btn_tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        year_last=date_picker_son.getYear();
                        month_last=date_picker_son.getMonth();
                        month_last=month_last+1;
                        day_last=date_picker_son.getDayOfMonth();

                        // Compares year, then month, then day. For example, with the same year and
                        // month, a first day of 15 and a last day of 10 reach the third branch and
                        // show the toast. An equal date passes, allowing a one-day range.
                        if(year_last<year_first){
                            Toast.makeText(Donem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }
                        else if(year_last==year_first && month_last<month_first){
                            Toast.makeText(Donem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }
                        else if(year_last==year_first && month_last==month_first && day_last<day_first){
                            Toast.makeText(Donem.this, R.string.last_date_after_first_date, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            time_dialog_son.dismiss();
                            // The range is copied into the detay_* fields only after it passes
                            // validation, so a rejected attempt never changes what gets stored.
                            detay_ilk_gun = day_first;
                            detay_ilk_ay = month_first;
                            detay_ilk_yil = year_first;
                            detay_son_gun = day_last;
                            detay_son_ay = month_last;
                            detay_son_yil = year_last;

                            Intent intent = new Intent(getApplicationContext(), Anasayfa1.class);
                            // Code 4 marks the custom range, which is written together with the
                            // six detay_* values just set.
                            son_donem = 4;
                            bilgileriYaz();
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
     * All seven keys are written in one editor and committed with apply, which updates memory
     * immediately and writes to disk in the background.
     */
    public void bilgileriYaz(){
        SharedPreferences sh=getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor editor=sh.edit();
        editor.putInt("son_donem",son_donem);
        editor.putInt("detay_ilk_gun",detay_ilk_gun);
        editor.putInt("detay_ilk_ay",detay_ilk_ay);
        editor.putInt("detay_ilk_yil",detay_ilk_yil);
        editor.putInt("detay_son_gun",detay_son_gun);
        editor.putInt("detay_son_ay",detay_son_ay);
        editor.putInt("detay_son_yil",detay_son_yil);
        editor.apply();
    }
    @Override
    public void onBackPressed() {
        // Back goes to Anasayfa1 without calling bilgileriYaz, so the previously stored period
        // stays in effect.
        Intent intent=new Intent(getApplicationContext(), Anasayfa1.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_up);
        finish();
    }
}
