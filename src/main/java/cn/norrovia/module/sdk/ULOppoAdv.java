/*
 * Connects the shared advertising module to the OPPO mobile ad SDK for splash, reward video,
 * banner and interstitial ads. Requests arrive through the overridden show methods or through
 * dispatcher events that addListener registers during initModuleAdv. Each show method moves to the
 * main thread, reports the request, and picks one ad unit id from a bar-separated config string.
 * It then maps SDK callbacks onto the base class calls showReady, showAdv, showClose, showClicked
 * and showNextAdv, and every failure also dispatches eventShowOppoAdvCallBack with its message.
 * Shared state is the reused banner ad and its container, the single interstitial with a static
 * last-request time, and the splash ad with the mSplashCanJump gate that waits for both SDK
 * dismissal and the splash activity being in front.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULCop;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.core.myinterface.ULISplashLifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.oppo.mobad.api.params.SplashAdParams;

public class ULOppoAdv extends ULModuleBaseAdv implements ULILifeCycle, ULISplashLifeCycle {

    private static final String ULTAG = "ULOppoAdv";

    /**
     * Kept so onSplashDestroy and removeSplashView can release it; it is never set back to null,
     * so a later destroy call reaches the same object again.
     */
    private SplashAd splashAd = null;
    /**
     * Non-null from the moment a load starts until removeInterstitialView clears it on the main
     * thread, and showInterstitialAdv refuses new requests while it is set.
     */
    private InterstitialAd interstitialAd = null;

    /**
     * Wall-clock milliseconds of the last interstitial load that was allowed to start. It is
     * static, so the cooldown is shared by every instance in the process.
     */
    public static long showInterstitialAdvLastTick = 0;

    /**
     * These three values are passed to ULCop.getCopIntRange as the default, lower and upper bound
     * for the interstitial cooldown, all in milliseconds.
     */
    public static final int ADV_OPPO_INTER_REQUEST_CD_DEFAULT = 10 * 1000;
    public static final int ADV_OPPO_INTER_REQUEST_CD_MIN = 2100;
    public static final int ADV_OPPO_INTER_REQUEST_CD_MAX = 60 * 1000;

    /**
     * Minimum gap in milliseconds between two interstitial loads, compared against the time
     * elapsed since showInterstitialAdvLastTick.
     */
    private int advOppoInterRequestCD = ADV_OPPO_INTER_REQUEST_CD_DEFAULT;

    /**
     * Created on the first banner request and reused by later ones; only onDestroy destroys it and
     * sets it to null.
     */
    private BannerAd mBannerAd;
    /**
     * Non-null while a banner request is active, which makes showBannerAdv reject a second
     * request. Only removeBannerView clears it.
     */
    private RelativeLayout mBannerContainer;
    /**
     * Two-step gate for leaving the splash screen: the splash is removed only when the ad is
     * dismissed and the splash activity has resumed, in either order.
     */
    private boolean mSplashCanJump = false;
    /**
     * Static, so SDK init runs at most once per process no matter how many instances call
     * initOppoAdv.
     */
    public static boolean oppoAdvInitFlag = false;

    public static void initOppoAdv() {
        if (!oppoAdvInitFlag) {
            // The app id comes from the config key s_sdk_adv_oppo_appid, or the literal default
            // when that key is absent.
            String appId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_oppo_appid", "YOUR_OPPO_APP_ID");
            ULLog.d(ULTAG, "oppo adv appId is : " + appId);
            InitParams initParams = new InitParams.Builder().setDebug(false).build();
            try {
                // The SDK is initialised with the splash activity as its context, not the game
                // activity used for the other ad types.
                MobAdManager.getInstance().init(ULSplashActivity.splashActivity, appId, initParams);
            } catch (Exception e) {
                e.printStackTrace();
                ULLog.e(ULTAG, "oppo adv init error:" + e);
            }
            // Set after the try block, so a failed init is logged but is never retried.
            oppoAdvInitFlag = true;
        }
    }

    @Override
    public void initModuleAdv() {
        ULLog.e(ULTAG, "initModuleAdv");
        // Event listeners are registered before the cooldown is read and the SDK is initialised.
        addListener();
        advOppoInterRequestCD = ULCop.getCopIntRange(ULCop.ADV_OPPO_INTER_REQUEST_CD, ADV_OPPO_INTER_REQUEST_CD_DEFAULT, ADV_OPPO_INTER_REQUEST_CD_MIN, ADV_OPPO_INTER_REQUEST_CD_MAX);
        initOppoAdv();
    }

    @Override
    public void onConstructorAdv() {
        // The four types disabled here are the ones whose show methods in this class are empty.
        setDisableAdvPriority(ULModuleBaseAdv.advType.typeUrl, ULModuleBaseAdv.advType.typeEmbedded, ULModuleBaseAdv.advType.typeIcon, ULModuleBaseAdv.advType.typeGift);
    }

    @Override
    public void showSplashAdv(final JsonValue paramIn) {
        // The payload is converted on the calling thread, so a non-object value throws there,
        // before anything is posted.
        final JsonObject splashJson = paramIn.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ULAccountTask.postData(new String[]{String.valueOf(3), ULTAG, "splash", "branchAdvRequest", ""});
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(splashJson, "isStopDispatch", false);
                // Landscape is never attempted: the request passes straight to the next provider
                // with a fixed message, and no SplashAd is created.
                if (ULTool.isLandscape(ULSplashActivity.splashActivity)) {
                    showNextAdv(ULModuleBaseAdv.advType.typeSplash, splashJson, "普通广告无横屏", isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "普通广告无横屏");
                } else {
                    // Fetch timeout of 3000 ms, with an empty title and description.
                    SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000).setTitle("").setDesc("").build();
                    String splashAdvId = ULTool.getCopOrConfigString("s_sdk_adv_oppo_splashid", "");
                    // The regex \\| splits on a literal bar, so a config such as "a|b" yields one
                    // of the two ids.
                    splashAdvId = ULTool.getRandomParamBySplit(splashAdvId, "\\|");
                    ULLog.d(ULTAG, "oppo adv splashAdvId is : " + splashAdvId);
                    // No separate load call follows: the request starts from this constructor, and
                    // its results arrive only through the listener below.
                    splashAd = new SplashAd(ULSplashActivity.splashActivity, splashAdvId, new ISplashAdListener() {
                        @Override
                        public void onAdDismissed() {
                            ULLog.e(ULTAG, "showSplashAdv----onAdDismissed");
                            // Dismissal is one half of the gate; the splash closes now only if the
                            // activity is already in front, and otherwise waits for
                            // onSplashResume.
                            calcCanJump();
                        }

                        @Override
                        public void onAdShow() {
                            ULLog.e(ULTAG, "showSplashAdv----onAdShow");
                            ULAccountTask.postData(new String[]{String.valueOf(3), ULTAG, "splash", "success", ""});
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            ULLog.e(ULTAG, "showSplashAdv----onAdFailed errMsg=" + msg);
                            // The failed ad is released before the request passes to the next
                            // provider.
                            removeSplashView();
                            showNextAdv(ULModuleBaseAdv.advType.typeSplash, splashJson, msg, isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", msg);
                        }

                        @Override
                        public void onAdClick() {
                            ULLog.e(ULTAG, "showSplashAdv----onAdClick");
                            ULAccountTask.postData(new String[]{String.valueOf(3), ULTAG, "splash", "clicked", ""});
                        }
                    }, splashAdParams);
                }
            }
        });
    }

    @Override
    public void showVideoAdv(final JsonValue paramIn) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the splash path, the request report goes out as the eventULAccountTask
                // event instead of a direct ULAccountTask call.
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), ULTAG, "video", "branchAdvRequest", ""));
                final String videoAdvId = ULTool.getCopOrConfigString("s_sdk_adv_oppo_videoid", "");
                final String videoAdvIdSubmit = ULTool.getRandomParamBySplit(videoAdvId, "\\|");
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(paramIn.asObject(), "isStopDispatch", false);
                // Each request gets a new OppoVideoItem, so overlapping video requests do not
                // share a RewardVideoAd.
                OppoVideoItem oppoVideoItem = new OppoVideoItem(videoAdvIdSubmit, paramIn.asObject(), isStopDispatch);
                oppoVideoItem.loadAd();
            }
        });
    }

    @Override
    public void showBannerAdv(final JsonValue paramIn) {

        final JsonObject bannerJson = paramIn.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), ULTAG, "banner", "branchAdvRequest", ""));
                // A container that is still set means the previous banner was not closed. The
                // request is reported through showFailed and the callback event, not passed on
                // with showNextAdv.
                if (mBannerContainer != null) {
                    ULLog.e(ULTAG, "showBannerAdv----run: 客户端未关闭广告又在重复请求");
                    showFailed(ULModuleBaseAdv.advType.typeBanner, bannerJson);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "当前已有banner展示,请关闭后重新请求");
                } else {
                    String bannerId = ULTool.getCopOrConfigString("s_sdk_adv_oppo_bannerid", "");
                    String showId = ULTool.getRandomParamBySplit(bannerId, "\\|");
                    String advId = ULTool.GetJsonVal(bannerJson, "advId", "");
                    // Placement comes from the base ad info for this advId; any gravity other than
                    // "top", including a missing one, places the banner at the bottom.
                    JsonObject bannerInfoObj = ULModuleBaseAdv.getBaseAdvInfoObjById(advId);
                    String bannerGravity = ULTool.GetJsonVal(bannerInfoObj, "gravity", "bottom");

                    // The container is assigned before the listener is attached, so onAdFailed and
                    // onAdClose can always find it and remove it.
                    mBannerContainer = new RelativeLayout(NorroViaManager.getGameActivity());

                    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    if ("top".equals(bannerGravity)) {
                        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    final boolean isStopDispatch= ULTool.GetJsonValBoolean(bannerJson, "isStopDispatch", false);

                    // The banner ad is created on the first request only. Each request gives it
                    // its own listener, so results carry this request's advId and isStopDispatch.
                    if (mBannerAd == null) {
                        mBannerAd = new BannerAd(NorroViaManager.getGameActivity(), showId);
                    }
                    mBannerAd.setAdListener(new IBannerAdListener() {
                        @Override
                        public void onAdReady() {
                            showReady(ULModuleBaseAdv.advType.typeBanner, bannerJson);
                        }
                        @Override
                        public void onAdClose() {
                            removeBannerView(bannerJson, false);
                            showClose(ULModuleBaseAdv.advType.typeBanner, bannerJson);
                        }
                        @Override
                        public void onAdShow() {
                            showAdv(ULModuleBaseAdv.advType.typeBanner, bannerJson);
                        }
                        @Override
                        public void onAdFailed(String msg) {
                            // A null message becomes an empty string so the log, showNextAdv and
                            // the callback event all get a usable value.
                            if (msg == null) {
                                msg = "";
                            }
                            ULLog.e(ULTAG, "showBannerAdv----onAdFailed:" + msg);
                            // The banner view is removed before the request passes on, which
                            // clears mBannerContainer so a retry is not rejected as a duplicate.
                            removeBannerView(bannerJson, false);
                            showNextAdv(ULModuleBaseAdv.advType.typeBanner, bannerJson, msg, isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", msg);
                        }
                        @Override
                        public void onAdClick() {
                            showClicked(ULModuleBaseAdv.advType.typeBanner, bannerJson);
                        }
                    });

                    View bannerView = mBannerAd.getAdView();
                    // When the ad view is null the container is never attached, yet it stays
                    // assigned and still counts as an active banner until removeBannerView runs.
                    if (bannerView != null) {
                        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        if ("top".equals(bannerGravity)) {
                            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        } else {
                            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        mBannerContainer.addView(bannerView, adViewParams);
                        NorroViaManager.getGameActivity().addContentView(mBannerContainer, containerParams);
                    }
                    // Loading starts after the view is attached, so the ad renders into a
                    // container that is already on screen.
                    mBannerAd.loadAd();
                }
            }
        });

    }

    /**
     * isClientCloseBanner is true only when the call comes from closeAdv, so a close result goes
     * back only for a close the client asked for. Removals caused by SDK close or failure pass
     * false.
     */
    private void removeBannerView(final JsonObject bannerJson, final boolean isClientCloseBanner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                    ViewGroup vg = (ViewGroup) mBannerContainer.getParent();
                    // the container is only attached when the ad view was available
                    if (vg != null) {
                        vg.removeView(mBannerContainer);
                    }
                    // Clearing the field re-enables showBannerAdv; the reused mBannerAd is left
                    // alive.
                    mBannerContainer = null;
                    if (isClientCloseBanner) {
                        showCloseResultSuccess(bannerJson);
                    }
                } else {
                    // With no active banner, a client close is answered with a failure result, and
                    // an SDK-driven removal does nothing.
                    ULLog.e(ULTAG, "当前无banner展示,关闭消息直接返回失败!");
                    if (isClientCloseBanner) {
                        showCloseResultFailed(bannerJson);
                    }
                }
            }
        });
    }

    @Override
    public void showInterstitialAdv(final JsonValue paramIn) {
        final JsonObject interJson = paramIn.asObject();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(String.valueOf(3), ULTAG, "interstitial", "branchAdvRequest", ""));
                final boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson, "isStopDispatch", false);
                final long nowTick = System.currentTimeMillis();
                // A load starts only when no interstitial exists and the cooldown has passed. With
                // a 10000 ms cooldown and the last load at 100000, a request at 105000 is refused
                // because 5000 is less than 10000, and a request at 110000 is accepted.
                if (null == interstitialAd && nowTick - showInterstitialAdvLastTick >= advOppoInterRequestCD) {
                    // The time is recorded when the load starts, so a load that later fails still
                    // counts toward the cooldown.
                    showInterstitialAdvLastTick = nowTick;
                    String interstitialAdvId = ULTool.getCopOrConfigString("s_sdk_adv_oppo_interid", "");
                    interstitialAdvId = ULTool.getRandomParamBySplit(interstitialAdvId, "\\|");
                    ULLog.d(ULTAG, "oppo adv interstitialAdvId is : " + interstitialAdvId);
                    interstitialAd = new InterstitialAd(NorroViaManager.getGameActivity(), interstitialAdvId);
                    interstitialAd.setAdListener(new IInterstitialAdListener() {
                        @Override
                        public void onAdReady() {
                            showReady(ULModuleBaseAdv.advType.typeInterstitial, interJson);
                            // The field is checked again because a queued removeInterstitialView
                            // may already have cleared it.
                            if (null != interstitialAd) {
                                // The ad is shown as soon as it is ready; there is no separate
                                // step that holds a loaded interstitial for later.
                                interstitialAd.showAd();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            removeInterstitialView();
                            showClose(ULModuleBaseAdv.advType.typeInterstitial, interJson);
                        }

                        @Override
                        public void onAdShow() {
                            showAdv(ULModuleBaseAdv.advType.typeInterstitial, interJson);
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            // Releasing the ad sets the field to null so the next request is not
                            // blocked, while the cooldown still applies.
                            removeInterstitialView();
                            showNextAdv(ULModuleBaseAdv.advType.typeInterstitial, interJson, msg, isStopDispatch);
                            ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", msg);
                        }

                        @Override
                        public void onAdClick() {
                            // A click is handled as the end of the ad: the ad is released, and
                            // both a click and a close are reported.
                            removeInterstitialView();
                            showClicked(ULModuleBaseAdv.advType.typeInterstitial, interJson);
                            showClose(ULModuleBaseAdv.advType.typeInterstitial, interJson);
                        }
                    });
                    interstitialAd.loadAd();
                } else {
                    ULLog.e(ULTAG, "插屏对象非null或者请求间隔时间小于2S");
                    if (null != interstitialAd) {
                        ULLog.e(ULTAG, "插屏对象非null");
                    }
                    // Both refusal cases, an existing ad or the cooldown not yet passed, report
                    // the same message and pass the request to the next provider.
                    showNextAdv(ULModuleBaseAdv.advType.typeInterstitial, interJson, "插屏对象非null或者请求间隔时间小于2S", isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "插屏对象非null或者请求间隔时间小于2S");
                }
            }
        });
    }

    @Override
    public void showUrlAdv(JsonValue paramIn) {
    }

    @Override
    public void showEmbeddedAdv(JsonValue paramIn) {
    }

    @Override
    public void showGiftAdv(JsonValue paramIn) {
    }

    @Override
    public void showIconAdv(JsonValue paramIn) {

    }

    @Override
    public void closeAdv(JsonValue paramIn) {
        // Only banners can be closed on request; any other ad type named by advId is ignored.
        String advId = ULTool.GetJsonVal(paramIn.asObject(), "advId", "");
        String advType = getBaseAdvInfoTypeById(advId);
        if ("banner".equals(advType)) {
            removeBannerView(paramIn.asObject(), true);
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        // The SDK is shut down first, then the reused banner ad is destroyed and cleared so it is
        // not reused.
        MobAdManager.getInstance().exit(NorroViaManager.getGameActivity());
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onInitModule() {
        ULLog.i(ULTAG, "onInitModule!");
    }

    @Override
    public void onDisposeModule() {

    }


    @Override
    public String onJsonAPI(String paramInJson) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject channelInfo) {
        return null;
    }

    @Override
    public void onShowSuccess(advType type) {

    }

    @Override
    public void onShowFailed(advType type) {

    }

    @Override
    public void onShowCancel(advType type) {

    }


    private void addListener() {

        // Priority -1 and stopImmediatePropagation make this module consume each show event, so
        // later listeners for the same event do not receive it.
        ULEventDispatcher.getInstance().addEventListener("eventShowOppoSplashAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                e.stopImmediatePropagation();
                showSplashAdv((JsonValue) e.data);
            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowOppoInterAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                e.stopImmediatePropagation();
                showInterstitialAdv((JsonValue) e.data);
            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowOppoBannerAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                e.stopImmediatePropagation();
                showBannerAdv((JsonValue) e.data);
            }
        });

        ULEventDispatcher.getInstance().addEventListener("eventShowOppoVideoAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                e.stopImmediatePropagation();
                showVideoAdv((JsonValue) e.data);
            }
        });

        // This listener does not stop propagation, so other listeners for closeAdv still receive
        // the event.
        ULEventDispatcher.getInstance().addEventListener("/c/closeAdv", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                closeAdv((JsonValue) e.data);
            }
        });

    }

    @Override
    public String onJsonRpcCall(String jsonRpcCallStr) {
        return null;
    }

    @Override
    public void onSplashCreate() {
        ULLog.e(ULTAG, "onSplashCreate");
    }

    @Override
    public void onSplashStart() {
        ULLog.e(ULTAG, "onSplashStart");
    }

    /**
     * The first resume only arms the gate. If the ad was dismissed while the activity was paused,
     * for example after a click opened another screen, the flag is already true and the splash
     * closes now.
     */
    @Override
    public void onSplashResume() {
        ULLog.e(ULTAG, "onSplashResume");
        if (mSplashCanJump) {
            calcCanJump();
        }
        mSplashCanJump = true;
    }

    @Override
    public void onSplashPause() {
        ULLog.e(ULTAG, "onSplashPause");
        // Pausing disarms the gate, so a dismissal that arrives while the splash is in the
        // background only re-arms it instead of closing.
        mSplashCanJump = false;
    }

    @Override
    public void onSplashStop() {
        ULLog.e(ULTAG, "onSplashStop");
    }

    @Override
    public void onSplashRestart() {
        ULLog.e(ULTAG, "onSplashRestart");
    }

    @Override
    public void onSplashDestroy() {
        ULLog.e(ULTAG, "onSplashDestroy");
        // The splash ad is released with the activity; the field is left set.
        if (splashAd != null) {
            splashAd.destroyAd();
        }
    }

    /**
     * Called from SDK dismissal and from a resume that finds the gate armed. With the flag true it
     * closes the splash, and otherwise it arms the flag for the other event.
     */
    private void calcCanJump() {
        if (mSplashCanJump) {
            ULSplashActivity.removeULSplash();
        } else {
            mSplashCanJump = true;
        }
    }

    /**
     * The destroy is posted to the main thread because the SDK failure callback may arrive on
     * another thread.
     */
    private void removeSplashView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.destroyAd();
                }
            }
        });
    }

    private void removeInterstitialView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Setting the field to null after destroying is what lets showInterstitialAdv
                // start a new load.
                if (interstitialAd != null) {
                    interstitialAd.destroyAd();
                    interstitialAd = null;
                }
            }
        });
    }

    /**
     * Wraps one reward video request. It loads, shows as soon as it is ready, and releases itself
     * when playback closes or the request fails.
     */
    class OppoVideoItem {
        /**
         * Set to null by destroyAd, after which this item cannot load or show again.
         */
        private RewardVideoAd mRewardVideoAd;

        public OppoVideoItem(String videoAdvIdSubmit, final JsonObject videoJson, final boolean isStopDispatch) {
            mRewardVideoAd = new RewardVideoAd(NorroViaManager.getGameActivity(), videoAdvIdSubmit, new IRewardVideoAdListener() {
                @Override
                public void onReward(Object... objects) {
                    ULLog.i(ULTAG, "showVideoAdv----onReward: ");
                    // The close result reaches the base class only from onReward; onVideoPlayClose
                    // only releases the ad, so closing without a reward reports nothing.
                    showClose(ULModuleBaseAdv.advType.typeVideo, videoJson);
                }

                @Override
                public void onAdSuccess() {
                    ULLog.i(ULTAG, "showVideoAdv----onAdSuccess: ");
                    // A success callback does not guarantee the ad can play; if it is not ready,
                    // the ad is released and the request passes to the next provider.
                    if (mRewardVideoAd.isReady()) {
                        showReady(ULModuleBaseAdv.advType.typeVideo, videoJson);
                        mRewardVideoAd.showAd();
                    } else {
                        destroyAd();
                        showNextAdv(ULModuleBaseAdv.advType.typeVideo, videoJson, "adv not ready", isStopDispatch);
                        ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "adv not ready");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    ULLog.e(ULTAG, "showVideoAdv----onAdFailed: " + msg);
                    destroyAd();
                    showNextAdv(ULModuleBaseAdv.advType.typeVideo, videoJson, "errorMsg:" + msg, isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "errorMsg:" + msg);
                }

                @Override
                public void onAdClick(long l) {
                    ULLog.i(ULTAG, "showVideoAdv----onAdClick: " + l);
                    showClicked(ULModuleBaseAdv.advType.typeVideo, videoJson);
                }

                @Override
                public void onVideoPlayStart() {
                    ULLog.i(ULTAG, "showVideoAdv----onVideoPlayStart: ");
                    showAdv(ULModuleBaseAdv.advType.typeVideo, videoJson);
                }

                @Override
                public void onVideoPlayComplete() {
                    ULLog.i(ULTAG, "showVideoAdv----onVideoPlayComplete: ");
                }

                @Override
                public void onVideoPlayError(String msg) {
                    ULLog.e(ULTAG, "showVideoAdv----onVideoPlayError: " + msg);
                    // A playback error is handled like a load failure: the ad is released, the
                    // request passes on, and the callback event is sent.
                    destroyAd();
                    showNextAdv(ULModuleBaseAdv.advType.typeVideo, videoJson, "errorMsg:" + msg, isStopDispatch);
                    ULEventDispatcher.getInstance().dispatchEventWith("eventShowOppoAdvCallBack", "errorMsg:" + msg);
                }

                @Override
                public void onVideoPlayClose(long l) {
                    ULLog.i(ULTAG, "showVideoAdv----onVideoPlayClose: " + l);
                    destroyAd();
                }

                @Override
                public void onLandingPageOpen() {
                    ULLog.i(ULTAG, "showVideoAdv----onLandingPageOpen: ");
                }

                @Override
                public void onLandingPageClose() {
                    ULLog.i(ULTAG, "showVideoAdv----onLandingPageClose: ");
                }
            });
        }

        public void loadAd() {
            // Fetch timeout of 3000 ms, the same value the splash request uses.
            RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
            mRewardVideoAd.loadAd(rewardVideoAdParams);
        }

        /**
         * Safe to call more than once: the null check turns a second call from another callback
         * into a no-op.
         */
        private void destroyAd() {
            if (mRewardVideoAd != null) {
                mRewardVideoAd.destroyAd();
                mRewardVideoAd = null;
            }
        }
    }

}
