/*
 * Home screen hosting the banner slider, the category list and the navigation drawer. onCreate
 * binds the views, hands the drawer and slider to their controllers, then asks HomePresenter for
 * drawer, category and banner data. The HomeView methods below take those lists and pass them to
 * DrawerController, a new HomeAdapter and SliderViewController. Taps on cards, slides and "See
 * all" links return through the listener methods, and the static openContent, also called by
 * VideoSeeAllActivity, decides between playing and subscribing.
 */
package melmevio.bongobd.com.funflix.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import melmevio.bongobd.com.funflix.Player.VideoSeeAllActivity;
import melmevio.bongobd.com.funflix.R;
import melmevio.bongobd.com.funflix.SplashActivity.Splash;
import melmevio.bongobd.com.funflix.Subscription.SubscriptionOption;
import melmevio.bongobd.com.funflix.base.model.Category;
import melmevio.bongobd.com.funflix.base.model.Content;
import melmevio.bongobd.com.funflix.home.HomeContract;
import melmevio.bongobd.com.funflix.home.banner.BannerContract;
import melmevio.bongobd.com.funflix.home.banner.model.Slider;
import melmevio.bongobd.com.funflix.home.banner.view.SliderViewController;
import melmevio.bongobd.com.funflix.home.model.HomeCategory;
import melmevio.bongobd.com.funflix.home.model.HomeRepository;
import melmevio.bongobd.com.funflix.home.model.category.DataItem;
import melmevio.bongobd.com.funflix.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements HomeContract.HomeView,
		HomeContract.OnCategoryClickListener, BannerContract.SliderView {

	private HomeContract.Presenter presenter;
	private SliderViewController<Slider> sliderViewController;
	private SliderLayout sliderLayout;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerController drawerController;
	private ProgressBar progressBar;
	private ListView categoryList;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_home);
		sliderLayout = findViewById (R.id.slider);
		drawerLayout = findViewById (R.id.drawerLayout);
		progressBar = findViewById (R.id.homeProgress);
		categoryList = findViewById (R.id.homeCategoryList);
		drawerController = new DrawerController (this, drawerLayout, findViewById (R.id.drawerList));
		sliderViewController = new SliderViewController<> (this);
		// The toggle is added as a drawer listener so the app-bar icon follows the drawer.
		// syncState runs after the listener and up button are set, so the icon matches the
		// drawer's current state.
		drawerToggle = new ActionBarDrawerToggle (this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener (drawerToggle);
		getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
		drawerToggle.syncState ();

		// The presenter is built with this view and a repository before any fetch; HomeAdapter
		// later reaches the same repository through getPresenter.
		presenter = new HomePresenter (this, new HomeRepository ());
		presenter.fetchDrawerData ();
		presenter.fetchCategoryData ();
		presenter.fetchBannerData ();
	}

	/**
	 * Plays a video for a subscriber; anyone else is sent to the subscription screen.
	 */
	public static void openContent (Activity activity, Object contentLoc) {
		if (Splash.issubscribed == 1) {
			Intent intent = new Intent (Intent.ACTION_VIEW);
			intent.setDataAndType (Uri.parse (String.valueOf (contentLoc)), "video/*");
			activity.startActivity (intent);
		} else {
			activity.startActivity (new Intent (activity, SubscriptionOption.class));
		}
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater ().inflate (R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		if (item.getItemId () == R.id.action_subscription) {
			startActivity (new Intent (this, SubscriptionOption.class));
			return true;
		}
		// Any other item goes first to the drawer toggle, which answers the home button by opening
		// or closing the drawer, and then to the default handling.
		return drawerToggle.onOptionsItemSelected (item) || super.onOptionsItemSelected (item);
	}

	@Override
	public void showLoading () {
		progressBar.setVisibility (View.VISIBLE);
	}

	@Override
	public void hideLoading () {
		progressBar.setVisibility (View.GONE);
	}

	@Override
	public void onError (String message) {
		Toast.makeText (this, message, Toast.LENGTH_LONG).show ();
	}

	@Override
	public void showDrawerMenu (List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem> list) {
		drawerController.setDrawerItems (list);
	}

	@Override
	public void onShowCategory (List<DataItem> list) {
		// Each category DataItem is reduced to an id and a name. A new HomeAdapter is set on every
		// call, and its constructor starts a page-1 content fetch for each category.
		List<Category> categories = new ArrayList<> ();
		for (DataItem item : list) {
			categories.add (HomeCategory.builder ().setId (item.getCategoryId ()).setName (item.getCategoryName ()).build ());
		}
		categoryList.setAdapter (new HomeAdapter (this, categories));
	}

	@Override
	public void onShowBanner (ArrayList<Slider> sliderList) {
		sliderViewController.loadSlider (sliderList);
	}

	@Override
	public HomeContract.Presenter getPresenter () {
		return presenter;
	}

	@Override
	public void onContentClick (Content content) {
		// The cast holds because HomeAdapter fills each category's content list with content
		// DataItems; a Content of any other class would throw ClassCastException here.
		openContent (this, ((melmevio.bongobd.com.funflix.home.model.content.DataItem) content).getContentLoc ());
	}

	@Override
	public void onSeeAllClick (Category category) {
		VideoSeeAllActivity.start (this, category.getId (), category.getCategoryName ());
	}

	@Override
	public void onBannerClick (BaseSliderView slider, Bundle bundle) {
		// The tapped slide must be stored in the bundle under Slider.SLIDER_KEY, or getParcelable
		// returns null and getContentLoc fails.
		Slider banner = bundle.getParcelable (Slider.SLIDER_KEY);
		openContent (this, banner.getContentLoc ());
	}

	@NonNull
	@Override
	public Context getContext () {
		return this;
	}

	@Override
	public SliderLayout getSliderLayout () {
		return sliderLayout;
	}

	@Override
	public void initSliderLayout () {
		sliderLayout.setPresetIndicator (SliderLayout.PresetIndicators.Center_Bottom);
	}

	@Override
	public void onSliderClick (BaseSliderView slider, Bundle bundle) {
		// A tap reported by the slider library takes the same path as onBannerClick.
		onBannerClick (slider, bundle);
	}

	@Override
	public void onSliderClick (Object object) {
		// A page change needs no action: only a tap opens the slide
	}
}
