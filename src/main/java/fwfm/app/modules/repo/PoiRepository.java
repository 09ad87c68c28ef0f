/*
 * Writes backend POI data into the default Realm and tracks which POIs the visitor has reached.
 * savePoi and savePoiContent turn one PoiExtendedResponce into Poi, Chapter, Content and
 * ContentBlock rows linked by id fields, and rely on the caller's open transaction. unlockAll and
 * markAsReaded open their own transactions and then post a PoiChangedEvent on the Bus. A flag in
 * SafeKeyStore marks everything unlocked, and savePoi reads it so POIs synced later inherit that
 * state.
 */
package fwfm.app.modules.repo;

import android.content.Context;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.ContentBlockResponce;
import fwfm.app.networking.models.PoiExtendedResponce;
import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.ContentBlock;
import fwfm.app.storage.models.Poi;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * The POIs and their chapters, contents and blocks in the local store, and which POIs are
 * unlocked.
 */
public class PoiRepository {

    /**
     * Set by unlockAll: every POI, also those synced later, counts as reached.
     */
    private static final String ALL_OPENED_KEY = "poi_all_opened";

    @Inject
    ApiScheme mApi;

    @Inject
    Bus mBus;

    @Inject
    SafeKeyStore keyStore;

    public PoiRepository(Context context) {
        ContextHelper.getCoreComponent(context).inject(this);
    }

    /**
     * Stores the POI of the section; callers are inside a Realm transaction.
     */
    public void savePoi(long sectionId, PoiExtendedResponce response) {
        Poi poi = new Poi();
        poi.setId(response.getId());
        poi.setSectionId(sectionId);
        poi.setFloorId(response.getFloorId());
        poi.setContentType(response.getContentType());
        poi.setUrl(response.getUrl());
        poi.setTitle(response.getTitle());
        poi.setIntro(response.getIntro());
        poi.setNotification(response.getNotification());
        poi.setImage(response.getImage());
        poi.setXCoordinate(response.getXCoordinate());
        poi.setYCoordinate(response.getYCoordinate());
        // Without the flag a saved POI is stored unreached; after unlockAll, newly saved POIs
        // start reached as well.
        poi.setReached(isAllUnlocked());
        // copyToRealmOrUpdate replaces a stored row with the same primary key, so a repeated sync
        // overwrites every field set above.
        Realm.getDefaultInstance().copyToRealmOrUpdate(poi);
    }

    /**
     * Stores the POI's chapters, their contents and the contents' blocks; callers are inside a
     * Realm transaction.
     */
    public void savePoiContent(long sectionId, PoiExtendedResponce response) {
        Realm realm = Realm.getDefaultInstance();
        // Without chapters nothing is written and chapters stored earlier stay untouched.
        if (response.getChapters() == null) {
            return;
        }
        for (PoiExtendedResponce.ChapterResponce chapterResponce : response.getChapters()) {
            Chapter chapter = new Chapter();
            chapter.setId(chapterResponce.getId());
            chapter.setName(chapterResponce.getName());
            chapter.setOrder(chapterResponce.getOrder());
            // Rows are tied by plain ids: chapter to POI by poiId, content to chapter and section,
            // and block to content through contentBlockId.
            chapter.setPoiId(response.getId());
            realm.copyToRealmOrUpdate(chapter);
            if (chapterResponce.getContents() == null) {
                continue;
            }
            for (PoiExtendedResponce.ContentResponce contentResponce : chapterResponce.getContents()) {
                Content content = new Content();
                content.setId(contentResponce.getId());
                content.setChapterId(chapter.getId());
                content.setSectionId(sectionId);
                content.setHeaderImage(contentResponce.getHeaderImage());
                content.setTitle(contentResponce.getTitle());
                // A null type leaves the field at the value a new Content already has.
                if (contentResponce.getContentType() != null) {
                    content.setContentType(contentResponce.getContentType());
                }
                content.setContentUrl(contentResponce.getContentUrl());
                content.setOrder(contentResponce.getOrder());
                realm.copyToRealmOrUpdate(content);
                if (contentResponce.getBlocks() == null) {
                    continue;
                }
                for (ContentBlockResponce blockResponce : contentResponce.getBlocks()) {
                    ContentBlock block = new ContentBlock();
                    block.setId(blockResponce.getId());
                    block.setContentBlockId(content.getId());
                    block.setTitle(blockResponce.getTitle());
                    block.setSubtitle(blockResponce.getSubtitle());
                    block.setContent(blockResponce.getBody());
                    block.setCoverImage(blockResponce.getCoverImage());
                    block.setMediaType(blockResponce.getMediaType());
                    block.setMediaUrl(blockResponce.getMediaUrl());
                    // The order is a nullable Integer; a missing value becomes 0, since unboxing
                    // null would throw NullPointerException.
                    block.setOrder(blockResponce.getOrder() != null ? blockResponce.getOrder() : 0);
                    realm.copyToRealmOrUpdate(block);
                }
            }
        }
    }

    /**
     * True when unlockAll was used, or when every stored POI is reached.
     */
    public boolean isAllOpened() {
        if (isAllUnlocked()) {
            return true;
        }
        Realm realm = Realm.getDefaultInstance();
        // The count above zero keeps an empty store from reporting all opened; for example, three
        // POIs with one unreached give false, and three reached give true.
        return realm.where(Poi.class).count() > 0 && realm.where(Poi.class).equalTo("reached", false).count() == 0;
    }

    /**
     * Marks every POI reached, also those of later syncs, for use without location.
     */
    public void unlockAll() {
        // Written before the loop so that savePoi in later syncs also marks new POIs reached; only
        // the value's presence is read.
        keyStore.putString(ALL_OPENED_KEY, "true");
        Realm realm = Realm.getDefaultInstance();
        // Opens its own transaction, so it cannot be called while one is already open on this
        // thread.
        realm.beginTransaction();
        for (Poi poi : realm.where(Poi.class).findAll()) {
            poi.setReached(true);
        }
        realm.commitTransaction();
        // Posted with -1 for both ids instead of a particular section and POI.
        mBus.post(new PoiChangedEvent(-1, -1));
    }

    /**
     * Marks the POI reached, e.g. when its AR scene is opened.
     */
    public void markAsReaded(long poiId) {
        Realm realm = Realm.getDefaultInstance();
        Poi poi = realm.where(Poi.class).equalTo("id", poiId).findFirst();
        // An unknown id or an already reached POI returns with no write and no event, so repeated
        // calls post at most one event.
        if (poi == null || poi.getReached()) {
            return;
        }
        realm.beginTransaction();
        poi.setReached(true);
        realm.commitTransaction();
        mBus.post(new PoiChangedEvent(poi.getSectionId(), poi.getId()));
    }

    private boolean isAllUnlocked() {
        // Any stored value counts, not only "true".
        return keyStore.getString(ALL_OPENED_KEY, null) != null;
    }
}
