/*
 * Checks how PoiRepository and TreasurehuntRepository unlock content, starting from a store filled
 * by a fresh sync before each test. Both tests confirm the repositories' writes by querying the
 * default Realm directly, and locked() counts POIs whose "reached" flag is still false.
 */
package fwfm.app.modules.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.App;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.sync.SyncModule;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.test.AppRun;
import io.realm.Realm;

/** Unlocking POIs and treasure-hunt steps, on the content synced from the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final PoiRepository pois = new PoiRepository(app);

    @Before
    public void sync() throws Exception {
        AppRun.clearStore();
        new AuthorizationModule(app).authorize();
        new SyncModule(app).sync(false);
    }

    private static long locked() {
        return Realm.getDefaultInstance().where(Poi.class).equalTo("reached", false).count();
    }

    @Test
    public void poisOpenOneByOneUntilAllAreOpened() {
        assertFalse(pois.isAllOpened());
        pois.markAsReaded(101L);
        assertTrue(Realm.getDefaultInstance().where(Poi.class).equalTo("id", 101L).findFirst().getReached());
        // After POI 101 opens, four stay locked, and these are exactly the four ids the loop opens
        // next. So isAllOpened() turns true only after the last of them.
        assertEquals(4, locked());
        assertFalse(pois.isAllOpened());
        for (long id : new long[]{102, 201, 202, 301}) pois.markAsReaded(id);
        assertTrue(pois.isAllOpened());
    }

    @Test
    public void decliningLocationUnlocksEverythingAlsoAfterANewDownload() throws Exception {
        // What GetStartedFragment does when the location settings are declined.
        pois.unlockAll();
        new TreasurehuntRepository(app).openAll();
        assertEquals(0, locked());
        assertEquals(0, Realm.getDefaultInstance().where(TreasureHuntStep.class).equalTo("visited", false).count());

        // sync(true) forces a download even though the content is unchanged. The following
        // assertions show the downloaded rows keep the unlocked state instead of coming back
        // locked.
        new SyncModule(app).sync(true);
        assertEquals(5, Realm.getDefaultInstance().where(Poi.class).count());
        assertEquals(0, locked());
        assertTrue(pois.isAllOpened());
    }
}
