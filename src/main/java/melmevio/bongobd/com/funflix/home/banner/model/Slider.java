/*
 * Holds one banner slider item parsed from JSON by Gson through the @SerializedName keys, and
 * makes it Parcelable so it can travel inside a Bundle. getData wraps the item under SLIDER_KEY,
 * and SliderViewController attaches that Bundle to each banner view for click handling. The Parcel
 * constructor and writeToParcel must keep exactly the same field order.
 */
package melmevio.bongobd.com.funflix.home.banner.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Slider implements SliderObject, Parcelable {
	@SerializedName ("symbol")
	private String symbol;

	@SerializedName ("name_bn")
	private String nameBn;

	/**
	 * Typed as Object, so Gson stores whatever JSON shape arrives here (string, number, map, list
	 * or null) without failing the parse.
	 */
	@SerializedName ("content_preview2")
	private Object contentPreview2;

	@SerializedName ("content_slider")
	private Object contentSlider;

	@SerializedName ("content_id")
	private String contentId;

	@SerializedName ("ContentCount")
	private String contentCount;

	@SerializedName ("ArtistName")
	private String artistName;

	@SerializedName ("content_loc")
	private Object contentLoc;

	@SerializedName ("content_thumbnail")
	private Object contentThumbnail;

	@SerializedName ("content_group_id")
	private String contentGroupId;

	@SerializedName ("category_id")
	private String categoryId;

	@SerializedName ("content_preview")
	private String contentPreview;

	@SerializedName ("NavigateUrl")
	private String navigateUrl;

	@SerializedName ("name_en")
	private String nameEn;

	private Bundle bundle;

	/**
	 * Created lazily, so callers never get null and can put values into the returned Bundle
	 * directly.
	 */
	public Bundle getBundle () {
		if (bundle == null)
			bundle = new Bundle ();
		return bundle;
	}

	public void setBundle (Bundle bundle) {
		this.bundle = bundle;
	}

	public String getSymbol () {
		return symbol;
	}

	public void setSymbol (String symbol) {
		this.symbol = symbol;
	}

	public String getNameBn () {
		return nameBn;
	}

	public void setNameBn (String nameBn) {
		this.nameBn = nameBn;
	}

	public Object getContentPreview2 () {
		return contentPreview2;
	}

	public void setContentPreview2 (Object contentPreview2) {
		this.contentPreview2 = contentPreview2;
	}

	public Object getContentSlider () {
		return contentSlider;
	}

	public void setContentSlider (Object contentSlider) {
		this.contentSlider = contentSlider;
	}

	public String getContentId () {
		return contentId;
	}

	public void setContentId (String contentId) {
		this.contentId = contentId;
	}

	public String getContentCount () {
		return contentCount;
	}

	public void setContentCount (String contentCount) {
		this.contentCount = contentCount;
	}

	public String getArtistName () {
		return artistName;
	}

	public void setArtistName (String artistName) {
		this.artistName = artistName;
	}

	public Object getContentLoc () {
		return contentLoc;
	}

	public void setContentLoc (Object contentLoc) {
		this.contentLoc = contentLoc;
	}

	public Object getContentThumbnail () {
		return contentThumbnail;
	}

	public void setContentThumbnail (Object contentThumbnail) {
		this.contentThumbnail = contentThumbnail;
	}

	public String getContentGroupId () {
		return contentGroupId;
	}

	public void setContentGroupId (String contentGroupId) {
		this.contentGroupId = contentGroupId;
	}

	public String getCategoryId () {
		return categoryId;
	}

	public void setCategoryId (String categoryId) {
		this.categoryId = categoryId;
	}

	public String getContentPreview () {
		return contentPreview;
	}

	public void setContentPreview (String contentPreview) {
		this.contentPreview = contentPreview;
	}

	public String getNavigateUrl () {
		return navigateUrl;
	}

	public void setNavigateUrl (String navigateUrl) {
		this.navigateUrl = navigateUrl;
	}

	public String getNameEn () {
		return nameEn;
	}

	public void setNameEn (String nameEn) {
		this.nameEn = nameEn;
	}

	@Override
	public String toString () {
		return
				"Slider{" +
						"symbol = '" + symbol + '\'' +
						",name_bn = '" + nameBn + '\'' +
						",content_preview2 = '" + contentPreview2 + '\'' +
						",content_slider = '" + contentSlider + '\'' +
						",content_id = '" + contentId + '\'' +
						",contentCount = '" + contentCount + '\'' +
						",artistName = '" + artistName + '\'' +
						",content_loc = '" + contentLoc + '\'' +
						",content_thumbnail = '" + contentThumbnail + '\'' +
						",content_group_id = '" + contentGroupId + '\'' +
						",category_id = '" + categoryId + '\'' +
						",content_preview = '" + contentPreview + '\'' +
						",navigateUrl = '" + navigateUrl + '\'' +
						",name_en = '" + nameEn + '\'' +
						"}";
	}

	@Override
	public Bundle getData () {
		Bundle bundle = new Bundle ();
		bundle.putParcelable (SLIDER_KEY, this);
		return bundle;
	}

	public static String SLIDER_KEY = "slider_key";

	/**
	 * Reads fields in the same order writeToParcel writes them. Any change to one side must be
	 * mirrored in the other, or later fields receive the wrong values.
	 */
	protected Slider (Parcel in) {
		symbol = in.readString ();
		nameBn = in.readString ();
		// readValue pairs with writeValue, which writes a type tag first, so null and the
		// JSON-derived shapes round-trip.
		contentPreview2 = in.readValue (Object.class.getClassLoader ());
		contentSlider = in.readValue (Object.class.getClassLoader ());
		contentId = in.readString ();
		contentCount = in.readString ();
		artistName = in.readString ();
		contentLoc = in.readValue (Object.class.getClassLoader ());
		contentThumbnail = in.readValue (Object.class.getClassLoader ());
		contentGroupId = in.readString ();
		categoryId = in.readString ();
		contentPreview = in.readString ();
		navigateUrl = in.readString ();
		nameEn = in.readString ();
		bundle = in.readBundle ();
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeString (symbol);
		dest.writeString (nameBn);
		dest.writeValue (contentPreview2);
		dest.writeValue (contentSlider);
		dest.writeString (contentId);
		dest.writeString (contentCount);
		dest.writeString (artistName);
		dest.writeValue (contentLoc);
		dest.writeValue (contentThumbnail);
		dest.writeString (contentGroupId);
		dest.writeString (categoryId);
		dest.writeString (contentPreview);
		dest.writeString (navigateUrl);
		dest.writeString (nameEn);
		dest.writeBundle (bundle);
	}

	@SuppressWarnings ("unused")
	public static final Parcelable.Creator<Slider> CREATOR = new Parcelable.Creator<Slider> () {
		@Override
		public Slider createFromParcel (Parcel in) {
			return new Slider (in);
		}

		@Override
		public Slider[] newArray (int size) {
			return new Slider[size];
		}
	};
}
