// Stand-in for the Kontakt SDK's Gson adapter of Config: a JSON object to and from the field-less model.
package com.kontakt.sdk.android.cloud.adapter;

import com.kontakt.sdk.android.common.model.Config;

public class ConfigTypeAdapter extends FieldlessModelAdapter<Config> {

    @Override
    Config create() {
        return new Config();
    }
}
