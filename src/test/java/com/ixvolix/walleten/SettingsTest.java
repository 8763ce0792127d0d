/*
 * Exercises the settings screen with a real database and the "MyData" preferences: the period
 * start day dialog, sharing a database backup through FileProvider and restoring it through a
 * content pick, exporting an xls workbook, deleting all data after confirmation, and opening the
 * store page. Screens are reached by tapping labelled controls and then reading the intent the
 * activity started, which Robolectric records instead of launching. Shared files are read back
 * through the content resolver. Results are checked in the database, the preferences, the
 * workbook's cells or the latest toast.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static com.ixvolix.walleten.Ui.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

/** Jobs 15 to 19 and 21: the settings screen's period start day, backup, restore, Excel, delete all and other apps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);
    /**
     * The same preferences file the app writes; the period start day is kept there under
     * "donem_ilk_gunu".
     */
    private final SharedPreferences prefs = context.getSharedPreferences("MyData", Context.MODE_PRIVATE);

    /** FileProvider keeps its roots in a static map, while Robolectric gives every test a new data folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes the next FileProvider lookup rebuild its roots from the current
        // test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void periodStartDayMovesTheHomePeriodAndCancelOrBackKeepsIt() {
        Ayarlar1 settings = openSettings();
        // getGlobalVisibleRect is true only when some part of the view is on screen.
        assertTrue(settings.findViewById(R.id.tv_hesap_donemi).getGlobalVisibleRect(new Rect()));   // on screen, above the banner
        Dialog dialog = openPeriodDialog(settings, 20);
        // Cancelling with position 20 chosen must store nothing, which is checked after leaving
        // for categories.
        tap(dialog.findViewById(R.id.btn_iptal_donem));
        button(settings, context.getString(R.string.categories)).performClick();
        // Still 0, not the 20 that was picked before cancelling.
        assertEquals(0, prefs.getInt("donem_ilk_gunu", -1));

        settings = openSettings();
        // Backing out of the dialog must discard position 4 the same way.
        openPeriodDialog(settings, 4).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        button(settings, context.getString(R.string.all_incomes_and_expenses)).performClick();
        assertEquals(0, prefs.getInt("donem_ilk_gunu", -1));

        settings = openSettings();
        dialog = openPeriodDialog(settings, 14);
        // Saving stores the spinner position itself, 14, and restarts settings.
        dialog.findViewById(R.id.btn_donemi_sec).performClick();
        assertEquals(14, prefs.getInt("donem_ilk_gunu", -1));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Ayarlar1.class.getName(), restart.getComponent().getClassName());
        settings = Robolectric.buildActivity(Ayarlar1.class, restart).setup().get();
        // Position 14 is shown to the user as day 15, one more than the stored value.
        assertTrue(((TextView) settings.findViewById(R.id.tv_hesap_donemi)).getText().toString().contains("day 15 of each month"));

        settings.onBackPressed();
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Calendar first = Calendar.getInstance();
        // Before the 15th, the current period began on the 15th of last month: on the 10th, for
        // example, it runs from the 15th of last month to the 14th of this one.
        if (first.get(Calendar.DATE) < 15) first.add(Calendar.MONTH, -1);
        first.set(Calendar.DATE, 15);
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.MONTH, 1);
        // The period ends the day before the same start day one month later.
        last.add(Calendar.DATE, -1);
        assertEquals(context.getString(R.string.this_period) + " (" + day(first) + " - " + day(last) + ")",
                ((TextView) home.findViewById(R.id.tv_tarih)).getText().toString());
    }

    @Test
    public void backupSharesWalletDbAndRestoringThatFileBringsTheRowsBack() throws Exception {
        db.insert_income(3, 2, 2025, "Salary", 1000.0, "feb");
        db.insert_income(4, 3, 2025, "Salary", 250.5, "mar");
        Ayarlar1 settings = openSettings();

        // The share intent's stream must be the database file, byte for byte.
        button(settings, "Back up").performClick();
        Uri shared = sharedStream(settings);
        assertEquals("com.ixvolix.walleten.fileprovider", shared.getAuthority());
        byte[] backup = read(context.getContentResolver().openInputStream(shared));
        assertArrayEquals(Files.readAllBytes(context.getDatabasePath("Wallet.db").toPath()), backup);
        // A copy is kept outside the database because the database is emptied and changed next.
        File kept = new File(context.getCacheDir(), "backup.db");
        Files.write(kept.toPath(), backup);

        db.delete_all();
        // This row must vanish if the restore replaces the whole database.
        db.insert_income(9, 9, 2025, "Other", 5.0, "");
        button(settings, "Restore").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The pick is started for a result with this request code and GET_CONTENT; returning
        // RESULT_OK with the kept file's URI runs the restore.
        assertEquals(1001, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(kept)));

        // A new helper opens the restored file, which holds the two backed-up incomes and not
        // "Other".
        Cursor incomes = new DatabaseHelper(context).get_incomes();
        assertEquals(2, incomes.getCount());
        incomes.moveToLast();
        assertEquals(250.5, incomes.getDouble(5), 0);
        assertEquals("mar", incomes.getString(6));
    }

    @Test
    public void restoringAMissingFileOrOneThatIsNoDatabaseKeepsTheData() throws Exception {
        db.insert_income(3, 2, 2025, "Salary", 1000.0, "feb");
        Ayarlar1 settings = openSettings();
        File notes = new File(context.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a database".getBytes());
        // A path that does not exist and a text file are both refused the same way.
        for (File chosen : new File[]{new File(context.getCacheDir(), "missing.db"), notes}) {
            button(settings, "Restore").performClick();
            shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
            assertEquals(context.getString(R.string.backup_not_restored), ShadowToast.getTextOfLatestToast());
            // The one income inserted before the attempts is still there after each.
            assertEquals(1, new DatabaseHelper(context).get_incomes().getCount());
        }
    }

    @Test
    public void excelExportSharesWalletXlsWithTheFourSheets() throws Exception {
        db.insert_income(3, 2, 2025, "Salary", 1000.0, "feb");
        db.insert_income(4, 3, 2025, "Bonus", 250.5, "mar");
        db.insert_expense(5, 3, 2025, "Rent", 300.0, "flat");
        db.insert_alacak(6, 4, 2025, "Loan", 40.0, "ali");
        db.insert_borc(7, 5, 2025, "Card", 60.0, "bank");
        Ayarlar1 settings = openSettings();

        button(settings, "Export to Excel").performClick();
        Uri shared = sharedStream(settings);
        // The stream URI ends in the workbook's file name, Wallet.xls.
        assertTrue(shared.toString().endsWith("/Wallet.xls"));
        Workbook book = Workbook.getWorkbook(context.getContentResolver().openInputStream(shared));
        assertArrayEquals(new String[]{"Incomes", "Expenses", "Receivables", "Debts"}, book.getSheetNames());
        // Amounts are written as grouped two-decimal text: 1000.0 becomes "1,000.00" and 250.5
        // becomes "250.50".
        assertRows(book.getSheet(0), "Day|Month|Year|Category|Amount|Notes", "3|2|2025|Salary|1,000.00|feb", "4|3|2025|Bonus|250.50|mar");
        assertRows(book.getSheet(1), "Day|Month|Year|Category|Amount|Notes", "5|3|2025|Rent|300.00|flat");
        assertRows(book.getSheet(2), "Day|Month|Year|Category|Amount|Notes", "6|4|2025|Loan|40.00|ali");
        assertRows(book.getSheet(3), "Day|Month|Year|Category|Amount|Notes", "7|5|2025|Card|60.00|bank");
        // The export writes its file into the cache folder, where it stays after sharing.
        assertTrue(new File(context.getCacheDir(), "Wallet.xls").exists());
    }

    @Test
    public void deleteAllAsksFirstCancelKeepsTheDataDeleteEmptiesIt() {
        // One row in each of the five tables that rowCount adds up.
        db.insert_category("Income", "Salary", "");
        db.insert_income(3, 2, 2025, "Salary", 1000.0, "");
        db.insert_expense(5, 3, 2025, "Rent", 300.0, "");
        db.insert_alacak(6, 4, 2025, "Loan", 40.0, "");
        db.insert_borc(7, 5, 2025, "Card", 60.0, "");
        Ayarlar1 settings = openSettings();

        button(settings, context.getString(R.string.delete_all_data)).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons deliver clicks through a main-looper message, so idling runs the
        // listener before rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rowCount());

        button(settings, context.getString(R.string.delete_all_data)).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rowCount());
        assertEquals(context.getString(R.string.all_data_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsOpensTheStorePage() {
        Ayarlar1 settings = openSettings();
        button(settings, "Other apps").performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals("/store/apps/dev", store.getData().getPath());
    }

    private Ayarlar1 openSettings() {
        return Robolectric.buildActivity(Ayarlar1.class, new Intent(context, Ayarlar1.class)).setup().get();
    }

    /** Taps the period line, picks a spinner position in the dialog it opens and returns the dialog. */
    private Dialog openPeriodDialog(Ayarlar1 settings, int position) {
        settings.findViewById(R.id.tv_hesap_donemi).performClick();
        // Lets the dialog the click opens appear before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_donem_ilk_gunu)).setSelection(position);
        // Lets the spinner's selection callback run so the dialog reflects the chosen position.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The EXTRA_STREAM of the share chooser the screen started last. */
    private static Uri sharedStream(Activity a) {
        // Consumes the chooser intent the share started; the SEND intent is nested in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private int rowCount() {
        // Sums the row counts of categories, incomes, expenses, receivables and debts, closing
        // each cursor.
        int rows = 0;
        for (Cursor c : new Cursor[]{db.get_categories(), db.get_incomes(), db.get_expenses(), db.get_alacak(), db.get_borc()}) {
            rows += c.getCount();
            c.close();
        }
        return rows;
    }

    private static void assertRows(Sheet sheet, String... rows) {
        // The row count is checked first, with the sheet name as the message, so extra or missing
        // rows fail before any cell check.
        assertEquals(sheet.getName(), rows.length, sheet.getRows());
        for (int r = 0; r < rows.length; r++) {
            // The pipe is a regex metacharacter, hence the escape; getCell takes the column first,
            // then the row.
            String[] cells = rows[r].split("\\|");
            for (int c = 0; c < cells.length; c++) {
                assertEquals(sheet.getName() + " " + r + "," + c, cells[c], sheet.getCell(c, r).getContents());
            }
        }
    }

    private String day(Calendar c) {
        int[] months = {R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};
        // Formats a date as day, month name from resources and year, the form home's period line
        // uses; the zero-based Calendar.MONTH indexes the array directly.
        return c.get(Calendar.DATE) + " " + context.getString(months[c.get(Calendar.MONTH)]) + " " + c.get(Calendar.YEAR);
    }

    /** Reads a provider stream. It is left open: under Java 17 Robolectric cannot close a ParcelFileDescriptor. */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
