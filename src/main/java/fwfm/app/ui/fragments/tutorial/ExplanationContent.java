package fwfm.app.ui.fragments.tutorial;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Explains a POI's content page; it also ends the bottom-bar tour while SHOW_ON_NEXT is set.
 */
public class ExplanationContent extends TutorialOverlayFragment {

    /**
     * Set when the next bottom-bar tour ends with this explanation; closing it clears the flag.
     */
    public static boolean SHOW_ON_NEXT = false;

    @Inject
    Bus mBus;

    @Override
    protected Bus inject() {
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        return mBus;
    }

    @Override
    protected int getExplanation() {
        return R.string.explanation_content_text;
    }

    @Override
    protected boolean endsTour() {
        // Reads the flag and clears it, so only the explanation that follows the tour ends it.
        // Opened any other time, it ends nothing.
        boolean tour = SHOW_ON_NEXT;
        SHOW_ON_NEXT = false;
        return tour;
    }
}
