// Stand-in for Moxy's MvpDelegate: creates the presenters a view declares and attaches the view to them.
package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.InjectPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Fills each {@link InjectPresenter} field of the delegated object (and its superclasses) with a
 * presenter made through its no-argument constructor. Presenters are kept under a tag that
 * onSaveInstanceState writes into the bundle, so a recreated view gets the same presenters back
 * until onDestroy.
 */
public class MvpDelegate<Delegated> {
    private static final String TAG_KEY = "MvpDelegate.tag";
    private static final Map<String, MvpPresenter<?>> PRESENTERS = new HashMap<>();

    private final Delegated mDelegated;
    private final List<MvpPresenter<?>> mPresenters = new ArrayList<>();
    private String mTag;

    public MvpDelegate(Delegated delegated) {
        mDelegated = delegated;
    }

    public void onCreate(Bundle bundle) {
        mTag = bundle != null && bundle.getString(TAG_KEY) != null ? bundle.getString(TAG_KEY) : UUID.randomUUID().toString();
        mPresenters.clear();
        for (Class<?> c = mDelegated.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InjectPresenter.class)) continue;
                String presenterKey = mTag + "/" + c.getName() + "." + field.getName();
                try {
                    MvpPresenter<?> presenter;
                    synchronized (PRESENTERS) {
                        presenter = PRESENTERS.get(presenterKey);
                        if (presenter == null) {
                            // Only a no-argument constructor is used here; Moxy can also take
                            // presenters from @ProvidePresenter methods.
                            Constructor<?> constructor = field.getType().getDeclaredConstructor();
                            constructor.setAccessible(true);
                            presenter = (MvpPresenter<?>) constructor.newInstance();
                            PRESENTERS.put(presenterKey, presenter);
                        }
                    }
                    field.setAccessible(true);
                    field.set(mDelegated, presenter);
                    mPresenters.add(presenter);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the presenter " + field, e);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onAttach() {
        for (MvpPresenter presenter : mPresenters) presenter.attachView((MvpView) mDelegated);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onDetach() {
        for (MvpPresenter presenter : mPresenters) presenter.detachView((MvpView) mDelegated);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mTag != null) outState.putString(TAG_KEY, mTag);
    }

    /** Destroys the presenters for good: the view is finishing. */
    public void onDestroy() {
        synchronized (PRESENTERS) {
            PRESENTERS.keySet().removeIf(key -> key.startsWith(mTag + "/"));
        }
        for (MvpPresenter<?> presenter : mPresenters) presenter.onDestroy();
        mPresenters.clear();
    }
}
