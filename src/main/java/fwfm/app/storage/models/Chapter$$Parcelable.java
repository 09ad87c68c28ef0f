/*
 * Wraps a Chapter so it can cross an Android Parcel, flattening it together with its Content list
 * and each Content's Chapter, Section and ContentBlock list. Each write method and its read
 * counterpart walk the same fixed field sequence, so they must change together or every later
 * value is read at the wrong position. A nullable object or list is preceded by an int: -1 for
 * null, otherwise 1 or the element count. Fields the wrapper cannot reach directly are read and
 * set through InjectionUtil by field name. CREATOR rebuilds the wrapper by calling the Parcel
 * constructor.
 */
package fwfm.app.storage.models;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class Chapter$$Parcelable implements Parcelable, ParcelWrapper<Chapter> {

    /**
     * The wrapped chapter; it is null when the wrapper was built from null or from a parcel whose
     * leading marker was -1.
     */
    private Chapter chapter$$0;
    /**
     * Android looks up this static field to unparcel the wrapper.
     */
    public static final Chapter$$Parcelable.Creator$$0 CREATOR = new Chapter$$Parcelable.Creator$$0();

    public Chapter$$Parcelable(android.os.Parcel parcel$$8) {
        // Only -1 means null; writeToParcel emits 1 otherwise, but any value other than -1 is
        // taken here as present.
        chapter$$0 = parcel$$8.readInt() == -1 ? null : readfwfm_app_storage_models_Chapter(parcel$$8);
    }

    public Chapter$$Parcelable(Chapter chapter$$2) {
        chapter$$0 = chapter$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$9, int flags$$4) {
        // This leading marker is consumed first by the Parcel constructor, before any chapter
        // field.
        if (chapter$$0 == null) {
            parcel$$9.writeInt(-1);
        } else {
            parcel$$9.writeInt(1);
            writefwfm_app_storage_models_Chapter(chapter$$0, parcel$$9, flags$$4);
        }
    }

    /**
     * Reads in the exact sequence that writefwfm_app_storage_models_Chapter wrote: name, content
     * count and entries, poiId, id, order. The new Chapter's constructor sets order to 0, which
     * the last read overwrites.
     */
    private Chapter readfwfm_app_storage_models_Chapter(android.os.Parcel parcel$$7) {
        Chapter chapter$$3;
        chapter$$3 = new Chapter();
        chapter$$3.realmSet$name(parcel$$7.readString());
        ArrayList<Content> list$$1;
        int int$$4 = parcel$$7.readInt();
        // A negative count restores a null list, so null and empty lists are kept apart across the
        // round trip; a count of 0 yields an empty ArrayList.
        if (int$$4 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<fwfm.app.storage.models.Content>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                // Each element carries its own -1/1 marker, so null entries come back in their
                // original positions.
                list$$1.add(parcel$$7.readInt() == -1 ? null : readfwfm_app_storage_models_Content(parcel$$7));
            }
        }
        // A non-null list stored here makes Chapter.getContents return it instead of running its
        // query.
        chapter$$3.mContents = list$$1;
        chapter$$3.realmSet$poiId(parcel$$7.readLong());
        // id is private, so it is set by name; the string must match the field name in Chapter.
        org.parceler.InjectionUtil.setField(Chapter.class, chapter$$3, "id", parcel$$7.readLong());
        chapter$$3.realmSet$order(parcel$$7.readInt());
        return chapter$$3;
    }

    private Content readfwfm_app_storage_models_Content(android.os.Parcel parcel$$6) {
        Content content$$1;
        content$$1 = new Content();
        // A present chapter is read with the full chapter layout, nested inside this content's
        // values.
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "chapter", parcel$$6.readInt() == -1 ? null : readfwfm_app_storage_models_Chapter(parcel$$6));
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "contentUrl", parcel$$6.readString());
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "headerImage", parcel$$6.readString());
        ArrayList<ContentBlock> list$$0;
        int int$$0 = parcel$$6.readInt();
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<fwfm.app.storage.models.ContentBlock>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                list$$0.add(parcel$$6.readInt() == -1 ? null : readfwfm_app_storage_models_ContentBlock(parcel$$6));
            }
        }
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "contents", list$$0);
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "chapterId", parcel$$6.readLong());
        // Section holds no list, so its reader consumes a fixed run of five values.
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "section", parcel$$6.readInt() == -1 ? null : readfwfm_app_storage_models_Section(parcel$$6));
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "id", parcel$$6.readLong());
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "sectionId", parcel$$6.readLong());
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "title", parcel$$6.readString());
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "contentType", parcel$$6.readString());
        org.parceler.InjectionUtil.setField(Content.class, content$$1, "order", parcel$$6.readInt());
        return content$$1;
    }

    /**
     * Example: a chapter named A with contents [c, null] writes A, 2, 1, the fields of c, -1, then
     * poiId, id and order.
     */
    private void writefwfm_app_storage_models_Chapter(Chapter chapter$$1, android.os.Parcel parcel$$5, int flags$$2) {
        parcel$$5.writeString(chapter$$1.realmGet$name());
        // -1 stands for a null list; an empty list writes 0 and no entries.
        if (chapter$$1.mContents == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(chapter$$1.mContents.size());
            for (Content content$$0 : chapter$$1.mContents) {
                if (content$$0 == null) {
                    parcel$$5.writeInt(-1);
                } else {
                    parcel$$5.writeInt(1);
                    writefwfm_app_storage_models_Content(content$$0, parcel$$5, flags$$2);
                }
            }
        }
        parcel$$5.writeLong(chapter$$1.realmGet$poiId());
        // getField returns a boxed Long for the primitive field, which is unboxed here before
        // writing.
        parcel$$5.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, Chapter.class, chapter$$1, "id")).longValue());
        parcel$$5.writeInt(chapter$$1.realmGet$order());
    }

    /**
     * The sequence is chapter, contentUrl, headerImage, blocks, chapterId, section, id, sectionId,
     * title, contentType, order, mirrored field by field in readfwfm_app_storage_models_Content.
     */
    private void writefwfm_app_storage_models_Content(Content content$$2, android.os.Parcel parcel$$10, int flags$$3) {
        if (org.parceler.InjectionUtil.getField(Chapter.class, Content.class, content$$2, "chapter") == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(1);
            // The referenced chapter is written in full, including its own contents list.
            writefwfm_app_storage_models_Chapter(org.parceler.InjectionUtil.getField(Chapter.class, Content.class, content$$2, "chapter"), parcel$$10, flags$$3);
        }
        parcel$$10.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, Content.class, content$$2, "contentUrl"));
        parcel$$10.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, Content.class, content$$2, "headerImage"));
        // contents is fetched three times: for the null check, for the size and for the loop.
        if (org.parceler.InjectionUtil.getField(List.class, Content.class, content$$2, "contents") == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(org.parceler.InjectionUtil.getField(List.class, Content.class, content$$2, "contents").size());
            for (ContentBlock contentBlock$$2 : (List<ContentBlock>) org.parceler.InjectionUtil.getField(List.class, Content.class, content$$2, "contents")) {
                if (contentBlock$$2 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);
                    writefwfm_app_storage_models_ContentBlock(contentBlock$$2, parcel$$10, flags$$3);
                }
            }
        }
        parcel$$10.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, Content.class, content$$2, "chapterId")).longValue());
        // Same -1/1 marker scheme as the chapter reference, read back before Section's five
        // values.
        if (org.parceler.InjectionUtil.getField(Section.class, Content.class, content$$2, "section") == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(1);
            writefwfm_app_storage_models_Section(org.parceler.InjectionUtil.getField(Section.class, Content.class, content$$2, "section"), parcel$$10, flags$$3);
        }
        parcel$$10.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, Content.class, content$$2, "id")).longValue());
        parcel$$10.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, Content.class, content$$2, "sectionId")).longValue());
        parcel$$10.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, Content.class, content$$2, "title"));
        parcel$$10.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, Content.class, content$$2, "contentType"));
        parcel$$10.writeInt((org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, Content.class, content$$2, "order")).intValue());
    }

    /**
     * Reads mainAccentColor, header, sectionId, textColor and order, the same sequence that
     * writefwfm_app_storage_models_Section emits.
     */
    private Section readfwfm_app_storage_models_Section(android.os.Parcel parcel$$11) {
        Section section$$1;
        section$$1 = new Section();
        org.parceler.InjectionUtil.setField(Section.class, section$$1, "mainAccentColor", parcel$$11.readInt());
        org.parceler.InjectionUtil.setField(Section.class, section$$1, "header", parcel$$11.readString());
        org.parceler.InjectionUtil.setField(Section.class, section$$1, "sectionId", parcel$$11.readLong());
        org.parceler.InjectionUtil.setField(Section.class, section$$1, "textColor", parcel$$11.readInt());
        org.parceler.InjectionUtil.setField(Section.class, section$$1, "order", parcel$$11.readInt());
        return section$$1;
    }

    private void writefwfm_app_storage_models_Section(Section section$$2, android.os.Parcel parcel$$12, int flags$$5) {
        parcel$$12.writeInt((org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, Section.class, section$$2, "mainAccentColor")).intValue());
        parcel$$12.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, Section.class, section$$2, "header"));
        parcel$$12.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, Section.class, section$$2, "sectionId")).longValue());
        parcel$$12.writeInt((org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, Section.class, section$$2, "textColor")).intValue());
        parcel$$12.writeInt((org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, Section.class, section$$2, "order")).intValue());
    }

    /**
     * mediaUrl and mediaType go through the realm accessors and the rest through InjectionUtil;
     * the whole sequence must match readfwfm_app_storage_models_ContentBlock.
     */
    private void writefwfm_app_storage_models_ContentBlock(ContentBlock contentBlock$$1, android.os.Parcel parcel$$13, int flags$$6) {
        parcel$$13.writeString(contentBlock$$1.realmGet$mediaUrl());
        parcel$$13.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, ContentBlock.class, contentBlock$$1, "coverImage"));
        parcel$$13.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, ContentBlock.class, contentBlock$$1, "subtitle"));
        parcel$$13.writeString(contentBlock$$1.realmGet$mediaType());
        parcel$$13.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, ContentBlock.class, contentBlock$$1, "contentBlockId")).longValue());
        parcel$$13.writeLong((org.parceler.InjectionUtil.getField(java.lang.Long.TYPE, ContentBlock.class, contentBlock$$1, "id")).longValue());
        parcel$$13.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, ContentBlock.class, contentBlock$$1, "title"));
        parcel$$13.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, ContentBlock.class, contentBlock$$1, "content"));
        parcel$$13.writeInt((org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, ContentBlock.class, contentBlock$$1, "order")).intValue());
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Chapter getParcel() {
        return chapter$$0;
    }

    /**
     * Mirrors writefwfm_app_storage_models_ContentBlock; reordering only one side shifts every
     * later read, including the remaining blocks and the rest of the content.
     */
    private ContentBlock readfwfm_app_storage_models_ContentBlock(android.os.Parcel parcel$$14) {
        ContentBlock contentBlock$$0;
        contentBlock$$0 = new ContentBlock();
        contentBlock$$0.realmSet$mediaUrl(parcel$$14.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "coverImage", parcel$$14.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "subtitle", parcel$$14.readString());
        contentBlock$$0.realmSet$mediaType(parcel$$14.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "contentBlockId", parcel$$14.readLong());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "id", parcel$$14.readLong());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "title", parcel$$14.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "content", parcel$$14.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock$$0, "order", parcel$$14.readInt());
        return contentBlock$$0;
    }

    public static final class Creator$$0 implements Parcelable.Creator<Chapter$$Parcelable> {


        @Override
        public Chapter$$Parcelable createFromParcel(android.os.Parcel parcel$$15) {
            return new Chapter$$Parcelable(parcel$$15);
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        @Override
        public Chapter$$Parcelable[] newArray(int int$$3) {
            return new Chapter$$Parcelable[int$$3];
        }
    }
}
