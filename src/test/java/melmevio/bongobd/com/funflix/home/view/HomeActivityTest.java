/*
 * Runs the home screen and the see-all list against the mock server. Replies are keyed by URL
 * parts, so each category's content is told apart by contentGroupId and see-all pages by page=N.
 * One long test loads the drawer, categories, slider and content, then checks what each tap
 * starts. Splash.issubscribed decides whether a video opens or the subscription screen appears.
 * The same test then pages through see-all until an empty page. A second test checks the toast
 * shown for an empty category list.
 */
package melmevio.bongobd.com.funflix.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import melmevio.bongobd.com.funflix.Player.VideoSeeAllActivity;
import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.Subscription.SubscriptionOption;
import melmevio.bongobd.com.funflix.TestServer;
import melmevio.bongobd.com.funflix.base.model.Category;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds a data_ array of videos numbered from to to inclusive, each named "<category> <i>",
     * so videos("Drama", 1, 2) gives Drama 1 and Drama 2. Item 2 gets an empty preview URL so rows
     * without an image are exercised.
     */
    private static String videos(String category, int from, int to) {
        StringBuilder json = new StringBuilder("{\"data_\":[");
        for (int i = from; i <= to; i++) {
            json.append(i > from ? "," : "").append("{\"content_id\":\"").append(i).append("\",\"name_en\":\"").append(category)
                    .append(' ').append(i).append("\",\"content_preview\":\"").append(i == 2 ? "" : "http://img.example/" + i + ".png") // 2: no preview
                    .append("\",\"content_loc\":\"http://video.example/").append(i).append(".mp4\"}");
        }
        return json.append("]}").toString();
    }

    private static String className(Intent intent) {
        // An intent with a component gives its class name; an implicit one gives "action type
        // data", so a single string comparison can check a video-view intent.
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getType() + " " + intent.getData()
                : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsServerDataAndOpensWhatIsTapped() throws Exception {
        server.reply("GetDrawerMenu", "{\"data_\":[{\"category_id\":\"3\",\"category_name\":\"Comedy\"},{\"category_id\":\"4\",\"category_name\":\"Drama\"}]}");
        server.reply("GetCategory", "{\"data_\":[{\"category_id\":\"3\",\"category_name\":\"Comedy\"},{\"category_id\":\"4\",\"category_name\":\"Drama\"}]}");
        // Matching on contentGroupId keeps each category's videos in its own row; a match on
        // GetContent alone could not tell the two requests apart.
        server.reply("contentGroupId=3", videos("Comedy", 1, 3));
        server.reply("contentGroupId=4", videos("Drama", 1, 2));
        // The second slide has neither preview nor location, so the slider must cope with a bare
        // entry.
        server.reply("GetSliders", "{\"data_\":[{\"name_en\":\"Top\",\"content_preview\":\"http://img.example/s.png\",\"content_loc\":\"http://video.example/s.mp4\"},{\"name_en\":\"Next\"}]}");
        Splash.issubscribed = 0;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        ListView drawer = home.findViewById(R.id.drawerList);
        ListView categories = home.findViewById(R.id.homeCategoryList);
        SliderLayout slider = home.findViewById(R.id.slider);
        // Waits for all four asynchronous loads, including the first category's content list,
        // which is filled in after the categories themselves arrive.
        TestServer.idleUntil(() -> drawer.getAdapter() != null && slider.getCurrentSlider() != null && categories.getAdapter() != null
                && ((Category) categories.getAdapter().getItem(0)).getContentList() != null);
        assertEquals("Drama", drawer.getAdapter().getItem(1));
        // Stopping auto-cycle keeps the slide from changing between setting the position and
        // asserting on it.
        slider.stopAutoCycle();
        slider.setCurrentPosition(0);
        assertEquals("Top", slider.getCurrentSlider().getDescription());
        slider.moveNextPosition(false);
        slider.moveNextPosition(false); // the endless pager's position passes the last slide
        assertEquals(View.GONE, home.findViewById(R.id.homeProgress).getVisibility());
        View row = categories.getAdapter().getView(0, null, categories);
        assertEquals("Comedy", ((TextView) row.findViewById(R.id.categoryName)).getText().toString());
        LinearLayout cards = row.findViewById(R.id.categoryContents);
        assertEquals(3, cards.getChildCount());
        assertEquals("Comedy 2", ((TextView) cards.getChildAt(1).findViewById(R.id.contentTitle)).getText().toString());
        // Item 2, with its empty preview, must still end up with a drawable in its thumbnail.
        assertNotNull(((ImageView) cards.getChildAt(1).findViewById(R.id.contentThumbnail)).getDrawable());

        // With issubscribed at 0, tapping a slide leads to the subscription screen instead of
        // playback.
        slider.getCurrentSlider().getView().performClick();
        assertEquals(SubscriptionOption.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        Splash.issubscribed = 1;
        cards.getChildAt(1).performClick();
        assertEquals("android.intent.action.VIEW video/* http://video.example/2.mp4", className(shadowOf(home).getNextStartedActivity()));
        shadowOf(home).clickMenuItem(R.id.action_subscription);
        assertEquals(SubscriptionOption.class.getName(), className(shadowOf(home).getNextStartedActivity()));
        // Drawer position 1 is Drama, whose category_id 4 is sent as the categoryId extra.
        drawer.performItemClick(null, 1, 1);
        assertEquals("4", shadowOf(home).getNextStartedActivity().getStringExtra("categoryId"));

        row.findViewById(R.id.categorySeeAll).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoSeeAllActivity.class.getName(), className(seeAll));
        server.reply("page=1", videos("Comedy", 1, 3));
        // Item 5 loses its content_preview key entirely, unlike item 2 whose value is empty, so
        // both missing and empty previews are covered.
        server.reply("page=2", videos("Comedy", 4, 5).replace("\"content_preview\":\"http://img.example/5.png\",", "")); // 5: none
        // An empty page marks the end of the list.
        server.reply("page=3", "{\"data_\":[]}");
        VideoSeeAllActivity list = Robolectric.buildActivity(VideoSeeAllActivity.class, seeAll).setup().get();
        ListView videos = list.findViewById(R.id.videoSeeAllList);
        TestServer.idleUntil(() -> videos.getCount() == 5);
        View noPreview = videos.getAdapter().getView(1, null, videos);
        assertEquals("Comedy 2", ((TextView) noPreview.findViewById(R.id.videoSeeAllTitle)).getText().toString());
        assertNotNull(((ImageView) noPreview.findViewById(R.id.videoSeeAllThumbnail)).getDrawable());
        // Selecting the last row triggers the next load, which is page 3 because pages 1 and 2
        // already filled five rows.
        videos.setSelection(4);
        assertNotNull(server.take("page=3"));
        // Gives a page 4 request time to be made, if one would be, before the request queue is
        // drained and checked.
        Thread.sleep(500);
        TestServer.idleUntil(() -> true);
        assertEquals(5, videos.getCount());
        for (RecordedRequest request; (request = server.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(request.getRequestLine().contains("page=4"));
        }
        // The empty page ends paging without showing the error toast.
        assertNull(ShadowToast.getLatestToast());
        Splash.issubscribed = 0;
        // Unsubscribed again, a tap on a see-all row leads to the subscription screen.
        videos.performItemClick(null, 4, 4);
        assertEquals(SubscriptionOption.class.getName(), className(shadowOf(list).getNextStartedActivity()));
    }

    @Test
    public void emptyCategoryListShowsTheError() throws Exception {
        server.reply("GetCategory", "{\"data_\":[]}");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The wait ends as soon as the toast appears; the assertion after it fails if ten seconds
        // passed without it.
        TestServer.idleUntil(() -> ShadowToast.showedToast("Api returned null or empty list."));
        assertTrue(ShadowToast.showedToast("Api returned null or empty list."));
        assertEquals(View.GONE, home.findViewById(R.id.homeProgress).getVisibility());
        // No rows are laid out when the list is empty.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.homeCategoryList)).getChildCount());
    }
}
