package fwfm.app.di;

import dagger.Module;
import dagger.Provides;

import fwfm.app.App;
import fwfm.app.modules.navigationManager.NavigationManager;

import nl.labwerk.spranger.BeaconScanner;
import nl.labwerk.spranger.EnterExitFilter;

/**
 * Binds the beacon-driven NavigationManager. App.setLocationDIModule swaps in another instance
 * before the component is rebuilt.
 */
@Module
public class LocationDIModule {

    private final App app;

    public LocationDIModule(App app) {
        // The application serves as the context for BeaconScanner, so the scanner outlives any
        // activity.
        this.app = app;
    }

    @Provides
    @PerApp
    public NavigationManager navigationManager() {
        // One scanner and filter per component; a rebuilt component gets a new NavigationManager
        // with a new BeaconScanner.
        return new NavigationManager(new BeaconScanner(app), new EnterExitFilter());
    }
}
