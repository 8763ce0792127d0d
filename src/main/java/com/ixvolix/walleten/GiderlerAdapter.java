/*
 * Lists one row per expense category with its amount and percentage share; tapping a row stores
 * that category in preferences and opens GiderDetay, finishing the current activity. The
 * constructor's arrays are parallel and indexed by row position, and GiderDetayAdapter.bilgileriAl
 * reads the stored category back.
 */
package com.ixvolix.walleten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class GiderlerAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    String[] categories;
    Double[] category_amount;
    Double[] percent;
    String category;
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * One decimal for percentages; for example 12.34 becomes "12.3", shown with " %" appended.
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,##0.0");

    public GiderlerAdapter(Context context, String[] categories, Double[] category_amount, Double[] percent) {
        this.context = context;
        this.categories = categories;
        this.category_amount = category_amount;
        this.percent = percent;
    }


    @Override
    public int getCount() {
        // categories sets the row count, so category_amount and percent must be at least as long.
        return categories.length;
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

        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;

        // A fresh row is inflated for every call; convertView is not reused.
        rowView = inflater.inflate(R.layout.gelirler_layout, parent, false);

        TextView tv_gelirKate= rowView.findViewById(R.id.tv_gelirKate);
        TextView tv_gelirTutar= rowView.findViewById(R.id.tv_gelirTutar);
        TextView tv_gelirYuzde= rowView.findViewById(R.id.tv_gelirYuzde);
        LinearLayout row_gelirler = rowView.findViewById(R.id.row_gelirler);

        tv_gelirKate.setText(categories[position]);
        tv_gelirTutar.setText(df.format(category_amount[position]));
        tv_gelirYuzde.setText(df2.format(percent[position]) + " %");

        row_gelirler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because bilgileriYaz takes no argument and reads category.
                category = categories[position];
                Intent intent = new Intent(context.getApplicationContext(), GiderDetay.class);
                // Written before the activity starts; apply updates the in-memory preferences at
                // once, so GiderDetay sees the new category even though the disk write is
                // asynchronous.
                bilgileriYaz();
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ((Activity) context).finish();
            }
        });

        return rowView;
    }

    /**
     * Stores the tapped category under "category2" in preferences file "MyData" (private mode).
     */
    public void bilgileriYaz() {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
        editor.putString("category2", category);
        editor.apply();
    }
}
