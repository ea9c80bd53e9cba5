/*
 * Asks the subscription service about a number and copies the answer into static fields on Splash.
 * isSubscribed builds the check URL and queues a Volley GET through AppController. Its listener
 * maps the reply to a status: 1 for "subscribed", 2 for "notrial", and 0 for anything else or a
 * network error. It stores that status along with the returned keyword.
 * subUnsubscriptionMakeRequest queues a GET to whatever URL it is given, and changes state only
 * when the reply is "unsubscribed" or the request fails.
 */
package melmevio.bongobd.com.funflix.Subscription;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionCheck {

    /**
     * Static, so it holds the latest result for all instances; 0 is both the initial value and the
     * "not subscribed" code.
     */
    public static int subscriptionStatusResponse=0;
    String reply = "";
    String MSISDN;
    String MY_PREFS_NAME = "subscriptionSharedPrefference";

    public SubscriptionCheck() {
    }

    /**
     * Returns whatever the static field holds when the request is queued; the new status arrives
     * only later, through the listener.
     */
    public int isSubscribed(Context context, String receivedMSISDN) {

        MSISDN = receivedMSISDN;
        // matches("") is a regex match that succeeds only for the empty string; an empty number
        // skips the request and resets the status to 0.
        if (MSISDN.matches("")) {

            subscriptionStatusResponse =0;
        }
        else {
            // The keyword parameter is always "comedy", and the number is appended as it was
            // received.
            String subURL = "http://api.service.example/api/SubscriptionCheck/CheckSubscription?msisdn="+MSISDN+"&keyword=comedy";

            jsonObjectRequest(subURL);
        }
        return subscriptionStatusResponse;
    }

    public void jsonObjectRequest(String url) {
        Log.d("JsonURLSubs",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("VollyResponse", response.toString());
                        // If "reply" or "keyword" is missing, getString throws before any status
                        // is written, so the earlier values stay.
                        try {
                            reply = response.getString("reply");
                            String KeyWord = response.getString("keyword");

                            Log.d("Subsctioption",reply+"---"+KeyWord);
                            // matches needs the whole reply to fit the pattern, so "unsubscribed"
                            // does not count as "subscribed" here.
                            if (reply.matches("subscribed")) {

                                subscriptionStatusResponse =1;
                                Splash.issubscribed=subscriptionStatusResponse;
                                Splash.keyWord = KeyWord;

                            } else if (reply.matches("notrial"))
                            {
                                subscriptionStatusResponse = 2;
                                Splash.keyWord = KeyWord;
                                Splash.issubscribed=subscriptionStatusResponse;

                            }else
                            {
                                // Any other reply, for example "unsubscribed", maps to 0, and the
                                // keyword is still stored.
                                subscriptionStatusResponse =0;
                                Splash.keyWord = KeyWord;
                                Splash.issubscribed = subscriptionStatusResponse;

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Volly Error", "Error: " + error.getMessage());
                subscriptionStatusResponse =0;
                Splash.issubscribed=subscriptionStatusResponse;
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    public void subUnsubscriptionMakeRequest(String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Volly Response", response.toString());
                        try {
                            reply = response.getString("reply");
                            String KeyWord = response.getString("keyword");
                            // Any other reply, including "subscribed", leaves issubscribed and
                            // keyWord unchanged.
                            if (reply.matches("unsubscribed")) {

                                Splash.issubscribed=0;

                                Splash.keyWord = KeyWord;

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Volly Error", "Error: " + error.getMessage());
                // A request error sets both status fields to 0, the same as a failed check.
                subscriptionStatusResponse =0;
                Splash.issubscribed=subscriptionStatusResponse;
            }
        });

        AppController.getInstance().addToRequestQueue(request);
    }


}
