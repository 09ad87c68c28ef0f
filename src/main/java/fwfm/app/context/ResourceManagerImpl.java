package fwfm.app.context;

/**
 * The ResourceManager the application registers.
 */
public class ResourceManagerImpl implements ResourceManager {
}
