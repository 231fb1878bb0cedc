/*
 * Checks an interstitial's results and its two refusals: while one is in flight, and within the
 * request cooldown.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;

import cn.norrovia.core.ULConfig;
import cn.norrovia.module.sdk.ULOppoAdv;

import com.oppo.mobad.api.ad.InterstitialAd;

import java.util.Arrays;

import org.junit.Test;

public class InterTest extends GameRun {

    private static final String REFUSED = "callback:插屏对象非null或者请求间隔时间小于2S";

    @Test
    public void interstitialShowsAndIsRefusedInFlightOrWithinCooldown() {
        startPastSplash();
        raise("eventShowOppoInterAdv", "inter", false);
        idle(0);
        raise("eventShowOppoInterAdv", "inter", false);
        idle(0);
        InterstitialAd.last.click();
        idle(0);
        // The second request, made while the first is still showing, is refused.
        assertEquals(Arrays.asList("inter:ready", "inter:show", "inter:failed", REFUSED, "inter:click", "inter:close"), results);
        results.clear();
        // the cooldown, 10000 ms as cop leaves it unset
        ULOppoAdv.showInterstitialAdvLastTick = System.currentTimeMillis() - 9000;
        // 9000 ms since the last show is under 10000, so the request is refused.
        raise("eventShowOppoInterAdv", "inter", false);
        idle(0);
        // Exactly 10000 ms passes the cooldown, so the request reaches the empty position id and
        // fails there.
        ULOppoAdv.showInterstitialAdvLastTick = System.currentTimeMillis() - 10000;
        ULConfig.getConfigJsonObject().set("s_sdk_adv_oppo_interid", "");
        raise("eventShowOppoInterAdv", "inter", false);
        idle(0);
        assertEquals(Arrays.asList("inter:failed", REFUSED, "inter:failed", "callback:position id is empty"), results);
    }
}
