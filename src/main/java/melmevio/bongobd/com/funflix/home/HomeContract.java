/*
 * Declares the home screen's contracts. A repository returns each remote result (categories,
 * banner sliders, drawer menu items and paged content) wrapped in a Single. A presenter starts the
 * drawer, category and banner fetches and exposes the repository. The views receive the results,
 * and the listeners carry content, "see all" and banner clicks.
 */
package melmevio.bongobd.com.funflix.home;

import android.os.Bundle;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import melmevio.bongobd.com.funflix.base.BaseView;
import melmevio.bongobd.com.funflix.base.Single;
import melmevio.bongobd.com.funflix.base.model.Category;
import melmevio.bongobd.com.funflix.base.model.Content;
import melmevio.bongobd.com.funflix.home.banner.model.SliderRes;
import melmevio.bongobd.com.funflix.home.model.category.DataItem;
import melmevio.bongobd.com.funflix.home.view.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {
	interface Repository {
		Single<List<DataItem>> getCategoryData(int platformId);

		Single<SliderRes> getBannerData(int platformId, String userToken, int contentGroupId);

		Single<List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem>> getDrawerData(int platformId);

		/**
		 * Full form of the content query: platform, user token, content group and page.
		 * HomeRepository's two-argument overload fills the platform from BuildConfig and passes a
		 * fixed token.
		 */
		Single<List<melmevio.bongobd.com.funflix.home.model.content.DataItem>> getContentData(int platformId,
																						 String userToken,
																						 String contentGroupId, int pageNumber);

		Single<List<melmevio.bongobd.com.funflix.home.model.content.DataItem>> getContentData(String contentGroupId,
																						 int pageNumber);
	}

	interface Presenter {
		void fetchDrawerData();

		void fetchCategoryData();

		void fetchBannerData();

		Repository getRepository();
	}

	/**
	 * Lets the hosting screen inject the presenter and the adapter, and read the presenter back.
	 */
	interface HomeFragmentListener {
		void setPresenter(Presenter presenter);

		Presenter getPresenter();

		void setHomeAdapter(HomeAdapter homeAdapter);
	}

	interface HomeView extends BaseView {
		void showDrawerMenu(List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem> list);
		void onShowCategory(List<DataItem> list);
		void onShowBanner(ArrayList<melmevio.bongobd.com.funflix.home.banner.model.Slider> sliderList);
		Presenter getPresenter();
	}

	interface OnContentClickListener {
		void onContentClick(Content content);
	}

	/**
	 * Adds category-level and banner clicks on top of single-content clicks, so one implementation
	 * can serve a whole home list.
	 */
	interface OnCategoryClickListener extends OnContentClickListener {
		void onSeeAllClick(Category category);
		void onBannerClick(BaseSliderView slider, Bundle bundle);
	}
}
