package unnamed;

/** The switch table over CloudStatus (its ordinal): 1 listening, 2 offline, 0 otherwise. */
public final class e02 {
    public static final int[] $SwitchMap$unnamed$jk1 = new int[CloudStatus.values().length];

    static {
        $SwitchMap$unnamed$jk1[CloudStatus.LISTENING.ordinal()] = 1;
        $SwitchMap$unnamed$jk1[CloudStatus.OFFLINE.ordinal()] = 2;
    }

    private e02() {
    }
}
