/*
 * Checks the statistics records sent for one launch, as received by a local HTTP server: the
 * splash request, its success and its click, and one request each for video, banner and
 * interstitial.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;

import com.oppo.mobad.api.ad.SplashAd;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class StatsTest extends GameRun {

    @Test
    public void requestsAndSplashOutcomesReachStatisticsServer() throws Exception {
        LinkedBlockingQueue<String> records = new LinkedBlockingQueue<>();
        // the server that config s_sdk_account_task_url names
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/task", exchange -> {
            records.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 200 with no body, so postData logs nothing.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            start();
            idle(0);
            SplashAd.last.click();
            idle(SplashAd.SHOW_MS);
            for (String type : new String[]{"Video", "Banner", "Inter"}) {
                raise("eventShowOppo" + type + "Adv", "x", false);
            }
            idle(0);
            Set<String> got = new TreeSet<>();
            for (int i = 0; i < 6; i++) {
                // Gathered into a set because each record is posted from its own thread; a record
                // missing after ten seconds gives null, which the TreeSet rejects with an
                // exception.
                got.add(records.poll(10, TimeUnit.SECONDS));
            }
            Set<String> expected = new TreeSet<>();
            for (String s : new String[]{"splash\",\"branchAdvRequest", "splash\",\"success", "splash\",\"clicked",
                    "video\",\"branchAdvRequest", "banner\",\"branchAdvRequest", "interstitial\",\"branchAdvRequest"}) {
                // The first, for example, becomes
                // ["3","ULOppoAdv","splash","branchAdvRequest",""].
                expected.add("[\"3\",\"ULOppoAdv\",\"" + s + "\",\"\"]");
            }
            assertEquals(expected, got);
        } finally {
            // Stopped even when the test fails, so the port is free for later runs.
            server.stop(0);
        }
    }
}
