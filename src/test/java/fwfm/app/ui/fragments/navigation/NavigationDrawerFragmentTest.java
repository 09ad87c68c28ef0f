/*
 * Opens the side drawer from the guide and checks its items. It then rewrites the Realm store so
 * the treasure hunt is finished with no achievement stored, and asks the drawer's achievement
 * module to refresh.
 */
package fwfm.app.ui.fragments.navigation;

import static fwfm.test.AppRun.current;
import static fwfm.test.AppRun.idle;
import static fwfm.test.AppRun.startToGuide;
import static fwfm.test.AppRun.texts;
import static fwfm.test.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import fwfm.app.storage.models.Achievement;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.achiv.AchievementFragment;
import io.realm.Realm;
import labwerk.fwfm.fwfm.R;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {

    /** More opens the drawer with its items; Achievement shows only once every hunt step is completed. */
    @Test
    public void moreOpensTheDrawer() {
        MainActivity activity = startToGuide();
        activity.findViewById(R.id.bMore).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.ndDrawer);
        // The drawer slides in frame by frame; the host draws no frames, so each is a computeScroll.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.END); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        NavigationDrawerFragment fragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lNavigationDrawer);
        // The drawer's texts are compared in order, and exactly these four are expected at this
        // point.
        assertEquals(List.of("Museum info", "How it works", "Settings", "Legal notes"), texts(fragment.getView()));

        // A museum with no achievement: the hunt's end still opens its screen, empty.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Achievement.class);
        // Steps are copied out, marked completed and written back with copyToRealmOrUpdate, which
        // replaces the stored step that has the same primary key.
        for (TreasureHuntStep step : realm.copyFromRealm(realm.where(TreasureHuntStep.class).findAll())) {
            step.setCompleted(true);
            realm.copyToRealmOrUpdate(step);
        }
        realm.commitTransaction();
        // The refresh is called by hand after the commit, and 200 ms of idle then let the drawer
        // update.
        fragment.mAchivModule.refreshAchievement();
        idle(200);
        assertEquals(View.VISIBLE, fragment.mTvItemAchievements.getVisibility());
        // No click is made here: the current fragment is expected to become a resumed
        // AchievementFragment on its own within 10 s.
        waitUntil(() -> current(activity) instanceof AchievementFragment && current(activity).isResumed(), 10_000);
    }
}
