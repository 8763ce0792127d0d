/*
 * Shows each category name as a list row with delete and edit icons, and turns either icon into a
 * full-screen dialog that rewrites the database. Both confirm paths reload data through
 * get_income_categories, get_incomes and get_alacak. These loaders fill shared fields (sira, sira2
 * and parallel arrays) that the caller's loops then read, so each loop must run right after its
 * own loader. A delete removes the income category and every income and alacak row carrying that
 * name, while an edit renames all three. Both then store tur2 via bilgileriYaz, start Kategoriler
 * and finish the hosting activity, so the adapter's context must be an Activity.
 */
package com.ixvolix.walleten;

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
 * The array passed in is both handed to ArrayAdapter and kept in categories, so listeners can read
 * the name at a row's position.
 */
public class KategorilerAdapter extends ArrayAdapter<String> {

    /**
     * Set from getContext() inside each click handler and later cast to Activity so finish() can
     * be called.
     */
    Context context;
    String [] categories;
    int layout;
    public KategorilerAdapter(Context context, int resource, String[] categories) {
        super(context, resource,categories);
        // The resource id is kept because getView inflates the row layout itself instead of using
        // ArrayAdapter's default view.
        layout = resource;
        this.categories = categories;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row gets fresh
        // widgets and its own listeners bound to this position.
        View mView = LayoutInflater.from(getContext()).inflate(layout,parent,false);
        // Final so the nested listeners can capture it; the dialog widgets are stored in it as
        // well.
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_kategoriAd = mView.findViewById(R.id.tv_kategoriAd);
        viewHolder.tv_kategoriAd.setText(categories[position]);
        viewHolder.iv_delete = mView.findViewById(R.id.iv_delete);
        viewHolder.iv_edit = mView.findViewById(R.id.iv_edit);
        mView.setTag(viewHolder);


        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on each tap and builds a fresh dialog every time; the row's name is saved
                // in old_category for the confirm button to match against database rows.
                context = getContext();
                dialog_delete = new Dialog(context);
                dialog_delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Stretches the dialog window to fill the screen in both directions.
                dialog_delete.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog_delete.setContentView(R.layout.delete_category);
                viewHolder.btn_iptalDelete = dialog_delete.findViewById(R.id.btn_iptalDelete);
                viewHolder.btn_deleteCategory = dialog_delete.findViewById(R.id.btn_deleteCategory);
                viewHolder.tv_deleteCategory = dialog_delete.findViewById(R.id.tv_reset);
                viewHolder.title_delete = dialog_delete.findViewById(R.id.title_delete);
                viewHolder.linear_delete = dialog_delete.findViewById(R.id.linear_delete);

                // silme mesajını düzenleyelim
                viewHolder.tv_deleteCategory.setText(context.getString(R.string.are_you_sure_to_delete) + " " + categories[position] + "?\n" + context.getString(R.string.will_be_deleted_too));
                viewHolder.title_delete.setText(context.getString(R.string.delete_category) + " (" + categories[position] + ")");
                old_category = categories[position];

                // Back presses and outside taps do not close the dialog, so only its two buttons
                // end it.
                dialog_delete.setCancelable(false);
                dialog_delete.show();

                // iptal butonuna basarsak
                viewHolder.btn_iptalDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_delete.dismiss();
                    }
                });

                // sil butonuna basarsak olur bu işlemler...
                viewHolder.btn_deleteCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new helper is created on each confirm; every loader below reads
                        // through myDb, so it must be set before they run.
                        myDb = new DatabaseHelper(getContext());
                        get_income_categories();
                        // Finds old_category's index in categories1. If the name occurs more than
                        // once the last index wins; if it is absent, to_be_deleted_id keeps its
                        // previous value, which starts at 0.
                        for(int i = 0; i < sira; i++) {
                            if(categories1[i].equals(old_category)) {
                                to_be_deleted_id = i;
                            }
                        }
                        // id_real holds ids as strings at the same index as categories1. For
                        // example, with categories1={"Salary","Gift"} and id_real={"1","3"},
                        // deleting Gift deletes id "3".
                        myDb.delete_category(id_real[to_be_deleted_id]);

                        // get_incomes resets sira to the number of income rows, so this loop scans
                        // every income, not the category count used above.
                        get_incomes();
                        for(int i = 0; i < sira; i++) {
                            if(categories2[i].equals(old_category)) {
                                myDb.delete_incomes(id_real2[i]);
                            }
                        }

                        // Alacak rows are counted in sira2 and held in categories3/id_real3;
                        // matching is exact and case-sensitive through equals.
                        get_alacak();
                        for(int i = 0; i < sira2; i++) {
                            if(categories3[i].equals(old_category)) {
                                myDb.delete_alacak(id_real3[i]);
                            }
                        }
                        // Kategoriler activity'sine dönüş yapalım
                        Intent mIntent = new Intent(getContext(), Kategoriler.class);

                        // Writes tur2 before Kategoriler starts; apply() updates the in-memory
                        // preferences at once, so the new activity can read the value.
                        bilgileriYaz();

                        // Toast mesajı
                        Toast.makeText(context, categories[position] + " " + context.getString(R.string.and_all_related_data_deleted), Toast.LENGTH_SHORT).show();

                        // The list is refreshed by starting a new Kategoriler and finishing the
                        // current activity; the cast throws ClassCastException if the adapter was
                        // built with a non-Activity context.
                        getContext().startActivity(mIntent);
                        ((Activity)context).finish();

                        // dialog'umuzu kapatıyoruz
                        dialog_delete.dismiss();
                    }
                });

            }
        });


        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the delete flow: a fresh non-cancelable dialog per tap, with the row's
                // name kept in old_category.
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

                // iptal butonuna basarsak
                viewHolder.btn_iptalUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        update_category.dismiss();
                    }
                });

                // onayla butonuna basarsak olur bu işlemler...
                viewHolder.btn_updateCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // kategori_kontrol is a field, so it is cleared on every tap before the
                        // duplicate scan.
                        kategori_kontrol = false;
                        myDb = new DatabaseHelper(getContext());
                        // Only a zero-length entry is rejected; a name made of spaces passes.
                        if (viewHolder.et_new_category.getText().length() == 0) {
                            Toast.makeText(getContext(), R.string.please_enter_a_category_name, Toast.LENGTH_SHORT).show();
                        } else {
                            new_category = viewHolder.et_new_category.getText().toString();

                            // önce mevcut gelir kategorilerini al
                                get_income_categories();

                                // Checks the new name against income category names only. A toast
                                // appears for each match, and entering the current name
                                // (old_category) also counts as a duplicate.
                                for (int i = 0; i < sira; i++) {
                                    if (categories1[i].equals(new_category)) {
                                        Toast.makeText(getContext(), new_category + " " +  context.getString(R.string.was_added_before), Toast.LENGTH_SHORT).show();
                                        kategori_kontrol = true;
                                    }
                                }

                                if (!kategori_kontrol) {
                                    // eğer böyle bir kategori yoksa o zaman devam edelim
                                    get_income_categories();

                                    // güncellenecek kategorinin sırasını bulup id'si üzerinden güncelleyelim
                                    for(int i = 0; i < sira; i++) {
                                        // Same index search as in delete: the last match wins, and
                                        // the previous value stays if nothing matches.
                                        if(categories1[i].equals(old_category)) {
                                            to_be_updated_id = i;
                                        }
                                    }
                                    // The category keeps type kategori_tipi ("Income") and
                                    // def_category, and its id string is parsed back to int. The
                                    // returned flag is stored in categoryIsUpdated, but the flow
                                    // goes on either way.
                                    categoryIsUpdated = myDb.update_category(Integer.parseInt(id_real[to_be_updated_id]), kategori_tipi, new_category, def_category);

                                    // şimdi gelirleri güncelleyelim
                                    get_incomes();
                                    // Each matching income is rewritten with all its loaded fields
                                    // unchanged except the category. dg, mg, yg, income_amount and
                                    // def_income are read at the same index a, so these arrays
                                    // must stay aligned.
                                    for(int a = 0; a < sira; a++) {
                                        if(categories2[a].equals(old_category)) {
                                            myDb.update_incomes(Integer.parseInt(id_real2[a]),dg[a],mg[a],yg[a],new_category, income_amount[a], def_income[a]);
                                        }
                                    }

                                    // şimdi alacakları güncelleyelim
                                    get_alacak();
                                    // get_alacak has replaced def_income with the alacak rows'
                                    // column 6 values, so def_income[b] belongs to alacak row b.
                                    // This is why the income loop above must finish before
                                    // get_alacak runs.
                                    for(int b = 0; b < sira2; b++) {
                                        if(categories3[b].equals(old_category)) {
                                            myDb.update_alacak(Integer.parseInt(id_real3[b]),da[b],ma[b],ya[b],new_category, alacak_amount[b], def_income[b]);
                                        }
                                    }

                                    // The dialog is dismissed before the activity switch, because
                                    // finish() follows right after.
                                    update_category.dismiss();

                                    // Kategoriler activity'sine dönüş yapalım
                                    Intent mIntent = new Intent(getContext(), Kategoriler.class);

                                    bilgileriYaz();

                                    getContext().startActivity(mIntent);
                                    ((Activity)context).finish();
                                }
                        }
                    }
                });
            }
        });
        // Each click handler holds its own position, so the row always acts on the name it
        // displays.
        return mView;
    }

    /**
     * Holds the row widgets plus the widgets of whichever dialog was last opened from this row;
     * the dialog fields are overwritten on every open.
     */
    public class ViewHolder {
        Button btn_iptalDelete;
        Button btn_iptalUpdate;
        Button btn_deleteCategory;
        Button btn_updateCategory;
        TextView tv_deleteCategory;
        TextView title_delete;
        TextView title_update;
        TextView tv_kategoriAd;
        ImageView iv_delete;
        ImageView iv_edit;
        EditText et_new_category;
        LinearLayout linear_delete;
    }

    /**
     * Written to preferences under key "tur2"; nothing in this class changes it from 1.
     */
    int tur2 = 1;

    // amount'ları alabilmek için tanımlamalar
    String type;
    int id;
    String category;

    // amount'ları-alacakları alabilmek için tanımlamalar
    int id2;
    int temp_gun_gelir;
    int temp_ay_gelir;

    int id3;
    int temp_gun_alacak;
    int temp_ay_alacak;

    double temp_amount;
    double temp_alacak;
    /**
     * Row count set by get_income_categories or get_incomes, whichever ran last; both also use it
     * as the fill index while loading.
     */
    int sira;
    /**
     * Row count and fill index for get_alacak only.
     */
    int sira2;
    /**
     * categories1, categories2 and categories3 hold the names from the income categories, incomes
     * and alacak rows, each aligned with id_real, id_real2 and id_real3.
     */
    String[] categories1;
    String[] categories2;
    String[] categories3;

    // popup penceresi için oluşturulacaklar
    String new_category;

    // dialog'ları kapatabilmek için
    Dialog dialog_delete;
    Dialog update_category;

    Handler handler;

    /**
     * Type written back on update; get_income_categories filters on the same literal.
     */
    String kategori_tipi = "Income";
    String category2;
    String category3;
    String def_category = "";
    double[] income_amount;
    double[] alacak_amount;
    String[] id_real;
    String[] id_real2;
    String[] id_real3;
    int[] dg;
    int[] ma;
    int[] yg;
    /**
     * Shared by get_incomes and get_alacak, and each of them replaces it with its own freshly
     * sized array.
     */
    String[] def_income;
    boolean kategori_kontrol;
    boolean categoryIsUpdated;
    /**
     * Index into id_real, not a database id.
     */
    int to_be_deleted_id;
    int to_be_updated_id;
    int[] da;
    int[] mg;
    int[] ya;
    String temp_def;

    DatabaseHelper myDb;
    /**
     * Name of the row whose dialog is open; both confirm handlers compare database names against
     * it.
     */
    String old_category;

    /**
     * Makes two passes over get_categories(). The first counts rows whose column 1 equals "Income"
     * to size the arrays; the second fills categories1 from column 2 and id_real from column 0 in
     * cursor order. Example: rows (1,Income,Salary), (2,Expense,Food), (3,Income,Gift) give
     * sira=2, categories1={Salary,Gift} and id_real={"1","3"}.
     */
    public void get_income_categories() {
        // önce kaç gelir kategorisi olduğunu anlamak için verileri al
        sira = 0;
        Cursor cursor = myDb.get_categories();
        while (cursor.moveToNext()) {
            type = cursor.getString(1);

            if(type.equals("Income")) {
                sira++;
            }
        }
        // The arrays are sized from this first pass, so the second pass relies on the same number
        // of Income rows being returned.
        cursor.close();
        // sonrasında ise sira adedince dizi oluştur ve kategorileri aldır

        categories1 = new String[sira];
        id_real = new String[sira];

        // şimdi oluşturalım ve sıralarını nasıl oluşturacağımıza bakalım
        sira=0;
        Cursor cursor2 = myDb.get_categories();
        while (cursor2.moveToNext()) {
            type = cursor2.getString(1);
            category = cursor2.getString(2);
            id = cursor2.getInt(0);

            // sira is incremented before use, so sira-1 is the zero-based slot.
            if(type.equals("Income")) {
                sira++;
                categories1[sira - 1] = category;
                id_real[sira-1] = String.valueOf(id);
            }
        }
        cursor2.close();
    }

    /**
     * Uses the same two-pass pattern over all income rows with no filter. Column 0 goes to
     * id_real2, columns 1–3 to dg/mg/yg, column 4 to categories2, column 5 to income_amount and
     * column 6 to def_income. With no incomes, sira ends at 0, every array is empty and the
     * callers' loops do not run.
     */
    public void get_incomes() {
        // önce kaç gelir olduğunu anlamak için verileri al
        sira = 0;
        Cursor cursor2 = myDb.get_incomes();
        while (cursor2.moveToNext()) {
            category2 = cursor2.getString(4);
            sira++;
        }
        cursor2.close();
        // sonrasında ise sira adedince dizi oluştur ve kategorileri aldır

        categories2 = new String[sira];
        id_real2 = new String[sira];
        income_amount = new double[sira];

        dg = new int[sira];
        mg = new int[sira];
        yg = new int[sira];

        def_income = new String[sira];

        // şimdi oluşturalım ve sıralarını nasıl oluşturacağımıza bakalım
        sira=0;
        // The second query must return rows in the same number as the first, since the arrays were
        // already sized from it.
        Cursor cursor3 = myDb.get_incomes();
        while (cursor3.moveToNext()) {
            category2 = cursor3.getString(4);
            id2 = cursor3.getInt(0);
            temp_gun_gelir = cursor3.getInt(1);
            temp_ay_gelir = cursor3.getInt(2);
            temp_yil_gelir = cursor3.getInt(3);
            temp_amount = cursor3.getDouble(5);
            temp_def = cursor3.getString(6);
            sira++;
            categories2[sira - 1] = category2;
            id_real2[sira-1] = String.valueOf(id2);
            income_amount[sira-1] = temp_amount;

            dg[sira-1] = temp_gun_gelir;
            mg[sira-1] = temp_ay_gelir;
            yg[sira-1] = temp_yil_gelir;

            def_income[sira-1] = temp_def;
        }
        cursor3.close();
    }

    int temp_yil_alacak;
    int temp_yil_gelir;

    /**
     * Mirrors get_incomes for get_alacak(), counting into sira2 and filling categories3, id_real3,
     * alacak_amount and da/ma/ya. It also reallocates def_income, which discards any income values
     * loaded before.
     */
    public void get_alacak() {

        // önce kaç alacak olduğunu anlamak için verileri al
        sira2 = 0;
        Cursor cursor2 = myDb.get_alacak();
        while (cursor2.moveToNext()) {
            category3 = cursor2.getString(4);
            sira2++;
        }
        cursor2.close();
        // sonrasında ise sira adedince dizi oluştur ve kategorileri aldır

        categories3 = new String[sira2];
        id_real3 = new String[sira2];
        alacak_amount = new double[sira2];

        da = new int[sira2];
        ma = new int[sira2];
        ya = new int[sira2];

        def_income = new String[sira2];

        // şimdi oluşturalım ve sıralarını nasıl oluşturacağımıza bakalım
        sira2=0;
        Cursor cursor3 = myDb.get_alacak();
        while (cursor3.moveToNext()) {
            category3 = cursor3.getString(4);
            id3 = cursor3.getInt(0);
            temp_gun_alacak = cursor3.getInt(1);
            temp_ay_alacak = cursor3.getInt(2);
            temp_yil_alacak = cursor3.getInt(3);

            temp_alacak = cursor3.getDouble(5);

            temp_def = cursor3.getString(6);

            sira2++;

            categories3[sira2 - 1] = category3;
            id_real3[sira2-1] = String.valueOf(id3);
            alacak_amount[sira2-1] = temp_alacak;

            da[sira2-1] = temp_gun_alacak;
            ma[sira2-1] = temp_ay_alacak;
            ya[sira2-1] = temp_yil_alacak;

            def_income[sira2-1] = temp_def;
        }
        cursor3.close();
    }

    /**
     * Stores tur2 under key "tur2" in the private "MyData" preferences file.
     */
    public void bilgileriYaz() {
        // `apply()` writes in the background and returns at once.
        SharedPreferences mSettings = getContext().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSettings.edit();

        mEditor.putInt("tur2", tur2);
        mEditor.apply();
    }

}
