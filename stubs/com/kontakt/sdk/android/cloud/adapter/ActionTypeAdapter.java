// Stand-in for the Kontakt SDK's Gson adapter of Action: a JSON object to and from the field-less model.
package com.kontakt.sdk.android.cloud.adapter;

import com.kontakt.sdk.android.common.model.Action;

public class ActionTypeAdapter extends FieldlessModelAdapter<Action> {

    @Override
    Action create() {
        return new Action();
    }
}
