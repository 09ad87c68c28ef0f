package fwfm.app.ui.views.maskedImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import fwfm.app.ui.views.DimensUtil;

/**
 * Laid over the lower edge of a cover image, it paints the page colour below a peaked edge, so the
 * picture seems cut off by two straight lines: from the left side, leftHeight above the bottom,
 * down to the peak on the bottom line at peakOffset of the width, and up again to the right side,
 * rightHeight above the bottom. Heights are in pixels.
 */
public class MaskView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPeakOffset = 0.5f;
    private int mLeftHeight;
    private int mRightHeight;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        // Defaults: 24 dp on the left and 48 dp on the right, truncated to whole pixels.
        mLeftHeight = (int) DimensUtil.pxFromDp(context, 24);
        mRightHeight = (int) DimensUtil.pxFromDp(context, 48);
    }

    /**
     * Where the peak sits, as a fraction of the width: 0 is the left side, 1 the right.
     */
    public void setPeakOffset(float peakOffset) {
        mPeakOffset = peakOffset;
    }

    public int getRightHeight() {
        return mRightHeight;
    }

    public void setRightHeight(int rightHeight) {
        mRightHeight = rightHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        mPath.moveTo(0, h);
        // Capped at the view height. With h = 30 and a left height of 48, the corner sits at the
        // top edge instead of above it.
        mPath.lineTo(0, h - Math.min(mLeftHeight, h));
        // A peak offset of 0.5 on a 400 px width puts the peak at x = 200 on the bottom line.
        mPath.lineTo(w * mPeakOffset, h);
        // Capped in the same way as the left corner.
        mPath.lineTo(w, h - Math.min(mRightHeight, h));
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
