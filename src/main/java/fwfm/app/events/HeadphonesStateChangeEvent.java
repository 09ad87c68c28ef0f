package fwfm.app.events;

/**
 * Bus event carrying whether headphones became connected or disconnected; DISCONNECTED also
 * asks running audio to pause.
 */
public class HeadphonesStateChangeEvent {

  public enum State {
    CONNECTED, DISCONNECTED,
  }

  /**
   * Stored unchecked, so a null state reaches subscribers as it is.
   */
  private final State mState;

  public HeadphonesStateChangeEvent(State state) {
    mState = state;
  }

  public State getState() {
    return mState;
  }
}
