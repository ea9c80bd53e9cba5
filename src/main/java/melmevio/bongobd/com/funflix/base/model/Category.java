/*
 * A home-screen category with its id, name, type and banner slides, and a content list that
 * adapters fill in later.
 */
package melmevio.bongobd.com.funflix.base.model;

import melmevio.bongobd.com.funflix.home.banner.model.Slider;

import java.util.List;

public interface Category {
    String getId();

    String getCategoryName();

    CategoryType getCategoryType();

    List<Slider> getSliderList();

    List<Content> getContentList();

    void setContentList(List<Content> contentList);

    enum CategoryType {
    }
}
