/*
 * Builds a GuidePageViewModel for one section id. The query runs inside onForceLoad on the calling
 * thread, not in a background task. onStartLoading forces a load when nothing is cached and
 * otherwise redelivers the cached model. The loader listens on the bus from construction until
 * reset, and a PoiChangedEvent drops the cache so the next delivery comes from a fresh query.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.Loader;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.SectionRepository;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Section;
import fwfm.app.ui.actions.ArActions;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads one section and its points of interest from the store, synchronously on the calling
 * thread, and loads again whenever a point of interest changes (reached or read).
 */
public class GuidePageLoader extends Loader<GuidePageViewModel> {

    @Inject SectionRepository mSectionRepository;
    @Inject PoiRepository mPoiRepository;
    @Inject Bus mBus;

    private final long mSectionId;

    private GuidePageViewModel mData;

    public GuidePageLoader(Context context, long sectionId) {
        super(context);
        ContextHelper.getCoreComponent(context).inject(this);
        mSectionId = sectionId;
        // Registered for the loader's whole life; onReset unregisters.
        mBus.register(this);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if (mData == null) {
            forceLoad();
        } else {
            deliverResult(mData);
        }
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // The load runs synchronously here, so the listener receives the result before forceLoad
        // returns.
        mData = loadInBackground();
        deliverResult(mData);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Since unregistering happens only on reset, a loader that is stopped but not reset still
        // receives events and marks its data stale.
        mBus.unregister(this);
    }

    public GuidePageViewModel loadInBackground() {
        GuidePageViewModel vm = new GuidePageViewModel();
        Section section = Realm.getDefaultInstance().where(Section.class).equalTo("sectionId", mSectionId).findFirst();
        // With no matching section the model keeps its defaults, a null header and colours of 0,
        // so GuidePageFragment's mColor stays 0 and a later load can still set it.
        if (section != null) {
            vm.setHeader(section.getHeader());
            vm.setColor(section.getMainAccentColor());
            vm.setTextColor(section.getTextColor());
        }
        List<PoiItem> items = new ArrayList<>();
        // Rows follow the order of the query result; no sort is applied here, unlike sections in
        // GuideLoader and chapters in Poi.
        for (Poi poi : Realm.getDefaultInstance().where(Poi.class).equalTo("sectionId", mSectionId).findAll()) {
            items.add(toItem(poi));
        }
        vm.setPois(items);
        return vm;
    }

    /**
     * An AR point of interest opens its scene the way its place notification does; any other opens
     * its details.
     */
    private static PoiItem toItem(Poi poi) {
        PoiItem item = new PoiItem();
        item.setId(poi.getId());
        item.setHeader(poi.getTitle());
        item.setDetailsText(poi.getIntro());
        item.setImageUrl(poi.getImage());
        item.setVisible(true);
        // Reached counts as read, so the unread mark shows only for points of interest not yet
        // reached.
        item.setReaded(poi.getReached());
        // The constant's name is compared with the stored string, which also handles null: a null
        // contentType sets no mark and falls through to the details URI.
        item.setHasAr(Poi.ContentType.AR.toString().equals(poi.getContentType()));
        item.setHasVideo(Poi.ContentType.VIDEO.toString().equals(poi.getContentType()));
        item.setHasAudio(Poi.ContentType.AUDIO.toString().equals(poi.getContentType()));
        if (item.isHasAr()) {
            // The scene path from url becomes the URI path, and the point's id becomes the poiId
            // query parameter; id 7, for example, gives poiId=7.
            item.setOnClickUri(new Uri.Builder().scheme(ArActions.SCHEME).authority("ar").path(poi.getUrl())
                    .appendQueryParameter("poiId", "" + poi.getId())
                    .build());
        } else {
            item.setOnClickUri(PoiDetailsFragment.createUri(poi.getId()));
        }
        return item;
    }

    @Subscribe
    public void onPoiChangedEvent(PoiChangedEvent event) {
        // Reloads at once when started, otherwise on the next start.
        mData = null;
        // Clearing mData first matters while the loader is stopped: the next onStartLoading finds
        // no cache and forces a load instead of redelivering the stale model.
        onContentChanged();
    }
}
