/*
 * Feeds a list view from two parallel arrays, with one row per index that shows a name and its
 * formatted amount.
 */
package com.ixvolix.walleten;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RaporlarAdapter extends BaseAdapter {
    Context context;
    String[] categories;
    Double[] category_amount;
    LayoutInflater inflater;
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    String category;

    public RaporlarAdapter(Context context, String[] categories, Double[] category_amount) {
        this.context = context;
        this.categories = categories;
        this.category_amount = category_amount;
    }

    @Override
    public int getCount() {
        // The row count comes from the names array, so the amounts array must be at least as long.
        return categories.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; only getView reads the arrays.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the passed convertView is replaced rather than
        // reused.
        convertView = inflater.inflate(R.layout.raporlar_layout, parent, false);
        TextView tv_category = convertView.findViewById(R.id.tv_category);
        TextView tv_amount = convertView.findViewById(R.id.tv_amount);
        tv_category.setText(categories[position]);
        tv_amount.setText(df.format(category_amount[position]));

        return convertView;
    }
}
