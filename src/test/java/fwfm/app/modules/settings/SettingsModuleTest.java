/*
 * Checks that SettingsModule stores its three notification switches and the chosen language so
 * that a new instance reads them back, and that resetApp(true) clears both. Each new
 * SettingsModule(app) acts as the next app start, so the values it reads come from storage and not
 * from the first instance's subjects.
 */
package fwfm.app.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.AccountManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fwfm.app.App;
import fwfm.app.modules.localization.FWFMLocale;
import fwfm.app.modules.localization.LocalizationModule;

@RunWith(RobolectricTestRunner.class)
public class SettingsModuleTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The order is POI, AR, treasure hunt. The expected lists follow this order, so [false, true,
     * false] means only the AR switch stayed on.
     */
    private static List<Boolean> switches(SettingsModule settings) {
        return List.of(settings.getPoiNotificationEnabledSubject().getValue(), settings.getArNotificationEnabledSubject().getValue(),
                settings.getThNotificationEnabledSubject().getValue());
    }

    /** The next start reads the switches as they were left, and an app reset turns them all on again. */
    @Test
    public void switchesOutliveARestartUntilAReset() {
        SettingsModule settings = new SettingsModule(app);
        settings.getPoiNotificationEnabledSubject().onNext(false);
        settings.getThNotificationEnabledSubject().onNext(false);
        assertEquals(List.of(false, true, false), switches(new SettingsModule(app)));

        // Reset is called on the old instance, yet the new instance sees all three switches on.
        // This shows the reset writes to storage and does not just update the subjects.
        settings.resetApp(true);
        assertEquals(List.of(true, true, true), switches(new SettingsModule(app)));
    }

    /** The drawer logo's reset forgets a chosen language: the next start is in the device language. */
    @Test
    public void resetGoesBackToTheDeviceLanguage() {
        SettingsModule settings = new SettingsModule(app);
        // German is stored as the chosen language first. The reset must then remove the "lang_"
        // user data, so that a restarted LocalizationModule falls back to the device language,
        // which the assertion expects to be EN.
        settings.resetApp(FWFMLocale.DE);
        settings.resetApp(true);
        assertNull(AccountManager.get(app).getUserData(SettingsModule.LANG_ACCOUNT, "lang_"));
        LocalizationModule restarted = new LocalizationModule(app);
        restarted.init();
        assertEquals(FWFMLocale.EN, restarted.getLocale());
    }
}
