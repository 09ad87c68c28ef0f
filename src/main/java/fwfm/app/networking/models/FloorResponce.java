package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * One floor of the museum; internal_name names the floor's map image in the app's assets.
 */
public class FloorResponce {

    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    /**
     * Kept as Floor.internalName.
     */
    @SerializedName("internal_name")
    private String mInternalName;

    /**
     * An int, so a missing order reads as 0, unlike the boxed orders of blocks.
     */
    @SerializedName("order")
    private int mOrder;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getInternalName() {
        return mInternalName;
    }

    public int getOrder() {
        return mOrder;
    }
}
