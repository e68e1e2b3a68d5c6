/*
 * An ImageView that clips what it draws to a rounded rectangle the size of the view, with a 12dp
 * corner radius.
 */
package com.dratenia.android.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class RoundImageView extends AppCompatImageView {

    private Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 12dp to pixels; at density 3 this is 36.
        float radius = 12 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is cut. The background is drawn
        // outside onDraw and is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
