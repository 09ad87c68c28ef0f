/*
 * Holds a deprecation notice from an API response, filled by Gson from the "message" and
 * "deadline" keys and passed between Android components as a Parcelable. writeToParcel writes
 * message and then deadline, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package fwfm.app.networking.api.responces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeprecationWarning implements Parcelable {

    public static final Creator<DeprecationWarning> CREATOR = new Creator<DeprecationWarning>() {
        @Override
        public DeprecationWarning createFromParcel(Parcel in) {
            DeprecationWarning instance = new DeprecationWarning();
            // readValue can only rebuild values that Parcel.writeValue knows how to write, so
            // whatever Gson put into these untyped fields must be such a value.
            instance.message = in.readValue(Object.class.getClassLoader());
            instance.deadline = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public DeprecationWarning[] newArray(int size) {
            return (new DeprecationWarning[size]);
        }
    };
    @Expose
    @SerializedName("message")
    private Object message;
    @Expose
    @SerializedName("deadline")
    private Object deadline;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(deadline);
    }

}
