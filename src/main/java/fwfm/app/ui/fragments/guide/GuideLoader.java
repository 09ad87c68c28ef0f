package fwfm.app.ui.fragments.guide;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.storage.models.Section;

import io.realm.Realm;

/**
 * Loads the stored sections in their order, each with its main accent colour. Loads synchronously
 * on the calling thread and caches the result, so later starts redeliver it.
 */
public class GuideLoader extends Loader<GuideViewModel> {

    private GuideViewModel mData;

    public GuideLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The sections are read only on the first start. Later starts redeliver the same model
        // without a query.
        if (mData == null) {
            mData = loadInBackground();
        }
        deliverResult(mData);
    }

    /**
     * Despite the name, this runs on the calling thread.
     */
    public GuideViewModel loadInBackground() {
        GuideViewModelImpl vm = new GuideViewModelImpl();
        for (Section section : Realm.getDefaultInstance().where(Section.class).findAll().sort("order")) {
            // Each id and its colour are added together, so both lists stay the same length.
            vm.addSection(section.getSectionId(), section.getMainAccentColor());
        }
        return vm;
    }
}
