package fwfm.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import fwfm.app.storage.models.Achievement;
import fwfm.app.storage.models.BeaconDevice;
import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.ContentBlock;
import fwfm.app.storage.models.Floor;
import fwfm.app.storage.models.Media;
import fwfm.app.storage.models.MuseumInfoBlock;
import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.PlaceTrigger;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.QuestionAnswerVariant;
import fwfm.app.storage.models.RealmLong;
import fwfm.app.storage.models.Section;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.guide.GuideFragment;
import io.realm.Realm;
import io.realm.RealmModel;
import labwerk.fwfm.fwfm.R;

/**
 * Runs the app for the job tests as a new user would: an empty store, MainActivity started, the
 * main looper and the app's background threads given real time until a condition holds.
 */
public final class AppRun {
    /**
     * Every model class must be listed here. A class left out keeps its rows from one test into
     * the next.
     */
    private static final List<Class<? extends RealmModel>> MODELS = List.of(Achievement.class, BeaconDevice.class,
            Chapter.class, Content.class, ContentBlock.class, Floor.class, Media.class, MuseumInfoBlock.class,
            MuseumInfoItem.class, Place.class, PlaceTrigger.class, Poi.class, Question.class,
            QuestionAnswerVariant.class, RealmLong.class, Section.class, TreasureHuntStep.class);

    private AppRun() {
    }

    /** Empties the store (it outlives each test's application), starts MainActivity and waits for the guide. */
    public static MainActivity startToGuide() {
        return startToGuide(Robolectric.buildActivity(MainActivity.class));
    }

    /** As startToGuide(), through a controller that the test keeps to take the activity through its life. */
    public static MainActivity startToGuide(ActivityController<MainActivity> controller) {
        // The store is emptied before setup, since it outlives each test's application.
        clearStore();
        MainActivity activity = controller.setup().get();
        waitUntil(() -> current(activity) instanceof GuideFragment && current(activity).isResumed(), 60_000);
        idle(500);
        return activity;
    }

    public static void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Class<? extends RealmModel> model : MODELS) realm.delete(model);
        realm.commitTransaction();
    }

    /** The screen in the activity's container. */
    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContainer);
    }

    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        // A wall-clock deadline. The condition is checked before each idle, so one that already
        // holds returns at once without idling.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle(20);
        }
    }

    /** Lets real time pass for the app's threads and the main looper's clock, and runs what the looper has due. */
    public static void idle(long ms) {
        // The loop always runs at least once, so even idle(0) runs what is due on the main looper.
        long last = System.currentTimeMillis(), end = last + ms;
        do {
            try {
                // For ms under 20 this sleeps only ms. For example, idle(50) takes about three
                // rounds of 20 ms each.
                Thread.sleep(Math.min(20, ms));
            } catch (InterruptedException e) {
                // Rethrown unchecked so that waits can run inside lambdas that don't declare
                // InterruptedException.
                throw new IllegalStateException(e);
            }
            long now = System.currentTimeMillis();
            // Advances the looper's clock only by the time that really passed, keeping it in step
            // with the app's background threads.
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        } while (last < end);
    }

    /** Closes the overlays over the screen as a user would: taps each, or its get-started button. */
    public static void closeOverlays(MainActivity activity) {
        Fragment overlay;
        // At most 20 rounds. An overlay that never closes ends the loop without an error.
        for (int tries = 0; tries < 20 && (overlay = activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout)) != null; tries++) {
            View getStarted = overlay.getView().findViewById(R.id.getStarted);
            (getStarted != null ? getStarted : overlay.getView()).performClick();
            idle(400);
        }
    }

    /** Draws a view as the display would; the returned canvas keeps what was drawn. */
    public static Canvas draw(View view) {
        // The view must already be laid out, as Android's createBitmap rejects a width or height
        // of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    /** The text view under view that shows the text, or in a list the row that holds it; null if none. */
    public static View row(View view, String text) {
        // text must not be null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                // Inside a RecyclerView the row is returned in place of the text view. With nested
                // lists, the outermost list's row wins.
                if (found != null) return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
            }
        return null;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false if the view or any ancestor is hidden, so the whole subtree is skipped.
        // Empty texts are skipped too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
