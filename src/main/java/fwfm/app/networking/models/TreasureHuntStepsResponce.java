package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * A step of the treasure hunt; its questions come from the questions endpoint. The colour arrives
 * as a "#RRGGBB" string.
 */
public class TreasureHuntStepsResponce {

    /**
     * Also the id questions are fetched by and preferredQuestions is keyed by.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("intro")
    private String mIntro;

    /**
     * Passed to Color.parseColor, so a malformed value aborts the whole load.
     */
    @SerializedName("color")
    private String mColor;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIntro() {
        return mIntro;
    }

    public String getColor() {
        return mColor;
    }
}
