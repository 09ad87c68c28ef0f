// Stand-in for Play services' LocationSettingsStates: the app reads nothing from it.
package com.google.android.gms.location;

public final class LocationSettingsStates {
}
