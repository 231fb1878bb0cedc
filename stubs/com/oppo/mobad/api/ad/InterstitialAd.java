// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StubAd {

    public static InterstitialAd last;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
        last = this;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (posId.isEmpty()) {
            post(0, () -> listener.onAdFailed(EMPTY_POS_ID));
        } else {
            post(0, listener::onAdReady);
        }
    }

    public void showAd() {
        post(0, listener::onAdShow);
    }

    // The user's click.
    public void click() {
        post(0, listener::onAdClick);
    }

    // The user's close.
    public void close() {
        post(0, listener::onAdClose);
    }
}
