/*
 * Exercises the guide and POI details in MainActivity: section pages and their row marks, paging
 * through chapters with pull gestures across a rotation, audio rules and analytics, and the video
 * hand-off. The helpers share one lookup. contentList finds the block list of the content page
 * currently scrolled into view, and openPoi, showContent and pull act on that list. Waits and
 * idles give the looper time between steps, because the fragments load their content
 * asynchronously.
 */
package fwfm.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import fwfm.app.TestApp;
import fwfm.app.di.MainModule;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.Poi;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.views.AudioProgressView;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

/** The guide's sections and POI rows, a POI's chapters, and its audio and video. */
@RunWith(RobolectricTestRunner.class)
public class PoiContentTest {

    @Test
    public void theGuideShowsEachSectionInItsColourAndOpensPois() {
        MainActivity activity = AppRun.startToGuide();
        // Back dismisses the first-visit tutorial so the guide pager can be reached, as the null
        // overlay check confirms.
        activity.onBackPressed();
        AppRun.idle(300);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout));
        View root = activity.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vpGuidePages);
        // These are the expected page backgrounds and titles, in adapter order. They are compared
        // pairwise with the pager's child pages.
        int[] colours = {0xFFC62828, 0xFF2E7D32, 0xFF1565C0};
        String[] titles = {"Art & Portraits", "Natural History", "Harbour & Ships"};
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            assertEquals(colours[i], ((ColorDrawable) page.getBackground()).getColor());
            assertEquals(titles[i], AppRun.texts(page).get(0));
        }
        pager.setCurrentItem(1, false);
        AppRun.idle(300);
        // Moving to page 1 also sets the status bar to that section's colour.
        assertEquals(colours[1], activity.getWindow().getStatusBarColor());

        View portrait = AppRun.row(root, "The Merchant's Portrait");
        // Each row shows a mark for its kind of media. An unopened row also shows the unread mark,
        // until it is tapped.
        assertEquals(View.VISIBLE, portrait.findViewById(R.id.audioMark).getVisibility());
        assertEquals(View.VISIBLE, AppRun.row(root, "Mammoth Skeleton").findViewById(R.id.videoMark).getVisibility());
        View ship = AppRun.row(root, "Ship in Augmented Reality");
        assertEquals(View.VISIBLE, ship.findViewById(R.id.arMark).getVisibility());
        assertEquals(View.GONE, ship.findViewById(R.id.audioMark).getVisibility());
        assertEquals(View.VISIBLE, ship.findViewById(R.id.unreadMark).getVisibility());

        ship.performClick();
        AppRun.idle(300);
        // The row is looked up again by title after the tap, because it is matched by its text and
        // may have been rebound.
        assertEquals(View.GONE, AppRun.row(root, "Ship in Augmented Reality").findViewById(R.id.unreadMark).getVisibility());

        // a content type this app doesn't know shows as plain content
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Content 10111 gets a type name the app does not handle. The POI must still open, and
        // show its "About the portrait" text.
        realm.where(Content.class).equalTo("id", 10111L).findFirst().setContentType("IMAGE");
        realm.commitTransaction();
        AppRun.row(root, "The Merchant's Portrait").performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof PoiDetailsFragment, 20_000);
        AppRun.idle(300);
        assertTrue(AppRun.texts(root).contains("About the portrait"));
    }

    @Test
    public void poiDetailsPullThroughTheChaptersAlsoAfterARotationAndCloseWithThePoiRead() {
        AppRun.clearStore();
        // The activity is built directly from a cleared store to keep the controller for
        // recreate(). The 60-second wait covers the first sync before the guide resumes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.waitUntil(() -> AppRun.current(controller.get()) instanceof GuideFragment && AppRun.current(controller.get()).isResumed(), 60_000);
        openPoi(controller.get(), "The Merchant's Portrait");
        RecyclerView list = contentList(controller.get());
        // Scrolling to the last block makes its text and image bind. An intrinsic width equal to
        // the view's width shows the image was decoded at the view's size.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitUntil(() -> AppRun.texts(list).contains("His red coat was the most expensive colour a painter could use."), 10_000);
        assertTrue(AppRun.texts(list).contains("The painter"));
        ImageView image = (ImageView) list.findViewById(R.id.image);
        AppRun.waitUntil(() -> image.getDrawable() != null, 10_000);
        assertEquals("image decoded to fill its view", image.getWidth(), image.getDrawable().getIntrinsicWidth());

        // Pulling up (dy -300) at the end of the list moves on to the painter chapter's text.
        // After the activity is recreated, pulling down (300) at the top of the list returns to
        // "About the portrait".
        pull(list, -300);
        AppRun.waitUntil(() -> AppRun.texts(controller.get().getWindow().getDecorView()).contains("The painter ran a workshop of six apprentices near the harbour."), 10_000);
        controller.recreate();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        AppRun.idle(300);
        pull(contentList(activity), 300);
        AppRun.waitUntil(() -> AppRun.texts(root).contains("About the portrait"), 10_000);

        // Closing returns to the guide, with POI 101 stored as reached and its unread mark gone.
        contentList(activity).findViewById(R.id.close).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof GuideFragment, 10_000);
        AppRun.idle(300);
        assertEquals(View.GONE, AppRun.row(root, "The Merchant's Portrait").findViewById(R.id.unreadMark).getVisibility());
        assertTrue(Realm.getDefaultInstance().where(Poi.class).equalTo("id", 101L).findFirst().getReached());
    }

    @Test
    public void audioNeedsInternetAndHeadphonesAndPausesWhenUnpluggedOrCalled() {
        MainActivity activity = AppRun.startToGuide();
        Context app = RuntimeEnvironment.getApplication();
        String url = TestApp.BACKEND.apiUrl + "audio/portrait_guide.wav";
        // The audio URL is registered with a 60,000 ms duration, so the shadow media player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        openPoi(activity, "The Merchant's Portrait");
        AudioProgressView play = (AudioProgressView) showContent(activity, "Audio guide");

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no network, the first tap shows the internet alert. With the network back but no
        // wired headset, the second tap shows the headphones alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play.performClick();
        assertAlert("Playing needs an internet connection.");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        play.performClick();
        assertAlert("Please plug in your headphones to listen, so other visitors are not disturbed.");

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        play.performClick();
        // Three seconds of looper time let playback start, so the button shows pause and progress
        // is positive.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.drawable.icon_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        float progress = play.getProgress();
        assertTrue(progress > 0);

        // An unplug broadcast with state 0 pauses playback. The button shows play again, and
        // progress stays within 0.01 of its earlier value.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.drawable.icon_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(progress, play.getProgress(), 0.01f);

        play.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After two more seconds of play, a ringing call state pauses playback again.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.icon_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        contentList(activity).findViewById(R.id.close).performClick();
        List<MixpanelAPI.Event> events = MixpanelAPI.getInstance(app, MainModule.MIXPANEL_TOKEN).getTrackedEvents();
        AppRun.waitUntil(() -> events.stream().anyMatch(e -> e.name.equals("AUDIO_PLAY")), 10_000);
        // AUDIO_PLAY is expected after the close, with POI 101 and content 10112. Its duration is
        // about 5,000 ms: 3 s before the unplug plus 2 s after the resume, allowing 500 ms either
        // way.
        MixpanelAPI.Event event = events.stream().filter(e -> e.name.equals("AUDIO_PLAY")).findFirst().get();
        assertEquals(101, event.properties.optLong("poi_id"));
        assertEquals(10112, event.properties.optLong("content_id"));
        assertEquals(5000, event.properties.optLong("duration"), 500);
    }

    @Test
    public void videoOpensTheYouTubePlayerForItsVideo() {
        MainActivity activity = AppRun.startToGuide();
        ((ViewPager) activity.findViewById(R.id.vpGuidePages)).setCurrentItem(1, false);
        // Section page 1 holds the mammoth POI, so the pager is moved before its row is looked up.
        openPoi(activity, "Mammoth Skeleton");
        View play = showContent(activity, "Film: how the mammoth was built");
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        // A wired headset is switched on before the tap. The tap must start an ACTION_VIEW intent
        // whose "v" query parameter is mammoth-tour.
        play.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mammoth-tour", started.getData().getQueryParameter("v"));
    }

    private static void assertAlert(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The alert must be showing with the text. Dismissing it lets the next call find the next
        // dialog.
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(text));
        dialog.dismiss();
        AppRun.idle(100);
    }

    /** Taps the POI's row in the guide and then the content explanation away. */
    private static void openPoi(MainActivity activity, String title) {
        AppRun.idle(300);
        AppRun.row(activity.getWindow().getDecorView(), title).performClick();
        // The wait needs both the details fragment and a content list. An explanation overlay, if
        // one shows, is tapped away.
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof PoiDetailsFragment && contentList(activity) != null, 20_000);
        AppRun.idle(300);
        Fragment overlay = activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout);
        if (overlay != null) overlay.getView().performClick();
        AppRun.idle(300);
    }

    /** Swipes to the chapter's second content, with that title, and returns its play button once it shows. */
    private static View showContent(MainActivity activity, String title) {
        ((ViewPager) activity.findViewById(R.id.contentPager)).setCurrentItem(1, false);
        // Page 1 of contentPager is the second content. The wait lasts until that page is the
        // shown one and its title appears.
        AppRun.waitUntil(() -> contentList(activity) != null && AppRun.texts(contentList(activity)).contains(title), 10_000);
        View play = contentList(activity).findViewById(R.id.contentButton);
        AppRun.waitUntil(play::isShown, 10_000);
        return play;
    }

    /** The block list of the content shown. */
    private static RecyclerView contentList(MainActivity activity) {
        Fragment group = AppRun.current(activity).getChildFragmentManager().findFragmentById(R.id.container);
        // This returns null while the group or its view is not there yet, so callers can poll it
        // inside waitUntil.
        if (group == null || group.getView() == null) return null;
        ViewPager contents = group.getView().findViewById(R.id.contentPager);
        for (Fragment content : group.getChildFragmentManager().getFragments()) {
            // The content whose left edge equals the pager's scroll offset is the page on screen.
            if (content != null && content.getView() != null && content.getView().getLeft() == contents.getScrollX()) {
                return content.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    /** At the list's end (dy negative) or top, a drag from its middle by dy pixels, let go there. */
    private static void pull(RecyclerView list, float dy) {
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        // The list must already be at its end for dy < 0, or at its top otherwise. Only then does
        // the drag become a pull past the edge instead of a scroll.
        AppRun.waitUntil(() -> !list.canScrollVertically(dy < 0 ? 1 : -1), 10_000);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are six moves, 16 ms apart, each covering one sixth of dy. For dy = -300 the
        // finger rises 50 px per event and lifts at 120 ms, 300 px above the middle.
        for (int i = 1; i <= 6; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 6, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRun.idle(300);
    }
}
