/*
 * Static helpers that let code outside ContentBlock read and write its package-visible mediaUrl
 * and mediaType, always through the realmGet$/realmSet$ accessors rather than the fields
 * themselves.
 */
package fwfm.app.storage.models;

public class ContentBlock$$PackageHelper {
    
    public static String accessContentBlock$FG$mediaUrl(ContentBlock source) {
        return source.realmGet$mediaUrl();
    }

    public static String accessContentBlock$FG$mediaType(ContentBlock source) {
        return source.realmGet$mediaType();
    }

    public static void accessContentBlock$FS$mediaUrl(ContentBlock dest, String mediaUrl) {
        dest.realmSet$mediaUrl(mediaUrl);
    }

    public static void accessContentBlock$FS$mediaType(ContentBlock dest, String mediaType) {
        dest.realmSet$mediaType(mediaType);
    }
}
