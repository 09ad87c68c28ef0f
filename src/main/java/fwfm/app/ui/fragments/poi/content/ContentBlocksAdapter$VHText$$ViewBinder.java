/*
 * Binds the text holder's single required view: bind finds it by id, casts it into the text field,
 * and unbind clears that field again.
 */
package fwfm.app.ui.fragments.poi.content;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class ContentBlocksAdapter$VHText$$ViewBinder<T extends ContentBlocksAdapter.VHText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
