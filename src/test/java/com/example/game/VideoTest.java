/*
 * Drives the Oppo reward video: with a position id it reports ready, show, click and close; once
 * emptied, the stub's load fails and its message reaches the game callback.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;

import cn.norrovia.core.ULConfig;

import com.oppo.mobad.api.ad.RewardVideoAd;

import java.util.Arrays;

import org.junit.Test;

public class VideoTest extends GameRun {

    @Test
    public void videoShowsReportsRewardAndFailureFallsThrough() {
        startPastSplash();
        raise("eventShowOppoVideoAdv", "video", false);
        idle(0);
        assertEquals(Arrays.asList("video:ready", "video:show"), results);
        RewardVideoAd.last.click();
        // Waiting PLAY_MS lets the stub's delayed completion, reward and close run.
        idle(RewardVideoAd.PLAY_MS);
        assertEquals(Arrays.asList("video:ready", "video:show", "video:click", "video:close"), results);
        results.clear();
        // With an empty id, the stub's loadAd fails with its "position id is empty" message.
        ULConfig.getConfigJsonObject().set("s_sdk_adv_oppo_videoid", "");
        raise("eventShowOppoVideoAdv", "video", false);
        idle(0);
        assertEquals(Arrays.asList("video:failed", "callback:errorMsg:position id is empty"), results);
    }
}
