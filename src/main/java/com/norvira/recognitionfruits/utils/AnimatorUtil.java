/*
 * Static helpers that run short property animations on a view. The pulse helpers scale it up from
 * below its size and then settle it back to 1.0, differing only in start and peak scale and
 * interpolator, and two of them hand a caller's listener to the final shrink so the caller learns
 * when the pulse ends. Each pulse runs two 700 ms phases in sequence, about 1400 ms in all.
 * showEncourage instead plays sounds, grows a prompt view once, holds it, then fades it out,
 * notifying the caller when the fade ends.
 */
package com.norvira.recognitionfruits.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

import com.norvira.recognitionfruits.media.MediaPlayPromptSound;

public class AnimatorUtil {
    public static void normalAnimator(View v) {
        // Start and end values are given explicitly, so the view jumps to 0.8 at start whatever
        // its current scale; scaleX and scaleY get the same values to keep the aspect ratio.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1.1f);
        scaleX.setInterpolator(new AnticipateInterpolator());
        scaleX.setDuration(700);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1.1f);
        scaley.setInterpolator(new AnticipateInterpolator());
        scaley.setDuration(700);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1.0f);
        scaleXDown.setInterpolator(new AnticipateInterpolator());
        scaleXDown.setDuration(700);
        ObjectAnimator scaleyDown = ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1.0f);
        scaleyDown.setInterpolator(new AnticipateInterpolator());
        scaleyDown.setDuration(700);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The shrink pair starts after the grow pair.
        mAnimatorSet.play(scaleX).with(scaley);

        mAnimatorSet.play(scaleXDown).with(scaleyDown).after(scaleX);

        mAnimatorSet.start();
    }

    public static void bigAnimator(View v) {
        // Same shape as normalAnimator with a wider swing, 0.6 up to 1.2 and back to 1.0, and a
        // bouncing interpolator; DrawLineView runs it on touched fruits.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.6f, 1.2f);
        scaleX.setInterpolator(new BounceInterpolator());
        scaleX.setDuration(700);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(v, "scaleY", 0.6f, 1.2f);
        scaley.setInterpolator(new BounceInterpolator());
        scaley.setDuration(700);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(v, "scaleX", 1.2f, 1.0f);
        scaleXDown.setInterpolator(new BounceInterpolator());
        scaleXDown.setDuration(700);
        ObjectAnimator scaleyDown = ObjectAnimator.ofFloat(v, "scaleY", 1.2f, 1.0f);
        scaleyDown.setInterpolator(new BounceInterpolator());
        scaleyDown.setDuration(700);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaley);
        mAnimatorSet.play(scaleXDown).with(scaleyDown).after(scaleX);

        mAnimatorSet.start();
    }

    public static void showEncourage(Handler handler, final View promptView, final Activity activity, AnimatorListenerAdapter hintAnimatorListenerAdapter) {
        // Two sounds are requested here, one before the animation starts and one after it is
        // started, with resource ids taken from RawResourcesUtil.
        MediaPlayPromptSound.getInstance().startPromptSoundMedia(activity, RawResourcesUtil.getSoundRaw(0), null);


        // Unlike the pulses there is no shrink back, so the prompt stays at 1.2 until it fades.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(promptView, "scaleX", 0.8f, 1.2f);
        scaleX.setInterpolator(new AnticipateInterpolator());
        scaleX.setDuration(700);
        final ObjectAnimator scaley = ObjectAnimator.ofFloat(promptView, "scaleY", 0.8f, 1.2f);
        scaley.setInterpolator(new AnticipateInterpolator());
        scaley.setDuration(700);
        final ObjectAnimator alphaDismiss = ObjectAnimator.ofFloat(promptView, "alpha", 1F, 0F);
        // 渐隐消失
        alphaDismiss.setDuration(700);
        // Hooked on scaley's end: the view holds its enlarged state for 2000 ms, then the 700 ms
        // fade runs, so the caller's listener hears the fade end about 3400 ms after start.
        scaley.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        alphaDismiss.start();
                    }
                }, 2000);
            }
        });
        // Attached before any animation starts, so the caller cannot miss the end of the fade.
        alphaDismiss.addListener(hintAnimatorListenerAdapter);


        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaley);
        mAnimatorSet.start();
        MediaPlayPromptSound.getInstance().startNoticeSoundMedia(activity, RawResourcesUtil.getPromptResourcesRaw(4), null);
    }

    public static void normalAnimate(View view, AnimatorListenerAdapter hintAnimatorListenerAdapter) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.1f);
        scaleX.setInterpolator(new AnticipateInterpolator());
        scaleX.setDuration(700);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.1f);
        scaley.setInterpolator(new AnticipateInterpolator());
        scaley.setDuration(700);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f);
        scaleXDown.setInterpolator(new AnticipateInterpolator());
        scaleXDown.setDuration(700);
        ObjectAnimator scaleyDown = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f);
        scaleyDown.setInterpolator(new AnticipateInterpolator());
        scaleyDown.setDuration(700);
        // The caller's listener is on scaleyDown, so it fires when that animator ends, about 1400
        // ms after start, since the shrink pair follows the grow pair.
        scaleyDown.addListener(hintAnimatorListenerAdapter);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaley);

        mAnimatorSet.play(scaleXDown).with(scaleyDown).after(scaleX);

        mAnimatorSet.start();
    }

    public static void blendAnimate(View view, AnimatorListenerAdapter hintAnimatorListenerAdapter) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1.2f);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleX.setDuration(700);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1.2f);
        scaley.setInterpolator(new OvershootInterpolator());
        scaley.setDuration(700);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        scaleXDown.setInterpolator(new OvershootInterpolator());
        scaleXDown.setDuration(700);
        ObjectAnimator scaleyDown = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        scaleyDown.setInterpolator(new OvershootInterpolator());
        scaleyDown.setDuration(700);
        // Like normalAnimate but 0.6 to 1.2 and back with an overshooting interpolator; the
        // caller's listener again fires when the shrink ends, about 1400 ms after start.
        scaleyDown.addListener(hintAnimatorListenerAdapter);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(scaleX).with(scaley);
        mAnimatorSet.play(scaleXDown).with(scaleyDown).after(scaleX);

        mAnimatorSet.start();
    }
}
