/*
 * Wires the header holder for ButterKnife: bind finds each of ten required views in the source by
 * id, casts each to its field's type and stores it on the target. It also attaches debounced click
 * listeners that call onClose and onPlay on the holder. unbind nulls every field bound here, so
 * the holder stops referencing the item view.
 */
package fwfm.app.ui.fragments.poi.content;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import fwfm.app.ui.views.AudioProgressView;
import fwfm.app.ui.views.maskedImageView.MaskView;

import labwerk.fwfm.fwfm.R;

public class ContentBlocksAdapter$VHHeader$$ViewBinder<T extends ContentBlocksAdapter.VHHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.ivCover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.tvHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tvMainName, "field 'mMainName'");
    target.mMainName = finder.castView(view, R.id.tvMainName, "field 'mMainName'");
    view = finder.findRequiredView(source, R.id.tvPlaceName, "field 'mPlace'");
    target.mPlace = finder.castView(view, R.id.tvPlaceName, "field 'mPlace'");
    // The close view is both stored and given a click handler; the description names the field and
    // the method, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'onClose'");
    target.mCloseButton = finder.castView(view, R.id.close, "field 'mCloseButton'");
    // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClose
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.previousContent, "field 'mPreviousContent'");
    target.mPreviousContent = finder.castView(view, R.id.previousContent, "field 'mPreviousContent'");
    view = finder.findRequiredView(source, R.id.upArrow, "field 'mUpArrow'");
    target.mUpArrow = finder.castView(view, R.id.upArrow, "field 'mUpArrow'");
    // The pane is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.previousItemPane, "field 'previousItemPane'");
    target.previousItemPane = view;
    // Same pattern as the close button: stored as playButton and routed to onPlay.
    view = finder.findRequiredView(source, R.id.contentButton, "field 'playButton' and method 'onPlay'");
    target.playButton = finder.castView(view, R.id.contentButton, "field 'playButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mask = finder.castView(view, R.id.mask, "field 'mask'");
  }

  @Override public void unbind(T target) {
    target.mCover = null;
    target.mHeader = null;
    target.mMainName = null;
    target.mPlace = null;
    target.mCloseButton = null;
    target.mPreviousContent = null;
    target.mUpArrow = null;
    target.previousItemPane = null;
    target.playButton = null;
    target.mask = null;
  }
}
