/*
 * Checks that a banner shows at the top or bottom according to its advId, refuses a second request
 * while one is up, and reports clicks and both SDK-side and game-side closes as results.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.oppo.mobad.api.ad.BannerAd;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BannerTest extends GameRun {

    // The gaps above and below the banner in the game's content, once laid out.
    private List<Integer> bannerGaps() {
        // Lets layout settle before positions are read.
        idle(100);
        View adView = BannerAd.last.getAdView();
        // Top in the content view's coordinates, taken as the parent's top plus the ad view's top
        // within it.
        int top = ((View) adView.getParent()).getTop() + adView.getTop();
        return Arrays.asList(top, game.get().findViewById(android.R.id.content).getHeight() - top - adView.getHeight());
    }

    @Test
    public void bannerShowsAtGravityOnceAndCloses() {
        startPastSplash();
        raise("eventShowOppoBannerAdv", "bannerTop", false);
        idle(0);
        List<Integer> gaps = bannerGaps();
        // bannerTop: no gap above, some below.
        assertTrue(gaps.get(0) == 0 && gaps.get(1) > 0);
        BannerAd.last.getAdView().performClick();
        raise("eventShowOppoBannerAdv", "bannerBottom", false);
        idle(0);
        BannerAd.last.close();
        idle(0);
        // Closing from the SDK side detaches the view.
        assertNull(BannerAd.last.getAdView().getParent());
        assertEquals(Arrays.asList("bannerTop:ready", "bannerTop:show", "bannerTop:click", "bannerBottom:failed",
                "callback:当前已有banner展示,请关闭后重新请求", "bannerTop:close"), results);
        results.clear();
        // a later request with another advId gets its own results
        raise("eventShowOppoBannerAdv", "bannerBottom", false);
        idle(0);
        gaps = bannerGaps();
        assertTrue(gaps.get(0) > 0 && gaps.get(1) == 0);
        // A close for an advId that isn't showing a banner produces no result; the second close of
        // bannerBottom, after the first succeeds, reports failed.
        raise("/c/closeAdv", "inter", false);
        raise("/c/closeAdv", "bannerBottom", false);
        idle(0);
        assertNull(BannerAd.last.getAdView().getParent());
        raise("/c/closeAdv", "bannerBottom", false);
        idle(0);
        assertEquals(Arrays.asList("bannerBottom:ready", "bannerBottom:show", "bannerBottom:success", "bannerBottom:failed"), results);
    }
}
