package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Weighted samples within a maximum total weight; the oldest weight is dropped first. Gives the
 * value at a weighted percentile of the samples.
 */
public final class SampleWindow {
    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int SORT_ORDER_BY_INDEX = 1;

    private static final Comparator<Sample> BY_INDEX = (a, b) -> a.index - b.index;
    private static final Comparator<Sample> BY_VALUE = (a, b) -> Float.compare(a.value, b.value);

    public final int maxWeight;
    public final ArrayList<Sample> samples = new ArrayList<>();
    /** How samples is sorted now: -1 unknown, 0 by value, 1 by index. */
    public int sortOrder = SORT_ORDER_NONE;
    /** Index given to the next sample, so that the oldest has the lowest. */
    public int nextIndex;
    public int totalWeight;

    public SampleWindow(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void addSample(int weight, float value) {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, BY_INDEX);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
        Sample sample = new Sample();
        sample.index = nextIndex++;
        sample.weight = weight;
        sample.value = value;
        samples.add(sample);
        totalWeight += weight;
        // Removes or trims the oldest samples until the weight fits again.
        while (totalWeight > maxWeight) {
            int excess = totalWeight - maxWeight;
            Sample oldest = samples.get(0);
            if (oldest.weight <= excess) {
                totalWeight -= oldest.weight;
                samples.remove(0);
            } else {
                oldest.weight -= excess;
                totalWeight -= excess;
            }
        }
    }

    /** The weighted median, or NaN without samples. */
    public float getPercentile() {
        return getPercentile(0.5f);
    }

    /** The smallest value at which the weight of the samples up to it reaches the fraction. */
    public float getPercentile(float percentile) {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, BY_VALUE);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
        float desiredWeight = percentile * totalWeight;
        int accumulated = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            accumulated += sample.weight;
            if (accumulated >= desiredWeight) {
                return sample.value;
            }
        }
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    /** One weighted sample. */
    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }
}
