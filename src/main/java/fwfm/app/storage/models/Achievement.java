/*
 * Realm-persisted achievement record keyed by achivId, storing one image URL, reward and redeem
 * texts, two headers and a redeemed flag. It implements RealmModel with @RealmClass instead of
 * extending RealmObject, so object helpers such as isValid are reached through RealmObject's
 * static methods. Realm manages the fields of managed instances, and the accessors here only read
 * and write them.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Achievement implements RealmModel {

    /**
     * Realm rejects a second object with the same achivId when using copyToRealm;
     * copyToRealmOrUpdate replaces the stored one instead.
     */
    @PrimaryKey
    private long achivId;

    /**
     * Holds a single URL, whereas AchivResponce carries a list of Image entries, so only one image
     * per achievement fits here.
     */
    private String imageUrl;

    private String rewardText;

    private String redeemText;

    private String achivHeader;

    private String achivRedeemdHeader;

    /**
     * Defaults to false for a newly created record.
     */
    private boolean redeemd;

    public String getAchivRedeemdHeader() {
        return achivRedeemdHeader;
    }

    public void setAchivRedeemdHeader(String achivRedeemdHeader) {
        this.achivRedeemdHeader = achivRedeemdHeader;
    }

    public long getAchivId() {
        return achivId;
    }

    public void setAchivId(long achivId) {
        this.achivId = achivId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAchivHeader() {
        return achivHeader;
    }

    public void setAchivHeader(String achivHeader) {
        this.achivHeader = achivHeader;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRedeemText() {
        return redeemText;
    }

    public void setRedeemText(String redeemText) {
        this.redeemText = redeemText;
    }

    public boolean getRedeemd() {
        return redeemd;
    }

    public void setRedeemd(boolean redeemd) {
        this.redeemd = redeemd;
    }
}
