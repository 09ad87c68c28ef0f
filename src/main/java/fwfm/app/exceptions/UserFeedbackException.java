package fwfm.app.exceptions;

/**
 * Feedback written by the user; logging it records the message as a non-fatal crash report.
 */
public class UserFeedbackException extends Exception {

    /**
     * No cause is attached; the stack trace only shows where the exception was created.
     */
    public UserFeedbackException(String message) {
        super(message);
    }
}
