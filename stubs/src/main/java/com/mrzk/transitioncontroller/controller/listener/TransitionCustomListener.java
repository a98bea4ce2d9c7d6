// Stand-in for TransitionController (mrzk): told when the enter animation starts, ends or is cancelled.
package com.mrzk.transitioncontroller.controller.listener;

import android.animation.Animator;

public interface TransitionCustomListener {

    void onTransitionStart(Animator animator);

    void onTransitionEnd(Animator animator);

    void onTransitionCancel(Animator animator);
}
