/*
 * Chapter is a Realm-stored record holding id as its primary key, plus name, order and poiId; the
 * public getters and setters all go through realmGet$/realmSet$ methods. Its Content list is not
 * stored with it: getContents fetches the contents whose chapterId equals this id, sorted by
 * order, and keeps the result.
 */
package fwfm.app.storage.models;

import io.realm.ChapterRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import org.parceler.Parcel;

@RealmClass
@Parcel(analyze = Chapter.class)
public class Chapter implements RealmModel, ChapterRealmProxyInterface {

    @PrimaryKey
    private long id;
    String name;
    int order;
    long poiId;
    /**
     * Ignored by Realm; it stays null until getContents fills it or outside code assigns it.
     */
    @Ignore
    List<Content> mContents;

    public Chapter() {
        realmSet$order(0);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    public long getPoiId() {
        return realmGet$poiId();
    }

    public void setPoiId(long poiId) {
        realmSet$poiId(poiId);
    }

    public List<Content> getContents(){
        if (mContents == null){
            // Runs only while the field is null; an empty result is still non-null, so no further
            // query follows.
            mContents = Realm.getDefaultInstance().where(Content.class).equalTo("chapterId", realmGet$id()).findAll().sort("order");
        }
        return mContents;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public long realmGet$poiId() {
        return poiId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$poiId(long poiId) {
        this.poiId = poiId;
    }
}
