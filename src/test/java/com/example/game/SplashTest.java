/*
 * Checks that the splash requests one of the configured position ids, keeps the activity open
 * until the ad's show time ends, and dispatches no result on a normal dismissal.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oppo.mobad.api.ad.SplashAd;

import org.junit.Test;

public class SplashTest extends GameRun {

    @Test
    public void splashShowsConfiguredIdAndEndsWhenDismissed() {
        start();
        idle(0);
        assertEquals(1, countLogs("ULOppoAdv", "oppo adv splashAdvId is : splash-000[12]"));
        assertEquals(1, countLogs("SplashAd", "created posId=splash-000[12]"));
        assertFalse(splash.get().isFinishing());
        idle(SplashAd.SHOW_MS);
        assertTrue(splash.get().isFinishing());
        assertTrue(results.isEmpty());
    }
}
