package com.soltalio.arcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Helpers for the native AR screens: fonts from the assets and texts named by string resource.
 */
public class UnityNativeScreenManager {

    /**
     * Sets the font asset fonts/&lt;fontName&gt;.ttf and the colour on the text view.
     */
    public static void configureTextViewFont(Context context, TextView textView, String fontName, int color) {
        // Pass the bare name: "Regular" loads fonts/Regular.ttf. createFromAsset throws when that
        // asset is missing.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
        textView.setTextColor(color);
    }

    /**
     * Returns the text of the string resource with this name, or the given text itself when there is
     * none.
     */
    public static String tryGetResource(String idOrText, Context context) {
        if (idOrText == null) {
            return null;
        }
        // getIdentifier returns 0 when no string resource has this name, so plain text comes back
        // unchanged.
        int id = context.getResources().getIdentifier(idOrText, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : idOrText;
    }
}
