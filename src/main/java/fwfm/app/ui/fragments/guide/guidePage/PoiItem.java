/*
 * Mutable holder for one point of interest. It keeps an image URL, a header, detail text, a Uri to
 * open on click, and AR, video and audio flags, plus an id and visible and readed flags. Every
 * setter assigns its value as given, with no checks. Any object field can therefore be null, and
 * any primitive field stays at its default until it is set.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.net.Uri;

public class PoiItem {
    private String mImageUrl;
    private String mHeader;
    private String mDetailsText;
    private Uri onClickUri;
    private boolean mHasAr;
    private boolean mHasVideo;
    private boolean mHasAudio;

    /**
     * Defaults to 0 until setId is called, so an item that was never given an id reports 0.
     */
    private long id;

    /**
     * Defaults to false, so a new item counts as not visible until setVisible(true) is called.
     */
    private boolean visible;

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public String getDetailsText() {
        return mDetailsText;
    }

    public void setDetailsText(String detailsText) {
        mDetailsText = detailsText;
    }

    public boolean isHasAr() {
        return mHasAr;
    }

    public void setHasAr(boolean hasAr) {
        mHasAr = hasAr;
    }

    public boolean isHasVideo() {
        return mHasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        mHasVideo = hasVideo;
    }

    public boolean isHasAudio() {
        return mHasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        mHasAudio = hasAudio;
    }

    public Uri getOnClickUri() {
        return onClickUri;
    }

    public void setOnClickUri(Uri onClickUri) {
        this.onClickUri = onClickUri;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Defaults to false, so a new item counts as unread until setReaded(true) is called.
     */
    private boolean readed;

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
