/*
 * Loads the home screen's drawer menu, banner and categories from the repository and hands each
 * result or error message to the view. Each fetch method sends a request keyed by the build's
 * PLATFORM_ID and subscribes once. Its onSuccess goes to a view method and its onError to
 * homeView.onError. The view and repository are set in the constructor and shared by all three
 * fetches.
 */
package melmevio.bongobd.com.funflix.home.presenter;

import androidx.annotation.NonNull;

import melmevio.bongobd.com.funflix.BuildConfig;
import melmevio.bongobd.com.funflix.base.Single;
import melmevio.bongobd.com.funflix.home.HomeContract;
import melmevio.bongobd.com.funflix.home.banner.model.SliderRes;
import melmevio.bongobd.com.funflix.home.model.drawer.DataItem;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private static final String TAG = HomePresenter.class.getSimpleName();
    HomeContract.HomeView homeView;
    HomeContract.Repository homeRepository;


    public HomePresenter(@NonNull HomeContract.HomeView homeView, @NonNull HomeContract.Repository homeRepository) {
        this.homeView = homeView;
        this.homeRepository = homeRepository;
    }

    @Override
    public HomeContract.Repository getRepository() {
        return homeRepository;
    }

    @Override
    public void fetchDrawerData() {

        getRepository().getDrawerData(BuildConfig.PLATFORM_ID).subscribe(new Single.Subscriber<List<DataItem>>() {
            @Override
            public void onSuccess(List<DataItem> value) {
                homeView.showDrawerMenu(value);
            }

            @Override
            public void onError(String e) {
                homeView.onError(e);
            }
        });
    }

    @Override
    public void fetchBannerData() {

        // The extra "0" and 0 arguments are passed unchanged on every call. Only the data inside
        // SliderRes, read through getData, reaches the view.
        getRepository().getBannerData(BuildConfig.PLATFORM_ID,"0",0).subscribe(new Single.Subscriber<SliderRes>() {
            @Override
            public void onSuccess(SliderRes response) {
                homeView.onShowBanner(response.getData());
            }

            @Override
            public void onError(String e) {
                homeView.onError(e);
            }
        });
    }

    @Override
    public void fetchCategoryData() {
        // Only the category fetch shows a loading state. Both callbacks hide it before reporting,
        // so the indicator clears on failure as well as on success.
        homeView.showLoading();
        getRepository().getCategoryData(BuildConfig.PLATFORM_ID).subscribe(new Single.Subscriber<List<melmevio.bongobd.com.funflix.home.model.category.DataItem>>() {
            @Override
            public void onSuccess(List<melmevio.bongobd.com.funflix.home.model.category.DataItem> dataItems) {
                homeView.hideLoading();
                homeView.onShowCategory(dataItems);
            }

            @Override
            public void onError(String e) {
                homeView.hideLoading();
                homeView.onError(e);
            }
        });
    }
}
