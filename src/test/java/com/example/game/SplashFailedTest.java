/*
 * Checks that an empty splash position id fails the splash request and finishes the splash
 * activity.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.norrovia.core.ULConfig;

import java.util.Arrays;

import org.junit.Test;

public class SplashFailedTest extends GameRun {

    @Test
    public void emptySplashIdFailsAndEndsSplash() {
        startGame();
        // Set between the two steps, before the splash's onCreate makes the request.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_oppo_splashid", "");
        openSplash();
        idle(0);
        assertEquals(Arrays.asList(":failed", "callback:position id is empty"), results);
        assertTrue(splash.get().isFinishing());
    }
}
