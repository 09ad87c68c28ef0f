// Stand-in for the Kontakt SDK's Action model (nothing here reads any of its fields).
package com.kontakt.sdk.android.common.model;

public class Action {
}
