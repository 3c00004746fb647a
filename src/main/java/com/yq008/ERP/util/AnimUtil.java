/*
 * setValueAnimator builds a fresh animator and attaches two internal listeners. These forward to
 * whichever UpdateListener and EndListener are stored when each event fires. Listeners can
 * therefore be set before or after setValueAnimator, as long as that happens before startAnimator.
 * startAnimator does nothing until setValueAnimator has run.
 */
package com.yq008.ERP.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs a float ValueAnimator (e.g. 0.7f to 1f) and hands each value and the end to listeners.
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    /**
     * Returns this so a call can be chained straight into startAnimator; each call replaces the
     * held animator with a new one.
     */
    public AnimUtil setValueAnimator(float start, float end, long duration) {
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // The cast holds because ofFloat produces Float values; with 0.7f to 1f the
                    // listener sees values rising from 0.7 to 1.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
        return this;
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void addUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void addEndListner(EndListener listener) {
        this.endListener = listener;
    }

    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}
