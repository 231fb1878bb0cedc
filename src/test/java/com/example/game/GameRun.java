package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;
import com.oppo.mobad.api.ad.SplashAd;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Runs the app as a launch does: the game activity, then the splash that it opens. The SDK's state is
// per process, and surefire gives each test class its own, so a class starts the app once.
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {

    // What the game gets back: "advId:result" for results, "callback:msg" for eventShowOppoAdvCallBack.
    final List<String> results = new ArrayList<>();
    ActivityController<GameActivity> game;
    ActivityController<ULSplashActivity> splash;

    void start() {
        startGame();
        openSplash();
    }

    void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        for (String type : new String[]{"/c/showAdvResult", "/c/closeAdvResult", "eventShowOppoAdvCallBack"}) {
            ULEventDispatcher.getInstance().addEventListener(type, 0, e -> results.add(e.data instanceof JsonObject
                    ? ((JsonObject) e.data).getString("advId", "") + ":" + ((JsonObject) e.data).getString("result", "")
                    : "callback:" + e.data));
        }
    }

    void openSplash() {
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        splash = Robolectric.buildActivity(ULSplashActivity.class, intent).setup();
    }

    void startPastSplash() {
        start();
        idle(SplashAd.SHOW_MS);
        results.clear();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void raise(String type, String advId, boolean isStopDispatch) {
        ULEventDispatcher.getInstance().dispatchEventWith(type, new JsonObject().add("advId", advId).add("isStopDispatch", isStopDispatch));
    }

    static long countLogs(String tag, String msgRegex) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.matches(msgRegex)).count();
    }
}
