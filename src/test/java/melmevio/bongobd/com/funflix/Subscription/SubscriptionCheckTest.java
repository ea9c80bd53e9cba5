/*
 * Checks the subscription status lookup against a local mock server. Each lookup first resets the
 * shared Splash.issubscribed flag to -1, fires the request, then runs the main looper until the
 * asynchronous reply overwrites that flag. The tests pin how reply strings and HTTP codes map to
 * the status values 0, 1 and 2. They also check that an empty number returns 0 without sending any
 * request, and that an unsubscribe reply clears the flag.
 */
package melmevio.bongobd.com.funflix.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckTest {

    @Rule
    public final TestServer server = new TestServer();
    private final SubscriptionCheck check = new SubscriptionCheck();

    private int statusAfter(int code, String reply) throws Exception {
        server.reply("CheckSubscription", code, "{\"reply\":\"" + reply + "\",\"keyword\":\"comedy\"}");
        // -1 is a value none of the replies map to, so the wait below ends only once the callback
        // has written a real status. Without the reset, the status left by the previous call would
        // end the wait at once.
        Splash.issubscribed = -1;
        check.isSubscribed(RuntimeEnvironment.getApplication(), "8801812345678");
        TestServer.idleUntil(() -> Splash.issubscribed != -1);
        return Splash.issubscribed;
    }

    @Test
    public void repliesMapToSubscriptionStatus() throws Exception {
        assertEquals(1, statusAfter(200, "subscribed"));
        assertEquals(2, statusAfter(200, "notrial"));
        assertEquals(0, statusAfter(200, "unsubscribed"));
        // A 500 with a "subscribed" body still gives 0, so the status depends on the HTTP code and
        // not only on the body.
        assertEquals(0, statusAfter(500, "subscribed"));
        assertTrue(server.take("CheckSubscription").getRequestLine()
                .contains("api.service.example/api/SubscriptionCheck/CheckSubscription?msisdn=8801812345678&keyword=comedy"));
    }

    @Test
    public void emptyNumberIsNotSubscribedAndSendsNothing() throws Exception {
        SubscriptionCheck.subscriptionStatusResponse = 1;
        assertEquals(0, check.isSubscribed(RuntimeEnvironment.getApplication(), ""));
        // No reply is awaited here, so a fixed pause gives any stray request time to reach the
        // server before the count is read.
        Thread.sleep(200);
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void unsubscribedReplyClearsTheStatus() throws Exception {
        server.reply("UnSubscription", "{\"reply\":\"unsubscribed\",\"keyword\":\"comedy\"}");
        // Starting at 1 lets the wait below end on any change; the assertion then shows the change
        // was to 0.
        Splash.issubscribed = 1;
        check.subUnsubscriptionMakeRequest("http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=8801812345678&keyword=comedy&channel=1");
        TestServer.idleUntil(() -> Splash.issubscribed != 1);
        assertEquals(0, Splash.issubscribed);
    }
}
