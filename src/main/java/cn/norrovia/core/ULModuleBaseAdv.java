/*
 * Base of the ad modules and the priority chain between them. Each instance appends itself to a
 * shared list when constructed, so construction order is the priority order; for config modules
 * that is the modules array order. A request goes to the first module, from a given position, that
 * hasn't disabled its type. showNextAdv hands it further on, and showFailed reports when none is
 * left. Results reach the game as a copy of the request with a result field.
 */
package cn.norrovia.core;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public abstract class ULModuleBaseAdv {

    private static final String ULTAG = "ULModuleBaseAdv";

    public enum advType {typeSplash, typeVideo, typeBanner, typeInterstitial, typeUrl, typeEmbedded, typeIcon, typeGift}

    // The ad modules in the order config modules lists them: the priority list.
    static final List<ULModuleBaseAdv> advModules = new ArrayList<>();
    /**
     * Belongs to the base class, so it is already initialised when a subclass calls
     * setDisableAdvPriority from onConstructorAdv.
     */
    private final EnumSet<advType> disabledTypes = EnumSet.noneOf(advType.class);

    public ULModuleBaseAdv() {
        advModules.add(this);
        // Runs inside the base constructor, before the subclass's own field initialisers, so an
        // override sees those fields at their default values.
        onConstructorAdv();
    }

    public abstract void onConstructorAdv();

    public abstract void initModuleAdv();

    public abstract void onInitModule();

    public abstract void onDisposeModule();

    public abstract void showSplashAdv(JsonValue paramIn);

    public abstract void showVideoAdv(JsonValue paramIn);

    public abstract void showBannerAdv(JsonValue paramIn);

    public abstract void showInterstitialAdv(JsonValue paramIn);

    public abstract void showUrlAdv(JsonValue paramIn);

    public abstract void showEmbeddedAdv(JsonValue paramIn);

    public abstract void showGiftAdv(JsonValue paramIn);

    public abstract void showIconAdv(JsonValue paramIn);

    public abstract void closeAdv(JsonValue paramIn);

    public abstract String onJsonAPI(String paramInJson);

    public abstract JsonObject onResultChannelInfo(JsonObject channelInfo);

    public abstract String onJsonRpcCall(String jsonRpcCallStr);

    public abstract void onShowSuccess(advType type);

    public abstract void onShowFailed(advType type);

    public abstract void onShowCancel(advType type);

    // Types this module never serves.
    public void setDisableAdvPriority(advType... types) {
        disabledTypes.addAll(Arrays.asList(types));
    }

    // Hands the request to the first module from index on that serves the type; false when none is left.
    static boolean showAdvByPriority(int index, advType type, JsonObject json) {
        for (int i = index; i < advModules.size(); i++) {
            ULModuleBaseAdv module = advModules.get(i);
            if (!module.disabledTypes.contains(type)) {
                switch (type) {
                    case typeSplash: module.showSplashAdv(json); break;
                    case typeVideo: module.showVideoAdv(json); break;
                    case typeBanner: module.showBannerAdv(json); break;
                    case typeInterstitial: module.showInterstitialAdv(json); break;
                    case typeUrl: module.showUrlAdv(json); break;
                    case typeEmbedded: module.showEmbeddedAdv(json); break;
                    case typeIcon: module.showIconAdv(json); break;
                    case typeGift: module.showGiftAdv(json); break;
                }
                // True once a module has the request, whatever that module then does with it; with
                // modules [A, B] and A disabling typeVideo, a video request from index 0 goes to B
                // and returns true.
                return true;
            }
        }
        return false;
    }

    public void showNextAdv(advType type, JsonObject json, String msg, boolean isStopDispatch) {
        ULLog.e(ULTAG, "showNextAdv " + type + ": " + msg);
        // The search resumes after this module's place, and isStopDispatch fails at once instead.
        // For the last module the start index equals the list size, so nothing is found and the
        // failure is reported.
        if (isStopDispatch || !showAdvByPriority(advModules.indexOf(this) + 1, type, json)) {
            showFailed(type, json);
        }
    }

    private static void dispatchResult(String event, JsonObject json, String result) {
        // Copies the request before adding result, so the caller's object gets no result field.
        ULEventDispatcher.getInstance().dispatchEventWith(event, new JsonObject(json).set("result", result));
    }

    public void showReady(advType type, JsonObject json) {
        dispatchResult("/c/showAdvResult", json, "ready");
    }

    public void showAdv(advType type, JsonObject json) {
        dispatchResult("/c/showAdvResult", json, "show");
    }

    public void showClicked(advType type, JsonObject json) {
        dispatchResult("/c/showAdvResult", json, "click");
    }

    public void showClose(advType type, JsonObject json) {
        dispatchResult("/c/showAdvResult", json, "close");
        // A close counts as a successful show for the module's onShowSuccess hook.
        onShowSuccess(type);
    }

    public void showFailed(advType type, JsonObject json) {
        dispatchResult("/c/showAdvResult", json, "failed");
        onShowFailed(type);
        // A failed splash also ends the splash activity, returning to the game.
        if (type == advType.typeSplash) {
            ULSplashActivity.removeULSplash();
        }
    }

    public void showCloseResultSuccess(JsonObject json) {
        dispatchResult("/c/closeAdvResult", json, "success");
    }

    public void showCloseResultFailed(JsonObject json) {
        dispatchResult("/c/closeAdvResult", json, "failed");
    }

    // That entry of config advs, an empty object when absent.
    public static JsonObject getBaseAdvInfoObjById(String advId) {
        JsonValue advs = ULConfig.getConfigJsonObject().get("advs");
        // advs must be an object, and the entry, when present, an object too, or asObject throws.
        JsonValue info = advs == null ? null : advs.asObject().get(advId);
        return info == null ? new JsonObject() : info.asObject();
    }

    public String getBaseAdvInfoTypeById(String advId) {
        // An empty string when the entry or its type is missing; a non-string type comes back as
        // its JSON text.
        return ULTool.GetJsonVal(getBaseAdvInfoObjById(advId), "type", "");
    }
}
