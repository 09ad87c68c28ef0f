/*
 * Stores one answer choice as a Realm record, tied to its question only through the plain
 * questionId and without a primary key field. right marks the correct choice, and answered is a
 * separate flag set through its own setter.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One answer choice of the question with questionId; answered once it was chosen wrongly.
 */
@RealmClass
public class QuestionAnswerVariant implements RealmModel {

    private long questionId;
    private String text;
    private boolean right;
    private boolean answered;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
