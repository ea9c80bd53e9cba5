/*
 * Lets a user pick a subscription pack or end a subscription, and works out which mobile number
 * (MSISDN) the action applies to. onCreate loads the saved number and keyword from shared
 * preferences, then shows either the pack chooser or the unsubscribe layout depending on
 * Splash.issubscribed. getMSISDN finds the number: on mobile data it asks a server, and on wifi it
 * asks the user to type it. The typed number is then checked with a code sent by SMS and a PIN
 * dialog. State passes to other screens only through static fields on Splash and
 * SubscriptionWebView, and through the preference file saved before the web view is launched.
 */
package melmevio.bongobd.com.funflix.Subscription;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.api.ApiClient;
import melmevio.bongobd.com.funflix.api.Endpoint;
import melmevio.bongobd.com.funflix.app.AppController;
import melmevio.bongobd.com.funflix.home.view.HomeActivity;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the pack buttons, the proceed button and the
 * unsubscribe button, and onClick switches on the view id.
 */
public class SubscriptionOption extends AppCompatActivity implements View.OnClickListener {

    ImageButton dailyPack, weeklyPack, monthlyPack, trialPack;
    Button proceedButton;
    private static final String TAG = "SubscriptionOption";
    /**
     * This field is shared by every flow that shows a progress dialog and is reassigned each time;
     * hidePDialog dismisses whichever one it currently holds.
     */
    ProgressDialog pDialog;
    /**
     * These fields are static, so their values outlive this activity instance; the two retrived
     * fields are filled from preferences in onCreate, and receivedMsisdn is filled by getMSISDN.
     */
    public static String retrivedSubscriptionKeyword = "", retrivedSubscriptionMSISDN = "", receivedMsisdn = "";
    public static boolean subscriptionStatusResponse;
    ImageView crossButton, SubscriptionCrossButton;
    //Unsubscription UI
    ImageView unsubscriptionButton;
    /**
     * The same preference file name is used by the save, erase and retrieve methods, so all three
     * work on one pair of keys.
     */
    public final String MY_PREFS_NAME = "subscriptionSharedPrefference";
    //deep Link
    String deepLinkID;


    /**
     * This is queried after the PIN is verified; the delayed check that follows reads
     * Splash.issubscribed for the outcome.
     */
    SubscriptionCheck subscriptionCheck = new SubscriptionCheck();
    Timer timer = new Timer();
    /**
     * Holds the code returned by the wifi code request; the PIN dialog compares the typed PIN
     * against it, and it stays empty until that response arrives.
     */
    private String wifiCode = "";
    /**
     * Holds the number typed in the wifi dialog with 88 prepended, e.g. 018xxxxxxxx becomes
     * 88018xxxxxxxx; it is used in the code, SMS and status requests.
     */
    String inputedMSISDN = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the log call and getMSISDN below, because both read the static
        // fields it fills.
        retrivePrefferanceData();

        // Enables the up arrow; its android.R.id.home tap is handled in onOptionsItemSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Log.d("keyword", retrivedSubscriptionKeyword);
        // An issubscribed value of 0 or 2 shows the pack chooser and any other value shows the
        // unsubscribe layout; setContentView must come before the init calls so that findViewById
        // can find the buttons.
        if (Splash.issubscribed == 0 || Splash.issubscribed == 2) {
            setContentView(R.layout.activity_subscription_option);
            // On wifi, getMSISDN may itself replace the layout with the unsubscribe layout or open
            // the number entry dialog.
            getMSISDN();
            subcriptionInitAll();
        } else {
            setContentView(R.layout.unsubscription_layout);
            getMSISDN();
            unsubscriptionInitAll();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.BLACK);
        }

    }


    /*
    Widgets Initialaization for UnSubscription
     */

    private void unsubscriptionInitAll() {
        unsubscriptionButton = findViewById(R.id.unsubscriptionButton);
        unsubscriptionButton.setOnClickListener(this);
    }

    /*
    Resolves the subscriber MSISDN, asking for it on wifi or fetching it over mobile data
     */
    public String getMSISDN() {
        // The dialog cannot be cancelled; on the mobile data path it is hidden only inside the
        // Retrofit callbacks, so it stays up until the request finishes.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Please Wait....");
        pDialog.show();

        if (retrivedSubscriptionMSISDN.equals("") || retrivedSubscriptionMSISDN.equals("na") || !retrivedSubscriptionMSISDN.equals(null)) {
            // On wifi no lookup is made; if Splash holds no number ("na" or empty), a user who is
            // not subscribed gets the number entry dialog and a subscribed one gets the
            // unsubscribe layout, and if Splash already has a number nothing else happens here.
            if (chkInternetStatus(this).matches("wifi")) {

                hidePDialog();
                if (Splash.receivedMsisdn.matches("na") || Splash.receivedMsisdn.matches("")){
                    if (Splash.issubscribed !=1){
                        subcriptionInitAll();
                        MSISDNDialogBox("msisdn");
                    } else {
                        // This replaces the layout that onCreate chose, so the unsubscribe button
                        // has to be bound again afterwards.
                        setContentView(R.layout.unsubscription_layout);
                        unsubscriptionInitAll();
                    }
                }
            } else {
                // The request is asynchronous, so on this path getMSISDN returns the previous
                // receivedMsisdn before the response sets the new one.
                ApiClient.getClient("http://api.mediaportal.example/api/UserProfileTrack/").create(Endpoint.class).getMsisdn().enqueue(new Callback<MsisdnDetector>() {
                    @Override
                    public void onResponse(Call<MsisdnDetector> call, Response<MsisdnDetector> response) {
                        // A missing body gives an empty string, which the proceed handler in
                        // onClick treats like "na" and replaces with Splash.receivedMsisdn.
                        receivedMsisdn = response.body() != null ? response.body().getMsisdn() : "";
                        Log.d("MSISDN-Subscription", "onResponse:" + receivedMsisdn);
                        // Set global MSISDN
                        Splash.MSISDN = receivedMsisdn;
                        SubscriptionWebView.MSISDN = receivedMsisdn;

                        hidePDialog();
                    }

                    @Override
                    public void onFailure(Call<MsisdnDetector> call, Throwable t) {
                        // On failure receivedMsisdn and the globals keep their earlier values;
                        // only the dialog is dismissed.
                        hidePDialog();
                        Log.d("ErronResponse", call.toString());
                        t.printStackTrace();
                    }
                });

            }
        } else {

            // The stored number is used as-is and copied to both globals with no network call.
            receivedMsisdn = retrivedSubscriptionMSISDN;
            // Set global MSISDN
            Splash.MSISDN = receivedMsisdn;
            SubscriptionWebView.MSISDN = receivedMsisdn;
            Log.d("MSISDN-Subscrip-shar", "onResponse:" + receivedMsisdn);
            hidePDialog();

        }
        return receivedMsisdn;
    }

    /**
     * This must be called while the subscription layout is set; the ids are looked up in the
     * current content view.
     */
    public void subcriptionInitAll() {
        dailyPack = findViewById(R.id.subscriptionDailyPack);
        weeklyPack = findViewById(R.id.subscriptionWeeklyPack);
        trialPack = findViewById(R.id.subscriptionTrialPack);
        monthlyPack = findViewById(R.id.subscriptionMonthlyPack);
        proceedButton = findViewById(R.id.proceedButton);
        proceedButton.setOnClickListener(this);
        dailyPack.setOnClickListener(this);
        weeklyPack.setOnClickListener(this);
        trialPack.setOnClickListener(this);
        monthlyPack.setOnClickListener(this);

    }


    /**
     * The title decides what Ok does: a subscription title opens the web view with keyWord as the
     * product, and an unsubscribe title sends the unsubscription request.
     */
    private void subscriptionAlert(String alertDialogTitle, String message, Boolean sucessStatus, final String keyWord) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(alertDialogTitle);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // The dialog cannot be cancelled, so the user must press Ok or No.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Titles are compared with literal strings; the unsubscribe path in onClick passes
                // R.string.unsubscription_alert_title, so its branch runs only if that resource
                // text equals "Unsubscribe!!".
                if (alertDialogTitle.equals("Subscription!!") || alertDialogTitle.equals("Unsubscribe!!") || alertDialogTitle.equals("Internet")) {
                    if (alertDialogTitle.equals("Subscription!!")) {
                        // The subscription branch passes keyWord as the product id and the number
                        // verified on wifi as the MSISDN before starting the web view.
                        pDialog = new ProgressDialog(SubscriptionOption.this);
                        pDialog.setMessage("Please Wait...");
                        pDialog.show();
                        Intent intent = new Intent(SubscriptionOption.this, SubscriptionWebView.class);
                        SubscriptionWebView.productID = keyWord;
                        // Set global MSISDN from the verified number
                        Splash.MSISDN = inputedMSISDN;
                        SubscriptionWebView.MSISDN = inputedMSISDN;
                        startActivity(intent);
                    } else if (alertDialogTitle.equals("Unsubscribe!!")) {
                        Log.d("Unsubscription", "http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=" + Splash.receivedMsisdn + "&keyword=" + Splash.keyWord + "&channel=1");
                        // Splash.receivedMsisdn is preferred, and Splash.MSISDN is used when it is
                        // empty or "na"; the keyword always comes from Splash.keyWord, not from
                        // this method's keyWord argument.
                        if (!"".equals(Splash.receivedMsisdn) && !"na".equals(Splash.receivedMsisdn)) {
                            Log.d("Unsubscription", "http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=" + Splash.receivedMsisdn + "&keyword=" + Splash.keyWord + "&channel=1");
                            subUnsubscriptionMakeRequest("http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=" + Splash.receivedMsisdn + "&keyword=" + Splash.keyWord + "&channel=1");

                        } else {
                            Log.d("Unsubscription", "http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=" + Splash.MSISDN + "&keyword=" + Splash.keyWord + "&channel=1");
                            subUnsubscriptionMakeRequest("http://api.mediaportal.example/api/SubUnsub/UnSubscription?msisdn=" + Splash.MSISDN + "&keyword=" + Splash.keyWord + "&channel=1");
                        }
                    } else if (alertDialogTitle.equals("Internet Error!!")) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        SubscriptionOption.this.startActivity(myIntent);

                    }


                }
                // The dialog is closed after Ok whatever the title was, including titles that
                // match no branch.
                dialog.cancel();
            }

        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // No ends the whole activity, not just the dialog.
                finish();
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();

    }


    // Returns "wifi", "Robi" (or "" for other operators) on mobile data, or "no network"
    public String chkInternetStatus(Context context) {
        // Wifi is checked first, so when both wifi and mobile data are connected the result is
        // "wifi".
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mWifi.isConnectedOrConnecting()) {
            return "wifi";
        } else if (mMobile != null && mMobile.isConnectedOrConnecting()) {
            // The operator label depends only on whether receivedMsisdn contains "018" anywhere,
            // e.g. "88018xxxxxxxx" matches; an empty or unset number gives "".
            if (receivedMsisdn.contains("018")) {
                return "Robi";
            } else {
                return "";
            }
        } else {
            return "no network";
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Choosing a pack shows the proceed button, marks the chosen pack with its stroke
            // image, and sets the static productID that SubscriptionWebView reads.
            case R.id.subscriptionDailyPack:
                proceedButton.setVisibility(View.VISIBLE);
                dailyPack.setImageResource(R.drawable.sub_daily_stroke);
                weeklyPack.setImageResource(R.drawable.sub_weekly);
                SubscriptionWebView.productID = "0300410430";
                break;
            case R.id.subscriptionWeeklyPack:
                proceedButton.setVisibility(View.VISIBLE);
                dailyPack.setImageResource(R.drawable.sub_daily);
                weeklyPack.setImageResource(R.drawable.sub_weekly_stroke);
                SubscriptionWebView.productID = "0300410432";
                break;
            case R.id.proceedButton:
                //Call subscription web view Activity
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please Wait...");
                pDialog.show();
                Intent intent = new Intent(this, SubscriptionWebView.class);

                // If the number held here is "na" or empty, the one from Splash is used instead.
                if (receivedMsisdn.equals("na") || receivedMsisdn.equals("")) {
                    SubscriptionWebView.MSISDN = Splash.receivedMsisdn;
                } else {
                    SubscriptionWebView.MSISDN = receivedMsisdn;
                }
                // The data is saved before launching, so the next onCreate reads the number back
                // through retrivePrefferanceData; the keyword saved is Splash.keyWord, not the
                // selected productID.
                saveSubscriptionDataToSharedPrefferance(SubscriptionWebView.MSISDN, Splash.keyWord);
                startActivity(intent);
                break;
            case R.id.unsubscriptionButton:

                // The keyword argument is used only by the subscription branch of
                // subscriptionAlert; the unsubscribe branch builds its request from Splash values.
                subscriptionAlert(getResources().getString(R.string.unsubscription_alert_title), "Do you wish to end your\nSubscription ?", true, retrivedSubscriptionKeyword);
                break;

        }
    }

    private void hidePDialog() {
        // The null check, together with clearing the field, lets several callbacks call this
        // without dismissing the same dialog twice.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // Handles the up arrow that onCreate enabled and treats it like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void saveSubscriptionDataToSharedPrefferance(String msisdn, String keyword) {
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString("subscriptionMSISDN", msisdn);
        editor.putString("subscriptionKeyword", keyword);
        // commit writes synchronously, so the values are stored before the startActivity call that
        // follows in onClick.
        editor.commit();
    }

    //Erase subscription data from SharedPrefference---------------------------------------------------
    private void eraseSubscriptionDataToSharedPrefferance() {
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        // The keys are set to empty strings rather than removed; retrivePrefferanceData reads ""
        // for both, the same as if nothing had ever been saved.
        editor.putString("subscriptionMSISDN", "");
        editor.putString("subscriptionKeyword", "");
        editor.commit();
    }


    //Retrive subscription data from SharedPrefference---------------------------------------------------
    private void retrivePrefferanceData() {

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        retrivedSubscriptionMSISDN = prefs.getString("subscriptionMSISDN", "");
        // The keyword is overwritten only when a non-empty value is stored, so after an erase the
        // static field keeps its last value; the MSISDN is always overwritten.
        if (!prefs.getString("subscriptionKeyword", "").equals("")) {
            retrivedSubscriptionKeyword = prefs.getString("subscriptionKeyword", "");
        }
    }


    /*
    Unsubscription Api Responsible method  Start
     */
    public void subUnsubscriptionMakeRequest(String url) {
        // This dialog is hidden only on the success path below.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Please Wait....");
        pDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Volly Response", response.toString());
                        try {
                            // getString throws JSONException when a key is missing; it is caught
                            // below, and the progress dialog then stays shown.
                            String replyKey = response.getString("reply");
                            String keywordKey = response.getString("keyword");
                            // matches is a full regex match, so only the exact reply "success"
                            // counts.
                            if (replyKey.matches("success")) {
                                // After success the subscription state is reset in memory and in
                                // preferences, and then the app returns to HomeActivity.
                                Splash.issubscribed = 0;
                                Splash.keyWord = keywordKey;
                                eraseSubscriptionDataToSharedPrefferance();
                                try {
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(SubscriptionOption.this, "Successfully Un-Subscribed", Toast.LENGTH_LONG).show();
                                hidePDialog();
                                Intent intent = new Intent(SubscriptionOption.this, HomeActivity.class);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Volly Error", "Error: " + error.getMessage());
                // A network error also sets issubscribed to 0, but it leaves preferences and the
                // progress dialog as they were.
                Splash.issubscribed = 0;
            }
        });

        // The request goes on the app-wide Volley queue, and its listeners are delivered on the
        // main thread.
        AppController.getInstance().addToRequestQueue(request);

    }


    /**
     * Yes opens the system settings and No simply closes; both choices finish this activity.
     */
    private void noInternetDialog(String alertDialogTitle, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(alertDialogTitle);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 0);
                finish();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * The argument chooses one of two dialogs: "msisdn" asks for the number, and "pinVerification"
     * asks for the code sent by SMS.
     */
    private void MSISDNDialogBox(String messageAppear) {
        if (messageAppear.matches("msisdn")) {
            final EditText inputedMSISDNEditText = new EditText(this);
            inputedMSISDNEditText.setHint("Enter 11 Digit Mobile No");
            inputedMSISDNEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            new AlertDialog.Builder(this)
                    .setTitle("Verify Your Mobile No")
                    .setView(inputedMSISDNEditText)
                    .setCancelable(false)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only Robi numbers are accepted
                            if (inputedMSISDNEditText.getText().toString().startsWith("018")) {
                                // The typed text gets 88 prepended, e.g. 018xxxxxxxx becomes
                                // 88018xxxxxxxx, and requesting the code starts the chain that
                                // ends in the PIN dialog.
                                inputedMSISDN = "88" + inputedMSISDNEditText.getText();
                                sendGetWifiMSISDNCode("http://api.mediaportal.example/api/Wifi/GetWifiCode?msisdn=" + inputedMSISDN, "getCode");
                            } else {
                                Toast.makeText(SubscriptionOption.this, "Please Use Robi Number", Toast.LENGTH_LONG).show();
                                // A number without the 018 prefix ends the activity after the
                                // toast.
                                finish();
                            }


                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).create().show();

        } else if (messageAppear.matches("pinVerification")) {
            // This dialog is opened only from sendGetWifiSMS once the SMS request has succeeded.
            final EditText inputedPinEditText = new EditText(this);
            inputedPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputedPinEditText.setHint("Enter Pin Code");
            new AlertDialog.Builder(this)
                    .setTitle("SUBMIT PIN")
                    .setCancelable(false)
                    .setView(inputedPinEditText)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The typed PIN is matched against wifiCode, so before the code
                            // response arrives wifiCode is still empty.
                            if (String.valueOf(inputedPinEditText.getText()).matches(wifiCode)) {
                                Splash.MSISDN = inputedMSISDN;
                                Splash.receivedMsisdn = inputedMSISDN;
                                Toast.makeText(SubscriptionOption.this, "Successfully Verified", Toast.LENGTH_LONG).show();
                                // The status lookup is started, and issubscribed is read once,
                                // 3000 ms later, whether or not the lookup has finished.
                                subscriptionCheck.isSubscribed(SubscriptionOption.this, inputedMSISDN);
                                pDialog = new ProgressDialog(SubscriptionOption.this);
                                pDialog.setCancelable(false);
                                pDialog.setMessage("Please Wait....");
                                pDialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A value of 0 or any other value except 1 only hides the
                                        // dialog and leaves the user on the pack chooser; 1 saves
                                        // the number and keyword and then goes home.
                                        if (Splash.issubscribed == 0){
                                            hidePDialog();
                                        }
                                        else if (Splash.issubscribed == 1){
                                        Splash.issubscribed = 1;
                                        hidePDialog();
                                        Toast.makeText(SubscriptionOption.this, "You are already subscribed to this service", Toast.LENGTH_LONG).show();
                                        saveSubscriptionDataToSharedPrefferance(inputedMSISDN,Splash.keyWord);
                                        Intent intent = new Intent(SubscriptionOption.this,HomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                        } else {
                                            hidePDialog();
                                        }
                                    }
                                }, 3000);
                            } else {
                                // A wrong PIN ends the activity with no retry.
                                hidePDialog();
                                finish();
                            }
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).create().show();

        }
    }

    /**
     * Step one of wifi verification: fetch the code for inputedMSISDN, then have it sent by SMS;
     * the type argument is not read.
     */
    private void sendGetWifiMSISDNCode(String url, final String type) {
        Log.d("Dialoguejsonurl", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("Volly Response", "wifi code response received");
                        try {
                            wifiCode = response.getString("wifiCode");
                            Log.d(TAG, "onResponse: wifi code received");
                            // The SMS text is the code followed by a URL-encoded sentence, with
                            // %20 for the spaces.
                            sendGetWifiSMS("http://api.mediaportal.example/api/SMS/SendFreeSMS?msisdn=" + inputedMSISDN + "&sms=" + wifiCode + "%20is%20your%20Funflix%20verification%20code&sc=16443", "sendSMS");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error no SMS is sent and no PIN dialog appears, so the user gets no further
                // prompt.
                VolleyLog.d("Volly Error", "Error: " + error.getMessage());

            }
        });

        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Step two of wifi verification: send the SMS carrying wifiCode; only a successful response
     * opens the PIN dialog.
     */
    private void sendGetWifiSMS(String url, String type) {

        Log.d("Dialoguejsonurl", "sending verification SMS to " + inputedMSISDN);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("Volly_Response", response.toString());
                        MSISDNDialogBox("pinVerification");

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Volly_ErrorDialog", "Error: " + error.getMessage());

            }
        });

        AppController.getInstance().addToRequestQueue(request);

    }


}
