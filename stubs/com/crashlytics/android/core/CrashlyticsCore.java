// Stand-in for Crashlytics' core kit: keeps in memory what the app reports instead of uploading it.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Object> keys = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    public void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    /** Kept as "priority/tag: message", the priority being android.util.Log's. */
    public void log(int priority, String tag, String message) {
        // Nothing goes to logcat, unlike Crashlytics, which also writes it there.
        logs.add(priority + "/" + tag + ": " + message);
    }

    public void setValue(String key, Object value) {
        keys.put(key, value);
    }

    public List<Throwable> getLoggedExceptions() {
        return exceptions;
    }

    public List<String> getLogs() {
        return logs;
    }

    public Map<String, Object> getValues() {
        return keys;
    }
}
