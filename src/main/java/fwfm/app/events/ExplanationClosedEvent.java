package fwfm.app.events;

/**
 * Bus event posted when an explanation overlay is closed; swipe tells whether it was swiped away.
 */
public class ExplanationClosedEvent {
  /**
   * False when it was closed some other way than a swipe.
   */
  private final boolean swipe;

  public ExplanationClosedEvent(boolean swipe) {
    this.swipe = swipe;
  }

  public boolean isSwipe() {
    return swipe;
  }
}
