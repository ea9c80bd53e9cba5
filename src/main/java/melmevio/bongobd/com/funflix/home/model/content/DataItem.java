/*
 * Represents one content record parsed by Gson and adapts it to the Content interface. Shared code
 * can then read its id, title, subtitle and thumbnail without knowing the JSON keys. The four
 * interface methods route through the plain getters to content_id, name_en, ArtistName and
 * content_preview. Other fields are reachable only through their own getters.
 */
package melmevio.bongobd.com.funflix.home.model.content;

import com.google.gson.annotations.SerializedName;

import melmevio.bongobd.com.funflix.base.model.Content;

public class DataItem implements Content {

	@SerializedName("symbol")
	private String symbol;

	@SerializedName("name_bn")
	private String nameBn;

	/**
	 * Typed as Object, so Gson fills it with a String, Double, Boolean, List or Map to match
	 * whatever JSON value arrives. Callers must check the runtime type before casting. The same
	 * holds for content_slider, content_loc and content_thumbnail.
	 */
	@SerializedName("content_preview2")
	private Object contentPreview2;

	@SerializedName("content_slider")
	private Object contentSlider;

	@SerializedName("content_id")
	private String contentId;

	/**
	 * The count is stored as text and must be parsed before it is used as a number.
	 */
	@SerializedName("ContentCount")
	private String contentCount;

	@SerializedName("ArtistName")
	private String artistName;

	@SerializedName("content_loc")
	private Object contentLoc;

	@SerializedName("content_thumbnail")
	private Object contentThumbnail;

	@SerializedName("content_group_id")
	private String contentGroupId;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("content_preview")
	private String contentPreview;

	@SerializedName("NavigateUrl")
	private String navigateUrl;

	@SerializedName("name_en")
	private String nameEn;

	public String getSymbol(){
		return symbol;
	}

	public String getNameBn(){
		return nameBn;
	}

	public Object getContentPreview2(){
		return contentPreview2;
	}

	public Object getContentSlider(){
		return contentSlider;
	}

	public String getContentId(){
		return contentId;
	}

	public String getContentCount(){
		return contentCount;
	}

	public String getArtistName(){
		return artistName;
	}

	public Object getContentLoc(){
		return contentLoc;
	}

	public Object getContentThumbnail(){
		return contentThumbnail;
	}

	public String getContentGroupId(){
		return contentGroupId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public String getContentPreview(){
		return contentPreview;
	}

	public String getNavigateUrl(){
		return navigateUrl;
	}

	public String getNameEn(){
		return nameEn;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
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
	public String getId() {
		return getContentId();
	}

	@Override
	public String getTitle() {
		return getNameEn();
	}

	@Override
	public String getSubTitle() {
		return getArtistName();
	}

	/**
	 * The thumbnail comes from content_preview, which is a String, rather than from the
	 * Object-typed content_thumbnail. A record without content_preview therefore yields a null
	 * URL.
	 */
	@Override
	public String getThumbUrl() {
		return getContentPreview();
	}
}
