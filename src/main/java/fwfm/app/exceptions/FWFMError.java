/*
 * A checked exception type that adds nothing to Exception, so callers must declare or catch it.
 */
package fwfm.app.exceptions;

@SuppressWarnings("unused")
public class FWFMError extends Exception {
}
