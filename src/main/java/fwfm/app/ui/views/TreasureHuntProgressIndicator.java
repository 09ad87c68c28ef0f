package fwfm.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import fwfm.app.utils.NGonPathHelper.NGonPathPoint;

import labwerk.fwfm.fwfm.R;

import static fwfm.app.utils.NGonPathHelper.createNGonPath;

/**
 * Collapsing header of the treasure-hunt list. Its upper part shows one hexagon per step, filled
 * for the completed ones; its lower strip shows the "done/total" text and stays in sight when the
 * list scrolls up, while the rest slides away with the list.
 */
public class TreasureHuntProgressIndicator extends View {

    private static final float HEIGHT_DP = 160;
    private static final float COLLAPSED_HEIGHT_DP = 56;
    private static final float HEXAGON_WIDTH_DP = 26;
    private static final float HEXAGON_HEIGHT_DP = 30;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHexagonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHexagonPath;
    private final float mHexagonWidth;
    private final float mHexagonHeight;
    private final int mCollapsedHeight;

    private int mScroll;
    private String mProgressText = "";
    private int mTotal;
    private int mImageNumber;

    /**
     * The full height in pixels; the list's header row has this height so its first step starts
     * below the indicator.
     */
    public static int GetHeight(Context context) {
        // The cast truncates; at 160 dp on a 2.625x display this gives 420 px.
        return (int) DimensUtil.pxFromDp(context, HEIGHT_DP);
    }

    public TreasureHuntProgressIndicator(Context context) {
        this(context, null);
    }

    public TreasureHuntProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.header_blue));
        mCollapsedHeight = (int) DimensUtil.pxFromDp(context, COLLAPSED_HEIGHT_DP);
        mHexagonWidth = DimensUtil.pxFromDp(context, HEXAGON_WIDTH_DP);
        mHexagonHeight = DimensUtil.pxFromDp(context, HEXAGON_HEIGHT_DP);
        mHexagonPath = createNGonPath(NGonPathPoint.createThHexagonPath(), mHexagonWidth, mHexagonHeight);
        mHexagonPaint.setColor(Color.WHITE);
        mHexagonPaint.setStrokeWidth(DimensUtil.pxFromDp(context, 2));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(DimensUtil.pxFromDp(context, 26));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always the full height, whatever the parent offers; collapsing is done by
        // translation, not by a smaller size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), GetHeight(getContext()));
    }

    /**
     * Follows a scroll of the list by dy pixels (positive when the list moves up).
     */
    public void onScrollDelta(int dy) {
        setScroll(mScroll + dy);
    }

    /**
     * Collapses the header by scroll pixels, from 0 (fully open) down to the text strip.
     */
    public void setScroll(int scroll) {
        // Clamped to 0..(full height - strip height). On a 2x display that is 0..208 px (320 -
        // 112), so the text strip never leaves the screen.
        mScroll = Math.max(0, Math.min(scroll, GetHeight(getContext()) - mCollapsedHeight));
        // The view moves up by the scroll amount; its height stays the same.
        setTranslationY(-mScroll);
    }

    public void setProgressText(String progressText) {
        mProgressText = progressText;
        // The total is the number after the first '/'; "3/7" gives 7. Text without a '/' is parsed
        // whole. Text with no integer in that place throws NumberFormatException.
        mTotal = Integer.parseInt(progressText.substring(progressText.indexOf('/') + 1));
        invalidate();
    }

    /**
     * The number of completed steps, shown as filled hexagons.
     */
    public void setImageNumber(int imageNumber) {
        mImageNumber = imageNumber;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = mHexagonWidth / 3;
        // Centres the row of hexagons. With 3 hexagons of 26 px and gaps of 8.67 px in a 360 px
        // width, the row is 95.3 px wide and starts at 132.3 px. A total of 0 draws no hexagons.
        float left = (getWidth() - mTotal * mHexagonWidth - (mTotal - 1) * gap) / 2;
        // Centres the hexagons in the part above the strip: (160 - 56 - 30) / 2 = 37 dp.
        float top = (getHeight() - mCollapsedHeight - mHexagonHeight) / 2;
        for (int i = 0; i < mTotal; i++) {
            // The first mImageNumber hexagons are filled; a number above the total simply fills
            // them all.
            mHexagonPaint.setStyle(i < mImageNumber ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.save();
            canvas.translate(left + i * (mHexagonWidth + gap), top);
            canvas.drawPath(mHexagonPath, mHexagonPaint);
            canvas.restore();
        }
        // ascent is negative, so this centres the text vertically in the bottom strip that stays
        // visible.
        float baseline = getHeight() - (mCollapsedHeight + mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(mProgressText, getWidth() / 2f, baseline, mTextPaint);
    }
}
