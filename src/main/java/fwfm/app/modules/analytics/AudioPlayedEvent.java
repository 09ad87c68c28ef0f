/*
 * Immutable analytics record of one audio playback; provideJson serialises all four fields, while
 * only poiId and duration have public getters.
 */
package fwfm.app.modules.analytics;

import org.json.JSONObject;

/**
 * Audio of a POI's content was played for duration milliseconds of a track totalDuration
 * milliseconds long; a poiId of -1 marks a reset.
 */
public class AudioPlayedEvent implements AnalyticEvent {

    private final long poiId;
    private final long contentId;
    private final long duration;
    private final long totalDuration;

    public AudioPlayedEvent(long poiId, long contentId, long duration, long totalDuration) {
        this.poiId = poiId;
        this.contentId = contentId;
        this.duration = duration;
        this.totalDuration = totalDuration;
    }

    public long getPoiId() {
        return poiId;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String provideName() {
        return "AUDIO_PLAY";
    }

    @Override
    public JSONObject provideJson() {
        // Durations go out as raw milliseconds: for poiId 5, contentId 12, duration 30000 and
        // totalDuration 120000, the body holds poi_id 5, content_id 12, duration 30000 and
        // total_duration 120000, which is a quarter of the track.
        try {
            JSONObject json = new JSONObject();
            json.put("poi_id", poiId);
            json.put("content_id", contentId);
            json.put("duration", duration);
            json.put("total_duration", totalDuration);
            return json;
        } catch (Exception e) {
            // A JSONException from put surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "AudioPlayedEvent{poiId=" + poiId + ", contentId=" + contentId + ", duration=" + duration
                + ", totalDuration=" + totalDuration + '}';
    }
}
