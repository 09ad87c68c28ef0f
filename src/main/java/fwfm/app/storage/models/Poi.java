/*
 * Stores a point of interest as a Realm record keyed by id, with plain id links to its section and
 * floor, a reached flag, a content type string, texts, an image reference and integer map
 * coordinates. Chapters are not part of the record. getChapters queries the default Realm for them
 * on its first call and keeps the result in a field that is not persisted. GuidePageLoader turns
 * each record into a list row and compares contentType with the names of the ContentType
 * constants.
 */
package fwfm.app.storage.models;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * A point of interest of a section, placed on a floor map; reached once its place is visited.
 */
@RealmClass
public class Poi implements RealmModel {

    /**
     * Primary key, so each id names at most one stored point of interest; the click URIs built in
     * GuidePageLoader carry this value.
     */
    @PrimaryKey
    private long id;
    /**
     * A plain id rather than a Realm link; GuidePageLoader selects rows by equality on this
     * field's name.
     */
    private long sectionId;
    private long floorId;
    private boolean reached;
    /**
     * One of the ContentType names; may be null.
     */
    private String contentType;
    /**
     * The AR scene path for AR POIs.
     */
    private String url;
    private String title;
    private String intro;
    private String notification;
    private String image;
    private int xCoordinate;
    private int yCoordinate;

    /**
     * Realm does not persist this field, so every instance starts with null and fills it on its
     * first getChapters call.
     */
    @Ignore
    private List<Chapter> mChapters;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getFloorId() {
        return floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public boolean getReached() {
        return reached;
    }

    public void setReached(boolean reached) {
        this.reached = reached;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(int xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public int getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(int yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    /**
     * Chapters whose poiId is this id, ascending by order; looked up once and cached.
     */
    public List<Chapter> getChapters() {
        if (mChapters == null) {
            // Runs on the calling thread's default Realm and refers to the Chapter fields "poiId"
            // and "order" by name, so renaming either breaks only at runtime.
            mChapters = Realm.getDefaultInstance().where(Chapter.class).equalTo("poiId", getId()).findAll().sort("order");
        }
        return mChapters;
    }

    /**
     * Stored as the constant's name string; GuidePageLoader checks only AR, VIDEO and AUDIO, so
     * TEXT or null shows no content mark.
     */
    public enum ContentType {
        TEXT,
        AUDIO,
        VIDEO,
        AR
    }
}
