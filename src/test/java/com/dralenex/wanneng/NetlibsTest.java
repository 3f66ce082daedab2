/*
 * Runs the netlibs HTTP client against the test book server and a local JDK HttpServer, and
 * records each callback's outcome in the shared `got` list. call() starts a request and then pumps
 * the looper until the list grows. Calls therefore finish one after another, and their results can
 * be checked as one ordered list. One test checks what a signed form POST carries after the app
 * has started. The other checks how a GET, empty, 500, non-JSON and offline replies reach the
 * callback.
 */
package com.dralenex.wanneng;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dralenex.netlibs.BaseData;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.netlibs.GetRequest;
import com.dralenex.netlibs.RequestCall;
import com.dralenex.wanneng.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18 netlibs: the signed form POST with the shared params set at the app's start, replies parsed
 * on the main thread, a GetRequest, and the error codes the callback gets.
 */
public class NetlibsTest extends AppTestBase {
    /**
     * Holds Strings for replies ("status thread") and Integers for error codes, so a test compares
     * it with a mixed list such as Arrays.asList("200 main", 10010, ...).
     */
    private final List<Object> got = new ArrayList<>();

    /** Runs a request and waits for its callback, which records "status thread" or the error code. */
    private void call(RequestCall request) throws Exception {
        // The size is taken before execute, so the wait below looks only for the entry this
        // request adds.
        int before = got.size();
        request.execute(app, new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onNext(BaseData data) {
                // The suffix lets the tests assert " main", which shows that replies are delivered
                // on the main looper.
                got.add(data.getStatus() + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker"));
            }

            @Override
            protected void onError(int code, String msg) {
                got.add(code);
            }
        });
        // Waits until the callback has added its entry, so the next call() starts only after this
        // one is done.
        idleUntil(() -> got.size() > before);
    }

    @Test
    public void signedPostFromTheAppStart() throws Exception {
        startApp();
        // The keyword holds characters that form encoding treats specially, which checks that the
        // value is encoded and signed correctly.
        call(ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "app_start")
                .addParams("error_msg", "boom").addParams("keyword", "沈墨 & x=1+2%").build());
        // the server answers "403" to a wrong sign, so "200" also shows error_msg was left out of it
        assertEquals("200 main", got.get(0));
        // The loop overwrites sent on each match, so the last request whose error_msg is "boom"
        // wins. With no match, sent stays null and the next line throws.
        Map<String, String> sent = null;
        for (Map<String, String> r : server.requests()) {
            sent = "boom".equals(r.get("error_msg")) ? r : sent;
        }
        // a value with "&", "=", "+", "%", spaces and Chinese arrives whole and signed as sent
        assertEquals("沈墨 & x=1+2%", sent.get("keyword"));
        assertEquals("1.0.8", sent.get("version"));
        assertEquals("1", sent.get("catid"));
        assertFalse(sent.get("mark").isEmpty());
    }

    @Test
    public void getRequestAndErrorCodes() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getQuery());
            // /get gives valid JSON, /bad gives HTML, /500 gives plain text with status 500, and
            // any other path (/empty) gives no body.
            byte[] body = (path.equals("/get") ? "{\"status\":\"200\"}" : path.equals("/bad") ? "<html>"
                    : path.equals("/500") ? "oops" : "").getBytes();
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked reply
            // instead.
            ex.sendResponseHeaders(path.equals("/500") ? 500 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            // The query sent here is checked against seen.get(0) below.
            call(new GetRequest(url + "/get", null, null, "ac=index&page=2", null).build());
            for (String path : new String[]{"/empty", "/500", "/bad"}) {
                call(ExlHttpClient.getInstance().post().url(url + path).addParams("ac", "x").build());
            }
            // With no active network, this last request is refused before it reaches the server,
            // so seen ends with 4 entries.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            call(ExlHttpClient.getInstance().post().url(url + "/get").addParams("ac", "x").build());
        } finally {
            // Stopping in finally frees the port even when a call or wait fails.
            http.stop(0);
        }
        // In order: /get → "200 main", /empty → 10010, /500 → 500, /bad → -101, offline → -100.
        assertEquals(Arrays.asList("200 main", 10010, 500, -101, -100), got);
        assertEquals("GET ac=index&page=2", seen.get(0));
        assertEquals(4, seen.size());
    }
}
