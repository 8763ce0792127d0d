/*
 * Robolectric tests for the income and expense reports screen Raporlar, opened the way a user
 * does: from Settings, by its button. Tests insert incomes and expenses on chosen days, then read
 * each monthly window's fields, whose ids are looked up by name and number, along with the year
 * totals and the category-based tab. Changing a spinner runs the screen's handler only after the
 * main looper idles, which pick does. Choosing a year is stored as rapor_donem in "MyData", and
 * donem_ilk_gunu shifts where each window starts and ends.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The income/expense reports, opened from Settings. */
@RunWith(RobolectricTestRunner.class)
public class RaporlarTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * January income 1000 against expense 300 gives net 700; March income 500 against 200 + 50
     * gives 250; February is empty. Totals are 1500, 550 and 950, and last year's June entries
     * stay out of this year.
     */
    @Test
    public void reportsFromSettingsShowTheYearLastYearAndACategory() {
        db.insert_category("Income", "Salary", "");
        db.insert_category("Expense", "Rent", "");
        db.insert_category("Expense", "Food", "");
        db.insert_income(1, 1, year, "Salary", 1000.0, "");
        db.insert_income(15, 3, year, "Salary", 500.0, "");
        db.insert_income(5, 6, year - 1, "Salary", 700.0, "");
        db.insert_expense(10, 1, year, "Rent", 300.0, "");
        db.insert_expense(20, 3, year, "Rent", 200.0, "");
        db.insert_expense(25, 3, year, "Food", 50.0, "");
        db.insert_expense(6, 6, year - 1, "Rent", 100.0, "");

        Raporlar r = openReports();
        assertEquals("1 Jan " + year + " - 31 Jan " + year, text(r, R.id.tv_donem1));
        assertWindow(r, 1, "1,000.00", "300.00", "700.00");
        assertWindow(r, 2, "0.00", "0.00", "0.00");
        assertWindow(r, 3, "500.00", "250.00", "250.00");
        assertTotals(r, "1,500.00", "550.00", "950.00");

        // Year position 1 shows last year: only June's 700 income and 100 expense count, and the
        // choice is saved as rapor_donem 1.
        pick(r, R.id.sp_year, 1);
        assertEquals(1, context.getSharedPreferences("MyData", Context.MODE_PRIVATE).getInt("rapor_donem", 0));
        assertEquals("1 Jun " + (year - 1) + " - 30 Jun " + (year - 1), text(r, R.id.tv_donem6));
        assertWindow(r, 1, "0.00", "0.00", "0.00");
        assertWindow(r, 6, "700.00", "100.00", "600.00");
        assertTotals(r, "700.00", "100.00", "600.00");

        // The category tab replaces the period tab, leaving the period tab INVISIBLE.
        r.findViewById(R.id.tv_kategori_bazli).performClick();
        assertEquals(View.VISIBLE, r.findViewById(R.id.scroll_kategori_bazli).getVisibility());
        assertEquals(View.INVISIBLE, r.findViewById(R.id.scroll_donemsel).getVisibility());
        pick(r, R.id.sp_tip, 1);
        // With the type set to position 1, category position 1 is expected to be Rent, showing 300
        // in January and 200 in March.
        pick(r, R.id.sp_kategori, 1);
        assertEquals("Rent", ((Spinner) r.findViewById(R.id.sp_kategori)).getSelectedItem());
        assertEquals("1 Jan " + year + " - 31 Jan " + year, text(r, R.id.tv_donem101));
        assertEquals("300.00", text(r, R.id.tv_tutar101));
        assertEquals("200.00", text(r, R.id.tv_tutar103));
        assertEquals("500.00", text(r, R.id.tv_kategori_toplam_tutar));
        // Period position 1 switches the category view to last year, where only June holds Rent's
        // 100.
        pick(r, R.id.sp_donem, 1);
        assertEquals("0.00", text(r, R.id.tv_tutar101));
        assertEquals("100.00", text(r, R.id.tv_tutar106));
        assertEquals("100.00", text(r, R.id.tv_kategori_toplam_tutar));
    }

    @Test
    public void windowsCountTheirFirstAndLastDayButNotTheDayBefore() {
        // Period start day 14 makes window 3 run from 15 March to 14 April, as asserted below.
        context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putInt("donem_ilk_gunu", 14).commit();
        db.insert_category("Income", "Salary", "");
        // Rows are {day, month, amount}. The 14 January entry falls before window 1 and counts
        // nowhere. Window 2 gets 14 March's 4. Window 3 gets 15 March's 1 plus 14 April's 2, which
        // is 3. Window 4 gets 15 April's 8. The total is 15.
        int[][] dayMonthAmount = {{14, 1, 16}, {14, 3, 4}, {15, 3, 1}, {14, 4, 2}, {15, 4, 8}};
        for (int[] row : dayMonthAmount) {
            db.insert_income(row[0], row[1], year, "Salary", (double) row[2], "");
            db.insert_expense(row[0], row[1], year, "Rent", (double) row[2], "");
        }

        Raporlar r = openReports();
        assertEquals("15 Mar " + year + " - 14 Apr " + year, text(r, R.id.tv_donem3));
        assertWindow(r, 1, "0.00", "0.00", "0.00");
        assertWindow(r, 2, "4.00", "4.00", "0.00");
        assertWindow(r, 3, "3.00", "3.00", "0.00");
        assertWindow(r, 4, "8.00", "8.00", "0.00");
        assertTotals(r, "15.00", "15.00", "0.00");

        r.findViewById(R.id.tv_kategori_bazli).performClick();
        // The category tab opens on Salary, with the same windows and the same totals as the
        // period tab.
        assertEquals("Salary", ((Spinner) r.findViewById(R.id.sp_kategori)).getSelectedItem());
        assertEquals("4.00", text(r, R.id.tv_tutar102));
        assertEquals("3.00", text(r, R.id.tv_tutar103));
        assertEquals("8.00", text(r, R.id.tv_tutar104));
        assertEquals("15.00", text(r, R.id.tv_kategori_toplam_tutar));
    }

    /** Opens Settings as home does, taps the income/expense reports and opens what that starts. */
    private Raporlar openReports() {
        // Settings is built from an explicit intent, as the comment above says home does.
        Ayarlar1 settings = Robolectric.buildActivity(Ayarlar1.class, new Intent(context, Ayarlar1.class)).setup().get();
        button(settings, "Income and expense reports").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Raporlar.class.getName(), next.getComponent().getClassName());
        Raporlar r = Robolectric.buildActivity(Raporlar.class, next).setup().get();
        // Idling runs work the reports screen posted during setup, such as spinner callbacks,
        // before the test reads any field.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    private static void pick(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        // setSelection alone does not call the listener; idling the main looper delivers it so the
        // screen refills its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * n picks a window: ids such as tv_gelir3, tv_gider3 and tv_net3 are looked up by name. A
     * failure message names the field that differed.
     */
    private static void assertWindow(Activity a, int n, String income, String expense, String net) {
        String[] ids = {"tv_gelir", "tv_gider", "tv_net"};
        String[] expected = {income, expense, net};
        for (int i = 0; i < 3; i++) {
            int id = a.getResources().getIdentifier(ids[i] + n, "id", a.getPackageName());
            assertEquals(ids[i] + n, expected[i], text(a, id));
        }
    }

    private static void assertTotals(Activity a, String income, String expense, String net) {
        assertEquals(income, text(a, R.id.tv_toplam_gelir));
        assertEquals(expense, text(a, R.id.tv_toplam_gider));
        assertEquals(net, text(a, R.id.tv_toplam_net));
    }
}
