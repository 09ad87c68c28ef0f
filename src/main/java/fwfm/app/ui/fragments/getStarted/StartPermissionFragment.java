package fwfm.app.ui.fragments.getStarted;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Screen shown while getting started that explains why the location permission is needed and asks
 * for it before place monitoring begins.
 */
public class StartPermissionFragment extends BaseFragment {

    /**
     * These fields are null until onCreateView injects them.
     */
    @Inject PoiRepository poiRepository;
    @Inject TreasurehuntRepository repository;
    @Inject NavigationManager placesModule;
    @Inject
    PlaceNotificationsModule notificationsModule;

    @Bind(R.id.proceed)
    Button proceed;

    private OnFragmentInteraction onFragmentInteraction;

    /**
     * The host activity must implement OnFragmentInteraction, or this cast throws when the
     * fragment attaches.
     */
    @Override
    protected void onAttachContext(Context ctx) { onFragmentInteraction = (OnFragmentInteraction)ctx; }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes before binding, so the modules are set before any click can reach
        // onClick.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        View view = inflater.inflate(R.layout.getstarted_permission_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // The system asks at once; the answer is read again when "proceed" is pressed.
        if (!isLocationGranted()) {
            RxPermissions.getInstance(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe();
        }
        return view;
    }

    /**
     * Reads the current grant only and never asks for it.
     */
    private boolean isLocationGranted() {
        return RxPermissions.getInstance(getActivity()).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears proceed, matching the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.proceed)
    public void onClick() {
        if (!isLocationGranted()) {
            // Without location no place can be reached, so every place and step is opened.
            poiRepository.unlockAll();
            repository.openAll();
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // Location is there but Bluetooth is off: the Bluetooth screen takes this one's place.
            onFragmentInteraction.showOverlayFragment(new StartBtPermissionFragment());
            return;
        }
        // Reached both when location is denied and when Bluetooth is on. commitNow removes the
        // fragment before places refresh and monitoring starts.
        getFragmentManager().beginTransaction().remove(this).commitNow();
        placesModule.refresh();
        notificationsModule.startMonitoring();
    }

    @OnClick(R.id.showInSettings)
    public void showInSettings() {
        // The app's own settings page, where location can still be allowed after a lasting denial.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null)));
    }
}
