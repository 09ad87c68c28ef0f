/*
 * Tutorial overlay for the treasure hunt: it injects its own bus through the core component and
 * hands the treasure hunt explanation text to the shared overlay logic.
 */
package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Explains the treasure hunt on its first visit.
 */
public class ExplanationTreasurehunt extends TutorialOverlayFragment {

    @Inject
    Bus mBus;

    @Override
    protected Bus inject() {
        // The component sets mBus during this call, so the return on the next line sees the
        // injected bus and not null.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        return mBus;
    }

    @Override
    protected int getExplanation() {
        return R.string.explanation_treasurehunt_text;
    }
}
