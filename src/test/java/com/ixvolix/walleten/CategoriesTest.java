/*
 * Adds categories through KategoriEkle1, reached from Kategoriler and from the expense screen, and
 * renames and deletes them through the dialogs of Kategoriler's two lists. The categories table is
 * read back as type and name in table order. Entry tables are read through cursors, so each test
 * can check that a rename or delete also reached the entries of that category and type. A final
 * test calls DatabaseHelper's update methods directly and checks whether each reports a changed
 * row.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static com.ixvolix.walleten.Ui.next;
import static com.ixvolix.walleten.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import java.util.List;

/** Add a category (KategoriEkle1) and the Categories screen (Kategoriler) with its two list adapters. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void addsCategoryAndReturnsToTheScreenItCameFrom() {
        Kategoriler categories = openCategories();
        // Choosing the expense tab first presets the type spinner on the add screen to Expense.
        tap(categories, R.id.tv_gider);
        tap(categories, R.id.btn_kategori_ekle);
        KategoriEkle1 add = next(categories, KategoriEkle1.class);
        assertEquals("Expense", ((Spinner) add.findViewById(R.id.sp_tur)).getSelectedItem());
        // Saving returns to the screen that opened the add screen, here Kategoriler.
        categories = next(name(add, "Fuel"), Kategoriler.class);
        assertEquals(Arrays.asList("Fuel"), items(categories.findViewById(R.id.lst_gider_kategori)));

        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
        tap(button(home, "Add expense"));
        GiderEkle1 expense = next(home, GiderEkle1.class);
        tap(expense, R.id.btn_kategoriEkle);
        expense = next(name(next(expense, KategoriEkle1.class), "Water"), GiderEkle1.class);
        // Coming back from the expense screen, the new category is already selected there.
        assertEquals("Water", ((Spinner) expense.findViewById(R.id.sp_gelirKategori)).getSelectedItem());
        assertEquals(Arrays.asList("Expense Fuel", "Expense Water"), categories());
    }

    @Test
    public void refusesEmptyAndDuplicateNames() {
        db.insert_category("Income", "Salary", "cat");
        Kategoriler categories = openCategories();
        tap(categories, R.id.btn_kategori_ekle);
        KategoriEkle1 add = next(categories, KategoriEkle1.class);
        name(add, "");
        // The alert message starts with a newline before the text.
        assertEquals("\n" + add.getString(R.string.please_enter_a_category_name), alert());
        name(add, "Salary");
        // A name already used under the same type is refused, with the name put before the
        // was_added_before text.
        assertEquals("\nSalary " + add.getString(R.string.was_added_before), alert());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(Arrays.asList("Income Salary"), categories());

        // The same name is a new category under the other type.
        ((Spinner) add.findViewById(R.id.sp_tur)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        next(name(add, "Salary"), Kategoriler.class);
        assertEquals(Arrays.asList("Income Salary", "Expense Salary"), categories());
    }

    @Test
    public void incomeCategoryRenameAndDeleteCarryTheirEntries() {
        db.insert_category("Income", "Salary", "cat");
        db.insert_category("Income", "Bonus", "cat");
        db.insert_income(1, 5, 2026, "Salary", 100.0, "a");
        db.insert_income(2, 5, 2026, "Bonus", 20.0, "b");
        db.insert_income(3, 5, 2026, "Salary", 50.0, "c");
        db.insert_alacak(4, 5, 2026, "Salary", 30.0, "d");
        db.insert_alacak(5, 5, 2026, "Bonus", 10.0, "e");
        Kategoriler categories = openCategories();
        ListView list = categories.findViewById(R.id.lst_gelir_kategori);
        // The income list is sorted by name, so position 1 is Salary.
        assertEquals(Arrays.asList("Bonus", "Salary"), items(list));

        // Both an empty name and an existing one are refused without restarting the screen; only
        // the duplicate's toast is checked after the loop.
        for (String refused : new String[]{"", "Bonus"}) {
            rename(list, 1, refused);
            assertNull(shadowOf(categories).getNextStartedActivity());
        }
        assertEquals("Bonus " + categories.getString(R.string.was_added_before), ShadowToast.getTextOfLatestToast());

        rename(list, 1, "Wage");
        categories = next(categories, Kategoriler.class);
        // The renamed category keeps its place ahead of Bonus in the table.
        assertEquals(Arrays.asList("Income Wage", "Income Bonus"), categories());
        // The rename carries over to Salary's incomes and receivables; Bonus entries keep their
        // name.
        assertEquals(Arrays.asList("1 Wage 100.0 a", "2 Bonus 20.0 b", "3 Wage 50.0 c"), rows(db.get_incomes()));
        assertEquals(Arrays.asList("4 Wage 30.0 d", "5 Bonus 10.0 e"), rows(db.get_alacak()));

        // Position 0 is Bonus; deleting it also removes its income and receivable.
        delete(categories.findViewById(R.id.lst_gelir_kategori), 0, R.id.btn_deleteCategory);
        next(categories, Kategoriler.class);
        assertEquals(Arrays.asList("Income Wage"), categories());
        assertEquals(Arrays.asList("1 Wage 100.0 a", "3 Wage 50.0 c"), rows(db.get_incomes()));
        assertEquals(Arrays.asList("4 Wage 30.0 d"), rows(db.get_alacak()));
    }

    @Test
    public void expenseCategoryRenameAndDeleteCarryTheirEntries() {
        db.insert_category("Expense", "Rent", "cat");
        db.insert_category("Expense", "Food", "cat");
        // An income category with the same name as an expense category, and an income entry under
        // it, check that expense changes leave them alone.
        db.insert_category("Income", "Rent", "cat");
        db.insert_expense(1, 5, 2026, "Rent", 100.0, "a");
        db.insert_expense(2, 5, 2026, "Food", 20.0, "b");
        db.insert_borc(3, 5, 2026, "Rent", 30.0, "c");
        db.insert_borc(4, 5, 2026, "Food", 10.0, "d");
        db.insert_income(5, 5, 2026, "Rent", 70.0, "e");
        Kategoriler categories = openCategories();
        tap(categories, R.id.tv_gider);
        ListView list = categories.findViewById(R.id.lst_gider_kategori);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The expense list is sorted too, so position 1 is Rent.
        assertEquals(Arrays.asList("Food", "Rent"), items(list));

        rename(list, 1, "Home");
        categories = next(categories, Kategoriler.class);
        // Only the expense Rent becomes Home; the income Rent keeps its name.
        assertEquals(Arrays.asList("Expense Home", "Expense Food", "Income Rent"), categories());
        assertEquals(Arrays.asList("1 Home 100.0 a", "2 Food 20.0 b"), rows(db.get_expenses()));
        assertEquals(Arrays.asList("3 Home 30.0 c", "4 Food 10.0 d"), rows(db.get_borc()));

        // The expense list confirms with a button of its own id; position 0 is Food.
        delete(categories.findViewById(R.id.lst_gider_kategori), 0, R.id.btn_deleteCategory2);
        next(categories, Kategoriler.class);
        assertEquals(Arrays.asList("Expense Home", "Income Rent"), categories());
        assertEquals(Arrays.asList("1 Home 100.0 a"), rows(db.get_expenses()));
        assertEquals(Arrays.asList("3 Home 30.0 c"), rows(db.get_borc()));
        // The income entry named Rent survives both the expense rename and the expense delete.
        assertEquals(Arrays.asList("5 Rent 70.0 e"), rows(db.get_incomes()));
    }

    /** Settings' Categories control. */
    @Test
    public void updatesSayWhetherTheyChangedARow() {
        db.insert_category("Income", "Salary", "");
        db.insert_income(1, 1, 2025, "Salary", 5.0, "");
        // Id 1 exists in both tables, so these updates report a change.
        assertTrue(db.update_category(1, "Income", "Pay", ""));
        assertTrue(db.update_incomes(1, 1, 1, 2025, "Pay", 5.0, ""));
        // Id 2 matches no category or income, and the expense, receivable and debt tables are
        // empty, so each of these reports false.
        assertFalse(db.update_category(2, "Income", "Pay", ""));
        assertFalse(db.update_incomes(2, 1, 1, 2025, "Pay", 5.0, ""));
        assertFalse(db.update_expenses(1, 1, 1, 2025, "Pay", 5.0, ""));
        assertFalse(db.update_alacak(1, 1, 1, 2025, "Pay", 5.0, ""));
        assertFalse(db.update_borc(1, 1, 1, 2025, "Pay", 5.0, ""));
    }

    private static Kategoriler openCategories() {
        Ayarlar1 settings = Robolectric.buildActivity(Ayarlar1.class).setup().get();
        tap(button(settings, settings.getString(R.string.categories)));
        // A fresh settings screen is built on each call, and its Categories button is found by its
        // label.
        return next(settings, Kategoriler.class);
    }

    /** Types a name on Add Category and taps save. */
    private static KategoriEkle1 name(KategoriEkle1 add, String name) {
        ((EditText) add.findViewById(R.id.et_ad)).setText(name);
        tap(add, R.id.btn_kaydet);
        return add;
    }

    private static String alert() {
        // The message is a CharSequence, so it is turned into a String for the comparison.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void rename(ListView list, int position, String name) {
        tap(row(list, position).findViewById(R.id.iv_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_category)).setText(name);
        tap(dialog.findViewById(R.id.btn_updateCategory));
    }

    private static void delete(ListView list, int position, int button) {
        tap(row(list, position).findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static View row(ListView list, int position) {
        // A null convertView inflates a fresh row whose edit and delete icons carry the adapter's
        // listeners.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<Object> items(View list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < ((ListView) list).getCount(); i++) items.add(((ListView) list).getItemAtPosition(i));
        return items;
    }

    private List<String> categories() {
        List<String> rows = new ArrayList<>();
        Cursor c = db.get_categories();
        while (c.moveToNext()) rows.add(c.getString(1) + " " + c.getString(2));
        return rows;
    }

    /** Day, category, amount and note of each entry. */
    private static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) rows.add(c.getInt(1) + " " + c.getString(4) + " " + c.getDouble(5) + " " + c.getString(6));
        return rows;
    }
}
