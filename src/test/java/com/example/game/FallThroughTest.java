/*
 * Checks hand-over along the priority chain, with a second ad module appended after the configured
 * one.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import cn.norrovia.core.ULConfig;
import cn.norrovia.module.sdk.ULOppoAdv;

import java.util.Arrays;

import org.junit.Test;

public class FallThroughTest extends GameRun {

    private static final String EMPTY = "callback:errorMsg:position id is empty";

    @Test
    public void failureGoesToNextModuleServingTheType() {
        startPastSplash();
        // a second ad module, after the Oppo one, that disables videos
        new ULOppoAdv() {
            @Override
            public void onConstructorAdv() {
                setDisableAdvPriority(advType.typeVideo);
            }
        };
        // Empty position ids make the first module fail every video and banner request.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_oppo_videoid", "").set("s_sdk_adv_oppo_bannerid", "");
        raise("eventShowOppoVideoAdv", "video", false);
        idle(0);
        // No later module serves video, so only the first module's failure shows.
        assertEquals(Arrays.asList("video:failed", EMPTY), results);
        results.clear();
        raise("eventShowOppoBannerAdv", "bannerTop", false);
        idle(0);
        // Both modules try the banner, and each reports an empty id.
        assertEquals(Arrays.asList("callback:position id is empty", "bannerTop:failed", "callback:position id is empty"), results);
        assertEquals(0, ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildCount());
        results.clear();
        raise("eventShowOppoBannerAdv", "bannerTop", true);
        idle(0);
        // isStopDispatch ends the chain after the first module.
        assertEquals(Arrays.asList("bannerTop:failed", "callback:position id is empty"), results);
    }
}
