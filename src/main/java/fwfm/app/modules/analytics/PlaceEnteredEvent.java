/*
 * An analytics event named PLACE_ENTER whose JSON payload holds a place id, a section id and a
 * device timestamp. The timestamp comes from System.nanoTime at construction, so it is a monotonic
 * reading, not wall-clock time. Equality and hashing use only placeId and sectionId, so two events
 * with the same pair compare equal even when created at different moments.
 */
package fwfm.app.modules.analytics;

import org.json.JSONObject;

public class PlaceEnteredEvent implements AnalyticEvent {

    private final String placeId;

    private final long sectionId;

    private final long timestamp;

    public PlaceEnteredEvent(String placeId, long sectionId) {
        this.placeId = placeId;
        this.sectionId = sectionId;
        timestamp = System.nanoTime();
    }

    @Override
    public String provideName() {
        return "PLACE_ENTER";
    }

    @Override
    public JSONObject provideJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("place_id", placeId);

            json.put("section_id", sectionId);

            json.put("device_timestamp", timestamp);

            return json;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "PlaceEnteredEvent{" +
                "placeId='" + placeId + '\'' +
                ", sectionId=" + sectionId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceEnteredEvent that = (PlaceEnteredEvent) o;

        if (sectionId != that.sectionId) return false;
        return placeId != null ? placeId.equals(that.placeId) : that.placeId == null;

    }

    @Override
    public int hashCode() {
        int result = placeId != null ? placeId.hashCode() : 0;
        result = 31 * result + (int) (sectionId ^ (sectionId >>> 32));
        return result;
    }
}
