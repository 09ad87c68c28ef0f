package fwfm.app.ui.fragments.poi.content;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.arellomobile.mvp.MvpPresenter;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fwfm.app.App;
import fwfm.app.context.ContextHelper;
import fwfm.app.events.HeadphonesStateChangeEvent;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.AudioPlayedEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Plays the audio of one content through a streaming MediaPlayer, which lives as long as the
 * presenter, so it outlives a rotation. The state starts at PAUSE; the position is the played part
 * of the track, 0 to 1. Headphones disconnecting pause it. The time listened so far is kept as the
 * analytics module's pending AudioPlayedEvent, sent when the screen changes.
 */
public class ContentFragmentPresenter extends MvpPresenter<ContentFragmentView> {

    public enum State {
        PLAY,
        PAUSE
    }

    /**
     * Five position updates a second: with a 120 s track, the bar moves by about 0.17 % per tick.
     */
    private static final long POSITION_INTERVAL_MILLIS = 200;

    @Inject AnalyticsModule analyticsModule;
    @Inject Bus bus;

    /**
     * A BehaviorSubject replays its latest value, so a view that subscribes again after a rotation
     * gets the current state at once.
     */
    private final BehaviorSubject<State> mState = BehaviorSubject.create(State.PAUSE);
    private final BehaviorSubject<Float> mPosition = BehaviorSubject.create(0f);

    private String mAudioUrl;
    private MediaPlayer mPlayer;
    /**
     * start, getCurrentPosition and getDuration are only called while this is true.
     */
    private boolean mPrepared = false;
    private Subscription mPositionTicker;

    private long mPoiId = -1;
    private long mContentId = -1;
    private long mListenedMillis = 0;
    /**
     * -1 means playback time is not being counted.
     */
    private long mPlayingSince = -1;

    public ContentFragmentPresenter() {
        // Made by the view's MvpDelegate without a context, so the application's component is used.
        ContextHelper.getCoreComponent(App.getInstance()).inject(this);
        // Stays registered for the presenter's whole life and is unregistered in onDestroy.
        bus.register(this);
    }

    public BehaviorSubject<State> getState() {
        return mState;
    }

    public Observable<Float> getPosition() {
        return mPosition;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    /**
     * The point of interest and content that analytics report the audio under.
     */
    public void setContentIds(long poiId, long contentId) {
        mPoiId = poiId;
        mContentId = contentId;
    }

    /**
     * The first call prepares the track; playback starts once it is prepared.
     */
    public void play() {
        // PLAY is set before preparing, so onPrepared knows to start. While preparation is still
        // running, nothing more happens here.
        mState.onNext(State.PLAY);
        if (mPlayer == null) {
            preparePlayer();
        } else if (mPrepared) {
            startPlayback();
        }
    }

    public void pause() {
        // pause is only called on a prepared player that is playing.
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        stopCounting();
        mState.onNext(State.PAUSE);
    }

    @Subscribe
    public void onHeadphonesStateChange(HeadphonesStateChangeEvent event) {
        if (event.getState() == HeadphonesStateChangeEvent.State.DISCONNECTED && mState.getValue() == State.PLAY) {
            pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing first records the time listened while mPlayer can still report the duration.
        // Releasing happens after that.
        pause();
        releasePlayer();
        bus.unregister(this);
    }

    private void preparePlayer() {
        mPlayer = new MediaPlayer();
        mPrepared = false;
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // A pause while preparing keeps the track paused.
                if (mState.getValue() == State.PLAY) startPlayback();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopCounting();
                // A finished track goes back to the start and shows as paused.
                mPosition.onNext(0f);
                mState.onNext(State.PAUSE);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Timber.e("Audio error %d/%d for %s", what, extra, mAudioUrl);
                stopCounting();
                releasePlayer();
                mState.onNext(State.PAUSE);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion. The next play builds a new player.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(mAudioUrl);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Timber.e(e, "Audio can't be played: %s", mAudioUrl);
            // The player is dropped, so the next play tries again from the start.
            releasePlayer();
            mState.onNext(State.PAUSE);
        }
    }

    private void startPlayback() {
        mPlayer.start();
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the time
        // listened.
        mPlayingSince = SystemClock.elapsedRealtime();
        mPositionTicker = Observable.interval(POSITION_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // getDuration can be 0 or -1 while the length is unknown, and dividing by
                        // it would give no usable position. For example, 30000 of 120000 ms gives
                        // 0.25.
                        if (mPlayer != null && mPrepared && mPlayer.getDuration() > 0) {
                            mPosition.onNext(mPlayer.getCurrentPosition() / (float) mPlayer.getDuration());
                        }
                    }
                });
    }

    /**
     * Adds the time since playback started to the time listened and records it as pending.
     */
    private void stopCounting() {
        if (mPositionTicker != null) {
            mPositionTicker.unsubscribe();
            mPositionTicker = null;
        }
        // Nothing is counted twice, for example when pause follows completion or an error.
        if (mPlayingSince == -1) return;
        // Started at 10000 and stopped at 25000, this adds 15000 ms to the total.
        mListenedMillis += SystemClock.elapsedRealtime() - mPlayingSince;
        mPlayingSince = -1;
        // The total is 0 when the player is gone or not yet prepared.
        long total = mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
        analyticsModule.setPendingAudioEvent(new AudioPlayedEvent(mPoiId, mContentId, mListenedMillis, total));
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
