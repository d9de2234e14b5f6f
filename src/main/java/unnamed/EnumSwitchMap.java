/*
 * Holds lookup tables that map enum ordinals to case numbers. A slot left at 0 matches no case.
 */
package unnamed;

/**
 * Switch lookup tables keyed by enum ordinal.
 */
public abstract class EnumSwitchMap {
    /**
     * Indexed by SwitchedEnum ordinal. Only ordinal 0 is mapped, to 1, and every other ordinal
     * stays 0.
     */
    public static final int[] $SwitchMap$unnamed$SwitchedEnum;

    static {
        // The array length follows the current number of SwitchedEnum constants, so added
        // constants get slots that stay at 0.
        int[] ordinals = new int[SwitchedEnum.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$SwitchedEnum = ordinals;
        // A table for MappedEnum is built as well but not kept
        int[] mappedOrdinals = new int[MappedEnum.values().length];
        try {
            // Ordinals 0 through 11 map to 1 through 12, each one greater than its ordinal; for
            // example, ordinal 5 maps to 6.
            mappedOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[10] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappedOrdinals[11] = 12;
        } catch (NoSuchFieldError e) {
        }
    }
}
