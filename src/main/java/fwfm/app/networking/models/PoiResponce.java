package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * A point of interest without its content. content_type is one of TEXT, AUDIO, VIDEO or AR; for
 * AR, url names the scene. The coordinates are pixels of the floor's map image.
 */
public class PoiResponce {

    /**
     * The id savePoi stores the POI under and markAsReaded looks it up by.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("intro")
    private String mIntro;

    @SerializedName("notification")
    private String mNotification;

    @SerializedName("image")
    private String mImage;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("content_type")
    private String mContentType;

    /**
     * A long, so a missing floor reads as 0.
     */
    @SerializedName("floor_id")
    private long mFloorId;

    /**
     * Ints, so a missing coordinate reads as 0, the image's top-left corner.
     */
    @SerializedName("x_coordinate")
    private int mXCoordinate;

    @SerializedName("y_coordinate")
    private int mYCoordinate;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIntro() {
        return mIntro;
    }

    public String getNotification() {
        return mNotification;
    }

    public String getImage() {
        return mImage;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getContentType() {
        return mContentType;
    }

    public long getFloorId() {
        return mFloorId;
    }

    public int getXCoordinate() {
        return mXCoordinate;
    }

    public int getYCoordinate() {
        return mYCoordinate;
    }
}
