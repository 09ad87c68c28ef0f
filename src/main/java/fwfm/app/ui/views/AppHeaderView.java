package fwfm.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import labwerk.fwfm.fwfm.R;

/**
 * A header whose lower edge slopes up to the right. setBackgroundColor paints that shape in the
 * given colour instead of filling the whole view.
 */
public class AppHeaderView extends View {

    /**
     * The right edge ends at this share of the height, the left edge at the full height.
     */
    private static final float RIGHT_EDGE = 0.8f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public AppHeaderView(Context context) {
        this(context, null);
    }

    public AppHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.header_blue));
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the slope's paint, so the area below the slope stays unpainted.
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw, so it always matches the current size.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(getWidth(), 0);
        // With a height of 100 px, the right corner is at 80 px and the left one (next line) at
        // 100 px.
        mPath.lineTo(getWidth(), getHeight() * RIGHT_EDGE);
        mPath.lineTo(0, getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
