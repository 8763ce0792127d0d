// Stand-in for Google Play Billing: told the store's answer and the products bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<String> purchasedProducts);
}
