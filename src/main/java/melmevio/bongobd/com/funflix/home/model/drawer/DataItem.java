/*
 * Holds one drawer menu entry parsed by Gson and exposes it to DrawerController through the
 * DrawerItemData interface. It carries the same seventeen string fields as the category DataItem.
 * The overridden methods supply the category id, the category name as the title, and a menu item
 * type fixed at 1. Values come from deserialization, so any key missing from the JSON leaves its
 * getter returning null.
 */
package melmevio.bongobd.com.funflix.home.model.drawer;

import com.google.gson.annotations.SerializedName;

import melmevio.bongobd.com.funflix.home.view.DrawerController;

public class DataItem implements DrawerController.DrawerItemData {

    @SerializedName("country")
    private String country;

    @SerializedName("cat_img_src")
    private String catImgSrc;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("subcat_name")
    private String subcatName;

    /**
     * This flag is a string, not a boolean. It does not influence getMenuItemType or getTitle
     * here, so any filtering of menu entries on it happens outside this class.
     */
    @SerializedName("is_menu")
    private String isMenu;

    @SerializedName("wap_id")
    private String wapId;

    @SerializedName("subcategory_id")
    private String subcategoryId;

    @SerializedName("subcat_nav_url")
    private String subcatNavUrl;

    @SerializedName("wap_name")
    private String wapName;

    @SerializedName("operator_name")
    private String operatorName;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("msisdn_code")
    private String msisdnCode;

    @SerializedName("cat_icon_src")
    private String catIconSrc;

    @SerializedName("domain")
    private String domain;

    @SerializedName("cat_nav_url")
    private String catNavUrl;

    /**
     * This is also text. Like is_menu, it does not change the menu item type reported below, so an
     * entry with subcategories still reports type 1.
     */
    @SerializedName("hasSubCat")
    private String hasSubCat;

    @SerializedName("subcat_img_src")
    private String subcatImgSrc;

    public String getCountry() {
        return country;
    }

    public String getCatImgSrc() {
        return catImgSrc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubcatName() {
        return subcatName;
    }

    public String getIsMenu() {
        return isMenu;
    }

    public String getWapId() {
        return wapId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcatNavUrl() {
        return subcatNavUrl;
    }

    public String getWapName() {
        return wapName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * Overrides the interface method, so code holding a DrawerItemData can read the id without
     * casting to this class. The value is the raw category_id string.
     */
    @Override
    public String getCategoryId() {
        return categoryId;
    }

    public String getMsisdnCode() {
        return msisdnCode;
    }

    public String getCatIconSrc() {
        return catIconSrc;
    }

    public String getDomain() {
        return domain;
    }

    public String getCatNavUrl() {
        return catNavUrl;
    }

    public String getHasSubCat() {
        return hasSubCat;
    }

    public String getSubcatImgSrc() {
        return subcatImgSrc;
    }

    @Override
    public String toString() {
        return
                "DataItem{" +
                        "country = '" + country + '\'' +
                        ",cat_img_src = '" + catImgSrc + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",subcat_name = '" + subcatName + '\'' +
                        ",is_menu = '" + isMenu + '\'' +
                        ",wap_id = '" + wapId + '\'' +
                        ",subcategory_id = '" + subcategoryId + '\'' +
                        ",subcat_nav_url = '" + subcatNavUrl + '\'' +
                        ",wap_name = '" + wapName + '\'' +
                        ",operator_name = '" + operatorName + '\'' +
                        ",category_id = '" + categoryId + '\'' +
                        ",msisdn_code = '" + msisdnCode + '\'' +
                        ",cat_icon_src = '" + catIconSrc + '\'' +
                        ",domain = '" + domain + '\'' +
                        ",cat_nav_url = '" + catNavUrl + '\'' +
                        ",hasSubCat = '" + hasSubCat + '\'' +
                        ",subcat_img_src = '" + subcatImgSrc + '\'' +
                        "}";
    }

    /**
     * Supplies the drawer label from category_name. The label comes from category_name even when
     * subcat_name is set.
     */
    @Override
    public String getTitle() {
        return getCategoryName();
    }

    /**
     * Returns the constant 1 for every instance, whatever values were parsed into the fields.
     */
    @Override
    public int getMenuItemType() {
        return 1;
    }
}
