package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * Time of the backend's last content change; compared as an opaque string.
 */
public class LastUpdateResponce {

    /**
     * Null when the key is absent.
     */
    @SerializedName("updated_at")
    private String mUpdatedAt;

    public String getUpdatedAt() {
        return mUpdatedAt;
    }
}
