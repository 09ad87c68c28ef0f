/*
 * Shared base for the app's fragments, built on RxFragment. On attach it runs the subclass's
 * onAttachContext hook once and keeps the host, which must implement OnFragmentInteraction, as a
 * listener. onStart and onStop then tell that listener which fragment is visible, passing null
 * once the fragment stops. Overridable defaults cover back-stack saving, category, URI, accent
 * colour and notification handling, and each activity creation hides the soft keyboard.
 */
package fwfm.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;

import com.trello.rxlifecycle.components.support.RxFragment;

import fwfm.app.modules.notifications.NotificationType;
import fwfm.app.ui.OnFragmentInteraction;

import java.util.HashSet;
import java.util.Set;

import labwerk.fwfm.fwfm.R;

public abstract class BaseFragment extends RxFragment {

    public enum FragmentCategory {
        GUIDE,
        MAP,
        TREASURE_HUNT,
        MORE,
        NONE
    }

    /**
     * One static set shared by every fragment that keeps the default getEnabledNotifications; it
     * is returned as is, so a change made through one fragment shows in all of them.
     */
    private static Set<NotificationType> _defaultNotifications = new HashSet<>(3);

    static {
        _defaultNotifications.add(NotificationType.POI);
        _defaultNotifications.add(NotificationType.AR);
    }

    /**
     * Guards both onAttach overloads so the hook and listener setup run once per attachment even
     * when both are called; onDetach clears it for the next attach.
     */
    public boolean attached = false;
    private OnFragmentInteraction mListener = null;

    protected abstract void onAttachContext(Context ctx);

    public boolean saveToBackStack() {
        return true;
    }

    public @Nullable
    FragmentCategory getFragmentCategory() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!attached) {
            onAttachContext(activity);
            // Throws ClassCastException if the host does not implement OnFragmentInteraction.
            mListener = (OnFragmentInteraction) activity;
            attached = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!attached) {
            onAttachContext(context);
            mListener = (OnFragmentInteraction) context;
            attached = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs mListener from onAttach, which the fragment lifecycle runs before onStart.
        mListener.onFragmentVisible(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mListener.onFragmentVisible(null);
    }

    public @ColorInt
    Integer getAccentColor() {
        return getContext().getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on getView() being non-null here, so subclasses must create a view in
        // onCreateView.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void showSimpleAlertText(String text, String header, Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setTitle(header)
                .setMessage(text)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);

        alertDialog.show();
    }

    public @Nullable Uri getUri() {
        return null;
    }

    public Set<NotificationType> getEnabledNotifications() {
        return _defaultNotifications;
    }

    public boolean shouldQueueNotification(NotificationType type) {
        return false;
    }

}
