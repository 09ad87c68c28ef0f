package fwfm.app.storage.models;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

/**
 * A block of a MuseumInfoItem: header, text and the id of an optional Media.
 */
@RealmClass
public class MuseumInfoBlock implements RealmModel {

    /**
     * No primary key, so blocks can only be added, never updated by id.
     */
    private long id;
    /**
     * Matches MuseumInfoItem.id; items sharing an id share their blocks.
     */
    private long parentBlockId;
    private String header;
    private String text;
    private int order;
    /**
     * The id of the block's Media; 0 when it has none.
     */
    private long media;

    /**
     * Not stored; filled by getCachedMedia.
     */
    @Ignore
    private Media mCachedMedia;

    public void setId(long id) {
        this.id = id;
    }

    public void setParentBlockId(long parentBlockId) {
        this.parentBlockId = parentBlockId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setMedia(long media) {
        this.media = media;
    }

    /**
     * The stored Media with the block's media id, or null; looked up until found, then cached.
     */
    public Media getCachedMedia() {
        if (mCachedMedia == null) {
            // A miss stays null, so a block without media queries the store on every call.
            mCachedMedia = Realm.getDefaultInstance().where(Media.class).equalTo("id", media).findFirst();
        }
        return mCachedMedia;
    }
}
