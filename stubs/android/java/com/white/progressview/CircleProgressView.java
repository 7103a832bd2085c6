/*
 * Stand-in for com.white.progressview.CircleProgressView, the progress-ring view of a third-party
 * library that no repository reachable here serves. Written from MainMenu's calls only: a ring
 * whose arc, in the reach-bar colour, grows to the progress (0 to 100) over the given time, with
 * the progress and a suffix written in the middle.
 */
package com.white.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private static final int MAX = 100;
    private static final int NORMAL_BAR_COLOR = Color.LTGRAY;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int reachBarColor = Color.BLUE;
    private String textSuffix = "%";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(6 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.BLACK);
    }

    /** Moves the progress from start to progress (capped at 100) over duration milliseconds. */
    public void setProgressInTime(int start, int progress, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, Math.min(progress, MAX));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setReachBarColor(int color) {
        reachBarColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSuffix(String suffix) {
        textSuffix = suffix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = barPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        barPaint.setColor(NORMAL_BAR_COLOR);
        canvas.drawArc(oval, 0, 360, false, barPaint);
        barPaint.setColor(reachBarColor);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, barPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + textSuffix, getWidth() / 2f, baseline, textPaint);
    }
}
