package fwfm.app.ui.fragments.museumInfo;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.storage.models.MuseumInfoItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the museum info items (legal notes excluded) in their order; the result is cached after the
 * first load.
 */
public class MuseumInfoListLoader extends Loader<List<MuseumInfoItem>> {
    @Inject
    MuseumContentModule mMuseumContentModule;

    private List<MuseumInfoItem> mData;

    /**
     * Injected in the constructor, so the module is ready when onStartLoading first runs.
     */
    public MuseumInfoListLoader(Context context) {
        super(context);
        ContextHelper.getCoreComponent(context).inject(this);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Loads on the calling thread, like the other loaders; later starts redeliver the cache.
        if (mData == null) {
            mData = loadInBackground();
        }
        // An empty list is cached like any other. Only a null result makes the next start load
        // again.
        deliverResult(mData);
    }

    public List<MuseumInfoItem> loadInBackground() {
        return mMuseumContentModule.getAllItems();
    }
}
