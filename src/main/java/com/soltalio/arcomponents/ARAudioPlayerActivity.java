/*
 * Plays one audio file or URL passed in the launching Intent, shows header and body text, and
 * offers play/pause, a seek bar and a close button. It reports a finished or cancelled event to
 * its caller through setResult and then finishes. onCreate creates the MediaPlayer, sets its data
 * source and calls prepareAsync. onPrepared then starts playback through doPauseResume, which
 * starts a SHOW_PROGRESS handler loop that refreshes the seek bar and time labels once per second
 * while audio plays. Every exit path (setup failure, error, completion, close) releases the
 * player, sets the field to null and calls returnToUnity. Other methods treat a null player as
 * "released" and playerIsPrepared as "safe to query".
 */
package com.soltalio.arcomponents;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class ARAudioPlayerActivity extends CustomLocaleActivity implements  MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {

    public static final int AR_AUDIO_SCENE_REQUEST_ID = 136;
    ImageButton closeBtn;
    TextView headerLbl;
    TextView bodyLbl;
    TextView timeCurrentLbl;
    TextView timeTotalLbl;
    MediaPlayer player;
    private ProgressBar mActivityIndicator;
    /**
     * Set true only in onPrepared and false on every teardown; while false, getCurrentPosition and
     * getDuration return -1 and seeking from the bar is refused.
     */
    boolean playerIsPrepared = false;
    /**
     * Message code for the periodic UI refresh; it is removed before each teardown so a queued
     * tick does not reach the player after release.
     */
    private static final int SHOW_PROGRESS = 2;
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    private ImageButton mPauseButton;
    /**
     * True while the user's finger is on the seek bar; setProgress then skips its update and the
     * handler stops rescheduling, so the thumb is not moved under the finger.
     */
    private boolean mDragging;
    /**
     * Created on the main thread during construction, so its messages run there, on the same
     * thread as the UI and the MediaPlayer callbacks.
     */
    private Handler mHandler = new MessageHandler(this);
    SeekBar seekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_araudioplayer);

        // hide the status bar
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // hide action bar
        ActionBar actionBar = getActionBar();
        if(actionBar!=null) {
            actionBar.hide();
        }

        //get references to UI elements
        mActivityIndicator = (ProgressBar) findViewById(R.id.ar_audio_activityindicator);
        closeBtn = (ImageButton) findViewById(R.id.ar_audio_close);
        headerLbl = (TextView) findViewById(R.id.ar_audio_header);
        bodyLbl = (TextView) findViewById(R.id.ar_audio_body);
        timeCurrentLbl = (TextView) findViewById(R.id.ar_audio_time_current);
        timeTotalLbl = (TextView) findViewById(R.id.ar_audio_time_total);
        seekbar = (SeekBar) findViewById(R.id.ar_audio_seekbar);

        mPauseButton = (ImageButton) findViewById(R.id.ar_audio_playpause);
        mPauseButton.setOnClickListener(mPauseListener);

        // set fonts on all text objects
        UnityNativeScreenManager.configureTextViewFont(this, headerLbl, getResources().getString(R.string.BlackItalic), Color.WHITE);
        UnityNativeScreenManager.configureTextViewFont(this, bodyLbl, getResources().getString(R.string.Roman), Color.WHITE);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the player is created, and after it is released (the field is then null
                // again), a tap does nothing.
                if (player != null) {
                    //stop further UI updates
                    mHandler.removeMessages(SHOW_PROGRESS);
                    dismissed();
                }
            }
        });

        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(mSeekListener);
            // The bar works in thousandths of the track: setProgress maps position to 0..1000 and
            // onProgressChanged maps back to milliseconds.
            seekbar.setMax(1000);
        }

        mFormatBuilder = new StringBuilder();
        // The formatter writes into mFormatBuilder; stringForTime clears the builder before each
        // format so results do not accumulate.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        player = new MediaPlayer();
        playerIsPrepared = false;

        // only prepare the player once a data source has been set
        boolean dataSourceSet = false;
        if(getIntent().hasExtra(getString(R.string.AR_AUDIO_URL_EXTRA))) {
            String audiofileorurl = getIntent().getExtras().getString(getString(R.string.AR_AUDIO_URL_EXTRA));

            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);

            // The spinner stays up until onPrepared or a buffering-end info event hides it.
            showActivityIndicator(true);

            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(this, Uri.parse(audiofileorurl));
                // The prepared listener is attached only once setDataSource has succeeded.
                player.setOnPreparedListener(this);
                dataSourceSet = true;
            } catch (IllegalArgumentException e) {
                // Each failure branch releases the player and sets the field to null, so the close
                // button, onDestroy and the handler all see no player; returnToUnity then reports
                // cancellation.
                player.release();
                player = null;
                returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
                e.printStackTrace();
            } catch (SecurityException e) {
                player.release();
                player = null;
                returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
                e.printStackTrace();
            } catch (IllegalStateException e) {
                player.release();
                player = null;
                returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
                e.printStackTrace();
            } catch (IOException e) {
                player.release();
                player = null;
                returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
                e.printStackTrace();
            }
        }
        else {
            // Without a URL extra the screen cancels at once; the player created above is still
            // non-null and is released in onDestroy.
            returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
        }

        if(getIntent().hasExtra(getString(R.string.AR_AUDIO_HEADER_EXTRA))) {
            String titleOrResource = getIntent().getExtras().getString(getString(R.string.AR_AUDIO_HEADER_EXTRA));
            headerLbl.setText(UnityNativeScreenManager.tryGetResource(titleOrResource,  this));
        }
        if(getIntent().hasExtra(getString(R.string.AR_AUDIO_BODY_EXTRA))) {
            String titleOrResource = getIntent().getExtras().getString(getString(R.string.AR_AUDIO_BODY_EXTRA));
            bodyLbl.setText(UnityNativeScreenManager.tryGetResource(titleOrResource,  this));
        }

        // Texts are filled in before this call; preparation runs asynchronously and ends in
        // onPrepared, or in onError on failure.
        if (dataSourceSet) {
            player.prepareAsync();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving by Back, or any other end of the screen, stops the audio and frees the player.
        mHandler.removeMessages(SHOW_PROGRESS);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void showActivityIndicator(boolean show) {
        if(show) {
            mActivityIndicator.setVisibility(View.VISIBLE);
            mActivityIndicator.bringToFront();
            mActivityIndicator.invalidate();
        }
        else {
            mActivityIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The result code is always RESULT_OK; the caller tells finished from cancelled by the event
     * string stored under the AR_AUDIO_EVENT key.
     */
    private void returnToUnity(String event) {
        // no more progress ticks: they would query the released player
        mHandler.removeMessages(SHOW_PROGRESS);
        Intent resultData = new Intent();
        resultData.putExtra(getString(R.string.AR_AUDIO_EVENT), event);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Returning true keeps MediaPlayer from also calling onCompletion on the released player.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playerIsPrepared = false;
        // The field is set to null after release so later clicks, ticks and onDestroy return early
        // instead of touching the released player.
        player.stop();
        player.release();
        player = null;
        returnToUnity(getString(R.string.AR_AUDIO_EVENT_CANCELLED));
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reaching the end of the track is reported as finished.
        playerIsPrepared = false;
        player.stop();
        player.release();
        player = null;
        returnToUnity(getString(R.string.AR_AUDIO_EVENT_FINISHED));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playerIsPrepared = true;
        showActivityIndicator(false);
        // The player is not playing yet, so doPauseResume starts it; playback begins without a
        // tap.
        doPauseResume();
    }

    /**
     * A close tap is reported as finished, the same as natural completion, not as cancelled.
     */
    private void dismissed()  {
        playerIsPrepared = false;
        player.stop();
        player.release();
        player = null;
        returnToUnity(getString(R.string.AR_AUDIO_EVENT_FINISHED));
    }

    public void updatePausePlay() {
        if (mPauseButton == null || player == null)
            return;

        // The button shows the pause image while playing and the headphones image otherwise.
        if (player.isPlaying()) {
            mPauseButton.setImageResource(R.drawable.ar_pause_btn);
        } else {
            mPauseButton.setImageResource(R.drawable.ar_headphones);
        }
    }

    private void doPauseResume() {
        if (player == null)
            return;

        if (player.isPlaying()) {
            // Pausing does not remove the pending tick; the next tick refreshes once and then
            // stops rescheduling because isPlaying is false.
            player.pause();
        } else {
            player.start();
            // (re)starts the once-per-second refresh of the seek bar and times
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        updatePausePlay();
    }

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        }
    };

    /**
     * Returns the position in milliseconds, which the handler uses to align the next tick. Before
     * preparation both getters return -1: the seek bar is left unchanged and both labels read
     * "00:00", because stringForTime(-1) gives 0 seconds.
     */
    private int setProgress() {
        if (player == null || mDragging) {
            return 0;
        }
        int position = getCurrentPosition();
        int duration = getDuration();
        if (seekbar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekbar.setProgress((int) pos);
            }
            int percent = getBufferPercentage();
            // The buffer percentage is scaled by 10 to the 0..1000 range; getBufferPercentage
            // returns 0 here.
            seekbar.setSecondaryProgress(percent * 10);
        }

        if (timeTotalLbl != null)
            timeTotalLbl.setText(stringForTime(duration));
        if (timeCurrentLbl != null)
            timeCurrentLbl.setText(stringForTime(position));

        return position;
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Ticks stop for the length of the drag and restart in onStopTrackingTouch.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (player == null || !fromuser || !playerIsPrepared) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position, nor in a drag before preparation, when seeking is
                // an illegal state.
                return;
            }

            long duration = getDuration();
            // Example: progress 500 on a 240,000 ms track seeks to 120,000 ms.
            long newposition = (duration * progress) / 1000L;
            // Seeking happens on every user change during the drag, not only on release.
            player.seekTo((int) newposition);
            if (timeCurrentLbl != null)
                timeCurrentLbl.setText(stringForTime((int) newposition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            setProgress();
            updatePausePlay();
            // The handler reschedules itself only if the player is still playing, so a drag while
            // paused produces a single refresh.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Example: 3,725,000 ms gives 3725 s, which prints as "1:02:05"; 125,000 ms prints as "02:05".
     * Uses the shared builder, so it must be called on the main thread only.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Static, with a WeakReference to the activity, so queued messages do not keep a finished
     * activity alive; a cleared reference or a released player ends the loop.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<ARAudioPlayerActivity> mActivity;

        MessageHandler(ARAudioPlayerActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int pos;
            ARAudioPlayerActivity activity = mActivity.get();
            if (activity == null || activity.player == null) {
                return;
            }

            switch (msg.what) {
                case SHOW_PROGRESS:
                    pos = activity.setProgress();
                    if (!activity.mDragging && activity.player.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lands the next tick on the next whole second of playback: at
                        // position 120,350 ms it waits 650 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * Returns -1 as a sentinel before preparation and after release.
     */
    private int getCurrentPosition() {
        if (player != null && playerIsPrepared) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    private int getDuration() {
        if (player != null && playerIsPrepared) {
            return player.getDuration();
        }
        return -1;
    }

    private boolean isPlaying() {
        if (player != null && playerIsPrepared) {
            return player.isPlaying();
        }
        return false;
    }

    private int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean handled = true;
        // Buffering start and end toggle the spinner and count as handled; other info codes return
        // false.
        if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showActivityIndicator(true);
        }
        else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            showActivityIndicator(false);
        }
        else {
            handled = false;
        }
        return handled;
    }
}
