package fwfm.app.networking.api.responces;

import com.google.gson.annotations.SerializedName;

/**
 * A yes/no answer of the backend under the key "result".
 */
public class BooleanResult {

    /**
     * A missing key leaves false.
     */
    @SerializedName("result")
    private boolean mResult;

    public boolean getResult() {
        return mResult;
    }
}
