/*
 * Answer button for the question screen with four looks: normal and clickable, right, wrong, and
 * disabled. Every style call sets the background, text colour and enabled state together, so a
 * button never keeps the clickability of an earlier look.
 */
package fwfm.app.ui.fragments.question;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import labwerk.fwfm.fwfm.R;

public class QuestionButton  extends Button {
    public QuestionButton(Context context) {
        super(context);
    }

    public QuestionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuestionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Marks the correct choice with white text on the right-answer background and disables it, so
     * the answered button takes no more clicks.
     */
    public void setRightStyle() {
        setBackgroundResource(R.drawable.figure_bg_question_right);
        setTextColor(getResources().getColor(android.R.color.white));
        setEnabled(false);
    }

    public void setWrongStyle() {
        setBackgroundResource(R.drawable.figure_bg_question_wrong);
        setTextColor(getResources().getColor(android.R.color.white));
        setEnabled(false);
    }

    public void resetStyle() {
        setBackgroundResource(R.drawable.figure_bg_question_normal);
        setTextColor(getResources().getColor(R.color.header_blue));
        setEnabled(true);
    }

    /**
     * With true the button greys out and stops taking clicks. With false it goes through
     * resetStyle, so false re-enables the button in its normal look rather than leaving it as it
     * was.
     */
    public void setDisabled(boolean yes) {
        if (yes) {
            setBackgroundResource(R.drawable.figure_bg_question_disabled);
            setTextColor(getResources().getColor(R.color.field_gray));
            setEnabled(false);
        } else {
            resetStyle();
        }
    }
}
