/*
 * Checks SyncModule against the back end served by TestApp.BACKEND, after each test's setup
 * empties the store, authorizes and runs a first sync(false). Every test changes local rows
 * through write(), makes the server look newer or unreachable, and syncs again. counts() then
 * compares row counts across all synced tables, while single-row lookups check which fields the
 * sync overwrote and which user progress it kept.
 */
package fwfm.app.modules.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.App;
import fwfm.app.TestApp;
import fwfm.app.di.MainModule;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.storage.models.Achievement;
import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.ContentBlock;
import fwfm.app.storage.models.MuseumInfoItem;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.PlaceTrigger;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.QuestionAnswerVariant;
import fwfm.app.storage.models.Section;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.test.AppRun;
import io.realm.Realm;
import io.realm.RealmModel;

/** The content sync against the stand-in back end's museum (stubs/backend/museum.json). */
@RunWith(RobolectricTestRunner.class)
public class SyncModuleTest {
    /**
     * counts() joins the row count of each of these tables into one string. Comparing two such
     * strings catches a sync that loses or duplicates rows in any table.
     */
    private static final List<Class<? extends RealmModel>> TABLES = List.of(Section.class, Poi.class, Chapter.class,
            Content.class, ContentBlock.class, TreasureHuntStep.class, Question.class, QuestionAnswerVariant.class,
            Achievement.class, MuseumInfoItem.class, Place.class, PlaceTrigger.class);

    private final App app = (App) RuntimeEnvironment.getApplication();
    private SyncModule sync;

    @Before
    public void firstSync() throws Exception {
        AppRun.clearStore();
        new AuthorizationModule(app).authorize();
        sync = new SyncModule(app);
        sync.sync(false);
    }

    private static Realm realm() {
        return Realm.getDefaultInstance();
    }

    private static Poi poi(long id) {
        return realm().where(Poi.class).equalTo("id", id).findFirst();
    }

    private static TreasureHuntStep step(long id) {
        return realm().where(TreasureHuntStep.class).equalTo("id", id).findFirst();
    }

    /**
     * realm() returns the default instance on each call. Managed objects can only be changed
     * inside a transaction, so each change goes between begin and commit.
     */
    private static void write(Runnable change) {
        realm().beginTransaction();
        change.run();
        realm().commitTransaction();
    }

    /** As if the back end's content changed since the last sync. */
    private void contentChangedOnServer() {
        // Puts an old last-update time into the keystore. The next sync(false) then treats the
        // server content as newer and downloads it.
        new MainModule(app).provideKeystore().putString("last_update_at", "2001-01-01T00:00:00Z");
    }

    private static String counts() {
        StringBuilder out = new StringBuilder();
        for (Class<? extends RealmModel> table : TABLES) out.append(table.getSimpleName()).append('=').append(realm().where(table).count()).append(' ');
        return out.toString();
    }

    @Test
    public void unchangedLastUpdatedSkipsTheDownloadUnlessIgnoreCache() throws Exception {
        write(() -> poi(101).setTitle("Old title"));
        // The stored update time still matches the server's, so sync(false) downloads nothing and
        // the local title survives. sync(true) downloads anyway and restores the server title.
        sync.sync(false);
        assertEquals("Old title", poi(101).getTitle());
        sync.sync(true);
        assertEquals("The Merchant's Portrait", poi(101).getTitle());
    }

    @Test
    public void failedDownloadRestoresTheStoreAndTheNextSyncDownloads() throws Exception {
        write(() -> poi(101).setTitle("Old title"));
        contentChangedOnServer();
        String before = counts();
        // Makes the "floors" request fail partway through the download, so the sync must throw
        // IOException. The finally block ends the outage, so the retry below and later tests reach
        // the back end again.
        TestApp.BACKEND.unavailable.add("floors");
        try {
            sync.sync(false);
            fail("the sync went through an outage");
        } catch (IOException expected) {
        } finally {
            TestApp.BACKEND.unavailable.clear();
        }
        // Identical counts and the kept local title show that the failed sync left the store as it
        // was before. The next sync(false) downloading again shows the failure did not record the
        // server's update time.
        assertEquals(before, counts());
        assertEquals("Old title", poi(101).getTitle());

        sync.sync(false);
        assertEquals("The Merchant's Portrait", poi(101).getTitle());
    }

    @Test
    public void progressAndEachStepsQuestionSurviveResyncs() throws Exception {
        String synced = counts();
        // Progress flags are set locally before any resync: POI 102 reached, steps 1 and 2
        // visited, step 2 completed, question 21 completed, and the first achievement redeemed.
        write(() -> {
            poi(102).setReached(true);
            step(1).setVisited(true);
            step(2).setVisited(true);
            step(2).setCompleted(true);
            realm().where(Question.class).equalTo("id", 21L).findFirst().setCompleted(true);
            realm().where(Achievement.class).findFirst().setRedeemd(true);
        });
        // Step 1 has two questions: the one it shows must stay, whichever it is.
        for (long question : new long[]{11, 12, 11, 12}) {
            // Each round sets the shown question, forces a download and checks the id was kept.
            // Alternating 11 and 12 catches a sync that always resets the step to either one.
            write(() -> step(1).setQuestionId(question));
            contentChangedOnServer();
            sync.sync(false);
            assertEquals(question, step(1).getQuestionId());
        }
        // After four downloads the row counts match the first sync. Every flag set above is still
        // set, and untouched ones (POI 101, step 3, step 1's completed) are still false.
        assertEquals(synced, counts());
        assertTrue(poi(102).getReached());
        assertFalse(poi(101).getReached());
        assertTrue(step(1).getVisited() && !step(1).getCompleted());
        assertTrue(step(2).getVisited() && step(2).getCompleted());
        assertTrue(realm().where(Question.class).equalTo("id", 21L).findFirst().getCompleted());
        assertFalse(step(3).getVisited());
        assertTrue(realm().where(Achievement.class).findFirst().getRedeemd());
    }

    @Test
    public void placesAreStoredWithTheirBeaconTriggers() {
        // Place 2 belongs to POI 102 and has one trigger. Its expected beacon hash is (1 << 16) +
        // 2 = 65538, with enter RSSI -70 and exit RSSI -85. Place 1's first treasure id is 1.
        assertEquals(6, realm().where(Place.class).count());
        Place harbour = realm().where(Place.class).equalTo("id", 2L).findFirst();
        assertEquals(102, harbour.getPoiId());
        assertEquals(1, harbour.getTriggers().size());
        PlaceTrigger trigger = harbour.getTriggers().get(0);
        assertEquals((1 << 16) + 2, trigger.getBeaconHash());
        assertEquals(-70, trigger.getEnterRssi());
        assertEquals(-85, trigger.getExitRssi());
        assertEquals(1, realm().where(Place.class).equalTo("id", 1L).findFirst().getTreasureId().get(0).getValue());

        Place entrance = realm().where(Place.class).equalTo("id", 6L).findFirst();
        // Place 6 has no POI, shown by -1, and no treasure ids. Its trigger hash is (2 << 16) + 7
        // = 131079.
        assertEquals(-1, entrance.getPoiId());
        assertTrue(entrance.getTreasureId().isEmpty());
        assertEquals((2 << 16) + 7, entrance.getTriggers().get(0).getBeaconHash());
    }
}
