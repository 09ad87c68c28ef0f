/*
 * Tests how a KontaktCloud is created. A client built from a key returns, for each accessor of
 * IKontaktCloud, an object whose class equals the declared return type. A client built after
 * KontaktSDK.initialize serves devices. An empty or null key, passed directly or through the SDK,
 * fails with IllegalArgumentException and a fixed message.
 */
package com.kontakt.sdk.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.kontakt.sdk.android.common.KontaktSDK;

// Retrofit probes android.os.Build, so this runs under Robolectric; the cloud client needs no app of its own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KontaktCloudTest {

    @Test
    public void clientForAKeyHandsOutEveryApi() throws Exception {
        KontaktCloud cloud = KontaktCloud.newInstance("key-1");
        for (Method accessor : IKontaktCloud.class.getMethods()) {
            // This compares exact classes, not assignability, so an accessor that returns a
            // subclass or proxy of its declared type fails here.
            assertEquals(accessor.getReturnType(), accessor.invoke(cloud).getClass());
        }
        // The no-argument newInstance on the next line depends on the key given to initialize
        // here.
        KontaktSDK.initialize("key-2");
        assertNotNull(KontaktCloud.newInstance().devices());
    }

    @Test
    public void emptyKeyIsRefused() {
        KontaktSDK.initialize("");
        for (Runnable create : new Runnable[]{() -> KontaktCloud.newInstance(""), () -> KontaktCloud.newInstance(null), KontaktCloud::newInstance}) {
            try {
                create.run();
                fail("a client without a key was built");
            } catch (IllegalArgumentException expected) {
                assertEquals("Kontakt Cloud - empty api key.", expected.getMessage());
            }
        }
    }
}
