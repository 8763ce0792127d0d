/*
 * Backs a list of expense category names where each row offers delete and rename, both run through
 * full-screen dialogs that cannot be cancelled. Delete removes the category row and every expense
 * and borc row whose category text matches. Rename rejects a name already held by an Expense
 * category, then rewrites the category row and every matching expense and borc row with the new
 * name. The loader methods refill shared array fields from fresh cursors, so each must run right
 * before the loop that reads its arrays. After either action it stores tur2 in preferences, starts
 * Kategoriler and finishes the current activity.
 */
package com.ixvolix.walleten;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Working state lives in fields, not locals: the loaders write the arrays and counters that the
 * click handlers read, so a handler's loop is only valid right after its matching loader has run.
 */
public class KategorilerAdapter2 extends ArrayAdapter<String> {
    String[] categories;
    String[] categories1, categories2, categories3;
    Dialog dialog_delete2, update_category;
    Context context;
    Handler handler;
    /**
     * sira is reused: get_expense_categories sets it to the Expense category count, and
     * get_expenses then overwrites it with the expense row count; sira2 is the borc row count from
     * get_borc.
     */
    int sira, sira2, layout;
    int to_be_updated_id, to_be_deleted_id;
    int temp_gun_gider, temp_ay_gider, temp_yil_gider, temp_gun_borc, temp_ay_borc, temp_yil_borc;
    int id, id2, id3;
    double temp_amount, temp_borc;
    String type, category, category2, category3, new_category;
    String[] id_real, id_real2, id_real3;
    String old_category;
    String temp_def, def_category = "";
    int[] dg, mg, yg, da, ma, ya;
    boolean kategori_kontrol, categoryIsUpdated;
    String kategori_tipi = "Expense";
    int tur2 = 2;
    double[] expense_amount, borc_amount;
    /**
     * Filled by both get_expenses and get_borc, so it holds the strings of whichever of the two
     * ran last.
     */
    String[] def_borc;
    DatabaseHelper myDb;

    public KategorilerAdapter2(Context context, int resource, String[] categories) {
        super(context, resource, categories);
        this.layout = resource;
        this.categories = categories;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        convertView = inflater.inflate(layout, parent, false);

        KategorilerAdapter2.ViewHolder viewHolder = new KategorilerAdapter2.ViewHolder();
        viewHolder.tv_kategoriAd2 = convertView.findViewById(R.id.tv_kategoriAd2);
        viewHolder.tv_kategoriAd2.setText(categories[position]);
        viewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
        viewHolder.iv_edit = convertView.findViewById(R.id.iv_edit);
        convertView.setTag(viewHolder);

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                context = getContext();
                myDb = new DatabaseHelper(getContext());
                dialog_delete2 = new Dialog(context);
                dialog_delete2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_delete2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog_delete2.setContentView(R.layout.delete_category2);
                // The row's ViewHolder also keeps the dialog's widgets; they are bound again each
                // time this dialog is built.
                viewHolder.btn_iptalDelete2 = dialog_delete2.findViewById(R.id.btn_iptalDelete2);
                viewHolder.btn_deleteCategory2 = dialog_delete2.findViewById(R.id.btn_deleteCategory2);
                viewHolder.tv_deleteCategory2 = dialog_delete2.findViewById(R.id.tv_deleteCategory2);
                viewHolder.title_delete2 = dialog_delete2.findViewById(R.id.title_delete2);
                viewHolder.linear_delete2 = dialog_delete2.findViewById(R.id.linear_delete2);
                viewHolder.tv_deleteCategory2.setText(context.getString(R.string.are_you_sure_to_delete) + " "  + categories[position] + "?" + "\n" +
                        context.getString(R.string.will_be_deleted_too));
                viewHolder.title_delete2.setText(context.getString(R.string.delete_category) + " (" + categories[position] + ")");
                // old_category is a field, so it carries the clicked name into the confirm handler
                // below; setCancelable(false) keeps the dialog up until one of its two buttons is
                // pressed.
                old_category = categories[position];
                dialog_delete2.setCancelable(false);
                dialog_delete2.show();

                viewHolder.btn_iptalDelete2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_delete2.dismiss();
                    }
                });

                viewHolder.btn_deleteCategory2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDb = new DatabaseHelper(getContext());
                        get_expense_categories();

                        // Finds the category's row id by name among Expense categories; if names
                        // repeat, the last match wins. Example: categories1 [Food, Rent], id_real
                        // ["1","3"] and old_category Rent give to_be_deleted_id 1, so id "3" is
                        // deleted.
                        for (int i = 0; i < sira ; i++) {
                            if (categories1[i].equals(old_category)){
                                to_be_deleted_id = i;
                            }
                        }
                        myDb.delete_category(id_real[to_be_deleted_id]);

                        // get_expenses resets sira to the expense row count, so the loop below
                        // walks every expense row rather than the category count.
                        get_expenses();
                        for (int i = 0; i < sira ; i++) {
                            if (categories2[i].equals(old_category)){
                                myDb.delete_expenses(id_real2[i]);
                            }
                        }
                        // Borc rows are matched on the same category text and removed one by one
                        // with the ids collected by get_borc.
                        get_borc();
                        for (int i = 0; i < sira2 ; i++) {
                            if (categories3[i].equals(old_category)){
                                myDb.delete_borc(id_real3[i]);
                            }
                        }

                        // Stores tur2 before starting Kategoriler, then finishes this screen; the
                        // cast below requires the adapter to have been built with an Activity
                        // context.
                        Intent intent = new Intent(getContext(), Kategoriler.class);
                        bilgileriYaz();
                        Toast.makeText(context, categories[position] + " " + context.getString(R.string.and_all_related_data_deleted),
                                Toast.LENGTH_SHORT).show();
                        getContext().startActivity(intent);
                        ((Activity) context).finish();
                        dialog_delete2.dismiss();
                    }
                });
            }
        });

        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                context = getContext();
                update_category = new Dialog(context);
                update_category.requestWindowFeature(Window.FEATURE_NO_TITLE);
                update_category.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                update_category.setContentView(R.layout.update_category);
                viewHolder.et_new_category = update_category.findViewById(R.id.et_new_category);
                viewHolder.title_update = update_category.findViewById(R.id.title_update);
                viewHolder.btn_updateCategory = update_category.findViewById(R.id.btn_updateCategory);
                viewHolder.btn_iptalUpdate = update_category.findViewById(R.id.btn_iptalUpdate);

                old_category = categories[position];
                viewHolder.title_update.setText(context.getString(R.string.edit_category_name) + " (" + old_category + ")");

                update_category.setCancelable(false);
                update_category.show();

                viewHolder.btn_iptalUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update_category.dismiss();
                    }
                });

                viewHolder.btn_updateCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kategori_kontrol = false;
                        myDb = new DatabaseHelper(getContext());
                        // An empty field only shows a toast and leaves the dialog open; no
                        // database call is made.
                        if (viewHolder.et_new_category.getText().length() == 0){
                            Toast.makeText(getContext(), R.string.please_enter_a_category_name, Toast.LENGTH_SHORT).show();
                        } else {
                            new_category = viewHolder.et_new_category.getText().toString();
                            get_expense_categories();
                            // The check is exact and case-sensitive, and only against Expense
                            // categories; entering the current name also counts as a match. Any
                            // match sets kategori_kontrol, so nothing is written and the dialog
                            // stays open.
                            for (int i = 0; i < sira ; i++) {
                                if (categories1[i].equals(new_category)){
                                    Toast.makeText(getContext(), new_category + " " + context.getString(R.string.was_added_before), Toast.LENGTH_SHORT).show();
                                    kategori_kontrol = true;
                                }
                            }

                            if (!kategori_kontrol){
                                get_expense_categories();
                                // Same name-to-id lookup as in delete; with repeated names the
                                // last matching row is the one renamed.
                                for (int i = 0; i < sira ; i++) {
                                    if (categories1[i].equals(old_category)){
                                        to_be_updated_id = i;
                                    }
                                }
                                // Passes the parsed numeric id, the fixed type from kategori_tipi
                                // and def_category; the boolean result goes into
                                // categoryIsUpdated.
                                categoryIsUpdated = myDb.update_category(Integer.parseInt(id_real[to_be_updated_id]), kategori_tipi, new_category, def_category);

                                get_expenses();
                                // Each matching expense row is written back with its own stored
                                // values, so only the category text changes; this loop must finish
                                // before get_borc refills def_borc.
                                for (int i = 0; i < sira ; i++) {
                                    if (categories2[i].equals(old_category)){
                                        myDb.update_expenses(Integer.parseInt(id_real2[i]), dg[i], mg[i], yg[i],
                                                new_category, expense_amount[i], def_borc[i]);
                                    }
                                }

                                get_borc();
                                for (int i = 0; i < sira2 ; i++) {
                                    if (categories3[i].equals(old_category)){
                                        // Borc rows are rewritten the same way, from the arrays
                                        // get_borc has just refilled, including its own def_borc
                                        // strings.
                                        myDb.update_borc(Integer.parseInt(id_real3[i]), da[i], ma[i], ya[i]
                                                , new_category, borc_amount[i], def_borc[i]);
                                    }
                                }

                                update_category.dismiss();

                                Intent intent = new Intent(getContext(), Kategoriler.class);
                                bilgileriYaz();
                                getContext().startActivity(intent);
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Holds the row's name and icons plus the widgets of the dialog the row opened last; the
     * dialog fields stay null until a dialog is shown.
     */
    public class ViewHolder {
        Button btn_iptalDelete2,btn_deleteCategory2, btn_iptalUpdate, btn_updateCategory;
        TextView tv_kategoriAd2, tv_deleteCategory2, title_delete2, title_update;
        EditText et_new_category;
        LinearLayout linear_delete2;
        ImageView iv_delete, iv_edit;
    }

    /**
     * Reads the categories twice: the first cursor only counts Expense rows to size the arrays,
     * the second fills them in order. Column 0 is the id, 1 the type and 2 the name. Example: rows
     * (1, Expense, Food), (2, Income, Salary), (3, Expense, Rent) give sira 2, categories1 [Food,
     * Rent] and id_real ["1","3"].
     */
    public void get_expense_categories(){
        Cursor res = myDb.get_categories();

        sira = 0;
        while (res.moveToNext()) {
            type = res.getString(1);
            if (type.equals("Expense"))
                sira += 1;
        }
        res.close();

        // Arrays are sized from the first pass; the second pass walks a new cursor, so both passes
        // must see the same rows.
        categories1 = new String[sira];
        id_real = new  String[sira];

        sira = 0;
        Cursor res2 = myDb.get_categories();

        while (res2.moveToNext()) {
            type = res2.getString(1);
            category = res2.getString(2);
            id = res2.getInt(0);

            if (type.equals("Expense")){
                sira += 1;
                categories1[sira - 1] = category;
                id_real[sira - 1] = String.valueOf(id);
            }
        }
        res2.close();
    }

    /**
     * Loads every expense row with no type filter, using the same count-then-fill pattern. Columns
     * map as 0 id, 1 to 3 the ints kept in dg, mg and yg, 4 category, 5 amount and 6 the string
     * kept in def_borc. An empty table leaves sira at 0 and every array at length zero.
     */
    public void get_expenses() {
        Cursor c = myDb.get_expenses();

        sira = 0;
        while (c.moveToNext()) {
            category2 = c.getString(4);
            sira += 1;
        }
        c.close();

        categories2 = new String[sira];
        id_real2 = new String[sira];
        expense_amount = new double[sira];
        dg = new int[sira];
        mg = new int[sira];
        yg = new int[sira];
        def_borc = new String[sira];

        // sira is reset so the second pass can use it as the write position; it ends equal to the
        // count again.
        sira = 0;
        Cursor c2 = myDb.get_expenses();

        while (c2.moveToNext()) {
            category2 = c2.getString(4);
            id2 = c2.getInt(0);
            temp_gun_gider = c2.getInt(1);
            temp_ay_gider = c2.getInt(2);
            temp_yil_gider = c2.getInt(3);
            temp_amount = c2.getDouble(5);
            temp_def = c2.getString(6);
            sira += 1;
            categories2[sira - 1] = category2;
            id_real2[sira - 1] = String.valueOf(id2);
            expense_amount[sira - 1] = temp_amount;
            dg[sira - 1] = temp_gun_gider;
            mg[sira - 1] = temp_ay_gider;
            yg[sira - 1] = temp_yil_gider;
            def_borc[sira - 1] = temp_def;
        }
        c2.close();
    }

    /**
     * Same two-pass load for borc rows with the same column layout, setting sira2 and the da, ma,
     * ya and borc_amount arrays. It also replaces def_borc, discarding whatever get_expenses put
     * there.
     */
    public void get_borc() {
        Cursor c = myDb.get_borc();

        sira2 = 0;
        while (c.moveToNext()) {
            category3 = c.getString(4);
            sira2 += 1;
        }
        c.close();

        categories3 = new String[sira2];
        id_real3 = new String[sira2];
        borc_amount = new double[sira2];
        da = new int[sira2];
        ma = new int[sira2];
        ya = new int[sira2];
        def_borc = new String[sira2];

        // sira2 doubles as the write position here and ends equal to the borc row count.
        sira2 = 0;
        Cursor c2 = myDb.get_borc();

        while (c2.moveToNext()) {
            category3 = c2.getString(4);
            id3 = c2.getInt(0);
            temp_gun_borc = c2.getInt(1);
            temp_ay_borc = c2.getInt(2);
            temp_yil_borc = c2.getInt(3);
            temp_borc = c2.getDouble(5);
            temp_def = c2.getString(6);
            sira2 += 1;
            categories3[sira2 - 1] = category3;
            id_real3[sira2 - 1] = String.valueOf(id3);
            borc_amount[sira2 - 1] = temp_borc;
            da[sira2 - 1] = temp_gun_borc;
            ma[sira2 - 1] = temp_ay_borc;
            ya[sira2 - 1] = temp_yil_borc;
            def_borc[sira2 - 1] = temp_def;
        }
        c2.close();
    }

    /**
     * Writes the value 2 under key tur2 in the private MyData preferences; apply saves in the
     * background, so the write may still be pending when Kategoriler starts.
     */
    public void bilgileriYaz (){
        SharedPreferences sharedPref =
                getContext().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("tur2",tur2);
        editor.apply();
    }
}
