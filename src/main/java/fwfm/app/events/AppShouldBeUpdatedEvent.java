/*
 * An empty class with no fields, so only the type of an instance carries meaning.
 */
package fwfm.app.events;

@SuppressWarnings("unused")
public class AppShouldBeUpdatedEvent {
}
