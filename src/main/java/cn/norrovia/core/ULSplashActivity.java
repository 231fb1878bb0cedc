/*
 * Hosts the splash ad between the game's start and its first screen. onCreate initialises every ad
 * module, tells splash-lifecycle modules it exists, then asks the priority chain for a splash ad.
 * removeULSplash finishes the activity, either at once when no module serves splashes or later
 * when a splash fails. Each lifecycle callback is relayed to every module implementing
 * ULISplashLifeCycle.
 */
package cn.norrovia.core;

import android.app.Activity;
import android.os.Bundle;

import cn.norrovia.core.myinterface.ULISplashLifeCycle;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ULSplashActivity extends Activity {

    private static final String ULTAG = "ULSplashActivity";
    /**
     * Set in onCreate so that static callers such as showFailed can finish the splash.
     */
    public static Activity splashActivity;

    // Finishes the splash, back to the game.
    public static void removeULSplash() {
        ULLog.i(ULTAG, "removeULSplash");
        if (splashActivity != null) {
            splashActivity.finish();
        }
    }

    private static List<ULISplashLifeCycle> splashModules() {
        // Rebuilt from NorroViaManager.modules on every callback, in config order.
        List<ULISplashLifeCycle> list = new ArrayList<>();
        for (Object module : NorroViaManager.modules) {
            if (module instanceof ULISplashLifeCycle) {
                list.add((ULISplashLifeCycle) module);
            }
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
        // The ad modules are initialised here: the Oppo SDK init needs the splash to exist.
        for (ULModuleBaseAdv module : ULModuleBaseAdv.advModules) {
            // Both init steps finish for one module before the next module starts.
            module.initModuleAdv();
            module.onInitModule();
        }
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashCreate();
        }
        // The request carries an empty object, so its results have no advId.
        if (!ULModuleBaseAdv.showAdvByPriority(0, ULModuleBaseAdv.advType.typeSplash, new JsonObject())) {
            removeULSplash();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ULISplashLifeCycle module : splashModules()) {
            module.onSplashDestroy();
        }
    }
}
