package fwfm.app.modules.analytics;

import org.json.JSONObject;

/**
 * The app came to the foreground; AnalyticsModule also updates the user's languages with it.
 */
public class AppActiveEvent implements AnalyticEvent {
    @Override
    public String provideName() {
        return "APP_ACTIVE";
    }

    @Override
    public JSONObject provideJson() {
        // Always an empty object, so the event is identified by its name alone.
        return new JSONObject();
    }

    @Override
    public String toString() {
        return "AppActiveEvent{}";
    }
}
