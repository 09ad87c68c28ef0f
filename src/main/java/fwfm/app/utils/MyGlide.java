package fwfm.app.utils;

import android.content.Context;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Glide requests for images given by their url.
 */
public final class MyGlide {

    private MyGlide() {
    }

    public static DrawableTypeRequest<String> fromString(Context context) {
        // Glide.with ties the request to the given context's lifecycle; the model is a url string.
        return Glide.with(context).fromString();
    }
}
