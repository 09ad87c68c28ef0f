// Stand-in for Moxy's MvpViewState: the presenter's view, which passes commands on to the attached views.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A generated {@code <View>$$State} records each command and applies it to {@link #mViews};
 * {@link #restoreState} gives a view that attaches the commands it has not had yet.
 */
public abstract class MvpViewState<View extends MvpView> {
    protected final Set<View> mViews = new LinkedHashSet<>();
    /** The commands each view has had, kept while it is detached. */
    private final Map<View, Set<ViewCommand<View>>> mViewStates = new WeakHashMap<>();

    /**
     * A null view is accepted here, unlike Moxy, which throws IllegalArgumentException.
     */
    public void attachView(View view) {
        if (mViews.contains(view)) return;
        restoreState(view, getCurrentState(view));
        mViews.add(view);
    }

    public void detachView(View view) {
        mViews.remove(view);
    }

    protected Set<ViewCommand<View>> getCurrentState(View view) {
        Set<ViewCommand<View>> state = mViewStates.get(view);
        if (state == null) mViewStates.put(view, state = new HashSet<>());
        return state;
    }

    protected abstract void restoreState(View view, Set<ViewCommand<View>> currentState);
}
