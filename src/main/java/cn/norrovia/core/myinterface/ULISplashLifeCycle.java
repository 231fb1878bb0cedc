/*
 * Splash activity lifecycle callbacks, each relayed by ULSplashActivity from its matching
 * override.
 */
package cn.norrovia.core.myinterface;

public interface ULISplashLifeCycle {
    void onSplashCreate();

    void onSplashStart();

    void onSplashResume();

    void onSplashPause();

    void onSplashStop();

    void onSplashRestart();

    void onSplashDestroy();
}
