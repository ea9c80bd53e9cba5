/*
 * Fetches the home screen's data from the remote API through ApiClient and wraps each call in a
 * Single. The category, drawer and content queries pass through a Mapper that unwraps the
 * response's data list. That Mapper turns a null response or an empty list into a Single.Error, so
 * subscribers get an error rather than an empty result. The banner query returns the raw SliderRes
 * without such a check.
 */
package melmevio.bongobd.com.funflix.home.model;

import melmevio.bongobd.com.funflix.BuildConfig;
import melmevio.bongobd.com.funflix.api.ApiClient;
import melmevio.bongobd.com.funflix.base.Single;
import melmevio.bongobd.com.funflix.home.HomeContract;
import melmevio.bongobd.com.funflix.home.banner.model.SliderRes;
import melmevio.bongobd.com.funflix.home.model.category.CategoryResponse;
import melmevio.bongobd.com.funflix.home.model.category.DataItem;
import melmevio.bongobd.com.funflix.home.model.content.ContentResponse;
import melmevio.bongobd.com.funflix.home.model.drawer.DrawerResponse;

import java.util.List;

public class HomeRepository implements HomeContract.Repository {

	@Override
	public Single<SliderRes> getBannerData (int platformId, String userToken, int contentGroupId) {
		// Only the platform, content group and token vary. The other arguments are fixed values
		// passed to getSliders as they stand.
		return Single.from (ApiClient.getApiService ()
				.getSliders (
						0,
						1080,
						5,
						platformId,
						contentGroupId,
						userToken,
						"subscription",
						"Player",
						2
				)
		);
	}

	@Override
	public Single<List<DataItem>> getCategoryData (int platformId) {
		return Single.from (ApiClient.getApiService ().getCategory (platformId))
				.map (new Single.Mapper<List<DataItem>, CategoryResponse> () {
					@Override
					public List<DataItem> map (CategoryResponse response) throws Single.Error {
						// A null response and a response with a null or empty data list both end
						// in the same error below.
						if (response != null) {
							List<DataItem> dataItemList = response.getData ();
							if (dataItemList != null && !dataItemList.isEmpty ()) {
								return dataItemList;
							}
						}
						throw new Single.Error ("Api returned null or empty list.");
					}
				});
	}

	@Override
	public Single<List<melmevio.bongobd.com.funflix.home.model.content.DataItem>> getContentData (String contentGroupId, int pageNumber) {
		// Uses the build's platform id and the fixed token "1", then delegates to the
		// four-argument overload.
		return getContentData (BuildConfig.PLATFORM_ID.intValue (), "1", contentGroupId, pageNumber);
	}

	@Override
	public Single<List<melmevio.bongobd.com.funflix.home.model.content.DataItem>> getContentData (int platformId, String userToken,
																							 String contentGroupId, int pageNumber) {
		return Single.from (
				ApiClient.getApiService ().getContent (
						ApiClient.getQueryMapContent (
								pageNumber,
								platformId,
								contentGroupId,
								userToken
						)
				)
		).map (new Single.Mapper<List<melmevio.bongobd.com.funflix.home.model.content.DataItem>, ContentResponse> () {
			@Override
			public List<melmevio.bongobd.com.funflix.home.model.content.DataItem> map (ContentResponse contentResponse)
					throws Single.Error {
				// Unlike the category mapper, this does not check contentResponse itself for null
				// before reading its data.
				List<melmevio.bongobd.com.funflix.home.model.content.DataItem> dataItemList = contentResponse.getData ();
				if (dataItemList == null || dataItemList.isEmpty ()) {
					throw new Single.Error ("Api returned null or empty list.");
				}
				return dataItemList;
			}
		});
	}

	@Override
	public Single<List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem>> getDrawerData (int platformId) {
		return Single.from (ApiClient.getApiService ().getDrawerMenu (platformId))
				.map (new Single.Mapper<List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem>, DrawerResponse> () {
					@Override
					public List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem> map (DrawerResponse response)
							throws Single.Error {
						List<melmevio.bongobd.com.funflix.home.model.drawer.DataItem> dataItemList = response.getData ();
						// An empty menu is reported as an error, so the drawer callback never
						// receives an empty list from here.
						if (dataItemList == null || dataItemList.isEmpty ()) {
							throw new Single.Error ("Api returned null or empty list.");
						}
						return dataItemList;
					}
				});
	}
}
