/*
 * Draws point-of-interest markers over a zoomable, tiled map image and turns taps on them into
 * listener calls. setPois supplies the POIs and section paints. Each onDraw maps every POI to
 * screen coordinates, draws it in the chosen PoisStyle and records that point in mItemLocation,
 * which processTap hit-tests, so taps can match only after a draw. The active POI is drawn last as
 * a layered blue dot when its floor matches mFloorId. Pentagon icons load through Glide into
 * poiBitmaps, one request per POI at a time, with a placeholder shown meanwhile.
 */
package fwfm.app.ui.fragments.map;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import fwfm.app.App;
import fwfm.app.storage.models.Poi;
import fwfm.app.storage.models.Section;
import fwfm.app.ui.views.DimensUtil;
import fwfm.app.utils.NGonPathHelper.NGonPathPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import labwerk.fwfm.fwfm.R;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static fwfm.app.utils.NGonPathHelper.createNGonPath;

/**
 * Marker geometry and paints are built once in init. Drawing depends on setPois having been called
 * and on the base class reporting the image loaded.
 */
public class MapView extends SubsamplingScaleImageView {

    /**
     * Pin radius and extra border width in dp, converted to pixels in init; despite the names both
     * end up as circle radii and as the tap tolerance.
     */
    private static final int PIN_DIAMETER = 15;
    private static final float BORDER_SIZE = 3;

    private int mPinDiameter;
    private int mBorderDiameter;
    private OnPoiClickedInterface mListener;

    /**
     * Screen position of each POI from the most recent onDraw, keyed by POI. setPois recreates it
     * empty and processTap reads it, so it lags a pan or zoom until the next frame.
     */
    private Map<Poi, PointF> mItemLocation;
    private GestureDetector mGestureDetector;
    private Paint mWhitePaint, mBluePaint, mGraypaint;
    private Map<Long, Paint> mSectionColors;
    private Drawable mArIcon;
    // Animation variables
    private ValueAnimator mAnim;
    /**
     * Current animator value, from 0 to π (briefly past π with the overshoot interpolator); onDraw
     * takes its sine as the pulse factor.
     */
    private float mAnimatePoiCounter = 0;
    private Poi mAnimatedPoi;
    /**
     * Five blue-dot layers in draw order, outer stroke ring first and solid centre last, read by
     * position in drawBlueDot.
     */
    List<Paint> mBlueDotPaints = new ArrayList<Paint>(5);

    private Poi mActivePoi;
    private List<Poi> mPois;

    /**
     * Scratch point reused by every sourceToViewCoord call in onDraw, so no point is allocated per
     * POI; its value is only meaningful right after that call.
     */
    private PointF mMapOffset = new PointF();
    /**
     * Compared with the active POI's floor id; the blue dot is drawn only on a match. Defaults to
     * 0.
     */
    private long mFloorId;
    private ActivePoiStyle mActivePoiStyle = ActivePoiStyle.BLUE_DOT;
    private PoisStyle poisStyle = PoisStyle.REGULAR;
    /**
     * POIs whose icon request is in flight. This keeps onDraw, which runs every frame, from
     * starting a second load for the same POI; the subscriber removes the entry when a bitmap
     * reaches it or the load fails.
     */
    Set<Poi> currentImageQueue = new HashSet<>();
    /**
     * Text shown in hexagon markers; only its first character is drawn.
     */
    private String hexagonesIndex = "3";


    private float pentagonStrokeWidth;
    private float pentagonSize = 0;
    private Path targetPoiPentagonPath;
    private Path targetPoiStrokePath;
    private Paint targetPoiPentagonPaint;

    private float hexagonHeight  = 0;
    private float hexagonWight;
    private Path targetHexagonPath;
    private Path targetHexagonFillPath;
    private Paint hexagonFillPaint;
    private Paint hexagonTextPaint;
    private Paint targetHexagonPaint;
    private Matrix matrix = new Matrix();
    private Path fillPath;
    /**
     * Loaded pentagon icons per POI, touched only on the main thread; a missing or recycled bitmap
     * leads to a reload in onDraw.
     */
    private HashMap<Poi, Bitmap> poiBitmaps = new HashMap();

    private int hexagonTextHeight;
    private int hexagonTextWight;

    private float undiscoveredPoiSize;
    private Path undiscoveredPoiPath;
    private Paint undiscoveredPoiFillPaint;
    private float undiscoverdPoiFillingSize = 0;
    @ColorInt
    private int hexagonColor = Color.GRAY;
    /**
     * When true, pentagon style draws every POI as reached, with its icon.
     */
    private boolean forceOpenAllPois = false;
    /**
     * Drawn in place of a discovered POI's icon while that icon loads; null until
     * loadPlaceHolder's worker delivers it.
     */
    private Bitmap discoveredPoiPlaceHolder = null;

    /**
     * Updates the paint that fills hexagon markers; takes effect on the next draw, as nothing here
     * invalidates.
     */
    public void setHexagonColor(@ColorInt int hexagonColor) {
        this.hexagonColor = hexagonColor;
        hexagonFillPaint.setColor(hexagonColor);
    }

    /**
     * Measures the new text with the hexagon text paint; only the height is used, to centre the
     * glyph vertically at draw time.
     */
    public void setHexagonesIndex(String hexagonesIndex) {
        this.hexagonesIndex = hexagonesIndex;
        Rect t = new Rect();
        hexagonTextPaint.getTextBounds(hexagonesIndex, 0, hexagonesIndex.length(), t);
        hexagonTextHeight = t.height();
        hexagonTextWight = t.width();
    }

    /**
     * Picks the interpolator and duration of the pulse started by animatePoi.
     */
    public enum HIGHLIGHTSTYLE {
        ZOOM, BOUNCE
    }

    /**
     * Marker shape for non-active POIs: REGULAR draws ringed circles and is the only style with
     * the pulse and the AR icon; PENTAGON_WITH_BITMAP shows a cropped image or an undiscovered
     * shape; HEXAGON_WITH_NUMBER shows a filled hexagon with one character.
     */
    public enum PoisStyle {
        REGULAR, PENTAGON_WITH_BITMAP, HEXAGON_WITH_NUMBER
    }

    public enum ActivePoiStyle {
        REGULAR, BLUE_DOT
    }

    /**
     * Called on a tap inside a POI's hit box; the returned value is reported as whether the touch
     * was consumed.
     */
    public interface OnPoiClickedInterface {
        boolean onPoiClicked(Poi poi);
    }

    /**
     * Both constructors run init with the default scale of 1 and then start the placeholder load;
     * init must come first because that load reads pentagonSize.
     */
    public MapView(Context context) {
        super(context);
        init(null);
        loadPlaceHolder();
    }

    public MapView(Context context, AttributeSet attr) {
        super(context, attr);
        init(null);
        loadPlaceHolder();
    }

    public void animatePoi(Poi p, HIGHLIGHTSTYLE highlightstyle) {
        // Cancelling the old animator before reassigning matters: cancel runs its cancel and end
        // listeners at once, and they clear mAnimatedPoi and mAnim, so running them later would
        // wipe the new pulse. The value sweeps 0 to π, so its sine rises to 1 midway and returns
        // to 0; with BOUNCE the overshoot carries it past π, briefly making the sine negative and
        // the marker smaller than at rest.
        if (mAnim != null) {
            mAnim.cancel();
        }
        mAnimatedPoi = p;
        mAnimatePoiCounter = 0;
        mAnim = ObjectAnimator.ofFloat(0f, (float) Math.PI );

        switch (highlightstyle) {
            case ZOOM:
                mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                mAnim.setDuration(1200);
                break;
            case BOUNCE:
                mAnim.setInterpolator(new OvershootInterpolator());
                mAnim.setDuration(2000);
                break;
        }
        // The 600 ms delay matches the 600 ms pan in gotoPoi, so the pulse starts once the map has
        // centred.
        mAnim.setStartDelay(600);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the value and schedules a redraw; onDraw turns it into the
                // radius factor.
                mAnimatePoiCounter = (Float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });

        mAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing both fields on end or cancel stops onDraw from treating the POI as
                // animated and lets the next animatePoi skip the cancel.
                mAnimatedPoi = null;
                mAnim = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimatedPoi = null;
                mAnim = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mAnim.start();
    }

    /**
     * scale multiplies only the pentagon size, and null means 1. All sizes are converted from dp
     * here once, and the paths are prebuilt at those sizes so onDraw only translates and draws
     * them.
     */
    private void init(@Nullable Float scale) {
        if (scale == null) {
            scale = 1.0f;
        }
        mPinDiameter = (int) DimensUtil.pxFromDp(getContext(), PIN_DIAMETER);
        mBorderDiameter = mPinDiameter + (int) DimensUtil.pxFromDp(getContext(), BORDER_SIZE);
        // Only single taps are handled; every other callback returns false.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return processTap(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // The listener returns true only when a tap lands on a POI; every other event falls
        // through to the base class's pan and zoom handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

        mWhitePaint = new Paint();
        mWhitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setStyle(Paint.Style.FILL);
        mGraypaint = new Paint();
        mGraypaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mGraypaint.setColor(Color.GRAY);
        mGraypaint.setStyle(Paint.Style.FILL);
        mBluePaint = new Paint();
        mBluePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBluePaint.setColor(getResources().getColor(R.color.header_blue));
        mBluePaint.setStyle(Paint.Style.FILL);
        mArIcon = getResources().getDrawable(R.drawable.ar_icon);
        // Caps how far the user can zoom in, through the base class's density-based limit.
        setMinimumDpi(90);
        //Blue Dot
        Paint b1Paint = new Paint();
        b1Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        b1Paint.setColor(Color.parseColor("#419BF9"));
        b1Paint.setStyle(Paint.Style.FILL);

        Paint b2Paint = new Paint();
        b2Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        b2Paint.setColor(getResources().getColor(android.R.color.white));
        b2Paint.setStyle(Paint.Style.FILL);

        Paint b3Paint = new Paint();
        b3Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        b3Paint.setColor(Color.parseColor("#50419BF9"));
        b3Paint.setStyle(Paint.Style.FILL);

        Paint b4Paint = new Paint();
        b4Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        b4Paint.setColor(Color.parseColor("#20419BF9"));
        b4Paint.setStyle(Paint.Style.FILL);

        Paint b5Paint = new Paint();
        b5Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        b5Paint.setColor(Color.parseColor("#87B4BC"));
        b5Paint.setStyle(Paint.Style.STROKE);
        b5Paint.setStrokeWidth(fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 1));

        // Added in the order drawBlueDot reads them by index.
        mBlueDotPaints.add(b5Paint);
        mBlueDotPaints.add(b4Paint);
        mBlueDotPaints.add(b3Paint);
        mBlueDotPaints.add(b2Paint);
        mBlueDotPaints.add(b1Paint);

        pentagonStrokeWidth = DimensUtil.pxFromDp(getContext(), 4);
        // With the default scale this is 55 dp; the stroke path below is 4 dp larger, so its
        // outline surrounds a 55 dp icon.
        pentagonSize = DimensUtil.pxFromDp(getContext(), 55 * scale);
        undiscoveredPoiSize = DimensUtil.pxFromDp(getContext(), 50);
        undiscoverdPoiFillingSize = DimensUtil.pxFromDp(getContext(), 46);
        hexagonHeight = DimensUtil.pxFromDp(getContext(), 40);
        hexagonWight = DimensUtil.pxFromDp(getContext(), 34.48276f);
        targetPoiPentagonPath = createNGonPath(NGonPathPoint.createPentagonPath(), pentagonSize, pentagonSize);
        targetPoiStrokePath = createNGonPath(NGonPathPoint.createPentagonPath(), pentagonSize + pentagonStrokeWidth, pentagonSize + pentagonStrokeWidth);
        targetPoiPentagonPaint = new Paint();
        targetPoiPentagonPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        targetPoiPentagonPaint.setColor(Color.WHITE);
        targetPoiPentagonPaint.setStyle(Paint.Style.STROKE);
        // A shadow in the same white, 1.2 times the stroke width, makes a glow around the outline.
        targetPoiPentagonPaint.setShadowLayer(pentagonStrokeWidth * 1.2f , 0, 0, Color.WHITE);
        targetPoiPentagonPaint.setStrokeWidth(pentagonStrokeWidth );

        // Hexagon outline and fill share one size; the fill drawn over the stroke covers its inner
        // half, leaving the outer half and glow visible.
        targetHexagonPath = createNGonPath(NGonPathPoint.createThHexagonPath(), hexagonWight + pentagonStrokeWidth ,hexagonHeight + pentagonStrokeWidth);
        targetHexagonFillPath = createNGonPath(NGonPathPoint.createThHexagonPath(),hexagonWight + pentagonStrokeWidth,hexagonHeight + pentagonStrokeWidth);

        hexagonFillPaint = new Paint();
        hexagonFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        hexagonFillPaint.setColor(getResources().getColor(R.color.map_th_fill)
        );
        hexagonFillPaint.setStyle(Paint.Style.FILL);
        hexagonFillPaint.setStrokeWidth(pentagonStrokeWidth );



        // Loaded from app assets; the text bounds measured below depend on this typeface and the
        // size dimension.
        Typeface face=Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Roman.ttf");
        hexagonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hexagonTextPaint.setColor(Color.WHITE);
        hexagonTextPaint.setTypeface(face);
        hexagonTextPaint.setTextAlign(Paint.Align.CENTER);
        hexagonTextPaint.setTextSize(getResources().getDimension(R.dimen.map_th_index_size));

        Rect t = new Rect();
        hexagonTextPaint.getTextBounds(hexagonesIndex, 0, hexagonesIndex.length(), t);
        hexagonTextHeight = t.height();
        hexagonTextWight = t.width();

        undiscoveredPoiPath = createNGonPath(NGonPathPoint.createPentagonPath(), undiscoveredPoiSize, undiscoveredPoiSize);
        fillPath = createNGonPath(NGonPathPoint.createPentagonPath(), undiscoverdPoiFillingSize, undiscoverdPoiFillingSize);


        undiscoveredPoiFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        undiscoveredPoiFillPaint.setColor(getResources().getColor(R.color.inactive_poi_background));
        undiscoveredPoiFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Checks the first mItemLocation.size() POIs of mPois in list order against a square box of
     * half-width mBorderDiameter around each recorded point, so when boxes overlap the first match
     * wins. Example: with mBorderDiameter 36 px, a tap at (100, 100) hits a point at (130, 70),
     * since both differences are 30. Without a listener a hit still returns true and consumes the
     * tap.
     */
    private boolean processTap(float x, float y) {

        if (mItemLocation != null) {
            int size = mItemLocation.size();
            for (int i = 0; i < size; i++) {
                PointF point = mItemLocation.get(mPois.get(i));
                if (Math.abs(point.x - x) <= mBorderDiameter && Math.abs(point.y - y) <= mBorderDiameter) {
                    return mListener != null ? mListener.onPoiClicked(mPois.get(i)) : true;
                }
            }
            // The active POI is checked after the others with a 45 dp box, the outer radius of the
            // blue dot; it has an entry only once onDraw has recorded it.
            PointF point = mItemLocation.get(mActivePoi);
            if (point == null) {
                return false;
            }
            if (Math.abs(point.x - x) <= fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 45)
                    && Math.abs(point.y - y) <= fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 45)) {
                return mListener != null ? mListener.onPoiClicked(mActivePoi) : true;
            }
        }
        return false;
    }

    /**
     * Gestures cannot interrupt the 600 ms centring pan; exceptions from starting either animation
     * are logged, not thrown.
     */
    public void gotoPoi(Poi poi, HIGHLIGHTSTYLE highlightstyle) {
        try {
            animateCenter(new PointF(poi.getXCoordinate(), poi.getYCoordinate())).withInterruptible(false).withEasing(EASE_IN_OUT_QUAD).withDuration(600).start();
            animatePoi(poi, highlightstyle);

        } catch (Exception e) {
            Timber.e(e, "map anim error");
        }
    }

    public Poi getActivePoi() {
        return mActivePoi;
    }

    /**
     * Redraws so the old POI gets its marker back and the new one shows as a blue dot.
     */
    public void setActivePoi(Poi p) {
        mActivePoi = p;
        invalidate();
    }

    public ActivePoiStyle getmActivePoiStyle() {
        return mActivePoiStyle;
    }

    public void setmActivePoiStyle(ActivePoiStyle mActivePoiStyle) {
        this.mActivePoiStyle = mActivePoiStyle;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    /**
     * Builds one fill paint per section id, a later section with the same id replacing an earlier
     * one; reached POIs are coloured with their section's paint. The list is kept as given, not
     * copied, and the location map starts empty, so taps miss until the next draw.
     */
    public void setPois(List<Poi> pois, List<Section> sections) {
        mSectionColors = new HashMap<>();


        for (Section s : sections) {
            Paint p = new Paint();
            p.setColor(s.getMainAccentColor());
            p.setFlags(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.FILL);
            mSectionColors.put(s.getSectionId(), p);
        }
        mItemLocation = new ArrayMap<>(pois.size());
        mPois = pois;
    }

    public void setPoiClickListener(OnPoiClickedInterface listener) {
        mListener = listener;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // The base image is drawn first so markers sit on top; nothing more is drawn until setPois
        // has run and the image is loaded.
        super.onDraw(canvas);
        if (mPois != null && isImageLoaded()) {
            for (Poi p : mPois) {
                sourceToViewCoord(p.getXCoordinate(), p.getYCoordinate(), mMapOffset);

                float animCoef = 0.0f;
                // The active POI only gets its location recorded here; its blue dot is drawn after
                // the loop so it lies above every marker.
                if (p.equals(mActivePoi)) {
                    mItemLocation.put(mActivePoi, new PointF(mMapOffset.x, mMapOffset.y));
                    continue;
                } else {

                    Paint poiPaint;
                    if (p.equals(mActivePoi)) {
                        poiPaint = mBluePaint;
                    } else if (p.getReached()) {
                        poiPaint = mSectionColors.get(p.getSectionId());
                    } else {
                        poiPaint = mGraypaint;
                    }
                    if (p.equals(mAnimatedPoi) && poisStyle.equals(PoisStyle.REGULAR)) {
                        if (poisStyle.equals(PoisStyle.REGULAR)) {

                            if (poisStyle.equals(PoisStyle.REGULAR)) {
                                // The sine of the animator value scales both circles: at π/2 the
                                // factor is 1 and both radii double, so 36 px becomes 72 px.
                                animCoef = (float) Math.sin(mAnimatePoiCounter);
                                canvas.drawCircle(mMapOffset.x, mMapOffset.y, mBorderDiameter + mBorderDiameter * animCoef, mWhitePaint);
                                canvas.drawCircle(mMapOffset.x, mMapOffset.y, mPinDiameter + mPinDiameter * animCoef, poiPaint);
                            }
                        }
                    } else {
                        if (poisStyle.equals(PoisStyle.REGULAR)) {
                            // mBorderDiameter is used as a radius, so the white circle shows as a
                            // ring of the border width around the coloured pin.
                            canvas.drawCircle(mMapOffset.x, mMapOffset.y, mBorderDiameter, mWhitePaint);
                            canvas.drawCircle(mMapOffset.x, mMapOffset.y, mPinDiameter, poiPaint);
                        }
                        if (poisStyle.equals(PoisStyle.PENTAGON_WITH_BITMAP)) {
                            canvas.save();



                            // Outline: undiscovered POIs get the 50 dp pentagon, discovered ones
                            // the 59 dp stroke path around the 55 dp icon.
                            if (!p.getReached() && !forceOpenAllPois) {
                                canvas.translate(mMapOffset.x - (undiscoveredPoiSize + pentagonStrokeWidth) / 2, mMapOffset.y - (undiscoveredPoiSize + pentagonStrokeWidth) / 2);
                                canvas.drawPath(undiscoveredPoiPath, targetPoiPentagonPaint);

                            } else {
                                canvas.translate(mMapOffset.x - (pentagonSize + pentagonStrokeWidth) / 2, mMapOffset.y - (pentagonSize + pentagonStrokeWidth) / 2);
                                canvas.drawPath(targetPoiStrokePath, targetPoiPentagonPaint);
                            }
                            canvas.restore();

                            canvas.save();


                            // Moves the origin to the top-left of a pentagonSize square centred on
                            // the POI, where icons, placeholder and undiscovered fill are all
                            // drawn at (0, 0).
                            canvas.translate(mMapOffset.x - (pentagonSize / 2), mMapOffset.y - (pentagonSize / 2));
                            // A recycled bitmap cannot be drawn; dropping it makes the branches
                            // below request it again.
                            if (poiBitmaps.get(p) != null && poiBitmaps.get(p).isRecycled()) {
                                poiBitmaps.put(p, null);
                            }
                            if (!p.getReached() && !forceOpenAllPois) {
                                //draw shape
                                drawUndiscoveredPoi(canvas);

                            }else if (poiBitmaps.get(p) == null)
                            {
                                // A discovered POI with no icon requests one only if no request is
                                // in flight; either way the placeholder, once loaded, fills its
                                // place.
                                if(!currentImageQueue.contains(p)) {
                                    requestImage(p);

                                    if (discoveredPoiPlaceHolder != null)
                                    {
                                        canvas.drawBitmap(discoveredPoiPlaceHolder, 0,0, null);
                                    }
                                }else
                                {
                                    if (discoveredPoiPlaceHolder != null)
                                    {
                                        canvas.drawBitmap(discoveredPoiPlaceHolder, 0,0, null);
                                    }
                                }
                            } else {
                                if (poiBitmaps.get(p).isRecycled()) {
                                    poiBitmaps.put(p, null);
                                    requestImage(p);
                                    if (discoveredPoiPlaceHolder != null)
                                    {
                                        canvas.drawBitmap(discoveredPoiPlaceHolder, 0,0, null);
                                    }
                                } else {
                                    if (!p.getReached() && !forceOpenAllPois) {
                                        //draw shape
                                        drawUndiscoveredPoi(canvas);
                                    } else {
                                        canvas.drawBitmap(poiBitmaps.get(p), 0, 0, null);
                                    }
                                }
                            }
                            canvas.restore();


                        }
                        if (poisStyle.equals(PoisStyle.HEXAGON_WITH_NUMBER)) {
                            canvas.save();
                            // Translating by half the stroke-padded size centres the hexagon paths
                            // on the POI. The text is drawn after restore in screen coordinates,
                            // centred horizontally and moved down half its measured height so the
                            // glyph sits near the middle.
                            float left = (mMapOffset.x - (hexagonWight + pentagonStrokeWidth) / 2)
                                    , top = (mMapOffset.y - (hexagonHeight + pentagonStrokeWidth) / 2);
                            canvas.translate(left, top);

                            canvas.drawPath(targetHexagonPath, targetPoiPentagonPaint);
                            canvas.drawPath(targetHexagonFillPath, hexagonFillPaint);


                            canvas.restore();
                            canvas.drawText(hexagonesIndex, 0, 1, mMapOffset.x, mMapOffset.y + (hexagonTextHeight / 2), hexagonTextPaint);
                        }

                    }

                }
                // One PointF per POI, created once and updated in place on each later frame.
                if (mItemLocation.get(p) == null) {
                    mItemLocation.put(p, new PointF());
                }
                if (!(p.getContentType() == null) && p.getContentType().equals(Poi.ContentType.AR.toString()) && poisStyle.equals(PoisStyle.REGULAR)) {
                    // Half-height of the AR icon: half the pin size plus a fifth of the pin per
                    // unit of pulse. Example: with mPinDiameter 30 px and no pulse it is 15, so
                    // the icon is 30 px tall; at the pulse peak it is 21. animCoef is non-zero
                    // only for the pulsing POI in REGULAR style.
                    float arDiameter = mPinDiameter / 2.0f + mPinDiameter * (animCoef / 5);

                    mArIcon.setBounds((int) (mMapOffset.x - arDiameter * 1.2857), (int) (mMapOffset.y - arDiameter), (int) (mMapOffset.x + arDiameter * 1.2857), (int) (mMapOffset.y + arDiameter));
                    mArIcon.draw(canvas);
                }
                mItemLocation.get(p).set(mMapOffset.x, mMapOffset.y);
            }
            // Drawn only when the active POI is on the floor set by setmFloorId, though its tap
            // location is recorded on any floor.
            if (mActivePoi != null && mActivePoi.getFloorId() == mFloorId) {
                sourceToViewCoord(mActivePoi.getXCoordinate(), mActivePoi.getYCoordinate(), mMapOffset);
                drawBlueDot(canvas, mMapOffset.x, mMapOffset.y);
            }
        }
    }

    /**
     * Nudges the 46 dp fill path in by two thirds of the 4 dp stroke width, about 2.7 dp, so it
     * sits inside the 50 dp outline drawn before it.
     */
    private void drawUndiscoveredPoi(Canvas canvas) {

        canvas.save();
        canvas.translate(pentagonStrokeWidth / 1.5f, pentagonStrokeWidth / 1.5f);
        canvas.drawPath(fillPath, undiscoveredPoiFillPaint);
        canvas.restore();
    }

    /**
     * The POI joins the queue before the load starts, so frames drawn meanwhile do not repeat it.
     * Glide runs on the app's executor; the result moves to the main thread before skipWhile and
     * doOnNext, so poiBitmaps is only touched there, and a bitmap is dropped if a usable one
     * already arrived. The queue entry is removed when a bitmap reaches the subscriber or the load
     * fails, so a failed load is retried on a later frame.
     */
    private void requestImage(Poi p) {
        currentImageQueue.add(p);
        providePentagramIcon(p.getImage(), targetPoiPentagonPath)
                .observeOn(AndroidSchedulers.mainThread())
                .skipWhile(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return poiBitmaps.get(p) != null && poiBitmaps.get(p).isRecycled() == false;
                    }
                })
                .doOnNext(new Action1<Bitmap>() {
                              @Override
                              public void call(Bitmap bitmap) {
                                  poiBitmaps.remove(p);
                                  poiBitmaps.put(p, bitmap);
                              }
                          }
                )
                .subscribeOn(Schedulers.from(App.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        currentImageQueue.remove(p);
                        // Redraws so the new icon replaces the placeholder.
                        postInvalidate();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        currentImageQueue.remove(p);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * defer postpones the blocking Glide get until subscription, so it runs on the subscribing
     * thread, not the caller's. The transformation scales the image to the output size and paints
     * it through a pentagon path with a bitmap shader, leaving pixels outside the pentagon
     * transparent, at 2 bytes per pixel in ARGB_4444. Source and transformed result are cached in
     * memory and on disk, sized pentagonSize square.
     */
    private Observable<Bitmap> providePentagramIcon(final String imageUrl, final Path path) {
        return Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                try {
                    Bitmap bitmap = Glide.with(App.getInstance())
                            .load(imageUrl)
                            .asBitmap()
                            .fitCenter()
                            .transform(new BitmapTransformation(getContext()) {
                                @Override
                                protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                    Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_4444);
                                    if (result == null) {
                                        result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_4444);
                                    }
                                    Bitmap b = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
                                    Canvas canvas = new Canvas(result);
                                    canvas.drawARGB(0, 0, 0, 0);
                                    Path cropPath = createNGonPath(NGonPathPoint.createPentagonPath(), outWidth, outHeight);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setShader(new BitmapShader(b, TileMode.CLAMP, TileMode.CLAMP));
                                    canvas.drawPath(cropPath, paint);
                                    // The scaled copy is no longer needed once drawn into result,
                                    // so it is recycled before result is handed back to Glide.
                                    b.recycle();
                                    return result;
                                }

                                @Override
                                public String getId() {
                                    // Glide folds this id into its cache key for the transformed
                                    // result, so it must differ between transformations that
                                    // produce different pixels.
                                    return "pentag22";
                                }
                            }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into((int) pentagonSize, (int) pentagonSize).get();
                    return Observable.just(bitmap);
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });


    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();



        // Drops cached icons on detach through the iterator's remove, since removing through the
        // map mid-iteration throws ConcurrentModificationException; entries with null values stay,
        // and a reattached view reloads icons as it draws.
        for(Iterator<Map.Entry<Poi, Bitmap>> it = poiBitmaps.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Poi, Bitmap> s = it.next();
            if (s!= null && s.getValue() != null)
            {
                it.remove();
            }
        }

        // Clears any request Glide holds for this view.
        Glide.clear(this);
    }

    public long getmFloorId() {
        return mFloorId;
    }

    public void setmFloorId(long mFloorId) {
        this.mFloorId = mFloorId;
    }

    /**
     * Layers go from largest to smallest so each smaller circle paints over the last: a 45 dp
     * stroke ring and a 45 dp fill, then 12, 7 and 5 dp circles. The 45 dp size matches the active
     * POI's tap box in processTap.
     */
    protected void drawBlueDot(Canvas canvas, float x, float y) {


        canvas.drawCircle(x, y, fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 45), mBlueDotPaints.get(0));
        canvas.drawCircle(x, y, fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 45), mBlueDotPaints.get(1));
        canvas.drawCircle(x, y, fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 12), mBlueDotPaints.get(2));
        canvas.drawCircle(x, y, fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 7), mBlueDotPaints.get(3));
        canvas.drawCircle(x, y, fwfm.app.ui.views.DimensUtil.pxFromDp(getContext(), 5), mBlueDotPaints.get(4));

    }

    public List<Poi> getPois() {
        return mPois;
    }

    /**
     * Same field as setPoiClickListener; the latest call of either wins.
     */
    public void setListener(OnPoiClickedInterface listener) {
        mListener = listener;
    }

    /**
     * Takes effect on the next draw; nothing here invalidates.
     */
    public void setPoisStyle(PoisStyle poisStyle) {
        this.poisStyle = poisStyle;
    }

    public boolean isForceOpenAllPois() {
        return forceOpenAllPois;
    }

    /**
     * Likewise takes effect only on the next draw.
     */
    public void setForceOpenAllPois(boolean forceOpenAllPois) {
        this.forceOpenAllPois = forceOpenAllPois;
    }

    /**
     * Runs once at construction on a new thread. Until it finishes, discovered POIs whose icon is
     * still loading are drawn with nothing, as they are for good if the load fails.
     */
    private void loadPlaceHolder()
    {
        getPlaceHolderObservable(R.drawable.placeholder_small)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // on the worker thread, where a throw would end the app
                        Timber.e(e, "Can't load placeholder");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Assigned on the worker thread that ran the load; postInvalidate is the
                        // redraw request usable off the UI thread.
                        discoveredPoiPlaceHolder = bitmap;
                        try {

                            postInvalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    };

    /**
     * Applies the same pentagon crop as providePentagramIcon to a drawable resource at
     * pentagonSize, so the placeholder lines up with icons drawn at the same origin; its distinct
     * id keeps its cached result apart, and the blocking get runs on whatever thread subscribes.
     */
    private Observable<Bitmap> getPlaceHolderObservable(final @DrawableRes int holder) {
        return Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                try {
                    Bitmap bitmap = Glide.with(App.getInstance())
                            .load(holder)
                            .asBitmap()
                            .fitCenter()
                            .transform(new BitmapTransformation(getContext()) {
                                @Override
                                protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                    Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_4444);
                                    if (result == null) {
                                        result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_4444);
                                    }
                                    Bitmap b = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
                                    Canvas canvas = new Canvas(result);
                                    canvas.drawARGB(0, 0, 0, 0);
                                    Path cropPath = createNGonPath(NGonPathPoint.createPentagonPath(), outWidth, outHeight);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setShader(new BitmapShader(b, TileMode.CLAMP, TileMode.CLAMP));
                                    canvas.drawPath(cropPath, paint);
                                    b.recycle();
                                    return result;
                                }

                                @Override
                                public String getId() {
                                    return "pentag22holder";
                                }
                            }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into((int) pentagonSize, (int) pentagonSize).get();
                    return Observable.just(bitmap);
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    };
}
