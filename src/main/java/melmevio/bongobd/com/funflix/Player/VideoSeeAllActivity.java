/*
 * Started through start with a category id and title in the intent extras. onCreate wires the
 * ListView to a VideoSeeAllAdapter and requests the first page. The page, loading and ended fields
 * are shared by the scroll listener and the two callbacks of each request, and they decide whether
 * a later request goes out. A tap hands the item's content location to HomeActivity.openContent,
 * which chooses between playing it and the subscription screen.
 */
package melmevio.bongobd.com.funflix.Player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.base.Single;
import melmevio.bongobd.com.funflix.home.model.HomeRepository;
import melmevio.bongobd.com.funflix.home.model.content.DataItem;
import melmevio.bongobd.com.funflix.home.view.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's videos, a page at a time: the next page is fetched when the list reaches its end,
 * and a failed later page is taken as the end of the category.
 */
public class VideoSeeAllActivity extends AppCompatActivity {

    /**
     * Extra keys shared by start and onCreate, so both sides read and write the same strings.
     */
    private static final String CATEGORY_ID = "categoryId", CATEGORY_NAME = "categoryName";

    private final HomeRepository repository = new HomeRepository();
    private VideoSeeAllAdapter adapter;
    private String categoryId;
    /**
     * Counts the pages loaded so far, and a request asks for page + 1, so the first request asks
     * for 1. loading blocks a second request while one is out, and ended blocks every request
     * after any failure.
     */
    private int page = 0;
    private boolean loading, ended;

    public static void start(Activity activity, String categoryId, String categoryName) {
        Intent intent = new Intent(activity, VideoSeeAllActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_NAME, categoryName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_see_all);
        setTitle(getIntent().getStringExtra(CATEGORY_NAME));
        categoryId = getIntent().getStringExtra(CATEGORY_ID);

        ListView listView = findViewById(R.id.videoSeeAllList);
        adapter = new VideoSeeAllAdapter(new ArrayList<DataItem>(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeActivity.openContent(VideoSeeAllActivity.this, ((DataItem) adapter.getItem(position)).getContentLoc());
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires while the last row is on screen: with 10 first, 5 visible and 15 total, 10
                // + 5 >= 15 calls loadNextPage. The count check keeps an empty list, before page 1
                // arrives, from starting a request. onScroll runs many times during one scroll,
                // and loadNextPage drops the repeats.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    private void loadNextPage() {
        if (loading || ended) {
            return;
        }
        loading = true;
        repository.getContentData(categoryId, page + 1).subscribe(new Single.Subscriber<List<DataItem>>() {
            @Override
            public void onSuccess(List<DataItem> value) {
                loading = false;
                // page grows only on success, so a failed request is not counted as loaded.
                page++;
                adapter.setVideoSeeAllData(new ArrayList<>(value), VideoSeeAllActivity.this);
            }

            @Override
            public void onError(String e) {
                loading = false;
                ended = true;
                // Only a failure of the very first page reaches the user; a failure after that
                // ends the list without a message.
                if (page == 0) {
                    Toast.makeText(VideoSeeAllActivity.this, e, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
