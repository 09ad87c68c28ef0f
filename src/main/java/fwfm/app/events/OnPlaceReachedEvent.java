package fwfm.app.events;

import android.net.Uri;

/**
 * A reached place waiting to be shown: the screen to open, the text to show and the section to
 * switch to (null for none).
 */
public class OnPlaceReachedEvent {
  private final Uri uri;
  private final String text;
  /**
   * Boxed so null can mean no section; unboxing it to a long without a check throws
   * NullPointerException.
   */
  private final Long sectionId;

  public OnPlaceReachedEvent(Uri uri, String text, Long sectionId) {
    this.uri = uri;
    this.text = text;
    this.sectionId = sectionId;
  }

  public Uri getUri() {
    return uri;
  }

  public String getText() {
    return text;
  }

  public Long getSectionId() {
    return sectionId;
  }
}
