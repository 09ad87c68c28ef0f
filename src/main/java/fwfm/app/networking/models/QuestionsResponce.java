/*
 * Plain holder for one quiz question: its id, text, explanation, hint and a list of answer
 * choices. Each choice has its own id, text, correctness flag and order number. The code has no
 * serialization annotations, so a reflective mapper binds fields by their names as written.
 * Nothing here sorts the choices or checks how many are marked correct.
 */
package fwfm.app.networking.models;

import java.util.List;

public class QuestionsResponce
{
    /**
     * As a primitive long, a missing id reads as 0, so an absent id can't be told apart from a
     * real zero.
     */
    private long id;
    private String question;
    private String explanation;
    private String hint;
    private List<Choise> choices;

    public long getId()
    {
        return id;
    }

    public void setId(long pId)
    {
        this.id = pId;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String pQuestion)
    {
        this.question = pQuestion;
    }

    public String getExplanation()
    {
        return explanation;
    }

    public void setExplanation(String pExplanation)
    {
        this.explanation = pExplanation;
    }

    public String getHint()
    {
        return hint;
    }

    public void setHint(String pHint)
    {
        this.hint = pHint;
    }

    public List<Choise> getChoices()
    {
        return choices;
    }

    public void setChoices(List<Choise> pChoices)
    {
        this.choices = pChoices;
    }

    public static class Choise
    {
        private long id;
        private String text;
        /**
         * Defaults to false when absent. Zero, one or several choices may be true, because nothing
         * enforces a single answer.
         */
        private boolean correct;
        /**
         * The choices list is not sorted by this value; it keeps whatever order it was set with,
         * so display order must be derived by the caller.
         */
        private int order;

        public long getId()
        {
            return id;
        }

        public void setId(long pId)
        {
            this.id = pId;
        }

        public String getText()
        {
            return text;
        }

        public void setText(String pText)
        {
            this.text = pText;
        }

        public boolean isCorrect()
        {
            return correct;
        }

        public void setCorrect(boolean pCorrect)
        {
            this.correct = pCorrect;
        }

        public int getOrder()
        {
            return order;
        }

        public void setOrder(int pOrder)
        {
            this.order = pOrder;
        }
    }

}
