/*
 * Retrofit interface for the app's API. Each method maps to a GET path relative to the client's
 * base URL and returns a Call that has not been started. Simple parameters use @Query, while
 * getContent takes its whole query as a map, such as the one ApiClient.getQueryMapContent builds.
 */
package melmevio.bongobd.com.funflix.api;

import melmevio.bongobd.com.funflix.Subscription.MsisdnDetector;
import melmevio.bongobd.com.funflix.home.banner.model.SliderRes;
import melmevio.bongobd.com.funflix.home.model.category.CategoryResponse;
import melmevio.bongobd.com.funflix.home.model.content.ContentResponse;
import melmevio.bongobd.com.funflix.home.model.drawer.DrawerResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Endpoint {

    /**
     * Takes no parameters, and Gson reads the reply into MsisdnDetector.
     */
    @GET("GetMsisdn")
    Call<MsisdnDetector> getMsisdn();

    /**
     * Each argument becomes one query parameter under the name in its annotation.
     */
    @GET("Content/GetSliders")
    Call<SliderRes> getSliders(@Query("offset") int offset,
                               @Query("width") int width,
                               @Query("count") int count,
                               @Query("platformId") int platformId,
                               @Query("contentGroupId") int contentGroupId,
                               @Query("userToken") String userToken,
                               @Query("accessType") String accessType,
                               @Query("playerType") String playerType,
                               @Query("version") int version);

    @GET("Category/GetCategory")
    Call<CategoryResponse> getCategory(@Query("platformId") int platformId);

    @GET("Content/GetContent")
    Call<ContentResponse> getContent(@QueryMap Map<String, String> queryMap);

    @GET("Category/GetDrawerMenu")
    Call<DrawerResponse> getDrawerMenu(@Query("platformId") int platformId);
}
