/*
 * An analytics event named USER_SUBSCRIBE that sends an empty JSON object, so only the name is
 * tracked.
 */
package fwfm.app.modules.analytics;

import org.json.JSONObject;

public class SubscribedEvent implements AnalyticEvent {
    @Override
    public String provideName() {
        return "USER_SUBSCRIBE";
    }

    @Override
    public JSONObject provideJson() {
        return new JSONObject();
    }
}
