/*
 * Connects the question screen's layout to the fragment's fields. bind looks up each view by id in
 * source, casts it to the field's type, stores it on the target, and wires click handlers for the
 * close button and the four answer buttons. findRequiredView is used for every id, so a layout
 * missing any of them fails during binding rather than later through a null field. unbind clears
 * all twelve fields so the fragment holds no views after its view is gone; the fragment calls it
 * from onDestroyView.
 */
package fwfm.app.ui.fragments.question;

import android.view.View;

import labwerk.fwfm.fwfm.R;

public class QuestionFragment$$ViewBinder<T extends fwfm.app.ui.fragments.question.QuestionFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onClose'");
    target.closeButton = finder.castView(view, R.id.closeButton, "field 'closeButton'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap on
    // close runs onClose once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.questionText, "field 'questionText'");
    target.questionText = finder.castView(view, R.id.questionText, "field 'questionText'");
    view = finder.findRequiredView(source, R.id.questionSubtitle, "field 'questionSubtitle'");
    target.questionSubtitle = finder.castView(view, R.id.questionSubtitle, "field 'questionSubtitle'");
    view = finder.findRequiredView(source, R.id.hintText, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hintText, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.spacingView, "field 'spacingView'");
    // spacingView is kept as a plain View, so it is stored without a cast.
    target.spacingView = view;
    // Each answer button's click goes to the handler with the same index, onClick0 through
    // onClick3. That index is what the fragment compares with its stored right answer.
    view = finder.findRequiredView(source, R.id.button_answer_0, "field 'buttonAnswer0' and method 'onClick0'");
    target.buttonAnswer0 = finder.castView(view, R.id.button_answer_0, "field 'buttonAnswer0'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick0();
      }
    });
    view = finder.findRequiredView(source, R.id.button_answer_1, "field 'buttonAnswer1' and method 'onClick1'");
    target.buttonAnswer1 = finder.castView(view, R.id.button_answer_1, "field 'buttonAnswer1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick1();
      }
    });
    view = finder.findRequiredView(source, R.id.button_answer_2, "field 'buttonAnswer2' and method 'onClick2'");
    target.buttonAnswer2 = finder.castView(view, R.id.button_answer_2, "field 'buttonAnswer2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2();
      }
    });
    view = finder.findRequiredView(source, R.id.button_answer_3, "field 'buttonAnswer3' and method 'onClick3'");
    target.buttonAnswer3 = finder.castView(view, R.id.button_answer_3, "field 'buttonAnswer3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3();
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
  }

  /**
   * Only nulls the fields; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.closeButton = null;
    target.headerLayout = null;
    target.questionText = null;
    target.questionSubtitle = null;
    target.hintText = null;
    target.spacingView = null;
    target.buttonAnswer0 = null;
    target.buttonAnswer1 = null;
    target.buttonAnswer2 = null;
    target.buttonAnswer3 = null;
    target.mRoot = null;
    target.mHeader = null;
  }
}
