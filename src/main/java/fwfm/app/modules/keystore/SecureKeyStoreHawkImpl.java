/*
 * Implements SafeKeyStore on an app-private SharedPreferences file named prefz. It also joins the
 * app module lifecycle with normal weight and no teardown work. Reads and writes are synchronized
 * on the instance.
 */
package fwfm.app.modules.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import fwfm.app.di.ApplicationModule;

public class SecureKeyStoreHawkImpl implements SafeKeyStore, ApplicationModule {
    private final String mAlias;
    private final SharedPreferences mSharedPreferences;

    public SecureKeyStoreHawkImpl(Context context) {
        String alias = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Replaces every occurrence of the id's first character with its second, then its fifth
        // with its sixth: a1b2c3d4 becomes 11b2c3d4, then 11b233d4. The id needs at least six
        // characters, or charAt throws.
        mAlias = alias.replace(alias.charAt(0), alias.charAt(1))
                .replace(alias.charAt(4), alias.charAt(5));
        mSharedPreferences = context.getSharedPreferences("prefz", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void putString(String k, String value) {
        // commit writes synchronously, so the value is stored when this returns.
        mSharedPreferences.edit().putString(k, value).commit();
    }

    @Override
    public synchronized String getString(String k, String defValue) {
        return mSharedPreferences.getString(k, defValue);
    }

    @Override
    public synchronized void clean() {
        mSharedPreferences.edit().clear().commit();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getWeight() {
        return NORMAL_WEIGHT;
    }
}
