/*
 * Describes one category entry as Gson reads it from JSON. Each private field is bound to a key by
 * its annotation and read back through a matching getter. Every field is a String, including flags
 * and ids. There are no setters or constructor here, so values arrive through deserialization, and
 * a key absent from the JSON leaves its field null. The same seventeen keys appear on the drawer
 * DataItem, but this type implements no interface.
 */
package melmevio.bongobd.com.funflix.home.model.category;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("country")
    private String country;

    @SerializedName("cat_img_src")
    private String catImgSrc;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("subcat_name")
    private String subcatName;

    /**
     * This flag is kept as text rather than a boolean, so testing it means comparing strings. A
     * null check comes first, because the field is null when the key is absent.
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
     * Unlike its neighbours, this key is camel-case. The annotation must match it exactly, because
     * Gson matches keys case-sensitively.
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
        // Labels each value with its JSON key rather than its Java field name. An absent key
        // prints as null, because string concatenation turns a null reference into "null".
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
}
