/*
 * Builds a table indexed by ToggleMode ordinal that holds case labels 1 and 2 for ordinals 0 and
 * 1; any other slots stay 0.
 */
package unnamed;

// Maps ToggleMode ordinals to switch case labels
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ToggleMode;

    static {
        int[] is = new int[ToggleMode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ToggleMode = is;
    }
}
