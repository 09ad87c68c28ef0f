package com.soltalio.arcomponents;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Base of the AR screens: shows them in the app's language, the locale code that the application
 * serves as its "UserLanguageHolder" system service.
 */
public class CustomLocaleActivity extends Activity {
    public static final String USER_LANGUAGE_SERVICE = "UserLanguageHolder";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Anything but a String, including null, keeps the device locale.
        Object language = newBase.getApplicationContext().getSystemService(USER_LANGUAGE_SERVICE);
        if (language instanceof String) {
            // The current configuration is copied so only the locale changes, and it is applied in
            // attachBaseContext, before any resources are read.
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(new Locale((String) language));
            applyOverrideConfiguration(configuration);
        }
    }
}
