/*
 * Accessor pairs for four fields: a long id, the link string, and the int width and height.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.Media.
public interface MediaRealmProxyInterface {
    public int realmGet$height();
    public void realmSet$height(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public int realmGet$width();
    public void realmSet$width(int value);
}
