/*
 * Drives FNotificationManager directly, with a callback that records each shown notification's
 * explanation and a filter whose show answer the test switches. It checks that notifications show
 * one at a time and only after onActivityResumed, that the next one follows a close, and that an
 * IGNORE answer drops a notification both when it is queued and when it is about to show.
 */
package fwfm.app.modules.notificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fwfm.app.modules.notificationManager.FNotificationManager.NotificationManagerFilter.AddNotificationToQueueResponce;
import fwfm.app.modules.notificationManager.FNotificationManager.NotificationManagerFilter.ShowNotificationResponce;
import fwfm.test.AppRun;

/**
 * A plain Application runs these tests, so the app's own application class isn't started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FNotificationManagerTest {

    private final FNotificationManager manager = new FNotificationManager();
    private final List<String> shown = new ArrayList<>();
    /**
     * The filter's answer when asked to show; tests change it between calls.
     */
    private ShowNotificationResponce showAnswer = ShowNotificationResponce.SHOW;

    @Before
    public void setUp() {
        manager.setCallback(n -> shown.add(n.getExplanation()));
        manager.setFilter(new FNotificationManager.NotificationManagerFilter() {
            @Override
            public AddNotificationToQueueResponce shouldPutNotificationToQueue(Notification n) {
                // A notification of type IGNORED is never queued, so "dropped" below can't show.
                return n.getType().equals("IGNORED") ? AddNotificationToQueueResponce.IGNORE : AddNotificationToQueueResponce.ADD_TO_QUEUE;
            }

            @Override
            public ShowNotificationResponce shouldShowNotification(Notification n) {
                return showAnswer;
            }
        });
    }

    @Test(expected = IllegalStateException.class)
    public void pushWithoutCallbacksIsRefused() {
        // A manager with no callback or filter refuses a push.
        new FNotificationManager().pushNotification(new Notification("a", "x://a", "POI"));
    }

    @Test
    public void showsOneAtATimeAndTheNextAfterClose() {
        manager.onActivityResumed();
        manager.pushNotification(new Notification("first", "x://1", "POI"));
        manager.pushNotification(new Notification("second", "x://2", "POI"));
        manager.pushNotification(new Notification("dropped", "x://3", "IGNORED"));
        // Showing goes through the main looper, so nothing appears before it idles, and of the two
        // queued only the first shows.
        AppRun.idle(400);
        assertEquals(List.of("first"), shown);

        // While one is marked on screen, asking to show again does nothing.
        manager.onNotificationShowed();
        manager.tryToShowNotification();
        assertEquals(List.of("first"), shown);

        manager.onNotificationClosed();
        // The next one shows after the close once the looper has idled for 1100 ms.
        AppRun.idle(1100);
        assertEquals(List.of("first", "second"), shown);
    }

    @Test
    public void waitsWhilePausedOrDeferredAndIgnoredOnesAreDropped() {
        manager.pushNotification(new Notification("queued", "x://1", "POI"));
        AppRun.idle(400);
        // Not resumed yet, so the pushed notification waits in the queue.
        assertTrue(shown.isEmpty());

        manager.onActivityResumed();
        showAnswer = ShowNotificationResponce.PUT_TO_QUEUE;
        manager.tryToShowNotification();
        assertTrue(shown.isEmpty());

        showAnswer = ShowNotificationResponce.SHOW;
        manager.tryToShowNotification();
        assertEquals(List.of("queued"), shown);

        manager.onNotificationClosed();
        manager.pushNotification(new Notification("gone", "x://2", "POI"));
        showAnswer = ShowNotificationResponce.IGNORE;
        // IGNORE removes "gone" from the queue, so the SHOW that follows finds nothing.
        manager.tryToShowNotification();
        showAnswer = ShowNotificationResponce.SHOW;
        manager.tryToShowNotification();
        assertEquals(List.of("queued"), shown);
    }
}
