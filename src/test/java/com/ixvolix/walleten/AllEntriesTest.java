/*
 * Opens TumGelirGider from the settings screen and checks its totals, list rows, tab switching,
 * edit and delete dialogs, and the custom period picked on TumDonem. Every test seeds the same
 * four entries, dated today and a year ago. After an edit, a delete or a period choice, the screen
 * starts a new TumGelirGider, and next builds that activity from the started intent, so later
 * assertions read the refreshed screen. List rows are inflated straight from the adapters, so taps
 * on their icons run the adapters' own listeners.
 */
package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/** All incomes and expenses, reached from settings, for all time or a custom range. */
@RunWith(RobolectricTestRunner.class)
public class AllEntriesTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    private final Calendar today = Calendar.getInstance();
    /**
     * The month is stored 1-based, matching what the inserts expect; date pickers need month - 1.
     */
    private final int day = today.get(Calendar.DAY_OF_MONTH), month = today.get(Calendar.MONTH) + 1,
            year = today.get(Calendar.YEAR);

    /** Seeds two incomes and two expenses: one of each today, one of each a year ago. */
    private void seed() {
        // All-time totals are 150 for incomes (100 + 50) and 320 for expenses (20 + 300); a range
        // from the 1st of this month to today keeps only 100 and 20.
        db.insert_category("Income", "Salary", "");
        db.insert_category("Income", "Gift", "");
        db.insert_category("Expense", "Food", "");
        db.insert_category("Expense", "Rent", "");
        db.insert_income(1, month, year - 1, "Gift", 50.0, "old gift");
        db.insert_income(day, month, year, "Salary", 100.0, "pay");
        db.insert_expense(day, month, year, "Food", 20.0, "lunch");
        db.insert_expense(1, month, year - 1, "Rent", 300.0, "old rent");
    }

    /** Opens settings and taps its "All incomes and expenses" button. */
    private TumGelirGider openFromSettings() {
        Ayarlar1 settings = Robolectric.buildActivity(Ayarlar1.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(found,
                settings.getString(R.string.all_incomes_and_expenses), View.FIND_VIEWS_WITH_TEXT);
        // The first view showing the label is taken as the button.
        found.get(0).performClick();
        return next(settings, TumGelirGider.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries its extras into the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // A null convertView makes the adapter inflate a fresh row, whose click listeners work
        // even though the row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private int rows(Activity screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private Dialog editDialog(View row) {
        row.findViewById(R.id.iv_duzenle).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's spinner apply its posted selection before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    @Test
    public void allTimeListsBothTabsAndEditsAnIncomeAndDeletesAnExpense() {
        seed();
        TumGelirGider all = openFromSettings();
        assertEquals(all.getString(R.string.all_times), text(all, R.id.tv_donem));
        // Totals show two decimals after the label and a newline: 100 + 50 gives 150.00.
        assertEquals(all.getString(R.string.incomes) + "\n150.00", text(all, R.id.tv_gelirler));
        assertEquals(all.getString(R.string.expenses) + "\n320.00", text(all, R.id.tv_giderler));
        assertEquals(2, rows(all, R.id.lst_gelirler));
        // Position 0 is the entry dated today, ahead of the year-old gift.
        View newest = row(all, R.id.lst_gelirler, 0);
        assertEquals("Salary", text(newest, R.id.tv_kategori));
        assertEquals("100.00", text(newest, R.id.tv_tutar));
        assertEquals(all.getString(R.string.notes) + ": pay", text(newest, R.id.tv_def));

        all.findViewById(R.id.tv_giderler).performClick();
        assertEquals(View.VISIBLE, all.findViewById(R.id.lst_giderler).getVisibility());
        // The incomes list is hidden as INVISIBLE, not GONE, when the expenses tab is chosen.
        assertEquals(View.INVISIBLE, all.findViewById(R.id.lst_gelirler).getVisibility());
        // Position 1 of the expenses is the year-old rent.
        assertEquals("Rent", text(row(all, R.id.lst_giderler, 1), R.id.tv_kategori));

        // Edit the income to 120 (TumGelirGiderAdapter).
        Dialog edit = editDialog(newest);
        assertEquals("Salary", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
        ((EditText) edit.findViewById(R.id.et_tutar)).setText(".");   // no number: refused like an empty field
        edit.findViewById(R.id.btn_update_alacak).performClick();
        // The refused dialog stays open, so the same dialog takes the corrected amount.
        assertEquals(all.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_tutar)).setText("120");
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(all.getString(R.string.income_edited), ShadowToast.getTextOfLatestToast());
        all = next(all, TumGelirGider.class);
        // 120 replaces 100, so incomes total 120 + 50 = 170.
        assertEquals(all.getString(R.string.incomes) + "\n170.00", text(all, R.id.tv_gelirler));

        // Delete the old rent (TumGelirGiderAdapter2); the expenses tab stays chosen.
        assertEquals(View.VISIBLE, all.findViewById(R.id.lst_giderler).getVisibility());
        row(all, R.id.lst_giderler, 1).findViewById(R.id.iv_sil).performClick();
        // The confirm button's id is btn_delete_income even on the expenses list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_income).performClick();
        all = next(all, TumGelirGider.class);
        // Only today's 20 expense is left.
        assertEquals(all.getString(R.string.expenses) + "\n20.00", text(all, R.id.tv_giderler));
        assertEquals(1, rows(all, R.id.lst_giderler));
    }

    @Test
    public void customRangeShowsOnlyItsEntriesAndRefusesALastDateBeforeTheFirst() {
        seed();
        TumGelirGider all = openFromSettings();
        all.findViewById(R.id.linear_donem).performClick();
        TumDonem period = next(all, TumDonem.class);

        // First date: the 1st of this month; last date: the day before it is refused.
        period.findViewById(R.id.tv_ozel).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((DatePicker) first.findViewById(R.id.date_picker_ilk)).updateDate(year, month - 1, 1);
        first.findViewById(R.id.btn_sonraki).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        DatePicker lastPicker = last.findViewById(R.id.date_picker_son);
        Calendar before = Calendar.getInstance();
        before.set(Calendar.DAY_OF_MONTH, 1);
        // One day before the 1st is the last day of the previous month, for example 1 March
        // becomes the last day of February.
        before.add(Calendar.DAY_OF_MONTH, -1);
        lastPicker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        last.findViewById(R.id.btn_tamam).performClick();
        // The last-date dialog stays open after the refusal, so its picker can be set again.
        assertEquals(period.getString(R.string.last_date_after_first_date), ShadowToast.getTextOfLatestToast());

        // Last date: today.
        lastPicker.updateDate(year, month - 1, day);
        last.findViewById(R.id.btn_tamam).performClick();
        all = next(period, TumGelirGider.class);
        // The month name comes from a zero-based index into the twelve month resources.
        String monthName = all.getString(new int[]{R.string.jan, R.string.feb, R.string.mar, R.string.apr,
                R.string.may, R.string.jun, R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov,
                R.string.dec}[month - 1]);
        // The period label reads day, month name and year for both ends, with no leading zeros.
        assertEquals("1 " + monthName + " " + year + " - " + day + " " + monthName + " " + year, text(all, R.id.tv_donem));
        // Only today's entries fall in the range; the year-old ones drop out.
        assertEquals(all.getString(R.string.incomes) + "\n100.00", text(all, R.id.tv_gelirler));
        assertEquals(all.getString(R.string.expenses) + "\n20.00", text(all, R.id.tv_giderler));
        assertEquals(1, rows(all, R.id.lst_gelirler));
        assertEquals(1, rows(all, R.id.lst_giderler));

        // Back to all time.
        all.findViewById(R.id.linear_donem).performClick();
        period = next(all, TumDonem.class);
        period.findViewById(R.id.tv_tum_zamanlar).performClick();
        all = next(period, TumGelirGider.class);
        // Choosing all times restores the full 150 income total.
        assertEquals(all.getString(R.string.incomes) + "\n150.00", text(all, R.id.tv_gelirler));
    }

    @Test
    public void anIncomeIsDeletedAndAnExpenseEditOnItsOwnCategoryRefusesAnEmptyAmount() {
        seed();
        TumGelirGider all = openFromSettings();
        row(all, R.id.lst_gelirler, 1).findViewById(R.id.iv_sil).performClick();   // the old gift
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_income).performClick();
        all = next(all, TumGelirGider.class);
        // With the 50 gift gone, only the 100 salary is left.
        assertEquals(all.getString(R.string.incomes) + "\n100.00", text(all, R.id.tv_gelirler));

        Dialog edit = editDialog(row(all, R.id.lst_giderler, 1));   // the old rent
        // The edit dialog starts on the entry's own category.
        assertEquals("Rent", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
        EditText amount = edit.findViewById(R.id.et_tutar);
        amount.setText("");
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(all.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        // Clearing the toasts first means the next assertion can only pass on a toast from this
        // tap, not the one left by the empty-amount refusal.
        ShadowToast.reset();
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(all.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
        amount.setText("250");
        edit.findViewById(R.id.btn_update_alacak).performClick();
        assertEquals(all.getString(R.string.expense_edited), ShadowToast.getTextOfLatestToast());
        all = next(all, TumGelirGider.class);
        // 250 replaces 300, so the total is 20 + 250 = 270.
        assertEquals(all.getString(R.string.expenses) + "\n270.00", text(all, R.id.tv_giderler));
        Cursor c = db.get_expenses();
        // An edit changes the row in place; no second expense row is added.
        assertEquals(2, c.getCount());
        c.close();
    }

    @Test
    public void editingAnEntryWhoseCategoryIsGoneStartsOnTheFirstCategoryNotTheLastDialogs() {
        seed();
        // Gone is not a category, and two years back sorts these entries last, at position 2.
        db.insert_income(1, month, year - 2, "Gone", 5.0, "");
        db.insert_expense(1, month, year - 2, "Gone", 5.0, "");
        TumGelirGider all = openFromSettings();
        for (int list : new int[]{R.id.lst_gelirler, R.id.lst_giderler}) {
            boolean incomes = list == R.id.lst_gelirler;
            Dialog edit = editDialog(row(all, list, incomes ? 0 : 1));   // pay or the old rent: second in its sorted list
            assertEquals(incomes ? "Salary" : "Rent", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
            // The first dialog is cancelled so the next one starts afresh.
            edit.findViewById(R.id.btn_iptal_update).performClick();
            edit = editDialog(row(all, list, 2));   // "Gone" is in no list
            // With the entry's category missing, the spinner falls back to the first name in
            // sorted order: Gift among incomes, Food among expenses, rather than what the previous
            // dialog showed.
            assertEquals(incomes ? "Gift" : "Food", ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem());
        }
    }
}
