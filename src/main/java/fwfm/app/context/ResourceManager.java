package fwfm.app.context;

/**
 * App-wide resource access, registered in the application's Mortar root scope under SERVICE_NAME.
 */
public interface ResourceManager {

    /**
     * The key is the fully qualified interface name, so renaming or moving the interface changes
     * it.
     */
    String SERVICE_NAME = ResourceManager.class.getName();
}
