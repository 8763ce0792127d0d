/*
 * Drives GelirEkle1 and GiderEkle1 under Robolectric by opening them from a fresh home screen, and
 * checks each result by reading rows back through DatabaseHelper cursors. Categories are seeded
 * directly in the database. Amount and note are filled in by save, which also asserts which screen
 * opens next, or that none does. Expected rows are strings built by row from today's date and
 * compared with strings that rows builds from the cursor, so the expectations follow the day the
 * tests run. Refusals are checked through the latest alert title, and successes through the latest
 * toast.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static com.ixvolix.walleten.Ui.next;
import static com.ixvolix.walleten.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Add income or receivable (GelirEkle1), add expense or debt (GiderEkle1), reached from home. */
@RunWith(RobolectricTestRunner.class)
public class AddEntryTest {

    /**
     * The expected lists below assume the tables hold only what each test inserts.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    /**
     * Read once per test and never changed, because row clones it; every expected date is derived
     * from it.
     */
    private final Calendar today = Calendar.getInstance();

    @Test
    public void savesIncomesAndAReceivable() {
        db.insert_category("Income", "Salary", "cat");
        db.insert_category("Income", "Bonus", "cat");
        db.insert_category("Expense", "Rent", "cat");

        GelirEkle1 add = open(GelirEkle1.class);
        // Salary was inserted first but is listed second, so income categories come sorted by
        // name, and the Rent expense category is left out.
        assertEquals(Arrays.asList("Bonus", "Salary"), items(add.findViewById(R.id.sp_gelirKategori)));
        pick(add, R.id.sp_gelirKategori, 1);
        tap(add, R.id.et_tarih);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Day 1 of the current month; the first expected income uses row(0, 1, ...) to match it.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        save(add, "100", "pay", Anasayfa1.class);
        assertEquals(add.getString(R.string.income_inserted), ShadowToast.getTextOfLatestToast());

        // Nothing is picked here, so this entry gets the first category (Bonus), today's date and
        // an empty note.
        save(open(GelirEkle1.class), "30", "", Anasayfa1.class);

        add = open(GelirEkle1.class);
        tap(add, R.id.rb_alacak);
        pick(add, R.id.sp_gelirKategori, 1);
        save(add, "50", "Loan", Anasayfa1.class);
        assertEquals(add.getString(R.string.receivable_inserted), ShadowToast.getTextOfLatestToast());

        // The receivable saved above appears only in the receivables table, and the incomes table
        // holds just the first two entries.
        assertEquals(Arrays.asList(row(0, 1, "Salary", 100, "pay"), row(0, 0, "Bonus", 30, "")),
                rows(db.get_incomes()));
        assertEquals(Arrays.asList(row(0, 0, "Salary", 50, "Loan")), rows(db.get_alacak()));
    }

    @Test
    public void refusesWithoutIncomeCategoryOrAmount() {
        db.insert_category("Expense", "Rent", "cat");
        GelirEkle1 add = open(GelirEkle1.class);
        save(add, "100", "", null);
        // The Rent category is an expense category, so the income screen still finds no category
        // and refuses before looking at the amount.
        assertEquals(add.getString(R.string.there_is_no_category), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        db.insert_category("Income", "Salary", "cat");
        // Each of these is refused: an empty field, a zero, and a lone dot that holds no number.
        for (String amount : new String[]{"", "0", "."}) {
            add = open(GelirEkle1.class);
            save(add, amount, "", null);
            assertEquals(add.getString(R.string.there_is_no_income_amount),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
        assertEquals(0, db.get_incomes().getCount());
        assertEquals(0, db.get_alacak().getCount());
    }

    @Test
    public void repeatsForNMonths() {
        db.insert_category("Income", "Salary", "cat");
        GelirEkle1 add = open(GelirEkle1.class);
        tap(add, R.id.cb_tekrarla);
        assertEquals(View.VISIBLE, add.findViewById(R.id.linear_kac_ay).getVisibility());
        // Position 1 gives three occurrences in total: today's income plus receivables one and two
        // months later.
        pick(add, R.id.sp_kac_ay, 1);
        save(add, "10", "", Anasayfa1.class);
        // Today's occurrence is income, the later ones receivables.
        assertEquals(Arrays.asList(row(0, 0, "Salary", 10, "")), rows(db.get_incomes()));
        assertEquals(Arrays.asList(row(1, 0, "Salary", 10, ""), row(2, 0, "Salary", 10, "")), rows(db.get_alacak()));

        add = open(GelirEkle1.class);
        tap(add, R.id.rb_alacak);
        tap(add, R.id.cb_tekrarla);
        // With no count picked, the default gives two receivables, at months 0 and 1.
        save(add, "5", "", Anasayfa1.class);
        // A receivable repeats as receivables only, today's included.
        assertEquals(Arrays.asList(row(1, 0, "Salary", 10, ""), row(2, 0, "Salary", 10, ""),
                row(0, 0, "Salary", 5, ""), row(1, 0, "Salary", 5, "")), rows(db.get_alacak()));
        // The receivable series added no income; the single income row is still the first run's.
        assertEquals(1, db.get_incomes().getCount());
    }

    @Test
    public void savesExpenseAndDebt() {
        db.insert_category("Expense", "Rent", "cat");
        db.insert_category("Income", "Salary", "cat");
        GiderEkle1 add = open(GiderEkle1.class);
        // Only expense categories are listed; the Salary income category is left out.
        assertEquals(Arrays.asList("Rent"), items(add.findViewById(R.id.sp_gelirKategori)));
        save(add, ".", "", null);   // no number: refused as no amount
        assertEquals(add.getString(R.string.there_is_no_expense_amount),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        save(add, "40", "Flat", Anasayfa1.class);
        assertEquals(add.getString(R.string.expense_inserted), ShadowToast.getTextOfLatestToast());
        add = open(GiderEkle1.class);
        // On the expense screen the same radio id saves a debt, which goes to the borc table.
        tap(add, R.id.rb_alacak);
        save(add, "25", "", Anasayfa1.class);
        assertEquals(add.getString(R.string.debt_inserted), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(row(0, 0, "Rent", 40, "Flat")), rows(db.get_expenses()));
        assertEquals(Arrays.asList(row(0, 0, "Rent", 25, "")), rows(db.get_borc()));
    }

    /** Receivable survives two trips to Add Category, and the entry is saved as a receivable. */
    @Test
    public void receivableSurvivesTwoTripsToAddCategory() {
        db.insert_category("Income", "Salary", "cat");
        GelirEkle1 add = open(GelirEkle1.class);
        tap(add, R.id.rb_alacak);
        // Each trip ends on a new GelirEkle1 instance, so the receivable choice and the new
        // category's selection must be restored on every return, not only the first.
        for (String name : new String[]{"Gift", "Loan"}) {
            tap(add, R.id.btn_kategoriEkle);
            KategoriEkle1 category = next(add, KategoriEkle1.class);
            ((EditText) category.findViewById(R.id.et_ad)).setText(name);
            tap(category, R.id.btn_kaydet);
            add = next(category, GelirEkle1.class);
            // The category name is the assertion message, so a failure shows which trip lost the
            // choice.
            assertTrue(name, ((RadioButton) add.findViewById(R.id.rb_alacak)).isChecked());
            assertEquals(name, ((Spinner) add.findViewById(R.id.sp_gelirKategori)).getSelectedItem());
        }
        save(add, "70", "", Anasayfa1.class);
        assertEquals(Arrays.asList(row(0, 0, "Loan", 70, "")), rows(db.get_alacak()));
        assertEquals(0, db.get_incomes().getCount());
    }

    @Test
    public void addingAnIncomeCategoryKeepsTheLastExpenseCategoryAdded() {
        GiderEkle1 expense = open(GiderEkle1.class);
        tap(expense, R.id.btn_kategoriEkle);
        KategoriEkle1 category = next(expense, KategoriEkle1.class);
        ((EditText) category.findViewById(R.id.et_ad)).setText("Tax");
        tap(category, R.id.btn_kaydet);
        // The category just added becomes the selected one on the screen it returns to.
        assertEquals("Tax", ((Spinner) next(category, GiderEkle1.class).findViewById(R.id.sp_gelirKategori)).getSelectedItem());

        GelirEkle1 income = open(GelirEkle1.class);
        tap(income, R.id.btn_kategoriEkle);
        category = next(income, KategoriEkle1.class);
        ((EditText) category.findViewById(R.id.et_ad)).setText("Gift");
        tap(category, R.id.btn_kaydet);
        next(category, GelirEkle1.class);
        // Saving an income category must leave the stored last expense category at Tax.
        assertEquals("Tax", category.getSharedPreferences("MyData", 0).getString("last_expense_category", null));
    }

    /** Taps Add income (or Add expense) on home and opens the screen it starts. */
    private static <T extends Activity> T open(Class<T> type) {
        // A fresh home screen is built on every call, so each open starts from a new activity.
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
        // Any class other than GelirEkle1 maps to the Add expense button.
        tap(button(home, type == GelirEkle1.class ? "Add income" : "Add expense"));
        return next(home, type);
    }

    private static void pick(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Idling the main looper lets the spinner's posted selection callback run before the next
        // step reads or saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types amount and note and taps save; then expects the screen that opens, or none. */
    private static void save(Activity add, String amount, String note, Class<?> expected) {
        ((EditText) add.findViewById(R.id.et_tutar)).setText(amount);
        ((EditText) add.findViewById(R.id.et_aciklama)).setText(note);
        tap(add, R.id.btn_kaydet);
        Intent intent = shadowOf(add).getNextStartedActivity();
        // A refused save must start nothing and must leave the form open.
        if (expected == null) {
            assertEquals(null, intent);
            assertFalse(add.isFinishing());
        } else {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
    }

    private static List<Object> items(View spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < ((Spinner) spinner).getCount(); i++) items.add(((Spinner) spinner).getItemAtPosition(i));
        return items;
    }

    private static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // Columns 1 to 6 hold day, month, year, category, amount and note; the amount comes
            // back as a double, so 100 reads as 100.0, the same text row produces.
            rows.add(c.getInt(1) + "." + c.getInt(2) + "." + c.getInt(3) + " " + c.getString(4) + " " + c.getDouble(5) + " " + c.getString(6));
        }
        return rows;
    }

    /** The row expected on today's date moved by months and with day (0 keeps today's). */
    private String row(int months, int day, String category, double amount, String note) {
        // Works on a clone so the shared today value is never moved.
        Calendar c = (Calendar) today.clone();
        // The day is set before the months are added, so day 1 plus one month gives the 1st of the
        // next month.
        if (day > 0) c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.MONTH, months);
        // One is added because Calendar months are zero-based while stored months start at 1.
        return c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR)
                + " " + category + " " + amount + " " + note;
    }
}
