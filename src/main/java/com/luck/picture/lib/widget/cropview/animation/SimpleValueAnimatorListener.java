/*
 * Callbacks an animator sends on start, on finish and on each value update.
 */
package com.luck.picture.lib.widget.cropview.animation;

public interface SimpleValueAnimatorListener {

    void onAnimationStarted();

    void onAnimationFinished();

    void onAnimationUpdated(float _scale);
}
