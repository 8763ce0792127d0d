/*
 * Robolectric tests for the home screen Anasayfa1 and the period chooser Donem. Tests insert
 * incomes, expenses, alacak and borc rows on dates around the current period, then read home's
 * period label, carried-over balance, income, expense, net, current balance, receivables, debts
 * and period-end figure. They also check which tab's list is visible. Values in the "MyData"
 * preferences (donem_ilk_gunu, son_donem, no_ads_mode) change which period home shows or how it
 * behaves. The helpers day, d, m, y and label build the dates and the labels the screens must
 * show, so expected strings follow the device's current date.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static com.ixvolix.walleten.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.Calendar;

/** Home (Anasayfa1): the period's figures, its tabs, and choosing the period on Donem. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * All tests share the Robolectric application context, so preferences written through it are
     * what the activities built later read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);
    /**
     * Formats the expected figures with grouping and two decimals, as home shows them; 1275
     * becomes "1,275.00" in an English locale.
     */
    private final DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
    /**
     * Indexed by Calendar.MONTH, which is 0-based, unlike m().
     */
    private static final int[] MONTHS = {R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may,
            R.string.jun, R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};

    /**
     * NATIVE graphics mode lays views out for real, so the income list's child count reflects rows
     * actually on screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsThePeriodsFiguresAndTabsSwitchTheList() {
        // Moving back by (date - 1) days gives day 1 of this month; on the 17th, 1 - 17 = -16 days
        // lands on the 1st.
        Calendar start = day(Calendar.getInstance(), Calendar.DATE, 1 - Calendar.getInstance().get(Calendar.DATE));
        // before is the previous month's last day, just outside the period, and next is the next
        // month's first day.
        Calendar before = day(start, Calendar.DATE, -1);
        // Adding one month to the 1st and stepping back a day gives this month's actual last day,
        // 28 to 31.
        Calendar end = day(day(start, Calendar.MONTH, 1), Calendar.DATE, -1);
        Calendar next = day(start, Calendar.MONTH, 1);
        db.insert_category("Income", "Salary", "");
        db.insert_category("Income", "Rent", "");
        db.insert_category("Expense", "Food", "");
        db.insert_income(d(before), m(before), y(before), "Salary", 1000.0, "");
        db.insert_expense(d(before), m(before), y(before), "Food", 300.0, "");
        db.insert_income(d(start), m(start), y(start), "Salary", 500.0, "");
        db.insert_income(d(end), m(end), y(end), "Rent", 200.0, "");
        db.insert_income(d(next), m(next), y(next), "Salary", 9999.0, "");
        db.insert_expense(d(start), m(start), y(start), "Food", 150.0, "");
        db.insert_expense(d(end), m(end), y(end), "Food", 50.0, "");
        db.insert_alacak(d(end), m(end), y(end), "Salary", 60.0, "");
        // The receivable dated before the period still counts; the one in the next period does
        // not.
        db.insert_alacak(d(before), m(before), y(before), "Salary", 40.0, "");
        db.insert_alacak(d(next), m(next), y(next), "Salary", 1000.0, "");
        db.insert_borc(d(start), m(start), y(start), "Food", 25.0, "");
        db.insert_borc(d(next), m(next), y(next), "Food", 500.0, "");

        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();

        assertEquals(home.getString(R.string.this_period) + " (" + label(start) + " - " + label(end) + ")",
                text(home, R.id.tv_tarih));
        // Only rows before the period carry over: 1000 income minus 300 expense.
        assertEquals(df.format(700), text(home, R.id.tv_devreden));       // before the period: 1000 - 300
        // Period income 500 + 200 = 700, expense 150 + 50 = 200, net 500; the 9999 in the next
        // period is ignored.
        assertEquals(df.format(700), text(home, R.id.tv_incomeAmount));
        assertEquals(df.format(200), text(home, R.id.tv_expenseAmount));
        assertEquals(df.format(500), text(home, R.id.tv_netAmount));
        assertEquals(df.format(1200), text(home, R.id.tv_current));       // carried over + net
        // 60 at the period's end plus 40 before it; the 1000 in the next period is excluded.
        assertEquals(df.format(100), text(home, R.id.tv_alacak_amount));  // open up to the period's end
        assertEquals(df.format(25), text(home, R.id.tv_borc_amount));
        // 1200 + 100 - 25 = 1275.
        assertEquals(df.format(1275), text(home, R.id.tv_ay_sonu));       // current + receivables - debts

        ListView incomes = home.findViewById(R.id.lst_gelirler);
        assertEquals(2, incomes.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, both income rows are laid out on screen with room left for the banner.
        assertEquals(2, incomes.getChildCount());   // laid out on screen, with the banner below
        View top = incomes.getAdapter().getView(0, null, incomes);
        assertEquals("Salary", ((TextView) top.findViewById(R.id.tv_gelirKate)).getText().toString());
        assertEquals(df.format(500), ((TextView) top.findViewById(R.id.tv_gelirTutar)).getText().toString());
        // Salary's 500 of the period's 700 income is 71.4 %.
        assertEquals("71.4 %", ((TextView) top.findViewById(R.id.tv_gelirYuzde)).getText().toString());
        assertEquals(1, ((ListView) home.findViewById(R.id.lst_giderler)).getAdapter().getCount());
        ListView receivables = home.findViewById(R.id.lst_alacaklar);
        assertEquals(2, receivables.getAdapter().getCount());
        // The receivable dated before the period is expected as the list's first row.
        assertEquals(label(before), text(receivables.getAdapter().getView(0, null, receivables), R.id.tv_tarih));
        assertEquals(1, ((ListView) home.findViewById(R.id.lst_borclar)).getAdapter().getCount());

        // tabs[i] must show lists[i]; the last pair returns to incomes, the list shown at start.
        int[] tabs = {R.id.btn_giderler, R.id.btn_alacaklar, R.id.btn_borclar, R.id.btn_gelirler};
        int[] lists = {R.id.lst_giderler, R.id.lst_alacaklar, R.id.lst_borclar, R.id.lst_gelirler};
        // The other lists are hidden as INVISIBLE, not GONE.
        assertOnlyVisible(home, R.id.lst_gelirler, lists);
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertOnlyVisible(home, lists[i], lists);
        }
        home.findViewById(R.id.btn_borclar).performClick();
        // After the debts tab is tapped, a freshly built home opens on the debts list, so the tab
        // choice persists.
        assertOnlyVisible(Robolectric.buildActivity(Anasayfa1.class).setup().get(), R.id.lst_borclar, lists);
    }

    /**
     * Each of the three buttons must start its screen and finish home, both with no_ads_mode false
     * and true.
     */
    @Test
    public void addAndSettingsButtonsOpenTheirScreensWithAndWithoutAds() {
        Class<?>[] targets = {GelirEkle1.class, GiderEkle1.class, Ayarlar1.class};
        String[] labels = {"Add income", "Add expense", context.getString(R.string.settings)};
        for (boolean noAds : new boolean[]{false, true}) {
            // commit() writes synchronously, so the home built next already reads the new
            // no_ads_mode value.
            context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putBoolean("no_ads_mode", noAds).commit();
            for (int i = 0; i < targets.length; i++) {
                Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
                // Buttons are found by their visible label, so the loop covers the add buttons and
                // Settings alike.
                button(home, labels[i]).performClick();
                assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
                assertTrue(home.isFinishing());
            }
        }
    }

    /**
     * Sets the donem_ilk_gunu preference to place the period on either side of today, then checks
     * which entries carry over. The branches run only when today's date is at most 28 or 27, so on
     * later days the test checks nothing.
     */
    @Test
    public void periodStartDayPlacesThePeriodAroundToday() {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = day(today, Calendar.DATE, -1);
        db.insert_income(d(yesterday), m(yesterday), y(yesterday), "Salary", 80.0, "");
        db.insert_income(d(today), m(today), y(today), "Salary", 20.0, "");
        if (d(today) <= 28) {   // the period starts today: yesterday is carried over
            // Storing the day before today makes the period start today: on the 10th, storing 9
            // gives a period from the 10th to the 9th of next month, so yesterday's 80 carries
            // over and today's 20 is income.
            prefs(d(today) - 1);
            Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
            assertEquals(home.getString(R.string.this_period) + " (" + label(today) + " - "
                    + label(day(day(today, Calendar.MONTH, 1), Calendar.DATE, -1)) + ")", text(home, R.id.tv_tarih));
            assertEquals(df.format(80), text(home, R.id.tv_devreden));
            assertEquals(df.format(20), text(home, R.id.tv_incomeAmount));
        }
        if (d(today) <= 27) {   // the period starts tomorrow: it began on that day last month
            // Storing today's date makes the period start tomorrow, so it began on that day one
            // month ago and ends today; on the 10th the period runs from the 11th of last month to
            // the 10th. Both entries are then inside it.
            prefs(d(today));
            Calendar start = day(day(today, Calendar.DATE, 1), Calendar.MONTH, -1);
            Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
            assertEquals(home.getString(R.string.this_period) + " (" + label(start) + " - " + label(today) + ")",
                    text(home, R.id.tv_tarih));
            assertEquals(df.format(0), text(home, R.id.tv_devreden));
            assertEquals(df.format(100), text(home, R.id.tv_incomeAmount));
        }
    }

    /**
     * Each choice on Donem must show its own label, return home with that label, and show the
     * matching figures.
     */
    @Test
    public void eachPeriodChoiceReturnsHomeShowingThatPeriod() {
        Calendar start = day(Calendar.getInstance(), Calendar.DATE, 1 - Calendar.getInstance().get(Calendar.DATE));
        Calendar last = day(start, Calendar.MONTH, -1);
        Calendar next = day(start, Calendar.MONTH, 1);
        Calendar later = day(start, Calendar.MONTH, 2);
        // Five years on, this receivable must still count under "later periods".
        Calendar farLater = day(start, Calendar.YEAR, 5);
        db.insert_income(d(last), m(last), y(last), "Salary", 300.0, "");
        db.insert_expense(d(last), m(last), y(last), "Food", 100.0, "");
        db.insert_income(d(start), m(start), y(start), "Salary", 500.0, "");
        db.insert_alacak(d(start), m(start), y(start), "Salary", 10.0, "");
        db.insert_alacak(d(next), m(next), y(next), "Salary", 20.0, "");
        db.insert_alacak(d(later), m(later), y(later), "Salary", 40.0, "");
        db.insert_alacak(d(farLater), m(farLater), y(farLater), "Salary", 80.0, "");
        db.insert_borc(d(next), m(next), y(next), "Food", 7.0, "");
        db.insert_borc(d(later), m(later), y(later), "Food", 9.0, "");

        // Last period runs from the previous month's 1st to the day before this month's 1st.
        Anasayfa1 home = choose(R.id.tv_gecen_donem, context.getString(R.string.last_period) + " (" + label(last)
                + " - " + label(day(start, Calendar.DATE, -1)) + ")");
        // For the last period the alacak/borc block is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.linear_alacak_borc).getVisibility());
        assertEquals(df.format(300), text(home, R.id.tv_incomeAmount));
        assertEquals(df.format(200), text(home, R.id.tv_netAmount));
        // The carried-over balance stays the current period's, 300 - 100 = 200, and current is 200
        // plus this period's net 500.
        assertEquals(df.format(200), text(home, R.id.tv_devreden));   // still the current period's
        assertEquals(df.format(700), text(home, R.id.tv_current));

        home = choose(R.id.tv_bu_donem, context.getString(R.string.this_period) + " (" + label(start)
                + " - " + label(day(next, Calendar.DATE, -1)) + ")");
        assertEquals(df.format(500), text(home, R.id.tv_incomeAmount));
        // Only the receivable dated in this period counts; those from next month on do not.
        assertEquals(df.format(10), text(home, R.id.tv_alacak_amount));

        home = choose(R.id.tv_gelecek_donem, context.getString(R.string.next_period) + " (" + label(next)
                + " - " + label(day(later, Calendar.DATE, -1)) + ")");
        // For the next period the income/expense block is hidden and the receivables list is
        // shown.
        assertEquals(View.GONE, home.findViewById(R.id.linear_gelir_gider).getVisibility());
        assertEquals(df.format(20), text(home, R.id.tv_alacak_amount));
        assertEquals(df.format(7), text(home, R.id.tv_borc_amount));
        assertOnlyVisible(home, R.id.lst_alacaklar, new int[]{R.id.lst_gelirler, R.id.lst_alacaklar, R.id.lst_borclar});

        home = choose(R.id.tv_sonraki_donemler, context.getString(R.string.later_periods) + " (" + label(later)
                + " " + context.getString(R.string.and_later_on) + ")");
        // Later periods cover everything from two months ahead onward: receivables 40 + 80 = 120,
        // debts 9.
        assertEquals(df.format(120), text(home, R.id.tv_alacak_amount));
        assertEquals(df.format(9), text(home, R.id.tv_borc_amount));
        assertEquals(2, ((ListView) home.findViewById(R.id.lst_alacaklar)).getAdapter().getCount());
    }

    /**
     * A custom range whose last date comes before its first date must be refused. The valid range
     * from the 15th of last month to the 15th of this month must include both ends and exclude the
     * day after.
     */
    @Test
    public void customRangeRefusesALastDateBeforeTheFirstAndShowsTheRange() {
        Calendar first = day(Calendar.getInstance(), Calendar.MONTH, -1);
        first.set(Calendar.DATE, 15);
        Calendar last = day(first, Calendar.MONTH, 1);
        db.insert_income(d(first), m(first), y(first), "Salary", 300.0, "");
        db.insert_income(d(last), m(last), y(last), "Salary", 500.0, "");
        Calendar outside = day(last, Calendar.DATE, 1);
        db.insert_income(d(outside), m(outside), y(outside), "Salary", 900.0, "");
        db.insert_expense(d(first), m(first), y(first), "Food", 100.0, "");
        db.insert_alacak(d(last), m(last), y(last), "Salary", 30.0, "");
        db.insert_alacak(d(outside), m(outside), y(outside), "Salary", 60.0, "");

        Donem donem = openDonem();
        donem.findViewById(R.id.tv_ozel).performClick();
        // Tapping the custom choice opens a dialog with the first-date picker; btn_sonraki then
        // opens a second dialog for the last date.
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) firstDialog.findViewById(R.id.date_picker_ilk)).updateDate(y(first), m(first) - 1, d(first));
        firstDialog.findViewById(R.id.btn_sonraki).performClick();
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        DatePicker lastPicker = lastDialog.findViewById(R.id.date_picker_son);
        // One day before the first date; d(first) is 15, so day 14 is valid. DatePicker months are
        // 0-based, hence m() - 1.
        lastPicker.updateDate(y(first), m(first) - 1, d(first) - 1);
        lastDialog.findViewById(R.id.btn_tamam).performClick();
        assertEquals(context.getString(R.string.last_date_after_first_date), ShadowToast.getTextOfLatestToast());
        // The refused range starts nothing, and Donem stays open.
        assertNull(shadowOf(donem).getNextStartedActivity());

        lastPicker.updateDate(y(last), m(last) - 1, d(last));
        lastDialog.findViewById(R.id.btn_tamam).performClick();
        Anasayfa1 home = next(donem, Anasayfa1.class);
        assertEquals(home.getString(R.string.custom) + " (" + label(first) + " - " + label(last) + ")",
                text(home, R.id.tv_tarih));
        // 300 on the first day plus 500 on the last day; the 900 on the day after is outside the
        // range. Net is 800 - 100 = 700.
        assertEquals(df.format(800), text(home, R.id.tv_incomeAmount));
        assertEquals(df.format(700), text(home, R.id.tv_netAmount));
        // Only the receivable on the last day counts; the one on the day after does not.
        assertEquals(df.format(30), text(home, R.id.tv_alacak_amount));
    }

    @Test
    public void cancellingTheCustomRangeAndBackReturnHomeOnThisPeriod() {
        // son_donem is stored as 2 before Donem opens; after cancel and back, home must still
        // start with this period's label.
        context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putInt("son_donem", 2).commit();
        Donem donem = openDonem();
        donem.findViewById(R.id.tv_ozel).performClick();
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        firstDialog.findViewById(R.id.btn_iptal).performClick();
        // Cancel closes the first-date dialog without finishing Donem, so a second step is needed
        // to leave it.
        assertFalse(firstDialog.isShowing());
        assertFalse(donem.isFinishing());
        donem.onBackPressed();
        assertTrue(text(next(donem, Anasayfa1.class), R.id.tv_tarih).startsWith(context.getString(R.string.this_period)));
    }

    /** Home, tap the period line, tap one choice on Donem; checks Donem's label and returns the home it opens. */
    private Anasayfa1 choose(int choice, String expectedLabel) {
        // Fails early if Donem's label for the choice differs from what home will then show.
        Donem donem = openDonem();
        assertEquals(expectedLabel, text(donem, choice));
        donem.findViewById(choice).performClick();
        Anasayfa1 home = next(donem, Anasayfa1.class);
        assertEquals(expectedLabel, text(home, R.id.tv_tarih));
        return home;
    }

    private Donem openDonem() {
        // Tapping the period line on home is what starts Donem.
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class).setup().get();
        home.findViewById(R.id.linear_tarih).performClick();
        return next(home, Donem.class);
    }

    /**
     * Fails with the list's resource name when any list other than shown is not INVISIBLE, or when
     * shown is not VISIBLE.
     */
    private void assertOnlyVisible(Activity home, int shown, int[] lists) {
        for (int list : lists) {
            assertEquals(home.getResources().getResourceEntryName(list),
                    list == shown ? View.VISIBLE : View.INVISIBLE, home.findViewById(list).getVisibility());
        }
    }

    /**
     * commit() writes synchronously, so the next Anasayfa1 reads the new period start day.
     */
    private void prefs(int donemIlkGunu) {
        context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putInt("donem_ilk_gunu", donemIlkGunu).commit();
    }

    /**
     * Builds labels as screens show them: the day without padding, the month's string resource,
     * then the year.
     */
    private String label(Calendar c) {
        return d(c) + " " + context.getString(MONTHS[c.get(Calendar.MONTH)]) + " " + y(c);
    }

    /**
     * Works on a clone, so chained calls such as day(day(start, MONTH, 1), DATE, -1) never change
     * start. Calendar.add rolls month and year over.
     */
    private static Calendar day(Calendar from, int field, int amount) {
        Calendar c = (Calendar) from.clone();
        c.add(field, amount);
        return c;
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a View; any other root throws ClassCastException.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int d(Calendar c) { return c.get(Calendar.DATE); }
    /**
     * Returns a 1-based month, as the database rows store it.
     */
    private static int m(Calendar c) { return c.get(Calendar.MONTH) + 1; }
    private static int y(Calendar c) { return c.get(Calendar.YEAR); }
}
