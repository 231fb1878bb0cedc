// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
// What its ads share: a position id, a load that fails when that id is empty, callbacks on the main looper.
package com.oppo.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class StubAd {

    static final String EMPTY_POS_ID = "position id is empty";
    final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed = false;

    StubAd(String posId) {
        this.posId = posId;
        Log.i(getClass().getSimpleName(), "created posId=" + posId);
    }

    // Runs the callback on the main looper after delayMs, unless the ad is destroyed by then.
    void post(long delayMs, final Runnable callback) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMs);
    }

    public void destroyAd() {
        destroyed = true;
        Log.i(getClass().getSimpleName(), "destroyAd posId=" + posId);
    }
}
