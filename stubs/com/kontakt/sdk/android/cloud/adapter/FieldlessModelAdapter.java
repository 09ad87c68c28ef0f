// Stand-in for what the Kontakt SDK's Gson adapters share: a JSON object to and from a field-less model.
package com.kontakt.sdk.android.cloud.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class FieldlessModelAdapter<T> extends TypeAdapter<T> {

    abstract T create();

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Values are skipped and write emits {}; the SDK's adapters map the model's fields
            // instead.
            out.beginObject().endObject();
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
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
        return create();
    }
}
