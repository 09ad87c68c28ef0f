/*
 * Turns place visits reported by NavigationManager into queued notifications. startMonitoring
 * subscribes to the visit stream on the main thread. The first visit to each Poi or
 * TreasureHuntStep is pushed to FNotificationManager, marked in Realm so it is not announced
 * again, and posted on the Otto bus as a PoiChangedEvent. The notification manager's filter and
 * callback must be set before visits arrive, because pushNotification throws otherwise.
 */
package fwfm.app.modules.notifications;

import android.content.Context;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.PoiChangedEvent;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.navigationManager.NavigationManager;
import fwfm.app.modules.notificationManager.FNotificationManager;
import fwfm.app.modules.notificationManager.Notification;
import fwfm.app.storage.models.Place;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.actions.ArActions;
import fwfm.app.ui.fragments.poi.PoiDetailsFragment;
import fwfm.app.ui.fragments.question.QuestionFragment;
import fwfm.app.utils.DebugFlags;

import io.realm.Realm;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class PlaceNotificationsModule {


	@Inject
	NavigationManager mPlacesModule;

	@Inject FNotificationManager notificationManager;

	@Inject
	SafeKeyStore mKeyStore;

	@Inject
	Bus mBus;
	boolean mIsScanning = false;
	public static final String OPTION_AR_TH = "enable_ar_notification";
	public static final String OPTION_AR_POI = "enable_ar_notification";
	public static final String OPTION_AR_NOTIFICATION = "enable_ar_notification";
	/**
	 * Starts true when any value is stored under enableThRanging; callers get the subject itself
	 * and can push new values.
	 */
	private BehaviorSubject<Boolean> mEnableThRanging;

	private Context mContext;

	private Subscription mSubscription;


	public PlaceNotificationsModule(Context context) {
		// Keeps the application context so the module holds no activity. Injection must run before
		// the next line reads mKeyStore.
		this.mContext = context.getApplicationContext();

		ContextHelper.getCoreComponent(mContext).inject(this);
		mEnableThRanging = BehaviorSubject.create(mKeyStore.getString("enableThRanging", null) != null);
	}

	synchronized public void startMonitoring() {
		// Refresh runs on every call, but scanning and the subscription start only once until
		// stopMonitoring clears mIsScanning.
		mPlacesModule.refresh();

		if (!mIsScanning) {
			mPlacesModule.startScanning();
			// onBackpressureBuffer keeps visits that arrive faster than the main thread handles
			// them. Objects other than Poi and TreasureHuntStep are ignored.
			mSubscription = mPlacesModule.getVisitSubject()
					.observeOn(AndroidSchedulers.mainThread())
					.onBackpressureBuffer()
					.subscribe(new Action1<Object>() {
						@Override
						public void call(Object visibleObject) {
							if (visibleObject instanceof Poi) {
								notifyPoiReached(((Poi) visibleObject));
							} else if (visibleObject instanceof TreasureHuntStep) {
								notifyThStepReached(((TreasureHuntStep) visibleObject));
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							throwable.printStackTrace();
							Crashlytics.logException(throwable);
						}
					});
			mIsScanning = true;
		}
	}


	public void stopMonitoring() {
		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}

		mIsScanning = false;
		mPlacesModule.stopScanning();
	}

	synchronized private void notifyThStepReached(TreasureHuntStep visibleObject) {
		// Runs only on the first visit unless debug re-entry is on. The flag is set on the stored
		// record looked up by id, and that Realm instance is closed right after the write.
		if (!visibleObject.getVisited() || DebugFlags.allowReentry) {
			Realm realm = Realm.getDefaultInstance();
			TreasureHuntStep stepFromRealm = realm.where(TreasureHuntStep.class).equalTo("id", visibleObject.getId()).findFirst();

			realm.beginTransaction();
			stepFromRealm.setVisited(true);
			realm.commitTransaction();
			realm.close();

			// Built without a section id, so sectionId stays null; the type string matches
			// NotificationType.QUESTION.
			notificationManager.pushNotification(new Notification(
							visibleObject.getTitle(),
							QuestionFragment.CreateUri(visibleObject.getQuestionId()).toString(),
							"QUESTION")
			);
			Timber.d("NOTIFICATION: " + visibleObject.getTitle());
			mBus.post(new PoiChangedEvent(-1, -1));
		}
	}

	synchronized private void notifyPoiReached(Poi poi) {
		if (!poi.getReached() || DebugFlags.allowReentry) {
			// AR content gets an action URI with the AR scheme, authority ar, the POI url as its
			// path and the id as poiId, so id 7 gives poiId=7. Other content opens the POI details
			// screen.
			if (poi.getContentType().equals(Poi.ContentType.AR.toString())) {
				Timber.d("NOTIF: add to queue: " + poi.toString());
				notificationManager.pushNotification(new Notification(
								mContext.getString(R.string.notification_title) + "\n" + poi.getIntro(),
								new Uri.Builder().scheme(ArActions.SCHEME).authority("ar").path(poi.getUrl())
										.appendQueryParameter("poiId", "" + poi.getId())
										.build().toString(), "AR", "" + poi.getSectionId())
				);
			} else {
				Timber.d("NOTIF: add to queue: " + poi.toString());
				notificationManager.pushNotification(new Notification(
								mContext.getString(R.string.notification_title) + "\n" + poi.getNotification(),
								PoiDetailsFragment.createUri(poi.getId()).toString(), "POI", "" + poi.getSectionId())
				);
			}

			Realm realm = Realm.getDefaultInstance();
			Poi fromRealm = realm.where(Poi.class).equalTo("id", poi.getId()).findFirst();

			realm.beginTransaction();
			fromRealm.setReached(true);
			realm.commitTransaction();
			realm.close();

			Timber.d("NOTIFICATION: " + poi.getTitle());
			mBus.post(new PoiChangedEvent(poi.getSectionId(), poi.getId()));
		}
	}

	public void checkData() {
		// Loads every stored Place into the navigation manager only when it has no data yet.
		if (!mPlacesModule.hasData()) {
			mPlacesModule.setupData(Realm.getDefaultInstance().where(Place.class).findAll());
		}
	}

	public BehaviorSubject<Boolean> getEnableThRanging() {
		return mEnableThRanging;
	}

	public void refresh() {
		mPlacesModule.refresh();
	}
}
