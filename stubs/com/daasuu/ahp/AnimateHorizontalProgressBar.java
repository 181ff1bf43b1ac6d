/* Stand-in for the AnimateHorizontalProgressBar library (not served here): a rounded horizontal
   bar filled to progress / max. setProgressWithAnim moves the fill there over a second with a
   ValueAnimator and tells the listener set at that moment when the move ends. */
package com.daasuu.ahp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jl.accountbook.R;

public class AnimateHorizontalProgressBar extends View {

    public interface AnimateProgressListener {
        void onAnimationStart(int startProgress, int endProgress);

        void onAnimationEnd(int startProgress, int endProgress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int progressColor;
    private int max = 100;
    private int progress;
    private ValueAnimator animator;
    private AnimateProgressListener listener;

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue primary = new TypedValue();
        progressColor = context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true)
                ? primary.data : Color.DKGRAY;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        stopAnimation();
        this.progress = progress;
        invalidate();
    }

    public void setAnimateProgressListener(AnimateProgressListener listener) {
        this.listener = listener;
    }

    public void setProgressWithAnim(final int endProgress) {
        stopAnimation();
        final int startProgress = progress;
        animator = ValueAnimator.ofInt(startProgress, endProgress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(startProgress, endProgress);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(startProgress, endProgress);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE8E8E8);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (max > 0 && progress > 0) {
            rect.right = getWidth() * Math.min(1f, progress / (float) max);
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
