package fwfm.app.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fwfm.app.App;
import fwfm.app.di.MainModule;
import fwfm.app.networking.Client;
import fwfm.app.networking.api.ApiScheme;

/** The key exchange and Client's signed requests against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationModuleTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final MainModule graph = new MainModule(app);
    /**
     * Requests go through the app's Client, which signs them with the key store's uuid and secret.
     */
    private final ApiScheme api = graph.provideScheme();

    private int signedRequest() throws IOException {
        // Only the status is checked: 200 when signed with a secret the server accepts, 401
        // otherwise.
        return api.getLastUpdated().execute().code();
    }

    @Test
    public void exchangeIsStoredForEveryInstanceAndLogoutStartsANewOne() throws Exception {
        AuthorizationModule auth = graph.provideAuthorizationModule();
        auth.authorize();
        // Client has its own instance (the binding is unscoped): it reads the same key store.
        AuthorizationModule clients = graph.provideAuthorizationModule();
        String uuid = clients.getUuid();
        String secret = clients.getSecret();
        assertNotNull(uuid);
        assertNotNull(secret);
        assertEquals(200, signedRequest());
        // the API's paths follow the base URL after one slash, e.g. "api/stats/last_updated" as signed
        assertEquals(Client.BASE_URL + "api/stats/last_updated", api.getLastUpdated().request().url().toString());

        // A second authorize with a stored, accepted secret keeps that secret.
        auth.authorize();
        assertEquals(secret, clients.getSecret());

        // Logout, as MainActivity does on a language change: unsigned requests are refused.
        auth.setSecret(null, null);
        assertEquals(401, signedRequest());
        // After logout authorize makes a fresh exchange with a new uuid, which the other instance
        // sees too.
        auth.authorize();
        assertNotEquals(uuid, clients.getUuid());
        assertEquals(200, signedRequest());
    }

    @Test
    public void refusedSecretIsReplacedByANewExchange() throws Exception {
        AuthorizationModule auth = graph.provideAuthorizationModule();
        auth.authorize();
        String uuid = auth.getUuid();
        // The uuid is kept but the stored secret is one the server refuses.
        auth.setSecret(uuid, "a secret the server never gave");
        assertEquals(401, signedRequest());

        // authorize replaces the refused secret and keeps the uuid.
        auth.authorize();
        assertNotEquals("a secret the server never gave", auth.getSecret());
        assertEquals(uuid, auth.getUuid());
        assertEquals(200, signedRequest());
    }
}
