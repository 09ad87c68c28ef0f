/*
 * An immutable holder of a single long id, fixed at construction.
 */
package fwfm.app.events;

public class HighlightPoi {
  private final long poiId;

  public HighlightPoi(long poiId){
    this.poiId = poiId;
  }

  public long getPoiId() {
    return poiId;
  }
}
