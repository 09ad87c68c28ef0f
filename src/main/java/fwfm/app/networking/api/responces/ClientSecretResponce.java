package fwfm.app.networking.api.responces;

import com.google.gson.annotations.SerializedName;

/**
 * The secret the backend hands out for a device uuid; requests are signed with it.
 */
public class ClientSecretResponce {

    /**
     * A missing key leaves null.
     */
    @SerializedName("secret")
    private String mSecret;

    public String getSecret() {
        return mSecret;
    }
}
