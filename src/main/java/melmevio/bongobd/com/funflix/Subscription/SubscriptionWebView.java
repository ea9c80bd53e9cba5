/*
 * Loads the subscription request for the static MSISDN and productID in a WebView. Both values are
 * read once, in onCreate, so callers must set them before the activity starts. Both begin as empty
 * strings.
 */
package melmevio.bongobd.com.funflix.Subscription;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import melmevio.bongobd.com.funflix.R;

/**
 * Shows the operator's subscription page for MSISDN and productID, which its callers set.
 */
public class SubscriptionWebView extends AppCompatActivity {

    public static String MSISDN = "", productID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_web_view);
        WebView webView = findViewById(R.id.subscriptionWebView);
        // Without a WebViewClient, the page's links and redirects would be handed to an external
        // browser and leave the app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://api.mediaportal.example/api/SubUnsub/Subscription?msisdn=" + MSISDN + "&keyword=" + productID + "&channel=1");
    }
}
