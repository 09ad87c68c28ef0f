package fwfm.app.ui.fragments.museumInfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.museumContent.MuseumContentModule;
import fwfm.app.storage.models.MuseumInfoItem;

import javax.inject.Inject;

/**
 * Loads one museum info item, by type when a type is given (the legal notes), else by id. Delivers
 * null when no such item is stored.
 */
public class MuseumInfoContentLoader extends Loader<MuseumInfoItem> {
    @Inject
    MuseumContentModule mMuseumContentModule;

    private final long mItemId;
    @Nullable
    private final MuseumInfoItem.TYPE mType;

    private MuseumInfoItem mData;

    public MuseumInfoContentLoader(Context context, long itemId, @Nullable MuseumInfoItem.TYPE type) {
        super(context);
        // Injected in the constructor, so the module is set before any start calls
        // loadInBackground.
        ContextHelper.getCoreComponent(context).inject(this);
        // Ignored when a type is given; the type form passes -1 here.
        mItemId = itemId;
        mType = type;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Loads on the calling thread, like the other loaders; later starts redeliver the cache.
        if (mData == null) {
            mData = loadInBackground();
        }
        // A null result is delivered but not cached, so every later start queries the module again
        // until an item exists.
        deliverResult(mData);
    }

    public MuseumInfoItem loadInBackground() {
        // The blocks are read by the fragment; asking the module for them here would throw for a
        // missing item.
        return mType != null
                ? mMuseumContentModule.loadItemByType(mType, false)
                : mMuseumContentModule.loadItemById(mItemId, false);
    }
}
