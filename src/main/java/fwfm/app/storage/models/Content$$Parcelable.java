/*
 * Converts a Content object and everything hanging off it (its Chapter, its ContentBlock list and
 * its Section) to and from an Android Parcel, so the object can be passed as a Parcelable.
 * writeToParcel writes a presence marker and then descends through the private write methods. The
 * Parcel constructor reads the same sequence back through the matching read methods, so every
 * field must be read in exactly the order it was written. A Chapter's Content list goes back
 * through the Content methods, so nested graphs recurse. Nulls are stored as a -1 marker, and
 * lists are stored as a count or as -1.
 */
package fwfm.app.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.ParcelWrapper;

public class Content$$Parcelable
    implements Parcelable, ParcelWrapper<fwfm.app.storage.models.Content> {


    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();
    /**
     * Wrapped object, possibly null. writeToParcel serializes it and getParcel hands it back.
     */
    private fwfm.app.storage.models.Content content$$0;

    /**
     * Reads the leading marker that writeToParcel writes: -1 means the wrapped Content was null,
     * and any other value means a full Content follows.
     */
    public Content$$Parcelable(Parcel parcel$$2) {
        fwfm.app.storage.models.Content content$$1;
        if (parcel$$2.readInt() == -1) {
            content$$1 = null;
        } else {
            content$$1 =
                    readfwfm_app_storage_models_Content(parcel$$2);
        }
        content$$0 = content$$1;
    }

    /**
     * Keeps the reference as given, so any change made to the Content before writeToParcel runs is
     * what gets written.
     */
    public Content$$Parcelable(fwfm.app.storage.models.Content contenttemp$$3) {
        content$$0 = contenttemp$$3;
    }

    /**
     * Reads a Chapter in the order writefwfm_app_storage_models_Chapter writes it: name, the
     * Content list, poiId, id and then order.
     */
    private fwfm.app.storage.models.Chapter readfwfm_app_storage_models_Chapter(Parcel parcel$$5) {
        fwfm.app.storage.models.Chapter chapter;
        chapter = new fwfm.app.storage.models.Chapter();
        chapter.realmSet$name(parcel$$5.readString());
        int contentCount = parcel$$5.readInt();
        java.util.ArrayList<fwfm.app.storage.models.Content> contentList;
        // A negative count is the -1 written for a null list, so a null list stays null and an
        // empty list (count 0) comes back empty.
        if (contentCount < 0) {
            contentList = null;
        } else {
            contentList = new java.util.ArrayList<fwfm.app.storage.models.Content>();
            int contentIndex = 0;
            while (contentIndex < contentCount) {
                fwfm.app.storage.models.Content content$$4;
                // Every element carries its own marker, so null entries keep their position. For
                // example, [a, null] is written as 2, 1, <a>, -1 and comes back as [a, null].
                if (parcel$$5.readInt() == -1) {
                    content$$4 = null;
                } else {
                    content$$4 =
                            readfwfm_app_storage_models_Content(parcel$$5);
                }
                contentList.add(content$$4);
                contentIndex++;
            }
        }
        // The list is assigned straight to the field, while the other Chapter values go through
        // realmSet or InjectionUtil.
        chapter.mContents = contentList;
        chapter.realmSet$poiId(parcel$$5.readLong());
        // InjectionUtil.setField takes an Object, so the primitive read from the Parcel is boxed
        // before it is stored.
        org.parceler.InjectionUtil.setField(Chapter.class, chapter, "id",
                Long.valueOf(parcel$$5.readLong()));
        chapter.realmSet$order(parcel$$5.readInt());
        return chapter;
    }

    /**
     * Writes the mirror image of readfwfm_app_storage_models_Chapter. Each non-null Content goes
     * through writefwfm_app_storage_models_Content, which may write a Chapter again, so writing
     * recurses as deep as the object graph goes.
     */
    private void writefwfm_app_storage_models_Chapter(fwfm.app.storage.models.Chapter chapter,
                                                      Parcel parcel$$7, int flags$$1) {
        parcel$$7.writeString(chapter.realmGet$name());
        if (chapter.mContents == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(chapter.mContents.size());
            for (fwfm.app.storage.models.Content content$$3 : chapter.mContents) {
                if (content$$3 == null) {
                    parcel$$7.writeInt(-1);
                } else {
                    parcel$$7.writeInt(1);
                    writefwfm_app_storage_models_Content(content$$3, parcel$$7,
                            flags$$1);
                }
            }
        }
        parcel$$7.writeLong(chapter.realmGet$poiId());
        parcel$$7.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, Chapter.class,
                chapter, "id").longValue());
        parcel$$7.writeInt(chapter.realmGet$order());
    }

    /**
     * Section has no nested objects. Its five values are restored by reflection in the order
     * mainAccentColor, header, sectionId, textColor, order.
     */
    private fwfm.app.storage.models.Section readfwfm_app_storage_models_Section(
            Parcel parcel$$8) {
        fwfm.app.storage.models.Section section;
        section = new fwfm.app.storage.models.Section();
        org.parceler.InjectionUtil.setField(Section.class, section, "mainAccentColor",
                Integer.valueOf(parcel$$8.readInt()));
        org.parceler.InjectionUtil.setField(Section.class, section, "header",
                parcel$$8.readString());
        org.parceler.InjectionUtil.setField(Section.class, section, "sectionId",
                Long.valueOf(parcel$$8.readLong()));
        org.parceler.InjectionUtil.setField(Section.class, section, "textColor",
                Integer.valueOf(parcel$$8.readInt()));
        org.parceler.InjectionUtil.setField(Section.class, section, "order",
                Integer.valueOf(parcel$$8.readInt()));
        return section;
    }

    /**
     * Must stay in the same order as readfwfm_app_storage_models_Section. Swapping two int writes
     * would not fail, but it would silently exchange the values on read.
     */
    private void writefwfm_app_storage_models_Section(fwfm.app.storage.models.Section section,
                                                      Parcel parcel$$10, int flags$$2) {
        parcel$$10.writeInt(
                org.parceler.InjectionUtil.<Integer>getField(int.class, Section.class, section,
                        "mainAccentColor").intValue());
        parcel$$10.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, Section.class, section,
                        "header"));
        parcel$$10.writeLong(
                org.parceler.InjectionUtil.<Long>getField(long.class, Section.class, section,
                        "sectionId").longValue());
        parcel$$10.writeInt(
                org.parceler.InjectionUtil.<Integer>getField(int.class, Section.class, section,
                        "textColor").intValue());
        parcel$$10.writeInt(
                org.parceler.InjectionUtil.<Integer>getField(int.class, Section.class, section,
                        "order").intValue());
    }


    /**
     * Reads mediaUrl and mediaType through realmSet accessors and the other fields by reflection.
     * The order is mediaUrl, coverImage, subtitle, mediaType, contentBlockId, id, title, content,
     * order.
     */
    private fwfm.app.storage.models.ContentBlock readfwfm_app_storage_models_ContentBlock(
            Parcel parcel$$11) {
        fwfm.app.storage.models.ContentBlock contentBlock;
        contentBlock = new fwfm.app.storage.models.ContentBlock();
        contentBlock.realmSet$mediaUrl(parcel$$11.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "coverImage",
                parcel$$11.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "subtitle",
                parcel$$11.readString());
        contentBlock.realmSet$mediaType(parcel$$11.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "contentBlockId",
                Long.valueOf(parcel$$11.readLong()));
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "id",
                Long.valueOf(parcel$$11.readLong()));
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "title",
                parcel$$11.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "content",
                parcel$$11.readString());
        org.parceler.InjectionUtil.setField(ContentBlock.class, contentBlock, "order",
                Integer.valueOf(parcel$$11.readInt()));
        return contentBlock;
    }

    /**
     * Mirrors readfwfm_app_storage_models_ContentBlock field for field. Adding a field means
     * changing both methods at the same position.
     */
    private void writefwfm_app_storage_models_ContentBlock(
            fwfm.app.storage.models.ContentBlock contentBlock, Parcel parcel$$13, int flags$$3) {
        parcel$$13.writeString(contentBlock.realmGet$mediaUrl());
        parcel$$13.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, ContentBlock.class,
                        contentBlock, "coverImage"));
        parcel$$13.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, ContentBlock.class,
                        contentBlock, "subtitle"));
        parcel$$13.writeString(contentBlock.realmGet$mediaType());
        parcel$$13.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, ContentBlock.class,
                contentBlock, "contentBlockId").longValue());
        parcel$$13.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, ContentBlock.class,
                contentBlock, "id").longValue());
        parcel$$13.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, ContentBlock.class,
                        contentBlock, "title"));
        parcel$$13.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, ContentBlock.class,
                        contentBlock, "content"));
        parcel$$13.writeInt(org.parceler.InjectionUtil.<Integer>getField(int.class, ContentBlock.class,
                contentBlock, "order").intValue());
    }

    /**
     * Reads in this order: chapter (with marker), contentUrl, headerImage, block list, chapterId,
     * section (with marker), id, sectionId, title, contentType, order. Fields are set by
     * reflection, so a null chapter, section or list stays null here, and Content's getters will
     * query Realm for it later.
     */
    private fwfm.app.storage.models.Content readfwfm_app_storage_models_Content(
            Parcel parcel$$14) {
        fwfm.app.storage.models.Content content;
        // The no-argument constructor sets contentType to TEXT. That default is overwritten below
        // by the value read from the Parcel, which may be null.
        content = new fwfm.app.storage.models.Content();
        fwfm.app.storage.models.Chapter chapter$$0;
        if (parcel$$14.readInt() == -1) {
            chapter$$0 = null;
        } else {
            chapter$$0 =
                    readfwfm_app_storage_models_Chapter(parcel$$14);
        }
        org.parceler.InjectionUtil.setField(Content.class, content, "chapter", chapter$$0);
        org.parceler.InjectionUtil.setField(Content.class, content, "contentUrl",
                parcel$$14.readString());
        org.parceler.InjectionUtil.setField(Content.class, content, "headerImage",
                parcel$$14.readString());
        // Uses the same count convention as the Chapter list: -1 for a null list, otherwise the
        // number of elements, each preceded by its own marker.
        int blockCount = parcel$$14.readInt();
        java.util.ArrayList<fwfm.app.storage.models.ContentBlock> blockList;
        if (blockCount < 0) {
            blockList = null;
        } else {
            blockList = new java.util.ArrayList<fwfm.app.storage.models.ContentBlock>();
            int blockIndex = 0;
            while (blockIndex < blockCount) {
                fwfm.app.storage.models.ContentBlock contentBlock$$0;
                if (parcel$$14.readInt() == -1) {
                    contentBlock$$0 = null;
                } else {
                    contentBlock$$0 =
                            readfwfm_app_storage_models_ContentBlock(parcel$$14);
                }
                blockList.add(contentBlock$$0);
                blockIndex++;
            }
        }
        org.parceler.InjectionUtil.setField(Content.class, content, "contents", blockList);
        org.parceler.InjectionUtil.setField(Content.class, content, "chapterId",
                Long.valueOf(parcel$$14.readLong()));
        fwfm.app.storage.models.Section section$$0;
        if (parcel$$14.readInt() == -1) {
            section$$0 = null;
        } else {
            section$$0 =
                    readfwfm_app_storage_models_Section(parcel$$14);
        }
        org.parceler.InjectionUtil.setField(Content.class, content, "section", section$$0);
        org.parceler.InjectionUtil.setField(Content.class, content, "id",
                Long.valueOf(parcel$$14.readLong()));
        org.parceler.InjectionUtil.setField(Content.class, content, "sectionId",
                Long.valueOf(parcel$$14.readLong()));
        org.parceler.InjectionUtil.setField(Content.class, content, "title",
                parcel$$14.readString());
        org.parceler.InjectionUtil.setField(Content.class, content, "contentType",
                parcel$$14.readString());
        org.parceler.InjectionUtil.setField(Content.class, content, "order",
                Integer.valueOf(parcel$$14.readInt()));
        return content;
    }

    /**
     * Fields are read by reflection instead of through getChapter, getSection and getContents, so
     * no Realm query runs here. A Content whose lazy fields were never loaded writes -1 for them.
     */
    @SuppressWarnings("unchecked")
    private void writefwfm_app_storage_models_Content(fwfm.app.storage.models.Content content,
                                                      Parcel parcel$$16, int flags$$4) {
        // Writes 1 before the Chapter body so the reader knows a Chapter follows. The reader only
        // checks for -1.
        if (org.parceler.InjectionUtil.<fwfm.app.storage.models.Chapter>getField(Chapter.class,
                Content.class, content, "chapter") == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(1);
            writefwfm_app_storage_models_Chapter(
                    org.parceler.InjectionUtil.<fwfm.app.storage.models.Chapter>getField(Chapter.class,
                            Content.class, content, "chapter"), parcel$$16, flags$$4);
        }
        parcel$$16.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, Content.class, content,
                        "contentUrl"));
        parcel$$16.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, Content.class, content,
                        "headerImage"));
        // The unchecked warning comes from casting the raw List returned by getField to a List of
        // ContentBlock in the loop below.
        if (org.parceler.InjectionUtil.getField(
                List.class, Content.class, content, "contents") == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(org.parceler.InjectionUtil.getField(
                    List.class, Content.class, content, "contents").size());
            for (fwfm.app.storage.models.ContentBlock contentBlock$$1 : (List<fwfm.app.storage.models.ContentBlock>) org.parceler.InjectionUtil.getField(
                    List.class, Content.class, content, "contents")) {
                if (contentBlock$$1 == null) {
                    parcel$$16.writeInt(-1);
                } else {
                    parcel$$16.writeInt(1);
                    writefwfm_app_storage_models_ContentBlock(contentBlock$$1,
                            parcel$$16, flags$$4);
                }
            }
        }
        // Primitive long fields cannot be null, so they are written directly with no marker.
        parcel$$16.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, Content.class, content,
                "chapterId").longValue());
        if (org.parceler.InjectionUtil.<fwfm.app.storage.models.Section>getField(Section.class,
                Content.class, content, "section") == null) {
            parcel$$16.writeInt(-1);
        } else {
            parcel$$16.writeInt(1);
            writefwfm_app_storage_models_Section(
                    org.parceler.InjectionUtil.<fwfm.app.storage.models.Section>getField(Section.class,
                            Content.class, content, "section"), parcel$$16, flags$$4);
        }
        parcel$$16.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, Content.class, content,
                "id").longValue());
        parcel$$16.writeLong(org.parceler.InjectionUtil.<Long>getField(long.class, Content.class, content,
                "sectionId").longValue());
        parcel$$16.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, Content.class, content,
                        "title"));
        parcel$$16.writeString(
                org.parceler.InjectionUtil.<String>getField(String.class, Content.class, content,
                        "contentType"));
        parcel$$16.writeInt(org.parceler.InjectionUtil.<Integer>getField(int.class, Content.class, content,
                "order").intValue());
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Top-level entry point for serialization. The marker written here is the one the Parcel
     * constructor reads first.
     */
    public void writeToParcel(Parcel parcel$$6, int flags$$0) {
        if (content$$0 == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(1);
            writefwfm_app_storage_models_Content(content$$0, parcel$$6, flags$$0);
        }
    }

    /**
     * Returns the wrapped Content, which may be null if a null was wrapped or a -1 marker was
     * read.
     */
    @Override
    public fwfm.app.storage.models.Content getParcel() {
        return content$$0;
    }

    /**
     * Builds wrappers on behalf of the Android framework. createFromParcel passes the Parcel to
     * the reading constructor.
     */
    public static final class Creator$$1 implements Parcelable.Creator<Content$$Parcelable> {
        @Override
        public Content$$Parcelable createFromParcel(Parcel parcel) {
            return new Content$$Parcelable(parcel);
        }

        @Override
        public Content$$Parcelable[] newArray(int size) {
            return new Content$$Parcelable[size];
        }
    }
}
