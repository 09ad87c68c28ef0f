/*
 * Carries one POI id and reports it under the name AR_LAUNCH with a single-field JSON body.
 */
package fwfm.app.modules.analytics;

import org.json.JSONObject;

/**
 * The AR scene of a POI was launched.
 */
public class ArLaunchedEvent implements AnalyticEvent {

    private final long poiId;

    public ArLaunchedEvent(long poiId) {
        this.poiId = poiId;
    }

    @Override
    public String provideName() {
        return "AR_LAUNCH";
    }

    @Override
    public JSONObject provideJson() {
        // JSONObject.put declares a checked JSONException, which is rethrown unchecked; for poiId
        // 42 the result is {"poi_id":42}.
        try {
            JSONObject json = new JSONObject();
            json.put("poi_id", poiId);
            return json;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "ArLaunchedEvent{poiId=" + poiId + '}';
    }
}
