/*
 * Queues notifications and passes them one at a time to a callback when a resumed screen has
 * nothing on display. pushNotification asks the filter whether to queue an item.
 * tryToShowNotification walks the queue from its head and asks the filter, for each item, whether
 * to show it, drop it or move it to the back. A shown item blocks further dispatch until
 * onNotificationShowed and then onNotificationClosed, which retries after a second. setFilter and
 * setCallback must come before any push, and onActivityResumed and onActivityPaused gate every
 * dispatch.
 */
package fwfm.app.modules.notificationManager;

import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FNotificationManager {

	private boolean ativityResumed = false;

	private boolean notificationShowed = false;

	private boolean shouldNotificationBeShowed = false;

	private NotificationManagerCallback callback = null;

	private NotificationManagerFilter filter = null;

	private List<Notification> notificationQueue = new LinkedList<>();

	/**
	 * -1 means no deferral run is in progress; otherwise it counts PUT_TO_QUEUE answers, and it
	 * keeps its value between calls when a pass ends because the loop ran out.
	 */
	private int showNotificationRetryCount = -1;

	public interface NotificationManagerCallback {
		void onNewNotification(@NonNull Notification notification);
	}

	public interface NotificationManagerFilter {
		enum AddNotificationToQueueResponce {
			IGNORE, ADD_TO_QUEUE
		}

		AddNotificationToQueueResponce shouldPutNotificationToQueue(@NonNull Notification notification);

		enum ShowNotificationResponce {
			IGNORE, SHOW, PUT_TO_QUEUE
		}

		ShowNotificationResponce shouldShowNotification(@NonNull Notification notification);
	}

	public void onNotificationShowed() {
		notificationShowed = true;
		shouldNotificationBeShowed = false;
	}

	/**
	 * Clears both display flags, then retries the queue one second later on the main thread, so a
	 * closed notification is not replaced at once.
	 */
	public synchronized void onNotificationClosed() {
		shouldNotificationBeShowed = false;
		notificationShowed = false;

		Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						tryToShowNotification();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	public void onActivityPaused() {
		ativityResumed = false;
	}

	public void onActivityResumed() {
		ativityResumed = true;
	}

	public void pushNotification(Notification notification) {
		if (callback == null || filter == null) {
			throw new IllegalStateException("Should set callbacks before pushing notifications");
		}

		// Only ADD_TO_QUEUE stores the item; IGNORE drops it. A display attempt is scheduled 300
		// ms later only when the screen is free; otherwise the item waits until
		// onNotificationClosed or a caller runs tryToShowNotification.
		switch (filter.shouldPutNotificationToQueue(notification)) {
			case ADD_TO_QUEUE:
				notificationQueue.add(notification);

				if(isActivityCanDisplayNewNotification()) {
					tryToShowNotification(true);
				}

				break;
		}

	}

	public void setFilter(NotificationManagerFilter filter) {
		this.filter = filter;
	}

	public void setCallback(NotificationManagerCallback callback) {
		this.callback = callback;
	}

	private Notification getNotificationFromQueue() {
		return notificationQueue.get(0);
	}

	private void removeNotificationFromQueue(Notification notification) {
		notificationQueue.remove(notification);
	}

	public void tryToShowNotification() {

		if (isActivityCanDisplayNewNotification()) {
			// The loop runs at most the starting queue size, and each pass removes, moves or stops
			// at one item, so get(0) always finds an element; an empty queue skips the loop.
			int i = notificationQueue.size();

			while (i-- > 0) {
				if (dispatchNewNotification(getNotificationFromQueue())) {
					break;
				}
			}
		}
	}

	public void tryToShowNotification(boolean async) {

		if (async) {

			Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(

					new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							tryToShowNotification();
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							throwable.printStackTrace();
						}
					});

		} else {
			tryToShowNotification();
		}
	}

	private boolean dispatchNewNotification(Notification notification) {

		switch (filter.shouldShowNotification(notification)) {
			case IGNORE:
				showNotificationRetryCount = -1;
				removeNotificationFromQueue(notification);

				return false;
			// Moves the item to the back and tries the next one until the counter reaches the
			// queue size. With three items all deferred, -1 becomes 0, then 1 and 2, then 3, which
			// is not below 3, so the counter resets and the pass stops.
			case PUT_TO_QUEUE:
				if (showNotificationRetryCount != -1) {
					showNotificationRetryCount++;
				}

				notificationQueue.remove(notification);
				notificationQueue.add(notification);

				if (showNotificationRetryCount < notificationQueue.size()) {
					showNotificationRetryCount++;
					return false;
				} else {
					showNotificationRetryCount = -1;
				}

				break;
			case SHOW:
				showNotificationRetryCount = -1;
				// shouldNotificationBeShowed stays true until onNotificationShowed or
				// onNotificationClosed, which blocks a second dispatch in between.
				callback.onNewNotification(notification);
				shouldNotificationBeShowed = true;
				removeNotificationFromQueue(notification);

				break;
		}

		return true;
	}

	private boolean isActivityCanDisplayNewNotification() {
		return ativityResumed && !notificationShowed && !shouldNotificationBeShowed;
	}

}
