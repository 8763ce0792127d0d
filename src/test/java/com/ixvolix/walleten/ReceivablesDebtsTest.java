/*
 * Drives the home screen's receivables and debts tabs against a real database helper, running
 * every scenario once for each Kind so the two paths stay in step. Each test seeds rows with add,
 * builds a fresh home on the kind's tab, and works the row icons and the dialogs they open. It
 * then reads the open entries and the booked incomes or expenses back from the database as strings
 * and compares them with entry. Actions that change data finish home and start a new one, which
 * reloaded picks up and rebuilds so totals can be read as they look after the restart.
 */
package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Receivables (AlacakAdapter) and debts (BorcAdapter) on home's alacak and borc tabs: settle all or
 * part (booked as income or expense), edit, delete. Each test runs the same steps on both kinds.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesDebtsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);
    /**
     * The same grouping and two decimals the screens show: 230 becomes "230.00", 1234.5 would
     * become "1,234.50".
     */
    private final DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * Read once per test instance, so every date in a test is relative to the same moment;
     * lastMonth is a shifted copy and leaves today untouched.
     */
    private final Calendar today = Calendar.getInstance();
    private final Calendar lastMonth = shift(today, Calendar.MONTH, -1);

    /** One of the two kinds: its tab, list, total, the figure it is booked into, and its messages. */
    private static final class Kind {
        final boolean receivable;
        final int tab, list, total, booked, settled, edited;

        Kind(boolean receivable) {
            this.receivable = receivable;
            tab = receivable ? R.id.btn_alacaklar : R.id.btn_borclar;
            list = receivable ? R.id.lst_alacaklar : R.id.lst_borclar;
            total = receivable ? R.id.tv_alacak_amount : R.id.tv_borc_amount;
            booked = receivable ? R.id.tv_incomeAmount : R.id.tv_expenseAmount;
            settled = receivable ? R.string.payment_received : R.string.debt_paid;
            edited = receivable ? R.string.receivable_edited : R.string.debt_edited;
        }
    }

    /**
     * Receivables first, then debts; both passes share one database, but open and booked read only
     * the kind's own cursors, so the first pass's rows do not show up in the second pass's checks.
     */
    private static final List<Kind> KINDS = Arrays.asList(new Kind(true), new Kind(false));

    @Test
    public void settlingTheWholeAmountBooksItAndReloadsHome() {
        for (Kind k : KINDS) {
            add(k, lastMonth, "Loan", 80.0, "old");
            add(k, today, "Loan", 150.0, "new");
            Anasayfa1 home = home(k);
            // 80 + 150 open for this kind gives "230.00".
            assertEquals(df.format(230), text(home, k.total));

            // Row 1 is the entry added second, the one dated today; the whole-amount button
            // settles it in full.
            row(home, k, 1).findViewById(R.id.iv_ok).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_odeme_al).performClick();

            assertEquals(context.getString(k.settled), ShadowToast.getTextOfLatestToast());
            // The settlement is booked with today's date and the entry's own category, amount and
            // notes, while the older entry stays open untouched.
            assertEquals(Arrays.asList(entry(today, "Loan", 150.0, "new")), booked(k));
            assertEquals(Arrays.asList(entry(lastMonth, "Loan", 80.0, "old")), open(k));
            Anasayfa1 reloaded = reloaded(home);
            // The restarted home shows 230 - 150 = 80 still open and 150 in the booked figure.
            assertEquals(df.format(80), text(reloaded, k.total));
            assertEquals(df.format(150), text(reloaded, k.booked));
        }
    }

    @Test
    public void partialSettlementBooksThePartAndKeepsTheRest() {
        for (Kind k : KINDS) {
            add(k, lastMonth, "Loan", 150.0, "n");
            Anasayfa1 home = home(k);
            Dialog pay = openPay(home, k);
            // Choosing the partial option reveals the field for the received part.
            pay.findViewById(R.id.rb_kismi).performClick();
            ((EditText) pay.findViewById(R.id.et_alinan)).setText("100");
            pay.findViewById(R.id.btn_iptal_al).performClick();   // a part typed, then cancelled
            pay = openPay(home, k);
            pay.findViewById(R.id.rb_kismi).performClick();
            assertEquals(View.VISIBLE, pay.findViewById(R.id.linear_kismi).getVisibility());
            // With the partial field empty, the pay button changes nothing in the database.
            pay.findViewById(R.id.btn_odeme_al).performClick();   // nothing typed: nothing booked
            assertEquals(new ArrayList<String>(), booked(k));
            assertEquals(Arrays.asList(entry(lastMonth, "Loan", 150.0, "n")), open(k));

            // One of the steps above finished home and started a new one; the next dialog must be
            // opened on that new instance.
            home = reloaded(home);
            pay = openPay(home, k);
            pay.findViewById(R.id.rb_kismi).performClick();
            ((EditText) pay.findViewById(R.id.et_alinan)).setText(".");   // no number yet: the whole amount remains
            assertEquals(df.format(150), ((TextView) pay.findViewById(R.id.tv_kalan)).getText().toString());
            ((EditText) pay.findViewById(R.id.et_alinan)).setText("40");
            // The remaining label follows the typed text: 150 - 40 = 110.
            assertEquals(df.format(110), ((TextView) pay.findViewById(R.id.tv_kalan)).getText().toString());
            pay.findViewById(R.id.btn_odeme_al).performClick();

            // The part is booked dated today with the entry's notes, and the entry keeps its
            // original date with the amount cut to 110.
            assertEquals(Arrays.asList(entry(today, "Loan", 40.0, "n")), booked(k));
            assertEquals(Arrays.asList(entry(lastMonth, "Loan", 110.0, "n")), open(k));
            assertEquals(df.format(110), text(reloaded(home), k.total));
        }
    }

    @Test
    public void anEntryDatedAfterTodayShowsAsNotYetDueAndIsSettledOnAPastDate() {
        Calendar future = shift(today, Calendar.MONTH, 1);
        Calendar yesterday = shift(today, Calendar.DATE, -1);
        for (Kind k : KINDS) {
            add(k, today, "Loan", 10.0, "due");
            add(k, future, "Loan", 70.0, "later");
            // Read on a home built before "son_donem" is changed, whose first row is the entry
            // dated today.
            int due = ((TextView) row(home(k), k, 0).findViewById(R.id.tv_tarih)).getCurrentTextColor();
            // commit writes synchronously, so the home built next reads the new value.
            context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putInt("son_donem", 2).commit();
            // With "son_donem" at 2, the first row of this home is the later entry, which the pay
            // dialog below settles.
            Anasayfa1 next = home(k);
            int notDue = ((TextView) row(next, k, 0).findViewById(R.id.tv_tarih)).getCurrentTextColor();
            // The date colours are compared as exact ARGB values, so any change to either colour
            // fails here.
            assertEquals(0xffc00000, due);
            assertEquals(0xff336b84, notDue);

            Dialog pay = openPay(next, k);
            pay.findViewById(R.id.et_alinan_tarih).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The settlement date picker cannot be set past the present moment.
            assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
            // DatePicker months are zero-based while m returns 1 to 12, hence the minus one.
            picker.getDatePicker().updateDate(y(yesterday), m(yesterday) - 1, d(yesterday));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the picker's date callback run and fill the dialog's date field before paying.
            shadowOf(Looper.getMainLooper()).idle();
            pay.findViewById(R.id.btn_odeme_al).performClick();

            // The whole 70 is booked on the picked date, yesterday, not today.
            assertEquals(Arrays.asList(entry(yesterday, "Loan", 70.0, "later")), booked(k));
            assertEquals(Arrays.asList(entry(today, "Loan", 10.0, "due")), open(k));
            // Put back to 1 so the next kind's first home again starts with the due entry, as the
            // checks at the top of the loop expect.
            context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putInt("son_donem", 1).commit();
        }
    }

    @Test
    public void editRewritesTheEntryAndAnEmptyAmountIsRefused() {
        Calendar future = shift(today, Calendar.MONTH, 2);
        // Both types get the same three names, so the spinner checks show that only categories of
        // the kind's own type are offered: Income for receivables, Expense for debts.
        for (String[] category : new String[][]{{"Income", "Loan"}, {"Income", "Salary"}, {"Income", "bonus"},
                {"Expense", "Loan"}, {"Expense", "Food"}, {"Expense", "bonus"}}) {
            db.insert_category(category[0], category[1], "");
        }
        for (Kind k : KINDS) {
            add(k, lastMonth, "Loan", 150.0, "old");
            Anasayfa1 home = home(k);
            row(home, k, 0).findViewById(R.id.iv_duzenle).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            Spinner categories = edit.findViewById(R.id.sp_kategori);
            List<Object> names = new ArrayList<>();
            for (int i = 0; i < categories.getCount(); i++) names.add(categories.getItemAtPosition(i));
            // Lowercase "bonus" sorts ahead of "Loan" and "Salary", so the list is in
            // case-insensitive order; a plain code-point sort would put the capitals first.
            assertEquals(k.receivable ? Arrays.asList("bonus", "Loan", "Salary") : Arrays.asList("bonus", "Food", "Loan"), names);
            // The spinner starts on the entry's current category.
            assertEquals("Loan", categories.getSelectedItem());
            EditText amount = edit.findViewById(R.id.et_tutar);
            // The amount is prefilled in plain double form, 150.0 as "150.0", not in the grouped
            // display format.
            assertEquals("150.0", amount.getText().toString());

            amount.setText("");
            // An empty amount is refused with a toast, and home is not restarted.
            edit.findViewById(R.id.btn_update_alacak).performClick();
            assertEquals(context.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
            amount.setText(".");
            // Clears the recorded toast so the next assertion proves a second toast was shown for
            // "." rather than reading the first one again.
            ShadowToast.reset();
            edit.findViewById(R.id.btn_update_alacak).performClick();
            assertEquals(context.getString(R.string.amount_section_must_be_filled), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());

            amount.setText("175.5");
            categories.setSelection(0);   // "bonus" sorts first
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) edit.findViewById(R.id.et_aciklama)).setText("changed");
            edit.findViewById(R.id.et_tarih).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Two months ahead: unlike the pay dialog's picker, the edit date may lie in the
            // future.
            picker.getDatePicker().updateDate(y(future), m(future) - 1, d(future));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Every field is rewritten at once: date, category, amount 175.5 and notes.
            edit.findViewById(R.id.btn_update_alacak).performClick();

            assertEquals(context.getString(k.edited), ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList(entry(future, "bonus", 175.5, "changed")), open(k));
            // Only checks that the update finished home and started a new one.
            reloaded(home);
        }
    }

    @Test
    public void editingAnEntryWhoseCategoryIsGoneStartsOnTheFirstCategoryNotTheLastDialogs() {
        for (String type : new String[]{"Income", "Expense"}) {
            db.insert_category(type, "Loan", "");
            db.insert_category(type, "bonus", "");
        }
        for (Kind k : KINDS) {
            add(k, lastMonth, "Loan", 150.0, "");
            // "Gone" is not among the categories, so its edit dialog has no matching spinner
            // entry.
            add(k, lastMonth, "Gone", 20.0, "");
            Anasayfa1 home = home(k);
            // Opening the Loan entry first leaves Loan selected in an earlier dialog; the Gone
            // entry must still start on the first sorted category, "bonus".
            assertEquals("Loan", editedCategory(home, k, 0));
            assertEquals("bonus", editedCategory(home, k, 1));
        }
    }

    /** Opens the row's edit dialog, reads the category it starts on, and cancels. */
    private static Object editedCategory(Anasayfa1 home, Kind k, int position) {
        row(home, k, position).findViewById(R.id.iv_duzenle).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Lets the spinner's selection settle before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Object selected = ((Spinner) edit.findViewById(R.id.sp_kategori)).getSelectedItem();
        edit.findViewById(R.id.btn_iptal_update).performClick();
        return selected;
    }

    @Test
    public void deleteRemovesOnlyThatEntryAndCancelKeepsIt() {
        for (Kind k : KINDS) {
            add(k, lastMonth, "Loan", 80.0, "a");
            add(k, today, "Rent", 150.0, "b");
            Anasayfa1 home = home(k);
            // Row 0 is the older Loan entry.
            row(home, k, 0).findViewById(R.id.iv_sil).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btn_iptalDelete).performClick();
            // Cancel dismisses the confirmation, and both entries stay.
            assertFalse(confirm.isShowing());
            assertEquals(2, open(k).size());

            row(home, k, 0).findViewById(R.id.iv_sil).performClick();
            // Confirming removes only row 0; the Rent entry remains, and its 150 becomes the whole
            // open total.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_deleteCategory).performClick();
            assertEquals(Arrays.asList(entry(today, "Rent", 150.0, "b")), open(k));
            assertEquals(df.format(150), text(reloaded(home), k.total));
        }
    }

    /** Home on the kind's tab. */
    private static Anasayfa1 home(Kind k) {
        // A new activity on each call, so every helper call starts from what is in the database at
        // that moment.
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
        home.findViewById(k.tab).performClick();
        return home;
    }

    /** Taps the first row's receive/pay icon and returns its dialog. */
    private static Dialog openPay(Anasayfa1 home, Kind k) {
        row(home, k, 0).findViewById(R.id.iv_ok).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static View row(Anasayfa1 home, Kind k, int position) {
        ListView list = home.findViewById(k.list);
        // A null convertView makes the adapter build a new row, so clicks on its icons reach the
        // adapter's listeners without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The home the finished one restarted. */
    private static Anasayfa1 reloaded(Anasayfa1 home) {
        // Fails unless the last action finished home; the restart intent is consumed here, so each
        // restart can be picked up only once.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Anasayfa1.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Anasayfa1.class, intent).setup().get();
    }

    private void add(Kind k, Calendar c, String category, double amount, String def) {
        // Day, month and year are stored as separate integers, with the month from 1 to 12.
        if (k.receivable) db.insert_alacak(d(c), m(c), y(c), category, amount, def);
        else db.insert_borc(d(c), m(c), y(c), category, amount, def);
    }

    private List<String> open(Kind k) {
        // Open entries come from the kind's own cursor; booked ones are incomes for receivables
        // and expenses for debts.
        return rows(k.receivable ? db.get_alacak() : db.get_borc());
    }

    private List<String> booked(Kind k) {
        return rows(k.receivable ? db.get_incomes() : db.get_expenses());
    }

    private static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 0 is skipped; columns 1 to 6 hold day, month, year, category, amount and
            // notes. The amount goes through double concatenation, so 40 reads "40.0", matching
            // entry.
            rows.add(c.getInt(1) + "." + c.getInt(2) + "." + c.getInt(3) + " " + c.getString(4) + " "
                    + c.getDouble(5) + " " + c.getString(6));
        }
        // Closes each cursor the open and booked helpers obtain.
        c.close();
        return rows;
    }

    private static String entry(Calendar c, String category, double amount, String def) {
        // Builds the same shape as rows: entry(lastMonth, "Loan", 110.0, "n") gives day.month.year
        // followed by " Loan 110.0 n".
        return d(c) + "." + m(c) + "." + y(c) + " " + category + " " + amount + " " + def;
    }

    private static String text(Anasayfa1 home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Calendar shift(Calendar from, int field, int amount) {
        // Clones so the source calendar, usually today, is not moved.
        Calendar c = (Calendar) from.clone();
        c.add(field, amount);
        return c;
    }

    private static int d(Calendar c) { return c.get(Calendar.DATE); }
    /**
     * Calendar.MONTH counts from 0, so one is added to match the stored months.
     */
    private static int m(Calendar c) { return c.get(Calendar.MONTH) + 1; }
    private static int y(Calendar c) { return c.get(Calendar.YEAR); }
}
