/*
 * Each test gets one controller, which @Before hands to AppRun.startToGuide, so a test can also
 * take the activity to the background and back. Before the start, Bluetooth is switched on and
 * fine location granted, and the steps are then loaded from Realm in id order. Tests set the
 * visited and completed flags by writing to Realm directly. They reach the list through showHunt
 * or openHunt, which click the hunt button and poll until the fragment is resumed.
 * assertQuestionShows waits for a step's question and checks that each answer button shows its
 * choice and fits in the window.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.Manifest;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import fwfm.app.events.PoiChangedEvent;
import fwfm.app.storage.models.Achievement;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.test.AppRun;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The treasure-hunt jobs, from a new user's start: the steps with their progress, a step's question
 * or the open-content dialog, answering, and the achievement once every step is complete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TreasureHuntFragmentTest {
    /**
     * Indexed by choice position, so ANSWERS[i] is the button that shows
     * question.getChoises().get(i).
     */
    private static final int[] ANSWERS = {R.id.button_answer_0, R.id.button_answer_1, R.id.button_answer_2, R.id.button_answer_3};
    /**
     * Kept as a field so that tests can drive the life cycle, as the achievement test does with
     * pause, stop, restart and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;
    private List<TreasureHuntStep> steps;

    @Before
    public void start() {
        // Set before the activity starts, so the app finds Bluetooth on and fine location granted
        // from its first check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = AppRun.startToGuide(controller);
        AppRun.closeOverlays(activity);
        // Sorting by id gives steps.get(i) as the i-th step, which the tests expect at list row i
        // + 1, below the header row.
        steps = Realm.getDefaultInstance().where(TreasureHuntStep.class).findAll().sort("id");
    }

    @Test
    public void stepsShowProgressAndOpenQuestionOrDialog() {
        // Only the first step is visited. Its row then opens the question directly, while the
        // second, unvisited step shows the open-content dialog first.
        visit(steps.get(0));
        RecyclerView list = openHunt();
        assertEquals("0/" + steps.size(), progress());
        // One row per step plus the progress header at index 0, which the loop skips by reading
        // child i + 1.
        assertEquals(steps.size() + 1, list.getChildCount());
        for (int i = 0; i < steps.size(); i++)
            assertEquals(List.of(steps.get(i).getTitle(), steps.get(i).getIntro()), AppRun.texts(list.getChildAt(i + 1)));

        list.getChildAt(1).performClick();
        assertQuestionShows(steps.get(0));

        activity.onBackPressed();
        openHunt().getChildAt(2).performClick();
        AppRun.idle(300);
        // The open-content dialog is a framework DialogFragment, found by tag through
        // getFragmentManager and not through the support manager that holds the screens.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog_tag");
        assertTrue(AppRun.texts(dialog.getView()).contains(steps.get(1).getTitle()));
        dialog.getView().findViewById(R.id.openContentOpen).performClick();
        assertQuestionShows(steps.get(1));
        // Opening through the dialog also stores the step as visited, and the step read earlier
        // from Realm shows it.
        assertTrue(steps.get(1).getVisited());
    }

    /** A change of the steps reloads the list; the progress header then still follows each scroll once. A screen the list overfills. */
    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void afterAReloadTheProgressHeaderFollowsEachScrollOnce() {
        // Uses showHunt rather than openHunt. On this shorter screen the list does not lay out a
        // row for every step, so waiting for steps.size() + 1 children would time out.
        RecyclerView list = showHunt();
        ((TreasureHuntFragment) AppRun.current(activity)).mBus.post(new PoiChangedEvent(-1, -1));
        AppRun.idle(300);
        // Scrolling 10 px must move the header up by exactly 10. If the header moved once for each
        // listener left from before the reload, the value would be -20 or lower.
        list.scrollBy(0, 10);
        assertEquals(-10f, activity.findViewById(R.id.progress).getTranslationY(), 0.01);
    }

    @Test
    public void wrongAnswerShowsHintRightOneCompletesStep() {
        visit(steps.get(0));
        openHunt().getChildAt(1).performClick();
        Question question = assertQuestionShows(steps.get(0));
        // right is the first correct choice. wrong is choice 0, or choice 1 when 0 is right, so
        // the question must have at least two choices.
        int right = rightAnswer(question), wrong = right == 0 ? 1 : 0;
        TextView subtitle = (TextView) activity.findViewById(R.id.questionSubtitle), hint = (TextView) activity.findViewById(R.id.hintText);

        activity.findViewById(ANSWERS[wrong]).performClick();
        // The wrong drawable appears at once. Then, polled for up to 20 s each, the hint view
        // shows the question's hint and the button turns to the disabled drawable.
        assertEquals(R.drawable.figure_bg_question_wrong, background(ANSWERS[wrong]));
        AppRun.waitUntil(() -> hint.isShown() && hint.getText().toString().equals(question.getHint()), 20_000);
        AppRun.waitUntil(() -> background(ANSWERS[wrong]) == R.drawable.figure_bg_question_disabled, 20_000);
        assertEquals(activity.getString(R.string.tresure_hunt_hint_text), subtitle.getText().toString());

        activity.findViewById(ANSWERS[right]).performClick();
        // The right answer shows the right drawable, turns the subtitle into the explanation
        // heading and the hint view into the explanation text, and marks the step completed in the
        // store.
        assertEquals(R.drawable.figure_bg_question_right, background(ANSWERS[right]));
        assertEquals(activity.getString(R.string.question_explanation), subtitle.getText().toString());
        assertEquals(question.getExplanation(), hint.getText().toString());
        assertTrue(steps.get(0).getCompleted());
        // The app goes back to the hunt on its own, where the progress now counts the one
        // completed step.
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof TreasureHuntFragment, 20_000);
        openHunt();
        assertEquals("1/" + steps.size(), progress());
    }

    @Test
    public void achievementShowsOnceWhenEveryStepIsCompleteAndIsRedeemed() {
        // The steps are changed straight in the store inside one transaction, and the activity
        // then goes to the background and back before the hunt is opened.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (TreasureHuntStep step : steps) {
            step.setVisited(true);
            if (step != steps.get(0)) step.setCompleted(true);
        }
        realm.commitTransaction();
        // to the background and back first
        controller.pause().stop().restart().resume();
        openHunt().getChildAt(1).performClick();
        Question question = assertQuestionShows(steps.get(0));
        activity.findViewById(ANSWERS[rightAnswer(question)]).performClick();
        // Answering right with the other steps completed must bring the AchievementFragment into
        // the main container.
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof AchievementFragment && AppRun.current(activity).isResumed(), 20_000);
        // findFirst takes the first achievement in the store, and its header and reward text must
        // both be among the shown texts.
        Achievement achievement = realm.where(Achievement.class).findFirst();
        View screen = AppRun.current(activity).getView();
        assertTrue(AppRun.texts(screen).containsAll(List.of(achievement.getAchivHeader(), achievement.getRewardText())));

        // A long press on the logo redeems the achievement: the stored redeemed flag is set and
        // the same screen switches to the redeemed header and redeem text.
        screen.findViewById(R.id.splashLogo).performLongClick();
        AppRun.idle(300);
        assertTrue(achievement.getRedeemd());
        assertTrue(AppRun.texts(screen).containsAll(List.of(achievement.getAchivRedeemdHeader(), achievement.getRedeemText())));
        screen.findViewById(R.id.close).performClick();
        // Closing the achievement returns to the question screen, not to the hunt.
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof QuestionFragment, 20_000);

        openHunt();
        // Two seconds of looper time on the reopened hunt give a late achievement the chance to
        // appear, which must not happen.
        AppRun.idle(2000);
        assertNoAchievement();
    }

    @Test
    public void huntCompletedElsewhereShowsTheAchievementOnceAndItCloses() {
        openHunt();
        // The steps are completed while the guide is shown, outside the hunt's screens.
        activity.findViewById(R.id.bGuide).performClick();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (TreasureHuntStep step : steps) step.setCompleted(true);
        realm.commitTransaction();
        openHunt();
        // In this case the achievement comes up as an overlay in lTutorialLayout and not in the
        // main container.
        AppRun.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout) instanceof AchievementFragment, 20_000);
        AppRun.idle(300);
        activity.findViewById(R.id.close).performClick();
        AppRun.idle(300);
        assertNoAchievement();
        activity.findViewById(R.id.bGuide).performClick();
        openHunt();
        AppRun.idle(2000);
        assertNoAchievement();
    }

    /**
     * Checks both places an AchievementFragment can appear: the screen container and the overlay
     * layout.
     */
    private void assertNoAchievement() {
        assertFalse(AppRun.current(activity) instanceof AchievementFragment);
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.lTutorialLayout) instanceof AchievementFragment);
    }

    /**
     * Waits for a resumed QuestionFragment, loads the step's Question from Realm by its question
     * id and waits until the question text is shown. Each choice button must show its choice text
     * and lie wholly inside the decor view. getLocationInWindow puts the button's top in at[1],
     * and the top plus the height must not pass the decor height. For example, a button at 1200 px
     * that is 100 px high fails in a decor view 1280 px tall.
     */
    private Question assertQuestionShows(TreasureHuntStep step) {
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof QuestionFragment && AppRun.current(activity).isResumed(), 20_000);
        Question question = Realm.getDefaultInstance().where(Question.class).equalTo("id", step.getQuestionId()).findFirst();
        AppRun.waitUntil(() -> ((TextView) activity.findViewById(R.id.questionText)).getText().toString().equals(question.getQuestion()), 20_000);
        int[] at = new int[2];
        for (int i = 0; i < question.getChoises().size(); i++) {
            TextView answer = (TextView) activity.findViewById(ANSWERS[i]);
            assertEquals(question.getChoises().get(i).getText(), answer.getText().toString());
            answer.getLocationInWindow(at);
            assertTrue("answer " + i + " on screen", answer.isShown() && answer.getHeight() > 0
                    && at[1] + answer.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
        return question;
    }

    /**
     * Walks the choices to the first one marked right. With none marked, get runs past the end and
     * throws IndexOutOfBoundsException.
     */
    private static int rightAnswer(Question question) {
        int right = 0;
        while (!question.getChoises().get(right).getRight()) right++;
        return right;
    }

    private int background(int id) {
        // Compares drawables by the resource id Robolectric recorded when it created the
        // background, not by pixels.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Marks a step visited in the store, as PlaceNotificationsModule does when its place is entered. */
    private static void visit(TreasureHuntStep step) {
        Realm realm = Realm.getDefaultInstance();
        // Realm accepts the write only inside a transaction, and the commit makes it visible to
        // the app's queries.
        realm.beginTransaction();
        step.setVisited(true);
        realm.commitTransaction();
    }

    /** The hunt's list, with every step laid out. */
    private RecyclerView openHunt() {
        RecyclerView list = showHunt();
        // Waits for the header plus one row per step. On a screen too short for every row, this
        // times out after 20 s.
        AppRun.waitUntil(() -> list.getChildCount() == steps.size() + 1, 20_000);
        return list;
    }

    private RecyclerView showHunt() {
        // Idles before the click and again after the fragment resumes, then closes any overlays
        // the hunt put up. It returns the list without waiting for its rows.
        AppRun.idle(300);
        activity.findViewById(R.id.bTreasureHunt).performClick();
        AppRun.waitUntil(() -> AppRun.current(activity) instanceof TreasureHuntFragment && AppRun.current(activity).isResumed(), 20_000);
        AppRun.idle(300);
        AppRun.closeOverlays(activity);
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** The progress text the indicator draws. */
    private String progress() {
        ShadowCanvas canvas = shadowOf(AppRun.draw(activity.findViewById(R.id.progress)));
        // Draws the indicator into a new bitmap canvas and takes the last text it drew, for
        // example "1/5" with five steps. If nothing is drawn, the index is -1 and the lookup
        // fails.
        return canvas.getDrawnTextEvent(canvas.getTextHistoryCount() - 1).text;
    }
}
