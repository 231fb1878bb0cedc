// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd extends StubAd {

    public static final long SHOW_MS = 3000;
    public static SplashAd last;
    private final ISplashAdListener listener;

    // Loads at once: shows, then is dismissed after SHOW_MS.
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        last = this;
        this.listener = listener;
        if (posId.isEmpty()) {
            post(0, () -> listener.onAdFailed(EMPTY_POS_ID));
        } else {
            post(0, listener::onAdShow);
            post(SHOW_MS, listener::onAdDismissed);
        }
    }

    // The user's click.
    public void click() {
        post(0, listener::onAdClick);
    }
}
