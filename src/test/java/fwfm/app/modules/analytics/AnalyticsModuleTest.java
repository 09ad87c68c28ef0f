/*
 * Checks when AnalyticsModule tracks AUDIO_PLAY in Mixpanel. A debounced play with no POI or no
 * listened time is dropped, and a pending play is sent on the first firePendingAudioEvent call but
 * not on the next.
 */
package fwfm.app.modules.analytics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.App;
import fwfm.app.di.MainModule;
import fwfm.test.AppRun;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final MixpanelAPI mixpanel = new MainModule(app).provideMixpanel();

    private List<String> audioPlays() {
        List<String> plays = new ArrayList<>();
        // Iterates over a copy because the sending is waited for and the list may grow meanwhile;
        // each play reads as poi:duration, e.g. 101:4000 from the third constructor argument.
        for (MixpanelAPI.Event event : new ArrayList<>(mixpanel.getTrackedEvents())) {
            if (event.name.equals("AUDIO_PLAY")) plays.add(event.properties.optLong("poi_id") + ":" + event.properties.optLong("duration"));
        }
        return plays;
    }

    @Test
    public void pendingAudioIsSentOnceAndPlaysWithoutPoiOrTimeAreDropped() {
        AnalyticsModule analytics = new AnalyticsModule(app);
        // A POI id of -1 here, and a listened time of 0 on the next line, each keep the event from
        // being tracked.
        analytics.fireDebounceEvent(new AudioPlayedEvent(-1, 10112, 3000, 5000));
        analytics.fireDebounceEvent(new AudioPlayedEvent(101, 10112, 0, 5000));
        assertEquals(List.of(), audioPlays());

        // A screen change sends what was listened; a second change sends nothing more.
        analytics.setPendingAudioEvent(new AudioPlayedEvent(101, 10112, 4000, 5000));
        analytics.firePendingAudioEvent();
        AppRun.waitUntil(() -> !audioPlays().isEmpty(), 10_000);
        // A second fire after the first has been sent adds nothing within half a second, so there
        // is still a single play.
        analytics.firePendingAudioEvent();
        AppRun.idle(500);
        assertEquals(List.of("101:4000"), audioPlays());
    }
}
