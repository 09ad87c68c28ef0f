/*
 * Shows a list of floors and lets the user pick one. FloorsLoader, started under loader id 0,
 * turns the floors from FloorModule into FloorItems. onLoadFinished then fills the list with a
 * FloorSelectorAdapter that highlights mCurrentFloor, and a tap posts OnFloorChangedEvent on the
 * bus before popping the back stack. mCurrentFloor has to be set through setCurrentFloor or
 * restored state before the load finishes, otherwise the fragment leaves right away. Icepick keeps
 * mCurrentFloor across recreation, and ButterKnife binds the views in onCreateView and unbinds
 * them in onDestroyView.
 */
package fwfm.app.ui.fragments.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.OnFloorChangedEvent;
import fwfm.app.modules.floor.FloorModule;
import fwfm.app.storage.models.Floor;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

public class FloorSelectorFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<List<FloorItem>> {

    /**
     * Set through the core component in onCreateView, and used by the item click listener to post
     * the chosen floor.
     */
    @Inject
    Bus mBus;

    @Bind(R.id.switchFloor)
    ImageButton mSwitchFloor;
    @Bind(R.id.floorText)
    TextView mFloorText;
    @Bind(R.id.header)
    RelativeLayout mHeader;
    @Bind(R.id.list)
    ListView mList;
    /**
     * Boxed so that a missing floor is null. It is restored from saved state in onCreate and
     * checked in onLoadFinished.
     */
    @State
    Long mCurrentFloor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection comes before initLoader, so mBus is already set by the time the list can post
        // an event.
        ContextHelper.getCoreComponent(getContext()).inject(this);
        // initLoader with id 0 reuses an existing loader, and its cached list, instead of creating
        // a new one.
        getLoaderManager().initLoader(0, null, this);

        View view = inflater.inflate(R.layout.floor_selector_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Called only when no loader with id 0 exists yet.
     */
    @Override
    public Loader<List<FloorItem>> onCreateLoader(int id, Bundle args) {
        return new FloorsLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<FloorItem>> loader, List<FloorItem> data) {
        getView().setBackgroundColor(Color.parseColor("#F4F4F4"));
        mList.setDividerHeight(0);
        // With no current floor there is nothing to highlight, so the fragment simulates a back
        // press 25 ms later on the main thread.
        if (mCurrentFloor == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            }, 25);
        } else {
            // The list is copied into an array for the adapter. The adapter compares each item id
            // with the unboxed mCurrentFloor: if mCurrentFloor is 3, the item with id 3 is drawn
            // as active.
            mList.setAdapter(
                    new FloorSelectorAdapter(getContext(),
                            R.layout.floor_selector_item,
                            data.toArray(new FloorItem[data.size()]),
                            mCurrentFloor));
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The floor id is read from the adapter item at the tapped position, not from
                    // the listener's id argument.
                    mBus.post(new OnFloorChangedEvent(((FloorItem) mList.getAdapter().getItem(position)).getId()));
                    // The fragment's back-stack entry is popped 300 ms after the event is posted,
                    // unless the fragment was closed by then (getFragmentManager() is then null).
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) getFragmentManager().popBackStack();
                        }
                    }, 300);
                }
            });
        }
    }

    /**
     * Nothing to release here, because the adapter holds its own array copy of the data.
     */
    @Override
    public void onLoaderReset(Loader<List<FloorItem>> loader) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pops the back stack at once and posts no event. The view binder calls it when the switch
     * button is clicked.
     */
    @OnClick(R.id.switchFloor)
    void close() {
        getFragmentManager().popBackStack();
    }

    /**
     * Has to be called before the load finishes, otherwise onLoadFinished closes the fragment.
     */
    public void setCurrentFloor(long currentFloor) {
        mCurrentFloor = currentFloor;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Keeps the last delivered list in mData, so a restart hands back that list instead of reading
     * the floors again.
     */
    public static class FloorsLoader extends AsyncTaskLoader<List<FloorItem>> {
        private List<FloorItem> mData;

        @Inject
        FloorModule mFloorModule;

        public FloorsLoader(Context context) {
            super(context);
            ContextHelper.getCoreComponent(context).inject(this);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // The first start forces a background load. Later starts redeliver the cached list
            // immediately.
            if (mData == null) {
                forceLoad();
            } else {
                deliverResult(mData);
            }
        }

        @Override
        public List<FloorItem> loadInBackground() {
            List<Floor> floors = mFloorModule.loadFloors();
            List<FloorItem> items = new ArrayList<>(floors.size());
            for (int i = 0, size = floors.size(); i < size; i++) {
                items.add(new FloorItem(floors.get(i).getId(), floors.get(i).getInternalName(), "file:///android_asset/map/preview/" + floors.get(i).getInternalName() + ".png"));
            }
            return items;
        }

        @Override
        public void deliverResult(List<FloorItem> data) {
            // The list is cached before it is passed on, so the next onStartLoading finds it.
            mData = data;
            super.deliverResult(data);
        }
    }
}
