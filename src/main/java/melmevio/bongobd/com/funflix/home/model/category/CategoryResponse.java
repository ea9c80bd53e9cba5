/*
 * Holds the outer part of a category reply as Gson reads it from JSON: a list of category DataItem
 * records under the key "data_" plus three text fields. Each value is exposed only through a
 * getter.
 */
package melmevio.bongobd.com.funflix.home.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    /**
     * The JSON key has a trailing underscore, and the annotation must match it exactly. If the
     * reply has no such key, Gson leaves this list null.
     */
    @SerializedName("data_")
    private List<DataItem> data;

    @SerializedName("operationType")
    private String operationType;

    @SerializedName("reply")
    private String reply;

    @SerializedName("version")
    private String version;

    public List<DataItem> getData() {
        return data;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getReply() {
        return reply;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return
                "CategoryResponse{" +
                        "data_ = '" + data + '\'' +
                        ",operationType = '" + operationType + '\'' +
                        ",reply = '" + reply + '\'' +
                        ",version = '" + version + '\'' +
                        "}";
    }
}
