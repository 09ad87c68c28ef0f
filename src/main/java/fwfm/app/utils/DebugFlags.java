package fwfm.app.utils;

/**
 * Switches for debugging; all off in a release.
 */
public final class DebugFlags {

    /**
     * Lets reached POIs and visited treasure hunt steps notify again.
     */
    public static boolean allowReentry = false;

    /**
     * Not instantiable; the flag is static and non-final, so it can be switched at run time.
     */
    private DebugFlags() {
    }
}
