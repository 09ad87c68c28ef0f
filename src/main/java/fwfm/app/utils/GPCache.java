package fwfm.app.utils;

/**
 * Cache slot of the application (App.getCahce); nothing fills it.
 */
public class GPCache {
}
