/*
 * Static accessors that let code outside a Chapter read and write its poiId, name, order and
 * mContents. Name, poiId and order pass through the realmGet$ and realmSet$ methods, while
 * mContents is read and assigned as a plain field because Chapter offers no such pair for it.
 */
package fwfm.app.storage.models;

import java.util.List;

public class Chapter$$PackageHelper {

    public static long accessChapter$FG$poiId(Chapter chapter$$0) {
        return chapter$$0.realmGet$poiId();
    }

    public static String accessChapter$FG$name(Chapter chapter$$1) {
        return chapter$$1.realmGet$name();
    }

    public static List accessChapter$FG$mContents(Chapter chapter$$2) {
        return chapter$$2.mContents;
    }

    public static int accessChapter$FG$order(Chapter chapter$$3) {
        return chapter$$3.realmGet$order();
    }

    public static void accessChapter$FS$poiId(Chapter chapter$$4, long long$$0) {
        chapter$$4.realmSet$poiId(long$$0);
    }

    public static void accessChapter$FS$name(Chapter chapter$$5, String string$$0) {
        chapter$$5.realmSet$name(string$$0);
    }

    /**
     * Stores the given reference as is, with no copy; passing null makes Chapter.getContents run
     * its query again on the next call.
     */
    public static void accessChapter$FS$mContents(Chapter chapter$$6, List list$$0) {
        chapter$$6.mContents = list$$0;
    }

    public static void accessChapter$FS$order(Chapter chapter$$7, int int$$0) {
        chapter$$7.realmSet$order(int$$0);
    }
}
