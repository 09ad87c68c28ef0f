package fwfm.app.ui.fragments.poi;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.storage.models.Chapter;
import fwfm.app.storage.models.Poi;

import io.realm.Realm;

/**
 * Runs the Realm query synchronously on start and caches the result, so later starts redeliver
 * without querying again.
 */
public class PoiDetailsLoader extends Loader<PoiDetailsViewModel>
{

    private PoiDetailsViewModel mData = null;
    private final long mPoiID;


    public PoiDetailsLoader(Context context, long poiID)
    {
        super(context);
        this.mPoiID = poiID;
    }

    @Override
    protected void onStartLoading()
    {
        super.onStartLoading();

        // The first start queries; later starts reuse mData.
        if (mData == null)
        {
            deliverResult(loadInBackground());
        }
        else
        {
            deliverResult(mData);
        }
    }


    public PoiDetailsViewModel loadInBackground()
    {
        // mData is set before the query, so an exception below can leave an unfilled model cached.
        mData = new PoiDetailsViewModel();

        Poi poi = Realm.getDefaultInstance().where(Poi.class).equalTo("id", mPoiID).findFirst();
        // A detached copy of the result of findFirst is stored in the model.
        poi = Realm.getDefaultInstance().copyFromRealm(poi);
        mData.setPoi(poi);

        // Touch each chapter's contents so they are loaded along with the poi
        for (Chapter c : mData.getPoi().getChapters())
        {
            c.getContents();
        }

        return mData;
    }
}
