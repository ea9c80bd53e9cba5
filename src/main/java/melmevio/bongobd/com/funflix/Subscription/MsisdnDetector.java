/*
 * Gson fills the field from the reply's "msisdn" key by reflection, so the class needs no setter.
 */
package melmevio.bongobd.com.funflix.Subscription;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the number-detection API.
 */
public class MsisdnDetector {

    @SerializedName("msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
