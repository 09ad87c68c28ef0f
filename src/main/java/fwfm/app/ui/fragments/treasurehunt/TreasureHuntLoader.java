/*
 * Supplies the fragment's list of treasure hunt steps from the repository's database query. The
 * constructor injects the dependencies and registers on the bus. onStartLoading runs the query on
 * the calling thread and delivers the result at once, and a PoiChangedEvent clears the cached
 * list. The bus registration lasts until the loader is abandoned.
 */
package fwfm.app.ui.fragments.treasurehunt;

import android.content.Context;
import android.support.v4.content.Loader;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.storage.models.TreasureHuntStep;

import java.util.List;

import javax.inject.Inject;

/**
 * Loader class for the treasurehunt steps
 */
public class TreasureHuntLoader extends Loader<List<TreasureHuntStep>>{

    // ---------------------------------------------------------------------------------------------------------------------------
    // FIELDS
    // ---------------------------------------------------------------------------------------------------------------------------

    @Inject TreasurehuntRepository mTreasureHuntRepository;
    @Inject Bus mBus;

    /**
     * Data List
     */
    private List<TreasureHuntStep> mData = null;

    // ---------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------------------------------------------------------------

    public TreasureHuntLoader(Context context) {
        super(context);
        ContextHelper.getCoreComponent(context).inject(this);
        // Injection must come first, since mBus is null until then.
        mBus.register(this);
    }

    // ---------------------------------------------------------------------------------------------------------------------------
    // LOADER LIFECYCLE
    // ---------------------------------------------------------------------------------------------------------------------------

    /**
     * Loads the steps synchronously and delivers them right away
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // No background thread is used: loadInBackground runs synchronously, and its list goes
        // straight to deliverResult.
        deliverResult(loadInBackground());
    }

    public List<TreasureHuntStep> loadInBackground() {
        // The latest list is cached in mData.
        mData = mTreasureHuntRepository.loadStepsFromDb();
        return mData;
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();
        mBus.unregister(this);
    }

    @Subscribe
    public void onEvent(PoiChangedEvent event) {
        // Acknowledges the content change and drops the cached list. The reload itself is done by
        // the fragment, which restarts this loader on the same event.
        commitContentChanged();
        mData=null;
    }
}
