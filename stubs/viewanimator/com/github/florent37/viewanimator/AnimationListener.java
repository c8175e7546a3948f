/*
 * Stand-in for com.github.florent37.viewanimator.AnimationListener of the ViewAnimator library,
 * which no registry serves.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    /** Called when an animation has run to its end. */
    interface Stop {
        void onStop();
    }
}
