package fwfm.app.events;

import android.net.Uri;

/**
 * Bus event naming a screen to go to by its uri.
 */
public class ScreenFlowEvent {
  /**
   * Stored unchecked, so a null uri reaches subscribers as it is.
   */
  private final Uri uri;

  public ScreenFlowEvent(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }
}
