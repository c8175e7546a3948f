/*
 * Cubic Bezier evaluator for PointF animations: start and end come from the animator, and the two
 * control points are fixed at construction.
 */
package com.dorvedor.ringshow.animalvoice.bazier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线估值器，两个控制点由构造传入
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // Bernstein weights: at t = 0.5, u = 0.5 and the four terms weigh 0.125, 0.375, 0.375 and
        // 0.125. With x values 0, 0, 100 and 100 this gives 37.5 + 12.5 = 50.
        float u = 1 - t;
        // A fresh point is returned on every call, so earlier frames are never mutated.
        PointF point = new PointF();
        point.x = startValue.x * u * u * u
                + 3 * pointF1.x * t * u * u
                + 3 * pointF2.x * t * t * u
                + endValue.x * t * t * t;
        point.y = startValue.y * u * u * u
                + 3 * pointF1.y * t * u * u
                + 3 * pointF2.y * t * t * u
                + endValue.y * t * t * t;
        return point;
    }
}
