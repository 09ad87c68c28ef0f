package fwfm.app.modules.localization;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LocalizationModuleTest {

    /** Before a language is chosen the app speaks the device's language when it has it, else English. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void startsInTheDeviceLanguageOrEnglish() {
        Context app = RuntimeEnvironment.getApplication();
        // Under fr-rFR the language read through this service name is French.
        assertEquals("fr", app.getSystemService("UserLanguageHolder"));
        RuntimeEnvironment.setQualifiers("it-rIT");
        // Italian isn't offered, so a new module falls back to English.
        assertEquals(FWFMLocale.EN, new LocalizationModule(app).getLocale());
    }
}
