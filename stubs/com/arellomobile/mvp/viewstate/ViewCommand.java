// Stand-in for Moxy's ViewCommand: one call on a view, kept so that it can be applied again.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

public abstract class ViewCommand<View extends MvpView> {
    public abstract void apply(View view);
}
