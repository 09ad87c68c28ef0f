// Stand-in for Moxy's MvpPresenter: drives its views through the view state of its view interface.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The view state is the {@code <View>$$State} class beside the view interface named in
 * {@code extends MvpPresenter<View>}; {@link #getViewState()} is null when there is none.
 */
public abstract class MvpPresenter<View extends MvpView> {
    private final Set<View> mViews = new LinkedHashSet<>();
    private final MvpViewState<View> mViewState = createViewState();
    private boolean mFirstLaunch = true;

    public void attachView(View view) {
        if (!mViews.add(view)) return;
        if (mViewState != null) mViewState.attachView(view);
        if (mFirstLaunch) {
            mFirstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (mViews.remove(view) && mViewState != null) mViewState.detachView(view);
    }

    @SuppressWarnings("unchecked")
    public View getViewState() {
        return (View) mViewState;
    }

    protected void onFirstViewAttach() {
    }

    public void onDestroy() {
    }

    @SuppressWarnings("unchecked")
    private MvpViewState<View> createViewState() {
        for (Class<?> c = getClass(); c != MvpPresenter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == MvpPresenter.class) {
                Type view = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(view instanceof Class)) return null;
                try {
                    Class<?> state = Class.forName(((Class<?>) view).getName() + "$$State", true, c.getClassLoader());
                    return (MvpViewState<View>) state.getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    return null;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the view state of " + view, e);
                }
            }
        }
        return null;
    }
}
