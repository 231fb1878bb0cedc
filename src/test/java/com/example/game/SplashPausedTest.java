/*
 * Checks that a splash ad ending while the activity is paused finishes the splash only when the
 * activity resumes.
 */
package com.example.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oppo.mobad.api.ad.SplashAd;

import org.junit.Test;

public class SplashPausedTest extends GameRun {

    @Test
    public void dismissalWhilePausedEndsSplashOnNextResume() {
        start();
        splash.pause();
        idle(SplashAd.SHOW_MS);
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }
}
