/*
 * JSON lookups with defaults, an orientation check, and a random pick from a delimited list.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.content.res.Configuration;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULCop;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.Random;

public class ULTool {

    private static final Random random = new Random();

    public static String GetJsonVal(JsonObject obj, String key, String def) {
        JsonValue value = obj.get(key);
        // A string value comes back raw and anything else as JSON text: 5000 gives "5000", true
        // gives "true".
        return value == null ? def : value.isString() ? value.asString() : value.toString();
    }

    public static boolean GetJsonValBoolean(JsonObject obj, String key, boolean def) {
        JsonValue value = obj.get(key);
        // Only a JSON boolean counts; the string "true" yields def.
        return value != null && value.isBoolean() ? value.asBoolean() : def;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // The cop value, else the config value, else def.
    public static String getCopOrConfigString(String key, String def) {
        String value = ULCop.getCopString(key, null);
        // Any cop value, even an empty string, hides the config value.
        return value != null ? value : GetJsonVal(ULConfig.getConfigJsonObject(), key, def);
    }

    // One of the parts of s, split by regex, at random.
    public static String getRandomParamBySplit(String s, String regex) {
        // s = "a,b,c" with regex "," gives three parts, each returned with a chance of one third.
        String[] params = s.split(regex);
        return params[random.nextInt(params.length)];
    }

    public static String[] getStrArray(String... strs) {
        return strs;
    }
}
