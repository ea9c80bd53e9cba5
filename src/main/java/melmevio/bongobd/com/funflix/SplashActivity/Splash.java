/*
 * Launch screen that settles which mobile number, if any, the app uses, then opens HomeActivity
 * after a five-second delay. onCreate records the network type, then loads the number saved in
 * shared preferences, then calls SplashInitAll, which reads both. With no network it offers the
 * device settings and repeats the check on return. Otherwise a saved number goes straight to a
 * subscription check, and without one the number is fetched from a web service. Every path that
 * goes on, including a failed fetch, ends in the same delayed redirect.
 */
package melmevio.bongobd.com.funflix.SplashActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.Subscription.MsisdnDetector;
import melmevio.bongobd.com.funflix.Subscription.SubscriptionCheck;
import melmevio.bongobd.com.funflix.Subscription.SubscriptionOption;
import melmevio.bongobd.com.funflix.api.ApiClient;
import melmevio.bongobd.com.funflix.api.Endpoint;
import melmevio.bongobd.com.funflix.home.view.HomeActivity;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends Activity {

    /**
     * These are static so that SubscriptionCheck can write keyWord and issubscribed; they live as
     * long as the process, not the activity.
     */
    public static String MSISDN = "", keyWord = "",
            retrivedSubscriptionMSISDN = "",
            retrivedSubscriptionKeyword = "";
    /**
     * One timer serves every delayed redirect; onDestroy cancels it.
     */
    Timer timer = new Timer();
    String MY_PREFS_NAME = "subscriptionSharedPrefference";
    public static int issubscribed;

    SubscriptionCheck mainsubscriptioncheck = new SubscriptionCheck();
    String carrierName = "";
    public static String receivedMsisdn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Order matters: carrierName and MSISDN must be set before SplashInitAll reads them.
        chkInternetStatus();
        retrivePrefferanceData();
        SplashInitAll();

    }

    private void SplashInitAll() {

        // Only the "no network" value set by chkInternetStatus stops the flow; "wifi" and "career"
        // both continue.
        if (carrierName == "no network")
            noInternetDialog("No Internet Connection", "Would You Like to go Setting?");
        else {

            getMSISDN();

        }
    }

    private void GotoMainPage() {

        Intent mainIntent = new Intent(Splash.this, HomeActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);

    }


    /*API Call for MSISDN*/
    public String getMSISDN() {
        // "na" counts the same as an empty value: in both cases there is no usable saved number,
        // so the number is requested from the service.
        if (!MSISDN.equals("") && !MSISDN.equals("na")) {
            receivedMsisdn = retrivedSubscriptionMSISDN;
            MSISDN = receivedMsisdn;
            SubscriptionOption.retrivedSubscriptionMSISDN = receivedMsisdn;
            // Only numbers beginning "01" or "8801" get a subscription check; any other saved
            // number still redirects after the same delay.
            if (receivedMsisdn.startsWith("01") || receivedMsisdn.startsWith("8801")) {

                mainsubscriptioncheck.isSubscribed(this, receivedMsisdn);
                // The check is queued asynchronously, and the redirect is scheduled 5000 ms later
                // whether or not the check has finished.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        GotoMainPage();
                        finish();
                    }
                }, 5000);
            } else {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        GotoMainPage();
                        finish();
                    }
                }, 5000);

            }
        } else {
            ApiClient.getClient("http://api.service.example/api/UserProfileTrack/").create(Endpoint.class).getMsisdn().enqueue(new Callback<MsisdnDetector>() {
                @Override
                public void onResponse(Call<MsisdnDetector> call, Response<MsisdnDetector> response) {

                    // A null body gives "", which takes the branch below that skips the check.
                    receivedMsisdn = response.body() != null ? response.body().getMsisdn() : "";

                    Log.d("MSISDN Splash", "onResponse: " + receivedMsisdn);
                    MSISDN = receivedMsisdn;

                    if (!"".equals(receivedMsisdn) && !"na".equals(receivedMsisdn)) {
                        mainsubscriptioncheck.isSubscribed(Splash.this, receivedMsisdn);
                        // This path writes receivedMsisdn on SubscriptionOption, while the
                        // saved-number path writes retrivedSubscriptionMSISDN there.
                        SubscriptionOption.receivedMsisdn = receivedMsisdn;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                GotoMainPage();
                                finish();
                            }
                        }, 5000);
                    } else {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                GotoMainPage();
                                finish();
                            }
                        }, 5000);

                    }

                }

                @Override
                public void onFailure(Call<MsisdnDetector> call, Throwable t) {
                    Log.d("ErronResponse", "MSISDN Error--" + call.toString());
                    t.printStackTrace();

                    // A failed fetch still redirects and leaves MSISDN and issubscribed as they
                    // were.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            GotoMainPage();
                            finish();
                        }
                    }, 5000);
                }
            });
        }


        // On the service path this returns the value held before the response arrives; the
        // callback updates receivedMsisdn and MSISDN later.
        return receivedMsisdn;
    }

    public void chkInternetStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


        // Wi-Fi is checked first, so it wins when both networks are up. mobileInfo is null-checked
        // because a device may report no mobile network type.
        if (wifiInfo.isConnectedOrConnecting()) {
            carrierName = "wifi";
        } else if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
            carrierName = "career";
        } else {
            carrierName = "no network";
        }

    }

    private void retrivePrefferanceData() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

        // The empty default means nothing was saved, which getMSISDN takes as the cue to ask the
        // service.
        retrivedSubscriptionMSISDN = prefs.getString("subscriptionMSISDN", "");
        retrivedSubscriptionKeyword = prefs.getString("subscriptionKeyword", "");

        MSISDN = retrivedSubscriptionMSISDN;

        Log.d("MainMsisdn", retrivedSubscriptionMSISDN);
        Log.d("MainMsisdnkeyword", retrivedSubscriptionKeyword);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings opened by noInternetDialog: check the network again
        chkInternetStatus();
        SplashInitAll();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending redirect task so HomeActivity is not started after the splash is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void noInternetDialog(String title, String detail) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(detail);

        // Not cancelable, so the user must choose Yes or No; dismissing the dialog any other way
        // would leave no redirect scheduled.
        alertDialog.setCancelable(false);


        // On pressing Settings button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code is not checked; any return from settings lands in
                        // onActivityResult, which runs the network check again.
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        dialog.cancel();
                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Choosing No closes the splash without opening the home page.
                        finish();
                    }
                });

        // Showing Alert Message


        alertDialog.create().show();


    }


}
