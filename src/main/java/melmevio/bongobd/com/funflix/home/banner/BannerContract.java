/*
 * Callbacks that SliderViewController needs from the screen hosting a SliderLayout banner.
 */
package melmevio.bongobd.com.funflix.home.banner;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public interface BannerContract {
	interface SliderView {
		@NonNull
		Context getContext();
		SliderLayout getSliderLayout();
		void initSliderLayout();
		void onSliderClick(BaseSliderView slider, Bundle bundle);
		/**
		 * Called with the list element at the newly selected page, not only on real taps.
		 */
		void onSliderClick(Object object);
	}
}
