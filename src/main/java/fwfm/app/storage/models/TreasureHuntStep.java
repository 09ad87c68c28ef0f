/*
 * Stores one treasure hunt step as a Realm record keyed by id, with its texts, an int colour, the
 * id of its question and two progress flags. The flags are independent booleans that are changed
 * only through their setters. The class does not tie completed to visited, and it does not check
 * questionId against any question record.
 */
package fwfm.app.storage.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One step of the treasure hunt: visited when its place is reached, completed when its question
 * is answered.
 */
@RealmClass
public class TreasureHuntStep implements RealmModel {

    @PrimaryKey
    private long id;
    private String title;
    private String intro;
    private int color;
    /**
     * A plain id rather than a Realm link, so a question that does not exist is not detected here.
     */
    private long questionId;
    private boolean visited;
    private boolean completed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public boolean getVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
