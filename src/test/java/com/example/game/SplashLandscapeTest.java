/*
 * Checks that in landscape no splash ad is created: the request fails with a callback message and
 * the splash activity finishes.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "land")
public class SplashLandscapeTest extends GameRun {

    @Test
    public void landscapeRequestsNoSplashAndEndsIt() {
        start();
        idle(0);
        assertEquals(Arrays.asList(":failed", "callback:普通广告无横屏"), results);
        assertEquals(0, countLogs("SplashAd", ".*"));
        assertTrue(splash.get().isFinishing());
    }
}
