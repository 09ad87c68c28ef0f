/*
 * A contract for events that supply a tracking name and a JSON payload of properties.
 */
package fwfm.app.modules.analytics;

import org.json.JSONObject;

public interface AnalyticEvent {

    String provideName();
    JSONObject provideJson();

}
