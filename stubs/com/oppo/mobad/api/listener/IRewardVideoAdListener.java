// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... objects);
    void onAdSuccess();
    void onAdFailed(String msg);
    void onAdClick(long l);
    void onVideoPlayStart();
    void onVideoPlayComplete();
    void onVideoPlayError(String msg);
    void onVideoPlayClose(long l);
    void onLandingPageOpen();
    void onLandingPageClose();
}
