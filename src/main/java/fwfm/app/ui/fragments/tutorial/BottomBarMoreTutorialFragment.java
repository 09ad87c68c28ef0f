package fwfm.app.ui.fragments.tutorial;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Last step of the bottom-bar tour: the More tab. The content explanation follows when
 * ExplanationContent.SHOW_ON_NEXT is set.
 */
public class BottomBarMoreTutorialFragment extends TutorialOverlayFragment {

    @Inject
    Bus mBus;

    @Override
    protected Bus inject() {
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        return mBus;
    }

    @Override
    protected int getExplanation() {
        return R.string.tutorial_more_text;
    }

    @Override
    protected Fragment next() {
        // Returns null when the flag is unset, so no step follows this one.
        return ExplanationContent.SHOW_ON_NEXT ? new ExplanationContent() : null;
    }

    @Override
    protected boolean endsTour() {
        // This step always ends the tour, whether or not the content explanation follows.
        return true;
    }
}
