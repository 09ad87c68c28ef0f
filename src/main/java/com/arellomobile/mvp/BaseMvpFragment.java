package com.arellomobile.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import fwfm.app.ui.fragments.BaseFragment;

/**
 * A BaseFragment that hosts Moxy's MvpDelegate: its @InjectPresenter fields are filled in onCreate,
 * the fragment is attached to its presenters while started, and the presenters are destroyed only
 * when the fragment goes for good (removed itself or with a parent, or the activity finishing), so
 * they outlive a configuration change.
 */
public abstract class BaseMvpFragment extends BaseFragment {

    private MvpDelegate<? extends BaseMvpFragment> mMvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so BaseFragment is set up before the presenter fields are
        // injected from the saved state.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no activity, or one that is finishing, the fragment never comes back, so its
        // presenters can go without looking at the parent chain.
        boolean gone = getActivity() == null || getActivity().isFinishing();
        // A nested fragment also goes for good when any ancestor is being removed, so the walk
        // climbs to the root and stops at the first removing one.
        for (Fragment f = this; f != null && !gone; f = f.getParentFragment()) {
            gone = f.isRemoving();
        }
        if (gone) {
            getMvpDelegate().onDestroy();
        }
    }

    /**
     * Created lazily, so every lifecycle call and each subclass shares one delegate per fragment.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }
}
