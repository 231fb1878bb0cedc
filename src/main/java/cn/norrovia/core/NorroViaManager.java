/*
 * Starts the SDK from the game's activity: builds one instance of each class named in the config's
 * modules array, in listed order, then opens ULSplashActivity, which initialises the ad modules
 * and requests the splash ad. The module list is shared with the splash activity, and onDestroy
 * passes the game's destruction on to lifecycle modules.
 */
package cn.norrovia.core;

import android.app.Activity;
import android.content.Intent;

import cn.norrovia.core.myinterface.ULILifeCycle;

import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class NorroViaManager {

    private static final String ULTAG = "NorroViaManager";
    private static Activity gameActivity;
    static final List<Object> modules = new ArrayList<>();

    public static Activity getGameActivity() {
        return gameActivity;
    }

    // Called by the game's activity in onCreate: creates the config's modules, then opens the splash.
    public static void init(Activity activity) {
        // Must come before the config read: ULConfig opens its asset through this activity.
        gameActivity = activity;
        for (JsonValue name : ULConfig.getConfigJsonObject().get("modules").asArray()) {
            try {
                modules.add(Class.forName(name.asString()).getDeclaredConstructor().newInstance());
                ULLog.i(ULTAG, "module created: " + name.asString());
            } catch (Exception e) {
                ULLog.e(ULTAG, "module " + name + " error:" + e);
            }
        }
        activity.startActivity(new Intent(activity, ULSplashActivity.class));
    }

    public static void onDestroy() {
        for (Object module : modules) {
            if (module instanceof ULILifeCycle) {
                ((ULILifeCycle) module).onDestroy();
            }
        }
    }
}
