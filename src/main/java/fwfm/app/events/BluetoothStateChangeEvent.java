/*
 * An immutable value holding one CONNECTED or DISCONNECTED state, set once in the constructor.
 */
package fwfm.app.events;

public class BluetoothStateChangeEvent {

  public enum State {
    CONNECTED, DISCONNECTED,
  }

  private final State mState;

  public BluetoothStateChangeEvent(State state) {
    mState = state;
  }

  public State getState() {
    return mState;
  }
}
