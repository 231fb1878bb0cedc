// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StubAd {

    public static BannerAd last;
    private IBannerAdListener listener;
    private final TextView adView;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        last = this;
        // A placeholder: white text on a solid green bar; a click on it is the user's click.
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0, 128, 64));
        adView.setGravity(Gravity.CENTER);
        adView.setMinHeight(120);
        adView.setOnClickListener(v -> click());
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        IBannerAdListener l = listener;
        if (posId.isEmpty()) {
            post(0, () -> l.onAdFailed(EMPTY_POS_ID));
        } else {
            post(0, l::onAdReady);
            post(0, l::onAdShow);
        }
    }

    public void click() {
        post(0, listener::onAdClick);
    }

    // The user's close.
    public void close() {
        post(0, listener::onAdClose);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
