/*
 * A Realm-stored content item whose scalar fields are persisted, and which Parceler serializes
 * through Content$$Parcelable. Its chapter, block list and section are not stored. Each getter
 * fills its field on first use by querying the default Realm, matching chapterId, this id and
 * sectionId respectively, and caches the result.
 */
package fwfm.app.storage.models;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

@Parcel(analyze = Content.class)
@RealmClass
public class Content implements RealmModel {

  /**
   * New instances start as TEXT, stored as the enum constant's name string.
   */
  public Content() {
    contentType = ContentType.TEXT.toString();
  }

  @PrimaryKey
  @Getter
  @Setter
  private long id;
  @Getter @Setter private long chapterId;
  @Getter @Setter private String headerImage;
  @Getter @Setter private long sectionId;
  @Getter @Setter private String title;
  @Getter @Setter private String contentType;
  @Getter @Setter private String contentUrl;
  @Getter @Setter private int order;

  // Not persisted; loaded lazily from the default Realm.
  @Ignore
  private Chapter chapter;

  @Ignore
  private List<ContentBlock> contents;

  @Ignore
  private Section section;

  /**
   * Caches only a non-null result. If no Section matches, every call queries Realm again.
   */
  public Section getSection() {
    if(section == null){
      Realm realm = Realm.getDefaultInstance();
      section = realm.where(Section.class).equalTo("sectionId", this.sectionId).findFirst();
    }
    return section;
  }

  public Chapter getChapter() {
    if(chapter == null){
      Realm realm = Realm.getDefaultInstance();
      this.chapter = realm.where(Chapter.class).equalTo("id", this.chapterId).findFirst();
    }
    return chapter;
  }

  public List<ContentBlock> getContents() {
    if(contents == null) {
      Realm realm = Realm.getDefaultInstance();
      // Finds blocks whose contentBlockId equals this Content's id, sorted by ascending order.
      contents = realm.where(ContentBlock.class).equalTo("contentBlockId" , this.getId()).findAll().sort("order");
    }
    return contents;
  }

  public enum ContentType {
    TEXT,
    AUDIO,
    VIDEO
  }



}
