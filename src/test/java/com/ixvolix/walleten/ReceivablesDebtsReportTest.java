/*
 * Seeds income and expense categories, four receivables and three debts spread over two years,
 * then reaches the report by clicking the settings entry that shows the report's text and starting
 * the activity that click asked for. It checks the receivables tab first, then taps the debts tab
 * and back, reading the header, the grand total and each category row. Sums cover entries from
 * both years, and rows come out with the largest category total first.
 */
package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The receivables/debts report, reached from settings: totals per category, two tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesDebtsReportTest {

    /**
     * Works on any parent, a whole window or a single list row; an id that is not a TextView fails
     * the cast.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's rows as "category amount" lines, in the order shown. */
    private String rows(Raporlar2 report, int listId) {
        ListView list = report.findViewById(listId);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build each row afresh, so every
            // position is read even if the list never laid it out on screen.
            View row = list.getAdapter().getView(i, null, list);
            shown.append(text(row, R.id.tv_category)).append(' ').append(text(row, R.id.tv_amount)).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void reportSumsReceivablesAndDebtsPerCategoryOnTwoTabs() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insert_category("Income", "Friends", "");
        db.insert_category("Income", "Work", "");
        db.insert_category("Expense", "Bank", "");
        db.insert_category("Expense", "Shop", "");
        // Receivables per category: Work 300 + 25.5 = 325.50 and Friends 100 + 50 = 150.00, 475.50
        // in all.
        db.insert_alacak(1, 1, 2025, "Friends", 100.0, "");
        db.insert_alacak(2, 3, 2025, "Work", 300.0, "");
        db.insert_alacak(5, 6, 2024, "Friends", 50.0, "");
        db.insert_alacak(9, 9, 2025, "Work", 25.5, "");
        // Debts per category: Bank 200 + 100 = 300.00 and Shop 40.00, 340.00 in all.
        db.insert_borc(1, 2, 2025, "Shop", 40.0, "");
        db.insert_borc(3, 4, 2025, "Bank", 200.0, "");
        db.insert_borc(7, 8, 2024, "Bank", 100.0, "");

        Ayarlar1 settings = Robolectric.buildActivity(Ayarlar1.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(found, "Receivable and debt reports",
                View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view shows that text, so a renamed settings entry fails here.
        found.get(0).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Raporlar2.class.getName(), next.getComponent().getClassName());
        // Built from the intent settings started, so the report sees whatever extras that click
        // put on it.
        Raporlar2 report = Robolectric.buildActivity(Raporlar2.class, next).setup().get();
        View screen = report.getWindow().getDecorView();

        assertEquals(report.getString(R.string.all_receivables), text(screen, R.id.tv1));
        assertEquals("475.50", text(screen, R.id.tv_toplam));
        assertEquals("Work 325.50\nFriends 150.00\n", rows(report, R.id.lst_alacak));

        // The debts tab swaps which list is visible and rewrites the header and total for debts.
        report.findViewById(R.id.tv_borc).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.lst_borc).getVisibility());
        assertEquals(View.INVISIBLE, report.findViewById(R.id.lst_alacak).getVisibility());
        assertEquals(report.getString(R.string.all_debts), text(screen, R.id.tv1));
        assertEquals("340.00", text(screen, R.id.tv_toplam));
        assertEquals("Bank 300.00\nShop 40.00\n", rows(report, R.id.lst_borc));

        // Going back to receivables restores its total, so the total follows the tab rather than
        // the last computed figure.
        report.findViewById(R.id.tv_alacak).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.lst_alacak).getVisibility());
        assertEquals("475.50", text(screen, R.id.tv_toplam));
    }
}
