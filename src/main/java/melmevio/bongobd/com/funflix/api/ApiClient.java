/*
 * Builds Retrofit clients that decode JSON with Gson and post callbacks to the main thread, so
 * subscribers of a Single made from their calls can update views directly. getApiService makes the
 * Endpoint for Constants.API_BASE_URL, and each call builds a new Retrofit. getQueryMapContent
 * gives the query for Endpoint.getContent.
 */
package melmevio.bongobd.com.funflix.api;

import android.os.Handler;
import android.os.Looper;

import melmevio.bongobd.com.funflix.utils.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as the activities that receive them expect
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Through the main looper's Handler, each callback is queued behind the UI
                        // work already pending.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }

    public static Endpoint getApiService() {
        return getClient(Constants.API_BASE_URL).create(Endpoint.class);
    }

    /**
     * Each value is stored as a string: page 2 and platform 1 become "2" and "1".
     */
    public static Map<String, String> getQueryMapContent(int page, int platformId, String contentGroupId, String userToken) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", String.valueOf(page));
        queryMap.put("platformId", String.valueOf(platformId));
        queryMap.put("contentGroupId", contentGroupId);
        queryMap.put("userToken", userToken);
        return queryMap;
    }
}
