/*
 * Sends app analytics to Mixpanel and routes audio-playback events through a subject before they
 * are tracked. The constructor injects its dependencies and makes sure a random id is stored in
 * the key store. It uses that id to identify both the Mixpanel user and the people profile, then
 * hands place analytics start-up to the main thread. Audio events reach fireEvent only through
 * eventsSubject. They get there either directly via fireDebounceEvent or after a delay via the
 * pending-event slot, which is guarded by the instance lock.
 */
package fwfm.app.modules.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.Lazy;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.localization.LocalizationModule;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AnalyticsModule {

  /**
   * A PublishSubject does not replay, so only events pushed after the constructor subscribes reach
   * the filter below.
   */
  private PublishSubject<AudioPlayedEvent> eventsSubject = PublishSubject.create();
  @Nullable
  private AudioPlayedEvent pendingAudioEvent = null;
  private AudioPlayedEvent lastEvent = null;
  private Context context;

  @Inject
  Lazy<PlaceAnalyticsModule> placeAnalyticsModule;

  @Inject
  Lazy<MixpanelAPI> mixpanelAPI;

  @Inject
  Lazy<SafeKeyStore> keystore;

  @Inject
  LocalizationModule localizationModule;

  public AnalyticsModule(Context context) {
    this.context = context;

    // Injection must come first, because keystore, mixpanelAPI and placeAnalyticsModule are null
    // until this call fills them.
    ContextHelper.getCoreComponent(context).inject(this);

    // A missing or empty stored id is replaced by a random UUID string, so later launches reuse
    // the same id.
    if (keystore.get().getString("analytics_id", "").isEmpty()) {
      keystore.get().putString("analytics_id", UUID.randomUUID().toString());
    }

    mixpanelAPI.get().identify(keystore.get().getString("analytics_id", ""));
    mixpanelAPI.get().getPeople().identify(keystore.get().getString("analytics_id", ""));

    // The start of place analytics is handed to the main thread here instead of running inline in
    // the constructor.
    Observable.just(true)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            throw new RuntimeException(e);
          }

          @Override
          public void onNext(Boolean aBoolean) {
            placeAnalyticsModule.get().startAnalytics();
          }
        });

    eventsSubject
        .subscribe(new Subscriber<AudioPlayedEvent>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            throw new RuntimeException(e);
          }

          @Override
          public void onNext(AudioPlayedEvent event) {
            // Reset markers and zero-length playback are not reported
            if (event.getPoiId() != -1 && event.getDuration() > 0) {
              fireEvent(event);
            }
          }
        });
  }

  public void fireDebounceEvent(AudioPlayedEvent event) {
    eventsSubject.onNext(event);
  }

  /**
   * A later call overwrites an unsent earlier event, so only the latest one is delivered.
   */
  public synchronized void setPendingAudioEvent(@NonNull AudioPlayedEvent event) {
    pendingAudioEvent = event;
  }

  public void firePendingAudioEvent() {
    // Waits 50 ms before reading the slot, so an event set within that window is the one
    // delivered.
    Observable.just(true).distinctUntilChanged().delaySubscription(50, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Boolean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(Boolean aBoolean) {
        // on the computation thread: the module's lock keeps the check and the clear together
        synchronized (AnalyticsModule.this) {
          if (pendingAudioEvent != null) {
            fireDebounceEvent(pendingAudioEvent);
            pendingAudioEvent = null;
          }
        }
      }
    });
  }

  public void fireEvent(AnalyticEvent event) {
    Timber.d("Event: " + event.toString());

    // App-active events also refresh the people profile's OS and app language before the event
    // itself is tracked.
    if (event instanceof AppActiveEvent) {
      mixpanelAPI.get().getPeople().set("os_language", Locale.getDefault().getLanguage());
      mixpanelAPI.get().getPeople().set("app_language", localizationModule.getLocale().getCode());
    }

    mixpanelAPI.get().track(event.provideName(), event.provideJson());
  }

  /**
   * Only starts Mixpanel's timer for this name; nothing is tracked here.
   */
  public void trackTimeEvent(AnalyticEvent event) {
    mixpanelAPI.get().timeEvent(event.provideName());
  }

  /**
   * Sends a reset marker built from four -1 values through the subject, where the constructor's
   * filter decides whether it is tracked.
   */
  public void resetAudio() {
    fireDebounceEvent(new AudioPlayedEvent(-1L, -1L, -1L, -1L));
  }
}
