/*
 * Realm record for a quiz question with a hint, an explanation, a completion flag and the id of
 * its TreasureHuntStep. The answer choices and the step itself are marked @Ignore, so Realm does
 * not store them. Instead, getChoises and getTreasurehuntStep query the default Realm on first use
 * and cache the result on this instance. Each lookup runs only while its field is null, so later
 * changes in the database go unseen until the cached value is replaced.
 */
package fwfm.app.storage.models;

import io.realm.QuestionRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Question implements RealmModel, QuestionRealmProxyInterface {

    @PrimaryKey
    private long id;
    private String question;
    private String hint;
    private String explanation;
    private long treasureHuntStepId;
    /**
     * Not stored by Realm; it is filled either by the lazy query in getChoises or by setChoises.
     */
    @Ignore
    private List<QuestionAnswerVariant> choises;
    private boolean completed;
    /**
     * Not stored by Realm; it caches the step that getTreasurehuntStep finds by
     * treasureHuntStepId.
     */
    @Ignore
    private TreasureHuntStep mTreasureHuntStep;

    public Question() {
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long pId) {
        realmSet$id(pId);
    }

    public String getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(String pQuestion) {
        realmSet$question(pQuestion);
    }

    public String getHint() {
        return realmGet$hint();
    }

    public void setHint(String pHint) {
        realmSet$hint(pHint);
    }

    public String getExplanation() {
        return realmGet$explanation();
    }

    public void setExplanation(String pExplanation) {
        realmSet$explanation(pExplanation);
    }

    public long getTreasureHuntStepId() {
        return realmGet$treasureHuntStepId();
    }

    public void setTreasureHuntStepId(long pTreasureHuntStepId) {
        realmSet$treasureHuntStepId(pTreasureHuntStepId);
    }

    public List<QuestionAnswerVariant> getChoises() {
        if (choises == null) {
            // Finds the QuestionAnswerVariant rows whose questionId equals this question's id.
            // findAll returns an empty, non-null list when there are none, so even an empty result
            // is cached and the query does not run again.
            choises = Realm.getDefaultInstance().where(QuestionAnswerVariant.class).equalTo("questionId", getId()).findAll();
        }
        return choises;
    }

    /**
     * Replaces the cached list without touching the database; passing null makes the next
     * getChoises call query Realm again.
     */
    public void setChoises(List<QuestionAnswerVariant> choises) {
        this.choises = choises;
    }

    public boolean getCompleted() {
        return realmGet$completed();
    }

    public void setCompleted(boolean completed) {
        realmSet$completed(completed);
    }

    public TreasureHuntStep getTreasurehuntStep() {
        if (mTreasureHuntStep == null) {
            // findFirst returns null when no step has this id, which leaves the cache null, so the
            // next call queries again.
            mTreasureHuntStep = Realm.getDefaultInstance().where(TreasureHuntStep.class).equalTo("id", realmGet$treasureHuntStepId()).findFirst();
        }
        return mTreasureHuntStep;
    }

    @Override
    public boolean realmGet$completed() {
        return this.completed;
    }

    @Override
    public String realmGet$explanation() {
        return this.explanation;
    }

    @Override
    public String realmGet$hint() {
        return this.hint;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$question() {
        return this.question;
    }

    @Override
    public long realmGet$treasureHuntStepId() {
        return this.treasureHuntStepId;
    }

    @Override
    public void realmSet$completed(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void realmSet$explanation(String explanation) {
        this.explanation = explanation;
    }

    @Override
    public void realmSet$hint(String hint) {
        this.hint = hint;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$question(String question) {
        this.question = question;
    }

    @Override
    public void realmSet$treasureHuntStepId(long treasureHuntStepId) {
        this.treasureHuntStepId = treasureHuntStepId;
    }
}
