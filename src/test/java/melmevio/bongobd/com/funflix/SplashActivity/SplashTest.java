/*
 * Robolectric tests of the Splash start-up flow against the TestServer rule, which records
 * requests and returns canned replies by path. They cover a missing connection with its dialog and
 * settings round trip, a saved number checked directly, a detected number when none is saved, and
 * a failed number lookup. Splash keeps its results in static fields, which the tests read after
 * waiting for them to change.
 */
package melmevio.bongobd.com.funflix.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import melmevio.bongobd.com.funflix.TestServer;
import melmevio.bongobd.com.funflix.home.view.HomeActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // Splash's fields are static and outlive each test in the same JVM. Each test therefore
        // starts with empty numbers and -1, the value the tests wait to see change.
        Splash.MSISDN = Splash.receivedMsisdn = "";
        Splash.issubscribed = -1;
    }

    @Test
    public void withoutNetworkAsksForSettingsAndNoCloses() throws Exception {
        TestServer.network(false, false);
        Splash splash = Robolectric.setupActivity(Splash.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // The negative button must finish the splash, and no request may reach the server while
        // offline.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void withoutMobileRadioSettingsAreOpenedAndTheReturnChecksAgain() throws Exception {
        TestServer.network(false, false);
        // The mobile network entry is removed before the splash starts; the test then checks that
        // the positive button opens the system settings.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Splash splash = Robolectric.setupActivity(Splash.class);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> true);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        TestServer.network(false, true);
        // Coming back from settings with RESULT_CANCELED, once the network is up, must still start
        // a new check, which now reaches GetMsisdn.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(server.take("UserProfileTrack/GetMsisdn"));
    }

    @Test
    public void savedNumberIsCheckedThenHomeOpensAfterFiveSeconds() throws Exception {
        TestServer.network(false, true);
        // Seeds the saved number the splash reads, so the subscription check is expected to carry
        // that number.
        RuntimeEnvironment.getApplication().getSharedPreferences("subscriptionSharedPrefference", Context.MODE_PRIVATE)
                .edit().putString("subscriptionMSISDN", "8801812345678").commit();
        server.reply("CheckSubscription", "{\"reply\":\"subscribed\",\"keyword\":\"comedy\"}");
        Splash splash = Robolectric.setupActivity(Splash.class);

        RecordedRequest check = server.take("CheckSubscription");
        assertTrue(check.getRequestLine().contains("msisdn=8801812345678&keyword=comedy"));
        TestServer.idleUntil(() -> Splash.issubscribed != -1);
        // A "subscribed" reply sets issubscribed to 1, and the splash then finishes into
        // HomeActivity.
        assertEquals(1, Splash.issubscribed);

        TestServer.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutSavedNumberTheDetectedNumberIsChecked() throws Exception {
        TestServer.network(false, true);
        server.reply("UserProfileTrack/GetMsisdn", "{\"msisdn\":\"8801898765432\"}");
        server.reply("CheckSubscription", "{\"reply\":\"notrial\",\"keyword\":\"comedy\"}");
        Robolectric.setupActivity(Splash.class);

        assertNotNull(server.take("UserProfileTrack/GetMsisdn"));
        assertTrue(server.take("CheckSubscription").getRequestLine().contains("msisdn=8801898765432&keyword=comedy"));
        TestServer.idleUntil(() -> Splash.issubscribed != -1);
        // A "notrial" reply sets 2, and the detected number is kept in receivedMsisdn.
        assertEquals(2, Splash.issubscribed);
        assertEquals("8801898765432", Splash.receivedMsisdn);
    }

    @Test
    public void failedNumberLookupStillOpensHome() throws Exception {
        TestServer.network(false, true);
        // An HTTP 500 on the number lookup must not stop start-up, since Home still has to open.
        server.reply("UserProfileTrack/GetMsisdn", 500, "");
        Splash splash = Robolectric.setupActivity(Splash.class);
        TestServer.idleUntil(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
