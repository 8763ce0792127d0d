/*
 * Lists income categories, each with its total amount and percentage share, and opens the detail
 * screen for a tapped category. The three arrays are parallel and read at the same position. A tap
 * stores the category name under "category" in the "MyData" preferences, which GelirDetayAdapter
 * reads, then starts GelirDetay and finishes this activity.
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

public class GelirlerAdapter extends BaseAdapter {
    Context context;
    Double[] category_amount;
    Double[] percent;
    String[] categories;
    LayoutInflater inflater;
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * Percentages get one decimal, so 12.34 shows as "12.3 %".
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,##0.0");
    String category;

    public GelirlerAdapter(Context context, String[] categories, Double[] category_amount, Double[] percent) {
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
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored, so each row's click
        // listener is bound to its own position.
        convertView = inflater.inflate(R.layout.gelirler_layout, parent, false);

        final TextView tvGelirKate = convertView.findViewById(R.id.tv_gelirKate);
        final TextView tvGelirTutar = convertView.findViewById(R.id.tv_gelirTutar);
        final TextView tvGelirYuzde = convertView.findViewById(R.id.tv_gelirYuzde);
        final LinearLayout rowGelirler = convertView.findViewById(R.id.row_gelirler);

        tvGelirKate.setText(categories[position]);
        tvGelirTutar.setText(df.format(category_amount[position]));
        tvGelirYuzde.setText(df2.format(percent[position]) + " %");

        rowGelirler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be in the field before bilgileriYaz runs, since that method writes
                // the field.
                category = categories[position];
                bilgileriYaz();

                Intent intent = new Intent(context.getApplicationContext(), GelirDetay.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ((Activity) context).finish();
            }
        });

        return convertView;
    }

    public void bilgileriYaz() {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
        editor.putString("category", category);
        // apply updates the in-memory preferences at once and saves to disk later, so GelirDetay,
        // started right after, already reads the new category.
        editor.apply();
    }
}
