/*
 * ButterKnife binder for the newsletter screen. bind stores the required e-mail field and
 * subscribe button on the fragment and routes clicks on the button to onSubscribe. unbind clears
 * both fields.
 */
package fwfm.app.ui.fragments.newsletter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import labwerk.fwfm.fwfm.R;

public class NewsletterFragment$$ViewBinder<T extends NewsletterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsletterEmail, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.newsletterEmail, "field 'mEmail'");
    // One lookup serves both the field and the click binding, so a missing subscribe view fails
    // with a message naming both.
    view = finder.findRequiredView(source, R.id.subscribe, "field 'mSubscribe' and method 'onSubscribe'");
    target.mSubscribe = finder.castView(view, R.id.subscribe, "field 'mSubscribe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubscribe();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mEmail = null;
    target.mSubscribe = null;
  }
}
