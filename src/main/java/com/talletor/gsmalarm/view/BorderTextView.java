/*
 * Draws a text view with a stroked, optionally rounded border around its full measured bounds. The
 * three-argument constructor reads the radius, color, width and follow-text flag from the
 * BorderTextView styleable attributes. init then gives every side whose padding is zero a default
 * padding. onDraw paints the text first and strokes the border over it; while the follow-text flag
 * is set, it replaces the stored border color with the current text color on each draw. The
 * setters change the stored values and call invalidate, so the next draw uses them.
 */
package com.talletor.gsmalarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletor.gsmalarm.R;

public class BorderTextView extends AppCompatTextView {

    private Context mContext;
    //边框的宽度（包括四个边）
    private static final float DEFAULT_BORDER_WIDTH = 1;
    private static final float DEFAULT_BORDER_RADIUS = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.GRAY;
    /**
     * Default paddings in dp, converted to pixels in init for the current display density.
     */
    private static final float DEFAULT_TB_PADDING = 5;
    private static final float DEFAULT_LR_PADDING = 5;
    private Paint mPaint;
    private float mBorderWidth = DEFAULT_BORDER_WIDTH;
    private float mBorderRadius = DEFAULT_BORDER_RADIUS;
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    /**
     * While true, onDraw overwrites mBorderColor with the text color, so a color passed to
     * setBorderColor lasts only until the next draw.
     */
    private boolean mIsBorderColorSameToText = true;

    private boolean chosen;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // getIndexCount and getIndex cover only the attributes actually supplied, so any attribute
        // left out keeps its field initializer value.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BorderTextView, defStyleAttr, 0);
        final int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            final int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.BorderTextView_borderRadius:
                    // getDimension returns pixels converted from the XML unit, while the field
                    // defaults of 1 and 0 are used as raw pixels.
                    mBorderRadius = typedArray.getDimension(attr, DEFAULT_BORDER_RADIUS);
                    break;
                case R.styleable.BorderTextView_borderColor:
                    mBorderColor = typedArray.getColor(attr, DEFAULT_BORDER_COLOR);
                    break;
                case R.styleable.BorderTextView_borderWidth:
                    mBorderWidth = typedArray.getDimension(attr, DEFAULT_BORDER_WIDTH);
                    break;
                case R.styleable.BorderTextView_borderFollowText:
                    mIsBorderColorSameToText = typedArray.getBoolean(attr, true);
                    break;
            }
        }
        // recycle must come after the last read from the array, since it releases the array for
        // reuse.
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // A padding of exactly zero cannot be told apart from an unset one, so an explicit 0 also
        // becomes 5dp. At density 1.5, 5dp gives 7.5, which the cast truncates to 7px.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, displayMetrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, displayMetrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, displayMetrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, displayMetrics) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the border stroke is painted on top of it.
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mBorderWidth);
        RectF rectF = new RectF();
        // Compared against getCurrentTextColor, so a text color that changes with the view state
        // is also followed by the border.
        if (mIsBorderColorSameToText && mBorderColor != getCurrentTextColor()) {
            mBorderColor = getCurrentTextColor();
        }
        mPaint.setColor(mBorderColor);
        // A stroke is centered on its path, so insetting by half the width keeps the outer edge
        // inside the view. With width 4, each edge sits 2 in from its side.
        rectF.left = rectF.top = mBorderWidth * 0.5f;
        // Measured size is used, so the rectangle spans the whole view, padding included.
        rectF.right = getMeasuredWidth() - mBorderWidth * 0.5f;
        rectF.bottom = getMeasuredHeight() - mBorderWidth * 0.5f;
        // The same radius is used for both corner axes; a radius of 0 gives square corners.
        canvas.drawRoundRect(rectF, mBorderRadius, mBorderRadius, mPaint);
    }

    public void setBorderWidth(float borderWidth) {
        // Negative widths are ignored and the old width is kept. A width of 0 is accepted, and
        // Android draws it as a one-pixel hairline.
        if (borderWidth < 0) return;
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderRadius() {
        // No new radius is taken here: it only clamps the stored radius to at least 0 and redraws.
        if (mBorderRadius < 0) mBorderRadius = 0;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
