/*
 * Finds the seven views of a point-of-interest row and stores them in PoiViewHolder's fields: the
 * picture, header text, details text, unread mark and the AR, video and audio marks.
 * PoiViewHolder's constructor runs this through ButterKnife.bind before it sets its click
 * listener. onBindViewHolder then writes into these fields for every row. Each lookup is required,
 * so a row layout must carry all seven ids or binding throws with the field's name in the message.
 */
package fwfm.app.ui.fragments.guide.guidePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import labwerk.fwfm.fwfm.R;

public class HeaderAdapter$PoiViewHolder$$ViewBinder<T extends fwfm.app.ui.fragments.guide.guidePage.HeaderAdapter.PoiViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.poiImage, "field 'mPoiImage'");
    target.mPoiImage = (ImageView) finder.castView(view, R.id.poiImage, "field 'mPoiImage'");
    view = (View) finder.findRequiredView(source, R.id.poiHeader, "field 'mPoiHeader'");
    target.mPoiHeader = (TextView) finder.castView(view, R.id.poiHeader, "field 'mPoiHeader'");
    view = (View) finder.findRequiredView(source, R.id.poiDetails, "field 'mPoiDetails'");
    target.mPoiDetails = (TextView) finder.castView(view, R.id.poiDetails, "field 'mPoiDetails'");
    view = (View) finder.findRequiredView(source, R.id.unreadMark, "field 'mUnreadMark'");
    // The unread mark is stored as a plain View without a cast, because the adapter only toggles
    // its visibility.
    target.mUnreadMark = view;
    view = (View) finder.findRequiredView(source, R.id.arMark, "field 'mArMark'");
    target.mArMark = (ImageView) finder.castView(view, R.id.arMark, "field 'mArMark'");
    view = (View) finder.findRequiredView(source, R.id.videoMark, "field 'mVideoMark'");
    target.mVideoMark = (ImageView) finder.castView(view, R.id.videoMark, "field 'mVideoMark'");
    view = (View) finder.findRequiredView(source, R.id.audioMark, "field 'mAudioMark'");
    target.mAudioMark = (ImageView) finder.castView(view, R.id.audioMark, "field 'mAudioMark'");
  }

  @Override
  public void unbind(T target) {
    target.mPoiImage = null;
    target.mPoiHeader = null;
    target.mPoiDetails = null;
    target.mUnreadMark = null;
    target.mArMark = null;
    target.mVideoMark = null;
    target.mAudioMark = null;
  }
}
