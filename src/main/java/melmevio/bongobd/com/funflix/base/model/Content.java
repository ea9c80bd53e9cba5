/*
 * Read-only view of one content item: id, titles and thumbnail URL.
 */
package melmevio.bongobd.com.funflix.base.model;

public interface Content {
    String getId();

    String getTitle();

    String getSubTitle();

    String getThumbUrl();
}
