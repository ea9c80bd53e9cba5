/*
 * Drives the subscription screen under Robolectric against a local mock server, covering plan
 * selection, unsubscribing and Wi-Fi number verification by SMS PIN. Static fields of Splash,
 * SubscriptionOption and SubscriptionWebView carry over between tests, so setUp blanks the number
 * and keyword fields and zeroes the status before each one. Each test calls TestServer.network
 * first to pick the connection kind. With mobile data the number comes from the GetMsisdn reply;
 * with Wi-Fi the number-entry dialog appears. Dialogs are answered through answer, which waits for
 * the expected title before typing and pressing.
 */
package melmevio.bongobd.com.funflix.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.TestServer;
import melmevio.bongobd.com.funflix.home.view.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionOptionTest {

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // The chained assignment blanks all three Splash fields at once; these statics survive
        // from one test to the next in the same process.
        Splash.MSISDN = Splash.receivedMsisdn = Splash.keyWord = "";
        SubscriptionOption.receivedMsisdn = "";
        Splash.issubscribed = 0;
    }

    /**
     * The file name here and the keys read below must match what the screen writes, or the
     * assertions read null.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("subscriptionSharedPrefference", Context.MODE_PRIVATE);
    }

    /** Types text into the latest dialog's field and presses one of its buttons. */
    private static AlertDialog answer(String title, String text, int button) throws Exception {
        // The wait checks the title and not just for any dialog, because the PIN dialog follows
        // the number dialog. Taking the earlier one would type into the wrong field.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null
                && title.equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle())));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        // Resetting before the click means the next wait can only see a dialog opened in response
        // to this click, not the one just answered.
        ShadowAlertDialog.reset();
        dialog.getButton(button).performClick();
        // Runs whatever the button handler posted to the main thread before returning the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void packTapShowsStrokeAndProceedOpensWebView() throws Exception {
        // Mobile data only, so the screen looks the number up from the server instead of asking
        // for it.
        TestServer.network(false, true);
        server.reply("UserProfileTrack/GetMsisdn", "{\"msisdn\":\"8801811111111\"}");
        Splash.keyWord = "comedy";
        SubscriptionOption option = Robolectric.setupActivity(SubscriptionOption.class);
        TestServer.idleUntil(() -> "8801811111111".equals(SubscriptionOption.receivedMsisdn));

        ImageButton daily = option.findViewById(R.id.subscriptionDailyPack);
        ImageButton weekly = option.findViewById(R.id.subscriptionWeeklyPack);
        View proceed = option.findViewById(R.id.proceedButton);
        // Proceed stays hidden until a pack is chosen.
        assertEquals(View.GONE, proceed.getVisibility());
        daily.performClick();
        assertEquals(R.drawable.sub_daily_stroke, shadowOf(daily.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, proceed.getVisibility());
        assertEquals("0300410430", SubscriptionWebView.productID);
        // Choosing weekly after daily must restore daily's plain drawable and change the product
        // ID, so only one pack is highlighted at a time.
        weekly.performClick();
        assertEquals(R.drawable.sub_weekly_stroke, shadowOf(weekly.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.sub_daily, shadowOf(daily.getDrawable()).getCreatedFromResId());
        assertEquals("0300410432", SubscriptionWebView.productID);

        // Proceed stores the number and keyword in preferences and passes the number to the web
        // view through its static field before starting it.
        proceed.performClick();
        assertEquals("8801811111111", prefs().getString("subscriptionMSISDN", null));
        assertEquals("comedy", prefs().getString("subscriptionKeyword", null));
        Intent next = shadowOf(option).getNextStartedActivity();
        assertEquals(SubscriptionWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("8801811111111", SubscriptionWebView.MSISDN);
    }

    @Test
    public void unsubscribeConfirmedErasesNumberAndOpensHome() throws Exception {
        TestServer.network(false, true);
        // commit writes synchronously, so both values are in place before the activity reads them.
        prefs().edit().putString("subscriptionMSISDN", "8801811111111").putString("subscriptionKeyword", "comedy").commit();
        Splash.issubscribed = 1;
        Splash.receivedMsisdn = "8801811111111";
        Splash.keyWord = "comedy";
        server.reply("UserProfileTrack/GetMsisdn", "{\"msisdn\":\"8801811111111\"}");
        server.reply("UnSubscription", "{\"reply\":\"success\",\"keyword\":\"comedy\"}");
        SubscriptionOption option = Robolectric.setupActivity(SubscriptionOption.class);

        option.findViewById(R.id.unsubscriptionButton).performClick();
        // The positive button confirms. The request then goes out with the stored number and
        // keyword and channel=1.
        answer("Unsubscribe!!", null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.take("UnSubscription").getRequestLine()
                .contains("api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=8801811111111&keyword=comedy&channel=1"));
        // Home is started only after the asynchronous reply arrives, so the test waits for it
        // before reading it.
        TestServer.idleUntil(() -> shadowOf(option).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
        // Unsubscribing leaves empty strings under both keys rather than removing them, which is
        // why "" is expected and not null.
        assertEquals("", prefs().getString("subscriptionMSISDN", null));
        assertEquals("", prefs().getString("subscriptionKeyword", null));
        assertEquals("Successfully Un-Subscribed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Splash.issubscribed);
    }

    @Test
    public void wifiNumberOutsideRobiIsRefused() throws Exception {
        // Wi-Fi only, so the screen asks the user to type the number.
        TestServer.network(true, false);
        SubscriptionOption option = Robolectric.setupActivity(SubscriptionOption.class);
        // The 019 number is refused before any network call: a toast is shown, the screen
        // finishes, and the server receives no request.
        answer("Verify Your Mobile No", "01911111111", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please Use Robi Number", ShadowToast.getTextOfLatestToast());
        assertTrue(option.isFinishing());
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void wifiNumberIsVerifiedBySmsPin() throws Exception {
        TestServer.network(true, false);
        server.reply("GetWifiCode", "{\"wifiCode\":\"4321\"}");
        server.reply("SendFreeSMS", "{\"reply\":\"sent\"}");
        server.reply("CheckSubscription", "{\"reply\":\"subscribed\",\"keyword\":\"comedy\"}");
        SubscriptionOption option = Robolectric.setupActivity(SubscriptionOption.class);

        // The typed local number 01811111111 reaches the server as 8801811111111 in both requests.
        // The code from the GetWifiCode reply is then sent as the SMS text.
        answer("Verify Your Mobile No", "01811111111", DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.take("GetWifiCode").getRequestLine().contains("msisdn=8801811111111"));
        assertTrue(server.take("SendFreeSMS").getRequestLine().contains("msisdn=8801811111111&sms=4321%20is"));
        // Entering the code that came from GetWifiCode counts as verified, after which the
        // subscription is checked for that number and keyword.
        answer("SUBMIT PIN", "4321", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Successfully Verified", ShadowToast.getTextOfLatestToast());
        assertTrue(server.take("CheckSubscription").getRequestLine().contains("msisdn=8801811111111&keyword=comedy"));
        TestServer.idleUntil(() -> Splash.issubscribed == 1);
        // Home is started after a delay, so the looper is advanced three seconds of simulated
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
        assertEquals("8801811111111", prefs().getString("subscriptionMSISDN", null));
    }

    @Test
    public void wrongPinClosesTheScreen() throws Exception {
        TestServer.network(true, false);
        server.reply("GetWifiCode", "{\"wifiCode\":\"4321\"}");
        server.reply("SendFreeSMS", "{\"reply\":\"sent\"}");
        SubscriptionOption option = Robolectric.setupActivity(SubscriptionOption.class);
        answer("Verify Your Mobile No", "01811111111", DialogInterface.BUTTON_POSITIVE);
        // A wrong PIN finishes the screen without a third request; only GetWifiCode and
        // SendFreeSMS were sent.
        answer("SUBMIT PIN", "1111", DialogInterface.BUTTON_POSITIVE);
        assertTrue(option.isFinishing());
        assertEquals(2, server.server.getRequestCount());
    }

    @Test
    public void webViewLoadsTheSubscriptionPage() {
        // The web view reads both statics when it starts, so they must be set before
        // setupActivity.
        SubscriptionWebView.MSISDN = "8801811111111";
        SubscriptionWebView.productID = "0300410430";
        SubscriptionWebView page = Robolectric.setupActivity(SubscriptionWebView.class);
        WebView webView = page.findViewById(R.id.subscriptionWebView);
        // The product ID is sent as the keyword parameter, with channel=1.
        assertEquals("http://api.mediaportal.example/api/SubUnsub/Subscription?msisdn=8801811111111&keyword=0300410430&channel=1",
                shadowOf(webView).getLastLoadedUrl());
    }
}
