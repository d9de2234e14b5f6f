/*
 * Time-ordered ring buffer of values. add appends a value with its time, first clearing everything
 * if that time is not later than the newest, and grows the arrays by doubling when they are full;
 * poll and pollBefore take entries from the oldest end. The untyped fields are also reused by the
 * four-argument constructor and by applyTypeface, which reads times as a WeakReference to a
 * TextView and values as a TextStyle.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class TimedRingBuffer {
    public Object times;
    public Object values;
    public int head;
    public int size;

    public TimedRingBuffer(int id, float[] vertices, float[] textureCoordinates, int mode) {
        this.head = id;
        // three vertex components for every two texture components
        Checks.requireArgument((long) vertices.length << 1 == textureCoordinates.length * 3L);
        this.times = vertices;
        this.values = textureCoordinates;
        this.size = mode;
    }

    public TimedRingBuffer() {
        this.times = new long[10];
        this.values = new Object[10];
    }

    public TimedRingBuffer(int ignored) {}

    public final synchronized void add(long time, Object value) {
        int i;
        if (size > 0) {
            i = (head + size - 1) % ((Object[])values).length;
            // A time no later than the newest one resets the buffer, so times stay strictly
            // increasing. With times [5, 8], adding 8 leaves only that new entry.
            if (time <= ((long[])times)[i]) {
                clear();
            }
        }
        grow();
        // The new entry goes just past the newest one and wraps around; for example, head 7, size
        // 3 and capacity 10 give slot 0.
        i = (head + size) % ((Object[])values).length;
        ((long[])times)[i] = time;
        ((Object[])values)[i] = value;
        size++;
    }

    public final void postClear() {
        new Handler(Looper.getMainLooper()).post(new ClearRunnable(this));
    }

    public final synchronized void clear() {
        head = 0;
        size = 0;
        Arrays.fill((Object[])values, null);
    }

    public final void grow() {
        if (size < ((Object[])values).length) {
            return;
        }
        long timeArray[] = new long[((Object[])values).length << 1];
        Object valueArray[] = new Object[((Object[])values).length << 1];
        // Copies from head to the end and then the wrapped start, so the oldest entry lands at
        // index 0. With capacity 4 and head 3, the result is [old3, old0, old1, old2] and head
        // becomes 0.
        System.arraycopy((long[])times, head, timeArray, 0, ((Object[])values).length - head);
        System.arraycopy((Object[])values, head, valueArray, 0, ((Object[])values).length - head);
        if (head > 0) {
            System.arraycopy((long[])times, 0, timeArray, ((Object[])values).length - head, head);
            System.arraycopy((Object[])values, 0, valueArray, ((Object[])values).length - head, head);
        }
        times = timeArray;
        values = valueArray;
        head = 0;
    }

    public final void applyTypeface(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, a head of -1 keeps the typeface unchanged; otherwise it is
            // rebuilt with head and bit 2 of size.
            if(head != -1) {
                typeface = TypefaceWeightHelper.create(typeface, head, (size & 2) != 0);
            }
        }
        TextStyle style = (TextStyle)values;
        Reference target = (WeakReference)times;
        if(style.enabled) {
            style.typeface = typeface;
            TextView textView = (TextView)target.get();
            if (textView != null) {
                if(textView.isAttachedToWindow()) {
                    textView.post(new ApplyTypefaceRunnable(textView, typeface, style.flags));
                } else {
                    TextStyle.apply(textView, typeface, style.flags);
                }
            }
        }

    }

    /**
     * Takes entries from the head while they are not past time and returns the last one taken.
     * Without mustOvershoot, one later but closer entry is also taken. With times [10, 20, 30],
     * time 22 returns 20 because 30 is 8 away against 2, while time 28 returns 30.
     */
    public final Object pollUntil(long time, boolean mustOvershoot) {
        long bestDelta = Long.MAX_VALUE;
        Object result = null;
        while (size > 0) {
            long candidateTime = ((long[])times)[head];
            long delta = time - candidateTime;
            // stop at a later entry when only earlier ones are wanted or when it is farther off than the last one taken
            if (delta < 0 && (mustOvershoot || -delta >= bestDelta)) {
                break;
            }
            result = removeHead();
            bestDelta = delta;
        }
        return result;
    }

    public final synchronized Object poll() {
        if (size == 0) {
            return null;
        } else {
            return removeHead();
        }
    }

    public final synchronized Object pollBefore(long before) {
        return pollUntil(before, true);
    }

    public final Object removeHead() {
        Checks.requireCondition(size > 0);
        // The taken slot is nulled so the buffer keeps no reference to a removed value, and head
        // then wraps modulo capacity.
        Object value = ((Object[])values)[head];
        ((Object[])values)[head] = null;
        head = (head + 1) % ((Object[])values).length;
        size--;
        return value;
    }

    public final synchronized int count() {
        return size;
    }
}
