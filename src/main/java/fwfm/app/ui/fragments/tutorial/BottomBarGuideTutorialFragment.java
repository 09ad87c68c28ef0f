/*
 * Guide-tab step of the tour: inject fills mBus from the activity's core component, so getActivity
 * must be non-null then. The next step shown is the swipe-between-sections overlay.
 */
package fwfm.app.ui.fragments.tutorial;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * First step of the bottom-bar tour: the Guide tab.
 */
public class BottomBarGuideTutorialFragment extends TutorialOverlayFragment {

    @Inject
    Bus mBus;

    @Override
    protected Bus inject() {
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        return mBus;
    }

    @Override
    protected int getExplanation() {
        return R.string.tutorial_guide_text;
    }

    @Override
    protected Fragment next() {
        return new BottomBarSwipeToChangeSectionTutorialFragment();
    }
}
