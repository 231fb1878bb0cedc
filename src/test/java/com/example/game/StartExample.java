package com.example.game;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

// The README's start, not run by the test command: the game starts the SDK, the splash shows its ad
// until the ad ends it, and the app's log is printed.
public class StartExample extends GameRun {

    @Test
    public void start() {
        super.start();
        for (int i = 0; i < 100 && !splash.get().isFinishing(); i++) {
            idle(100);
        }
        splash.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("splash finished: " + splash.get().isFinishing());
    }
}
