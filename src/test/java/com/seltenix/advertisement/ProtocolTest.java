/*
 * Checks how Protocol sets itself up and how ad weights switch networks. Because this test runs in
 * a sandbox of its own, AdGame.firstStart and firstEnabled are recorded here. Before each test, an
 * online-config JSON with weighting on and weights Facebook 2 and Applovin 1 is written to a temp
 * file and loaded through OnlineConfigAgent by a system property. The game starts only after that.
 */
package com.seltenix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.FacebookAds;
import com.seltenix.advertisement.network.UnityAdsManager;
import com.seltenix.advertisement.network.VungleNetwork;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import com.umeng.onlineconfig.OnlineConfigAgent;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** In a sandbox of its own (the extra instrumented package makes one), so Protocol sets itself up here. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.seltenix.advertisement")
public class ProtocolTest {
    private final AdGame game = new AdGame();

    /** The online config holds the server's ad weights before the game starts. */
    @Before
    public void start() throws Exception {
        File params = File.createTempFile("online", ".json");
        params.deleteOnExit();
        Files.write(params.toPath(), ("{\"ad_view_weight_enable\":true,\"ad_view_weight_list\":"
                + "[{\"name\":\"Facebook\",\"value\":2},{\"name\":\"Applovin\",\"value\":1}]}").getBytes("UTF-8"));
        // The property is set only around the update and then cleared, so nothing else reads this
        // file.
        System.setProperty(OnlineConfigAgent.FILE_PROPERTY, params.getPath());
        OnlineConfigAgent.getInstance().updateOnlineConfig(RuntimeEnvironment.getApplication());
        System.clearProperty(OnlineConfigAgent.FILE_PROPERTY);
        game.start();
    }

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Names of the entries Protocol currently keeps a weight for, taken in getDefaultAdInfos
     * order.
     */
    private static List<String> weighted() {
        List<String> names = new ArrayList<String>();
        for (AdEntry entry : Protocol.getDefaultAdInfos()) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void bootstrapRegistersAndStartsEveryNetwork() throws Exception {
        String[] networks = {"AdColony", "Admob", "Applovin", "Chartboost", "Facebook", "IronSource",
                "Mintegral", "Mopub", "Tapjoy", "Unity3d", "Vungle"};
        assertEquals(new TreeSet<String>(Arrays.asList(networks)), new TreeSet<String>(Protocol.adManagers.keySet()));
        for (String network : networks) {
            assertTrue(network, AdGame.firstStart.contains("game <- onAdSdkInitStart(\"" + network + "\")"));
        }
        // At first start only the two networks weighted by the online config were switched on.
        assertEquals("the server's weights", new TreeSet<String>(Arrays.asList("Applovin", "Facebook")), AdGame.firstEnabled);

        Protocol.onPause();
        Protocol.onStop();
        Protocol.destroyAds();
        game.idle(1);
        // After pause, stop and destroy, Protocol is no longer resumed and a network has dropped
        // its banner view.
        assertFalse(Protocol.isActivityResumed);
        assertNull("the networks dropped their ads", FacebookAds.getInstance().getBannerView());

        Protocol.runAsyncInit(game.activity);
        // Polls at most 50 times with 100 ms sleeps, about five seconds, for the async init to
        // store an advertising id.
        for (int i = 0; i < 50 && Cocos2dxHelper.getStringForKey("advertising_id", "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse(Cocos2dxHelper.getStringForKey("advertising_id", "").isEmpty());
    }

    @Test
    public void weightsSwitchNetworksOnAndOff() {
        Protocol.SetAdViewWeight("Vungle", 3);
        // Admob_Low switches on Admob's low tier rather than a network of its own. The unknown
        // name still lands in the weighted list while Unity stays off.
        Protocol.SetAdViewWeight("Admob_Low", 2);
        Protocol.SetAdViewWeight("NoSuchNetwork", 1);
        game.idle(0);
        assertTrue(VungleNetwork.getInstance().isEnabled());
        assertTrue(AdmobAdManager.getInstance().isLowEnabled());
        assertFalse(UnityAdsManager.getInstance().isEnabled());
        assertEquals(new TreeSet<String>(Arrays.asList("Admob_Low", "NoSuchNetwork", "Vungle")), new TreeSet<String>(weighted()));

        // A weight of 0 switches Vungle off and removes it from the weighted list.
        Protocol.SetAdViewWeight("Vungle", 0);
        game.idle(0);
        assertFalse(VungleNetwork.getInstance().isEnabled());
        assertFalse(weighted().contains("Vungle"));

        // Clearing all weights leaves weighted mode on but turns off the Admob low tier and
        // empties the list.
        Protocol.EnableAdViewWeight(true, 4);
        Protocol.ClearAllAdViewWeight();
        game.idle(0);
        assertTrue(Protocol.isUseWeightArithmetic());
        assertFalse(AdmobAdManager.getInstance().isLowEnabled());
        assertTrue(weighted().isEmpty());
    }
}
