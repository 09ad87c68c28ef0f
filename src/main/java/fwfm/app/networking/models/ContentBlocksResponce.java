/*
 * Gson target for a titled list of ContentBlockResponce entries, read through getters only.
 */
package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A museum info item or legal note: a titled list of blocks.
 */
public class ContentBlocksResponce {

    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    /**
     * Nullable, so an item without order gives null instead of 0.
     */
    @SerializedName("order")
    private Integer mOrder;

    /**
     * Null when the JSON has no blocks key.
     */
    @SerializedName("blocks")
    private List<ContentBlockResponce> mBlocks;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public List<ContentBlockResponce> getBlocks() {
        return mBlocks;
    }
}
