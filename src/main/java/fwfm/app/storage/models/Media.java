/*
 * Realm record for a media item: a link plus an integer width and height, keyed by a primary-key
 * id. The public getters and setters route through the realmGet$/realmSet$ methods of
 * MediaRealmProxyInterface. On a plain instance these just read and write the fields.
 */
package fwfm.app.storage.models;

import io.realm.MediaRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Media implements RealmModel, MediaRealmProxyInterface {

    /**
     * Primary key, so each stored Media needs a distinct id.
     */
    @PrimaryKey
    private long id;
    private String link;
    /**
     * Both start at 0 and accept any int, negative values included, since the setters do no
     * checking.
     */
    private int width, height;

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getLink() {
        return realmGet$link();
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    @Override
    public int realmGet$height() {
        return this.height;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    @Override
    public int realmGet$width() {
        return this.width;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
