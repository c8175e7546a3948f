/*
 * Stand-in for tyrantgit.explosionfield.ExplosionField, which no registry serves.
 * A see-through layer over the activity's window; explode(view) breaks the view's picture into
 * squares of its colours that fly outwards and fade within a second.
 */
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {

    private static final int PARTS = 12;
    private static final long DURATION = 1000;

    private static class Particle {
        float x, y, dx, dy, size;
        int color;
    }

    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private float progress;

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        rootView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /**
     * Only a burst is drawn here. The library also shakes the view and shrinks it to nothing, and
     * it keeps several bursts running at once, while a new call here clears the particles of the
     * last one.
     */
    public void explode(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] at = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        float size = Math.max(view.getWidth(), view.getHeight()) / (float) PARTS;
        particles.clear();
        for (int i = 0; i < PARTS; i++) {
            for (int j = 0; j < PARTS; j++) {
                int px = Math.min(bitmap.getWidth() - 1, (int) (i * bitmap.getWidth() / (float) PARTS));
                int py = Math.min(bitmap.getHeight() - 1, (int) (j * bitmap.getHeight() / (float) PARTS));
                float angle = (float) (random.nextFloat() * 2 * Math.PI);
                float speed = size * (4 + random.nextFloat() * 8);
                Particle p = new Particle();
                p.x = at[0] - self[0] + px;
                p.y = at[1] - self[1] + py;
                p.dx = (float) Math.cos(angle) * speed;
                p.dy = (float) Math.sin(angle) * speed;
                p.size = size;
                p.color = bitmap.getPixel(px, py);
                particles.add(p);
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) {
            return;
        }
        for (Particle p : particles) {
            paint.setColor(p.color);
            paint.setAlpha((int) (Color.alpha(p.color) * (1f - progress)));
            float x = p.x + p.dx * progress;
            float y = p.y + p.dy * progress;
            canvas.drawRect(x, y, x + p.size * (1f - progress), y + p.size * (1f - progress), paint);
        }
    }
}
