// Stand-in for the Oppo ad SDK, an ad service that no registry serves: only what the SDK's Oppo module calls.
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {

    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams initParams) {
        Log.i("MobAdManager", "init appId=" + appId + " debug=" + initParams.debug + " context=" + context.getClass().getSimpleName());
    }

    public void exit(Context context) {
        Log.i("MobAdManager", "exit");
    }
}
