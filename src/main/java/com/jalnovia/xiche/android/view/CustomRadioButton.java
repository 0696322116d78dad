/*
 * A radio button that draws a numeric badge over its normal rendering: a bitmap decoded once in
 * the constructor, with the number drawn in white and centred horizontally on it. onDraw records
 * the clip bounds on the first draw only, then places the badge from the right edge of those
 * bounds, using the right edge of the first non-null compound drawable to set its inset. The shown
 * number is badgeOffset plus badgeCount, and nothing is drawn while that sum is zero or less.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.BitmapUtils;

/**
 * CustomRadioButton，带数字徽标
 */
public class CustomRadioButton extends RadioButton {
    /**
     * 第一次绘制
     */
    private boolean firstDraw = true;
    /**
     * 当前view高
     */
    int viewHeight;
    /**
     * 当前view宽
     */
    int viewWidth;
    /**
     * 徽标偏移量
     */
    private int badgeOffset = 0;
    /**
     * 徽标数量
     */
    private int badgeCount = 0;
    /**
     * 徽标画笔
     */
    private Paint textPaint;

    Rect bounds = new Rect();

    /**
     * Field initializers run after the superclass constructor, so resources are available here;
     * scaledDensity is read once, and onDraw sizes the text as 8 times it, for example 16 px at a
     * density of 2.0.
     */
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    float scaledDensity = metrics.scaledDensity;

    int textSize = 8;

    private Bitmap badgeBitmap;

    /**
     * @param context 上下文
     * @param attrs   视图属性
     */
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        badgeBitmap = BitmapUtils.decodeBitmap(context,
                R.drawable.red_round_white_border);
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // The red set here is replaced by white in onDraw before the badge is drawn.
        textPaint.setColor(0xffff0000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(textSize * scaledDensity);
        // Bounds, width and height are captured on the first draw only, so later size changes do
        // not move the badge.
        if (firstDraw) {
            canvas.getClipBounds(bounds);
            firstDraw = false;
            viewHeight = getHeight();
            viewWidth = getWidth();
        }

        if (badgeOffset + badgeCount <= 0) {
            return;
        } else {
            // Takes the bounds of the first non-null drawable in left, top, right, bottom order;
            // with none, the empty Rect leaves drawableRight at 0.
            Drawable[] array = getCompoundDrawables();
            Rect drawableBounds = new Rect();
            for (int i = 0; i < array.length; i++) {
                if (array[i] != null) {
                    drawableBounds = array[i].getBounds();
                    break;
                }
            }

            int width = getWidth();
            int drawableRight = drawableBounds.right;
            // Inset is half the space right of the drawable, minus 5: width 200 and drawableRight
            // 60 give 65, so the bitmap's left edge sits 65 px inside the bounds' right edge, 10
            // px below its top.
            int textPadding = (width - drawableRight) / 2 - 5;
            int number = badgeOffset + badgeCount;
            textPaint.setColor(0xffffffff);

            canvas.drawBitmap(badgeBitmap, bounds.right - textPadding,
                    bounds.top + 10, textPaint);

            String badgeText = String.valueOf(number);
            int textH = measureTextHeight(textPaint.getTextSize());
            int bitmapH = badgeBitmap.getHeight();
            // Baseline is bounds.top + 10 + bitmapH - makeUp; a 40 px bitmap and 22 px text give
            // makeUp 18, so the baseline is 32 px below the top. Half of makeUpX, the bitmap width
            // minus the text width, centres the digits.
            int makeUp = Math.abs(bitmapH - textH);
            int makeUpX = badgeBitmap.getWidth() - measureTextWidth(textPaint, badgeText);
            canvas.drawText(badgeText, bounds.right
                    - textPadding + makeUpX / 2, bounds.top + 1 + 10 + bitmapH
                    - makeUp - 1, textPaint);
        }
    }

    /**
     * 测量字符串的宽度
     *
     * @param paint     字符串的面板信息
     * @param textToDraw 要测量的文字
     * @return 宽度
     */
    private int measureTextWidth(Paint paint, String textToDraw) {
        // Each glyph width is rounded up before summing, so the result is never below the real
        // width; null or empty text gives 0.
        int textWidth = 0;
        // 求得绘制文字的宽,然后计算其每个字的宽度
        if ((textToDraw != null) && (textToDraw.length() > 0)) {
            int length = textToDraw.length();
            float[] widths = new float[length];
            paint.getTextWidths(textToDraw, widths);
            for (int i = 0; i < length; i++) {
                textWidth += (int) Math.ceil(widths[i]);
            }
        }
        return textWidth;
    }

    private int measureTextHeight(float textSize) {
        // A fresh Paint carries only the size, so the height comes from default font metrics,
        // descent minus ascent, rounded up.
        Paint p = new Paint();
        p.setTextSize(textSize);

        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
