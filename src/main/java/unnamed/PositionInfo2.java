/*
 * Holds a start position, duration and rate. The no-argument constructor marks each as unset,
 * while the int one leaves zeros.
 */
package unnamed;

import androidx.media3.common.C;

public final class PositionInfo2 {
    public long durationUs;
    public float rate;
    public long startPositionUs;

    public PositionInfo2() {
        this.startPositionUs = C.TIME_UNSET;
        this.rate = -3.4028235E38f;
        this.durationUs = C.TIME_UNSET;
    }

    public PositionInfo2(int i) {
    }
}
