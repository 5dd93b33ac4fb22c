/*
 * onDraw builds a circle inside the padded content area, clips the canvas to it and lets ImageView
 * draw within it. save and restore keep the clip off anything drawn afterwards.
 */
package com.velrelor.util.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image inside the largest circle centred in the view (profile and
 * patient pictures). Everything outside the circle stays transparent.
 */
public class CircleImageView extends ImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked example: a 120x80 view with padding 10 on every side has 100x60 of content, so
        // the circle is centred at 60,40 with radius 30.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The path is reused between draws and reset first, since the view's size may have
        // changed.
        circle.reset();
        circle.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
