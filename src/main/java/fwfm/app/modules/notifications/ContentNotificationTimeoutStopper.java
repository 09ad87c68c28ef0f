/*
 * Publishes whether notifications should be held back while content plays. Opening new content
 * emits PUT_TO_QUEUE at once and schedules SHOW after one minute, and pausing it emits SHOW early.
 * Values sent to the raw subject reach the public subject only after one second without a newer
 * value.
 */
package fwfm.app.modules.notifications;

import android.support.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ContentNotificationTimeoutStopper {

	public enum State {IGNORE, PUT_TO_QUEUE, SHOW}

	/**
	 * 60 000 ms of playback before notifications are released again.
	 */
	private static final long TIMEOUT = 1000 * 60;
	private long currentContent = -1;
	private long contentStartTime = 0;
	private long contentTimePassed = 0;
	/**
	 * Starts at SHOW, so every subscriber gets a value on subscribe.
	 */
	private final BehaviorSubject<State> showNotificationStatus = BehaviorSubject.create(State.SHOW);
	private final BehaviorSubject<State> showNotificationStatusRaw = BehaviorSubject.create(State.SHOW);

	public BehaviorSubject<State> getShowNotificationStatus() {
		return showNotificationStatus;
	}

	@Nullable
	private Timer notificationPauseTimer;

	public ContentNotificationTimeoutStopper() {

		showNotificationStatusRaw
				.debounce(1, TimeUnit.SECONDS)
				.subscribe(new Action1<State>() {
					@Override
					public void call(State state) {
						Timber.d("STOPPER " + state + "DEB");
						showNotificationStatus.onNext(state);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Forgetting the current id makes the next onContentOpened with the same id start a fresh
	 * one-minute hold.
	 */
	public void reset() {
		currentContent = -1;

		if (notificationPauseTimer != null) {
			notificationPauseTimer.cancel();
			notificationPauseTimer.purge();
			notificationPauseTimer = null;
		}
	}

	public void onContentOpened(long id) {
		// Reopening the same content only requests SHOW and leaves any running timer in place.
		if (id == currentContent) {
			showNotificationStatusRaw.onNext(State.SHOW);
			return;
		}

		currentContent = id;
		contentStartTime = System.currentTimeMillis();

		if (notificationPauseTimer != null) {
			notificationPauseTimer.cancel();
			notificationPauseTimer.purge();
		}

		notificationPauseTimer = new Timer("notificationPauseTimer", false);
		notificationPauseTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				contentTimePassed = 0;
				Timber.d("STOPPER SHOW");
				showNotificationStatusRaw.onNext(State.SHOW);
			}
		}, TIMEOUT);
		Timber.d("STOPPER PUT_TO_QUEUE");
		// PUT_TO_QUEUE goes straight to the public subject, so the hold takes effect without the
		// debounce delay. Sending it raw as well replaces any SHOW still waiting in the one-second
		// window.
		showNotificationStatus.onNext(State.PUT_TO_QUEUE);
		showNotificationStatusRaw.onNext(State.PUT_TO_QUEUE);
	}

	public void onContentPaused(long id) {
		if (currentContent == id) {
			// Milliseconds since the content was opened; a pause 20 000 ms in stores 20 000.
			this.contentTimePassed = System.currentTimeMillis() - contentStartTime;

			if (notificationPauseTimer != null) {
				notificationPauseTimer.cancel();
				notificationPauseTimer.purge();
				notificationPauseTimer = null;
			}

			showNotificationStatusRaw.onNext(State.SHOW);
			Timber.d("STOPPER SHOW");
		}
	}
}
