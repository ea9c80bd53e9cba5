/*
 * Holds the outer part of a drawer reply, which Gson fills: a list of drawer DataItem entries
 * under "data_" and three text fields, each read through a getter.
 */
package melmevio.bongobd.com.funflix.home.model.drawer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrawerResponse {

    /**
     * The element type decides how the list is parsed. Gson builds drawer DataItem objects, so
     * each element already satisfies DrawerItemData. An absent key leaves the list null.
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
                "DrawerResponse{" +
                        "data_ = '" + data + '\'' +
                        ",operationType = '" + operationType + '\'' +
                        ",reply = '" + reply + '\'' +
                        ",version = '" + version + '\'' +
                        "}";
    }
}
