package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the backend's answers: the payload sits under the key "result".
 */
public class Resp<T> {

    /**
     * T is erased, so Gson builds it from the full Resp<...> type of the call.
     */
    @SerializedName("result")
    private T mResult;

    public T getResult() {
        return mResult;
    }
}
