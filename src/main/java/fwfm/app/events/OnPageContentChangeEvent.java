package fwfm.app.events;

/**
 * Bus event asking the POI details screen to move to the previous (UP) or next (DOWN) chapter.
 */
public class OnPageContentChangeEvent {

  public enum Direction {
    UP, DOWN
  }

  /**
   * Stored unchecked, so a null direction reaches subscribers as it is.
   */
  private final Direction direction;

  public OnPageContentChangeEvent(Direction direction) {
    this.direction = direction;
  }

  public Direction getDirection() {
    return direction;
  }
}
