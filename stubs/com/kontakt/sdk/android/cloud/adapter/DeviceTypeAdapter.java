// Stand-in for the Kontakt SDK's Gson adapter of Device: a JSON object to and from the field-less model.
package com.kontakt.sdk.android.cloud.adapter;

import com.kontakt.sdk.android.common.model.Device;

public class DeviceTypeAdapter extends FieldlessModelAdapter<Device> {

    @Override
    Device create() {
        return new Device();
    }
}
