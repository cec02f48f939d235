/*
 * Minimal animator contract: start for a duration, cancel, query state and attach listeners.
 */
package com.luck.picture.lib.widget.cropview.animation;

public interface SimpleValueAnimator {

    void addAnimatorListener(SimpleValueAnimatorListener listener);

    boolean isAnimationStarted();

    void startAnimation(long durationMillis);

    void cancelAnimation();
}
