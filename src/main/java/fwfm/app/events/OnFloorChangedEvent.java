package fwfm.app.events;

/**
 * Bus event posted when another floor is picked in the floor selector.
 */
public class OnFloorChangedEvent {
  /**
   * The id of the newly picked floor; the previous floor is not carried.
   */
  private final long floorId;

  public OnFloorChangedEvent(long floorId) {
    this.floorId = floorId;
  }

  public long getFloorId() {
    return floorId;
  }
}
