package fwfm.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import fwfm.app.utils.NGonPathHelper.NGonPathPoint;

import labwerk.fwfm.fwfm.R;

import static fwfm.app.utils.NGonPathHelper.createNGonPath;

/**
 * The treasure-hunt badge: a hexagon in the mask colour with the step number in it. Filled, it is
 * painted solid with a white number; not filled, only its outline and the number are drawn in the
 * mask colour. A number of -1 draws no number.
 */
public class HexagonMaskView extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    /**
     * Stays null until the first size change; onDraw draws nothing before then.
     */
    private Path mPath;
    private int mMaskColor = Color.GRAY;
    /**
     * -1 is the "no number" value, so -1 itself can never be shown as a number.
     */
    private int mNumber = -1;
    private boolean mFilled = true;

    public HexagonMaskView(Context context) {
        this(context, null);
    }

    public HexagonMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This width is used both for the outline and for the inset of the path.
        mFillPaint.setStrokeWidth(DimensUtil.pxFromDp(context, 2));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.map_th_index_size));
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    public void setNumber(int number) {
        mNumber = number;
        invalidate();
    }

    public void setFilled(boolean filled) {
        mFilled = filled;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline is drawn on the path's edge, so the path is inset by the stroke width.
        float stroke = mFillPaint.getStrokeWidth();
        // At w = 60 and a 6 px stroke, the path is 54 px wide and is shifted by 3 px in onDraw.
        // The outline then reaches exactly from 0 to 60.
        mPath = createNGonPath(NGonPathPoint.createThHexagonPath(), w - stroke, h - stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPath == null) {
            return;
        }
        float stroke = mFillPaint.getStrokeWidth();
        mFillPaint.setColor(mMaskColor);
        // The same paint either fills the hexagon or only strokes its outline.
        mFillPaint.setStyle(mFilled ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.save();
        canvas.translate(stroke / 2, stroke / 2);
        canvas.drawPath(mPath, mFillPaint);
        canvas.restore();
        if (mNumber != -1) {
            String text = String.valueOf(mNumber);
            mTextPaint.setColor(mFilled ? Color.WHITE : mMaskColor);
            mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
            // Centres the digits vertically. With a height of 60 and a text height of 20, the
            // baseline is at 40 and the digits span 20 to 40.
            canvas.drawText(text, getWidth() / 2f, (getHeight() + mTextBounds.height()) / 2f, mTextPaint);
        }
    }
}
