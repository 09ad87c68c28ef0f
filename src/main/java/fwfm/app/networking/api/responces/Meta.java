/*
 * Holds the metadata block of an API response: three untyped values plus an optional nested
 * DeprecationWarning, filled by Gson and carried between Android components as a Parcelable.
 * writeToParcel writes apiVersion, generatedAt, requestedBy and deprecationWarning in that order,
 * and CREATOR reads them back in the same order. A new field has to go in at the same position on
 * both sides, or every later value lands in the wrong field. The nested warning is rebuilt through
 * its own CREATOR.
 */
package fwfm.app.networking.api.responces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta implements Parcelable {

    public final static Creator<Meta> CREATOR = new Creator<Meta>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Meta createFromParcel(Parcel in) {
            Meta instance = new Meta();
            instance.apiVersion = in.readValue(Object.class.getClassLoader());
            instance.generatedAt = in.readValue(Object.class.getClassLoader());
            instance.requestedBy = in.readValue(Object.class.getClassLoader());
            // DeprecationWarning's class loader is passed so that readValue can find its CREATOR.
            // An absent warning is written as null, comes back as null, and the cast accepts it.
            instance.deprecationWarning = ((DeprecationWarning) in.readValue((DeprecationWarning.class.getClassLoader())));
            return instance;
        }

        public Meta[] newArray(int size) {
            return (new Meta[size]);
        }

    };
    @Expose
    @SerializedName("apiVersion")
    private Object apiVersion;
    @Expose
    @SerializedName("generatedAt")
    private Object generatedAt;
    @Expose
    @SerializedName("requestedBy")
    private Object requestedBy;
    /**
     * Stays null when the response has no "deprecationWarning" key, so callers must check it
     * before use.
     */
    @Expose
    @SerializedName("deprecationWarning")
    private DeprecationWarning deprecationWarning;

    public Object getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(Object apiVersion) {
        this.apiVersion = apiVersion;
    }

    public Object getGeneratedAt() {
        return generatedAt;
    }

    public void setGeneratedAt(Object generatedAt) {
        this.generatedAt = generatedAt;
    }

    public Object getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(Object requestedBy) {
        this.requestedBy = requestedBy;
    }

    public DeprecationWarning getDeprecationWarning() {
        return deprecationWarning;
    }

    public void setDeprecationWarning(DeprecationWarning deprecationWarning) {
        this.deprecationWarning = deprecationWarning;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiVersion);
        dest.writeValue(generatedAt);
        dest.writeValue(requestedBy);
        // writeValue handles a Parcelable by writing its class name and then calling its
        // writeToParcel, which is how the CREATOR lookup above works.
        dest.writeValue(deprecationWarning);
    }

}
