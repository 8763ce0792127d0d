/*
 * Robolectric tests that open a category's detail screen from its row on the home screen, for
 * incomes (GelirDetay) and for expenses (GiderDetay). Each test first inserts categories and
 * entries through DatabaseHelper, some inside the current month and some just outside it, so the
 * detail must filter by both category and period. It then checks the title, the total and the
 * rows, and edits or deletes entries through the row dialogs. A save or delete makes the detail
 * start an activity; the test rebuilds the detail from that intent to read the refreshed figures.
 * openDetail must run first, because it returns the activity that row, text and restarted read and
 * it sets homeRow.
 */
package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Jobs 8 and 9: a category's detail screen, reached by tapping its row on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Built on the same application context the activities use, so rows inserted here are the data
     * they read. The count assertions assume each test starts from an empty table.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    /**
     * Read once per test instance, so every entry and expected label in a test uses the same date.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * month is 1-based, as insert_income and monthName take it, while Calendar.MONTH is 0-based:
     * January reads 0 and becomes 1.
     */
    private final int day = today.get(Calendar.DAY_OF_MONTH), month = today.get(Calendar.MONTH) + 1,
            year = today.get(Calendar.YEAR);

    /**
     * Set by openDetail so a test can still read the tapped home row's category, amount and
     * percentage after the detail opens.
     */
    private View homeRow;

    /** Opens home, taps row {@code row} of the given list and opens the screen that tap starts. */
    private Activity openDetail(int listId, int row, Class<? extends Activity> expected) {
        // setup() runs the activity through create, start and resume, so its lists are already
        // filled from the database.
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
        ListView list = home.findViewById(listId);
        // getView with a null convertView inflates a fresh row for that position without needing
        // the list to be laid out.
        homeRow = list.getAdapter().getView(row, null, list);
        homeRow.findViewById(R.id.row_gelirler).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the captured intent hands its extras to the detail screen, which decides
        // which category and period it shows.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Inflates a fresh view for one position of the detail list, so rows can be read and clicked
     * without layout.
     */
    private View row(Activity detail, int position) {
        ListView list = detail.findViewById(R.id.lst_dokum);
        return list.getAdapter().getView(position, null, list);
    }

    private String text(Activity activity, int id) {
        // Searches from the decor view, so both overloads share one lookup.
        return text(activity.getWindow().getDecorView(), id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the intent the detail started after a save or delete; a second call without a new
     * start returns null.
     */
    private Intent restarted(Activity detail) {
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void incomeDetailListsTotalsEditsAndDeletesTheCategorysEntriesOfThePeriod() {
        // A second income category makes Salary's share of the income total less than 100 %.
        db.insert_category("Income", "Salary", "");
        db.insert_category("Income", "Gift", "");
        // The month's last day is also the last day of the period the detail shows.
        int lastDay = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        db.insert_income(1, month, year, "Salary", 100.0, "first day");
        db.insert_income(day, month, year, "Salary", 250.5, "today");
        db.insert_income(lastDay, month, year, "Salary", 9.5, "last day");
        // One month before and one month after the current month, both on day 1, so neither may
        // count toward the total.
        insertIncomeMonthsAway(-1, "Salary", 1000.0);   // last period's first day
        insertIncomeMonthsAway(1, "Salary", 2000.0);    // next period's first day
        // Same period but another category; it adds to the home total without appearing in
        // Salary's detail.
        db.insert_income(day, month, year, "Gift", 40.0, "other category");

        // Salary totals 100 + 250.5 + 9.5 = 360 against Gift's 40, so Salary takes row 0 of the
        // income list.
        Activity detail = openDetail(R.id.lst_gelirler, 0, GelirDetay.class);   // Salary: the largest row
        // 360 of all income 400 is 90.0 %; the home row shows the amount with two decimals and the
        // share with one.
        assertEquals("Salary 360.00 90.0 %", text(homeRow, R.id.tv_gelirKate) + " "
                + text(homeRow, R.id.tv_gelirTutar) + " " + text(homeRow, R.id.tv_gelirYuzde));
        String monthName = detail.getString(monthName(month));
        assertEquals("Salary", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        // The title runs from day 1 to the month's actual last day, with the month's name from
        // string resources.
        assertEquals("1 " + monthName + " " + year + " - " + lastDay + " " + monthName + " " + year,
                text(detail, R.id.tv_title));
        assertEquals("360.00", text(detail, R.id.tv_tutar));
        // Only the three Salary entries of this month remain after the other months and Gift are
        // filtered out.
        assertEquals(3, ((ListView) detail.findViewById(R.id.lst_dokum)).getAdapter().getCount());
        // Rows are expected newest date first, so the last-day entry comes first and the first-day
        // entry last.
        assertEquals(lastDay + " " + monthName + " " + year, text(row(detail, 0), R.id.tv_tarih));
        // When today is day 1 or the last day, two rows share a date; the expected order then puts
        // the later-inserted row first.
        View todays = row(detail, 1);
        assertEquals("250.50", text(todays, R.id.tv_tutar));
        assertEquals("today", text(todays, R.id.tv_def));
        assertEquals("first day", text(row(detail, 2), R.id.tv_def));

        // Edit today's entry: the dialog opens on its category; an empty amount is refused, then 300 is saved.
        todays.findViewById(R.id.iv_update).performClick();
        // The update icon opened this dialog; idling the main looper runs posted work so the
        // spinner shows the entry's category.
        Dialog edit = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Salary", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
        EditText amount = edit.findViewById(R.id.et_tutar);
        // An empty amount must be refused with a toast and must leave the entry unchanged.
        amount.setText("");
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(detail.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        amount.setText(".");   // no number: refused the same way
        // The same toast text is expected again, so clearing the last toast makes the next
        // assertion prove a new toast was shown.
        ShadowToast.reset();
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(detail.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        amount.setText("300");
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(detail.getString(R.string.income_edited), ShadowToast.getTextOfLatestToast());
        // Saving made the detail start an activity; rebuilding from its intent shows 100 + 300 +
        // 9.5 = 409.50.
        detail = Robolectric.buildActivity(GelirDetay.class, restarted(detail)).setup().get();
        assertEquals("409.50", text(detail, R.id.tv_tutar));

        // Delete the first-day entry.
        row(detail, 2).findViewById(R.id.iv_delete).performClick();
        // The delete icon opened a confirmation dialog, and its button removes the first-day
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_income).performClick();
        detail = Robolectric.buildActivity(GelirDetay.class, restarted(detail)).setup().get();
        // 409.50 - 100 = 309.50, and the list drops to two rows.
        assertEquals("309.50", text(detail, R.id.tv_tutar));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lst_dokum)).getAdapter().getCount());
        // Six incomes were inserted and one deleted; the edit updated a row in place, so five
        // remain.
        assertEquals(5, count(db.get_incomes()));
    }

    @Test
    public void editingAnIncomesCategoryAndDateThroughTheDialogMovesItOutOfTheDetail() {
        // Gift must exist so the dialog's category spinner can move the entry to it.
        db.insert_category("Income", "Salary", "");
        db.insert_category("Income", "Gift", "");
        db.insert_income(day, month, year, "Salary", 70.0, "to move");
        db.insert_income(day, month, year, "Salary", 30.0, "stays");

        Activity detail = openDetail(R.id.lst_gelirler, 0, GelirDetay.class);
        // Both entries share today's date, and the later id is listed first, so row 1 is "to
        // move".
        row(detail, 1).findViewById(R.id.iv_update).performClick();   // older id: "to move"
        Dialog edit = ShadowDialog.getLatestDialog();
        // Idling lets the dialog load the spinner and select the entry's current category before
        // it is changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) edit.findViewById(R.id.sp_kategori)).setSelection(0);   // sorted: Gift, Salary
        // Runs the spinner's selection callback, so the dialog records the new category before
        // saving.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the date field opens a DatePickerDialog, which getLatestDialog then returns.
        edit.findViewById(R.id.et_tarih).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar lastMonth = monthsAway(-1);
        // DatePicker takes a 0-based month, so Calendar.MONTH is passed as it is, here for day 1
        // of last month.
        picker.getDatePicker().updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback, which writes the chosen date into the field as "day
        // monthName year".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 " + detail.getString(monthName(lastMonth.get(Calendar.MONTH) + 1)) + " "
                + lastMonth.get(Calendar.YEAR), ((EditText) edit.findViewById(R.id.et_tarih)).getText().toString());
        edit.findViewById(R.id.btn_update_alacak).performClick();

        // The first row of get_incomes is expected to be the edited entry; columns 1 to 5 hold
        // day, month, year, category and amount.
        Cursor c = db.get_incomes();
        c.moveToFirst();
        assertEquals(1, c.getInt(1));
        assertEquals(lastMonth.get(Calendar.MONTH) + 1, c.getInt(2));
        assertEquals(lastMonth.get(Calendar.YEAR), c.getInt(3));
        assertEquals("Gift", c.getString(4));
        assertEquals(70.0, c.getDouble(5), 0.001);
        c.close();
        // The moved entry now falls in another category and period, so only the 30.00 entry stays
        // in Salary's detail.
        detail = Robolectric.buildActivity(GelirDetay.class, restarted(detail)).setup().get();
        assertEquals("30.00", text(detail, R.id.tv_tutar));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lst_dokum)).getAdapter().getCount());
    }

    @Test
    public void expenseDetailListsTotalsEditsAndDeletesTheCategorysEntriesOfThePeriod() {
        // Rent is there so Food's home row competes with another expense category.
        db.insert_category("Expense", "Food", "");
        db.insert_category("Expense", "Rent", "");
        db.insert_expense(1, month, year, "Food", 20.0, "first day");
        db.insert_expense(day, month, year, "Food", 45.25, "today");
        Calendar lastMonth = monthsAway(-1);
        // Food's 500 from last month is larger than this month's entries but lies outside the
        // period.
        db.insert_expense(1, lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR), "Food", 500.0, "old");
        db.insert_expense(day, month, year, "Rent", 10.0, "other category");

        // This month Food totals 20 + 45.25 = 65.25 against Rent's 10, so Food takes row 0 of the
        // expense list.
        Activity detail = openDetail(R.id.lst_giderler, 0, GiderDetay.class);   // Food: the largest row
        assertEquals("65.25", text(detail, R.id.tv_tutar));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lst_dokum)).getAdapter().getCount());

        // Row 0 is today's entry, the newest date; on day 1 it still comes first as the
        // later-inserted of the two.
        row(detail, 0).findViewById(R.id.iv_update).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The expense dialog also opens on the entry's category, here Food.
        assertEquals("Food", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
        ((EditText) edit.findViewById(R.id.et_tutar)).setText(".");
        // A lone "." holds no number and is refused with the same toast as an empty amount.
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(detail.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_tutar)).setText("50");
        // Saving 50 in place of 45.25 gives 20 + 50 = 70.00 after the rebuild.
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(detail.getString(R.string.expense_edited), ShadowToast.getTextOfLatestToast());
        detail = Robolectric.buildActivity(GiderDetay.class, restarted(detail)).setup().get();
        assertEquals("70.00", text(detail, R.id.tv_tutar));

        // Row 1 is the first-day entry of 20; deleting it leaves 50.00. The expense dialog uses
        // the same confirm button id as the income one.
        row(detail, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_income).performClick();
        detail = Robolectric.buildActivity(GiderDetay.class, restarted(detail)).setup().get();
        assertEquals("50.00", text(detail, R.id.tv_tutar));
        // Four expenses were inserted and one was deleted.
        assertEquals(3, count(db.get_expenses()));
    }

    /**
     * Returns day 1 of the month that lies the given number of months away. Pinning day 1 before
     * adding lets the year roll over cleanly: from 31 January, -1 gives 1 December of the previous
     * year.
     */
    private Calendar monthsAway(int months) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c;
    }

    /**
     * Stores day 1 of that month with a 1-based month, labelled "outside" because it lies outside
     * the current period.
     */
    private void insertIncomeMonthsAway(int months, String category, double amount) {
        Calendar c = monthsAway(months);
        db.insert_income(1, c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), category, amount, "outside");
    }

    /**
     * m is 1-based, as in the database rows: 1 maps to R.string.jan and 12 to R.string.dec. Any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private int monthName(int m) {
        return new int[]{R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec}[m - 1];
    }

    /**
     * Closes the cursor after reading its row count, so callers can pass a query result straight
     * in.
     */
    private int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }
}
