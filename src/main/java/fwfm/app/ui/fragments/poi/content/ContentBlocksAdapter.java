/*
 * Shows one Content as a RecyclerView list: a header-mark row, a header row with cover, titles and
 * play button, one row per content block (image or text), then a footer naming the next content
 * and a footer-mark row. The constructor subscribes to the presenter's playback state and position
 * for the fragment's view lifetime and pushes them into the play button published by the newest
 * header holder. Holder constructors store their arrow and play views in adapter fields, which
 * rotateUpArrow, rotateDownArrow and those subscriptions then act on. Tapping play checks the
 * network and a wired headset before handing video to the YouTube standalone player or toggling
 * audio through the presenter.
 */
package fwfm.app.ui.fragments.poi.content;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.modules.networking.NetworkingModule;
import fwfm.app.storage.models.Content;
import fwfm.app.storage.models.ContentBlock;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.views.AudioProgressView;
import fwfm.app.ui.views.maskedImageView.MaskView;
import fwfm.app.utils.MyGlide;
import fwfm.app.utils.ScreenUtils;

import labwerk.fwfm.fwfm.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ContentBlocksAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private Content mContent;
    /**
     * View-type codes; the header rows use 0 and 4 and the footer rows 3 and 5, and
     * getItemViewType picks those by position before it looks at any block.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_HEADER_MARK = 4;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_FOOTER_MARK = 5;

    /**
     * Receives the close tap from the header row.
     */
    private ContentCallback mCallback;

    private String mNextContentName;
    private String mPreviousContent;

    /**
     * Two arrow animations loaded from rotate_180_f and rotate_180_r, shared by both arrows; the
     * rotate methods alternate between them.
     */
    Animation mRotateAnimation;
    Animation mRotateAnimationR;

    /**
     * One flag per arrow recording which animation ran last; each starts false, so the first call
     * uses mRotateAnimation.
     */
    private boolean mIsRotated = false;
    private boolean mIsRotatedDown = false;
    /**
     * Set by the newest VHHeader or VHFooter constructor; null until such a holder exists, which
     * is why every use checks for null.
     */
    protected ImageView upContentArrow;
    protected ImageView bottomContentArrow;
    protected AudioProgressView mPlayButton;
    private NetworkingModule mNetworkingModule;

    protected final BaseFragment mFragment;
    /**
     * Supplies playback state and position, and receives play and pause; its audio URL is set on
     * the first audio play.
     */
    private ContentFragmentPresenter mPlayerModule;
    private String mAudioPath;

    private long poiId;
    private long chapterId;
    private long contentId;


    /**
     * Row 0 is always the header mark and row 1 the header, whatever the content holds.
     */
    private boolean isPositionHeader(int position) {
        return position == 1;
    }
    private boolean isHeaderMark(int position) {
        return position == 0;
    }

    AudioManager mAudioManager;

    public ContentBlocksAdapter(Context pContext, Content content, ContentCallback pBackBtnClickListener, String previousElementName,
        String nextElementName, ContentFragmentPresenter playerModule, BaseFragment pFragment, NetworkingModule pNetworkingModule,
        long poiId, long chapterId, long contentId) {

        this.poiId = poiId;
        this.chapterId = chapterId;
        this.contentId = contentId;

        mNetworkingModule = pNetworkingModule;
        mContext = pContext;
        mContent = content;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mCallback = pBackBtnClickListener;
        mPlayerModule = playerModule;
        mNextContentName = nextElementName;
        mPreviousContent = previousElementName;


        mRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_180_f);
        mRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mRotateAnimation.setDuration(800);

        mRotateAnimationR = AnimationUtils.loadAnimation(mContext, R.anim.rotate_180_r);
        mRotateAnimationR.setInterpolator(new AccelerateDecelerateInterpolator());
        mRotateAnimationR.setDuration(800);

        mFragment = pFragment;

        // Playback state is observed on the main thread until the fragment's view is destroyed;
        // buffering keeps every state change, so the icon ends on the latest one.
        mPlayerModule.getState().compose(mFragment.<ContentFragmentPresenter.State>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(new Action1<ContentFragmentPresenter.State>() {
                    @Override
                    public void call(ContentFragmentPresenter.State pState) {
                        // Only PLAY and PAUSE change the icon: PLAY shows the pause icon and PAUSE
                        // the play icon; any other state leaves it as it is.
                        switch (pState){
                            case PLAY:
                                if (mPlayButton != null) {
                                    mPlayButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pause));
                                }
                                break;
                            case PAUSE:
                                if (mPlayButton != null) {
                                    mPlayButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_play));
                                }
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stream errors are logged to Crashlytics; the subscription then ends, so
                        // the icon stops following the state.
                        Crashlytics.logException(throwable);
                    }
                });

        // Position updates are dropped when the main thread falls behind, since only the latest
        // progress matters for drawing.
        mPlayerModule.getPosition().compose(mFragment.<Float>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float pPosition) {
                        // Invalidating forces a redraw with the new progress.
                        if (mPlayButton != null) {
                            mPlayButton.setProgress(pPosition);
                            mPlayButton.invalidate();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Crashlytics.logException(throwable);
                    }
                });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        if (type == TYPE_TEXT) {
            holder = new VHText(LayoutInflater.from(mContext).inflate(R.layout.content_text_item, parent, false));
        } else if (type == TYPE_IMAGE) {
            holder = new VHImage(LayoutInflater.from(mContext).inflate(R.layout.content_image_item, parent, false));
        } else if (type == TYPE_HEADER) {
            // The header is inflated without a parent, then its cover height is set to 1.2318
            // times the display width, e.g. a width of 1080 px gives (int) 1330.3 = 1330 px.
            holder = new VHHeader(LayoutInflater.from(mContext).inflate(R.layout.content_item_image, null, false));
            VHHeader headerHolder = (VHHeader) holder;
            android.view.ViewGroup.LayoutParams params = headerHolder.mCover.getLayoutParams();
            params.height = (int) (ScreenUtils.getDisplayWidth(mFragment.getActivity()) * 1.2318f);
            headerHolder.mCover.setLayoutParams(params);
            // The header holder is never recycled, so scrolling back creates a new one, and its
            // constructor publishes the play button and up arrow to the adapter again.
            holder.setIsRecyclable(false);
        } else if (type == TYPE_FOOTER) {
            holder = new VHFooter(LayoutInflater.from(mContext).inflate(R.layout.content_next_item_layout, parent, false));
        } else if (type == TYPE_HEADER_MARK) {
            holder = new VHHMark(LayoutInflater.from(mContext).inflate(R.layout.content_header_mark, parent, false));
        } else if (type == TYPE_FOOTER_MARK) {
            holder = new VHFMark(LayoutInflater.from(mContext).inflate(R.layout.content_footer_mark, parent, false));
        } else {
            // Any type code other than the six above is rejected.
            throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders are told apart by class, not by position; image and text rows read their block
        // through getItem.
        if (holder instanceof VHImage) {
            VHImage imageHolder = (VHImage) holder;
            MyGlide.fromString(mContext)
                    .load(getItem(position).getCoverImage())
                    .into(imageHolder.image);
        } else if (holder instanceof VHText) {
            VHText textHolder = (VHText) holder;
            textHolder.text.setText(getItem(position).getContent());
        } else if (holder instanceof VHHeader) {

            final VHHeader headerHolder = (VHHeader) holder;
            headerHolder.contentUrl = mContent.getContentUrl();
            // A stored type string that matches no ContentType leaves the type null: no play button.
            try {
                headerHolder.type = Content.ContentType.valueOf(mContent.getContentType());
            } catch (IllegalArgumentException e) {
                headerHolder.type = null;
            }
            // The play button starts hidden on every bind; only the cover's load listener can show
            // it.
            headerHolder.playButton.setVisibility(View.GONE);
            if(headerHolder.type != null){
                switch(headerHolder.type){
                    case AUDIO:
                        // Audio keeps the play icon and reshapes the mask: peak offset 0.7 and
                        // right height scaled by 0.6, e.g. a right height of 100 becomes 60.
                        headerHolder.playButton.setImageResource(R.drawable.icon_play);
                        headerHolder.mask.setPeakOffset(0.7f);
                        headerHolder.mask.setRightHeight((int) (headerHolder.mask.getRightHeight()*0.6f));
                        headerHolder.mask.invalidate();
                        mAudioPath = mContent.getContentUrl();
                        break;
                    case VIDEO:
                        headerHolder.playButton.setImageResource(R.drawable.icon_play);
                        // Video scales the mask's right height up instead, e.g. 100 becomes 140.
                        headerHolder.mask.setRightHeight((int) (headerHolder.mask.getRightHeight()*1.4f));
                        headerHolder.mask.invalidate();
                        break;
                }
                headerHolder.mask.invalidate();
            }
            // With no previous content both the label and its pane are hidden; otherwise the label
            // shows the name.
            if (mPreviousContent != null) {
                headerHolder.mPreviousContent.setText(mPreviousContent);
            } else {
                headerHolder.mPreviousContent.setVisibility(View.GONE);
                headerHolder.previousItemPane.setVisibility(View.GONE);
            }
            // Without a header image the cover is hidden and no load starts, so the play button
            // stays hidden.
            if(mContent.getHeaderImage() != null) {
                MyGlide.fromString(mContext)
                        .load(mContent.getHeaderImage())
                        .placeholder(R.drawable.content_image_placeholder)
                        .listener( new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Shows the play button once the cover is ready, if there is a URL
                                // and a type. Returns false so Glide still sets the image and runs
                                // its crossfade.
                                if(headerHolder.contentUrl != null && headerHolder.type != null) {
                                    headerHolder.playButton.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                        })
                        .crossFade()
                        .into(headerHolder.mCover);
                headerHolder.mCover.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mCover.setVisibility(View.GONE);
            }

            headerHolder.mHeader.setText(mContent.getSection().getHeader());
            headerHolder.mMainName.setText(mContent.getTitle());
            headerHolder.mPlace.setText(mContent.getChapter().getName());
            holder.itemView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (holder instanceof VHFooter) {
            VHFooter footerHolder = (VHFooter) holder;
            // A null next name hides the footer's name and its layout; otherwise the name is
            // shown.
            if (mNextContentName == null) {
                footerHolder.mNextContentName.setVisibility(View.GONE);
                footerHolder.mNextContentLayout.setVisibility(View.GONE);
            } else {
                footerHolder.mNextContentName.setText(mNextContentName);
            }
        }
    }

    /**
     * The count is the blocks plus four rows (header mark, header, footer, footer mark), e.g. 5
     * blocks give 9 rows. With no content or a null block list it is 3, so row 2 becomes the
     * footer mark and no footer row appears, because row 1 = count-2 is claimed by the header
     * check first.
     */
    public int getItemCount() {
        return mContent != null && mContent.getContents() != null ? mContent.getContents().size() + 4 : 3;
    }

    // Content blocks follow the header mark and the header rows
    private ContentBlock getItem(int position) {
        // The position must lie between 2 and count-3, e.g. row 4 is block 2.
        return mContent.getContents().get(position - 2);
    }

    /**
     * Fixed rows are checked first: 0, 1, then count-2 and count-1. With 5 blocks (count 9), rows
     * 2 to 6 are blocks 0 to 4, row 7 is the footer and row 8 the footer mark.
     */
    public int getItemViewType(int position) {
        if(isHeaderMark(position)) {
            return TYPE_HEADER_MARK;
        } else if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else if(position == getItemCount() - 2){
            return TYPE_FOOTER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER_MARK;
        }
        // The stored media type must name a MediaType constant, or valueOf throws; a constant
        // other than IMAGE or TEXT throws as well.
        switch (ContentBlock.MediaType.valueOf(getItem(position).getMediaType())) {

            case IMAGE:
                return TYPE_IMAGE;
            case TEXT:
                return TYPE_TEXT;
            default:
                throw new RuntimeException("unknown content type");
        }
    }

    /**
     * Plays the forward animation, then the reverse on the next call, and so on; the flag only
     * flips when an arrow exists, so calls made before a header holder appears change nothing.
     */
    public void rotateUpArrow() {
        if (upContentArrow != null) {
            upContentArrow.startAnimation(mIsRotated ? mRotateAnimationR : mRotateAnimation);
            mIsRotated = mIsRotated ? false : true;
        }
    }
    /**
     * Same alternation for the footer's arrow, with its own flag.
     */
    public void rotateDownArrow() {
        if (bottomContentArrow != null) {
            bottomContentArrow.startAnimation(mIsRotatedDown ? mRotateAnimationR : mRotateAnimation);
            mIsRotatedDown = mIsRotatedDown ? false : true;
        }
    }

    class VHText extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView text;
        public VHText(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    class VHImage extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        public VHImage(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VHHeader extends RecyclerView.ViewHolder {
        @Bind(R.id.ivCover)
        ImageView mCover;
        @Bind(R.id.tvHeader)
        TextView mHeader;
        @Bind(R.id.tvMainName)
        TextView mMainName;
        @Bind(R.id.tvPlaceName)
        TextView mPlace;
        @Bind(R.id.close)
        ImageButton mCloseButton;
        @Bind(R.id.previousContent)
        TextView mPreviousContent;
        @Bind(R.id.upArrow)
        ImageView mUpArrow;
        @Bind(R.id.previousItemPane)
        View previousItemPane;
        @Bind(R.id.contentButton)
        AudioProgressView playButton;
        @Bind(R.id.mask)
        MaskView mask;
        /**
         * Set on each bind from the content: the URL to play and its parsed type, null when the
         * stored type string is unknown.
         */
        String contentUrl;
        Content.ContentType type;

        public VHHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Publishing these views lets the adapter's subscriptions and rotateUpArrow reach the
            // header without holding the holder itself.
            upContentArrow = mUpArrow;
            mPlayButton = playButton;
        }


        @OnClick(R.id.close)
        void onClose(){
            mCallback.onCloseContent();
        }


        @OnClick(R.id.contentButton)
        void onPlay(){
            // The checks run in order: no connection shows the no-internet alert, no wired headset
            // shows the headphones alert, and only then does the type pick video or audio. The
            // button is only made visible when the type is non-null.
            if(mNetworkingModule.isInternetConnectionAvailable()){
                if(mAudioManager.isWiredHeadsetOn()) {
                    switch (type) {
                        case VIDEO:
                            playVideo(contentUrl);
                            break;
                        case AUDIO:
                            playAudio(contentUrl);
                            break;
                    }
                } else {
                    mFragment.showSimpleAlertText(mContext.getString(R.string.alert_use_headphones),
                        mContext.getString(R.string.alert_use_headphones_title), mContext);
                }
            } else{
                mFragment.showSimpleAlertText(mContext.getString(R.string.alert_no_internet),
                        mContext.getString(R.string.alert_no_internet_title), mContext);
            }
        }
    }

    protected void playVideo(String pUrl) {
        // The video id is the URL's v query parameter, e.g. a URL ending in watch?v=abc123 gives
        // abc123. mContext must be an Activity; the player starts at 0 ms, autoplays and does not
        // use lightbox mode.
        String videoId = Uri.parse(pUrl).getQueryParameter("v");
        ((Activity) mContext).startActivityForResult(YouTubeStandalonePlayer.createVideoIntent((Activity) mContext, "YOUR_YOUTUBE_API_KEY", videoId, 0, true, false), 0);
    }

    protected void playAudio(String pUrl) {

        // The URL is only set while the presenter has none, so a URL set earlier is kept.
        if (mPlayerModule.getAudioUrl() == null) {
            mPlayerModule.setAudioUrl(pUrl);
        }
        // Toggles playback: a current PAUSE state starts playing, and any other state pauses.
        if (mPlayerModule.getState().getValue().equals(ContentFragmentPresenter.State.PAUSE)) {
            mPlayerModule.play();
        } else {
            mPlayerModule.pause();
        }
    }



    class VHFooter extends RecyclerView.ViewHolder {
        @Bind(R.id.nextContentName)
        TextView mNextContentName;
        @Bind(R.id.nextItemArrow)
        ImageView mNextContentArrow;
        @Bind(R.id.nextContentLayout)
        View mNextContentLayout;

        public VHFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Publishes the footer arrow so rotateDownArrow can animate it.
            bottomContentArrow = mNextContentArrow;
        }
    }

    /**
     * The header-mark and footer-mark rows are plain views with nothing to bind.
     */
    class VHHMark extends RecyclerView.ViewHolder {
        public VHHMark(View itemView) {
            super(itemView);
        }
    }

    class VHFMark extends RecyclerView.ViewHolder {
        public VHFMark(View itemView) {
            super(itemView);
        }
    }

}
