/*
 * Nine fields, each with a realmGet$ and realmSet$ pair: six strings (content, coverImage,
 * mediaType, mediaUrl, subtitle, title), two long ids and an int order. mediaType is a String and
 * not an enum, so the type does not restrict its values.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.ContentBlock.
public interface ContentBlockRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public long realmGet$contentBlockId();
    public void realmSet$contentBlockId(long value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$mediaType();
    public void realmSet$mediaType(String value);
    public String realmGet$mediaUrl();
    public void realmSet$mediaUrl(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
