/*
 * Builds a lookup table indexed by StreamKind ordinal, with 1 for HLS, 2 for DASH and 0 for any
 * other kind.
 */
package unnamed;

public abstract class StreamTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StreamType;

    static {
        // Sized from the enum at run time, so each ordinal has a slot.
        int[] table = new int[StreamKind.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is caught so the other entries
            // still fill.
            table[StreamKind.HLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[StreamKind.DASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StreamType = table;
        // This table is filled but never stored.
        int[] protocolTable = new int[ManifestKind.values().length];
        try {
            protocolTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            protocolTable[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
