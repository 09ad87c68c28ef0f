/*
 * Accessor pairs for six fields: the id, the question, hint and explanation texts, a completed
 * flag, and treasureHuntStepId, which is held as a plain long and not as an object link.
 */
package io.realm;

// Realm-generated field accessors of fwfm.app.storage.models.Question.
public interface QuestionRealmProxyInterface {
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    public String realmGet$explanation();
    public void realmSet$explanation(String value);
    public String realmGet$hint();
    public void realmSet$hint(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public long realmGet$treasureHuntStepId();
    public void realmSet$treasureHuntStepId(long value);
}
