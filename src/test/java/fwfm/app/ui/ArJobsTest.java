/*
 * Follows the guide's AR row through the AR component screens. Robolectric does not run activities
 * that the app starts, so each test builds ARInstructionsActivity and SeatActivity from the
 * captured intents and passes their results back by hand with receiveResult. openArRow is the
 * common first step: it taps the row, lets the looper run, and returns the activity started for
 * result.
 */
package fwfm.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.soltalio.arcomponents.ARInstructionsActivity;
import com.soltalio.arcomponents.SeatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import fwfm.app.di.MainModule;
import fwfm.app.modules.localization.FWFMLocale;
import fwfm.app.storage.models.Poi;
import fwfm.app.ui.fragments.guide.GuideFragment;
import fwfm.app.ui.fragments.preferecnes.PreferencesFragment;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

/** The AR jobs that start from the app: the guide's AR row, its instructions and its scene. */
@RunWith(RobolectricTestRunner.class)
public class ArJobsTest {

    @Test
    public void arRowShowsTheSceneInstructionsInTheAppLanguage() {
        MainActivity main = AppRun.startToGuide();
        // The locale is switched before the row is tapped, so the instructions screen built from
        // the resulting intent is expected to show German texts.
        main.mLocalizationModule.switchLocale(FWFMLocale.DE, false); // as the preferences' language choice does

        IntentForResult opened = openArRow(main);
        // The tap starts ARInstructionsActivity for a result, and names the scene to run in the
        // "scene" extra.
        assertEquals(ARInstructionsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("SCENE_SEAT", opened.intent.getStringExtra("scene"));

        // The instructions activity is built from the captured intent. Only then can its texts be
        // read from its decor view.
        Activity instructions = Robolectric.buildActivity(ARInstructionsActivity.class, opened.intent).setup().get();
        List<String> texts = AppRun.texts(instructions.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Finde deinen Platz", "Die Kamera liest die Nummer deines Sitzes.",
                "Erlaube die Kamera.", "Halte das Telefon über die Sitznummer.", "Halte still, bis die Nummer gelesen ist.", "Starten")));
    }

    @Test
    public void startRunsTheSceneAndItsResultComesBackToTheApp() {
        MainActivity main = AppRun.startToGuide();
        // Camera permission is granted before the tap. Then the tap marks POI 301 as reached and
        // tracks an AR_LAUNCH event for it. The test waits up to 20 seconds for that event,
        // because tracking may finish after the tap returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IntentForResult opened = openArRow(main);

        assertTrue(Realm.getDefaultInstance().where(Poi.class).equalTo("id", 301L).findFirst().getReached());
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(main, MainModule.MIXPANEL_TOKEN);
        AppRun.waitUntil(() -> mixpanel.getTrackedEvents().stream().anyMatch(e -> e.name.equals("AR_LAUNCH")
                && e.properties.optLong("poi_id") == 301), 20_000);

        Activity instructions = Robolectric.buildActivity(ARInstructionsActivity.class, opened.intent).setup().get();
        // The start button launches SeatActivity with an ordinary start, so it is read with
        // getNextStartedActivity and not the for-result variant.
        instructions.findViewById(R.id.ar_start_btn).performClick();
        Intent scene = shadowOf(instructions).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), scene.getComponent().getClassName());
        Activity seat = Robolectric.buildActivity(SeatActivity.class, scene).setup().get();
        // Leaving the scene sets SeatActivity's result. Handing it to the instructions screen
        // makes that screen finish and report AR_SCENE_EVENT_CANCELLED in its own result.
        AppRun.row(seat.getWindow().getDecorView(), "Leave scene").performClick();
        shadowOf(instructions).receiveResult(scene, shadowOf(seat).getResultCode(), shadowOf(seat).getResultIntent());
        assertTrue(instructions.isFinishing());
        Intent back = shadowOf(instructions).getResultIntent();
        assertEquals("AR_SCENE_EVENT_CANCELLED", back.getStringExtra("AR_SCENE_EVENT"));
        // The forwarded cancel result must leave MainActivity on the guide.
        shadowOf(main).receiveResult(opened.intent, shadowOf(instructions).getResultCode(), back);
        AppRun.idle(300);
        assertTrue(AppRun.current(main) instanceof GuideFragment);

        // the settings button of the instructions: the app opens its preferences
        opened = openArRow(main);
        instructions = Robolectric.buildActivity(ARInstructionsActivity.class, opened.intent).setup().get();
        // The settings button ends the instructions screen with a result. When that result is
        // handed to MainActivity, it must switch to PreferencesFragment within 20 seconds.
        instructions.findViewById(R.id.ar_settings_btn).performClick();
        shadowOf(main).receiveResult(opened.intent, shadowOf(instructions).getResultCode(), shadowOf(instructions).getResultIntent());
        AppRun.waitUntil(() -> AppRun.current(main) instanceof PreferencesFragment, 20_000);
    }

    /** Taps the guide's AR row (under the first-visit tutorial, which the AR jobs leave alone); the AR screen it starts. */
    private static IntentForResult openArRow(MainActivity main) {
        AppRun.row(main.getWindow().getDecorView(), "Ship in Augmented Reality").performClick();
        // The idle lets the click's posted work reach the startActivityForResult call before the
        // shadow is asked for it.
        AppRun.idle(300);
        return shadowOf(main).getNextStartedActivityForResult();
    }
}
