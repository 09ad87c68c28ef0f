/*
 * Checks that AchivModule reports the treasure hunt achievement as available only when every
 * stored step is completed, and asks for it to be shown once however often it is refreshed. Each
 * refreshAchievement call pushes one value to the getAchiveAvailable subscriber, judged from the
 * steps in Realm at that moment.
 */
package fwfm.app.modules.achiv;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.test.AppRun;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AchivModuleTest {

    /**
     * Saves a visited step and replaces any step with the same id, so storing id 2 again turns it
     * from incomplete to completed.
     */
    private static void storeStep(long id, boolean completed) {
        TreasureHuntStep step = new TreasureHuntStep();
        step.setId(id);
        step.setVisited(true);
        step.setCompleted(completed);
        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().copyToRealmOrUpdate(step);
        Realm.getDefaultInstance().commitTransaction();
    }

    @Test
    public void availableOnlyWhenEveryStepIsCompletedAndShownOnce() {
        AppRun.clearStore();
        AchivModule achiv = new AchivModule(RuntimeEnvironment.getApplication());
        List<Boolean> available = new ArrayList<>();
        List<Boolean> shown = new ArrayList<>();
        achiv.getAchiveAvailable().subscribe(available::add);
        achiv.getShowAchievement().subscribe(shown::add);

        achiv.refreshAchievement();
        storeStep(1, true);
        storeStep(2, false);
        achiv.refreshAchievement();
        assertEquals(List.of(false, false), available);

        storeStep(2, true);
        achiv.refreshAchievement();
        // Each refresh with all steps completed pushes true, but only the first one leads to a
        // show.
        achiv.refreshAchievement();
        assertEquals(List.of(false, false, true, true), available);
        assertEquals(List.of(true), shown);
    }
}
