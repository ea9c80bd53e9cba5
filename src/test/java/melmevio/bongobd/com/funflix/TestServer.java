package melmevio.bongobd.com.funflix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import java.time.Duration;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A MockWebServer set as the JVM's HTTP proxy, so the app's *.example URLs reach it. Each test
 * queues its replies under a part of the URL; other requests (thumbnails) get 404. A JUnit rule:
 * it runs for the length of each test.
 */
public class TestServer extends Dispatcher implements TestRule {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, Queue<MockResponse>> replies = new ConcurrentHashMap<>();

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                server.setDispatcher(TestServer.this);
                server.start();
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
                try {
                    test.evaluate();
                } finally {
                    server.shutdown();
                }
            }
        };
    }

    public void reply(String urlPart, int code, String body) {
        replies.computeIfAbsent(urlPart, k -> new ConcurrentLinkedQueue<>())
                .add(new MockResponse().setResponseCode(code).setBody(body));
    }

    public void reply(String urlPart, String body) {
        reply(urlPart, 200, body);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        for (Map.Entry<String, Queue<MockResponse>> entry : replies.entrySet()) {
            if (request.getRequestLine().contains(entry.getKey()) && !entry.getValue().isEmpty()) {
                return entry.getValue().poll();
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The next request whose URL contains urlPart, or null after 10 s; the main looper runs meanwhile. */
    public RecordedRequest take(String urlPart) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idleFrame();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestLine().contains(urlPart)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idleFrame();
            Thread.sleep(10);
        }
        idleFrame();
    }

    /** Runs the main looper through one frame's time, so that layouts and short delays happen as on a device. */
    private static void idleFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Sets the device's Wi-Fi and mobile data as connected or not. */
    public static void network(boolean wifi, boolean mobile) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    private static NetworkInfo networkInfo(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
