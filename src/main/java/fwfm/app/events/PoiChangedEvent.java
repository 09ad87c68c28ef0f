package fwfm.app.events;

/**
 * Bus event posted when POIs or treasure hunt steps were reached; ids of -1 name no single POI.
 */
public class PoiChangedEvent {
  private final long sectionId;
  private final long poiId;

  public PoiChangedEvent(long sectionId, long poiId) {
    this.sectionId = sectionId;
    this.poiId = poiId;
  }

  public long getSectionId() {
    return sectionId;
  }

  public long getPoiId() {
    return poiId;
  }
}
