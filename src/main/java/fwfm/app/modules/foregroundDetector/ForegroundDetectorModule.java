/*
 * Tracks whether the app is in the foreground: onResume pushes true and onPause pushes false into
 * a BehaviorSubject, which replays its latest value to new subscribers.
 */
package fwfm.app.modules.foregroundDetector;

import rx.subjects.BehaviorSubject;

public class ForegroundDetectorModule {
    private BehaviorSubject<Boolean> foregroundSubject = BehaviorSubject.create();

    public void onResume() {
        foregroundSubject.onNext(true);
    }

    public void onPause(){
        foregroundSubject.onNext(false);
    }

    public BehaviorSubject<Boolean> getForegroundSubject() {
        return foregroundSubject;
    }
}
