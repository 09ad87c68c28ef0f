// Stand-in for the YouTube standalone player API: an intent that opens the video in whatever plays it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /** The player's own options (key, autoplay, lightbox) are left to the app that opens it. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        // The real intent starts the YouTube app's own player instead.
        Uri.Builder uri = Uri.parse("https://www.youtube.com/watch").buildUpon().appendQueryParameter("v", videoId);
        if (timeMillis > 0) uri.appendQueryParameter("t", (timeMillis / 1000) + "s");
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }
}
