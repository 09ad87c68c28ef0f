package fwfm.app.modules.auth;

import android.content.Context;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.api.responces.BooleanResult;
import fwfm.app.networking.api.responces.ClientSecretResponce;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The device's uuid and the secret the back end gave for it, with which Client signs requests.
 * Every injection gets its own instance, so both live in the key store only.
 */
public class AuthorizationModule {

    private static final String UUID_KEY = "auth_uuid";
    private static final String SECRET_KEY = "auth_secret";

    @Inject
    SafeKeyStore mSafeKeyStore;

    @Inject
    ApiScheme mApi;

    public AuthorizationModule(Context context) {
        ContextHelper.getCoreComponent(context).inject(this);
    }

    /**
     * Null until authorize has succeeded; requests then go out unsigned.
     */
    public String getSecret() {
        return mSafeKeyStore.getString(SECRET_KEY, null);
    }

    public String getUuid() {
        return mSafeKeyStore.getString(UUID_KEY, null);
    }

    /**
     * Stores both; (null, null) logs out, and the next authorize starts with a new uuid.
     */
    public void setSecret(String uuid, String secret) {
        mSafeKeyStore.putString(UUID_KEY, uuid);
        mSafeKeyStore.putString(SECRET_KEY, secret);
    }

    /**
     * The key exchange, run off the main thread before anything else is requested. A stored secret
     * is kept while the back end accepts requests signed with it; otherwise the uuid (made and
     * kept on first use) is sent unsigned for a new secret, which is stored.
     *
     * @throws IOException when the back end can't be reached or refuses
     */
    public synchronized void authorize() throws IOException {
        // Without a stored secret there is nothing to check, so a new one is requested at once.
        if (getSecret() != null) {
            Response<BooleanResult> check = mApi.checkAuth().execute();
            // A failed check leaves the stored secret in place, so an unreachable back end does
            // not log the device out.
            if (!check.isSuccessful()) {
                throw new IOException("Authorization check failed: " + check.code());
            }
            // A missing body or a false result means the secret is no longer accepted; a new one
            // is requested below.
            if (check.body() != null && check.body().getResult()) {
                return;
            }
        }
        String uuid = getUuid();
        // A stored uuid is reused so the device keeps its identity when the secret is renewed;
        // only after a logout is a new one made.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        // The old secret is dropped first so getUserSecret goes out unsigned; if that request
        // fails, the uuid is kept and the secret stays null.
        setSecret(uuid, null);
        Response<ClientSecretResponce> response = mApi.getUserSecret(uuid).execute();
        if (!response.isSuccessful() || response.body() == null || response.body().getSecret() == null) {
            throw new IOException("No secret for this device: " + response.code());
        }
        setSecret(uuid, response.body().getSecret());
    }
}
