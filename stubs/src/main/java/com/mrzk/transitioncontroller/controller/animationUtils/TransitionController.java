// Stand-in for TransitionController (mrzk): opens the target screen and fades it in instead of the cover-zoom transition.
package com.mrzk.transitioncontroller.controller.animationUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mrzk.transitioncontroller.controller.listener.TransitionCustomListener;

public class TransitionController {

    private static final TransitionController INSTANCE = new TransitionController();

    private TransitionCustomListener enterListener;

    public static TransitionController getInstance() {
        return INSTANCE;
    }

    /** Starts the screen; the view it grows from and the target view id are not needed for the fade. */
    public void startActivity(Activity activity, Intent intent, View fromView, int targetViewId) {
        activity.startActivity(intent);
    }

    /** Used by the next show only. */
    public void setEnterListener(TransitionCustomListener listener) {
        enterListener = listener;
    }

    /** Fades the screen's content in and reports start and end (or cancel) to the enter listener. */
    public void show(Activity activity, Intent intent) {
        final TransitionCustomListener listener = enterListener;
        enterListener = null;
        View content = activity.findViewById(android.R.id.content);
        Animator animator = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f).setDuration(300);
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onTransitionStart(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    listener.onTransitionCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        listener.onTransitionEnd(animation);
                    }
                }
            });
        }
        animator.start();
    }

    public void exitActivity(Activity activity) {
        activity.finish();
    }
}
