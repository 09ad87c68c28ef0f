// Stand-in for the Kontakt SDK's Gson adapter of Action: a JSON object to and from the field-less model.
package com.kontakt.sdk.android.cloud.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.common.model.Action;

import java.io.IOException;

public class ActionTypeAdapter extends TypeAdapter<Action> {

    @Override
    public void write(JsonWriter out, Action value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject().endObject();
        }
    }

    @Override
    public Action read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return new Action();
    }
}
