/*
 * Reloads the app's museum data from the server into the default Realm database while keeping the
 * user's progress. sync first asks the server for its last-update stamp and compares it with the
 * one saved in the key store. Only when sections are not synced, the stamp differs or ignoreCache
 * is set does it wipe the content and reload it in one write transaction. It then reloads places
 * and beacon triggers in a second transaction through syncPlaces. Reached POIs and visited or
 * completed treasure-hunt steps are read as ids before the wipe and reapplied by id afterwards,
 * and every call ends by handing the stored places to the navigation manager.
 */
package fwfm.app.modules.sync;

import android.content.Context;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.LastUpdateResponce;
import fwfm.app.networking.models.Places;
import fwfm.app.networking.models.PoiExtendedResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.networking.models.SectionResponse;
import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.ContentBlock;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.PlaceTrigger;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.RealmLong;
import fwfm.app.storage.models.TreasureHuntStep;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * All data lives in the default Realm and the key store; the instance itself only carries the
 * injected collaborators between calls.
 */
public class SyncModule {

    @Inject
    SectionRepository mSectionRepository;

    @Inject
    PoiRepository mPoiRepository;

    @Inject
    TreasurehuntRepository mTreasureHuntRepository;

    @Inject
    AchivModule mAchivModule;

    @Inject
    MuseumContentModule mMuseumContentModule;

    @Inject
    FloorModule mFloorModule;


    @Inject
    Bus mBus;

    @Inject
    ApiScheme mApiScheme;

    /**
     * Holds the server stamp under "last_update_at", written only after both the content reload
     * and the places reload have finished.
     */
    @Inject
    SafeKeyStore mKeyStore;

    @Inject
    NavigationManager navigationManager;

    /**
     * The injected fields are filled through the core component taken from the context, and every
     * other method needs them set.
     */
    public SyncModule(Context ctx) {
        ContextHelper.getCoreComponent(ctx).inject(SyncModule.this);
    }

    /**
     * Being synchronized keeps two calls on the same instance from interleaving the wipe and
     * reload. With ignoreCache true the progress sets stay null, so the reloaded data starts with
     * nothing reached or visited and loadTreasurehuntSteps gets null.
     */
    public synchronized void sync(boolean ignoreCache) throws Exception {
        boolean shouldUpdate = false;

        // The request runs synchronously here, but its result is only checked after progress is
        // read; an unsuccessful answer then throws IOException carrying the error body text.
        Response<Resp<LastUpdateResponce>> lastUpdatedResponce = mApiScheme.getLastUpdated().execute();

        // These stay null when ignoreCache is true, and every later use checks for that.
        Set<Long> visitedPois = null;
        Set<Long> visitedTh = null;
        Set<Long> completedTh = null;
        Map<Long, Long> preferredQuestions = null;

        if (!ignoreCache) {

            // remember user progress so it can be restored after the data is reloaded
            visitedPois = new HashSet<>();
            // Collects only the ids, from detached copies (no transaction is open here); they are
            // looked up again after the reload because clearDB deletes these objects.
            final List<Poi> vistedRawPois = Realm.getDefaultInstance().copyFromRealm(
                    Realm.getDefaultInstance().where(Poi.class).equalTo("reached", true).findAll()
            );
            if (vistedRawPois != null) {
                for (Poi p : vistedRawPois) {
                    visitedPois.add(p.getId());
                }
            }

            visitedTh = new HashSet<>();
            completedTh = new HashSet<>();
            List<TreasureHuntStep> visitedThRaw =  Realm.getDefaultInstance().copyFromRealm(
                    Realm.getDefaultInstance().where(TreasureHuntStep.class).equalTo("visited", true).findAll());

            // Maps each visited step id to the question id it held, for loadTreasurehuntSteps
            // after the reload; the capacity of 10 only sizes the map at first.
            preferredQuestions = new HashMap<>(10);
            if (visitedThRaw != null) {
                for (TreasureHuntStep st : visitedThRaw) {
                    visitedTh.add(st.getId());
                    preferredQuestions.put(st.getId(), st.getQuestionId());
                    // Completed steps are only kept when they are also visited, since the query
                    // above selects visited steps alone.
                    if (st.getCompleted()) {
                        completedTh.add(st.getId());
                    }
                }
            }
        }

        if (!lastUpdatedResponce.isSuccessful()) {
            throw new IOException(lastUpdatedResponce.errorBody().string());
        }

        String lastUpdate = lastUpdatedResponce.body().getResult().getUpdatedAt();

        // Exact string match: a stored "A" against a server "A" skips the reload, while a missing
        // stored value (first run) or any other stamp forces it.
        if (mKeyStore.getString("last_update_at", null) != null && mKeyStore.getString("last_update_at", null).equals(lastUpdate)) {
            Timber.d("SHOULD UPDATE: NO");
        } else {
            shouldUpdate = true;
            Timber.d("SHOULD UPDATE: YES");
        }

        // check cache
        if (mSectionRepository.isSynced() == false || ignoreCache || shouldUpdate) {

            // The wipe and every write up to the commit share this transaction, so any throwing
            // request or save cancels it, the old data stays and the exception goes to the caller.
            Realm.getDefaultInstance().beginTransaction();
            try {

                // clear DB
                clearDB();

                // Fetched only after the wipe; a failed answer throws a bare IOException, which
                // rolls the wipe back.
                Response<Resp<List<SectionResponse>>> sectionsResponse =
                        mApiScheme.getSectionsFull().execute();

                if (!sectionsResponse.isSuccessful()) {
                    throw new IOException();
                }

                // Sections are saved before their POIs; each POI is stored with its section id,
                // first the POI and then its content.
                mSectionRepository.saveSections(sectionsResponse.body().getResult());

                for (SectionResponse sectionResponse : sectionsResponse.body().getResult()) {
                    for (PoiExtendedResponce poi : sectionResponse.getPois()) {
                        mPoiRepository.savePoi(sectionResponse.getId(), poi);
                        mPoiRepository.savePoiContent(sectionResponse.getId(), poi);
                    }
                }

                // preferredQuestions is null here when ignoreCache was set.
                mTreasureHuntRepository.loadTreasurehuntSteps(preferredQuestions);

                mAchivModule.sync();
                mAchivModule.refreshAchievement();
                mMuseumContentModule.sync();
                mFloorModule.syncFloors();

                // Progress is reapplied by looking each id up in the new data, so ids the server
                // no longer sends are skipped: reached {3, 7} with only POI 3 returned marks just
                // POI 3.
                if (visitedPois != null) {
                    for (Long id : visitedPois) {
                        Poi p = Realm.getDefaultInstance().where(Poi.class).equalTo("id", id).findFirst();
                        if (p != null) {
                            p.setReached(true);
                        }
                    }
                }

                if (visitedTh != null) {
                    for (Long id : visitedTh) {
                        TreasureHuntStep st = Realm.getDefaultInstance().where(TreasureHuntStep.class).equalTo("id", id).findFirst();
                        if (st != null) {
                            st.setVisited(true);
                            // A completed step also gets its current question marked completed,
                            // looked up by the question id the step now holds.
                            if (completedTh != null && completedTh.contains(id)) {
                                st.setCompleted(true);
                                // The step's question, kept above, shows as answered again.
                                Question q = Realm.getDefaultInstance().where(Question.class).equalTo("id", st.getQuestionId()).findFirst();
                                if (q != null) q.setCompleted(true);
                            }
                        }
                    }
                }

                Realm.getDefaultInstance().commitTransaction();
            } catch (Exception e) {
                Realm.getDefaultInstance().cancelTransaction();
                throw e;
            }

            // Runs after the commit in its own transaction; if it throws, the content reload stays
            // but the stamp is not stored.
            syncPlaces();

            // Stored only once everything is in, so after a failed reload the next call tries again.
            mKeyStore.putString("last_update_at", lastUpdate);
        }

        // Runs on every call, whether or not anything was reloaded.
        navigationManager.setupData(Realm.getDefaultInstance().where(Place.class).findAll());
    }

    /**
     * True when at least one POI is stored.
     */
    public boolean hasData() {
        return Realm.getDefaultInstance().where(Poi.class).findAll().size() > 0;
    }

    /**
     * Needs an open write transaction, which sync opens first; places and triggers are left to
     * syncPlaces.
     */
    private void clearDB() {
        Realm.getDefaultInstance().delete(Poi.class);
        Realm.getDefaultInstance().delete(Content.class);
        Realm.getDefaultInstance().delete(ContentBlock.class);
        Realm.getDefaultInstance().delete(TreasureHuntStep.class);
        Realm.getDefaultInstance().delete(Chapter.class);
        Realm.getDefaultInstance().delete(Question.class);
        Realm.getDefaultInstance().delete(Poi.class);
    }

    /**
     * Replaces all places and triggers with the server's list in one transaction; any failure
     * cancels it, keeping the previous places, and rethrows.
     */
    private void syncPlaces() throws IOException {
        try {
            Realm.getDefaultInstance().beginTransaction();
            Realm.getDefaultInstance().delete(Place.class);
            Realm.getDefaultInstance().delete(PlaceTrigger.class);

            Response<Places> response = mApiScheme.getPlacesAndBeacons().execute();
            if (!response.isSuccessful()) {
                throw new IOException();
            }

            Realm.getDefaultInstance().where(Poi.class).findAll();
            // Trigger ids count from 0 on each call across all places: a first place with two
            // matched beacons gets 0 and 1, the next place's first trigger gets 2.
            long trigId = 0;

            for (Places.Place placeItem : response.body().getResult().getPlaces()) {
                Place place = new Place();
                place.setId(placeItem.getId());
                // A place without a POI keeps the model's -1.
                if (placeItem.getPointOfInterestId() != null) place.setPoiId(placeItem.getPointOfInterestId());

                RealmList<RealmLong> treasureId = new RealmList<>();
                // Wraps each treasure-hunt step id in a RealmLong; the list is already in memory,
                // so the blocking first() returns the whole mapped list at once.
                treasureId.addAll(Observable.from(placeItem.getTreasureHuntStepIds()).map(new Func1<Places.TreasureId, RealmLong>() {
                    @Override
                    public RealmLong call(Places.TreasureId treasureIdItem) {
                        return new RealmLong(treasureIdItem.id);
                    }
                }).toList().toBlocking().first());

                place.setTreasureId(treasureId);

                RealmList<PlaceTrigger> triggers = new RealmList<>();
                // Each beacon the place names is matched against the global beacon list by id; a
                // beacon with no match adds no trigger, and only the first match is used.
                for (Places.Beacon beacon : placeItem.getBeacons()) {
                    for (Places.Beacon fBEacon : response.body().getResult().getBeacons()) {
                        // For major 2 and minor 5 the key is 2 * 65536 + 5 = 131077; the enter and
                        // exit RSSI values are cut to int.
                        if (fBEacon.getId().equals(beacon.getBeaconId())) {
                            // beacon key packs major into the high bits and minor into the low 16 bits
                            PlaceTrigger trig = new PlaceTrigger(trigId++,
                                    (int)((fBEacon.getMajor() << 16) + fBEacon.getMinor()),
                                    beacon.getEnterRssi().intValue(),
                                    beacon.getExitRssi().intValue()
                            );

                            triggers.add(trig);
                            break;
                        }
                    }
                }
                place.setTriggers(triggers);

                // Stores the place together with its trigger and step id lists inside the open
                // transaction.
                Realm.getDefaultInstance().copyToRealm(place);

            }
            Realm.getDefaultInstance().commitTransaction();
        }  catch (Exception e) {
            Realm.getDefaultInstance().cancelTransaction();
            throw e;
        }
    }
}
