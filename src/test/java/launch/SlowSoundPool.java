package launch;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The host's pool as a device's (@Config(shadows = SlowSoundPool.class)): each clip takes a moment to load. */
@Implements(SoundPool.class)
public class SlowSoundPool extends ShadowSoundPool {
    @Implementation
    protected int load(Context context, int resId, int priority) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return super.load(context, resId, priority);
    }
}
