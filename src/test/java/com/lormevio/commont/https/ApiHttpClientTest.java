/*
 * Starts an HttpServer on a free loopback port, points RequestConfig.DEFAULT_API_URL at it, and
 * checks which Recorder callback each RequestApi call ends in. The templates path echoes the raw
 * query with status 200, the materials path answers 500 with a msg field, and the update path
 * answers only after 600 ms. await runs the Robolectric main looper until a result arrives,
 * because the tests expect callbacks on that looper's thread. The static base URL is saved before
 * each test and put back after it, so no other test sees the local address.
 */
package com.lormevio.commont.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormevio.commont.https.api.RequestApi;
import com.lormevio.commont.https.api.RequestConfig;
import com.lormevio.commont.https.entity.HttpResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The template list (and the other server calls) go through ApiHttpClient.doGet. */
@RunWith(RobolectricTestRunner.class)
public class ApiHttpClientTest {
    private HttpServer server;
    private String savedBaseUrl;

    /** Records the one callback that arrives, on the thread it arrives on. */
    private static class Recorder extends RequestHandler {
        /**
         * Stays null until a callback fires. Its prefix shows which of the three callbacks fired.
         */
        String result;
        Thread thread;

        @Override
        public void onSucceed(String json) {
            result = "ok:" + json;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure() {
            result = "failure";
            thread = Thread.currentThread();
        }

        @Override
        public void onError(HttpResponse response) {
            result = "error:" + response.msg;
            thread = Thread.currentThread();
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // getRawQuery returns the query exactly as sent, so the assertions check the order and
        // spelling of the parameters.
        server.createContext("/api/templates", ex -> reply(ex, 200, "query=" + ex.getRequestURI().getRawQuery()));
        // The msg field of this body is what onError is expected to receive as response.msg.
        server.createContext("/api/materials", ex -> reply(ex, 500, "{\"msg\":\"服务器维护中\"}"));
        server.createContext("/checkupdateandroid", ex -> {
            // Holding the reply for 600 ms keeps the request in flight when the test cancels it
            // 100 ms after sending.
            sleep(600);
            reply(ex, 200, "late");
        });
        server.start();
        // DEFAULT_API_URL is static and shared, so the original value is saved here for stopServer
        // to restore.
        savedBaseUrl = RequestConfig.DEFAULT_API_URL;
        RequestConfig.DEFAULT_API_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        RequestConfig.DEFAULT_API_URL = savedBaseUrl;
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Sends the exact body length as a fixed Content-Length before the body is written.
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Polls until a result arrives or the time runs out. Each round idles the main looper so
     * posted callbacks run, then sleeps 20 ms so the network thread can move on. On timeout it
     * returns quietly and result stays null.
     */
    private static void await(Recorder r, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (r.result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    @Test
    public void templateQuery_reachesServerSortedAndSucceedsOnMainThread() {
        Recorder r = new Recorder();
        RequestApi.getTemplate("1", 2, r, "t");
        await(r, 5000);
        // cid comes before page in the query the server receives.
        assertEquals("ok:query=cid=1&page=2", r.result);
        assertEquals(Looper.getMainLooper().getThread(), r.thread);

        Recorder noCid = new Recorder();
        RequestApi.getTemplate("", 1, noCid, "t");   // empty category is left out of the query
        await(noCid, 5000);
        assertEquals("ok:query=page=1", noCid.result);
    }

    @Test
    public void errorStatus_givesServerMsg_unreachableServer_givesFailure() throws IOException {
        Recorder error = new Recorder();
        RequestApi.getSourceMaterial("3", error, "t");
        await(error, 5000);
        assertEquals("error:服务器维护中", error.result);

        int closedPort;
        // Binding and then closing gives a port that was free a moment ago, so a connection to it
        // is refused and the call should end in onFailure, not onError.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        RequestConfig.DEFAULT_API_URL = "http://127.0.0.1:" + closedPort;
        Recorder failure = new Recorder();
        RequestApi.getTemplate("1", 1, failure, "t");
        // The refused connection gets a longer wait (10 s) than the other calls.
        await(failure, 10000);
        assertEquals("failure", failure.result);
    }

    @Test
    public void cancelRequestByTag_dropsTheResult() {
        Recorder r = new Recorder();
        RequestApi.chekcUpdate(r, "screen");
        sleep(100);
        RequestApi.cancelRequestByTag("screen");
        // 1200 ms covers the server's 600 ms delay with margin, so a null result means no callback
        // was delivered after the cancel.
        await(r, 1200);
        assertNull(r.result);
    }
}
