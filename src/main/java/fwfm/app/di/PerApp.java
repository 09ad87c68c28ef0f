package fwfm.app.di;

/**
 * Marker for objects that share one instance per application scope.
 */
public @interface PerApp {
}
