/*
 * Walks the remove-ads flow from settings, with BillingClient answering unpaid unless its static
 * "paid" flag is set by reflection. An unpaid tap leaves the no_ads_mode preference false and the
 * screen open, and both back and up restart settings with the remove-ads row and a one-child
 * banner. A paid tap stores no_ads_mode and finishes the screen, and the settings it starts hide
 * the row and empty the banner. Settings is built from the intent the previous screen started, so
 * each step checks the navigation as well as the screen.
 */
package com.ixvolix.walleten;

import static com.ixvolix.walleten.Ui.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Remove ads, from Settings, with the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unpaidPurchaseKeepsTheAdsAndBackAndUpReturnToSettings() {
        Ayarlar1 settings = openSettings(new Intent(context, Ayarlar1.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linear_remove_ads).getVisibility());
        RemoveAds removeAds = openRemoveAds(settings);

        removeAds.findViewById(R.id.btn_satin_al).performClick();
        assertEquals(context.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(noAdsMode());
        // No screen is started on failure, so the user stays on the purchase page.
        assertNull(shadowOf(removeAds).getNextStartedActivity());
        assertFalse(removeAds.isFinishing());

        // Back does not just pop: it starts settings explicitly and finishes this screen.
        removeAds.onBackPressed();
        settings = openSettings(shadowOf(removeAds).getNextStartedActivity());
        assertTrue(removeAds.isFinishing());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linear_remove_ads).getVisibility());
        // One child in the banner container, which the paid case below expects to be empty.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.banner)).getChildCount());

        removeAds = openRemoveAds(settings);
        // The toolbar's up arrow arrives as android.R.id.home and leads to settings the same way.
        shadowOf(removeAds).clickMenuItem(android.R.id.home);
        assertEquals(Ayarlar1.class.getName(), shadowOf(removeAds).getNextStartedActivity().getComponent().getClassName());
        assertTrue(removeAds.isFinishing());
    }

    @Test
    public void paidPurchaseStoresNoAdsModeAndSettingsHidesRemoveAds() throws Exception {
        RemoveAds removeAds = openRemoveAds(openSettings(new Intent(context, Ayarlar1.class)));
        setPaid(true);
        try {
            removeAds.findViewById(R.id.btn_satin_al).performClick();
        } finally {
            // The flag is static and outlives this test, so it is cleared even if the click
            // throws.
            setPaid(false);
        }
        assertTrue(noAdsMode());
        assertEquals(context.getString(R.string.ads_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(removeAds.isFinishing());

        Ayarlar1 settings = openSettings(shadowOf(removeAds).getNextStartedActivity());
        assertEquals(View.GONE, settings.findViewById(R.id.linear_remove_ads).getVisibility());
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.banner)).getChildCount());
    }

    /** The stand-in answers paid only when a test sets its private flag. */
    private static void setPaid(boolean paid) throws Exception {
        Field field = BillingClient.class.getDeclaredField("paid");
        field.setAccessible(true);
        // A null receiver works because the field is static.
        field.setBoolean(null, paid);
    }

    private boolean noAdsMode() {
        // Reads the same "MyData" file and key the purchase writes; a missing key means false.
        return context.getSharedPreferences("MyData", Context.MODE_PRIVATE).getBoolean("no_ads_mode", false);
    }

    private static Ayarlar1 openSettings(Intent intent) {
        // Fails if the intent was meant for another screen, before anything is built from it.
        assertEquals(Ayarlar1.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Ayarlar1.class, intent).setup().get();
    }

    /** Taps Settings' remove ads control and opens the screen it starts. */
    private static RemoveAds openRemoveAds(Ayarlar1 settings) {
        // Uses the control Ui.button finds by the remove_ads string, as a user would find it by
        // its label.
        button(settings, settings.getString(R.string.remove_ads)).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(RemoveAds.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RemoveAds.class, next).setup().get();
    }
}
