package fwfm.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The play/pause button of audio content: its icon, with the played part of the track drawn as a
 * ring around it, clockwise from the top. The progress runs from 0 (nothing played) to 1 (the
 * whole track).
 */
public class AudioProgressView extends AppCompatImageView {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private float mProgress = 0f;

    public AudioProgressView(Context context) {
        this(context, null);
    }

    public AudioProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DimensUtil.pxFromDp(context, 3);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        // White with alpha 0x66 out of 0xFF, so the unplayed track shows faintly behind the
        // progress.
        mTrackPaint.setColor(0x66FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // The value is stored as given; nothing clamps it to 0..1.
        mProgress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke lies outside the path, so the ring is inset by that half. At 96 px wide
        // with a 9 px stroke, the ring runs from 4.5 to 91.5.
        float inset = mProgressPaint.getStrokeWidth() / 2;
        mRing.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mRing, mTrackPaint);
        // At 0 only the track ring is drawn.
        if (mProgress > 0f) {
            // -90 degrees is the top; a progress of 0.25 sweeps 90 degrees clockwise.
            canvas.drawArc(mRing, -90f, 360f * mProgress, false, mProgressPaint);
        }
    }
}
