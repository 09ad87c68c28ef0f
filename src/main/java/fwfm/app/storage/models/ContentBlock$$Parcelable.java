/*
 * Wraps a ContentBlock so it can travel in an Android Parcel: writeToParcel writes a presence flag
 * and then each field in a fixed order, and the Creator's createFromParcel calls the Parcel
 * constructor, which reads them back in that same order through readContentBlock. Private fields
 * are read and set by name through InjectionUtil. mediaUrl and mediaType go through the Realm
 * accessors. getParcel hands back the wrapped block, or null if none was written.
 */
package fwfm.app.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ContentBlock$$Parcelable implements Parcelable, ParcelWrapper<ContentBlock> {
    /**
     * Android finds this static CREATOR by name when unparcelling, and it builds each wrapper
     * through the Parcel constructor.
     */
    public static final ContentBlock$$Parcelable.Creator$$2 CREATOR = new ContentBlock$$Parcelable.Creator$$2();
    private ContentBlock contentBlock;

    public ContentBlock$$Parcelable(Parcel parcel) {
        // The -1 marker comes from writeToParcel for a null block; in that case nothing else is
        // read and contentBlock stays null.
        if(parcel.readInt() != -1) {
            contentBlock = this.readContentBlock(parcel);
        }

    }

    public ContentBlock$$Parcelable(ContentBlock contentBlock) {
        this.contentBlock = contentBlock;

    }

    public void writeToParcel(Parcel parcel, int flags) {
        if(this.contentBlock == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeContentBlock(this.contentBlock, parcel, flags);
        }
    }

    /**
     * The read order must match writeContentBlock exactly: mediaUrl, coverImage, subtitle,
     * mediaType, contentBlockId, id, title, content, order. Moving any step on one side only
     * shifts every later value into the wrong field, for example a title string landing in
     * content.
     */
    private ContentBlock readContentBlock(Parcel parcel) {
        ContentBlock contentBlock0 = new ContentBlock();
        contentBlock0.realmSet$mediaUrl(parcel.readString());
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "coverImage", parcel.readString());
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "subtitle", parcel.readString());
        contentBlock0.realmSet$mediaType(parcel.readString());
        // The long and int values are boxed here because InjectionUtil.setField takes the value as
        // an Object.
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "contentBlockId", Long.valueOf(parcel.readLong()));
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "id", Long.valueOf(parcel.readLong()));
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "title", parcel.readString());
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "content", parcel.readString());
        InjectionUtil.setField(ContentBlock.class, contentBlock0, "order", Integer.valueOf(parcel.readInt()));
        return contentBlock0;
    }

    private void writeContentBlock(ContentBlock contentBlock0, Parcel parcel, int flags) {
        parcel.writeString(contentBlock0.realmGet$mediaUrl());
        parcel.writeString(InjectionUtil.<String>getField(String.class, ContentBlock.class, contentBlock0, "coverImage"));
        parcel.writeString(InjectionUtil.<String>getField(String.class, ContentBlock.class, contentBlock0, "subtitle"));
        parcel.writeString(contentBlock0.realmGet$mediaType());
        // The primitive fields are looked up with Long.TYPE and Integer.TYPE and unboxed, so the
        // parcel holds raw long and int values that readLong and readInt consume on the other
        // side.
        parcel.writeLong(InjectionUtil.<Long>getField(Long.TYPE, ContentBlock.class, contentBlock0, "contentBlockId").longValue());
        parcel.writeLong(InjectionUtil.<Long>getField(Long.TYPE, ContentBlock.class, contentBlock0, "id").longValue());
        parcel.writeString(InjectionUtil.<String>getField(String.class, ContentBlock.class, contentBlock0, "title"));
        parcel.writeString(InjectionUtil.<String>getField(String.class, ContentBlock.class, contentBlock0, "content"));
        parcel.writeInt(InjectionUtil.<Integer>getField(Integer.TYPE, ContentBlock.class, contentBlock0, "order").intValue());
    }

    @Override
    public int describeContents() {
        // Only strings and primitives are written, with no file descriptors, so no special content
        // flags are reported.
        return 0;
    }

    @Override
    public ContentBlock getParcel() {
        return contentBlock;
    }

    public static final  class Creator$$2 implements Parcelable.Creator<ContentBlock$$Parcelable> {
        public Creator$$2() {
        }

        public ContentBlock$$Parcelable createFromParcel(Parcel parcel) {
            return new ContentBlock$$Parcelable(parcel);
        }

        public ContentBlock$$Parcelable[] newArray(int size) {
            return new ContentBlock$$Parcelable[size];
        }
    }
}
