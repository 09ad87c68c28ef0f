// Stand-in for the Crashlytics kit: its static calls go to the core of the kit given to Fabric.with.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/** Like the service, it drops what is reported before Fabric.with has started it. */
public class Crashlytics extends Kit {
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void logException(Throwable throwable) {
        if (getInstance() != null) getInstance().core.logException(throwable);
    }

    public static void log(int priority, String tag, String message) {
        if (getInstance() != null) getInstance().core.log(priority, tag, message);
    }

    public static void setString(String key, String value) {
        if (getInstance() != null) getInstance().core.setValue(key, value);
    }

    public static void setLong(String key, long value) {
        if (getInstance() != null) getInstance().core.setValue(key, value);
    }
}
