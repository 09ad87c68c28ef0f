package fwfm.app.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key exchange: a secret the back end accepts is kept, one it refuses is replaced. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationModuleTest {

    @Test
    public void anAcceptedSecretIsKeptAndARefusedOneReplaced() throws Exception {
        AuthorizationModule auth = new AuthorizationModule(RuntimeEnvironment.getApplication());
        auth.authorize();
        String uuid = auth.getUuid();
        String secret = auth.getSecret();
        assertNotNull(secret);
        auth.authorize();
        assertEquals(secret, auth.getSecret());

        auth.setSecret(uuid, "not-the-back-ends-secret");
        auth.authorize();
        assertEquals(uuid, auth.getUuid());
        assertNotEquals("not-the-back-ends-secret", auth.getSecret());
        assertTrue(auth.mApi.checkAuth().execute().body().getResult());
    }
}
