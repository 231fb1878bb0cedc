/*
 * Turns a string array into a JSON array body and POSTs it on its own thread. The constructor
 * subscribes postData to eventULAccountTask, whose data must be a String[], or the cast throws in
 * the dispatching caller.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULLog;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Sends each statistics record to the server that config s_sdk_account_task_url names.
public class ULAccountTask {

    private static final String ULTAG = "ULAccountTask";

    public ULAccountTask() {
        ULEventDispatcher.getInstance().addEventListener("eventULAccountTask", 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                postData((String[]) e.data);
            }
        });
    }

    // Posts the record as a JSON array, off the main thread.
    public static void postData(String[] data) {
        // Read on the calling thread at each call; an empty or missing URL fails in the worker
        // with MalformedURLException, which is only logged.
        final String url = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_account_task_url", "");
        final JsonArray record = new JsonArray();
        for (String item : data) {
            record.add(item);
        }
        // One thread per record, with no ordering between them, so records can arrive in any
        // order; there is no retry.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(record.toString().getBytes("UTF-8"));
                    }
                    // Sends the request and waits for the status; 204 passes, while 404 or 500
                    // gives code / 100 of 4 or 5 and is logged.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code / 100 != 2) {
                        ULLog.e(ULTAG, "postData " + record + " failed: HTTP " + code);
                    }
                } catch (Exception e) {
                    ULLog.e(ULTAG, "postData " + record + " failed: " + e);
                }
            }
        }).start();
    }
}
