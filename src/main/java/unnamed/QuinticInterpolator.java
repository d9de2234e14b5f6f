/*
 * Quintic easing curve. Mode 0 gives ease-in f^5; any other mode gives ease-out (f-1)^5+1. For
 * example, 0.5 maps to 0.03125 and 0.96875 respectively.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final byte mode;

    public QuinticInterpolator(byte b) {
        this.mode = b;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.mode) {
            case 0:
                return f * f * f * f * f;
            default:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }
}
