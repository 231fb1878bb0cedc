// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();
    void onAdShow();
    void onAdFailed(String msg);
    void onAdClick();
}
