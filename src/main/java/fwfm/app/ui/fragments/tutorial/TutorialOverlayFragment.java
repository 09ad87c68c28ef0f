package fwfm.app.ui.fragments.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;

import fwfm.app.events.ExplanationClosedEvent;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.BaseFragment;

import labwerk.fwfm.fwfm.R;

/**
 * An overlay of the activity's tutorial layer: an explanation text that a tap anywhere closes.
 * A step of the bottom-bar tour hands over to the next step; the overlay that closes the layer
 * posts ExplanationClosedEvent and tells the host, with true when it ends the tour.
 */
public abstract class TutorialOverlayFragment extends BaseFragment {

    private OnFragmentInteraction onFragmentInteraction;

    /**
     * Injects the subclass through its own component method and returns its bus.
     */
    protected abstract Bus inject();

    protected abstract @StringRes int getExplanation();

    /**
     * The overlay that follows this one, or null when this one closes the tutorial layer.
     */
    protected @Nullable Fragment next() {
        return null;
    }

    /**
     * True when closing this overlay ends the bottom-bar tour.
     */
    protected boolean endsTour() {
        return false;
    }

    @Override
    protected void onAttachContext(Context ctx) {
        // The host activity must implement OnFragmentInteraction; any other host fails here with a
        // ClassCastException.
        onFragmentInteraction = (OnFragmentInteraction) ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens when the view is built, and the bus is captured in a final local
        // variable for the click listener.
        final Bus bus = inject();
        View view = inflater.inflate(R.layout.tutorial_overlay_layout, container, false);
        ((TextView) view.findViewById(R.id.tutorialText)).setText(getExplanation());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(bus);
            }
        });
        return view;
    }

    private void close(Bus bus) {
        Fragment next = next();
        if (next != null) {
            // The next overlay replaces this one in the tutorial layer.
            onFragmentInteraction.showOverlayFragment(next);
            return;
        }
        // Read before the removal, while this fragment is still added.
        boolean tourEnded = endsTour();
        // commitNow removes the overlay synchronously, so it is already gone when the event and
        // the host callback run.
        getFragmentManager().beginTransaction().remove(this).commitNow();
        // The bus event goes out first, then the host is told, with the same flag.
        bus.post(new ExplanationClosedEvent(tourEnded));
        onFragmentInteraction.onExplanationClosed(tourEnded);
    }
}
