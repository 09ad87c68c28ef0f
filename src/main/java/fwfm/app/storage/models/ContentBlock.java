/*
 * Holds one block of content as a Realm record keyed by id: title, subtitle, body text, cover
 * image, a media link and type, and a position. It is also parcelable through
 * ContentBlock$$Parcelable. Each public getter and setter goes through the matching
 * realmGet$/realmSet$ method rather than the field, so the same calls work on a plain instance and
 * on one Realm manages. mediaType and mediaUrl are package-visible, and the parcel wrapper reaches
 * them through their accessors while it reaches the private fields by name.
 */
package fwfm.app.storage.models;

import io.realm.ContentBlockRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel(analyze = ContentBlock.class)
@RealmClass
public class ContentBlock implements RealmModel, ContentBlockRealmProxyInterface {

    private String content;
    private long contentBlockId;
    private String coverImage;

    /**
     * id is the Realm primary key, so each stored ContentBlock must have a distinct id.
     */
    @PrimaryKey
    private long id;
    /**
     * Kept as a plain String, and setMediaType accepts any value, including ones that match no
     * MediaType constant.
     */
    String mediaType;
    String mediaUrl;
    /**
     * Starts at 0 when never set. It is carried through parceling like the other fields.
     */
    private int order;
    private String subtitle;
    private String title;

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getCoverImage() {
        return realmGet$coverImage();
    }

    public void setCoverImage(String coverImage) {
        realmSet$coverImage(coverImage);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * MediaType is not a stored field; mediaType is a String, and no code here converts between
     * the two.
     */
    public enum MediaType {
        TEXT,
        IMAGE,
    }

    public long getContentBlockId() {
        return realmGet$contentBlockId();
    }

    public void setContentBlockId(long contentBlockId) {
        realmSet$contentBlockId(contentBlockId);
    }

    public String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    public String getMediaType() {
        return realmGet$mediaType();
    }

    public void setMediaType(String mediaType) {
        realmSet$mediaType(mediaType);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    @Override
    public String toString() {
        // Each value is read through realmGet$, so an instance Realm manages reports its stored
        // values; order is not part of the text.
        return "ContentBlockResponce{id=" + realmGet$id() + ", coverImage='" + realmGet$coverImage() + "', title='" + realmGet$title() + "', subtitle='" + realmGet$subtitle() + "', content='" + realmGet$content() + "', contentBlockId=" + realmGet$contentBlockId() + ", mediaUrl='" + realmGet$mediaUrl() + "', mediaType=" + realmGet$mediaType() + "}";
    }

    /**
     * The realmGet$/realmSet$ pairs below implement ContentBlockRealmProxyInterface and touch only
     * the fields of a plain instance; Realm's managed proxies override them to read and write the
     * database instead.
     */
    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public long realmGet$contentBlockId() {
        return this.contentBlockId;
    }

    @Override
    public String realmGet$coverImage() {
        return this.coverImage;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$mediaType() {
        return this.mediaType;
    }

    @Override
    public String realmGet$mediaUrl() {
        return this.mediaUrl;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$contentBlockId(long contentBlockId) {
        this.contentBlockId = contentBlockId;
    }

    @Override
    public void realmSet$coverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
