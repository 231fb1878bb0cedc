/*
 * Loads ulconfig.json from the app's assets on first request and caches it; every caller shares,
 * and may modify, that one object.
 */
package cn.norrovia.core;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;

public class ULConfig {

    private static final String ULTAG = "ULConfig";
    private static JsonObject configJsonObject;

    // The app's config, read once from the asset ulconfig.json.
    public static synchronized JsonObject getConfigJsonObject() {
        if (configJsonObject == null) {
            configJsonObject = readAssetJson(ULTAG, "ulconfig.json");
        }
        return configJsonObject;
    }

    static JsonObject readAssetJson(String tag, String name) {
        // Needs the activity from NorroViaManager.init; without it, as with a missing or malformed
        // file, the read fails, is logged, and an empty object is returned, which the callers here
        // then cache.
        try (Reader reader = new InputStreamReader(NorroViaManager.getGameActivity().getAssets().open(name), "UTF-8")) {
            return Json.parse(reader).asObject();
        } catch (Exception e) {
            ULLog.e(tag, "read " + name + " error:" + e);
            return new JsonObject();
        }
    }
}
