/*
 * Animator listener that moves one view to each point the animator produces.
 */
package com.dorvedor.ringshow.animalvoice.bazier;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * 让目标View跟随贝塞尔曲线上的点移动
 */
public class BezierListener implements ValueAnimator.AnimatorUpdateListener {

    private View target;

    public BezierListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield PointF values, for example from ofObject with BezierEvaluator;
        // other types throw ClassCastException.
        PointF pointF = (PointF) animation.getAnimatedValue();
        target.setX(pointF.x);
        target.setY(pointF.y);
    }
}
