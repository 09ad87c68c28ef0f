package fwfm.app.context;

import android.content.Context;

import fwfm.app.di.CoreComponent;

/**
 * Resolves app-wide services from any context through the application, which serves them from its
 * Mortar root scope.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static CoreComponent getCoreComponent(Context context) {
        // Going through the application context lets an activity, fragment or receiver reach the
        // same component. The cast throws if another type is served under this name.
        return (CoreComponent) context.getApplicationContext().getSystemService(CoreComponent.SERVICE_NAME);
    }
}
