// Stand-in for Mixpanel analytics: keeps the events and people properties in memory, sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MixpanelAPI {
    private static final Map<Context, Map<String, MixpanelAPI>> INSTANCES = new WeakHashMap<>();

    private final String token;
    private final People people = new People();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private final Map<String, Long> timedEvents = new HashMap<>();
    private String distinctId;

    /** A tracked event: its name and properties (the given ones, with distinct_id and, if timed, $duration in seconds). */
    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /** The profile of the identified user. */
    public static class People {
        private final Map<String, Object> properties = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        private String distinctId;

        public void identify(String distinctId) {
            this.distinctId = distinctId;
        }

        public void set(String property, Object value) {
            properties.put(property, value);
        }

        public String getDistinctId() {
            return distinctId;
        }

        public Map<String, Object> getProperties() {
            return properties;
        }
    }

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /** One instance per application and token. */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext();
            Map<String, MixpanelAPI> byToken = INSTANCES.get(app);
            if (byToken == null) INSTANCES.put(app, byToken = new HashMap<>());
            MixpanelAPI instance = byToken.get(token);
            if (instance == null) byToken.put(token, instance = new MixpanelAPI(token));
            return instance;
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public People getPeople() {
        return people;
    }

    /** Starts the clock for the next track of that event. */
    public void timeEvent(String eventName) {
        synchronized (timedEvents) {
            timedEvents.put(eventName, SystemClock.elapsedRealtime());
        }
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject kept = new JSONObject();
        try {
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    kept.put(key, properties.get(key));
                }
            }
            kept.put("token", token);
            if (distinctId != null) kept.put("distinct_id", distinctId);
            Long started;
            synchronized (timedEvents) {
                started = timedEvents.remove(eventName);
            }
            if (started != null) kept.put("$duration", (SystemClock.elapsedRealtime() - started) / 1000.0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(new Event(eventName, kept));
    }

    public String getDistinctId() {
        return distinctId;
    }

    public List<Event> getTrackedEvents() {
        return events;
    }
}
