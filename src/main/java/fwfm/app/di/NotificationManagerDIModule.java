package fwfm.app.di;

import dagger.Module;
import dagger.Provides;

import fwfm.app.modules.notificationManager.FNotificationManager;

/**
 * Binds the in-app notification queue. App.setmNotificationManagerDIModule swaps in another
 * instance before the component is rebuilt.
 */
@Module
public class NotificationManagerDIModule {

    public NotificationManagerDIModule() {
    }

    @Provides
    @PerApp
    public FNotificationManager provideManager() {
        // Each call makes a new manager; sharing one across injections depends on the @PerApp
        // scope.
        return new FNotificationManager();
    }
}
