/*
 * Checks two network pieces against local hosts: that a GET answered with HTTP 401 is sent again
 * before its failure reaches the caller, and that the bitmap memory cache drops its oldest entry
 * once it holds more than it may. The first test runs a throwaway socket host on the loopback
 * address and counts the requests that reach it. A shared replacement server is started once for
 * the whole class.
 */
package com.brivovan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brivovan.stubs.ReplacementServer;
import com.brivovan.wisplive.Waits;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    @BeforeClass
    public static void server() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void aRefusedRequestIsRetriedAsItsPolicySaysThenReportsItsError() throws Exception {
        // Written by the host thread and read by the test thread, hence atomic; it counts requests
        // whose headers were fully read.
        AtomicInteger asked = new AtomicInteger();
        // A host that turns every request away as unauthorised, which Volley retries.
        try (ServerSocket refusing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread host = new Thread(() -> {
                while (true) {
                    try (Socket s = refusing.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                        // Reads up to the blank line that ends the request headers, so each
                        // request is counted once and answered only after it is fully sent; a body
                        // would go unread.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        }
                        asked.incrementAndGet();
                        s.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 6\r\nConnection: close\r\n\r\ndenied"
                                .getBytes(StandardCharsets.ISO_8859_1));
                    } catch (Exception e) {
                        // Any failure ends the loop, including accept throwing once the
                        // try-with-resources block closes the server socket.
                        return;
                    }
                }
            });
            // A daemon thread cannot keep the JVM alive if the loop never exits.
            host.setDaemon(true);
            host.start();
            // Keeps loopback calls off any configured HTTP proxy; the finally block clears it so
            // later tests see no leftover value.
            System.setProperty("http.nonProxyHosts", "127.0.0.1");
            String url = "http://127.0.0.1:" + refusing.getLocalPort() + "/";
            try {
                List<Boolean> results = new ArrayList<>();
                NetworkHelper.get(url, (result, success) -> results.add(success));
                Waits.until("error", () -> !results.isEmpty());
                assertEquals(false, results.get(0));
                // Four arrivals for one helper call: the first send plus the retries its request
                // made before the callback reported false.
                assertEquals(4, asked.get());

                List<VolleyError> errors = new ArrayList<>();
                RequestManager.addReqeust(new JsonStringRequest(Request.Method.GET, url, response -> { }, errors::add));
                Waits.until("error", () -> !errors.isEmpty());
                assertTrue(errors.get(0) instanceof AuthFailureError);
                // One more arrival, from 4 to 5, so this request is sent once and Volley turns the
                // 401 into an AuthFailureError.
                assertEquals(5, asked.get());
            } finally {
                System.setProperty("http.nonProxyHosts", "");
            }
        }
    }

    @Test
    public void theImageMemoryCacheKeepsEightMegabytes() {
        BitmapLruCache cache = new BitmapLruCache();
        for (int i = 0; i < 3; i++) {
            cache.putBitmap("image" + i, Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
        }
        // The test expects an 8 MiB limit: each 1024 by 1024 ARGB_8888 bitmap takes 4 MiB, so the
        // third put brings the total to 12 MiB and the oldest, image0, is evicted while the newest
        // stays.
        assertNull(cache.getBitmap("image0"));
        assertTrue(cache.getBitmap("image2") != null);
    }
}
