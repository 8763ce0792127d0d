/*
 * The splash screen MainActivity starts the home screen on its own after a wait and then finishes.
 * The first test polls for that start, builds home from the same intent, prints home's title,
 * period and figures, and checks that the default period is the current calendar month. The second
 * test presses back during the splash and expects no start after it.
 */
package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The start: the splash opens the home screen, which shows the current period. Run alone, it prints that screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensHomeOnTheCurrentPeriod() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        // Polls every 100 ms for up to 5000 ms in all, stopping as soon as an intent appears.
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(Anasayfa1.class.getName(), next.getComponent().getClassName());
        // The splash must finish, so back from home does not return to it.
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent so home sees the same extras.
        Anasayfa1 home = Robolectric.buildActivity(Anasayfa1.class, next).setup().get();
        String period = ((TextView) home.findViewById(R.id.tv_tarih)).getText().toString();
        Calendar today = Calendar.getInstance();
        int[] months = {R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};
        String month = home.getString(months[today.get(Calendar.MONTH)]) + " " + today.get(Calendar.YEAR);
        System.out.println(home.getTitle());
        System.out.println(period);
        for (int id : new int[]{R.id.tv_devreden, R.id.tv_current, R.id.tv_ay_sonu, R.id.tv_incomeAmount,
                R.id.tv_expenseAmount, R.id.tv_netAmount, R.id.tv_alacak_amount, R.id.tv_borc_amount}) {
            System.out.println(home.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) home.findViewById(id)).getText());
        }
        // By default home's period runs from the 1st to the month's actual last day, taken from
        // getActualMaximum: 28 or 29 in February.
        assertEquals(home.getString(R.string.this_period) + " (1 " + month + " - "
                + today.getActualMaximum(Calendar.DAY_OF_MONTH) + " " + month + ")", period);
    }

    @Test
    public void backDuringTheSplashOpensNothingAfterIt() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.onBackPressed();
        // Waits 2.5 seconds, then expects that nothing was started.
        Thread.sleep(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
