package melmevio.bongobd.com.funflix.home.banner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson envelope for the banner slides, with the same "data_" key as the other responses.
 */
public class SliderRes {

    @SerializedName("data_")
    private ArrayList<Slider> data;

    public ArrayList<Slider> getData() {
        return data;
    }
}
