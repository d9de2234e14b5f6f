package unnamed;

import android.os.Build;

import com.google.common.math.LongMath;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;

/** Media time arithmetic (microseconds, sample counts, playback speed) and device info. */
public final class MathUtils {
    /** "DEVICE, MODEL, MANUFACTURER, SDK_INT" of this device; the other info names alias it. */
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    public static final String BUILD_INFO = DEVICE_INFO;
    public static final String INFO = DEVICE_INFO;
    public static final String LABEL = DEVICE_INFO;
    public static final String description = DEVICE_INFO;
    public static final String tag = DEVICE_INFO;
    public static final String TAG = "Util";
    public static final byte[] EMPTY_BYTES = new byte[0];

    // The "unset" and "end of source" time markers, kept unchanged by the unit conversions.
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private static HashMap<String, String> languageReplacements;

    private MathUtils() {
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return clamp(value, min, max);
    }

    /** x + y, or Long.MAX_VALUE / Long.MIN_VALUE when the sum overflows. */
    public static long addClamped(long x, long y) {
        long result = x + y;
        if (((x ^ result) & (y ^ result)) < 0) {
            return y > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        return result;
    }

    public static long usToMs(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : timeMs * 1000;
    }

    /** value * multiplier / divisor, rounded as given, without overflow in between; saturates. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        if (value == 0 || multiplier == 0) {
            return 0;
        }
        try {
            return LongMath.divide(Math.multiplyExact(value, multiplier), divisor, roundingMode);
        } catch (ArithmeticException e) {
            // The product overflows a long; divide it exactly below.
        }
        BigDecimal exact = BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, roundingMode);
        if (exact.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0) {
            return Long.MAX_VALUE;
        }
        if (exact.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0) {
            return Long.MIN_VALUE;
        }
        return exact.longValue();
    }

    public static long scaleDown(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** Duration in microseconds of sampleCount samples at sampleRate, rounded down. */
    public static long toDurationUs(long sampleRate, long sampleCount) {
        return scaleLargeValue(sampleCount, 1000000L, sampleRate, RoundingMode.FLOOR);
    }

    /** Media time that passes during playoutDuration when playing at speed. */
    public static long mediaDurationFor(long playoutDuration, float speed) {
        return speed == 1.0f ? playoutDuration : Math.round(playoutDuration * (double) speed);
    }

    /** Playout time needed for mediaDuration when playing at speed. */
    public static long playoutDurationFor(long mediaDuration, float speed) {
        return speed == 1.0f ? mediaDuration : Math.round(mediaDuration / (double) speed);
    }

    /** Whether the audio encoding is one of the linear PCM encodings. */
    public static boolean isLinearPcm(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 0x10000000 || encoding == 21
                || encoding == 0x50000000 || encoding == 22 || encoding == 0x60000000 || encoding == 4;
    }

    /**
     * Index of the last element below value (or equal to it when inclusive), in an array sorted
     * ascending; 0 when every element is above it.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return Math.max(0, high);
    }

    /**
     * Lower-cases the tag, uses '-' as separator and turns three-letter and legacy language codes
     * into their two-letter form, e.g. "ENG_us" becomes "en-us". Null stays null.
     */
    public static String normalizeLanguageCode(String language) {
        if (language == null) {
            return null;
        }
        String normalized = language.replace('_', '-');
        if (normalized.isEmpty() || normalized.equals("und")) {
            normalized = language;
        }
        normalized = normalized.toLowerCase(Locale.ROOT);
        int separator = normalized.indexOf('-');
        String mainLanguage = separator == -1 ? normalized : normalized.substring(0, separator);
        String replacement = languageReplacements().get(mainLanguage);
        if (replacement != null) {
            normalized = replacement + normalized.substring(mainLanguage.length());
        }
        return normalized;
    }

    private static synchronized HashMap<String, String> languageReplacements() {
        if (languageReplacements == null) {
            HashMap<String, String> map = new HashMap<>();
            for (String code : Locale.getISOLanguages()) {
                try {
                    String iso3 = new Locale(code).getISO3Language();
                    if (!iso3.isEmpty()) {
                        map.put(iso3, code);
                    }
                } catch (java.util.MissingResourceException e) {
                    // no three-letter form for this code
                }
            }
            // Bibliographic three-letter codes and deprecated two-letter codes.
            String[] extra = {
                "alb", "sq", "arm", "hy", "baq", "eu", "bur", "my", "tib", "bo", "chi", "zh",
                "cze", "cs", "dut", "nl", "ger", "de", "gre", "el", "fre", "fr", "geo", "ka",
                "ice", "is", "mac", "mk", "mao", "mi", "may", "ms", "per", "fa", "rum", "ro",
                "slo", "sk", "wel", "cy", "iw", "he", "heb", "he", "ji", "yi", "in", "id", "ind", "id"
            };
            for (int i = 0; i < extra.length; i += 2) {
                map.put(extra[i], extra[i + 1]);
            }
            languageReplacements = map;
        }
        return languageReplacements;
    }
}
