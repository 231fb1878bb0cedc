/*
 * Checks that starting the game initialises the ad SDK once, with the config's app id and the
 * splash activity as context, and pins down the cooldown clamp.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.norrovia.core.ULCop;
import cn.norrovia.module.sdk.ULOppoAdv;

import org.junit.Test;

public class StartTest extends GameRun {

    @Test
    public void gameStartInitialisesOppoModuleOnceWithConfigAppId() {
        start();
        assertTrue(ULOppoAdv.oppoAdvInitFlag);
        assertEquals(1, countLogs("MobAdManager", "init appId=oppo-app-0001 debug=false context=ULSplashActivity"));
        // A second init call is ignored, leaving one init log.
        ULOppoAdv.initOppoAdv();
        assertEquals(1, countLogs("MobAdManager", "init .*"));
        // the cooldown rule: unset gives the default, which is clamped to min..max
        assertEquals(10000, ULCop.getCopIntRange(ULCop.ADV_OPPO_INTER_REQUEST_CD, 10000, 2100, 60000));
        // 100 is below min 2100, so min is returned.
        assertEquals(2100, ULCop.getCopIntRange(ULCop.ADV_OPPO_INTER_REQUEST_CD, 100, 2100, 60000));
        assertEquals(60000, ULCop.getCopIntRange(ULCop.ADV_OPPO_INTER_REQUEST_CD, 99999, 2100, 60000));
    }
}
