/*
 * Swipe step of the bottom-bar tour, between the Guide and Map steps: inject fills mBus through
 * the activity's core component and returns it, so getActivity must be non-null. The next step is
 * the Map tab.
 */
package fwfm.app.ui.fragments.tutorial;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Second step of the bottom-bar tour: swiping between the guide's sections.
 */
public class BottomBarSwipeToChangeSectionTutorialFragment extends TutorialOverlayFragment {

    @Inject
    Bus mBus;

    @Override
    protected Bus inject() {
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        return mBus;
    }

    @Override
    protected int getExplanation() {
        return R.string.tutorial_swipe_text;
    }

    @Override
    protected Fragment next() {
        return new BottomBarMapTutorialFragment();
    }
}
