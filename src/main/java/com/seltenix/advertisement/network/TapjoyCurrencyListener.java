/*
 * Handles Tapjoy earned-currency callbacks: it stores the credit count in owner.retryCount4,
 * clears owner.offerwallLoading, then asks Tapjoy for the currency balance, which is delivered to
 * owner.currencyBalanceListener.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.Tapjoy;

class TapjoyCurrencyListener implements TJEarnedCurrencyListener {

    final TapjoyAd owner;

    TapjoyCurrencyListener(TapjoyAd owner) {
        this.owner = owner;
    }

    @Override
    public void onEarnedCurrency(String currencyName, int creditsCount) {
        Logger.debug(owner.TAG, "onEarnedCurrency s " + currencyName + " credits " + creditsCount);
        owner.retryCount4 = creditsCount;
        owner.offerwallLoading = false;
        // Both owner fields are set before the balance request is made.
        Tapjoy.getCurrencyBalance(owner.currencyBalanceListener);
    }
}
