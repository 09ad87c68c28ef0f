/*
 * Start screen that checks location settings before letting the user begin. onStart connects a
 * GoogleApiClient with the location API. Once connected, onConnected asks Play services whether
 * high-accuracy location is usable and then calls subscribeToEvent, either directly or after the
 * system settings dialog returns to onActivityResult. That method turns taps on the start button
 * into a check of the fine-location permission. It then either removes this fragment and starts
 * place refreshing and notification monitoring, or shows an overlay asking for the missing
 * permission or for Bluetooth.
 */
package fwfm.app.ui.fragments.getStarted;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.getStarted.GetStartedModule;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notifications.PlaceNotificationsModule;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.ui.MainActivity;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.BaseFragment;

import io.realm.internal.IOException;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetStartedFragment extends BaseFragment implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * refresh is called on this NavigationManager once the start screen is left.
     */
    @Inject
    NavigationManager placesModule;
    private OnFragmentInteraction onFragmentInteraction;
    /**
     * Created in connectToServices and reused across starts while it stays connected.
     */
    private GoogleApiClient googleApiClient;

    @Bind(R.id.getStarted)
    Button getStarted;


    @Inject
    TreasurehuntRepository thRepository;

    @Inject
    GetStartedModule getStartedModule;

    @Inject
    PlaceNotificationsModule notificationsModule;

    @Inject
    PoiRepository poiRepository;

    /**
     * Request code that ties the settings dialog's result back to onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 53638;

    @Override
    protected void onAttachContext(Context ctx) {
        onFragmentInteraction = (OnFragmentInteraction) ctx;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before setChecked, which uses getStartedModule, and before onStart
        // and the later callbacks reach the injected repositories.
        ContextHelper.getCoreComponent(getActivity()).inject(this);
        getStartedModule.setChecked(true);
        View view = inflater.inflate(R.layout.getstarted_getstarded_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    private void subscribeToEvent() {
        // Callbacks can arrive after onDestroyView has cleared the button; in that case the host
        // activity is finished instead of subscribing.
        if (getStarted == null) {
            if (getActivity() != null) getActivity().finish();
            return;
        }
        // Each tap is mapped to whether ACCESS_FINE_LOCATION is already granted; no permission is
        // requested here.
        RxView.clicks(getStarted)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return RxPermissions.getInstance(getActivity())
                                .isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // When every POI is opened the fragment is removed and monitoring starts;
                        // the permission branch below is then skipped.
                        if (poiRepository.isAllOpened()) {
                            // commitNow removes the fragment synchronously, before refresh and
                            // monitoring start.
                            getFragmentManager()
                                    .beginTransaction().remove(GetStartedFragment.this).commitNow();
                            placesModule.refresh();
                            notificationsModule.startMonitoring();
                            return;
                        }
                        // Example: permission granted and Bluetooth on gives the same removal and
                        // monitoring as above; granted with Bluetooth off shows
                        // StartBtPermissionFragment; not granted shows StartPermissionFragment.
                        if (result) {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                getFragmentManager()
                                        .beginTransaction().remove(GetStartedFragment.this)
                                        .commitNow();
                                placesModule.refresh();
                                notificationsModule.startMonitoring();
                            } else {
                                ((OnFragmentInteraction) getActivity()).showOverlayFragment(new StartBtPermissionFragment());
                            }
                        } else {
                            ((OnFragmentInteraction) getActivity()).showOverlayFragment(new StartPermissionFragment());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the stream are only printed, and the subscription then ends,
                        // so later taps do nothing.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // An already connected client gets no new connect call, so onConnected is invoked directly
        // to rerun the settings check on every start.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            onConnected(null);
        } else {
            connectToServices();
        }
        MainActivity.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings-dialog request is handled.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                subscribeToEvent();
            } else {
                // A declined settings change calls unlockAll and openAll on the repositories
                // before wiring up the button; acceptance wires it up directly.
                poiRepository.unlockAll();
                thRepository.openAll();
                subscribeToEvent();
            }
        }
    }

    public void connectToServices() {
        // A new client is built only when there is none or it is not connected, replacing the
        // unconnected one.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // connect is asynchronous: the outcome comes back in onConnected or onConnectionFailed
            // on this fragment.
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // With a resolution, Play services' resolution screen is started and the attempt is logged
        // to Crashlytics. Without one, or if starting it fails, the user gets a toast and the
        // error is logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(), 61891);
                Crashlytics.getInstance().core.logException(new IOException(
                        "Try to resolve" + connectionResult.getErrorMessage() + " : " + connectionResult.toString()));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Play services connection fail", Toast.LENGTH_LONG).show();
                Crashlytics.getInstance().core.logException(new IOException(
                        connectionResult.getErrorMessage() + " : " + connectionResult.toString()));
            }
        } else {
            Toast.makeText(getActivity(), "Play services connection fail", Toast.LENGTH_LONG).show();
            Crashlytics.getInstance().core.logException(new IOException(
                    connectionResult.getErrorMessage() + " : " + connectionResult.toString()));
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Building the request starts no updates; it only describes what the settings check must
        // allow.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for updates every 30 000 ms and accepts them as often as every 5 000 ms.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // setAlwaysShow asks for the settings dialog without a "never" option.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                // Other status codes match no case, so subscribeToEvent is not called for them.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        subscribeToEvent();
                        break;
                    // Starting the intent sender through the fragment routes the dialog's outcome
                    // to this fragment's onActivityResult with REQUEST_CHECK_SETTINGS.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog and check the result in onActivityResult().
                            startIntentSenderForResult(status.getResolution().getIntentSender(),
                                    REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            // The dialog can't be shown: go on as when the settings can't be
                            // changed.
                            subscribeToEvent();
                        } catch (IllegalStateException e) {
                            // An IllegalStateException is only printed, which leaves the button
                            // unwired.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        subscribeToEvent();
                        break;
                }
            }
        });

    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
