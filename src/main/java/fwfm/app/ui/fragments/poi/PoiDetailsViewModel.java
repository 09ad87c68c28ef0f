package fwfm.app.ui.fragments.poi;

import fwfm.app.storage.models.Poi;

/**
 * The point of interest whose chapters the details screen shows.
 */
public class PoiDetailsViewModel {
    private Poi mPoi;

    public Poi getPoi() {
        return mPoi;
    }

    /**
     * Null until set. The group fragment calls getPoi() without a null check.
     */
    public void setPoi(Poi poi) {
        mPoi = poi;
    }
}
