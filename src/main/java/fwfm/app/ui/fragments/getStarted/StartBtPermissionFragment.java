/*
 * Screen that asks for Bluetooth: if Bluetooth is off when the view is created, it asks the system
 * to enable it. Its two buttons either continue or open Bluetooth settings. Continuing opens up
 * all pois and treasure hunts only while Bluetooth is off; it then removes this fragment,
 * refreshes navigation and starts place notification monitoring. The four services are injected in
 * onCreateView, before any button can be pressed.
 */
package fwfm.app.ui.fragments.getStarted;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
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

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

public class StartBtPermissionFragment extends BaseFragment{



    @Inject PoiRepository poiRepository;
    @Inject TreasurehuntRepository repository;
    @Inject NavigationManager placesModule;
    @Inject
    PlaceNotificationsModule notificationsModule;

    @Bind(R.id.proceed)
    Button proceed;

    private OnFragmentInteraction onFragmentInteraction;

    public boolean permissionGranted = false;

    /**
     * The host context must implement OnFragmentInteraction, otherwise this cast throws
     * ClassCastException.
     */
    @Override
    protected void onAttachContext(Context ctx) { onFragmentInteraction = (OnFragmentInteraction)ctx; }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes first so that the repositories and modules are set before any click
        // handler can use them.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        View view = inflater.inflate(R.layout.getstarted_bt_permission_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // Only an adapter that is off triggers the system request to enable Bluetooth.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            openBtDialog();
        }
        return view;
    }

    private void openBtDialog() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, 48930);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound proceed button once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.proceed)
    public void onClick() {
        // Content is opened only when Bluetooth is off and not on its way up.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()
                && BluetoothAdapter.getDefaultAdapter().getState() != BluetoothAdapter.STATE_TURNING_ON ) {

            poiRepository.unlockAll();
            repository.openAll();
        }
        // commitNow removes the fragment synchronously, before navigation is refreshed and
        // monitoring is started.
        getFragmentManager().beginTransaction().remove(this).commitNow();
        placesModule.refresh();
        notificationsModule.startMonitoring();
    }

    @OnClick(R.id.showInSettings)
    public void showInSettings() {
        // With Bluetooth already on, the system Bluetooth settings screen opens; with it off, the
        // enable dialog is shown again instead.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent intentOpenBluetoothSettings = new Intent();
            intentOpenBluetoothSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intentOpenBluetoothSettings);
        } else {
            openBtDialog();
        }
    }
}
