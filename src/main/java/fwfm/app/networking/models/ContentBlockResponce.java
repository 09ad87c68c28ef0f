/*
 * Gson fills these fields from the backend JSON, and the getters return them unchanged; absent
 * keys leave strings and Media null and numeric primitives 0.
 */
package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

/**
 * One block of text or image. Museum info blocks carry their image as media; POI content blocks
 * carry media_type (TEXT or IMAGE), cover_image (the image shown) and media_url.
 */
public class ContentBlockResponce {

    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("subtitle")
    private String mSubtitle;

    @SerializedName("body")
    private String mBody;

    /**
     * An Integer rather than an int, so a missing order stays null; PoiRepository turns null into
     * 0 when saving.
     */
    @SerializedName("order")
    private Integer mOrder;

    @SerializedName("media_type")
    private String mMediaType;

    @SerializedName("cover_image")
    private String mCoverImage;

    @SerializedName("media_url")
    private String mMediaUrl;

    /**
     * The nested media object, or null when the key is absent.
     */
    @SerializedName("media")
    private Media mMedia;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getBody() {
        return mBody;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public Media getMedia() {
        return mMedia;
    }

    /**
     * Parsed form of the nested media object: its id, its url, and its width and height as
     * integers.
     */
    public static class Media {
        @SerializedName("id")
        private long mId;

        @SerializedName("url")
        private String mUrl;

        @SerializedName("width")
        private int mWidth;

        @SerializedName("height")
        private int mHeight;

        public long getId() {
            return mId;
        }

        public String getUrl() {
            return mUrl;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }
}
