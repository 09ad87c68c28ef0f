// Stand-in for the Kontakt SDK's Device model (nothing here reads any of its fields).
package com.kontakt.sdk.android.common.model;

public class Device {
}
