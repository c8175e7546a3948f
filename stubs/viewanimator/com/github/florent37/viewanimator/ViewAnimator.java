/*
 * Stand-in for com.github.florent37.viewanimator.ViewAnimator of the ViewAnimator library,
 * which no registry serves. animate(view) collects property animations of one view, start() plays
 * them together on an AnimatorSet, onStop(..) is told when they end (not when cancelled).
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final AnimatorSet animatorSet;
    private boolean cancelled;

    private ViewAnimator(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public static Builder animate(View view) {
        return new Builder(view);
    }

    public ViewAnimator onStop(final AnimationListener.Stop stop) {
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    stop.onStop();
                }
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
        animatorSet.cancel();
    }

    public static class Builder {
        private final View view;
        private final List<Animator> animators = new ArrayList<>();
        private long duration = 300;

        Builder(View view) {
            this.view = view;
        }

        private Builder property(String name, float... values) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
            return this;
        }

        public Builder alpha(float... values) {
            return property("alpha", values);
        }

        public Builder rotation(float... values) {
            return property("rotation", values);
        }

        public Builder translationX(float... values) {
            return property("translationX", values);
        }

        /** Grows from a tenth of its size while fading in. */
        public Builder newsPaper() {
            property("alpha", 0f, 1f);
            property("scaleX", 0.1f, 1f);
            return property("scaleY", 0.1f, 1f);
        }

        /** Rocks to each side and back to rest. */
        public Builder wave() {
            return property("rotation", 0f, 12f, -12f, 6f, -6f, 0f);
        }

        /** Turns in about the vertical axis. */
        public Builder flipHorizontal() {
            return property("rotationY", 90f, 0f);
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public ViewAnimator start() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(duration);
            set.start();
            return new ViewAnimator(set);
        }
    }
}
