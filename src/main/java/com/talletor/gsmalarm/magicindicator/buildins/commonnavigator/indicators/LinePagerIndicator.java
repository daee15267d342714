/*
 * Draws the navigator's selection line from the title bounds CommonNavigator passes after each
 * layout and the page position and offset it passes while scrolling. Each onDraw takes the current
 * and next title rectangles, moves each edge of the line between them by its own interpolated
 * fraction, and blends the current and next page colors. Setters only store a value and redraw;
 * nothing is drawn until both the bounds and the colors are non-empty.
 */
package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rounded line at the bottom of the navigator under the selected title. While the pager scrolls
 * its left edge follows the start interpolator and its right edge the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole title width.
     */
    public static final int MODE_TITLE_WIDTH = 0;
    /**
     * The line has the fixed width from setLineWidth, centred under the title.
     */
    public static final int MODE_FIXED_WIDTH = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_TITLE_WIDTH;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Empty by default, so the line stays hidden until setColors is given at least one color.
     */
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * Last page index and offset toward the next page (0 to 1) from onPageScrolled; onDraw reads
     * both.
     */
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are 3 dp high and 10 dp wide, the width used only in MODE_FIXED_WIDTH; at
        // density 2 that is 6 px and 20 px.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * No invalidate here, so a new interpolator shows only from the next redraw.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * One color per page, repeating; the line blends between neighbours while scrolling.
     */
    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array as a fixed-size list; passing no colors leaves it
        // empty and hides the line.
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleBounds(List<Rect> bounds) {
        mTitleBounds = bounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty() || mColors.isEmpty()) {
            return;
        }
        // Clamping to the last index makes current and next the same rectangle on the last page,
        // so the line stays put whatever the offset.
        int last = mTitleBounds.size() - 1;
        Rect current = mTitleBounds.get(Math.min(mPosition, last));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, last));
        // The edges use separate interpolators so the line can stretch and shrink: under titles
        // 0-100 and 100-200 in title-width mode, a start value of 0.25 and an end value of 0.5
        // give a line from 25 to 150.
        float left = edge(current, next, true, mStartInterpolator.getInterpolation(mOffset));
        float right = edge(current, next, false, mEndInterpolator.getInterpolation(mOffset));
        // The line sits on the bottom edge of this view, mLineHeight pixels tall.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // Colors wrap by modulo: with 2 colors, page 3 uses color 1 and blends toward color 0.
        int color = mColors.get(mPosition % mColors.size());
        int nextColor = mColors.get((mPosition + 1) % mColors.size());
        // The color blends by the raw offset, not by either interpolated fraction.
        mPaint.setColor((Integer) EVALUATOR.evaluate(mOffset, color, nextColor));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Left or right edge of the line, moved the given fraction from under current to under next.
     */
    private float edge(Rect current, Rect next, boolean leftEdge, float fraction) {
        float from = leftEdge ? lineLeft(current) : lineRight(current);
        float to = leftEdge ? lineLeft(next) : lineRight(next);
        return from + (to - from) * fraction;
    }

    private float lineLeft(Rect title) {
        // Fixed width centres the line on the title: centre 150 and width 20 give 140 to 160;
        // title-width mode uses the title's own left and right.
        return mMode == MODE_FIXED_WIDTH ? title.exactCenterX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_FIXED_WIDTH ? title.exactCenterX() + mLineWidth / 2 : title.right;
    }
}
