/*
 * Immutable-looking category built through a Builder. The built object keeps a reference to its
 * Builder and reads every getter from it live. Later changes through that same builder, including
 * setContentList, are therefore visible through every category it built.
 */
package melmevio.bongobd.com.funflix.home.model;

import melmevio.bongobd.com.funflix.base.model.Category;
import melmevio.bongobd.com.funflix.base.model.Content;
import melmevio.bongobd.com.funflix.home.banner.model.Slider;

import java.util.List;

public class HomeCategory implements Category {

	private Builder builder;

	private HomeCategory (Builder builder) {
		this.builder = builder;
	}

	public static Builder builder () {
		return new Builder ();
	}

	@Override
	public String getId () {
		return builder.id;
	}

	@Override
	public String getCategoryName () {
		return builder.name;
	}

	@Override
	public CategoryType getCategoryType () {
		return builder.type;
	}

	@Override
	public List<Slider> getSliderList () {
		return builder.sliderList;
	}

	@Override
	public List<Content> getContentList () {
		return builder.contentList;
	}

	@Override
	public void setContentList (List<Content> contentList) {
		// Writes into the shared builder, which the outer class can do even though
		// Builder.setContentList is private. No public builder step sets the content list, so it
		// stays null until this is called.
		builder.setContentList (contentList);
	}

	public static class Builder {
		private String id;
		private String name;
		private CategoryType type;
		private List<Slider> sliderList;
		private List<Content> contentList;

		public Builder setId (String id) {
			this.id = id;
			return this;
		}

		public Builder setName (String name) {
			this.name = name;
			return this;
		}

		public Builder setType (CategoryType type) {
			this.type = type;
			return this;
		}

		public Builder setSliderList (List<Slider> sliderList) {
			this.sliderList = sliderList;
			return this;
		}

		private void setContentList (List<Content> contentList) {
			this.contentList = contentList;
		}

		/**
		 * Returns a category backed by this builder, not a copy. Reusing the builder for another
		 * category changes this one too.
		 */
		public Category build () {
			return new HomeCategory (this);
		}
	}

}
