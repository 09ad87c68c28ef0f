package fwfm.app.modules.achiv;

import android.content.Context;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.AchivResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.storage.models.Achievement;
import fwfm.app.storage.models.TreasureHuntStep;

import io.realm.Realm;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The treasure hunt's achievement: stored from the back end, available once every step is
 * completed, and shown once.
 */
public class AchivModule {

    /**
     * The back end has one achievement, stored under this id.
     */
    private static final long ACHIEVEMENT_ID = 1;

    /**
     * Shared with TreasureHuntFragment and cleared on a language change: set once the achievement
     * was shown.
     */
    private static final String ACHIV_SHOWED_KEY = "achiv_showed";

    @Inject
    ApiScheme mApiScheme;

    @Inject
    SafeKeyStore keyStore;

    /**
     * A BehaviorSubject, so a late subscriber still gets the last availability; the PublishSubject
     * below never replays a show request.
     */
    private final BehaviorSubject<Boolean> mAchiveAvailable = BehaviorSubject.create();
    private final PublishSubject<Boolean> mShowAchievement = PublishSubject.create();

    public AchivModule(Context context) {
        ContextHelper.getCoreComponent(context).inject(this);
    }

    /**
     * Stores the achievement; callers are inside a Realm transaction. Whether it was redeemed is
     * kept.
     */
    public void sync() throws IOException {
        // execute blocks until the response arrives, so sync must not run on the main thread.
        Response<Resp<AchivResponce>> response = mApiScheme.getAchiv().execute();
        if (!response.isSuccessful()) {
            throw new IOException("Achievement not loaded: " + response.code());
        }
        AchivResponce result = response.body().getResult();
        // A null result leaves the stored achievement as it is.
        if (result == null) {
            return;
        }
        // Read before overwriting so the redeemed flag survives a sync, since copyToRealmOrUpdate
        // writes every field of the new object.
        Achievement stored = Realm.getDefaultInstance().where(Achievement.class).equalTo("achivId", ACHIEVEMENT_ID).findFirst();
        Achievement achievement = new Achievement();
        achievement.setAchivId(ACHIEVEMENT_ID);
        achievement.setAchivHeader(result.getTitle_reward());
        achievement.setAchivRedeemdHeader(result.getTitle_redeemed());
        achievement.setRewardText(result.getReward_text());
        achievement.setRedeemText(result.getRedeemed_text());
        // Only the first image is used; with none, no URL is set on the new object.
        if (result.getImages() != null && !result.getImages().isEmpty()) {
            achievement.setImageUrl(result.getImages().get(0).image);
        }
        // A missing stored row counts as not redeemed.
        achievement.setRedeemd(stored != null && stored.getRedeemd());
        Realm.getDefaultInstance().copyToRealmOrUpdate(achievement);
    }

    /**
     * Publishes whether every step of a non-empty hunt is completed; the first time it is, while
     * someone watches getShowAchievement, that is told once.
     */
    public void refreshAchievement() {
        Realm realm = Realm.getDefaultInstance();
        // The first count keeps an empty hunt from counting as done: zero incomplete steps out of
        // zero would otherwise make it available.
        boolean available = realm.where(TreasureHuntStep.class).count() > 0
                && realm.where(TreasureHuntStep.class).equalTo("completed", false).count() == 0;
        mAchiveAvailable.onNext(available);
        // The flag is only written when someone listens, so a completion nobody watches is still
        // shown on a later refresh.
        if (available && mShowAchievement.hasObservers() && keyStore.getString(ACHIV_SHOWED_KEY, "").isEmpty()) {
            // Any non-empty value marks it shown; the check above only tests for empty.
            keyStore.putString(ACHIV_SHOWED_KEY, "true");
            mShowAchievement.onNext(true);
        }
    }

    /**
     * Emits when the achievement is to be shown.
     */
    public Observable<Boolean> getShowAchievement() {
        return mShowAchievement;
    }

    /**
     * The latest availability, replayed to each subscriber.
     */
    public Observable<Boolean> getAchiveAvailable() {
        return mAchiveAvailable;
    }
}
