/*
 * Answers whether the device has a connected network by asking the system ConnectivityManager on
 * each call, so no connection state is cached.
 */
package fwfm.app.modules.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, e.g. before streaming audio or video.
 */
public class NetworkingModule {

    private final Context mContext;

    public NetworkingModule(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean isInternetConnectionAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
