/*
 * Drives the billing helper through the static calls the game makes, and reads what reaches the
 * game as lines printed to System.out. Each test builds a set-up activity, passes it to
 * checkPlayServices, then points System.out at a buffer that game() drains after running the main
 * looper. The store's purchase screen is simulated by taking the next activity started for result
 * and answering it through onActivityResult. The game's verification step is replayed by calling a
 * private method reflectively. Teardown restores the console, calls onDestroy and clears the
 * static resotrePucase list.
 */
package com.seltenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billing.util.IabHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

/** Billing as the game calls it; what reaches the game is read from System.out. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayHelperTest {
    /**
     * Purchase data template with only the product id filled in, so expected strings built from
     * the same template compare equal character for character.
     */
    private static final String PAID = "{\"orderId\":\"order-1\",\"packageName\":\"com.example.app\",\"productId\":\"%s\",\"purchaseToken\":\"token-1\"}";
    /**
     * Autoflushed target for System.out; game() resets it after each read, so each assertion sees
     * only lines printed since the previous one.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private Cocos2dxActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        GooglePlayHelper.checkPlayServices(activity);
        console = System.out;
        // Redirected only after checkPlayServices, so nothing printed while the activity starts is
        // ever compared.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void endGame() {
        System.setOut(console);
        // The helper keeps static state; without onDestroy and clearing resotrePucase, products
        // owned or restored in one test would show up in the next.
        GooglePlayHelper.onDestroy();
        GooglePlayHelper.resotrePucase.clear();
    }

    /** What the game received since the last call, once the main thread has run. */
    private String game() {
        // Callbacks posted to the main thread have not run yet; idling runs them so their lines
        // are in the buffer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String lines = out.toString();
        out.reset();
        return lines;
    }

    private void init() {
        GooglePlayHelper.initSdk();
        // The success line is asserted and drained here, so each test's later assertions start
        // from an empty buffer.
        assertEquals("game <- onInitSuccess()\n", game());
        GooglePlayHelper.addQueryProductID("coins_small");
        GooglePlayHelper.AddQueryNotConProductID("remove_ads");
    }

    /** The store's purchase screen returns; paid only with purchase data, as test code gives it. */
    private void purchaseScreenReturns(String sku, boolean paid) {
        // The intent Pay started; checking its SKU extra makes a purchase opened for the wrong
        // product fail here rather than later.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(sku, screen.intent.getStringExtra(IabHelper.EXTRA_SKU));
        // A cancelled screen returns no data, matching the "User canceled." error with code 6
        // asserted in the last test.
        Intent data = paid ? new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, String.format(PAID, sku))
                .putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "sig-1") : null;
        // True means the helper recognised the request code as its own purchase request.
        assertTrue(GooglePlayHelper.onActivityResult(screen.requestCode,
                paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data));
    }

    /** The game, having verified a purchase, hands it back (a private method it calls over JNI). */
    private static void gameConsumes(String sku) throws Exception {
        // Looked up by its exact five-String signature; setAccessible is needed because the method
        // is private.
        Method m = GooglePlayHelper.class.getDeclaredMethod("consumerMyPurchase",
                String.class, String.class, String.class, String.class, String.class);
        m.setAccessible(true);
        // Passed the purchase data, signature "sig-1", the SKU in both the third and fourth
        // positions and an empty last argument.
        m.invoke(null, String.format(PAID, sku), "sig-1", sku, sku, "");
    }

    @Test
    public void initThenQueryNotifiesTheCatalogueProducts() {
        init();
        // Registered but absent from the store, and the expected output has no line for it, so an
        // unknown id yields no onNotifySkuDetails.
        GooglePlayHelper.addQueryProductID("not_in_store");
        GooglePlayHelper.queryPayment();
        assertEquals("game <- onNotifySkuDetails(\"coins_small\", \"$0.99\", \"Small coin pack\", \"A few coins\")\n"
                + "game <- onNotifySkuDetails(\"remove_ads\", \"$1.99\", \"Remove ads\", \"No more ads in the game\")\n"
                + "game <- onQueryInventorySuccess()\n", game());
    }

    @Test
    public void paidPurchaseIsVerifiedByTheGameThenConsumedOnce() throws Exception {
        init();
        GooglePlayHelper.Pay("coins_small", "payload");
        purchaseScreenReturns("coins_small", true);
        String data = String.format(PAID, "coins_small");
        // A paid purchase is only handed to the game for verification here; nothing is consumed
        // until the game calls back.
        assertEquals("game <- onVerifyPurchase(\"order-1\", \"com.example.app\", \"coins_small\", \"" + data + "\", \"sig-1\")\n", game());

        gameConsumes("coins_small");
        assertEquals("game <- onConsumeSuccess(\"coins_small\", \"" + data + "\", \"sig-1\")\n", game());
        // Consuming the same purchase again gives error 8, so a purchase is consumed at most once.
        gameConsumes("coins_small");
        assertEquals("game <- onConsumeError(8, \"Error consuming sku coins_small\")\n", game());
    }

    @Test
    public void restoreVerifiesTheOwnedNonConsumableOnce() throws Exception {
        init();
        GooglePlayHelper.Pay("remove_ads", "payload");
        purchaseScreenReturns("remove_ads", true);
        gameConsumes("remove_ads");
        String data = String.format(PAID, "remove_ads");
        assertTrue(game().endsWith("game <- onConsumeSuccess(\"remove_ads\", \"" + data + "\", \"sig-1\")\n"));

        // Both query outputs are discarded, so the next read holds only what restorePayment
        // produced.
        GooglePlayHelper.queryPayment();
        game();
        GooglePlayHelper.queryPayment();
        game();
        GooglePlayHelper.restorePayment();
        assertEquals("game <- onVerifyPurchase(\"order-1\", \"com.example.app\", \"remove_ads\", \"" + data + "\", \"sig-1\")\n"
                + "game <- OnRestorePaymentSuccessCallBack()\n", game());
        GooglePlayHelper.Pay("remove_ads", "payload");
        // Once owned, a new purchase of the product is refused with code 7 and no purchase screen
        // opens.
        assertEquals("game <- onIabPurchaseError(7, \"Item already owned: remove_ads\")\n", game());
    }

    @Test
    public void callsBeforeInitAreRefused() {
        GooglePlayHelper.addQueryProductID("coins_small");
        GooglePlayHelper.queryPayment();
        GooglePlayHelper.Pay("coins_small", "payload");
        // Before initSdk each call is refused with -1 "no init", one line per call in call order.
        assertEquals("game <- onAddQueryProductIDError(-1, \"no init\")\n"
                + "game <- onQueryInventoryError(-1, \"no init\")\n"
                + "game <- onIabPurchaseError(-1, \"no init\")\n", game());
    }

    @Test
    public void payDuringAQueryIsRefusedAndABusyQueryDoesNotBlockLaterPurchases() {
        init();
        GooglePlayHelper.queryPayment();
        GooglePlayHelper.Pay("coins_small", "payload");
        // startsWith because the pending query's own lines follow the refusal in the same read.
        assertTrue(game().startsWith("game <- onIabPurchaseError(-2, \"has in query payment\")\n"));

        GooglePlayHelper.Pay("coins_small", "payload");
        GooglePlayHelper.queryPayment();
        // Only the leading purchase error is checked; the query's lines after it are ignored.
        assertTrue(game().startsWith("game <- onIabPurchaseError(-1, \"Can't start async operation"));
        // Discards any screen started in this round so purchaseScreenReturns below reads the one
        // opened by the next Pay.
        shadowOf(activity).getNextStartedActivityForResult();
        GooglePlayHelper.Pay("coins_small", "payload");
        purchaseScreenReturns("coins_small", false);
        assertEquals("game <- onIabPurchaseError(6, \"User canceled.\")\n", game());
    }
}
