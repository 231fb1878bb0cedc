/*
 * Reads integer and string parameters from the asset ulcop.json, which is loaded once and cached
 * like the config.
 */
package cn.norrovia.core;

import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

// The online parameters, read once from the asset ulcop.json.
public class ULCop {

    private static final String ULTAG = "ULCop";
    public static final String ADV_OPPO_INTER_REQUEST_CD = "i_sdk_adv_oppo_inter_request_cd";
    private static JsonObject copJsonObject;

    private static synchronized JsonObject getCopJsonObject() {
        if (copJsonObject == null) {
            copJsonObject = ULConfig.readAssetJson(ULTAG, "ulcop.json");
        }
        return copJsonObject;
    }

    public static String getCopString(String key, String def) {
        return ULTool.GetJsonVal(getCopJsonObject(), key, def);
    }

    // The value, def when unset or not a number, clamped to min..max.
    public static int getCopIntRange(String key, int def, int min, int max) {
        int value = def;
        try {
            // GetJsonVal gives a JSON number as its text, so 5000 parses; an unset key parses
            // def's own text; "abc" or "3.5" throws and keeps def.
            value = Integer.parseInt(getCopString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            ULLog.e(ULTAG, key + " is not a number:" + e);
        }
        // Clamping comes after parsing: with min 2100 and max 60000, 100 gives 2100 and 99999
        // gives 60000.
        return Math.max(min, Math.min(max, value));
    }
}
