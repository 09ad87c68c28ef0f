package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of the guide. Colours arrive as "#RRGGBB" strings; the POIs are filled only by the
 * full list.
 */
public class SectionResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    /**
     * Passed to Color.parseColor, so a malformed value throws while saving.
     */
    @SerializedName("main_accent_color")
    private String mMainAccentColor;

    @SerializedName("text_color")
    private String mTextColor;

    @SerializedName("order")
    private int mOrder;

    /**
     * Null in the short list; only the full list fills it.
     */
    @SerializedName("pois")
    private List<PoiExtendedResponce> mPois;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMainAccentColor() {
        return mMainAccentColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public int getOrder() {
        return mOrder;
    }

    public List<PoiExtendedResponce> getPois() {
        return mPois;
    }
}
