package fwfm.app.ui;

import android.app.DialogFragment;
import android.net.Uri;
import android.support.v4.app.Fragment;

import fwfm.app.ui.fragments.BaseFragment;

/**
 * Callback from fragments to their host activity for navigation, dialogs and backstack control.
 */
public interface OnFragmentInteraction {

    /**
     * Handle navigation
     *
     * @param uri uri of resource
     * @return return true if resource is captured, otherwise false
     */
    boolean onInteraction(Uri uri);

    /**
     * Dialog fragment is showed
     */
    void onDialogShowed();

    /**
     * Dialog fragment is closed
     */
    void onDialogClosed();


    void showDialog(DialogFragment dialogFragment);

    /**
     * The flag passes through to the host unchanged; what true means is up to the host.
     */
    void onExplanationClosed(boolean tourEnded);

    void onFragmentVisible(BaseFragment fragment);

    void showOverlayFragment(Fragment content);

    void clearBackstack();

    void playHowItWorks();
}
