/*
 * Holds only SCHEME, set to this class's simple name, ArActions.
 */
package fwfm.app.ui.actions;

public class ArActions {

    public static final String SCHEME = ArActions.class.getSimpleName();

}
