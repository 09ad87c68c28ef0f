// Stand-in for Mixpanel analytics: keeps the tracked events in memory, sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MixpanelAPI {
    private static final Map<Context, Map<String, MixpanelAPI>> INSTANCES = new WeakHashMap<>();

    private final People people = new People();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    /** A tracked event: its name and the properties it was tracked with. */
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
        public void identify(String distinctId) {
        }

        public void set(String property, Object value) {
        }
    }

    /** One instance per application and token. */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext();
            Map<String, MixpanelAPI> byToken = INSTANCES.get(app);
            if (byToken == null) INSTANCES.put(app, byToken = new HashMap<>());
            MixpanelAPI instance = byToken.get(token);
            if (instance == null) byToken.put(token, instance = new MixpanelAPI());
            return instance;
        }
    }

    /**
     * Does nothing here; Mixpanel sets the distinct id that later events are sent with.
     */
    public void identify(String distinctId) {
    }

    public People getPeople() {
        return people;
    }

    /**
     * Ignored here; Mixpanel times the event and adds its duration when it is tracked.
     */
    public void timeEvent(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties));
    }

    public List<Event> getTrackedEvents() {
        return events;
    }
}
