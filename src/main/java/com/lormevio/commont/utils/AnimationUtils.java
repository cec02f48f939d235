/*
 * Starts a pixel-delta translate animation on a view lasting Dua milliseconds; without fillAfter
 * the view is drawn at its layout position afterward.
 */
package com.lormevio.commont.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

  public static void onAnimationX(View view, int FromXDelta, int ToXDelta, int FromYDelta, int ToYDelta, int Dua) {
    Animation anim = new TranslateAnimation(FromXDelta, ToXDelta, FromYDelta, ToYDelta);
    anim.setDuration(Dua);
    view.setAnimation(anim);
    anim.startNow();
  }
}
