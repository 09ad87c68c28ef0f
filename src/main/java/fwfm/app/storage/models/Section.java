/*
 * Holds a guide section as a Realm record keyed by sectionId, with a header, two colours as ints
 * and a display order. GuideLoader reads the id and accent colour of every section sorted by
 * order. GuidePageLoader fills one page's header, background colour and text colour from the
 * section with a matching id.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

/**
 * A section of the guide with its colours. Content$$Parcelable and Chapter$$Parcelable read and
 * write these fields by name.
 */
@RealmClass
@Parcel(analyze = Section.class)
public class Section implements RealmModel {

    @PrimaryKey
    private long sectionId;
    private String header;
    /**
     * GuidePageFragment treats 0 as "no colour yet", so a section stored with 0 leaves its page
     * open to the next colour that arrives.
     */
    private int mainAccentColor;
    private int textColor;
    /**
     * The sort key GuideLoader uses by its field name "order"; equal values give no defined order
     * between sections.
     */
    private int order;

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getMainAccentColor() {
        return mainAccentColor;
    }

    public void setMainAccentColor(int mainAccentColor) {
        this.mainAccentColor = mainAccentColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
