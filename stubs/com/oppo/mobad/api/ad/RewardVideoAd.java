// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StubAd {

    public static final long PLAY_MS = 5000;
    public static RewardVideoAd last;
    private final IRewardVideoAdListener listener;
    private boolean ready = false;
    private long playStart;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        last = this;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (posId.isEmpty()) {
            post(0, () -> listener.onAdFailed(EMPTY_POS_ID));
        } else {
            ready = true;
            post(0, listener::onAdSuccess);
        }
    }

    public boolean isReady() {
        return ready;
    }

    // Plays for PLAY_MS, then completes, rewards and closes.
    public void showAd() {
        playStart = SystemClock.uptimeMillis();
        post(0, listener::onVideoPlayStart);
        post(PLAY_MS, () -> {
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(SystemClock.uptimeMillis() - playStart);
        });
    }

    // The user's click during playback.
    public void click() {
        post(0, () -> listener.onAdClick(SystemClock.uptimeMillis() - playStart));
    }
}
