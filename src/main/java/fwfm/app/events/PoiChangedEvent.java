package fwfm.app.events;

/**
 * Bus event posted when POIs or treasure hunt steps were reached; ids of -1 name no single POI.
 */
public class PoiChangedEvent {

  /**
   * Neither id is stored; posting the event is the whole message.
   */
  public PoiChangedEvent(long sectionId, long poiId) {
  }
}
