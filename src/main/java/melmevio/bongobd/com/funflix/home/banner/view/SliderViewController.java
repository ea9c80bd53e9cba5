/*
 * Turns a list of banner items into pages of a SliderLayout and relays user actions to the screen.
 * loadSlider replaces the stored list and the layout's pages, then addSliders builds a
 * TextSliderView for each Slider, with its English name, preview image and data Bundle. Afterwards
 * it asks the view to configure the layout and registers this controller for page changes. Slider
 * taps are forwarded with the tapped view's Bundle, and page selection forwards the stored item at
 * that index.
 */
package melmevio.bongobd.com.funflix.home.banner.view;

import android.util.Log;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import melmevio.bongobd.com.funflix.home.banner.BannerContract;
import melmevio.bongobd.com.funflix.home.banner.model.Slider;
import melmevio.bongobd.com.funflix.home.banner.model.SliderObject;

import java.util.ArrayList;
import java.util.List;

public class SliderViewController<T extends SliderObject>
		implements
		BaseSliderView.OnSliderClickListener,
		ViewPagerEx.OnPageChangeListener {

	private static final String TAG = "SliderViewController";
	/**
	 * Kept in load order, so page positions reported by the layout index into it.
	 */
	private ArrayList<T> sliderArrayList = new ArrayList<>();
	private BannerContract.SliderView sliderView;

	public SliderViewController (BannerContract.SliderView sliderView) {
		this.sliderView = sliderView;
	}

	private void addSliders () {
		if (sliderView == null) {
			return;
		}

		// Items that are not Slider instances get no page, but the controller still initialises
		// the layout and listens for page changes.
		if (sliderArrayList != null && sliderArrayList.size () > 0 && sliderView.getContext () != null) {
			for (T object : sliderArrayList) {
				if (object instanceof Slider) {
					Slider slider = (Slider) object;
					TextSliderView textSliderView = new TextSliderView (this.sliderView.getContext ());
					textSliderView
							.description (slider.getNameEn ())
							.image (slider.getContentPreview ())
							.setScaleType (BaseSliderView.ScaleType.Fit)
							.setOnSliderClickListener (this);
					// Attaches the item's own data Bundle, so onSliderClick can hand it back to
					// the screen through slider.getBundle.
					textSliderView.bundle (slider.getData ());
					this.sliderView.getSliderLayout ().addSlider (textSliderView);
				}
			}
		}
		this.sliderView.initSliderLayout ();
		this.sliderView.getSliderLayout ().addOnPageChangeListener (this);
	}

	@Override
	public void onSliderClick (BaseSliderView slider) {
		if (sliderView != null)
			sliderView.onSliderClick (slider, slider.getBundle ());
		Log.d (TAG, "onSliderClick() called with: slider = [" + slider + "]");
	}

	@Override
	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
		Log.d (TAG, "onPageScrolled() called with: position = [" + position + "], positionOffset = [" + positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
	}

	@Override
	public void onPageSelected (int position) {
		if (sliderView != null)
			sliderView.onSliderClick (sliderArrayList.get (position));
		Log.d (TAG, "onPageSelected() called with: position = [" + position + "]");
	}

	@Override
	public void onPageScrollStateChanged (int state) {
		Log.d (TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
	}

	public void loadSlider (List<T> sliders) {
		// An empty or null list returns early and leaves the previous pages and stored list in
		// place.
		if (sliders == null || sliders.size () <= 0)
			return;

		SliderLayout sliderLayout = sliderView.getSliderLayout ();
		if (sliderLayout != null) {
			// Removes the old pages before adding the new ones, so repeated loads do not stack
			// banners.
			sliderLayout.removeAllSliders ();
			sliderArrayList.clear ();
			sliderArrayList.addAll (sliders);
			addSliders ();
		}
	}
}
