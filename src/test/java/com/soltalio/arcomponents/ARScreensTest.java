/*
 * Robolectric tests of the AR screens: ARInstructionsActivity, started with a scene extra, and
 * ARAudioPlayerActivity, started with an optional audio URL extra. Each test builds an activity
 * through a helper and drives it by clicks, permission results or the seek bar listener. later()
 * advances the main looper so that preparation, the time label's tick and scheduled media errors
 * take place. Results are read from the shadow activity as RESULT_OK plus an event string. A URL's
 * MediaInfo must be registered before the player opens it.
 */
package com.soltalio.arcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import fwfm.test.AppRun;

/** The AR screens as the app (instructions) and the scene engine (audio player) start them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARScreensTest {
    /**
     * A loopback URL that ShadowMediaPlayer answers from the registered MediaInfo, so no network
     * is involved.
     */
    private static final String URL = "http://127.0.0.1/audio/ship.mp3";

    @Before
    public void setUp() {
        // like a device: a call in a state where MediaPlayer doesn't allow it throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    }

    @Test
    public void cancelReturnsCancelled() {
        Activity instructions = instructions("SCENE_SEAT");
        instructions.findViewById(R.id.ar_cancel_btn).performClick();
        assertTrue(instructions.isFinishing());
        // Cancel is reported as RESULT_OK with a cancel event and not as RESULT_CANCELED, so
        // callers have to read the extra.
        assertEquals(Activity.RESULT_OK, shadowOf(instructions).getResultCode());
        assertEquals("AR_SCENE_EVENT_CANCELLED", shadowOf(instructions).getResultIntent().getStringExtra("AR_SCENE_EVENT"));
    }

    @Test
    public void withoutCameraPermissionTheSettingsHintShowsAndAGrantStartsTheScene() {
        Activity instructions = instructions("SCENE_SHIP");
        instructions.findViewById(R.id.ar_start_btn).performClick();
        // The first tap without the grant requests CAMERA, and Robolectric records that request as
        // a started ACTION_REQUEST_PERMISSIONS activity, which the next line checks.
        assertEquals(Manifest.permission.CAMERA, shadowOf(instructions).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(instructions).getNextStartedActivity().getAction());
        // The denial is delivered by hand because no system dialog runs under Robolectric.
        instructions.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Looper time is advanced before the texts are read, so a hint posted to the main thread
        // has already appeared.
        later(300);
        assertTrue(AppRun.texts(instructions.getWindow().getDecorView()).contains("Camera permission should be granted to play with the app"));
        // getNextStartedActivity consumes the queue, and the permission intent was taken above, so
        // null means the denial started no scene.
        assertEquals(null, shadowOf(instructions).getNextStartedActivity());

        // Once the permission is granted at application level, the next tap skips the request and
        // starts the Unity scene with the same scene extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        instructions.findViewById(R.id.ar_start_btn).performClick();
        Intent scene = shadowOf(instructions).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals("SCENE_SHIP", scene.getStringExtra("scene"));
    }

    @Test
    public void audioPlayerPlaysItsUrlWithPlayPauseSeekAndTimeAndReportsFinished() {
        // MediaInfo(125_000, 500) is a 125 s track whose preparation takes 500 ms, so the total
        // label reads 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL)), new MediaInfo(125_000, 500));
        ARAudioPlayerActivity audio = audioPlayer(URL);
        // a drag while the audio is still preparing is let go: the player prepares and plays
        SeekBar early = audio.findViewById(R.id.ar_audio_seekbar);
        // The seek is fired while the 500 ms preparation is still running; one second later the
        // player must be STARTED anyway.
        shadowOf(early).getOnSeekBarChangeListener().onProgressChanged(early, 500, true);
        later(1_000);
        // audio.player is the activity's own MediaPlayer, read directly to check its shadow state.
        ShadowMediaPlayer player = shadowOf(audio.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("02:05", text(audio, R.id.ar_audio_time_total));
        later(2_000);
        // The label follows the player on a one-second tick, so it shows 2 or 3 seconds by now.
        assertTrue(text(audio, R.id.ar_audio_time_current).matches("00:0[23]"));

        // Playback began at about 0.5 s, so the pause lands at about 2.5 s. The five paused
        // seconds must not advance the position, and one second after resuming it is about 3.5 s,
        // shown as 00:03.
        audio.findViewById(R.id.ar_audio_playpause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        later(5_000);
        audio.findViewById(R.id.ar_audio_playpause).performClick();
        later(1_000);
        assertEquals("00:03", text(audio, R.id.ar_audio_time_current));

        SeekBar seekbar = audio.findViewById(R.id.ar_audio_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekbar);
        // Progress 500 stands for half the track here: 62.5 s of 125 s. One more second of playing
        // gives 01:03.
        drag.onProgressChanged(seekbar, 500, true);
        drag.onStopTrackingTouch(seekbar);
        later(1_000);
        assertEquals("01:03", text(audio, R.id.ar_audio_time_current));

        // Seventy more seconds take the position from about 63.5 s past the 125 s end, so
        // completion fires and the screen finishes.
        later(70_000);
        assertFinishedWith(audio, "AR_AUDIO_EVENT_FINISHED");
    }

    @Test
    public void audioPlayerReportsFinishedOnCloseAndCancelledOnErrorOrWithoutUrl() {
        // Zero preparation delay, so this player is ready on the first looper pass.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL)), new MediaInfo(125_000, 0));
        ARAudioPlayerActivity closed = audioPlayer(URL);
        later(1_000);
        closed.findViewById(R.id.ar_audio_close).performClick();
        assertFinishedWith(closed, "AR_AUDIO_EVENT_FINISHED");

        String broken = "http://127.0.0.1/audio/broken.mp3";
        MediaInfo breaks = new MediaInfo(125_000, 0);
        // An error is scheduled at 2 s of playback; by later(3_000) it has fired and must end the
        // screen as cancelled.
        breaks.scheduleErrorAtOffset(2_000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(broken)), breaks);
        ARAudioPlayerActivity failed = audioPlayer(broken);
        later(3_000);
        assertFinishedWith(failed, "AR_AUDIO_EVENT_CANCELLED");

        // With no URL extra the screen has to finish as cancelled during setup alone, without any
        // looper time.
        assertFinishedWith(audioPlayer(null), "AR_AUDIO_EVENT_CANCELLED");

        // leaving with Back stops the audio: the player is released with the screen
        ActivityController<ARAudioPlayerActivity> left = Robolectric.buildActivity(ARAudioPlayerActivity.class, audioIntent(URL)).setup();
        later(1_000);
        ShadowMediaPlayer playing = shadowOf(left.get().player);
        left.get().onBackPressed();
        // Pausing, stopping and destroying the controller runs the rest of the lifecycle after
        // Back, and END is the state of a released player.
        left.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    /**
     * setup() runs create, start and resume, so the returned activity is visible and its views
     * take clicks.
     */
    private static Activity instructions(String scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARInstructionsActivity.class).putExtra("scene", scene);
        return Robolectric.buildActivity(ARInstructionsActivity.class, intent).setup().get();
    }

    private static ARAudioPlayerActivity audioPlayer(String url) {
        return Robolectric.buildActivity(ARAudioPlayerActivity.class, audioIntent(url)).setup().get();
    }

    /**
     * A null url leaves the extra out entirely, which is how the no-URL case is built.
     */
    private static Intent audioIntent(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARAudioPlayerActivity.class);
        if (url != null) intent.putExtra("AR_AUDIO_URL_EXTRA", url);
        return intent;
    }

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time; media callbacks and
     * the label's ticks happen through it.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shared end check for the audio screen: it is finishing, reports RESULT_OK and carries the
     * given event under AR_AUDIO_EVENT.
     */
    private static void assertFinishedWith(Activity activity, String event) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(event, shadowOf(activity).getResultIntent().getStringExtra("AR_AUDIO_EVENT"));
    }
}
