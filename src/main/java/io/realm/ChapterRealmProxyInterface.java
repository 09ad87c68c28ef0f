/*
 * Each field has a realmGet$ and realmSet$ pair. Here order and poiId are plain numbers, with no
 * object link to a POI.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.Chapter.
public interface ChapterRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public long realmGet$poiId();
    public void realmSet$poiId(long value);
}
