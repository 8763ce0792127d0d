package com.ixvolix.walleten;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** What the tests do as a user: tap, find a button by its label, open the screen a tap started. */
final class Ui {

    private Ui() {
    }

    /** Opens the screen that {@code from} started last, which must be {@code type}, and lets it settle. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tap(Activity activity, int view) {
        tap(activity.findViewById(view));
    }

    /** Taps a view and lets the screen settle (lay out, fire the listeners it posts). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View button(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) return v;
        }
        throw new AssertionError("no button " + label);
    }
}
