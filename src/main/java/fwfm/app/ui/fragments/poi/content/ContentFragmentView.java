/*
 * Marker view contract for the content screen, adding nothing to MvpView.
 */
package fwfm.app.ui.fragments.poi.content;

import com.arellomobile.mvp.MvpView;

public interface ContentFragmentView extends MvpView {
}
