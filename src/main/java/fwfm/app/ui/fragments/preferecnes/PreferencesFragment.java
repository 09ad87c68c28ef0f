/*
 * Preferences screen showing the current language, three notification switches and a version
 * label. onCreateView inflates the layout, binds the views, injects the modules and then copies
 * each setting into its switch before listening for changes, so toggles flow back into the
 * settings module's subjects. Tapping the language row opens a dialog listing every locale;
 * picking one resets the app through the settings module and then switches the locale. The close
 * button forwards to the activity's back handling, and a long press on the version label sends
 * logs. Views are released in onDestroyView.
 */
package fwfm.app.ui.fragments.preferecnes;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.localization.FWFMLocale;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.modules.log.ErrorReporter;
import fwfm.app.modules.settings.SettingsModule;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

public class PreferencesFragment extends BaseFragment {

    /**
     * View fields filled by the view binder during onCreateView and nulled again by unbind in
     * onDestroyView.
     */
    @Bind(R.id.close) ImageButton mClose;
    @Bind(R.id.lHeader) RelativeLayout mLHeader;
    @Bind(R.id.langLabel) TextView mLangLabel;
    @Bind(R.id.guideNotifications) SwitchCompat mGuideNotifications;
    @Bind(R.id.arNotifications) SwitchCompat mArNotifications;
    @Bind(R.id.thNotifications) SwitchCompat mThNotifications;
    @Bind(R.id.versionName) TextView mVersionName;

    /**
     * Set by the core component's inject call inside onCreateView, so they are null before that
     * point.
     */
    @Inject LocalizationModule mLocalizationModule;
    @Inject SettingsModule mSettingsModule;
    @Inject ErrorReporter mErrorReporter;

    /**
     * Builds a URI with the screen-flow scheme and the preferences authority, with no path or
     * query.
     */
    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.PREFERENCES.toString())
                .build();
    }

    /**
     * The URI is not read; every call returns a fresh fragment with no arguments.
     */
    public static PreferencesFragment newInstance(final Uri uri) {
        return new PreferencesFragment();
    }

    @Override
    protected void onAttachContext(Context ctx) { }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout parameters from the XML are not
        // applied here.
        View view = inflater.inflate(R.layout.settings_fragment_layout, null, false);
        // Binding must come before any field access below, which relies on the views it fills.
        ButterKnife.bind(this, view);

        // Injection must precede the first use of the modules on the next line and in the switch
        // setup.
        ContextHelper.getCoreComponent(getContext()).inject(this);
        mLangLabel.setText(mLocalizationModule.getLocale().getNameRes());

        // The switch is set before its listener is attached, so loading the stored value does not
        // push it back into the subject.
        mGuideNotifications.setChecked(mSettingsModule.getPoiNotificationEnabledSubject().getValue());
        mGuideNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is sent on as the new value of the poi notification subject.
                mSettingsModule.getPoiNotificationEnabledSubject().onNext(isChecked);
            }
        });

        mArNotifications.setChecked(mSettingsModule.getArNotificationEnabledSubject().getValue());
        mArNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingsModule.getArNotificationEnabledSubject().onNext(isChecked);
            }
        });

        mThNotifications.setChecked(mSettingsModule.getThNotificationEnabledSubject().getValue());
        mThNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingsModule.getThNotificationEnabledSubject().onNext(isChecked);
            }
        });

        // The version label shows this fixed text rather than a value read at runtime.
        mVersionName.setText("5.2 (513)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields after the base class has torn the view down.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.close)
    void onClose() {
        // Closing reuses the activity's back handling rather than removing the fragment directly.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.language)
    void selectLang() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.select_language_dialog));
        // The labels are built in FWFMLocale.values() order, so the dialog's which index maps back
        // to the same constant; with three locales, which = 2 selects values()[2].
        String[] types = new String[FWFMLocale.values().length];
        int size = types.length;
        for (int i = 0; i < size; i++) {
            types[i] = getString(FWFMLocale.values()[i].getNameRes());
        }
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The app is reset for the chosen locale before the locale switch itself runs.
                mSettingsModule.resetApp(FWFMLocale.values()[which]);
                mLocalizationModule.switchLocale(FWFMLocale.values()[which],false );
            }
        });
        builder.show();
    }

    @OnLongClick(R.id.versionName)
    boolean onVersionClick() {
        mErrorReporter.sendLogs(getActivity());
        // Returning true consumes the long press so it is not also treated as a click.
        return true;
    }
}
