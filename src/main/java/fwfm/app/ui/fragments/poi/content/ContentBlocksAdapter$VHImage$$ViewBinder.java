/*
 * Binds the image holder's single required view: bind finds it by id, casts it into the image
 * field, and unbind clears that field again.
 */
package fwfm.app.ui.fragments.poi.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class ContentBlocksAdapter$VHImage$$ViewBinder<T extends ContentBlocksAdapter.VHImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
