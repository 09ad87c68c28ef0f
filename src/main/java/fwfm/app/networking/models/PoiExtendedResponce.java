/*
 * Gson target that adds nested chapters to the POI fields of PoiResponce;
 * PoiRepository.savePoiContent walks chapters, then contents, then blocks, and stops at any level
 * whose list is null.
 */
package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A point of interest with its chapters, each chapter with its contents and each content with its
 * blocks.
 */
public class PoiExtendedResponce extends PoiResponce {

    /**
     * Null when the key is absent, and savePoiContent then writes nothing.
     */
    @SerializedName("chapters")
    private List<ChapterResponce> mChapters;

    public List<ChapterResponce> getChapters() {
        return mChapters;
    }

    public static class ChapterResponce {
        @SerializedName("id")
        private long mId;

        @SerializedName("name")
        private String mName;

        /**
         * An int, so a missing order reads as 0.
         */
        @SerializedName("order")
        private int mOrder;

        /**
         * Null when absent; the chapter is still saved, without contents.
         */
        @SerializedName("contents")
        private List<ContentResponce> mContents;

        public long getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public int getOrder() {
            return mOrder;
        }

        public List<ContentResponce> getContents() {
            return mContents;
        }
    }

    /**
     * content_type is one of TEXT, AUDIO or VIDEO; content_url is the audio file or the video
     * page (its "v" parameter names the video).
     */
    public static class ContentResponce {
        @SerializedName("id")
        private long mId;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("header_image")
        private String mHeaderImage;

        /**
         * May be null; savePoiContent then leaves the new Content's type at its default.
         */
        @SerializedName("content_type")
        private String mContentType;

        @SerializedName("content_url")
        private String mContentUrl;

        /**
         * Unlike a block's order this is an int, so absence gives 0 rather than null.
         */
        @SerializedName("order")
        private int mOrder;

        /**
         * Blocks reuse ContentBlockResponce, the same type as museum info blocks.
         */
        @SerializedName("blocks")
        private List<ContentBlockResponce> mBlocks;

        public long getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getHeaderImage() {
            return mHeaderImage;
        }

        public String getContentType() {
            return mContentType;
        }

        public String getContentUrl() {
            return mContentUrl;
        }

        public int getOrder() {
            return mOrder;
        }

        public List<ContentBlockResponce> getBlocks() {
            return mBlocks;
        }
    }
}
