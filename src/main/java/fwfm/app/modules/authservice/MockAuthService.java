/*
 * An Android Service that accepts no bindings, because onBind returns null.
 */
package fwfm.app.modules.authservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MockAuthService extends Service {
    public MockAuthService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
