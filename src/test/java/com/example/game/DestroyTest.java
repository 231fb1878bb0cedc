/*
 * Checks that destroying the game activity exits the SDK once, destroys the shown banner once by
 * its position id, and detaches its view.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oppo.mobad.api.ad.BannerAd;

import org.junit.Test;

public class DestroyTest extends GameRun {

    @Test
    public void gameDestroyExitsSdkAndReleasesBanner() {
        startPastSplash();
        raise("eventShowOppoBannerAdv", "bannerTop", false);
        idle(0);
        game.pause().stop().destroy();
        assertEquals(1, countLogs("MobAdManager", "exit"));
        assertEquals(1, countLogs("BannerAd", "destroyAd posId=banner-0001"));
        assertNull(BannerAd.last.getAdView().getParent());
    }
}
