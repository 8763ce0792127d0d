// Stand-in for Google Play Billing, which no registry here serves. No store is reached and no
// purchase can complete: launchBillingFlow answers USER_CANCELED with nothing bought. Only a
// test sets the private field paid (by reflection), to see what a paid answer does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private static boolean paid = false;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Asks the store for the one-time product; the answer goes to the listener. */
    public void launchBillingFlow(Activity activity, String productId) {
        if (paid) {
            listener.onPurchasesUpdated(BillingResponseCode.OK, Collections.singletonList(productId));
        } else {
            listener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, Collections.<String>emptyList());
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
