// Stand-in for Fabric: keeps the kits the app starts, in this process only (no crash reporting service).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();
    private static final Map<Class<?>, Kit> KITS = new HashMap<>();

    public static Fabric with(Context context, Kit... kits) {
        synchronized (KITS) {
            for (Kit kit : kits) KITS.put(kit.getClass(), kit);
        }
        return INSTANCE;
    }

    /** The kit of that class given to the last with(), or null before. */
    public static <T extends Kit> T getKit(Class<T> type) {
        synchronized (KITS) {
            return type.cast(KITS.get(type));
        }
    }
}
