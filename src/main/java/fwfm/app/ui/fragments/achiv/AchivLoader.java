/*
 * Loader that reads the first Achievement from the default Realm and caches it: the first start
 * queries and delivers, and later starts deliver the cached object without querying again.
 */
package fwfm.app.ui.fragments.achiv;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.storage.models.Achievement;

import io.realm.Realm;

public class AchivLoader extends Loader<Achievement> {

    private Achievement mData = null;

    public AchivLoader(Context context) {
        super(context);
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
    public void forceLoad() {
        super.forceLoad();
        // The query runs on the calling thread, and its result is delivered at once; that result
        // is null when no achievement is stored.
        deliverResult(loadInBackground());
    }

    public Achievement loadInBackground() {
        Realm realm = Realm.getDefaultInstance();
        mData = realm.where(Achievement.class).findFirst();
        return mData;
    }


}
