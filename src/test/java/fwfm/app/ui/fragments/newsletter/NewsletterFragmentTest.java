/*
 * Opens the newsletter screen through MainActivity.onInteraction and submits first a malformed
 * address, then a good one. Each result is checked three ways: against the dialog's message, the
 * subscribers held by TestApp.BACKEND, and the tracked events.
 */
package fwfm.app.ui.fragments.newsletter;

import static fwfm.test.AppRun.current;
import static fwfm.test.AppRun.idle;
import static fwfm.test.AppRun.startToGuide;
import static fwfm.test.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fwfm.app.TestApp;
import fwfm.app.di.MainModule;
import fwfm.app.ui.MainActivity;
import labwerk.fwfm.fwfm.R;

@RunWith(RobolectricTestRunner.class)
public class NewsletterFragmentTest {

    /**
     * Reads the latest dialog's message and then dismisses it, so a later wait on isShowing passes
     * only for a new dialog.
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** A malformed address gets the alert and nothing is sent; a good one is subscribed and tracked. */
    @Test
    public void subscribesAnAddress() {
        MainActivity activity = startToGuide();
        activity.onInteraction(NewsletterFragment.createUri());
        waitUntil(() -> current(activity) instanceof NewsletterFragment && current(activity).isResumed(), 10_000);
        EditText email = (EditText) activity.findViewById(R.id.newsletterEmail);
        // The count before any submit, so the test can show the malformed address adds no
        // subscriber.
        int subscribers = TestApp.BACKEND.getSubscribers().size();

        // An address with no @ sign.
        email.setText("ada.example.org");
        activity.findViewById(R.id.subscribe).performClick();
        idle(500);
        assertEquals(activity.getString(R.string.newsletter_failed), alert());
        assertEquals(subscribers, TestApp.BACKEND.getSubscribers().size());

        email.setText("ada@example.org");
        activity.findViewById(R.id.subscribe).performClick();
        // Waits for the dialog shown after the good submit, since the earlier one was dismissed by
        // alert.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 10_000);
        assertEquals(activity.getString(R.string.newsletter_subscribed), alert());
        // The subscribers are keyed by address, so the exact text typed must be among the keys.
        assertTrue(TestApp.BACKEND.getSubscribers().containsKey("ada@example.org"));
        // The event is looked up on the MixpanelAPI instance for MainModule.MIXPANEL_TOKEN, and
        // any one event named USER_SUBSCRIBE is enough.
        assertTrue(MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), MainModule.MIXPANEL_TOKEN).getTrackedEvents()
                .stream().anyMatch(event -> event.name.equals("USER_SUBSCRIBE")));
    }
}
