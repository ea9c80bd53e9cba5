/*
 * Tests HomeRepository's Single-returning calls against the mock server. Each call is subscribed
 * with a Result that records whatever arrives, and Result.await runs the main looper until either
 * callback fires. Empty lists, bodies without a data_ list, HTTP errors and refused connections
 * must all end in onError. Good lists must end in onSuccess with their items, and the content
 * request must carry its page, platform, group and token as query parameters.
 */
package melmevio.bongobd.com.funflix.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import melmevio.bongobd.com.funflix.TestServer;
import melmevio.bongobd.com.funflix.base.Single;


import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRepositoryTest {

    /**
     * The exact message expected from every endpoint when the list is empty or missing.
     */
    private static final String EMPTY = "Api returned null or empty list.";
    @Rule
    public final TestServer server = new TestServer();
    private final HomeRepository repository = new HomeRepository();

    /** What a subscription received. */
    static class Result<T> implements Single.Subscriber<T> {
        /**
         * Both fields stay null until a callback fires. await relies on one of them becoming
         * non-null, so a null success value would make it wait the full ten seconds.
         */
        T value;
        String error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
        }

        @Override
        public void onError(String e) {
            error = e;
        }

        static <T> Result<T> await(Single<T> single) throws InterruptedException {
            Result<T> result = new Result<>();
            single.subscribe(result);
            TestServer.idleUntil(() -> result.value != null || result.error != null);
            return result;
        }
    }

    @Test
    public void emptyOrMissingListsReachOnError() throws Exception {
        // Covers both an empty data_ array and a body with no data_ key. Each pass queues one
        // reply per endpoint, because each queued reply is used only once.
        for (String body : new String[]{"{\"data_\":[]}", "{\"reply\":\"ok\"}"}) {
            server.reply("GetCategory", body);
            server.reply("GetDrawerMenu", body);
            server.reply("GetContent", body);
            assertEquals(EMPTY, Result.await(repository.getCategoryData(1)).error);
            assertEquals(EMPTY, Result.await(repository.getDrawerData(1)).error);
            assertEquals(EMPTY, Result.await(repository.getContentData("7", 1)).error);
        }
    }

    @Test
    public void goodRepliesReachOnSuccessWithTheirItems() throws Exception {
        server.reply("GetCategory", "{\"data_\":[{\"category_id\":\"3\",\"category_name\":\"Comedy\"}]}");
        server.reply("GetDrawerMenu", "{\"data_\":[{\"category_id\":\"3\",\"category_name\":\"Comedy\"},{\"category_id\":\"4\",\"category_name\":\"Drama\"}]}");
        server.reply("GetContent", "{\"data_\":[{\"content_id\":\"11\",\"name_en\":\"Clip\",\"content_loc\":\"http://v.example/11.mp4\"}]}");

        var categories = Result.await(repository.getCategoryData(1));
        assertNull(categories.error);
        assertEquals("Comedy", categories.value.get(0).getCategoryName());

        var drawer = Result.await(repository.getDrawerData(1));
        assertEquals(2, drawer.value.size());
        assertEquals("Drama", drawer.value.get(1).getTitle());

        var content = Result.await(repository.getContentData("3", 1));
        assertEquals("Clip", content.value.get(0).getTitle());
        assertEquals("http://v.example/11.mp4", content.value.get(0).getContentLoc());
    }

    @Test
    public void httpErrorsAndRefusedConnectionsReachOnError() throws Exception {
        // An empty 500 body must still reach onError rather than onSuccess.
        server.reply("GetCategory", 500, "");
        var failed = Result.await(repository.getCategoryData(1));
        assertNull(failed.value);
        assertNotNull(failed.error);

        // With the server stopped, the next request cannot connect, which exercises the
        // connection-failure path.
        server.server.shutdown();
        var refused = Result.await(repository.getCategoryData(1));
        assertNull(refused.value);
        assertNotNull(refused.error);
    }

    @Test
    public void contentRequestCarriesPagePlatformGroupAndToken() throws Exception {
        server.reply("GetContent", "{\"data_\":[{\"content_id\":\"11\"}]}");
        Result.await(repository.getContentData(5, "tok", "42", 3));
        RecordedRequest request = server.take("GetContent");
        // The request line has the form "GET <target> HTTP/1.1". Through an HTTP proxy the target
        // is the absolute URL, so HttpUrl can parse both host and query from it.
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        assertEquals("media-service.example", url.host());
        assertEquals("3", url.queryParameter("page"));
        assertEquals("5", url.queryParameter("platformId"));
        assertEquals("42", url.queryParameter("contentGroupId"));
        assertEquals("tok", url.queryParameter("userToken"));
    }
}
