package fwfm.app.networking.api.responces;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the subscription service to a newsletter sign-up.
 */
public class SubscribeResponce {

    /**
     * A missing key leaves false.
     */
    @SerializedName("success")
    private boolean mSuccess;

    public boolean isSuccess() {
        return mSuccess;
    }
}
